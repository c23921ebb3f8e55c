/*
 * Base for placeholder fragments: a subclass names one string resource, and the fragment inflates
 * the shared layout and writes that string into its tv_page_title view.
 */
package com.solvofen.xiaoshuo.ui.bookstack.fragment;

import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.component.AppComponent;

/**
 * A page that shows only its title.
 */
public abstract class TitlePageFragment extends BaseFragment {

    protected abstract int getTitleResId();

    @Override
    public int getLayoutResId() {
        return R.layout.fg_title_page_layout;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * No presenter, so there is nothing to attach.
     */
    @Override
    public void attachView() {
    }

    /**
     * Uses getView(), so it must run once the fragment's view exists; before that getView() is
     * null and the cast line throws.
     */
    @Override
    public void initDatas() {
        ((TextView) getView().findViewById(R.id.tv_page_title)).setText(getTitleResId());
    }

    @Override
    public void configViews() {
    }
}
