package config;

/**
 * Process-wide settings and state. MainApplication fills the mutable fields at start; the rest are
 * settings. Not final: app.core.AppConstants extends it and re-exposes its fields.
 *
 * The server address is a setting: the system property {@code ospark.server} (a base URL ending in
 * "/"), by default this machine. Every host the app talks to derives from it. The secrets
 * (accessKey, signSecret, the preference key p) are settings too, empty unless given as system
 * properties ospark.accessKey, ospark.signSecret and ospark.prefsKey.
 */
public class AppConfig {
    /** Base URL of the app's backend (REST, SSE and WebSocket), ending in "/". */
    public static String baseUrl = System.getProperty("ospark.server", "http://localhost:8765/");
    /** The upload client's base URL: the same server. */
    public static String BASE_URL = baseUrl;
    /** Requests to URLs starting with this prefix are signed and authorised. */
    public static String octoBaseUrl = baseUrl;
    /** The server root without the trailing "/", for the static pages (terms, privacy). */
    public static String c = baseUrl.substring(0, baseUrl.length() - 1);

    public static String accessKey = System.getProperty("ospark.accessKey", "");
    public static String signSecret = System.getProperty("ospark.signSecret", "");
    /** Key of the encrypted preference values; with no 24-byte key TripleDesCipher keeps them as they are. */
    public static String p = System.getProperty("ospark.prefsKey", "");

    public static String appIdentity = "ospark";
    public static String celsiusUnit = "celsius";
    public static String fahrenheitUnit = "fahrenheit";
    /** The unit for a language other than English, and for English. */
    public static String defaultTemperatureUnit = celsiusUnit;
    public static String englishTemperatureUnit = fahrenheitUnit;
    public static String englishLocaleValue = "en";
    public static String otherLocaleValue = "other";
    public static int DEFAULT_TEXT_STYLE = 0;
    public static int MAX_UPLOAD_FILE_SIZE = 20 * 1024 * 1024;
    public static int MAX_UPLOAD_IMAGE_SIZE = 10 * 1024 * 1024;
    /** Swipe distance in px over which the scene panel moves from the workspace to the feed. */
    public static float transitionDistance = 800f;
    /** Changes when what the home feed shows should be fetched again (e.g. a new language or unit); the feed reloads on its next resume. */
    public static String defaultAction = "";
    public static int currentPrivacyVersion = 1;

    // State filled at start (MainApplication) and by the screens.
    public static int screenWidth;
    public static int screenHeight;
    public static int sdkVersion;
    public static String downloadDir = "";
    public static String androidId = "";
    public static String versionName = "";
    public static int versionCode;
    public static String channel = "";
    public static String timeZoneId = "";
    public static String languageCode = "";
    public static String temperatureUnit = "";
    public static String accessToken = "";
    public static String refreshToken = "";
    public static String coordinate;
    public static String country;
    public static String region;
    public static String city;
    public static String currentLocaleValue = englishLocaleValue;
}
