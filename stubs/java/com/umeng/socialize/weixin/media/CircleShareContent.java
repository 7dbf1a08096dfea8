/*
 * Stand-in for the Umeng social SDK's CircleShareContent (com.umeng.socialize.weixin.media), which no registry
 * serves: what a share to WeChat Moments says.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
