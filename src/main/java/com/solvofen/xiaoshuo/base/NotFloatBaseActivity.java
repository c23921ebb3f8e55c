package com.solvofen.xiaoshuo.base;

import android.view.View;

/**
 * BaseActivity's template for the reader screens, with hideDialog and helpers to show and hide
 * views; a view already unbound (null) is skipped.
 */
public abstract class NotFloatBaseActivity extends BaseActivity {

    public void hideDialog() {
        dismissDialog();
    }

    public void gone(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    public void visible(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
