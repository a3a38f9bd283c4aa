package net.alvinor.teacher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.alvinor.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "3.5.0";
  // Field from build type: release
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  // Field from build type: release
  public static final String QQ_APP_SECRET = "YOUR_QQ_APP_KEY";
  // Field from build type: release
  public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
  // Field from build type: release
  public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
