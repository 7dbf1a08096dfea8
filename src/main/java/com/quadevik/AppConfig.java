package com.quadevik;

public final class AppConfig {
    /**
     * Compile-time constant, so classes that read it inline the value and must be recompiled when
     * it changes.
     */
    public static final boolean enabled = true;
}
