package plus.H573FF4B3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "plus.H573FF4B3";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0";
   public static final String UTSVersion = "483537334646344233";
  public static final String OAK = "YOUR_APP_KEY";
}
