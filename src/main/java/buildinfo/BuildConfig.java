package buildinfo;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.pelsalio.rongyaojuntan_hykb";
  public static final String buildType = "release";
  public static final String flavorName = "hykbProductChina";
  public static final String channel = "hykb";
  public static final String flavorDimension = "product";
  public static final String region = "china";
  public static final int versionCode = 12713;
  public static final String versionName = "1.27.13";
  public static final long buildTime = 1785729809537L;
}
