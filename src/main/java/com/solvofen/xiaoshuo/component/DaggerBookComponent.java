/*
 * Turns an AppComponent into members injection for the reader and web screens. initialize wraps
 * the two API getters as providers, builds presenter factories on them, and wraps those in one
 * members injector per screen. Each inject call then fills that screen's fields and hands the same
 * screen back. No presenter provider here is wrapped in DoubleCheck, so each injection gets new
 * presenter objects, while the APIs stay the ones the AppComponent holds.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter_Factory;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.api.BookApi2;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.read.activity.ReadAloudActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadAloudActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.read.presenter.BookReadPresenter;
import com.solvofen.xiaoshuo.ui.read.presenter.BookReadPresenter_Factory;
import com.solvofen.xiaoshuo.ui.read.presenter.ReadAloudPresenter;
import com.solvofen.xiaoshuo.ui.read.presenter.ReadAloudPresenter_Factory;
import com.solvofen.xiaoshuo.ui.web.activity.TaskWebActivity;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity;
import com.solvofen.xiaoshuo.ui.web.activity.WebActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.web.presenter.WebPresenter;
import com.solvofen.xiaoshuo.ui.web.presenter.WebPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * BookComponent written by hand in the form Dagger generates: the reader and web screens, with
 * their presenters made from the AppComponent's APIs.
 */
public final class DaggerBookComponent implements BookComponent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<BookApi2> getReaderApi2Provider;

  private MembersInjector<WebActivity> webActivityMembersInjector;

  private MembersInjector<NewReadActivity> newReadActivityMembersInjector;

  private MembersInjector<ReadAloudActivity> readAloudActivityMembersInjector;

  private DaggerBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // The lambda asks appComponent again on every get instead of keeping a copy. If the component
    // returns null, it throws a NullPointerException with this message.
    this.getReaderApiProvider = () -> Preconditions.checkNotNull(appComponent.getReaderApi(),
        "Cannot return null from a non-@Nullable component method");
    this.getReaderApi2Provider = () -> Preconditions.checkNotNull(appComponent.getReaderApi2(),
        "Cannot return null from a non-@Nullable component method");
    // In this component, only NewReadActivity's injector uses this provider.
    Provider<AdsPresenter> adsPresenterProvider =
        AdsPresenter_Factory.create(MembersInjectors.<AdsPresenter>noOp(), getReaderApiProvider);
    Provider<WebPresenter> webPresenterProvider =
        WebPresenter_Factory.create(MembersInjectors.<WebPresenter>noOp(), getReaderApiProvider);
    // BookReadPresenter alone takes both APIs, BookApi first and BookApi2 second.
    Provider<BookReadPresenter> bookReadPresenterProvider = BookReadPresenter_Factory.create(
        MembersInjectors.<BookReadPresenter>noOp(), getReaderApiProvider, getReaderApi2Provider);
    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(MembersInjectors.noOp(), webPresenterProvider);
    // NewReadActivity gets two presenters: the reading one and the ads one.
    this.newReadActivityMembersInjector = NewReadActivity_MembersInjector.create(
        MembersInjectors.noOp(), bookReadPresenterProvider, adsPresenterProvider);
    // The ReadAloudPresenter factory is made inline because no other injector here uses it.
    this.readAloudActivityMembersInjector = ReadAloudActivity_MembersInjector.create(
        MembersInjectors.noOp(),
        ReadAloudPresenter_Factory.create(MembersInjectors.<ReadAloudPresenter>noOp(), getReaderApiProvider));
  }

  @Override
  public WebActivity inject(WebActivity activity) {
    // Each call fills the WebActivity's presenter field with a newly made WebPresenter.
    webActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The activity is therefore returned untouched, and no injector field is kept for it.
   */
  @Override
  public TaskWebActivity inject(TaskWebActivity activity) {
    // TaskWebActivity has no @Inject members.
    return activity;
  }

  @Override
  public NewReadActivity inject(NewReadActivity activity) {
    newReadActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ReadAloudActivity inject(ReadAloudActivity activity) {
    readAloudActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BookComponent build() {
      // No default can be made for a dependency component, so builder().build() with no
      // appComponent call throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
