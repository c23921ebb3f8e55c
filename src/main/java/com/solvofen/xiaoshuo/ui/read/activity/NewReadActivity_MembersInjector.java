/*
 * Fills NewReadActivity's injected fields for Dagger: injectMembers first runs the base-class
 * injector for NotFloatBaseActivity, then sets mPresenter and mAdPresenter from their providers.
 * The static create method builds the injector from those same three dependencies.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.base.NotFloatBaseActivity;
import com.solvofen.xiaoshuo.ui.read.presenter.BookReadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewReadActivity_MembersInjector implements MembersInjector<NewReadActivity> {
    private final MembersInjector<NotFloatBaseActivity> supertypeInjector;
    private final Provider<BookReadPresenter> mPresenterProvider;
    private final Provider<AdsPresenter> mAdPresenterProvider;

    public NewReadActivity_MembersInjector(
            MembersInjector<NotFloatBaseActivity> supertypeInjector,
            Provider<BookReadPresenter> mPresenterProvider,
            Provider<AdsPresenter> mAdPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
        this.mAdPresenterProvider = mAdPresenterProvider;
    }

    @Override
    public void injectMembers(NewReadActivity instance) {
        // A null activity fails fast here, before the base injector or any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, so they are in place before this class's fields are
        // set; the presenters come from Provider.get, so whether each call yields a new or a
        // shared object depends on how those providers are bound.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
        instance.mAdPresenter = mAdPresenterProvider.get();
    }

    public static MembersInjector<NewReadActivity> create(
            MembersInjector<NotFloatBaseActivity> supertypeInjector,
            Provider<BookReadPresenter> mPresenterProvider,
            Provider<AdsPresenter> mAdPresenterProvider) {
        return new NewReadActivity_MembersInjector(
                supertypeInjector, mPresenterProvider, mAdPresenterProvider);
    }
}
