/*
 * Keeps the app's signed-in user, the request headers and the locally saved board, ban and
 * notification lists in one shared object. Reads go through preferences and serialized files under
 * the board storage path, and every change is written back at once. Login requests post through
 * BoardApiClient, and their replies return to responseListener. That listener applies the user to
 * myUser and to the headers map, saves it to preferences, and only then marks the session logged
 * in and tells the registered LoginListeners. Until the storage permission is granted the
 * file-backed lists stay null, so add calls return BAN_ERROR_NOTREADY until loadSavedLists runs.
 */
package kr.lorvelor.ppmain.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import app.boardapi.BoardApiClient;
import app.boardapi.RequestConfig;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.ListArticle;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.AesCrypto;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.DeviceUtils;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AppPreferences;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.TokenBadgeManager;
import kr.lorvelor.pplib.model.PPAdminDto;
import kr.lorvelor.pplib.model.PPBanedUserDto;
import kr.lorvelor.pplib.model.PPMyInfoDto;
import kr.lorvelor.pplib.model.PPNewsDto;
import kr.lorvelor.pplib.model.PPNotifyDto;
import kr.lorvelor.pplib.model.PPVersionDto;
import kr.lorvelor.pplib.util.PrefKeys;

/**
 * Callers use it through getInstance, so most state lives in one object for the life of the
 * process.
 */
public class PPUController {

    static final private String TAG = PPUController.class.getCanonicalName();

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    static private PPUController instance;

    /**
     * Static cursor for getNewsPatchnote's rotation; -1 means the next call starts again from the
     * first saved news item.
     */
    static private int newsRotationIndex = -1;

    /**
     * Default host names that getServer puts in place of its placeholders; setServer overwrites
     * each one only when the version reply carries a non-empty value.
     */
    private String apiServer = "api.service.example";
    private String webServer = "api.service.example";
    private String staticServer = "cdn.service.example";

    /**
     * Region that getRiotServer puts into {region}; setRiotServer also derives riotMatchServer
     * from it.
     */
    private String riotServer = "kr";
    private String riotMatchServer = "asia";

    /**
     * Loaded from the GENERAL_ADS_ADLIB preference in the constructor and kept in step by
     * setUseAdlib.
     */
    private boolean adlibEnabled = false;

    // 설정데이터
    private User myUser = new User();

    /**
     * Stays null until setAdminList receives a version reply; while it is null, isAdminByMid
     * answers false for everyone.
     */
    private ArrayList<PPAdminDto> adminList = null;
    private ArrayList<PPBanedUserDto> banUserList = null;
    private ArrayList<PPNotifyDto> notifyList = null;

    /**
     * Document ids the user has hidden, persisted under the "bandocuments" file name.
     */
    private ArrayList<String> banDocumentList = null;

    /**
     * The list in use; the board lookups fill it lazily from savedBoardList, which mirrors the
     * "bi" file, and setBoardList replaces both with the same list.
     */
    private ArrayList<Board> boardList = null;
    private ArrayList<Board> savedBoardList = null;

    private PPMyInfoDto myPoint = null;

    /**
     * One shared map of header values, each AES-encrypted and then URI-encoded, which is passed to
     * RequestConfig after every change; device, auth and user keys all live side by side in it.
     */
    private Map<String, String> headers = new HashMap<>();

    /**
     * Set only by a successful reply to request 100 and cleared by doLogout; getMyInfo returns
     * null while this is false, even if a cached user was applied at start.
     */
    AtomicBoolean loggedIn = new AtomicBoolean(false);

    private int nativeType = 0;

    private int closeType = 0;

    /**
     * Values for checkRC's type argument; any other value, NONE included, does nothing.
     */
    static final public int RC_CHECK_TYPE_NONE = 0;
    static final public int RC_CHECK_TYPE_SEND = 1;
    static final public int RC_CHECK_TYPE_EXIT = 2;

    /**
     * Return codes shared by addBanContents, addBanUser and addNotify; NOTREADY means the backing
     * list was never loaded.
     */
    static final public int BAN_OK = 0;
    static final public int BAN_ERROR_LOGIN = 1;
    static final public int BAN_ERROR_DUPLICATE = 2;
    static final public int BAN_ERROR_MINE = 3;
    static final public int BAN_ERROR_NOTREADY = -1;

    /**
     * Keyed by caller-chosen strings, so adding under an existing key replaces the earlier
     * listener.
     */
    private HashMap<String, LoginListener> loginListeners = new HashMap<>();

    /**
     * Called on the controller's thread of the reply: onLogin after request 100 succeeds, onLogout
     * from doLogout.
     */
    public interface LoginListener {
        void onLogin();
        void onLogout();
    }

    /**
     * Loads persisted state in a fixed order: the ad flag, then a same-day cached user applied to
     * the headers, then the file lists (only if the permission is already granted), and device
     * headers last.
     */
    public PPUController() {
        Logger.d(TAG, "PPUController()");

        // The rotation index is static, so a new controller also restarts the news rotation.
        newsRotationIndex = -1;

        this.adlibEnabled = AppPreferences.getInstance().getBoolean(PrefKeys.GENERAL_ADS_ADLIB, false);

        // A cached user fills myUser and the headers but does not set loggedIn, so getMyInfo still
        // returns null until a login reply arrives.
        User cachedUser = loadCachedUser();

        if(cachedUser != null)
            this.applyUserInfo(cachedUser);

        if(AppManager.getInstance().getPermissionGranted())
        {
            loadSavedBoardList();
            loadBanLists();
            loadNotifyList();
        }

        // Runs after applyUserInfo, so the device keys are added to a map that may already hold
        // cached user keys.
        setDeviceInfo();
    }

    /** The start calls this once the storage permission is granted: the lists load as above. */
    public void loadSavedLists() {
        loadSavedBoardList();
        loadBanLists();
        loadNotifyList();
    }

    /**
     * Returns true as soon as any one of five fixed package names is installed; checkRC uses the
     * result.
     */
    private boolean isLuckyPatcherInstalled() {
        if(isPackageInstalled("com.dimonvideo.luckypatcher")) return true;
        if(isPackageInstalled("com.chelpus.lackypatch")) return true;
        if(isPackageInstalled("com.android.vending.billing.InAppBillingService.LUCK")) return true;
        if(isPackageInstalled("com.android.vending.billing.InAppBillingService.LOCK")) return true;
        return isPackageInstalled("com.chelpus.root.utils.AdsBlockON");
    }

    private Context getContext() {
        return AppManager.getInstance().getAppContext();
    }

    /**
     * Lazy creation with no locking, so the first call should come from one thread.
     */
    static public PPUController getInstance() {
        if(instance == null) {
            instance = new PPUController();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private void loadBanLists() {
        // A missing or unreadable file yields null, which becomes an empty list so that later add
        // and lookup calls see a loaded, empty state.
        banUserList = (ArrayList<PPBanedUserDto>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "banusers");

        if(banUserList == null)
            banUserList = new ArrayList<>();

        banDocumentList = (ArrayList<String>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "bandocuments");
        if(banDocumentList == null)
            banDocumentList = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private void loadSavedBoardList() {
        // Unlike the other loaders there is no empty-list fallback, so savedBoardList stays null
        // when the file is missing and the board getters then fetch from the server.
        savedBoardList = (ArrayList<Board>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "bi");
    }

    /**
     * Rebuilds the user from preferences only when the saved request date is today; otherwise null
     * is returned and the user must log in again to get their details.
     */
    private User loadCachedUser() {
        String reqDate = AppPreferences.getInstance().getString(PrefKeys.MYINFO_REQ_DATE, "");
        if(!StringUtils.isNullOrEmpty(reqDate) && DateUtils.isSameDay(reqDate)) {
            String userId = AppPreferences.getInstance().getString(PrefKeys.MYINFO_USER_SRL, "");
            String nickName = AppPreferences.getInstance().getString(PrefKeys.MYINFO_NICKNAME, "");
            String regDate = AppPreferences.getInstance().getString(PrefKeys.MYINFO_REGDATE, "");
            String lastUpdate = AppPreferences.getInstance().getString(PrefKeys.MYINFO_LASTUPDATE, "");
            String profileIcon = AppPreferences.getInstance().getString(PrefKeys.MYINFO_PROFILE_ICON, "");
            String profileIconLastUpdate = AppPreferences.getInstance().getString(PrefKeys.MYINFO_PROFILE_ICON_LAST_UPDATE, "");
            int pushAllowed = AppPreferences.getInstance().getInt(PrefKeys.MYINFO_PUSH_ALLOWED, 1);

            // Both a nickname and a profile icon are required; with either one empty, the cache
            // counts as absent.
            if(!StringUtils.isNullOrEmpty(nickName) && !StringUtils.isNullOrEmpty(profileIcon)) {
                User user = new User();
                // user_srl stays at the User default when no id was stored.
                if(!StringUtils.isNullOrEmpty(userId)) {
                    user.user_srl = Long.parseLong(userId);
                }

                user.nick_name = nickName;
                user.push_allowed = pushAllowed;
                user.regdate = regDate;
                user.last_update = lastUpdate;
                user.profile_icon = profileIcon;
                user.profile_icon_last_update = profileIconLastUpdate;

                return user;
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    private void loadNotifyList() {
        notifyList = (ArrayList<PPNotifyDto>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "nf");
        if(notifyList == null)
            notifyList = new ArrayList<>();
    }

    /**
     * The package manager throws when the package is absent, which is reported as not installed.
     */
    private boolean isPackageInstalled(String packageName) {
        ApplicationInfo ai;
        try {
            ai = getContext().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return ai != null;
    }

    /**
     * Only the email header is set here; the device and user keys already in the map go along with
     * the request.
     */
    private void autoLogin(String email, ResultListener resultListener) {
        setAuthHeaders(email, null, null);
        new BoardApiClient(null, responseListener, resultListener, false).postAutoLogin();
    }

    /**
     * Sends with whatever auth headers doLogin has just placed in the shared map.
     */
    private void login(ResultListener resultListener) {
        new BoardApiClient(null, responseListener, resultListener, false).postLogin();
    }

    private void saveBanDocuments() {
        FileUtils.saveObjectToFile(FileUtils.getPPBoardPath(getContext()), "bandocuments", banDocumentList);
    }

    private void saveBanUsers() {
        FileUtils.saveObjectToFile(FileUtils.getPPBoardPath(getContext()), "banusers", banUserList);
    }

    /**
     * Writes boardList, which setBoardList has just made the same list as savedBoardList.
     */
    private void saveSavedBoardList() {
        FileUtils.saveObjectToFile(FileUtils.getPPBoardPath(getContext()), "bi", boardList);
    }

    /**
     * Writes all user fields in one commit and returns false if any put or the commit failed;
     * passing null writes the logged-out defaults instead.
     */
    private boolean saveMyInfo(User user) {
        boolean result = true;

        if(user == null) {
            // The non-short-circuit & makes every put run even after one returns false, so no key
            // is left stale.
            result = result & AppPreferences.getInstance().putString(PrefKeys.MYINFO_USER_SRL, "")
                    & AppPreferences.getInstance().putString(PrefKeys.MYINFO_NICKNAME, "")
                    & AppPreferences.getInstance().putString(PrefKeys.MYINFO_REGDATE, "")
                    & AppPreferences.getInstance().putString(PrefKeys.MYINFO_LASTUPDATE, "")
                    & AppPreferences.getInstance().putInt(PrefKeys.MYINFO_PUSH_ALLOWED, 1)
                    & AppPreferences.getInstance().putString(PrefKeys.MYINFO_REQ_DATE, "")
                    & AppPreferences.getInstance().putString(PrefKeys.MYINFO_PROFILE_ICON, "no_photo_garen.png")
                    & AppPreferences.getInstance().putString(PrefKeys.MYINFO_PROFILE_ICON_LAST_UPDATE, "");
            // Blanking MYINFO_REQ_DATE makes loadCachedUser treat the cache as absent on the next
            // start.
            result = result & AppPreferences.getInstance().commit();
        } else {
            result = result
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_USER_SRL, "" + user.user_srl)
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_NICKNAME, user.nick_name)
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_REGDATE, user.regdate)
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_LASTUPDATE, user.last_update)
                & AppPreferences.getInstance().putInt(PrefKeys.MYINFO_PUSH_ALLOWED, user.push_allowed)
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_REQ_DATE, DateUtils.getTodayString())
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_PROFILE_ICON, user.profile_icon)
                & AppPreferences.getInstance().putString(PrefKeys.MYINFO_PROFILE_ICON_LAST_UPDATE, user.profile_icon_last_update);
            result = result & AppPreferences.getInstance().commit();
        }

        return result;
    }

    private void saveNotifyList() {
        FileUtils.saveObjectToFile(FileUtils.getPPBoardPath(getContext()), "nf", notifyList);
    }

    /**
     * With null, it wipes the user and every header, auth keys included, then restores only the
     * device keys. Otherwise it copies over only the non-empty fields, so a partial reply keeps
     * the earlier values of fields it omits.
     */
    private void applyUserInfo(User user) {
        if(user == null) {
            this.myUser.reset();
            this.headers.clear();
            setDeviceInfo();
        } else {
            // An id of 0 or less is treated as missing, and the old id and its header remain.
            if(user.user_srl > 0) {
                this.myUser.user_srl = user.user_srl;
                this.headers.put("user_srl", Uri.encode(AesCrypto.enc(getContext(), String.valueOf(user.user_srl))));
            }

            if(!StringUtils.isNullOrEmpty(user.nick_name)) {
                this.myUser.nick_name = user.nick_name;
                this.headers.put("nick_name", Uri.encode(AesCrypto.enc(getContext(), user.nick_name)));
            }

            if(!StringUtils.isNullOrEmpty(user.regdate)) {
                this.myUser.regdate = user.regdate;
                this.headers.put("regdate", Uri.encode(AesCrypto.enc(getContext(), user.regdate)));
            }

            if(!StringUtils.isNullOrEmpty(user.profile_icon)) {
                this.myUser.profile_icon = user.profile_icon;
                this.headers.put("profile_icon", Uri.encode(AesCrypto.enc(getContext(), user.profile_icon)));
            }

            if(!StringUtils.isNullOrEmpty(user.profile_icon_last_update)) {
                this.myUser.profile_icon_last_update = user.profile_icon_last_update;
                this.headers.put("profile_icon_last_update", Uri.encode(AesCrypto.enc(getContext(), user.profile_icon_last_update)));
            }

            if(!StringUtils.isNullOrEmpty(user.last_update)) {
                this.myUser.last_update = user.last_update;
                this.headers.put("last_update", Uri.encode(AesCrypto.enc(getContext(), user.last_update)));
            }

            // These two are copied unconditionally, so a reply without them resets them to the
            // User defaults.
            this.myUser.push_allowed = user.push_allowed;
            this.myUser.denied = user.denied;
        }

        // Reached on both paths, so the request config always receives the current map after a
        // change.
        RequestConfig.setHeader(headers);
    }

    /**
     * Null or empty arguments are skipped, leaving any earlier value under that key in place; for
     * example, autoLogin passes only the email.
     */
    private void setAuthHeaders(String email, String userid, String deviceName) {
        if(!StringUtils.isNullOrEmpty(email)) {
            headers.put("e", Uri.encode(AesCrypto.enc(getContext(), email)));
        }

        if(!StringUtils.isNullOrEmpty(userid)) {
            headers.put("u", Uri.encode(AesCrypto.enc(getContext(), userid)));
        }

        if(!StringUtils.isNullOrEmpty(deviceName)) {
            headers.put("dn", Uri.encode(AesCrypto.enc(getContext(), deviceName)));
        }

        RequestConfig.setHeader(headers);
    }

    /**
     * Checks run in order: list loaded, already hidden, then the caller's own content; only a new
     * document id is added and saved, and BAN_OK is returned.
     */
    public int addBanContents(String userId, String document_srl) {
        if(banDocumentList == null) return BAN_ERROR_NOTREADY;

        if(isBanedContents(document_srl)) return BAN_ERROR_DUPLICATE;

        User myInfo = getMyInfo();
        // getMyInfo is null when logged out, so the own-content check only applies to a signed-in
        // user; ids are compared as strings, ignoring case.
        if(myInfo != null && userId.equalsIgnoreCase(String.valueOf(myInfo.user_srl))) return BAN_ERROR_MINE;

        banDocumentList.add(document_srl);

        saveBanDocuments();

        return BAN_OK;
    }

    /**
     * Same order of checks as addBanContents; the stored entry also records the nickname and
     * today's date.
     */
    public int addBanUser(String srl, String nickname) {
        if(banUserList == null) return BAN_ERROR_NOTREADY;

        if(isBanedUser(srl)) return BAN_ERROR_DUPLICATE;

        User myInfo = getMyInfo();
        if(myInfo != null && srl.equalsIgnoreCase(String.valueOf(myInfo.user_srl))) return BAN_ERROR_MINE;

        banUserList.add(new PPBanedUserDto(srl, nickname, DateUtils.getTodayString()));

        saveBanUsers();

        return BAN_OK;
    }

    public void addLoginListener(String key, LoginListener listener) {
        loginListeners.put(key, listener);
    }

    /**
     * Replaces the saved "kb" news file with the given articles minus those from the lol_usernews
     * board. A null, list-less or empty argument returns before anything is written, so the old
     * file survives.
     */
    public void addNewsList(ListArticle articles) {
        ArrayList<PPNewsDto> newsList = (ArrayList<PPNewsDto>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "kb");

        if(newsList == null)
            newsList = new ArrayList<>();

        if(articles == null) return;

        if(articles.list == null) return;

        if(articles.list.size() < 1) return;

        newsList.clear();

        for(int i = 0; i<articles.list.size(); i++) {
            Article article = articles.list.get(i);
            // Articles from this board are left out, so the stored list may be shorter than the
            // input, or even empty.
            if(article.board_id.equalsIgnoreCase("lol_usernews")) continue;
            PPNewsDto newsDto = new PPNewsDto();
            newsDto.document_srl = String.valueOf(article.document_srl);
            newsDto.media = "롤도";
            newsDto.mid = article.board_id;
            newsDto.title = article.title;

            newsList.add(newsDto);
        }

        FileUtils.saveObjectToFile(FileUtils.getPPBoardPath(getContext()), "kb", newsList);
    }

    /**
     * Notifications are told apart by their date string, ignoring case; a second one with the same
     * date returns BAN_ERROR_DUPLICATE and is not stored.
     */
    public int addNotify(PPNotifyDto notify) {
        if(notifyList == null) return BAN_ERROR_NOTREADY;

        if(isNotify(notify.date)) return BAN_ERROR_DUPLICATE;

        notifyList.add(notify);

        saveNotifyList();

        return BAN_OK;
    }

    /**
     * Registers the push device id with the server; an empty id is ignored, and the reply goes
     * only to responseListener.
     */
    public void changeDeviceID(String deviceID) {
        if(StringUtils.isNullOrEmpty(deviceID)) return;

        new BoardApiClient(null, responseListener, false).postPushRegister(deviceID);
    }

    /**
     * Does nothing when logged out, when the new name is empty, or when it equals the current name
     * ignoring case; server refusals come back as 406 or 400 toasts in responseListener.
     */
    public void changeNickname(String nTNickname, ResultListener resultListener) {
        if(getMyInfo() == null) return;

        if(StringUtils.isNullOrEmpty(nTNickname)) return;

        if(getMyInfo().nick_name.equalsIgnoreCase(nTNickname)) return;

        new BoardApiClient(null, responseListener, resultListener, false).postNicknameChange(nTNickname);
    }

    /**
     * An app-start hook: skipped if a session is already live, it re-logs in with the stored email
     * when auto-login is on, and otherwise signs out of Firebase so no stale auth remains.
     */
    public void checkAutoLogin() {
        if(isLogined()) return;

        boolean autoLogin = AppPreferences.getInstance().getBoolean("USER_AUTOLOGIN_V1", false);
        String email = AppPreferences.getInstance().getString("USER_DEFAULT_EMAIL_V1", null);

        if(autoLogin && !StringUtils.isNullOrEmpty(email)) {
            autoLogin(email, null);
        } else {
            FirebaseAuth.getInstance().signOut();
        }
    }

    /**
     * The SEND type only reports to the server when one of the checked packages is present. The
     * EXIT type shows a dialog whose OK ends the app.
     */
    public void checkRC(int type, final PPActivity activity) {
        if(type == RC_CHECK_TYPE_SEND) {
            if (isLuckyPatcherInstalled())
                new BoardApiClient(null, responseListener, false).getLCCheck("https://{api_server}/api/lol/loluser/lccheck");
        } else if (type == RC_CHECK_TYPE_EXIT) {
            // Once a detection has been recorded, the dialog keeps appearing on later exits even
            // if the package is removed.
            boolean isChecked = AppPreferences.getInstance().getBoolean(PrefKeys.DEFAULT_PRIACY_DETECTED, false);

            if(isChecked || isLuckyPatcherInstalled()) {
                AppPreferences.getInstance().putBoolean(PrefKeys.DEFAULT_PRIACY_DETECTED, true);
                AppPreferences.getInstance().commit();

                new ConfirmDialog().show(activity, R.drawable.privacy, activity.getString(R.string.back_popup_text)
                        , activity.getString(R.string.ok), activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finishAffinity();
                                // finishAffinity closes this task's activities and System.exit
                                // then ends the process; the cancel button has no listener, so it
                                // only dismisses.
                                System.exit(-1);
                            }
                        }, null, null);
            }
        }
    }

    /**
     * Headers are set before the request so they travel with it, and auto-login is saved before
     * the reply arrives. The true return only means the request was sent; the outcome comes
     * through responseListener and resultListener.
     */
    public boolean doLogin(String userId, String email, String deviceName, ResultListener resultListener) {
        setAuthHeaders(email, userId, deviceName);

        AppPreferences.getInstance().putBoolean("USER_AUTOLOGIN_V1", true);
        AppPreferences.getInstance().putString("USER_DEFAULT_EMAIL_V1", email);

        AppPreferences.getInstance().commit();

        login(resultListener);

        return true;
    }

    /**
     * Clears the saved profile, the session flag and the headers before telling the listeners, so
     * onLogout handlers already see getMyInfo return null and the device-only headers.
     */
    public boolean doLogout() {
        saveMyInfo(null);
        loggedIn.set(false);
        applyUserInfo(null);

        AppPreferences.getInstance().putBoolean("USER_AUTOLOGIN_V1", false);
        AppPreferences.getInstance().commit();

        // Iterates the live map, so a listener that adds or removes listeners during onLogout can
        // make the loop throw.
        for (String key : loginListeners.keySet()) {
            LoginListener listener = loginListeners.get(key);
            if (listener != null)
                listener.onLogout();
        }

        return true;
    }

    public ArrayList<String> getBanDocumentList() {
        return banDocumentList;
    }

    public ArrayList<PPBanedUserDto> getBanUserList() {
        return banUserList;
    }

    /**
     * Three outcomes: null when no board list is available yet (a server fetch has been started,
     * so a later call may succeed), the matching board, or BoardNotFoundException when the list
     * exists but lacks the id.
     */
    public Board getBoardByBoardID(String boardID) throws BoardNotFoundException {
        if(boardList == null) {
            if(savedBoardList == null) {
                loadSavedBoardList();
            }

            boardList = savedBoardList;
        }

        // The fetch is asynchronous; the reply fills boardList through setBoardList, so callers
        // must cope with null now and retry later.
        if(boardList == null) {
            requestBoardList();
            return null;
        }

        if(boardList.size() <= 0) {
            requestBoardList();
            return null;
        }

        for(Board board : boardList) {
            if(StringUtils.isNullOrEmpty(board.boardID)) continue;
            if(board.boardID.equalsIgnoreCase(boardID)) return board;
        }

        // Only reached with a non-empty list, so callers can tell "list not loaded" (null) from
        // "unknown id" (this exception).
        throw new BoardNotFoundException();
    }

    /**
     * Loads boards the same way as getBoardByBoardID and returns null while the list is missing or
     * empty; with adminDisable set, a new list without isAdmin boards is returned, and otherwise
     * the shared list itself.
     */
    public ArrayList<Board> getBoardList(boolean adminDisable) {
        if(boardList == null) {
            if(savedBoardList == null) {
                loadSavedBoardList();
            }

            boardList = savedBoardList;
        }

        if(boardList == null) {
            requestBoardList();
            return null;
        }

        if(boardList.size() <= 0) {
            requestBoardList();
            return null;
        }

        if(adminDisable) {
            ArrayList<Board> tempList = new ArrayList<>();
            for(Board board : boardList) {
                if(!board.isAdmin) tempList.add(board);
            }

            return tempList;
        }

        return boardList;
    }

    /**
     * Same load-or-fetch and not-found rules as getBoardByBoardID, returning only the title.
     */
    public String getBoardTitle(String boardID) throws BoardNotFoundException {
        if(boardList == null) {
            if(savedBoardList == null) {
                loadSavedBoardList();
            }

            boardList = savedBoardList;
        }

        if(boardList == null) {
            requestBoardList();
            return null;
        }

        if(boardList.size() <= 0) {
            requestBoardList();
            return null;
        }

        for(Board board : boardList) {
            if(StringUtils.isNullOrEmpty(board.boardID)) continue;
            if(board.boardID.equalsIgnoreCase(boardID)) return board.boardTitle;
        }

        throw new BoardNotFoundException();
    }

    public int getCloseType() {
        return closeType;
    }

    /**
     * Returns the shared myUser object, so callers see later updates and any change they make to
     * it.
     */
    public User getMyInfo() {
        if(!PPUController.getInstance().isLogined()) return null;
        return myUser;
    }

    public PPMyInfoDto getMyPoint() {
        return myPoint;
    }

    public int getNativeType() {
        return nativeType;
    }

    /**
     * Each call reloads "kb" and returns the next item in a circular order. With three items and
     * the index at -1, calls return items 0, 1, 2, then 0 again. An index beyond the end after the
     * file shrank is reset to 0.
     */
    public PPNewsDto getNewsPatchnote() {
        ArrayList<PPNewsDto> newsList = (ArrayList<PPNewsDto>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "kb");

        if(newsList == null)
            newsList = new ArrayList<>();

        if(newsList.size() < 1)
            return null;

        PPNewsDto news = null;

        if(newsRotationIndex < 0 || newsRotationIndex >= newsList.size())
            newsRotationIndex = 0;
        news = newsList.get(newsRotationIndex);

        if(newsRotationIndex == newsList.size() - 1)
            newsRotationIndex = 0;
        else
            newsRotationIndex = newsRotationIndex + 1;

        return news;
    }

    public ArrayList<PPNotifyDto> getNotifyList() {
        return notifyList;
    }

    /**
     * Maps the same key rules as isAllowedPushAlarm onto the push_receive or push_reject string.
     */
    public String getPushAlarm(String key) {
        if(isAllowedPushAlarm(key))
            return getContext().getString(R.string.push_receive);
        else
            return getContext().getString(R.string.push_reject);
    }

    /**
     * Puts riotMatchServer into every {region} in the format; null if no match region is set.
     */
    public String getRiotMatchServer(String format) {
        if(StringUtils.isNullOrEmpty(riotMatchServer)) return null;
        return format.replaceAll("\\{region\\}", riotMatchServer);
    }

    public String getRiotServer(String format) {
        if(StringUtils.isNullOrEmpty(riotServer)) return null;
        return format.replaceAll("\\{region\\}", riotServer);
    }

    public String getServer(String format) {
        if(StringUtils.isNullOrEmpty(format)) return null;

        return format
                .replaceAll("\\{api_server\\}", apiServer)
                .replaceAll("\\{web_server\\}", webServer)
                .replaceAll("\\{static_server\\}", staticServer);
    }

    /**
     * Counts entries not yet read and skips null ones; an unloaded list counts as 0.
     */
    public int getUnreadNotifyCount() {
        if(notifyList == null) return 0;
        int result = 0;
        for(PPNotifyDto dto : notifyList) {
            if(dto == null) continue;
            if(dto.isRead) continue;
            result++;
        }

        return result;
    }

    /**
     * True only when one admin entry matches both mid (ignoring case) on its m field and the user
     * id on its u field.
     */
    public boolean isAdminByMid(String mid, long user_srl) {
        if(adminList == null) return false;
        for(PPAdminDto dto : adminList) {
            if(mid.equalsIgnoreCase(dto.m) && user_srl == dto.u) return true;
        }

        return false;
    }

    /**
     * Each known key tests one bit of push_allowed: freeboard 1, patchnote 2, highscore 4,
     * hotchamp 8. For example, 5 allows freeboard and highscore only. With no logged-in user every
     * known key is allowed, and an unknown key is always false.
     */
    public boolean isAllowedPushAlarm(String key) {
        if(key.equalsIgnoreCase("freeboard")) {
            if (getMyInfo() == null) {
                return true;
            }

            if ((getMyInfo().push_allowed & 1) != 0)
                return true;
        } else if(key.equalsIgnoreCase("patchnote")) {
            if (getMyInfo() == null) {
                return true;
            }

            if ((getMyInfo().push_allowed & 2) != 0)
                return true;
        } else if(key.equalsIgnoreCase("highscore")) {
            if (getMyInfo() == null) {
                return true;
            }

            if ((getMyInfo().push_allowed & 4) != 0)
                return true;
        } else if(key.equalsIgnoreCase("hotchamp")) {
            if (getMyInfo() == null) {
                return true;
            }

            if ((getMyInfo().push_allowed & 8) != 0)
                return true;
        }

        return false;
    }

    /**
     * Case-insensitive match of the document id against the hidden list; false while the list is
     * unloaded.
     */
    public boolean isBanedContents(String content_id) {
        if(banDocumentList == null) return false;

        for(String tempContentID : banDocumentList) {
            if(StringUtils.isNullOrEmpty(tempContentID)) continue;
            if(tempContentID.equalsIgnoreCase(content_id)) return true;
        }

        return false;
    }

    public boolean isBanedUser(String user_srl) {
        if(banUserList == null) return false;

        for(PPBanedUserDto banedUserDto : banUserList) {
            if(banedUserDto == null) continue;

            if(StringUtils.isNullOrEmpty(banedUserDto.user_srl)) continue;

            if(banedUserDto.user_srl.equalsIgnoreCase(user_srl)) return true;
        }

        return false;
    }

    /**
     * Limits comments to one per champion per 60000 ms (60 s), keyed per champion in preferences.
     * A true answer also records now as the last comment time: after a comment at 0 s, a call at
     * 30 s returns false and one at 61 s returns true and stores 61 s.
     */
    public boolean isChampCommentAvailable(String championKey) {
        long lastComment = AppPreferences.getInstance().getLong(PrefKeys.CHAMP_LAST_COMMENT + "_" + championKey, 0);

        if (System.currentTimeMillis() - lastComment < 60000){
            return false;
        }

        // Checking and recording happen together, so callers must ask only when actually posting.
        setLastChampComment(championKey);

        return true;
    }

    public boolean isChampionCommentShow() {
        return AppPreferences.getInstance().getBoolean(PrefKeys.CHAMP_COMMENT_SHOW, true);
    }

    public boolean isDataSavingMode() {
        return AppPreferences.getInstance().getBoolean(PrefKeys.DATA_SAVING_MODE, true);
    }

    /**
     * Reloads the "kb" file on every call and matches by document_srl, ignoring case.
     */
    public boolean isExistNews(PPNewsDto newsDto) {
        ArrayList<PPNewsDto> newsList = (ArrayList<PPNewsDto>) FileUtils.loadObjectFromFile(FileUtils.getPPBoardPath(getContext()), "kb");

        if(newsList == null)
            newsList = new ArrayList<>();

        if(newsList.size() < 1)
            return false;

        for(int i=0; i<newsList.size(); i++) {
            if(newsList.get(i).document_srl.equalsIgnoreCase(newsDto.document_srl))
                return true;
        }

        return false;
    }

    public boolean isLogined() {
        return loggedIn.get();
    }

    /**
     * Case-insensitive date match, the same test addNotify uses to reject duplicates.
     */
    public boolean isNotify(String date) {
        if(notifyList == null) return false;
        for(PPNotifyDto dto : notifyList) {
            if(dto == null) continue;
            if(StringUtils.isNullOrEmpty(dto.date)) continue;
            if(dto.date.equalsIgnoreCase(date)) return true;
        }

        return false;
    }

    public boolean isSlideOn() {
        return AppPreferences.getInstance().getBoolean(PrefKeys.SIDEMENU_SLIDE_ON, true);
    }

    /**
     * The server reply goes to both the shared responseListener and the caller's listener.
     */
    public void push_allowed(String key, boolean allowed, ResultListener listener) {
        new BoardApiClient(null, responseListener, listener, false).getPushAllowed(key, allowed);
    }

    /**
     * Marks only the first entry with a matching date as read, then saves the list even when
     * nothing matched.
     */
    public void readNotify(String date) {
        if(notifyList == null) return;

        for(PPNotifyDto dto : notifyList) {
            if(dto == null) continue;
            if(StringUtils.isNullOrEmpty(dto.date)) continue;
            if(dto.date.equalsIgnoreCase(date)) {
                dto.isRead = true;
                break;
            }
        }

        saveNotifyList();
    }

    /**
     * Empties the list in memory and on disk; the list object stays, so later adds still work.
     */
    public void removeAllNotify(){
        if (notifyList == null) return;
        notifyList.clear();
        saveNotifyList();
    }

    /**
     * Removes every matching entry, not just the first, then saves.
     */
    public void removeBanDocument(String document_srl) {
        if(banDocumentList == null) return;

        Iterator<String> it = banDocumentList.iterator();

        while(it.hasNext()) {
            if(it.next().equalsIgnoreCase(document_srl)) it.remove();
        }

        saveBanDocuments();
    }

    /**
     * Removes all entries whose user id matches, ignoring case, then saves.
     */
    public void removeBanUser(String user_srl) {
        if(banUserList == null) return;

        Iterator<PPBanedUserDto> it = banUserList.iterator();

        while(it.hasNext()) {
            if(it.next().user_srl.equalsIgnoreCase(user_srl)) it.remove();
        }

        saveBanUsers();
    }

    public void removeLoginListener(String key) {
        loginListeners.remove(key);
    }

    /**
     * Removes every entry with a matching date, then saves.
     */
    public void removeNotify(String date) {
        if(notifyList == null) return;

        Iterator<PPNotifyDto> it = notifyList.iterator();

        while(it.hasNext()) {
            if(it.next().date.equalsIgnoreCase(date)) it.remove();
        }

        saveNotifyList();
    }

    /**
     * Fetches the board list from the API host. Only a 200 reply for request 3004 with a non-empty
     * array updates the boards; parse errors are logged and leave the old list in place.
     */
    public void requestBoardList() {
        new BoardApiClient(null, new ResultListener() {
            @Override
            public void onComplete(ResponseResult responseResult) {
                int reqID = responseResult.getRequestName();

                String responseCode = responseResult.getStatusCode();

                if("200".equals(responseCode)) {
                    switch (reqID) {
                        case 3004:
                            try {
                                Board[] boards = BoardApiClient.GsonInstance().fromJson(responseResult.getResultMessage(), Board[].class);
                                if(boards != null && boards.length > 0) setBoardList(boards);
                            } catch (Exception e) {
                                try { Logger.exception(TAG, e); } catch (Exception ignored) {}
                            }

                            break;
                    }
                } else if("404".equals(responseCode)) {
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.exception(TAG, e);
            }
        }, false).getBoardList(getServer("https://{api_server}/api/lol/lolboard/board_list"));
    }
    /**
     * Replaces the admin list wholesale with the version reply's list, which may itself be null.
     */
    public void setAdminList(PPVersionDto dto) {
        if(dto == null) return;
        adminList = dto.aList;
    }

    /**
     * Ignores null or empty arrays, so a bad reply never wipes the known boards; otherwise it
     * copies the array into a new list and persists it to "bi".
     */
    public void setBoardList(Board[] _boardList) {
        if(_boardList == null) return;

        if(_boardList.length <= 0) return;

        boardList = new ArrayList<>(Arrays.asList(_boardList));
        // Both fields point to the same list from here on.
        savedBoardList = boardList;

        saveSavedBoardList();
    }

    public void setChampionCommentShow(boolean commentShow) {
        AppPreferences.getInstance().putBoolean(PrefKeys.CHAMP_COMMENT_SHOW, commentShow);
        AppPreferences.getInstance().commit();
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public void setDataSavingMode(boolean dataSavingMode){

        AppPreferences.getInstance().putBoolean(PrefKeys.DATA_SAVING_MODE, dataSavingMode);
        AppPreferences.getInstance().commit();
    }

    /**
     * Adds the encrypted device id, app version, SDK level and model name to the shared headers
     * and pushes the map to the request config. With no app context it returns without changes,
     * and any failure is logged and leaves the earlier keys in place.
     */
    public void setDeviceInfo() {
        if(AppManager.getInstance().getAppContext() == null) return;

        try {
            String deviceID = DeviceUtils.getDeviceAndoidID(getContext());
            if (!StringUtils.isNullOrEmpty(deviceID))
                headers.put("sc", Uri.encode(AesCrypto.enc(getContext(), deviceID)));

            String appVersion = String.valueOf(AppManager.getInstance().getAppVersion());
            if (!StringUtils.isNullOrEmpty(appVersion))
                headers.put("ver", Uri.encode(AesCrypto.enc(getContext(), appVersion)));

            String sdkVersion = String.valueOf(DeviceUtils.getAndroidSDK());
            if (!StringUtils.isNullOrEmpty(sdkVersion))
                headers.put("sv", Uri.encode(AesCrypto.enc(getContext(), sdkVersion)));

            String modelName = DeviceUtils.getModelName();
            if (!StringUtils.isNullOrEmpty(modelName))
                headers.put("m", Uri.encode(AesCrypto.enc(getContext(), modelName)));

            RequestConfig.setHeader(headers);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Stores the current time under a per-champion key; isChampCommentAvailable reads it back.
     */
    public void setLastChampComment(String championKey){
        AppPreferences.getInstance().putLong(PrefKeys.CHAMP_LAST_COMMENT + "_" + championKey, System.currentTimeMillis());
        AppPreferences.getInstance().commit();
    }

    public void setMyPoint(PPMyInfoDto point) {
        this.myPoint = point;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }

    /**
     * Stores the region as given and picks the match region from it, ignoring case: "EUW1" gives
     * europe. A region outside the listed ones keeps the previous match region, and a null region
     * throws on toLowerCase.
     */
    public void setRiotServer(String region) {
        this.riotServer = region;

        if(this.riotServer.toLowerCase().equals("kr") || this.riotServer.toLowerCase().equals("jp1")) {
            this.riotMatchServer = "asia";
        } else if(this.riotServer.toLowerCase().equals("na1") || this.riotServer.toLowerCase().equals("br1") ||
                this.riotServer.toLowerCase().equals("la1") || this.riotServer.toLowerCase().equals("la2") || this.riotServer.toLowerCase().equals("oc1")) {
            this.riotMatchServer = "americas";
        } else if(this.riotServer.toLowerCase().equals("eun1") || this.riotServer.toLowerCase().equals("euw1") ||
                this.riotServer.toLowerCase().equals("tr1") || this.riotServer.toLowerCase().equals("ru")) {
            this.riotMatchServer = "europe";
        }
    }

    /**
     * Each host is replaced only when the reply carries a non-empty value, so a partial reply
     * keeps the remaining defaults.
     */
    public void setServer(PPVersionDto versionDto) {
        if(versionDto == null) return;

        if(!StringUtils.isNullOrEmpty(versionDto.aUrl))
            this.apiServer = versionDto.aUrl;

        if(!StringUtils.isNullOrEmpty(versionDto.wUrl))
            this.webServer = versionDto.wUrl;

        if(!StringUtils.isNullOrEmpty(versionDto.sUrl))
            this.staticServer = versionDto.sUrl;
    }

    public void setSlideOn(boolean isSlide) {
        AppPreferences.getInstance().putBoolean(PrefKeys.SIDEMENU_SLIDE_ON, isSlide);
        AppPreferences.getInstance().commit();
    }

    /**
     * Saves the preference first and then updates the in-memory flag that useAdlib returns.
     */
    public void setUseAdlib(boolean useAdlib) {
        AppPreferences.getInstance().putBoolean(PrefKeys.GENERAL_ADS_ADLIB, useAdlib);
        AppPreferences.getInstance().commit();
        adlibEnabled = useAdlib;
    }

    /**
     * Updates only the icon fields in myUser, the headers and preferences, with a commit after
     * each; fields left empty keep their old values.
     */
    public void setUserProfileIcon(User user) {
        if(user != null) {
            if (!StringUtils.isNullOrEmpty(user.profile_icon)) {
                myUser.profile_icon = user.profile_icon;
                headers.put("profile_icon", Uri.encode(AesCrypto.enc(getContext(), user.profile_icon)));
                AppPreferences.getInstance().putString(PrefKeys.MYINFO_PROFILE_ICON, user.profile_icon);
                AppPreferences.getInstance().commit();
            }

            if (!StringUtils.isNullOrEmpty(user.profile_icon_last_update)) {
                myUser.profile_icon_last_update = user.profile_icon_last_update;
                headers.put("profile_icon_last_update", Uri.encode(AesCrypto.enc(getContext(), user.profile_icon_last_update)));
                AppPreferences.getInstance().putString(PrefKeys.MYINFO_PROFILE_ICON_LAST_UPDATE, user.profile_icon_last_update);
                AppPreferences.getInstance().commit();
            }
        }
    }

    public boolean useAdlib() {
        return adlibEnabled;
    }

    /**
     * Shared handler for the controller's own requests, keyed by request name and status code.
     * Each branch catches its own exceptions, so a parse failure silently skips the rest of that
     * branch.
     */
    private ResultListener responseListener = new ResultListener() {
        @Override
        public void onComplete(ResponseResult result) {
            int reqName = result.getRequestName();
            String responseCode = result.getStatusCode();

            // Request 121 and 110 successes apply and save the user; request 100 also opens the
            // session and notifies the listeners.
            if("200".equals(responseCode)) {
                switch (reqName) {
                    case 121:
                        try {
                            User user = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), User.class);
                            applyUserInfo(user);
                            saveMyInfo(user);
                        } catch (Exception e) {

                        }

                        break;
                    // The order matters: the user and headers are in place before loggedIn turns
                    // true, so onLogin handlers can already read getMyInfo.
                    case 100:
                        try {
                            User user = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), User.class);
                            applyUserInfo(user);
                            saveMyInfo(user);

                            loggedIn.set(true);

                            // The push device id is registered again after every successful login,
                            // when one is known.
                            String deviceID = TokenBadgeManager.getInstance().getDeviceID();
                            if(!StringUtils.isNullOrEmpty(deviceID))
                                changeDeviceID(deviceID);

                            // Iterates the live map, so listeners must not add or remove listeners
                            // inside onLogin.
                            for(String key : loginListeners.keySet()) {
                                LoginListener listener = loginListeners.get(key);
                                if(listener != null) listener.onLogin();
                            }

                            // 로그인 되었습니다.
                            Toast.makeText(getContext(), R.string.login_been_done, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }

                        break;

                    // Applies the user the server returns after the nickname change.
                    case 110:
                        try {
                            User user = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), User.class);
                            applyUserInfo(user);
                            saveMyInfo(user);

                            Toast.makeText(getContext(), getContext().getString(R.string.change_nick_policy), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }

                        break;
                }
            } else if("406".equals(responseCode)) {
                if(reqName == 110) {
                    try {
                        Toast.makeText(getContext(), getContext().getString(R.string.same_nick_fail), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if("400".equals(responseCode)) {
                if(reqName == 110) {
                    try {
                        Toast.makeText(getContext(), getContext().getString(R.string.nick_change_limit), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if("500".equals(responseCode)) {
                // A 500 reply to request 100 fully logs out, which clears the saved user and
                // auto-login, so the next start does not retry automatically.
                if(reqName == 100) {
                    try {
                        // 비활성화 유저룰 로그인 시킬 수 없습니다.
                        PPUController.getInstance().doLogout();
                        Toast.makeText(getContext(), getContext().getString(R.string.inactive_user_login_not_allowed), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            }
        }

        @Override
        public void onError(Exception error) {
            Logger.exception(TAG, error);
        }
    };

    /**
     * An inner non-static class whose message is fixed; the board getters throw it when a loaded
     * list has no matching id.
     */
    public class BoardNotFoundException extends Exception {
        @Override
        public String getMessage() {
            return "no board was founded";
        }
    }
}
