package com.sollevia.bouygues.btv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.tv.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodClient";
  public static final int VERSION_CODE = 201811221;
  public static final String VERSION_NAME = "12.8.4";
  public static final String bouyguesNetworkVerificationUrl = "http://gateway.example";
  public static final String btvConfigUrl = "https://appconfig.example/tv/tv_config.json";
  public static final String appleCountryServiceUrl = "http://gsp1.apple.com/";
  public static final String atInternetLogAndLog = "logc8";
  public static final String atInternetLogAndLogSSL = "logs8";
  public static final int at_internet_key = 0;
  public static final boolean allowInsecureTLS = false;
  public static final boolean fillLoginData = false;
  public static final boolean forceDownloadEpgEachTime = false;
  public static final String prefilled_auth_login = "";
  public static final String prefilled_auth_password = "";
  public static final String chromecastId = "CHROMECAST_APP_ID";
  public static final boolean loadTestAnimationFile = false;
  public static final boolean allowScreenShotOnPlayer = false;
  public static final boolean allowDebugInfo = false;
  public static final int pfsProxyLineMode = 0;
  public static final boolean start_crashlytics = true;
  public static final String version_build_type = "";
  public static final boolean showRoamingError = true;
  public static final boolean enableLogging = false;
  public static final String SalesForceAppId = "SALESFORCE_APP_ID";
  public static final String SalesForceAccessToken = "SALESFORCE_ACCESS_TOKEN";
  public static final String SalesForceGcmSenderId = "GCM_SENDER_ID";
}
