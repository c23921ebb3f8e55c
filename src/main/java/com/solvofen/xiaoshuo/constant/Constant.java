/*
 * Holds app-wide constants: file suffixes, date and time patterns, string keys, storage paths and
 * API host choice. The path fields are static initializers that call AppUtils.getAppContext() when
 * the class is first loaded, so that context must already be available before any member of this
 * class is first touched. The two switch methods pick the host and display name from
 * BuildConfig.APPLICATION_ID, so one source tree serves several application ids.
 */
package com.solvofen.xiaoshuo.constant;

import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.utils.AppUtils;
import com.solvofen.xiaoshuo.utils.FileUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constant {

    /**
     * Each suffix includes its leading dot.
     */
    public static final String SUFFIX_TXT = ".txt";
    public static final String SUFFIX_ZIP = ".zip";
    public static final String SUFFIX_PDF = ".pdf";
    public static final String SUFFIX_CHM = ".chm";
    public static final String SUFFIX_EPUB = ".epub";

    public static final int CHOOSE_PHOTO = 666;
    public static final String FORMAT_FILE_DATE = "yyyy-MM-dd";
    /**
     * The quoted 'T' is matched as a literal letter between the date and time parts, as
     * SimpleDateFormat syntax requires.
     */
    public static final String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String FORMAT_TIME = "HH:mm";
    /**
     * The string values, not the field names, are the keys, and their case is not uniform
     * ("isByUpdateSort", "user_SEX"), so copy a value exactly when reading it elsewhere.
     */
    public static final String ISBYUPDATESORT ="isByUpdateSort";
    public static final String USER_SEX ="user_SEX";
    public static final String USER_SIGN ="user_SIGN";
    public static final String INVITE_CODE ="invite_code";
    public static final String FIRST_INSTALL ="first_install";
    public static final String FIRST_HINT_ADD_SHELF ="first_hint_add_shelf";
    public static final String FIRST_GET_SHELF_BOOKS ="first_get_shelf_books";

    public static final String BOOK_CHOOSE_SECTION_POSITION ="book_choose_section_position";
    public static final String BOOK_CHOOSE_SECTION ="book_choose_section";
    public static final String BOOK_MARK_END_POSITION ="book_mark_end_position";
    public static final String BOOK_MARK_START_POSITION ="book_mark_start_position";
    public static final String BOOK_READ_TIME ="book_read_time";
    public static final String FREE_SPEECH_TIMES ="FREE_SPEECH_TIMES";
    public static final String FREE_AD_TIMES = "FREE_AD_TIMES";
    public static final String FREE_AD_CHAPTERS = "FREE_AD_CHAPTERS";
    public static final String WATCH_VIDEO_ADS = "WATCH_VIDEO_ADS";
    public static final String WATCH_VIDEO_AD_TIME = "WATCH_VIDEO_AD_TIME";
    public static final String HINT_UPDATE_INSTALL ="hint_update_install";
    public static final String HINT_APPLY_PERMISSION ="hint_apply_permission";
    public static final String FIRST_USER ="first_user";
    public static final String USER_FIRST_USED ="user_first_used";
    public static final String ISADDDEFAULTBOOKS ="isadddefaultbooks";
    public static final String ISNIGHT ="isNight";
    public static final String USER_INFO ="user_info";
    public static final String AC_SEARCH_HISTORY ="ac_search_history";
    public static final String FLIP_STYLE ="flipStyle";
    public static final String READ_TOTAL_TIME= "read_total_time";
    public static final String READ_SAVE_TIME= "read_save_time";
    public static final String APP_INIT_TIME= "app_init_time";
    public static final String SHOW_VIDEO_AD_Y= "show_video_ad_y";
    public static final String SHOW_AD_Y= "show_ad_y";
    public static final String SHOW_AD_ALL= "show_all_ad";
    public static final String SHOW_CHAPTER_LAST= "show_chapter_last";

    /**
     * 路径
     */
    public static String PATH_DATA = FileUtils.createRootPath(AppUtils.getAppContext()) + "/cache";
    public static String PATH_COLLECT = FileUtils.createRootPath(AppUtils.getAppContext()) + "/collect";
    public static String PATH_DOWNLOAD = FileUtils.createDownloadPath(AppUtils.getAppContext()) + "/download";
    /**
     * Static fields initialize in source order, so PATH_DATA and PATH_DOWNLOAD must stay declared
     * above the paths built from them, or those would start with "null". The fields are not final,
     * so reassigning a base path later does not change paths already derived from it.
     */
    public static String PATH_TXT = PATH_DATA + "/books/";
    public static String PATH_BOOKS = PATH_DOWNLOAD + "/books/";
    public static String PATH_EPUB = PATH_DATA + "/epub";
    public static String PATH_CHM = PATH_DATA + "/chm";
    /**
     * Unlike the paths above, this uses the context's internal cache directory directly rather
     * than going through FileUtils.
     */
    public static String BASE_PATH = AppUtils.getAppContext().getCacheDir().getPath();


    /**
     * SOURCE retention means the compiler drops the annotation, so nothing can read it at runtime;
     * its nested constants stay usable as Gender.MALE and Gender.FEMALE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
        /** 男（male） */
        String MALE = "male";
        /** 女（female） */
        String FEMALE = "female";
    }

    /**
     * ApiUrl
     */
    public static final String API_BASE_URL_SOLVOFEN = "http://api.novel.example";
    public static final String API_BASE_URL_RELEASE = "http://other.novel.example";
    public static final String API_BASE_URL_DEBUG = "http://203.0.113.10:8081";

    /**
     * Picks the API host by application id; every id except com.solvofen.xiaoshuo, including unknown
     * ones, gets API_BASE_URL_RELEASE, and API_BASE_URL_DEBUG is never returned here.
     */
    public static String getBaseApiUrl() {
        // The string switch compares by equals; the two explicit non-default cases return the same
        // value as default.
        switch (BuildConfig.APPLICATION_ID) {
            case "com.solvofen.xiaoshuo":
                return API_BASE_URL_SOLVOFEN;
            case "com.xingyue.zhuishu":
                return API_BASE_URL_RELEASE;
            case "com.xiangyu.jinri":
                return API_BASE_URL_RELEASE;
            default:
                return API_BASE_URL_RELEASE;
        }
    }
    /**
     * Chooses the display name by application id the same way; an unknown id falls back to the
     * same name as the first case.
     */
    public static String getAppName() {
        switch (BuildConfig.APPLICATION_ID) {
            case "com.solvofen.xiaoshuo":
                return "拼拼免费小说";
            case "com.xingyue.zhuishu":
                return "全本免费小说";
            case "com.xiangyu.jinri":
                return "今日读书 ";
            default:
                return "拼拼免费小说";
        }
    }

    public static final String IMG_BASE_URL = "http://statics.zhuishushenqi.com";
}
