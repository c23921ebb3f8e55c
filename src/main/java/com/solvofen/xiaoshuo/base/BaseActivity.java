/*
 * onCreate runs in a fixed order. It sets the layout, binds the ButterKnife views, and lets the
 * subclass take its dependencies from the application's component. It then sets up the toolbar if
 * the layout has one, and calls initDatas and configViews. Subclasses can therefore rely on bound
 * views and injected fields in initToolBar, initDatas and configViews. The loading dialog is built
 * on first use and dismissed again in onDestroy.
 */
package com.solvofen.xiaoshuo.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Activity template: layout, view binding, injection, the common toolbar, then initDatas and
 * configViews; also the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Toolbar mCommonToolbar;
    protected TextView mCenterToolbarTitle;
    protected String TAG = getClass().getSimpleName();
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before ButterKnife.bind and the findViewById calls, which search this content
        // view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Injection precedes initDatas, so injected presenters are ready there. This needs
        // ReaderApplication.onCreate to have built the component already.
        setupActivityComponent(ReaderApplication.getsInstance().getAppComponent());
        mCommonToolbar = findViewById(R.id.common_toolbar);
        mCenterToolbarTitle = findViewById(R.id.tv_center_toolbar_title);
        // Layouts without common_toolbar get no action bar set up. mCenterToolbarTitle is looked
        // up separately and is null when its layout lacks it.
        if (mCommonToolbar != null) {
            // Before setSupportActionBar, so a title the subclass clears stays cleared.
            initToolBar();
            setSupportActionBar(mCommonToolbar);
        }
        initDatas();
        configViews();
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int getLayoutId();

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();

    /**
     * The toolbar's navigation icon goes back the way the back key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        ButterKnife.unbind(this);
        // A dialog that is still showing is closed while its activity is being destroyed.
        dismissDialog();
    }

    public void showDialog() {
        // The dialog is created on the first call and reused, so repeated calls show the same
        // dialog.
        if (mDialog == null) {
            mDialog = createLoadingDialog(this);
        }
        mDialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * A small dialog with a spinner and "加载中...".
     */
    static Dialog createLoadingDialog(Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels, with the cast truncating: density 3 gives 48, and density
        // 2.625 gives 42.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        // Outside taps do not close it. The back key still can, since cancelable keeps the
        // dialog's default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
