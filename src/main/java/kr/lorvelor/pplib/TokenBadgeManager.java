package kr.lorvelor.pplib;

/**
 * Holds this device's push token. No push service is in the build, so none is known and
 * PPUController skips the push registration.
 */
public class TokenBadgeManager {
    private static TokenBadgeManager instance;

    private String deviceID;

    public static synchronized TokenBadgeManager getInstance() {
        if (instance == null) {
            instance = new TokenBadgeManager();
        }
        return instance;
    }

    public String getDeviceID() {
        return deviceID;
    }
}
