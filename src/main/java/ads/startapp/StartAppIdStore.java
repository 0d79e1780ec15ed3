package ads.startapp;

/**
 * Keeps the StartApp app id that AdManager read from its settings.
 */
public class StartAppIdStore {

    private static String appId;

    public static void setAppId(String id) {
        appId = id;
    }
}
