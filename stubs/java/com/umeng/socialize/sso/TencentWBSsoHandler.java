/*
 * Stand-in for the Umeng social SDK's TencentWBSsoHandler (com.umeng.socialize.sso), which no registry serves:
 * the Tencent Weibo sign-in. No sign-in happens here.
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
