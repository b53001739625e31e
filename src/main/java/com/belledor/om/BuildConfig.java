package com.belledor.om;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belledor.om";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 350;
  public static final String VERSION_NAME = "3.5.0";
  // Fields from build type: release
  public static final String URL = "http://www.app.example";
  public static final boolean LOG_DEBUG = false;
}
