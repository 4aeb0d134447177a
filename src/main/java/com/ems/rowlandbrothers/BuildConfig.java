package com.ems.rowlandbrothers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
