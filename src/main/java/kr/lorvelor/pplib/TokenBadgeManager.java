package kr.lorvelor.pplib;

/**
 * Holds the push token that the server registers for this device. The app has no push service,
 * so no token is known and none is registered.
 */
public class TokenBadgeManager {
	private static TokenBadgeManager instance = null;

	private String deviceID = null;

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
