package galveza.com;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "galveza.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  // The server that the app talks to; the system property galveza.baseurl points it elsewhere.
  public static final String BASEURL = System.getProperty("galveza.baseurl", "https://www.loyalty-api.example/points/api/");
  public static final int CACHETIME = 432000;
  public static final int LIMIT = 100;
}
