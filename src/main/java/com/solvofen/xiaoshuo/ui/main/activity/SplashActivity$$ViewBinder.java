/*
 * Wires the four views of the splash layout into SplashActivity's fields and clears them again;
 * bind has to run after the layout is set, and unbind drops the references when the screen is
 * destroyed.
 */
package com.solvofen.xiaoshuo.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvofen.xiaoshuo.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a null field, and the quoted description names the field in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.splash_container, "field 'container'");
        target.container = finder.castView(view, R.id.splash_container, "field 'container'");
        view = finder.findRequiredView(source, R.id.skip_view, "field 'skipView'");
        target.skipView = finder.castView(view, R.id.skip_view, "field 'skipView'");
        view = finder.findRequiredView(source, R.id.splash_holder, "field 'splashHolder'");
        target.splashHolder = finder.castView(view, R.id.splash_holder, "field 'splashHolder'");
        view = finder.findRequiredView(source, R.id.app_logo, "field 'appLogo'");
        target.appLogo = finder.castView(view, R.id.app_logo, "field 'appLogo'");
    }

    @Override public void unbind(T target) {
        target.container = null;
        target.skipView = null;
        target.splashHolder = null;
        target.appLogo = null;
    }
}
