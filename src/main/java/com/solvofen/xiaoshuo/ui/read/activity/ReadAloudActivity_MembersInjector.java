/*
 * Fills ReadAloudActivity's injected fields for Dagger: injectMembers injects the
 * NotFloatBaseActivity fields through the supertype injector, then sets mPresenter from its
 * provider, and create is a static factory for the constructor.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import com.solvofen.xiaoshuo.base.NotFloatBaseActivity;
import com.solvofen.xiaoshuo.ui.read.presenter.ReadAloudPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadAloudActivity_MembersInjector implements MembersInjector<ReadAloudActivity> {
    private final MembersInjector<NotFloatBaseActivity> supertypeInjector;
    private final Provider<ReadAloudPresenter> mPresenterProvider;

    public ReadAloudActivity_MembersInjector(
            MembersInjector<NotFloatBaseActivity> supertypeInjector,
            Provider<ReadAloudPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ReadAloudActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs before the mPresenter assignment so the base fields are set first; a null instance
        // never gets here because of the check above.
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<ReadAloudActivity> create(
            MembersInjector<NotFloatBaseActivity> supertypeInjector,
            Provider<ReadAloudPresenter> mPresenterProvider) {
        return new ReadAloudActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
