package org.cocos2d.client;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 101088;
    public static final String VERSION_NAME = "1.0.2.86";
    public static final String FLAVOR = "vivo";
}
