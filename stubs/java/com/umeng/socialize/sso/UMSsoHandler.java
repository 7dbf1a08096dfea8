/*
 * Stand-in for the Umeng social SDK's UMSsoHandler (com.umeng.socialize.sso), which no registry serves: a
 * platform's sign-in handler. Extends the old-package name so both names' callers take it.
 */
package com.umeng.socialize.sso;

public abstract class UMSsoHandler extends com.umeng.socialize.controller.UMSsoHandler {
}
