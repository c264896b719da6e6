package adventure.party.real.life;

public final class BuildConfig {
  public static final String VERSION_NAME = "1.11.1";
  public static final int VERSION_CODE = 292;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "adventure.party.real.life";
  public static final boolean DEBUG = false;
}
