/*
 * Holds the configuration key names, ad slot IDs and timing values for ads, and picks slot IDs for
 * the running build. Each getter switches on BuildConfig.APPLICATION_ID, which is fixed for a
 * build, so it returns the same ID for the whole process. Three package names map to the QUANBEN,
 * SOLVOFEN and JINRI constants. Any other package falls back to a default: QUANBEN in most
 * getters, and SOLVOFEN in getGDT_LiuAdId and getCSReadBannerID. GDT and CSJ IDs are chosen by
 * separate getters that do not consult each other.
 */
package com.solvofen.xiaoshuo.constant;

import com.solvofen.xiaoshuo.BuildConfig;

public class ADConstants {

    /**
     * This field is final, so its value is inlined into callers at compile time.
     */
    public static final String AD_LOG = "ad_log";

    /**
     * These key names are static but not final, so they are not compile-time constants. Callers
     * read the current field value at run time, and any code that reassigns one changes it for
     * every later reader.
     */
    public static String AD_SPLASH_SWITCH = "ad_splash_switch";
    public static String AD_SPLASH_TIME = "ad_splash_time";
    public static String AD_SPLASH_SOURCE = "ad_splash_source";
    public static String AD_LIU_SWITCH = "ad_liu_switch";
    public static String AD_LIU_SOURCE = "ad_liu_source";
    public static String AD_LIU_TYPE = "ad_liu_type";
    public static String AD_LIU_INDEX = "ad_liu_index";

    /**
     * 最后章节切屏广告开关
     */
    public static String AD_LIU_LAST_SWITCH = "ad_liu_last_switch";

    public static String AD_VIDEO_SWITCH = "ad_video_switch";

    /**
     * 语音视频
     */
    public static String AD_SPEECH_VIDEO_SWITCH = "ad_speech_video_switch";

    /**
     * 视频红包
     */
    public static String AD_VIDEO_RED_PACKET_SWITCH = "ad_video_red_packet_switch";


    public static String AD_BANNER_SWITCH = "ad_banner_switch";

    /**
     * 详情页广告
     */
    public static String AD_BOOK_DETAIL = "ad_book_detail";

    /**
     * 查询结果页广告
     */
    public static String AD_SEARCH_RESULT = "ad_search_result";

    /**
     * 分类列表广告
     */
    public static String AD_CLASSIFY_LIST = "ad_classify_list";

    public static String RECORD_AD_SPLASH_SOURCE = "record_ad_splash_source";

    /**
     * 广点通全本appid
     */
    public static final String GDT_QUANBEN_APP_ID = "YOUR_GDT_QUANBEN_APP_ID";

    /**
     * 小说
     */
    public static final String GDT_SOLVOFEN_APP_ID = "YOUR_GDT_SOLVOFEN_APP_ID";


    /**
     * 金日appid
     */
    public static final String GDT_JINRI_APP_ID = "YOUR_GDT_JINRI_APP_ID";

    /**
     * 全本开屏ID
     */
    public static final String GDT_QUANBEN_SPLASH_POS_ID = "9010328848865376";

    /**
     * 小说开屏ID
     */
    public static final String GDT_SOLVOFEN_SPLASH_POS_ID = "1070760180287311";

    public static final String GDT_SWITCH_SPLASH_POSID = "1090129838865345";

    public static final String GDT_JINRI_SPLASH_POS_ID = "3040264130192487";

    /**
     * 全本原生广告id
     */
    public static final String GDT_QUANBEN_NATIVE_AD_ID = "2080275077211875";

    /**
     * 小说原生广告id
     */
    public static final String GDT_SOLVOFEN_NATIVE_AD_ID = "8090079099619639";

    /**
     * 金日原生广告ID
     */
    public static final String GDT_JINRI_NATIVE_AD_ID = "4040277049918760";

    /**
     * QB横幅广告id
     */
    public static final String GDT_QUANBEN_BANNER_AD_ID = "9050278069810721";

    /**
     * 小说横幅广告id
     */
    public static final String GDT_SOLVOFEN_BANNER_AD_ID = "7090272069119722";

    /**
     * 金日横幅广告ID
     */
    public static final String GDT_JINRI_BANNER_AD_ID = "3090178019618793";

    /**
     * 全本穿山甲appid
     */
    public static final String CSJ_QUANBEN_APP_ID = "YOUR_CSJ_QUANBEN_APP_ID";

    /**
     * 小说穿山甲appid
     */
    public static final String CSJ_SOLVOFEN_APP_ID = "YOUR_CSJ_SOLVOFEN_APP_ID";

    /**
     * 金日穿山甲appid
     */
    public static final String CSJ_JINRI_APP_ID = "YOUR_CSJ_JINRI_APP_ID";

    /**
     * 全本开屏广告id
     */
    public static final String CSJ_QUANBEN_SPLASH_ID = "801330150";

    public static final String CSJ_SOLVOFEN_SPLASH_ID = "818503851";

    public static final String CSJ_JINRI_SPLASH_ID = "818504156";

    /**
     * 全本视频广告id
     */
    public static final String CSJ_QUANBEN_VIDEO_ID = "901330904";

    public static final String CSJ_SOLVOFEN_VIDEO_ID = "918503101";
    public static final String CSJ_SOLVOFEN_VIDEO_LISTEN_ID = "918503238";
    public static final String CSJ_SOLVOFEN_VIDEO_HONGBAO_ID = "918503461";
    public static final String CSJ_SOLVOFEN_VIDEO_DOWNLOAD_ID = "918503455";

    public static final String CSJ_JINRI_VIDEO_ID = "918504180";

    /**
     * 全本插屏广告id
     */
    public static final String CSJ_QUANBEN_LIU_ID = "901330581";

    public static final String CSJ_SOLVOFEN_LIU_ID = "918503729";
    public static final String CSJ_SOLVOFEN_LIU_2_ID = "918503653";
    public static final String CSJ_SOLVOFEN_LIU_LAST_ID = "918503541";
    public static final String CSJ_SOLVOFEN_LIU_TEMPEATE_ID = "918503071";


    public static final String CSJ_SOLVOFEN_LIU_TEMPEATE_NOT_ID = "918503990";

    public static final String CSJ_JINRI_LIU_ID = "918504024";

    /**
     * 全本banner广告id
     */
    public static final String CSJ_QUANBEN_BANNER_ID = "901330048";

    public static final String CSJ_SOLVOFEN_BANNER_ID = "918503722";

    public static final String CSJ_JINRI_BANNER_ID = "918504670";


    /*******************************************
     * 以下是广点通广告位
     ************************************************/
    /**
     * 插屏渲染广告位
     */
    public static final String GDT_SOLVOFEN_LIU_RENDER_POS_ID = "3030299417935943";

    /**
     * 阅读页轮播图
     */
    public static final String GDT_SOLVOFEN_READPAGE_POS_ID = "7000195073115740";

    /**
     * 阅读页最后一页轮播图
     */
    public static final String GDT_SOLVOFEN_READPAGE_LAST_POS_ID = "2050396176198241";

    /**
     * 最后一章切屏广告
     */
    public static final String GDT_SOLVOFEN_LIU_CHAPTER_LAST_POS_ID = "4000693438969886";

    /**
     * 阅读页全本底部轮播图
     */
    public static final String GDT_QUANBEN_READPAGE_POS_ID = "6070929898462318";

    /**
     * 搜索结果信息流广告id
     */
    public static final String GDT_SOLVOFEN_SEARCH_RESULT_POS_ID = "6000188333698874";

    /**
     * 书籍详情信息流广告id
     */
    public static final String GDT_QUANBEN_BOOKDETAIL_POS_ID = "1000228848069397";

    /**
     * 详情页+分类广告
     */
    public static final String GDT_SOLVOFEN_CLASSIFY_POS_ID = "8000580303990878";

    /**
     * 全本横幅广告位
     */
    public static final String GDT_QUANBEN_BANNER_POS_ID = "7060628900224505";


    //开屏广告切换间隔
    public static final int SWITCH_SPLASH_AD_GAPTIME = 240 * 1000;

    /**
     * 60 * 1000 = 60,000. The gap time above, 240 * 1000 = 240,000, is four of these units, and
     * both fit easily in an int.
     */
    public static final int SWITCH_SPLASH_AD_MINUTE = 60 * 1000;

    //阅读页广告开始计数的章节
    public final static int READ_PAGE_AD = 10;

    //阅读页视频广告开始计数的章节
    public final static int READ_PAGE_AD_VIDEO = 10;

    //重启
    public static final int RESTART_APP_GAPTIME = 300 * 60 * 1000;

    /**
     * Returns the GDT app ID for this build. A String switch compares with equals, so a case
     * matches only the exact, case-sensitive package. Every case returns, so there is no
     * fall-through.
     */
    public static String getAppID() {
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本appid
                return GDT_QUANBEN_APP_ID;

            case "com.solvofen.xiaoshuo":
                //小说appid
                return GDT_SOLVOFEN_APP_ID;

            case "com.xiangyu.jinri":
                //金日appid
                return GDT_JINRI_APP_ID;

        }
        // Reached for any package not listed above, including an application ID with any suffix
        // added, which then uses the QUANBEN app ID.
        return GDT_QUANBEN_APP_ID;
    }

    /**
     * Same per-package mapping and QUANBEN fallback as getAppID, applied to the GDT native ad IDs.
     */
    public static String getGDT_NativeAdId() {

        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本原生广告id
                return GDT_QUANBEN_NATIVE_AD_ID;

            case "com.solvofen.xiaoshuo":
                //小说原生广告id
                return GDT_SOLVOFEN_NATIVE_AD_ID;

            case "com.xiangyu.jinri":
                //金日原生广告id
                return GDT_JINRI_NATIVE_AD_ID;
        }
        return GDT_QUANBEN_NATIVE_AD_ID;
    }

    /**
     * Returns the *_BANNER_AD_ID constants. GDT_QUANBEN_BANNER_POS_ID, defined above, is not among
     * the values chosen here.
     */
    public static String getGDT_BannerAdId() {

        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本横幅广告id
                return GDT_QUANBEN_BANNER_AD_ID;

            case "com.solvofen.xiaoshuo":
                //小说横幅广告id
                return GDT_SOLVOFEN_BANNER_AD_ID;

            case "com.xiangyu.jinri":
                //金日横幅广告id
                return GDT_JINRI_BANNER_AD_ID;
        }
        return GDT_QUANBEN_BANNER_AD_ID;
    }

    /**
     * Chooses among the GDT splash position IDs only. The CSJ splash slot comes from
     * getCSJSplashID, so the two networks' splash IDs are selected separately.
     */
    public static String getSplashID() {

        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本开屏广告位
                return GDT_QUANBEN_SPLASH_POS_ID;

            case "com.solvofen.xiaoshuo":
                //小说开屏广告
                return GDT_SOLVOFEN_SPLASH_POS_ID;

            case "com.xiangyu.jinri":
                //金日开屏广告
                return GDT_JINRI_SPLASH_POS_ID;
        }
        return GDT_QUANBEN_SPLASH_POS_ID;
    }

    /**
     * 切屏/轮播图需要的posid
     */
    public static String getGDT_LiuAdId() {

        // Only QUANBEN and SOLVOFEN read-page IDs are defined. com.xiangyu.jinri and unknown
        // packages both get the SOLVOFEN one.
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本轮播 图广告位
                return GDT_QUANBEN_READPAGE_POS_ID;

            case "com.solvofen.xiaoshuo":
                //小说轮播图
                return GDT_SOLVOFEN_READPAGE_POS_ID;

            case "com.xiangyu.jinri":
                //小说轮播图
                return GDT_SOLVOFEN_READPAGE_POS_ID;
        }
        return GDT_SOLVOFEN_READPAGE_POS_ID;
    }


    /**
     * Uses the same mapping and QUANBEN fallback as getAppID but returns the CSJ app ID, so each
     * build gets one app ID per network.
     */
    public static String getCSJAppID() {
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本穿山甲appid
                return CSJ_QUANBEN_APP_ID;

            case "com.solvofen.xiaoshuo":
                //小说穿山甲appid
                return CSJ_SOLVOFEN_APP_ID;

            case "com.xiangyu.jinri":
                //金日穿山甲appid
                return CSJ_JINRI_APP_ID;
        }
        return CSJ_QUANBEN_APP_ID;
    }

    /**
     * Returns the main CSJ interstitial ID only. The other SOLVOFEN LIU variants are never chosen by
     * this switch.
     */
    public static String getCSJLliuID() {
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本插屏广告id
                return CSJ_QUANBEN_LIU_ID;

            case "com.solvofen.xiaoshuo":
                //小说插屏广告id
                return CSJ_SOLVOFEN_LIU_ID;

            case "com.xiangyu.jinri":
                //金日插屏广告id
                return CSJ_JINRI_LIU_ID;
        }
        // Unlisted packages fall back to QUANBEN here, unlike getGDT_LiuAdId, which falls back to
        // SOLVOFEN.
        return CSJ_QUANBEN_LIU_ID;
    }

    /**
     * Returns the general CSJ video ID. The SOLVOFEN listen, red-packet and download video IDs are
     * not selected here.
     */
    public static String getCSJVideoID() {

        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本视频广告id
                return CSJ_QUANBEN_VIDEO_ID;

            case "com.solvofen.xiaoshuo":
                //小说视频广告id
                return CSJ_SOLVOFEN_VIDEO_ID;

            case "com.xiangyu.jinri":
                //金日视频广告id
                return CSJ_JINRI_VIDEO_ID;
        }
        return CSJ_QUANBEN_VIDEO_ID;
    }

    /**
     * 获得穿山甲开屏广告id
     */
    public static String getCSJSplashID() {
        // Mirrors getSplashID case for case, fallback included, so a build's GDT and CSJ splash
        // IDs always come from the same package's set.
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本开屏位id
                return CSJ_QUANBEN_SPLASH_ID;

            case "com.solvofen.xiaoshuo":
                //小说开屏广告id
                return CSJ_SOLVOFEN_SPLASH_ID;

            case "com.xiangyu.jinri":
                //金日开屏广告id
                return CSJ_JINRI_SPLASH_ID;
        }
        return CSJ_QUANBEN_SPLASH_ID;
    }

    /**
     * A mutable, process-wide value that starts at 0. Any reader sees 0 until some code assigns
     * it, and all readers share the one value.
     */
    public static int READ_BOTTOM_BANNER_HEIGHT = 0;


    public static final long FREE_AD_MINUTE_TIME = 60;

    /**
     * 60 * 60 = 3600, that is, sixty FREE_AD_MINUTE_TIME units. Both are long compile-time
     * constants, so the product is folded by the compiler and inlined into callers.
     */
    public static final long FREE_AD_HOUR_TIMES = 60 * FREE_AD_MINUTE_TIME;

    public static final long FREE_AD_FIVE_CHAPTERS = 5;


    /**
     * Unlike the other getters, an unknown package falls back to the SOLVOFEN banner ID rather than
     * the QUANBEN one.
     */
    public static String getCSReadBannerID() {
        switch (BuildConfig.APPLICATION_ID) {
            case "com.xingyue.zhuishu":
                //全本banner广告id
                return CSJ_QUANBEN_BANNER_ID;

            case "com.solvofen.xiaoshuo":
                //小说banner广告id
                return CSJ_SOLVOFEN_BANNER_ID;

            case "com.xiangyu.jinri":
                //金日banner广告id
                return CSJ_JINRI_BANNER_ID;
        }
        return CSJ_SOLVOFEN_BANNER_ID;
    }
}
