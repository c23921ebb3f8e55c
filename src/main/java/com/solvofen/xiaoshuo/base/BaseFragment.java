/*
 * Fixes one setup order for screen fragments. onAttach keeps the host activity as both activity
 * and mContext, and onCreateView inflates the subclass layout. onViewCreated binds the views,
 * injects from the application component, then runs attachView, initDatas and configViews in that
 * order, so each later hook can use the bound views and injected members. onDestroyView undoes the
 * binding and closes the loading dialog, which is made on first use and then reused.
 */
package com.solvofen.xiaoshuo.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Fragment template: layout, view binding, injection, attachView, then initDatas and configViews;
 * also a loading dialog of its own.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected FragmentActivity activity;
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    private Dialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before injection and the hooks, so attachView, initDatas and configViews
        // already see the bound views.
        ButterKnife.bind(this, view);
        setupActivityComponent(ReaderApplication.getsInstance().getAppComponent());
        attachView();
        initDatas();
        configViews();
    }

    public abstract int getLayoutResId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void attachView();

    public abstract void initDatas();

    public abstract void configViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed views, and dismissing keeps the dialog
        // from outliving them.
        ButterKnife.unbind(this);
        dismissDialog();
    }

    public void showDialog() {
        // The dialog is made on the first call and reused after, so repeated calls show the same
        // dialog.
        if (mDialog == null) {
            mDialog = BaseActivity.createLoadingDialog(mContext);
        }
        mDialog.show();
    }

    public void dismissDialog() {
        // With no dialog made yet, or none showing, this does nothing, so onDestroyView can call
        // it every time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
