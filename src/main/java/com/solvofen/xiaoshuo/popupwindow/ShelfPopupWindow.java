/*
 * Shows a four-item shelf menu that wraps its content and closes on an outside touch. Manage posts
 * an EventBus event, location is handed to an optional listener, cache opens the download centre,
 * and bookmarks opens the bookmark list for a logged-in user or the login screen otherwise. Any
 * tap on one of the four items dismisses the window.
 */
package com.solvofen.xiaoshuo.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.download.activity.DownloadCenterActivity;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.bookmark.activity.BookMarksActivity;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class ShelfPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used both to inflate the layout and to start each activity the menu opens.
     */
    private Context mContext;

    private TextView mTvShelf;
    private TextView mTvLocation;
    private TextView mTvCache;
    private TextView mTvBookMark;


    public ShelfPopupWindow(Context mContext) {
        this.mContext = mContext;
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets an outside touch dismiss the window on older platform
        // versions without drawing anything behind the layout.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部消失
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_shelf_layout, null, false);

        this.setContentView(contentView);
        initView(contentView);
        initListener();
    }

    private void initView(View view) {
        mTvShelf = view.findViewById(R.id.layout_menu_tv_shelf);
        mTvLocation = view.findViewById(R.id.layout_menu_tv_location);
        mTvCache = view.findViewById(R.id.layout_menu_tv_cache);
        mTvBookMark = view.findViewById(R.id.layout_menu_tv_book_mark);
    }

    private void initListener() {
        mTvShelf.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvCache.setOnClickListener(this);
        mTvBookMark.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_menu_tv_shelf:
                // Nothing is opened here; the event with its null payload goes to the default bus,
                // and a subscriber there switches to the manager view.
                EventBus.getDefault().post(new BaseEvent<>(Event.TAB_BOOK_MANAGER_TO_SHOW, null));
                break;
            case R.id.layout_menu_tv_location:
                if (mListener != null) {
                    mListener.checkoutLocation();
                }
                break;
            case R.id.layout_menu_tv_cache:
                mContext.startActivity(new Intent(mContext, DownloadCenterActivity.class));
                break;
            case R.id.layout_menu_tv_book_mark:
                // Login state is read again on each tap, so a user who logs in elsewhere goes
                // straight to bookmarks the next time the menu is used.
                if (UserManager.getInstance().isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, BookMarksActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
        // Runs after every branch, so the window closes even when the location tap has no listener
        // to call.
        this.dismiss();
    }

    public interface OnPopClickListener {
        void checkoutLocation();
    }

    /**
     * Optional: while it is null, the location entry only dismisses the window.
     */
    private OnPopClickListener mListener;

    public void setOnclickListerner(OnPopClickListener listener) {
        this.mListener = listener;
    }

}
