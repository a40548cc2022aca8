package net.brasaro.go;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ANALYTICS_LOGCAT_ENABLED = false;
  public static final String APPLICATION_ID = "net.brasaro.android.uk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ukrainian";
  public static final int VERSION_CODE = 1608041413;
  public static final String VERSION_NAME = "4.18";
  public static final boolean ISDEBUGBUILD = false;
}
