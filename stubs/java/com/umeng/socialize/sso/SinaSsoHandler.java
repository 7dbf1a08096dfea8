/*
 * Stand-in for the Umeng social SDK's SinaSsoHandler (com.umeng.socialize.sso), which no registry serves: the
 * Sina Weibo sign-in. No sign-in happens here.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
