/*
 * Constants naming SharedPreferences keys, their default values and the preferences file name.
 * Most keys append the class's canonical name, kr.lorvelor.pplib.util.PrefKeys, so renaming or
 * moving the class changes those stored keys, and values saved under the old keys would no longer
 * be found.
 */
package kr.lorvelor.pplib.util;

/**
 * SharedPreferenced 를 위한 Key들을 정의한 클래스.
 * 
 */
public class PrefKeys {
    /**
     * Plain keys with no class-name suffix, stored under exactly these strings.
     */
    public static final String GCM_PROPERTY_REG_ID = "registration_id";
    public static final String GCM_PROPERTY_APP_VERSION = "appVersion";
    public static final String GCM_EXTRA_MESSAGE = "message";

    /**
     * No separator precedes the suffix, giving
     * CHAMP_COMMENT_SHOW_V1kr.lorvelor.pplib.util.PrefKeys, while keys such as GENERAL_APP_VERSION
     * put a dot before it.
     */
    public static final String CHAMP_COMMENT_SHOW =  "CHAMP_COMMENT_SHOW_V1" + PrefKeys.class.getCanonicalName();
    /**
     * Each boolean DEFAULT_ constant is the fallback for reading the key declared just above it.
     */
    public static final boolean DEFAULT_CHAMP_COMMENT_SHOW = true;

    public static final String SIDEMENU_SLIDE_ON = "SIDEMENU_SLIDE_ON" + PrefKeys.class.getCanonicalName();
    public static final boolean DEFAULT_SIDEMENU_SLIDE_ON = true;

    public static final String DATA_SAVING_MODE = "DATA_SAVING_MODE" + PrefKeys.class.getCanonicalName();
    public static final boolean DEFAULT_DATA_SAVING_MODE = true;

    public static final String PPBOARD_AUTO_SAVE = "PPBOARD_AUTO_SAVE";

    // SharedPreferences 파일 이름
    public static final String SHARED_PREF_NAME = "kr.lorvelor.pplib.util" + ".b";

    // 버전 체크 시 사용할 변수 이름
    public static final String GENERAL_APP_VERSION = "GENERAL_SERVER_VERSION_V1." + PrefKeys.class.getCanonicalName();
    public static final String DEFAULT_APP_VERSION = "";

    // 광고 여부를 판단하기 위한 값의 key
    public static final String GENERAL_ADS_ADLIB = "GENERAL_ADS_ADLIB_V1." + PrefKeys.class.getCanonicalName();
    public static final boolean DEFAULT_ADS_ADLIB = false;

    /**
     * Despite its DEFAULT_ prefix this is a key string, not a fallback value.
     */
    public static final String DEFAULT_PRIACY_DETECTED = "DEFAULT_PRIACY_DETECTED." + PrefKeys.class.getCanonicalName();

    // 마지막 코멘트를 저장하기 위한 key
    public static final String CHAMP_LAST_COMMENT = "CHAMP_LAST_COMMENT_V1." + PrefKeys.class.getCanonicalName();

    // 광고 Close Count
    public static final String CLOSE_ADS_COUNT = "CLOSE_ADS_COUNT";

    // 네이티브 광고 Close Count
    public static final String NATIVE_ADS_COUNT = "NATIVE_ADS_COUNT";

    // 광고 풀 스크린 Close Count
    public static final String CHAMP3D_FULL_ADS_COUNT = "CHAMP3D_FULL_ADS_COUNT_V1." + PrefKeys.class.getCanonicalName();

    /**
     * Like the GCM keys, these two carry no class-name suffix.
     */
    public static final String USER_AUTOLOGIN = "USER_AUTOLOGIN_V1";
    public static final String USER_DEFAULT_EMAIL = "USER_DEFAULT_EMAIL_V1";
    /**
     * This is an int default, so reads and writes of MYINFO_PUSH_ALLOWED must both use int.
     * SharedPreferences throws ClassCastException when a stored value's type differs from the
     * getter's.
     */
    public static final int DEFAULT_MYINFO_PUSH_ALLOWED = 1;
    public static final String DEFAULT_MYINFO_PROFILE_ICON = "no_photo_garen.png";
    public static final String MYINFO_USER_SRL = "MYINFO_USER_SRL_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_NICKNAME = "MYINFO_NICKNAME_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_REGDATE = "MYINFO_REGDATE_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_LASTUPDATE = "MYINFO_LASTUPDATE_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_PUSH_ALLOWED = "MYINFO_PUSH_ALLOWED_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_REQ_DATE = "MYINFO_REQ_DATE_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_PROFILE_ICON = "MYINFO_PROFILE_ICON_V1" + PrefKeys.class.getCanonicalName();
    public static final String MYINFO_PROFILE_ICON_LAST_UPDATE = "MYINFO_PROFILE_ICON_LAST_UPDATE_V1" + PrefKeys.class.getCanonicalName();

}
