package rs.torlabex.closeout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "rs.torlabex.closeout";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_production";
  public static final int VERSION_CODE = 288;
  public static final String VERSION_NAME = "2.5.1";
  public static final String REST_SERVER_URL = "https://app.service.example/";
  public static final String REST_SERVER_URL_V2 = "https://app.service.example/";
  public static final String VIDEO_SERVICE_SECRET = "VIDEO_SERVICE_SECRET_PLACEHOLDER";
  public static final String WEB_SSOCKET_SERVER_URL = "https://media.service.example:4443/openvidu";
  public static final String OPENVIDU_SERVER_URL = "https://media.service.example:4443/";
  public static final String ICE_SERVER_URL = "stun:media.service.example:3478";
}
