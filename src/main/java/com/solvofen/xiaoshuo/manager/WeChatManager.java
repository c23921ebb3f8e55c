/*
 * Wraps the WeChat open SDK in one lazily created instance that picks its app id and secret from
 * the build's application id, starts WeChat login, routes WeChat callbacks and shares images or
 * web pages. init must run first, because every request goes through the IWXAPI it creates and
 * registers. Both share paths load a bitmap through Glide, or the bundled logo for a page with no
 * icon. The bitmap then reaches sendImg or sendPage, which build a message with a 150x150
 * thumbnail and send it to the scene the caller chose. Load failures and exceptions never reach
 * the caller: a failed load sends nothing, and a thrown exception only shows a toast.
 */
package com.solvofen.xiaoshuo.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvofen.xiaoshuo.BuildConfig;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.ui.welfare.bean.DailyShareBean;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatManager {
    /**
     * The holder class is first loaded on the first getInstance call, so the instance is created
     * then. The JVM's class initialisation guarantees it is built exactly once across threads.
     */
    private static class InnerHolder {
        public static final WeChatManager INSTANCE = new WeChatManager();
    }

    public static WeChatManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    private WeChatManager() {

    }

    public static final String SOLVOFEN_WECHAT_APP_ID = "YOUR_SOLVOFEN_WECHAT_APP_ID";
    public static final String SOLVOFEN_WECHAT_APP_SECRET = "YOUR_SOLVOFEN_WECHAT_APP_SECRET";

    public static final String QUANBEN_WECHAT_APP_ID = "YOUR_QUANBEN_WECHAT_APP_ID";
    public static final String QUANBEN_WECHAT_APP_SECRET = "YOUR_QUANBEN_WECHAT_APP_SECRET";

    public static final String JINRI_WECHAT_APP_ID = "YOUR_JINRI_WECHAT_APP_ID";
    public static final String JINRI_WECHAT_APP_SECRET = "YOUR_JINRI_WECHAT_APP_SECRET";

    /**
     * Chooses the id by the build's application id, and any id not listed falls back to the
     * QUANBEN value. For example, a build with "com.xiangyu.jinri" gets JINRI_WECHAT_APP_ID.
     */
    public String getWeChatAppId(){
        switch(BuildConfig.APPLICATION_ID){
            case "com.xingyue.zhuishu":
                return QUANBEN_WECHAT_APP_ID;
            case "com.solvofen.xiaoshuo":
                return SOLVOFEN_WECHAT_APP_ID;
            case "com.xiangyu.jinri":
                return JINRI_WECHAT_APP_ID;
        }
        return QUANBEN_WECHAT_APP_ID;
    }

    /**
     * Uses the same mapping as getWeChatAppId, so a new build flavour has to be added to both
     * switches to keep its id and secret paired.
     */
    public String getWeChatSecret(){
        switch(BuildConfig.APPLICATION_ID){
            case "com.xingyue.zhuishu":
                return QUANBEN_WECHAT_APP_SECRET;
            case "com.solvofen.xiaoshuo":
                return SOLVOFEN_WECHAT_APP_SECRET;
            case "com.xiangyu.jinri":
                return JINRI_WECHAT_APP_SECRET;
        }
        return QUANBEN_WECHAT_APP_SECRET;
    }

    /**
     * Stays null until init runs; sendReq and ShareWXImg check for that, while handleIntent calls
     * it directly.
     */
    private IWXAPI mApi;

    /**
     * Edge length in pixels of the square thumbnail attached to every shared message.
     */
    private static final int THUMB_SIZE = 150;

    public void init(Context context) {
        // Passing true asks the SDK to check the app signature, and the same id is then registered
        // with WeChat.
        mApi = WXAPIFactory.createWXAPI(context, getWeChatAppId(), true);
        mApi.registerApp(getWeChatAppId());

        // Registers the app with WeChat again whenever WeChat broadcasts its refresh action, so
        // registration is not limited to the single call made above.
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mApi.registerApp(getWeChatAppId());
            }
        }, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * 跳转微信发送请求微信登录
     */

    public void sendReq() {
        // With no API yet or WeChat not installed, the user only sees a toast and no login request
        // is sent.
        if (mApi != null && mApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests access to the user's profile, and the state string is
            // returned with WeChat's response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            mApi.sendReq(req);
        } else {
            Toast.makeText(ReaderApplication.getsInstance(), "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * WXEntryActivity is passed as the handler that receives WeChat's request and response
     * callbacks for this intent.
     */
    public void handleIntent(Intent intent, WXEntryActivity wxEntryActivity) {
        mApi.handleIntent(intent, wxEntryActivity);
    }

    /**
     * Does nothing at all when WeChat is missing or the bean has no URL, and gives the caller no
     * signal in either case.
     */
    public void ShareWXImg(Context mContext, DailyShareBean bean
            , final int mTargetScene) {
        if (mApi != null && mApi.isWXAppInstalled()) {
            // The callback runs after loading finishes, so this method returns before anything is
            // sent.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                Glide.with(mContext).load(bean.getUrl()).
                        asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        sendImg(mTargetScene, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Only the default failure handling runs, so a failed download shares
                        // nothing and shows no message.
                        super.onLoadFailed(e, errorDrawable);
                    }
                });

            }
        }
    }

    /**
     * Any exception becomes a "share failed" toast. The thumb is recycled after sendReq; the source
     * bitmap belongs to Glide's cache and is left to it.
     */
    private void sendImg(int mTargetScene, Bitmap bitmap) {
        try {
            // The full bitmap becomes the shared image, while the scaled copy below serves only as
            // the preview.
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // 设置缩略图
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);

            msg.thumbData = WXUtil.bmpToByteArray(thumb, false);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WXUtil.buildTransaction("img");
            req.message = msg;
            // mTargetScene picks the destination, such as a friend chat or the moments timeline,
            // as listed for ShareWXPage.
            req.scene = mTargetScene;
            mApi.sendReq(req);
            // createScaledBitmap returns the source itself when it is already 150x150; that one is
            // not recycled.
            if (thumb != bitmap)
                thumb.recycle();
        } catch (Exception e) {
            ToastUtils.showToast("分享失败");
        }
    }

    /**
     * 分享网页
     *
     * @param mContext
     * @param bean
     * @param mTargetScene 微信好友:SendMessageToWX.Req.WXSceneSession
     *                     微信朋友圈:SendMessageToWX.Req.WXSceneTimeline
     */
    public void ShareWXPage(Context mContext, DailyShareBean bean, final int mTargetScene) {
        // With no icon URL the bundled logo is decoded synchronously and sent at once; otherwise
        // the icon loads asynchronously and the page is sent from the callback.
        if (TextUtils.isEmpty(bean.getIcon())) {
            sendPage(bean, mTargetScene, BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_logo));
        } else {
            Glide.with(mContext).load(bean.getIcon()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    sendPage(bean, mTargetScene, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed icon load sends no page and does not fall back to the logo.
                    super.onLoadFailed(e, errorDrawable);
                }
            });
        }
    }

    /**
     * As in sendImg, only the thumbnail is recycled here; the source bitmap is left to its owner.
     */
    private void sendPage(DailyShareBean data, int mTargetScene, Bitmap bitmap) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            // The bean's URL is the link opened from the chat, its title becomes the card title
            // and its info becomes the description.
            webpage.webpageUrl = data.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = data.getTitle();
            msg.description = data.getInfo();

            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);

            msg.thumbData = WXUtil.bmpToByteArray(thumb, false);//封面数据

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WXUtil.buildTransaction("webpage");
            req.message = msg;
            req.scene = mTargetScene;
            mApi.sendReq(req);
            // createScaledBitmap may return the source bitmap unchanged, and recycling that one
            // would free a bitmap the caller still owns.
            if (thumb != bitmap)
                thumb.recycle();
        } catch (Exception e) {
            ToastUtils.showToast("分享失败");
        }
    }


}
