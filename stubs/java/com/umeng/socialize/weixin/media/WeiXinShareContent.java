/*
 * Stand-in for the Umeng social SDK's WeiXinShareContent (com.umeng.socialize.weixin.media), which no registry
 * serves: what a share to a WeChat friend says.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
