/*
 * Shared constants for the board, game and user API calls: host templates with an {api_server}
 * placeholder, regex patterns for the path placeholders, the charset, error messages, and a
 * mapping from the ContentType enum to MIME strings.
 */
package app.boardapi;

public class ApiConfig {

    /**
     * Public and non-final, so any code can change it at runtime.
     */
    public static boolean IS_DEBUG = true;

    public static final int PPBOARD = 0;


    /**
     * Each host ends in a slash and keeps an {api_server} placeholder. BoardApiClient passes these
     * templates to PPUController.getServer and appends endpoint paths to the result.
     */
    public static final String HOST_PPBOARD = "https://{api_server}/api/lol/lolboard/"; //게시판용
    public static final String HOST_PPGAMES = "https://{api_server}/api/games/games/"; //게임용
    public static final String HOST_PPUSER = "https://{api_server}/api/lol/loluser/";

    /**
     * These are regex patterns, not literal text. String.replaceAll reads its first argument as a
     * regex, where braces are quantifier syntax, so each brace is escaped; PARAM_MODEL_PAGE, for
     * example, matches the literal "{page}".
     */
    public static final String PARAM_MODEL_PAGE = "\\{page\\}";
    public static final String PARAM_MODEL_MID = "\\{mid\\}";
    public static final String PARAM_MODEL_MODE = "\\{mode\\}";
    public static final String PARAM_MODEL_SEARCHED_TYPE = "\\{search_type\\}";
    public static final String PARAM_MODEL_SEARCHED_KEYWORD = "\\{search_keyword\\}";
    public static final String PARAM_MODEL_DOCUMENT_SRL = "\\{document_srl\\}";
    public static final String PARAM_MODEL_COMMENT_SRL = "\\{comment_srl\\}";
    public static final String PARAM_MODEL_FILE_SRL = "\\{file_srl\\}";
    public static final String PARAM_MODEL_TAG = "\\{tag\\}";
    public static final String PARAM_MODEL_VALUE = "\\{value\\}";
    public static final String PARAM_MODEL_ALLOWED = "\\{allowed\\}";
    public static final String PARAM_MODEL_SEQ = "\\{seq\\}";
    public static final String PARAM_MODEL_SKINNUM = "\\{skin_num\\}";
    public static final String PARAM_MODEL_CHAMPKEY = "\\{champ_key\\}";
    public static final String PARAM_MODEL_TYPE = "\\{type\\}";
    public static final String PROTOCOL_CHARSET = "utf-8";

    public static final String DEFAULT_CONTENTTYPE = "text/plain"; //default
    public static final String ERR_CD_00001 = "HttpMethod is null";
    public static final String ERR_CD_00002 = "Url is null or empty";
    public static final String ERR_CD_00004 = "ASynchronous Listener is null"; //리스너 널
    public static final String ERR_CD_00005 = "Header infomation is null"; //헤더 좀 채워주세요

    /**
     * Returns the MIME string for each of the eight ContentType constants. None of them reaches
     * the default branch that returns "error". A null argument throws NullPointerException when
     * the switch reads it.
     */
    public static String getContentType(ContentType type) {
        String contenttype = "";
        switch (type) {
            case XML:
                contenttype = "application/xml";
                break;
            case JSON:
                contenttype = "application/json";
                break;
            case FORM:
                contenttype = "application/x-www-form-urlencoded";
                break;
            case JS:
                contenttype = "application/javascript";
                break;
            case KML:
                contenttype = "application/vnd.google-earth.kml+xml";
                break;
            case KMZ:
                contenttype = "application/vnd.google-earth.kmz";
                break;
            case GEO:
                contenttype = "application/geo+json";
                break;
            case ALL:
                contenttype = "*/*";
                break;
            default:
                contenttype = "error";
                break;
        }

        return contenttype;
    }

    /**
     * A constant added here also needs a case in getContentType, or that method returns "error"
     * for it.
     */
    public enum ContentType {
        XML, JSON, FORM, JS, KML, KMZ, GEO, ALL
    }
}
