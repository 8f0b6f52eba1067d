/*
 * Builds REST URLs for board posts, comments, files, user settings, game scores and other lookups,
 * and queues them as HTTP requests. Every public builder rewrites the single RequestConfig held by
 * the instance: the HTTP method code, the URL, the numeric request code, and where needed the
 * parameters, a JSON payload or an upload file. It then calls request(), request(Context) or
 * requestMultiPart(), which wrap that config in a JsonRequest or MultipartRequest and hand it to
 * RequestManager. Most paths join a host from PPUController with a template whose {placeholders}
 * are filled by String.replaceAll using the ApiConfig patterns. Payload objects are serialized by
 * one static Gson.
 */
package app.boardapi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.utils.Pair2;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.model.PPHighscoreDto;
import kr.lorvelor.pplib.model.PPMyInfoDto;
import kr.lorvelor.ppmain.common.PPUController;

public class BoardApiClient {

	/**
	 * Static and shared by all instances. Every constructor replaces it through initGson, and
	 * GsonInstance builds it lazily if no client has been constructed yet.
	 */
	private static Gson gson = null;
	/**
	 * Scratch holder for the numeric code passed to setRequestName. Only some builders write it;
	 * others pass a literal code directly.
	 */
	private int requestName = 0;
	/**
	 * The one config that every builder rewrites before queueing. Nothing in this class clears a
	 * field that a builder does not set, so parameters, payload or an upload file left by an
	 * earlier call stay on the object unless the next builder overwrites them.
	 */
	private RequestConfig request = null;
	/**
	 * Created in each constructor. Only postUserInfo adds to it, and since it is never cleared,
	 * its "myComment" entry is simply overwritten on each such call.
	 */
	private Map<String, String> parameters = null;
    /**
     * Stored only for callers to read and change through isLoadingDlgFlag and setLoadingDlgFlag.
     */
    private boolean loadingDlgFlag = false;

    /**
     * Attaches the main listener to a fresh RequestConfig. The map field starts null, so the null
     * check always creates it here. initGson replaces the shared static Gson.
     */
    public BoardApiClient(Activity activity, ResultListener requestMain){
        request = new RequestConfig();
        request.setRequestMainListener(requestMain);
        if (parameters==null) {
            parameters = new HashMap<String, String>();
        }
        initGson();
    }

    /**
     * Same as the two-argument form, but also records the loading-dialog flag.
     */
    public BoardApiClient(Activity activity, ResultListener requestMain, boolean isLoadingDlg){
        this.loadingDlgFlag = isLoadingDlg;
        request = new RequestConfig();
        request.setRequestMainListener(requestMain);
        if (parameters==null) {
            parameters = new HashMap<String, String>();
        }
        initGson();
    }

	/**
	 * The only constructor that also sets a sub listener on the config.
	 */
	public BoardApiClient(Activity activity, ResultListener requestMain, ResultListener requestSub, boolean isLoadingDlg){
        this.loadingDlgFlag = isLoadingDlg;
        request = new RequestConfig();
        request.setRequestMainListener(requestMain);
        request.setRequestSubListener(requestSub);
        if (parameters==null) {
            parameters = new HashMap<String, String>();
        }
        initGson();
    }

	/**
	 * Returns the static Gson, building it on first use if no client instance has run initGson
	 * yet.
	 */
	public static Gson GsonInstance(){
		
		if (gson==null) {
			initGson();
		}
		
		return gson;
	}
	
	private static void initGson(){
		gson = new GsonBuilder().create();
	}

	/**
	 * Gets the board host by passing HOST_PPBOARD, with its {api_server} placeholder, to
	 * PPUController. The games and user getters differ only in the template they pass.
	 */
	private String getBoardHost() {
		return PPUController.getInstance().getServer(ApiConfig.HOST_PPBOARD);
	}

	private String getGamesHost() {
		return PPUController.getInstance().getServer(ApiConfig.HOST_PPGAMES);
	}

	private String getUserHost() {
		return PPUController.getInstance().getServer(ApiConfig.HOST_PPUSER);
	}

	/**
	 * Each placeholder gets a Uri.encode'd value. The encoding turns braces, "$" and "\" into
	 * percent escapes, so a value can neither create a new placeholder nor be misread as
	 * replaceAll group syntax. Parameters are set to null so that a map left by an earlier call is
	 * not carried into this request.
	 */
	public void deleteComment(String mid, String comment_srl, String document_srl){

		request.setHttpMethod(3);
		String path = getBoardHost() + "comment_delete/mid/{mid}/document_srl/{document_srl}/comment_srl/{comment_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_COMMENT_SRL, Uri.encode(comment_srl));
		
		request.setUrl(url);
		requestName = 90;
		request.setRequestName(requestName);
		request.setParameters(null);
		request();
	}

	public void deleteCommentFile(String mid, String file_srl, String comment_srl){

		request.setHttpMethod(3);
		// The comment number goes into the document_srl path segment; apart from that, the path
		// matches deleteFile's. Unlike deleteComment, this method does not reset parameters.
		String path = getBoardHost() + "file/mid/{mid}/document_srl/{comment_srl}/file_srl/{file_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_COMMENT_SRL, Uri.encode(comment_srl));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_FILE_SRL, Uri.encode(file_srl));
		
		request.setUrl(url);
		requestName = 411;
		request.setRequestName(requestName);
		request();
	}

	public void deleteDelete(String mid, String document_srl){

		request.setHttpMethod(3);
		String path = getBoardHost() + "delete/mid/{mid}/document_srl/{document_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		
		request.setUrl(url);
		requestName = 60;
		request.setRequestName(requestName);
		request.setParameters(null);
		request();
	}

	public void deleteFile(String mid, String file_srl, String document_srl){

		request.setHttpMethod(3);
		String path = getBoardHost() + "file/mid/{mid}/document_srl/{document_srl}/file_srl/{file_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_FILE_SRL, Uri.encode(file_srl));
		
		request.setUrl(url);
		// Shares code 40 with postFile.
		requestName = 40;
		request.setRequestName(requestName);
		request();
	}

	public void getBlame(String mid, String document_srl) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "blame/mid/{mid}/document_srl/{document_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		request.setUrl(url);
		request.setRequestName(22);
		request();
	}

	/**
	 * Appends boardPath and a fixed "/v/1" to the board host. For example, getListNews yields host
	 * + "list/target/main/mid/lol_newsall/v/1" with code 15. Parameters are cleared, and the
	 * caller supplies the code.
	 */
	public void getBoard(String boardPath, int actionName) {
		String path = getBoardHost() + boardPath;
		String socialApi = "/v/1";
		String url = path + socialApi;
		requestName = actionName;
		
		request.setHttpMethod(0);
		request.setParameters(null);
		request.setUrl(url);
		request.setRequestName(requestName);
		request();
	}

	/**
	 * Takes a complete URL and sends it unchanged, without prepending the board host. The other
	 * single-URL getters below work the same way and differ only in their code.
	 */
	public void getBoardList(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3004);
		request();
	}

	public void getChampCommentList(String champ_key, String type, int page) {
		request.setHttpMethod(0);
		// champ_key and type are inserted as passed, and page as its decimal string.
		String path = getBoardHost() + "champ_comment_list/champkey/{champ_key}/type/{type}/page/{page}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_CHAMPKEY, champ_key);
		url = url.replaceAll(ApiConfig.PARAM_MODEL_PAGE, String.valueOf(page));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_TYPE, type);
		request.setUrl(url);
		request.setRequestName(130);
		request();
	}

	public void getChampionTierList(String url){
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3015);
		request();
	}
	public void getCommentBlame(String mid, String comment_srl) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "comment_blame/mid/{mid}/comment_srl/{comment_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_COMMENT_SRL, Uri.encode(comment_srl));
		request.setUrl(url);
		request.setRequestName(92);
		request();
	}

	public void getCommentList(String mid, long document_srl, int page) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "comment_list/mid/{mid}/document_srl/{document_srl}/page/{page}";
		// document_srl is a long here, so it is written as its plain decimal string.
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, String.valueOf(document_srl)).replaceAll(ApiConfig.PARAM_MODEL_PAGE, String.valueOf(page));
		request.setUrl(url);
		request.setRequestName(93);
		request();
	}

	public void getCommentRecommend(String mid, String comment_srl) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "comment_recommend/mid/{mid}/comment_srl/{comment_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_COMMENT_SRL, Uri.encode(comment_srl));
		request.setUrl(url);
		request.setRequestName(91);
		request();
	}

	public void getGuideVote(String mid, String document_srl, String position) {
		request.setHttpMethod(0);
		// The position argument fills the type segment.
		String path = getBoardHost() + "guide_vote/mid/{mid}/document_srl/{document_srl}/type/{type}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_TYPE, Uri.encode(position));
		
		request.setUrl(url);
		request.setRequestName(23);
		request();
	}

    /**
     * Each segment template is filled before it is appended, so no placeholder reaches the URL.
     * With gameId 7 and page 2 the result is the games host +
     * "highscore/app_id/1/game_id/7/page/2", sent with code 1001.
     */
    public void getHighscore(int gameId, int page) {
        request.setHttpMethod(0);
        String path = getGamesHost() + "highscore";
        String api = "/app_id/{app_id}";
        String gameapi = "/game_id/{game_id}";
        String pageapi = "/page/{page}";
        String url = path + api.replaceAll("\\{app_id\\}", "1");
        url = url + gameapi.replaceAll("\\{game_id\\}", String.valueOf(gameId));
        url = url + pageapi.replaceAll("\\{page\\}", String.valueOf(page));
        request.setUrl(url);
        request.setRequestName(1001);
        request();
    }

	public void getHotchampList(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3013);
		request();
	}

	public void getLCCheck(String url){
        request.setHttpMethod(0);
        request.setUrl(url);
        request.setRequestName(3012);
        request();
    }

	/**
	 * Picks one of four templates based on whether searchKey is non-empty and tag is non-null, and
	 * records the matching code. Both present gives 13, with search and tag segments; search only
	 * gives 11; tag only gives 12; neither gives 10, with a trailing slash. searchType is used
	 * only when searchKey is non-empty. board must be non-null, and a given tag must supply first
	 * and second.
	 */
	public void getList(Board board, String searchType, String searchKey, int page, Pair2<String, String> tag, String champkey) {
		request.setHttpMethod(0);

		String url;
		String path = getBoardHost() + "list/mid/{mid}/mode/{mode}/page/{page}";
		if (!StringUtils.isNullOrEmpty(searchKey)) {
			if(tag != null) {
				url = path +
						"/search_type/{search_type}" +
						"/search_keyword/{search_keyword}" +
						"/tag/{tag}" +
						"/value/{value}";
				requestName = 13;
			}else{
				url = path +
						"/search_type/{search_type}" +
						"/search_keyword/{search_keyword}";
				requestName = 11;
			}

			// Search values are substituted first, and Uri.encode turns their braces into %7B and
			// %7D. A keyword such as "{page}" therefore cannot be replaced by the later page
			// substitution.
			url = url.replaceAll(ApiConfig.PARAM_MODEL_SEARCHED_TYPE, Uri.encode(searchType));
			url = url.replaceAll(ApiConfig.PARAM_MODEL_SEARCHED_KEYWORD, Uri.encode(searchKey));
		}else if(tag != null){
			url = path +
					"/tag/{tag}" +
					"/value/{value}";
			requestName = 12;
		}else{
			url =  path +
					"/";
			requestName = 10;
		}

		// champ_key is not a placeholder, so it is encoded here and appended last.
		if(!StringUtils.isNullOrEmpty(champkey)){
			url = url + "/champ_key/"+ Uri.encode(champkey);
		}

		url = url.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(board.boardID));
		url = url.replaceAll(ApiConfig.PARAM_MODEL_PAGE, String.valueOf(page) );
		// The mode text is "gallary" or "list", depending on board.isGallaryMode.
		url = url.replaceAll(ApiConfig.PARAM_MODEL_MODE, board.isGallaryMode ? "gallary" : "list");

		// Only the tag templates contain {tag} and {value}, so this runs on the same condition
		// that chose them.
		if(tag != null) {
			url = url.replaceAll(ApiConfig.PARAM_MODEL_TAG, Uri.encode(tag.first));
			url = url.replaceAll(ApiConfig.PARAM_MODEL_VALUE, Uri.encode(tag.second));
		}

		request.setUrl(url);
		request.setRequestName(requestName);
		request();
	}

	/**
	 * Each of the four main-list shortcuts passes a fixed path to getBoard with its own code:
	 * community 14, news 15, guide 16, media 17.
	 */
	public void getListCommunity(){
		getBoard("list/target/main/mid/lol_communityall", 14);
	}

	public void getListGuide(){
		getBoard("list/target/main/mid/lol_guideall", 16);
	}

	public void getListMedia(){

		getBoard("list/target/main/mid/lol_mediaall", 17);
	}

	public void getListNews(){
		getBoard("list/target/main/mid/lol_newsall", 15);
	}


    /**
     * Same shape as getHighscore but without the page segment, using code 1003.
     */
    public void getMyHighscore(int gameId) {
        request.setHttpMethod(0);
        String path = getGamesHost() + "my_highscore";
        String api = "/app_id/{app_id}";
        String gameapi = "/game_id/{game_id}";
        String url = path + api.replaceAll("\\{app_id\\}", "1");
        url = url + gameapi.replaceAll("\\{game_id\\}", String.valueOf(gameId));
        request.setUrl(url);
        request.setRequestName(1003);
        request();
    }

	public void getNativeAds(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3009);
		request();
	}

    /**
     * Uses request(Context), so the caller's context reaches RequestManager instead of null.
     */
    public void getNews(String url, Context context) {
        request.setHttpMethod(0);
        request.setUrl(url);
        request.setRequestName(2001);
        request(context);
    }

	public void getNotice(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3006);
		request();
	}

	public void getPPDataList(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3011);
		request();
	}

	/**
	 * The boolean becomes 1 or 0 in the allowed segment. For example, ("comment", true) yields the
	 * user host + "push_allowed_update/type/comment/allowed/1".
	 */
	public void getPushAllowed(String push_type, boolean allowed) {
		request.setHttpMethod(0);
		String path = getUserHost() + "push_allowed_update/type/{type}/allowed/{allowed}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_TYPE, Uri.encode(push_type));
		int allow = allowed ? 1 : 0;
		url = url.replaceAll(ApiConfig.PARAM_MODEL_ALLOWED, ""+allow);
		request.setUrl(url);
		request.setRequestName(121);
		request();
	}

	public void getRecommend(String mid, String document_srl) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "recommend/mid/{mid}/document_srl/{document_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		request.setUrl(url);
		request.setRequestName(21);
		request();
	}

	public void getRiotAPIKey(String url){
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3017);
		request();
	}

    public void getRotationChampion(String url, Context context) {
        request.setHttpMethod(0);
        request.setUrl(url);
        request.setRequestName(3001);
        request(context);
    }
	public void getSaleChampion(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3002);
		request();
	}

	/**
	 * Unlike the other single-URL getters, this one also clears parameters.
	 */
	public void getSkinLastSale(String url) {
		request.setHttpMethod(0);
		requestName = 3014;
		request.setUrl(url);
		request.setRequestName(requestName);
		request.setParameters(null);
		request();
	}

	public void getSplashChampion(String url){
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3010);
		request();
	}

	public void getStatistics(String url){
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3005);
		request();
	}

	public void getTierChampionDetail(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3016);
		request();
	}

	public void getUserInfo(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3007);
		request();
	}

	public void getUserPoint(String url){
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3008);
		request();
	}

	public void getVersion(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3003);
		request();
	}

	/**
	 * type_n takes precedence over type_p; if neither is set, no type segment is added. is_notice
	 * and is_datasaving always add a y or n segment. For example, ("m", "5", false, true, true,
	 * false) yields ".../view/mid/m/document_srl/5/type/p/is_notice/y/is_datasaving/n".
	 */
	public void getView(String mid, String document_srl, boolean type_n, boolean type_p, boolean is_notice, boolean is_datasaving) {
		
		request.setHttpMethod(0);
		String path = getBoardHost() + "view/mid/{mid}/document_srl/{document_srl}";
		String url = path
				.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid))
				.replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		if (type_n) {
			url = url + "/type/n";
		}else if (type_p) {
			url = url + "/type/p";
		}

		if (is_notice) {
			url = url + "/is_notice/y";
		}else{
			url = url + "/is_notice/n";
		}

		if (is_datasaving) {
			url = url + "/is_datasaving/y";
		}else{
			url = url + "/is_datasaving/n";
		}

		request.setUrl(url);
		request.setRequestName(20);
		request();
	}

	/**
	 * q and maxResults are always present. The pageToken segment is added only for a non-empty
	 * token, so the first page is requested with null or "".
	 */
	public void getYoutubeSearchList(String query, String pageToken, int maxResult) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "youtube_searchlist";
		String api = "/q/{q}";
		String apiMaxResults = "/maxResults/{maxResults}";
		String apiPageToken = "/pageToken/{pageToken}";
		String url = path + api.replaceAll("\\{q\\}", Uri.encode(query));
		url = url + apiMaxResults.replaceAll("\\{maxResults\\}", String.valueOf(maxResult));
		if (!StringUtils.isNullOrEmpty(pageToken)) {
			url = url + apiPageToken.replaceAll("\\{pageToken\\}", Uri.encode(pageToken));
		}
		request.setUrl(url);
		request.setRequestName(150);
		request();
	}

    public boolean isLoadingDlgFlag() {
        return loadingDlgFlag;
    }

    /**
     * Sets no payload, so the config keeps any payload from an earlier call on this client. Shares
     * code 100 with postLogin.
     */
    public void postAutoLogin() {
		request.setHttpMethod(1);
		String path = getUserHost() + "autologin";
		request.setUrl(path);
		request.setRequestName(100);
		request();
	}

	public void postChampionCommentWrite(String champkey, Comment comment){
		request.setHttpMethod(1);

		String path = getBoardHost() + "champ_comment_write/champkey/{champ_key}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_CHAMPKEY, champkey);
		request.setUrl(url);
		request.setRequestName(131);

		// A GsonBuilder with default settings skips null fields, so only the comment's non-null
		// fields are written to the JSON.
		String payload = gson.toJson(comment); // JSON 포멧으로 변환

		request.setPayload(payload);
		request();
	}

	/**
	 * Sends the file as a multipart request built from the same config, with code 401.
	 */
	public void postCommentFile(String mid, String document_srl, String comment_srl, File imageFile) {
		request.setHttpMethod(1);
		
		String path = getBoardHost() + "comment_file/mid/{mid}/document_srl/{document_srl}/comment_srl/{comment_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl)).replaceAll(ApiConfig.PARAM_MODEL_COMMENT_SRL, Uri.encode(comment_srl));
		request.setUrl(url);
		requestName = 401;
		request.setRequestName(requestName);
		request.setParameters(null);
		// Without a file, the multipart request gets no "userfile" part, and an earlier file is cleared.
		request.setUploadFile("userfile", imageFile);
		
		requestMultiPart();
	}

	public void postCommentUpdate(String mid, Comment comment) {
		request.setHttpMethod(1);
		// Both numbers are taken from the Comment itself through String.valueOf, then encoded.
		String path = getBoardHost() + "comment_update/mid/{mid}/document_srl/{document_srl}/comment_srl/{comment_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid))
				.replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(String.valueOf(comment.document_srl)))
				.replaceAll(ApiConfig.PARAM_MODEL_COMMENT_SRL, Uri.encode(String.valueOf(comment.comment_srl)));
		request.setUrl(url);
		request.setRequestName(80);
		
		String payload = gson.toJson(comment); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

	public void postCommentWrite(String mid, Comment comment) {
		request.setHttpMethod(1);
		
		String path = getBoardHost() + "comment_write/mid/{mid}/document_srl/{document_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(String.valueOf(comment.document_srl)));
		request.setUrl(url);
		request.setRequestName(70);
		
		String payload = gson.toJson(comment); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

	/**
	 * seq fills the last path segment as its decimal string. Code 40 is the same one deleteFile
	 * uses.
	 */
	public void postFile(String mid, String document_srl, File imageFile, int seq) {
		request.setHttpMethod(1);
		
		String path = getBoardHost() + "file/mid/{mid}/document_srl/{document_srl}/seq/{seq}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl)).replaceAll(ApiConfig.PARAM_MODEL_SEQ, String.valueOf(seq));
		request.setUrl(url);
		request.setParameters(null);
		requestName = 40;
		request.setRequestName(requestName);
		
		request.setUploadFile("userfile", imageFile);
		
		requestMultiPart();
	}

	/**
	 * Login uses the user host and sets no payload here. Code 100 is shared with postAutoLogin.
	 */
	public void postLogin() {
		request.setHttpMethod(1);
		String path = getUserHost() + "login";
		request.setUrl(path);
		request.setRequestName(100);
		request();
	}

	public void postNicknameChange(String nick_name) {
		request.setHttpMethod(1);
		
		String path = getUserHost() + "change_nickname";
		request.setUrl(path);
		request.setRequestName(110);
		
		// A fresh User carries only the new nickname; because Gson skips nulls by default, unset
		// reference fields are left out of the JSON.
		User user = new User();
		user.nick_name = nick_name;
		
		String payload = gson.toJson(user); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

	public void postPushRegister(String deviceUUID) {
		request.setHttpMethod(1);
		
		String path = getUserHost() + "push_register";
		request.setUrl(path);
		request.setRequestName(101);
		
		// As in postNicknameChange, only deviceid is set on the fresh User before serializing.
		User user = new User();
		user.deviceid = deviceUUID;
		
		String payload = gson.toJson(user); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

	/**
	 * 글 수정
	 * @param mid 카테고리
	 * @param title 제목
	 * @param content 내용
	 */
	public void postUpdate(String mid, String document_srl, String title, String content, String tags, String youtube_url) {
		request.setHttpMethod(1);
		
		String path = getBoardHost() + "update/mid/{mid}/document_srl/{document_srl}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid)).replaceAll(ApiConfig.PARAM_MODEL_DOCUMENT_SRL, Uri.encode(document_srl));
		request.setUrl(url);
		request.setRequestName(50);
		
		// The article is built from the arguments alone; the document number travels only in the
		// URL.
		Article article = new Article();
		article.title = title;
		article.content = content;
		article.setYoutube(youtube_url);
		article.tags = tags;
		
		String payload = gson.toJson(article); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

	/**
	 * The only builder that fills the parameters map. myComment is put in the shared map and set
	 * as the request's parameters alongside the "userfile" upload, and the entry stays in the map
	 * afterwards.
	 */
	public void postUserInfo(File imageFile, String myComment) {
		request.setHttpMethod(1);
		
		String path = getUserHost() + "user_info";
		request.setUrl(path);
		requestName = 140;
		request.setRequestName(requestName);
		
		request.setUploadFile("userfile", imageFile);
		
		parameters.put("myComment", myComment);
		
		request.setParameters(parameters);
		requestMultiPart();
	}

	/**
	 * Sends just the comment as JSON, with no file, using code 141.
	 */
	public void postUserInfoComment(String myComment) {
		request.setHttpMethod(1);
		
		String path = getUserHost() + "user_info_comment";
		request.setUrl(path);
		requestName = 141;
		request.setRequestName(requestName);
		
		PPMyInfoDto myinfo = new PPMyInfoDto();
		myinfo.myComment = myComment;
		
		String payload = gson.toJson(myinfo); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

	/**
	 * 새글 작성
	 * @param mid 작성할 카테고리
	 * @param title 제목
	 * @param content 내용
	 */
	public void postWrite(String mid, String title, String content, String tags, String youtube_url) {
		request.setHttpMethod(1);
		
		String path = getBoardHost() + "write/mid/{mid}";
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(mid));
		request.setUrl(url);
		request.setRequestName(30);
		
		// Same payload as postUpdate, but the URL carries only the mid because the document is
		// new.
		Article article = new Article();
		article.title = title;
		article.content = content;
		article.tags = tags;
		article.setYoutube(youtube_url);
		
		String payload = gson.toJson(article); // JSON 포멧으로 변환
		
		request.setPayload(payload);
		request();
	}

    /**
     * Uses method code 2 with the games host + "highscore/app_id/1/game_id/{gameId}", while score
     * and comment travel in the JSON body.
     */
    public void putHighscore(int gameId, int score, String comment){
        request.setHttpMethod(2);
        String path = getGamesHost() + "highscore";
        String api = "/app_id/{app_id}";
        String gameapi = "/game_id/{game_id}";
        String url = path + api.replaceAll("\\{app_id\\}", "1");
        url = url + gameapi.replaceAll("\\{game_id\\}", String.valueOf(gameId));
        request.setUrl(url);
        request.setRequestName(1002);

        PPHighscoreDto dto = new PPHighscoreDto();
        dto.comment = comment;
        dto.score = score;
        String payload = gson.toJson(dto); // JSON 포멧으로 변환
        request.setPayload(payload);
        request();
    }

	/**
	 * 네트워킹 구현 함수
	 */
	public void request() {
        // Wraps the client's current RequestConfig and queues it with a null context. Every
        // single-part builder ends here except getNews and the context form of
        // getRotationChampion.
        JsonRequest jsonRequest = new JsonRequest<>(request);
		RequestManager.getInstance().addToRequestQueue(jsonRequest, null);
	}
	
	/**
	 * 네트워킹 구현 함수 (MultiPart Request)
	 */
	public void requestMultiPart() {

        // Multipart counterpart of request(), used by postCommentFile, postFile and postUserInfo.
        MultipartRequest multiRequest = new MultipartRequest<>(request);
		RequestManager.getInstance().addToRequestQueue(multiRequest, null);

	}

    public void setLoadingDlgFlag(boolean loadingDlgFlag) {
        this.loadingDlgFlag = loadingDlgFlag;
    }

    /**
     * Same as request(), but passes the caller's context to the queue.
     */
    public void request(Context context) {
        JsonRequest jsonRequest = new JsonRequest<>(request);
        RequestManager.getInstance().addToRequestQueue(jsonRequest, context);
    }

	/**
	 * Overload without a context: same URL handling and code 3001 as the other form, queued
	 * through request().
	 */
	public void getRotationChampion(String url) {
		request.setHttpMethod(0);
		request.setUrl(url);
		request.setRequestName(3001);
		request();
	}

	/**
	 * Shortcut for the main-page list. Page is fixed at 0, mode comes from the board,
	 * "/target/main" is appended after the template's trailing slash, and the code is 10, the same
	 * as an unfiltered getList.
	 */
	public void getList(Board board) {
		request.setHttpMethod(0);
		String path = getBoardHost() + "list/mid/{mid}/mode/{mode}/page/{page}/";
		requestName = 10;
		String url = path.replaceAll(ApiConfig.PARAM_MODEL_MID, Uri.encode(board.boardID))
				.replaceAll(ApiConfig.PARAM_MODEL_PAGE, String.valueOf(0))
				.replaceAll(ApiConfig.PARAM_MODEL_MODE, board.isGallaryMode ? "gallary" : "list") + "/target/main";
		request.setUrl(url);
		request.setRequestName(requestName);
		request();
	}
}
