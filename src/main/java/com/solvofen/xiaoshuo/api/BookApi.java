package com.solvofen.xiaoshuo.api;

import com.solvofen.xiaoshuo.base.BaseResponse;
import com.solvofen.xiaoshuo.bean.BookContent;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.bean.support.ThemeColorBean;
import com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response.BookMarkItemBean;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookCaseAdsBean;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.web.bean.WebUrlBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.AwardInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyInvitationBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.IntegralDayBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.MyRecordNewHeadBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.ReadingStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.RecordDetailBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TaskStatusBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.TasksInfoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserAwardRecordBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserBindingZhifubaoBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.UserSignBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's server API (Retrofit). Each path is the method's name; parameters travel under their
 * Java names. Answers are the {code, message, data} envelope unless the return type says otherwise.
 */
public interface BookApi {

    /* ---------------- welfare: old task system ---------------- */

    @GET("getTaskList")
    Observable<BaseResponse<List<WelfareViewBean>>> getTaskList();

    @GET("getTaskState")
    Observable<BaseResponse<List<WelfareViewBean>>> getTaskState(@Query("token") String token);

    @GET("getGoldAmount")
    Observable<BaseResponse<Integer>> getGoldAmount(@Query("token") String token);

    @GET("getIntegralDay")
    Observable<BaseResponse<IntegralDayBean>> getIntegralDay(@Query("token") String token);

    @FormUrlEncoded
    @POST("setIntegralDay")
    Observable<BaseResponse<IntegralDayBean>> setIntegralDay(@Field("token") String token, @Field("key") String key,
                                                             @Field("value") String value);

    @FormUrlEncoded
    @POST("addDailySign")
    Observable<BaseResponse<SignBean>> addDailySign(@Field("token") String token);

    @FormUrlEncoded
    @POST("repairSignRecord")
    Observable<BaseResponse> repairSignRecord(@Field("token") String token, @Field("time") String time);

    @FormUrlEncoded
    @POST("setIntegralInfo")
    Observable<BaseResponse> setIntegralInfo(@Field("token") String token, @Field("type") String type,
                                             @Field("source") String source, @Field("expenseDetail") String expenseDetail,
                                             @Field("goldNum") String goldNum, @Field("usage") String usage);

    @GET("getDailyShare")
    Observable<BaseResponse<DailyShareBean>> getDailyShare(@Query("id") String id);

    @GET("getSignAwards")
    Observable<BaseResponse<AwardInfoBean>> getSignAwards(@Query("token") String token);

    @GET("getSignRecord")
    Observable<BaseResponse<List<UserSignBean>>> getSignRecord(@Query("token") String token);

    @GET("getIntegralInfo")
    Observable<BaseResponse<List<RecordDetailBean>>> getIntegralInfo(@Query("token") String token, @Query("time") String time);

    @GET("getMyrecordHead")
    Observable<BaseResponse<MyRecordNewHeadBean>> getMyrecordHead(@Query("token") String token);

    /* ---------------- withdrawal, invitations ---------------- */

    @GET("showUserBinding")
    Observable<BaseResponse<List<UserBindingZhifubaoBean>>> showUserBinding(@Query("token") String token);

    @FormUrlEncoded
    @POST("submitExchangeBonus")
    Observable<BaseResponse> submitExchangeBonus(@Field("token") String token, @Field("json") String json);

    /** Binds (or rebinds) the user's Alipay account. */
    @FormUrlEncoded
    @POST("bindingZhifubao")
    Observable<BaseResponse> bindingZhifubao(@Field("token") String token, @Field("phone") String phone);

    @GET("getUserAward")
    Observable<BaseResponse<UserAwardBean>> getUserAward(@Query("token") String token, @Query("type") int type);

    /** Coin (type 1) or cash (type 2) ledger of the user, page by page from 1. */
    @GET("getAwardRecords")
    Observable<BaseResponse<List<UserAwardRecordBean>>> getAwardRecords(@Query("token") String token, @Query("type") int type,
                                                                      @Query("page") int page);

    @GET("getInvitationUrl")
    Observable<BaseResponse<DailyShareBean>> getInvitationUrl(@Query("token") String token, @Query("code") String code);

    @GET("getInvitationInfo")
    Observable<BaseResponse<DailyInvitationBean>> getInvitationInfo(@Query("token") String token);

    @FormUrlEncoded
    @POST("bindingInvitationCode")
    Observable<BaseResponse> bindingInvitationCode(@Field("token") String token, @Field("code") String code);

    /* ---------------- welfare: new task system ---------------- */

    @GET("getTaskInfos")
    Observable<BaseResponse<List<TasksInfoBean>>> getTaskInfos();

    @GET("getUserTasks")
    Observable<BaseResponse<List<TaskStatusBean>>> getUserTasks(@Query("token") String token, @Query("daily") boolean daily);

    @FormUrlEncoded
    @POST("reportTask")
    Observable<BaseResponse> reportTask(@Field("token") String token, @Field("taskId") int taskId);

    @FormUrlEncoded
    @POST("getTaskAward")
    Observable<BaseResponse> getTaskAward(@Field("token") String token, @Field("taskId") int taskId);

    @FormUrlEncoded
    @POST("dailySign")
    Observable<BaseResponse> dailySign(@Field("token") String token);

    @FormUrlEncoded
    @POST("repairSign")
    Observable<BaseResponse> repairSign(@Field("token") String token, @Field("signDate") String signDate);

    /** Bare bean, no envelope. */
    @GET("getSignState")
    Observable<SignStateBean> getSignState(@Query("token") String token);

    /** Bare bean, no envelope. */
    @GET("getReadingState")
    Observable<ReadingStateBean> getReadingState(@Query("token") String token);

    /* ---------------- user, app ---------------- */

    @GET("getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Query("token") String token);

    @GET("getVersion")
    Observable<BaseResponse<AppVersionBean>> getVersion(@Query("version") String version, @Query("packageName") String packageName);

    @GET("getReadTime")
    Observable<BaseResponse<Integer>> getReadTime(@Query("token") String token);

    /** Registers this device (guest account; inviteCode may be null) and answers its user with a token. */
    @FormUrlEncoded
    @POST("registerDevice")
    Observable<BaseResponse<UserInfo>> registerDevice(@Field("deviceId") String deviceId, @Field("channel") String channel,
                                                      @Field("inviteCode") String inviteCode);

    /** Logs in by phone and password; an unknown phone is registered with that password. */
    @FormUrlEncoded
    @POST("phoneLogin")
    Observable<BaseResponse<UserInfo>> phoneLogin(@Field("phone") String phone, @Field("password") String password);

    /** Logs in with a WeChat authorisation code. */
    @FormUrlEncoded
    @POST("wechatLogin")
    Observable<BaseResponse<UserInfo>> wechatLogin(@Field("code") String code);

    /** The ad settings as the flat map AdsPresenter hands to refreshAdsOperation. */
    @GET("getAdsOperation")
    Observable<BaseResponse<Map<String, String>>> getAdsOperation();

    /** Records an ad event (slot id, AdType, AdAction, AdDownloadStatus names). */
    @FormUrlEncoded
    @POST("postAdsRecord")
    Observable<BaseResponse> postAdsRecord(@Field("token") String token, @Field("posId") String posId, @Field("type") String type,
                                           @Field("action") String action, @Field("status") String status);

    /** One analytics report; the fields that do not apply to the action are left out (null). */
    @FormUrlEncoded
    @POST("reportAction")
    Observable<BaseResponse> reportAction(@Field("uid") String uid, @Field("deviceUuid") String deviceUuid,
                                          @Field("currentUuid") String currentUuid, @Field("action") String action,
                                          @Field("process") String process, @Field("describe") String describe,
                                          @Field("adPos") String adPos, @Field("chaptId") String chaptId,
                                          @Field("code") Integer code);

    /** The addresses of a web page (agreement, privacy, help...) per app flavour, by page type. */
    @GET("getAgreement")
    Observable<BaseResponse<WebUrlBean>> getAgreement(@Query("type") int type);

    /* ---------------- shelf ---------------- */

    /** The user's shelf. */
    @GET("getBookShelf")
    Observable<BaseResponse<List<UserBookRecommendBean>>> getBookShelf(@Query("token") String token);

    /** Puts a book on the user's shelf. */
    @FormUrlEncoded
    @POST("addBookShelf")
    Observable<BaseResponse> addBookShelf(@Field("token") String token, @Field("bookId") String bookId);

    /** Takes books off the user's shelf; bookIds is comma-separated. */
    @FormUrlEncoded
    @POST("deleteBookShelf")
    Observable<BaseResponse> deleteBookShelf(@Field("token") String token, @Field("bookIds") String bookIds);

    /** The ad pictures shown on the shelf. */
    @GET("getBookCaseAds")
    Observable<BaseResponse<List<BookCaseAdsBean>>> getBookCaseAds();

    /* ---------------- reader ---------------- */

    /** A book's detail. */
    @GET("getBookDetail")
    Observable<BaseResponse<BookDetailBean>> getBookDetail(@Query("bookId") String bookId);

    /** Table of contents: the server's own for a null sourceId, else that third-party source's. */
    @GET("getBookMixAToc")
    Observable<BookMixAToc> getBookMixAToc(@Query("bookId") String bookId, @Query("sourceId") String sourceId);

    /** Bare bean {data: chapter text} of a server-source chapter. */
    @GET("goBookContent")
    Observable<BookContent> goBookContent(@Query("chapterOrder") String chapterOrder);

    /** The third-party sources of a book. */
    @GET("getBookSource")
    Observable<BaseResponse<List<BookSourceBean>>> getBookSource(@Query("bookId") String bookId);

    /** The user's bookmarks in a book. */
    @GET("getBookMarks")
    Observable<BaseResponse<List<BookMarkItemBean>>> getBookMarks(@Query("token") String token, @Query("bookId") String bookId);

    /** Adds a bookmark: start = chapter index, end = page index. */
    @FormUrlEncoded
    @POST("addBookMark")
    Observable<BaseResponse> addBookMark(@Field("token") String token, @Field("bookId") String bookId,
                                         @Field("chapterOrder") String chapterOrder, @Field("title") String title,
                                         @Field("content") String content, @Field("type") String type,
                                         @Field("start") int start, @Field("end") int end);

    /** Deletes a bookmark by its id. */
    @FormUrlEncoded
    @POST("deleteBookMark")
    Observable<BaseResponse> deleteBookMark(@Field("token") String token, @Field("id") String id);

    /** Records which source the user reads a book from. */
    @FormUrlEncoded
    @POST("modifyReadingRecord")
    Observable<BaseResponse> modifyReadingRecord(@Field("token") String token, @Field("bookId") String bookId,
                                                 @Field("defaultSource") boolean defaultSource, @Field("site") String site,
                                                 @Field("sourceId") String sourceId);

    /** Claims the reading reward at the given position (coins, once per reward period). */
    @FormUrlEncoded
    @POST("reportReading")
    Observable<BaseResponse> reportReading(@Field("token") String token, @Field("bookId") String bookId,
                                           @Field("chapter") String chapter, @Field("chapterOrder") String chapterOrder,
                                           @Field("chapterPos") int chapterPos, @Field("pagePos") int pagePos,
                                           @Field("readNum") String readNum);

    /** Adds reading minutes at the given position to the user's reading time. */
    @FormUrlEncoded
    @POST("recordReading")
    Observable<BaseResponse> recordReading(@Field("token") String token, @Field("bookId") String bookId,
                                           @Field("chapter") String chapter, @Field("chapterOrder") String chapterOrder,
                                           @Field("chapterPos") int chapterPos, @Field("pagePos") int pagePos,
                                           @Field("readNum") String readNum, @Field("minutes") int minutes);

    /** The reader's page themes. */
    @GET("getReaderTheme")
    Observable<BaseResponse<List<ThemeColorBean>>> getReaderTheme();
}
