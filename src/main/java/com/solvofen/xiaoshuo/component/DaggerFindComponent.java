/*
 * Turns an AppComponent into members injection for the screens FindComponent lists. initialize
 * builds one BookApi provider, presenter factories on it, and members injectors for the four
 * screens that have @Inject fields. The other inject methods only return their argument, which
 * keeps the calling style the same for every screen. No provider here is wrapped in DoubleCheck,
 * so every injection makes new presenters.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter_Factory;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.ui.bookstack.activity.ClassifyHumanActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TopRankActivity;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.BookStackFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.EndBookFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.FemaleFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.HomeTopRankFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.HomeTypeHumanFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.MaleFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.NewBookFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.SelectFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.SoftReadFragment;
import com.solvofen.xiaoshuo.ui.bookstack.fragment.TopRankFragment;
import com.solvofen.xiaoshuo.ui.category.activity.BookCategoryListActivity;
import com.solvofen.xiaoshuo.ui.category.fragment.BookCategoryChildFragment;
import com.solvofen.xiaoshuo.ui.category.fragment.BookCategoryFragment;
import com.solvofen.xiaoshuo.ui.category.fragment.BookCategoryNewFragment;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyFragment;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyFragment_MembersInjector;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyNewFragment;
import com.solvofen.xiaoshuo.ui.mine.fragment.MyNewFragment_MembersInjector;
import com.solvofen.xiaoshuo.ui.mine.presenter.MyFragmentPresenter;
import com.solvofen.xiaoshuo.ui.mine.presenter.MyFragmentPresenter_Factory;
import com.solvofen.xiaoshuo.ui.read.fragment.BookDetailFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.DirectoryListFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.MarkListFragment;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.WelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WelfareActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.presenter.NewWelfarePresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.NewWelfarePresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * FindComponent written by hand in the form Dagger generates. Screens without @Inject members are
 * returned as they are.
 */
public final class DaggerFindComponent implements FindComponent {
  private Provider<BookApi> getReaderApiProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private MembersInjector<MyNewFragment> myNewFragmentMembersInjector;

  private MembersInjector<NewWelfareActivity> newWelfareActivityMembersInjector;

  private MembersInjector<WelfareActivity> welfareActivityMembersInjector;

  private DaggerFindComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each build call on a builder makes a new component over the AppComponent it was given.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // This asks appComponent on every get, so the BookApi is whatever the AppComponent's own
    // provider gives. A null answer throws a NullPointerException with this message.
    this.getReaderApiProvider = () -> Preconditions.checkNotNull(appComponent.getReaderApi(),
        "Cannot return null from a non-@Nullable component method");
    // In this component, only WelfareActivity's injector uses this provider.
    Provider<AdsPresenter> adsPresenterProvider =
        AdsPresenter_Factory.create(MembersInjectors.<AdsPresenter>noOp(), getReaderApiProvider);
    // The MyFragment and MyNewFragment injectors share this factory. Sharing the factory does not
    // share an instance, since each get makes a new presenter.
    Provider<MyFragmentPresenter> myFragmentPresenterProvider =
        MyFragmentPresenter_Factory.create(MembersInjectors.<MyFragmentPresenter>noOp(), getReaderApiProvider);
    // NewWelfarePresenter and WelfarePresenter are separate factories: NewWelfareActivity takes
    // the first and WelfareActivity the second.
    Provider<NewWelfarePresenter> newWelfarePresenterProvider =
        NewWelfarePresenter_Factory.create(MembersInjectors.<NewWelfarePresenter>noOp(), getReaderApiProvider);
    Provider<WelfarePresenter> welfarePresenterProvider =
        WelfarePresenter_Factory.create(MembersInjectors.<WelfarePresenter>noOp(), getReaderApiProvider);
    this.myFragmentMembersInjector =
        MyFragment_MembersInjector.create(MembersInjectors.noOp(), myFragmentPresenterProvider);
    this.myNewFragmentMembersInjector =
        MyNewFragment_MembersInjector.create(MembersInjectors.noOp(), myFragmentPresenterProvider);
    this.newWelfareActivityMembersInjector =
        NewWelfareActivity_MembersInjector.create(MembersInjectors.noOp(), newWelfarePresenterProvider);
    // WelfareActivity is the only screen here with two injected presenters, the welfare one and
    // the ads one.
    this.welfareActivityMembersInjector =
        WelfareActivity_MembersInjector.create(MembersInjectors.noOp(), welfarePresenterProvider, adsPresenterProvider);
  }

  @Override
  public ClassifyHumanActivity inject(ClassifyHumanActivity baseActivity) {
    return baseActivity;
  }

  @Override
  public TopRankActivity inject(TopRankActivity baseActivity) {
    return baseActivity;
  }

  /**
   * Like the other methods without an injector, this does nothing and returns the fragment it was
   * given.
   */
  @Override
  public BookStackFragment inject(BookStackFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public EndBookFragment inject(EndBookFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public FemaleFragment inject(FemaleFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public HomeTopRankFragment inject(HomeTopRankFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public HomeTypeHumanFragment inject(HomeTypeHumanFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public MaleFragment inject(MaleFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public NewBookFragment inject(NewBookFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public SelectFragment inject(SelectFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public SoftReadFragment inject(SoftReadFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public TopRankFragment inject(TopRankFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public BookCategoryListActivity inject(BookCategoryListActivity baseActivity) {
    return baseActivity;
  }

  @Override
  public BookCategoryChildFragment inject(BookCategoryChildFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public BookCategoryFragment inject(BookCategoryFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public BookCategoryNewFragment inject(BookCategoryNewFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public MyFragment inject(MyFragment baseFragment) {
    // Sets MyFragment's presenter field from a new MyFragmentPresenter, and the method then
    // returns the same fragment.
    myFragmentMembersInjector.injectMembers(baseFragment);
    return baseFragment;
  }

  @Override
  public MyNewFragment inject(MyNewFragment baseFragment) {
    // MyNewFragment gets the same presenter type as MyFragment, through its own injector.
    myNewFragmentMembersInjector.injectMembers(baseFragment);
    return baseFragment;
  }

  /**
   * This fragment and the two read-package fragments below it are returned as they are.
   */
  @Override
  public BookDetailFragment inject(BookDetailFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public DirectoryListFragment inject(DirectoryListFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public MarkListFragment inject(MarkListFragment baseFragment) {
    return baseFragment;
  }

  @Override
  public NewWelfareActivity inject(NewWelfareActivity baseActivity) {
    // Fills NewWelfareActivity's presenter from the NewWelfarePresenter factory.
    newWelfareActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public WelfareActivity inject(WelfareActivity baseActivity) {
    // Fills both of WelfareActivity's presenters, each one newly made.
    welfareActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FindComponent build() {
      // build throws IllegalStateException when no AppComponent was set, because none can be made
      // by default.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, so the later check in build only catches
      // a missing call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
