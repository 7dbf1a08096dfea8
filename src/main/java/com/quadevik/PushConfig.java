/*
 * Holds the permission name string used for the push service.
 */
package com.quadevik;

public final class PushConfig {

    // 推送权限定义
    public static final class PushPermission {
        public static final String getuiPermission = "getui.permission.GetuiService.com.quadevik";
    }
}
