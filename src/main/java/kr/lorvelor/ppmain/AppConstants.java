package kr.lorvelor.ppmain;

import android.os.Environment;

/**
 * 서비스에 사용되는 정적인 값을 모아놓은 인터페이스
 */
public interface AppConstants {
    /** 플레이스토어 버전 */
    boolean IS_PLAY_STORE = true;
    /** 광고용 패키지 이름 */
    String ADS_PACKAGE_NAME =  "kr.lorvelor.pplib";
    /** 배틀용 패키지 이름 */
    String BATTLE_PACKAGE_NAME =  "kr.lorvelor.ppmain";
    /** 게임 버전 */
    String DRAGON_BASE_VERSION = "6.24.1";
    /** TStore 상품 아이디 */
    String TSTORE_PID = "YOUR_TSTORE_PID";

    /** 종료 키 */
    String KEY_EXIT = "exit";

    /** 초기화 파일 */
    String BOARD_INIT_FILE = "bi";
    /**
     * Local file names. Keep them distinct, since two constants with the same value would name the
     * same file.
     */
    String NOTIFY_FILE = "nf";
    String PPBOARD_TEMP_FILE = "ppbtmp";
    String NEWS_PATCHNOTE_FILE = "kb";
    String BANUSER_FILE = "banusers";
    String BANDOCUMENT_FILE = "bandocuments";
    String AL_FILE = "al";

    /** 사진 저장용 */
    String PICTURE_PATH =  Environment.DIRECTORY_PICTURES + "/lolhelper";
    /** 게시판 저장 경로 */
    String BOARD_PATH = "lolhelper/board";
    /** 게시판 임시 저장 경로 */
    String BOARD_TEMP_PATH = "lolhelper/board/temp";
    /** 사용자 저장 경로 */
    String USER_PATH = "lolhelper/user";
    /** 새로나온 룬 저장 경로 */
    String BRADABEX_PATH = "lolhelper/bradabex";
    /** 룬 저장 경로 */
    String RUNE_PATH = "lolhelper/rune";
    /** 특성 저장 경로 */
    String MASTERY_PATH = "lolhelper/mastery";
    /** 스킨 저장 경로 */
    String SKIN_PATH = "lolhelper/skin";
    /** 사운드 저장 경로 */
    String SOUND_PATH = "lolhelper/sound";
    /** PP데이터 저장 경로 */
    String PPDATA_PATH = "lolhelper/ppdata";
    /** PP데이터 임시저장 경로 */
    String PPDATA_TMP_PATH = "lolhelper/ppdata/tmp";
    /** 시뮬레이터 저장 경로 */
    String SIMULATOR_PATH = "lolhelper/simulator";
    /** tft빌더 경로 */
    String TFT_BUILDER_PATH = "lolhelper/tft";

    // common url
    /** 웹서버 주소 */
    String WEB_SERVER_URL = "https://{web_server}/lolhelper";
    /** API 서버 주소 */
    String API_SERVER_URL = "https://{api_server}/api/lol";
    /** 정적 파일 서버 주소 */
    String STATIC_SERVER_URL = "http://{static_server}/lolhelper";
    /** 인벤 프로빌드 주소 */
    String INVEN_PROBUILDS_URL = "http://lol.inven.co.kr/dataninfo/probuilder/list.php#type=1&code=";
    /** 게시판 리스트 */
    String BOARDLIST_URL = "https://{api_server}/api/lol/lolboard/board_list";
    /** 주간로테이션 */
    String ROTATION_URL = "https://{api_server}/api/lol/lolhelper/rotation";
    /** 인기 챔피언 리스트 */
    String HOT_CHAMPION_URL = "https://{api_server}/api/lol/lolboard/hotchamp_list";
    /**
     * Endpoints on the same API base as those above; they differ only in path.
     */
    String TIER_LIST_URL = "https://{api_server}/api/lol/lolhelper/tier";
    String TIER_CHAMPION_URL = "https://{api_server}/api/lol/lolhelper/tier_champion";
    String VERSION_URL = "https://{api_server}/api/lol/lolhelper/version";
    String LCCHECK_URL = "https://{api_server}/api/lol/loluser/lccheck";
    String NATIVE_AD_URL = "https://{api_server}/api/lol/lolhelper/ownnative";
    String SPLASH_URL = "https://{api_server}/api/lol/lolhelper/splash";
    String STATISTICS_URL = "https://{api_server}/api/lol/lolhelper/statistics";
    String RIOT_API_KEY_URL = "https://{api_server}/api/lol/lolhelper/search_key";

    /** 모바일 스토어 */
    String MOBILE_STORE_URL = "https://store.leagueoflegends.co.kr/";
    /** 주요뉴스 게시판 아이디 */
    String NEWSALL_BOARD_ID = "lol_newsall";
    /** 커뮤니티 게시판 아이디 */
    String COMMUNITYALL_BOARD_ID = "lol_communityall";
    /** 미디어 게시판 아이디 */
    String MEDIAALL_BOARD_ID = "lol_mediaall";
    /** 공략 게시판 아이디 */
    String GUIDEALL_BOARD_ID = "lol_guideall";
    /** 주요뉴스 타입 */
    String NEWS_BOARD_TYPE = "news";
    /** 커뮤니티 타입 */
    String COMMUNITY_BOARD_TYPE = "community";
    /** 미디어 타입 */
    String MEDIA_BOARD_TYPE = "media";
    /** 공략게시판 타입 */
    String GUIDE_BOARD_TYPE = "guide";

    /** 주요뉴스 데이터 리스트 */
    String NEWS_URL = "https://{api_server}/api/lol/news/news";
    /**
     * Sits beside NEWS_URL under the same news path.
     */
    String NEWS_OTHER_URL = "https://{api_server}/api/lol/news/news_other";
    /** 공지사항 데이터 리스트 */
    String NOTICE_URL = "https://{api_server}/api/lol/lolhelper/notice";
    /** 세일 데이터 리스트 */
    String SALE_URL = "https://{api_server}/api/lol/lolhelper/sale";
    /** 최근 세일 데이터 리스트 */
    String SKIN_LAST_SALE_URL = "https://{api_server}/api/lol/lolhelper/last_sale";

    /** 사용자 포인트 */
    String PPMYPOINT_URL = "https://{api_server}/api/lol/loluser/user_point";
    /** PP닉네임 */
    String PPMYINFO_URL = "https://{api_server}/api/lol/loluser/user_info/nick_name/";
    /** 사용자 아바타 파일 */
    String AVATAR_URL = "http://{static_server}/lolhelper/img/avatar";
    /** 사용자 데이터 파일 */
    String PPDATA_URL = "http://{static_server}/lolhelper/ppdata/";
    /** 사용자 데이터 리스트 */
    String PPDATA_LIST_URL = "https://{api_server}/api/lol/lolhelper/ppdata_list";
    /** 스킨 데이터 파일 */
    String SKINDATA_URL = "http://{static_server}/lolhelper/img/skin/";
    /** 스킨 이미지 */
    String SKIN_URL = "http://{static_server}/lolhelper/img/skin";
    /** 음성 파일 */
    String SOUND_URL = "http://{static_server}/lolhelper/voice/";

    /** 와드 스킨 이미지 */
    String WARD_SKIN_URL = "http://{static_server}/lolhelper/img/wardskin";
    /** 사용자 카드 */
    String PPUSER_URL = "http://{static_server}/lolhelper/user_card";
    /** 숙련도 점수 */
    String RIOT_MASTERY_SCORE_SEARCH_URL = "https://{region}.api.riotgames.com/lol/champion-mastery/v4/scores/by-summoner/{encryptedSummonerId}";


    // riot url
    /** 라이엇 서버 */
    String RIOT_SERVER_URL = "https://{region}.api.riotgames.com";
    /** 챔피언 숙련도 리스트 */
    String RIOT_MASTERY_SEARCH_URL = "https://{region}.api.riotgames.com/lol/champion-mastery/v4/champion-masteries/by-summoner/{encryptedSummonerId}";
    /** 랭크 정보 */
    String RIOT_LEAGUE_SEARCH_URL = "https://{region}.api.riotgames.com/lol/league/v4/entries/by-summoner/{encryptedSummonerId}";
    /** 진행 중인 게임 정보 */
    String RIOT_SPECTATOR_SEARCH_URL = "https://{region}.api.riotgames.com/lol/spectator/v4/active-games/by-summoner/{encryptedSummonerId}";
    /** 게임 전적 리스트 */
    String RIOT_MATCHLIST_SEARCH_URL = "https://{region}.api.riotgames.com/lol/match/v5/matches/by-puuid/{puuid}/ids";
    /** 게임 전적 정보 */
    String RIOT_MATCH_SEARCH_URL = "https://{region}.api.riotgames.com/lol/match/v5/matches/{matchId}";
    /** 게임 전적의 타임라인 */
    String RIOT_TIMELINE_SEARCH_URL = "https://{region}.api.riotgames.com/lol/match/v5/matches/{matchId}/timeline";
    /**
     * The summoner name goes into the path, so spaces and non-ASCII characters must be URL-encoded
     * first.
     */
    String RIOT_SUMMONER_SEARCH_URL = "https://{region}.api.riotgames.com/lol/summoner/v4/summoners/by-name/{summonerName}";

    // skin url
    /** 게임파일 서버 | tag = gameVersion */
    String SUMMONER_ICON_URL = "http://ddragon.leagueoflegends.com/cdn/{gameVersion}/img/profileicon/{profileIconId}.png";
    /** 게임파일 서버 | tag = championKey */
    String SKIN_BACKGROUND_URL = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg";
    /** 게임파일 서버 */
    String DRAGON_BASE_URL = "http://ddragon.leagueoflegends.com/cdn/";
    /** 게임파일 서버 */
    String DRAGON_SKIN_URL = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/";
    /** 게임파일 서버 */
    String QQ_DOT_COM_SKIN_URL = "http://ossweb-img.qq.com/images/lol/web201310/skin/big";

    /* 기타 URL */
    String GGTICS_URL = "http://ggtics.com";
    /**
     * Site roots with no trailing slash, so any added path needs a leading slash.
     */
    String OPGG_URL = "https://op.gg";
    String NAOPGG_URL = "https://na.op.gg";
    /**
     * These end in "/" or "=", so a name or id is appended directly.
     */
    String LOLKING_GUIDE_URL = "http://www.lolking.net/guides/champion/";
    String MANUAL_TOOL_URL = "http://m.inven.co.kr/site/lol/manualtool.php?champnum=";
    String COUNTER_PICK_URL = "http://m.inven.co.kr/lol/counter/list.php?code=";
    /** 스킬무브 서버 */
    String SKIL_MOVE_URL = "http://d28xe8vt774jo5.cloudfront.net/abilities/videos/";
    /**
     * Same host as SKIL_MOVE_URL, under a different path prefix.
     */
    String SKIL_MOVE_URL_NEW = "http://d28xe8vt774jo5.cloudfront.net/champion-abilities/";
    String FOW_URL = "http://m.fow.kr";
    String LOLSKILL_URL = "http://www.lolskill.net";
    String PROBUILDS_URL = "http://www.probuilds.net/champions/details/";
    String POROGG_URL = "https://poro.gg";
    String LOLCHESS_URL = "https://lolchess.gg/profile/kr";
    String THISISGAME_URL = "http://m.thisisgame.com/lol/info/probuild/?champion=";
    String YOUTUBE_PREFIX_URL = "https://www.youtube.com/watch?v=";
    /**
     * {youtube_key} takes the video id, the same id that is appended to YOUTUBE_PREFIX_URL.
     */
    String YOUTUBE_THUMBNAIL = "http://img.youtube.com/vi/{youtube_key}/hqdefault.jpg";
    /** 사용자 제한 종류 */
    int DENIED_NONE = -1;
    /**
     * DENIED_NONE is -1 so that 0 can mean DENIED_ALL. These are plain codes, not bit flags.
     */
    int DENIED_ALL = 0;
    int DENIED_PROFILE = 1;
    int DENIED_FILE = 2;
    int DENIED_NICKNAME = 3;
    int DENIED_WRITE = 4;
    int DENIED_VIEW = 5;
    int DENIED_RECOMMEND = 6;
    int DENIED_BLAME = 7;
    int DENIED_DELETE = 8;
    /* 푸시 알림 종류 */
    String PUSH_ALARM_FREEBOARD = "freeboard";
    /**
     * Each bit is a distinct power of two, so settings can share one mask. Freeboard plus hotchamp
     * is 1 | 8 = 9, and (mask & BIT) != 0 tests one setting.
     */
    int PUSH_ALARM_FREEBOARD_BIT = 1;
    String PUSH_ALARM_PATCHNOTE = "patchnote";
    int PUSH_ALARM_PATCHNOTE_BIT = 2;
    String PUSH_ALARM_HIGHSCORE = "highscore";
    int PUSH_ALARM_HIGHSCORE_BIT = 4;
    String PUSH_ALARM_HOTCHAMP = "hotchamp";
    int PUSH_ALARM_HOTCHAMP_BIT = 8;


    int REQ_GOOGLE_API_VERSION = 527;
    /**
     * Result codes returned between screens. Each must differ from the others and from
     * Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    int RESULT_CODE_NICKNAME_CHANGED = 3579;
    int RESULT_CODE_PROFILEICON_CHANGED = 4680;
    int RESULT_CODE_BANUSER_CHANGED = 531;
}
