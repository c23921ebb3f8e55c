/*
 * Turns an AppComponent into members injection for the main, settings and welfare screens.
 * initialize gets the AppComponent's BookApi through one provider, builds a presenter factory per
 * presenter type on it, then builds a members injector per screen with @Inject fields, with
 * several injectors sharing one factory. Each inject call fills the screen and returns it. Four
 * favourite and type-choice activities have no injector and come back unchanged. No provider is
 * wrapped in DoubleCheck, so every injection makes new presenters.
 */
package com.solvofen.xiaoshuo.component;

import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter;
import com.solvofen.xiaoshuo.ad.presenter.AdsPresenter_Factory;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.ui.bookstack.activity.ChooseTypeActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.FirstFavoriteNewActivity;
import com.solvofen.xiaoshuo.ui.bookstack.activity.OrderFavoriteActivity;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.main.presenter.MainPresenter;
import com.solvofen.xiaoshuo.ui.main.presenter.MainPresenter_Factory;
import com.solvofen.xiaoshuo.ui.mine.activity.SettingActivity;
import com.solvofen.xiaoshuo.ui.mine.activity.SettingActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.read.fragment.RecommendFragment;
import com.solvofen.xiaoshuo.ui.read.fragment.RecommendFragment_MembersInjector;
import com.solvofen.xiaoshuo.ui.read.presenter.RecommendPresenter;
import com.solvofen.xiaoshuo.ui.read.presenter.RecommendPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.activity.ConvertActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ConvertActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.FreeAdActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.FreeAdActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.MineEarningsActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.MineEarningsActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordDetailActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordNewDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.RecordNewDetailActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.ShareActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ShareActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawDetailActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.WithDrawDetailActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountInfoActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.ZhifubaoAccountInfoActivity_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.fragment.WelfareFragment;
import com.solvofen.xiaoshuo.ui.welfare.fragment.WelfareFragment_MembersInjector;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ConvertPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ConvertPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.FreeAdPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.FreeAdPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.MineEarningsPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.MineEarningsPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.RecordDetailPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.RecordDetailPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.SharePresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.SharePresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WelfarePresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WithDrawPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.WithDrawPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountEditPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountEditPresenter_Factory;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountPresenter;
import com.solvofen.xiaoshuo.ui.welfare.presenter.ZhifubaoAccountPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * MainComponent written by hand in the form Dagger generates. Screens without @Inject members are
 * returned as they are.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * This is the only dependency that every presenter factory below takes.
   */
  private Provider<BookApi> getReaderApiProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<RecommendFragment> recommendFragmentMembersInjector;

  private MembersInjector<ConvertActivity> convertActivityMembersInjector;

  private MembersInjector<FreeAdActivity> freeAdActivityMembersInjector;

  private MembersInjector<MineEarningsActivity> mineEarningsActivityMembersInjector;

  private MembersInjector<RecordDetailActivity> recordDetailActivityMembersInjector;

  private MembersInjector<RecordNewDetailActivity> recordNewDetailActivityMembersInjector;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private MembersInjector<WithDrawActivity> withDrawActivityMembersInjector;

  private MembersInjector<WithDrawDetailActivity> withDrawDetailActivityMembersInjector;

  private MembersInjector<ZhifubaoAccountActivity> zhifubaoAccountActivityMembersInjector;

  private MembersInjector<ZhifubaoAccountInfoActivity> zhifubaoAccountInfoActivityMembersInjector;

  private MembersInjector<WelfareFragment> welfareFragmentMembersInjector;

  /**
   * All wiring happens once here, and inject calls only run the injectors prepared then.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    // This asks appComponent each time get runs. A null BookApi throws NullPointerException with
    // this message rather than reaching a presenter.
    this.getReaderApiProvider = () -> Preconditions.checkNotNull(appComponent.getReaderApi(),
        "Cannot return null from a non-@Nullable component method");
    // The MainActivity and WelfareFragment injectors share this provider, and each gets its own
    // AdsPresenter.
    Provider<AdsPresenter> adsPresenterProvider =
        AdsPresenter_Factory.create(MembersInjectors.<AdsPresenter>noOp(), getReaderApiProvider);
    Provider<ConvertPresenter> convertPresenterProvider =
        ConvertPresenter_Factory.create(MembersInjectors.<ConvertPresenter>noOp(), getReaderApiProvider);
    Provider<FreeAdPresenter> freeAdPresenterProvider =
        FreeAdPresenter_Factory.create(MembersInjectors.<FreeAdPresenter>noOp(), getReaderApiProvider);
    // MainPresenter serves two screens, MainActivity and SettingActivity.
    Provider<MainPresenter> mainPresenterProvider =
        MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), getReaderApiProvider);
    Provider<MineEarningsPresenter> mineEarningsPresenterProvider =
        MineEarningsPresenter_Factory.create(MembersInjectors.<MineEarningsPresenter>noOp(), getReaderApiProvider);
    // Only RecommendFragment uses this provider; it is one of the two fragments injected here,
    // with WelfareFragment.
    Provider<RecommendPresenter> recommendPresenterProvider =
        RecommendPresenter_Factory.create(MembersInjectors.<RecommendPresenter>noOp(), getReaderApiProvider);
    // RecordDetailActivity and RecordNewDetailActivity both take this presenter type.
    Provider<RecordDetailPresenter> recordDetailPresenterProvider =
        RecordDetailPresenter_Factory.create(MembersInjectors.<RecordDetailPresenter>noOp(), getReaderApiProvider);
    Provider<SharePresenter> sharePresenterProvider =
        SharePresenter_Factory.create(MembersInjectors.<SharePresenter>noOp(), getReaderApiProvider);
    // In this component, only WelfareFragment uses WelfarePresenter.
    Provider<WelfarePresenter> welfarePresenterProvider =
        WelfarePresenter_Factory.create(MembersInjectors.<WelfarePresenter>noOp(), getReaderApiProvider);
    // WithDrawActivity and WithDrawDetailActivity both take WithDrawPresenter.
    Provider<WithDrawPresenter> withDrawPresenterProvider =
        WithDrawPresenter_Factory.create(MembersInjectors.<WithDrawPresenter>noOp(), getReaderApiProvider);
    // The pairing comes from the injector calls below, not from the names:
    // ZhifubaoAccountInfoActivity gets this edit presenter, and ZhifubaoAccountActivity gets the
    // other one.
    Provider<ZhifubaoAccountEditPresenter> zhifubaoAccountEditPresenterProvider =
        ZhifubaoAccountEditPresenter_Factory.create(MembersInjectors.<ZhifubaoAccountEditPresenter>noOp(), getReaderApiProvider);
    Provider<ZhifubaoAccountPresenter> zhifubaoAccountPresenterProvider =
        ZhifubaoAccountPresenter_Factory.create(MembersInjectors.<ZhifubaoAccountPresenter>noOp(), getReaderApiProvider);
    // MainActivity takes two presenters, the main one and the ads one.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider, adsPresenterProvider);
    // SettingActivity uses the same MainPresenter factory as MainActivity, yet gets a separate
    // instance per screen.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);
    this.recommendFragmentMembersInjector =
        RecommendFragment_MembersInjector.create(MembersInjectors.noOp(), recommendPresenterProvider);
    this.convertActivityMembersInjector =
        ConvertActivity_MembersInjector.create(MembersInjectors.noOp(), convertPresenterProvider);
    this.freeAdActivityMembersInjector =
        FreeAdActivity_MembersInjector.create(MembersInjectors.noOp(), freeAdPresenterProvider);
    this.mineEarningsActivityMembersInjector =
        MineEarningsActivity_MembersInjector.create(MembersInjectors.noOp(), mineEarningsPresenterProvider);
    this.recordDetailActivityMembersInjector =
        RecordDetailActivity_MembersInjector.create(MembersInjectors.noOp(), recordDetailPresenterProvider);
    // This reuses the RecordDetailPresenter factory, but the two record screens never share one
    // object.
    this.recordNewDetailActivityMembersInjector =
        RecordNewDetailActivity_MembersInjector.create(MembersInjectors.noOp(), recordDetailPresenterProvider);
    this.shareActivityMembersInjector =
        ShareActivity_MembersInjector.create(MembersInjectors.noOp(), sharePresenterProvider);
    this.withDrawActivityMembersInjector =
        WithDrawActivity_MembersInjector.create(MembersInjectors.noOp(), withDrawPresenterProvider);
    // The withdraw detail screen uses the same WithDrawPresenter factory as the withdraw screen
    // above.
    this.withDrawDetailActivityMembersInjector =
        WithDrawDetailActivity_MembersInjector.create(MembersInjectors.noOp(), withDrawPresenterProvider);
    // ZhifubaoAccountActivity takes ZhifubaoAccountPresenter, not the edit presenter.
    this.zhifubaoAccountActivityMembersInjector =
        ZhifubaoAccountActivity_MembersInjector.create(MembersInjectors.noOp(), zhifubaoAccountPresenterProvider);
    this.zhifubaoAccountInfoActivityMembersInjector =
        ZhifubaoAccountInfoActivity_MembersInjector.create(MembersInjectors.noOp(), zhifubaoAccountEditPresenterProvider);
    // WelfareFragment takes the welfare presenter and an ads presenter.
    this.welfareFragmentMembersInjector =
        WelfareFragment_MembersInjector.create(MembersInjectors.noOp(), welfarePresenterProvider, adsPresenterProvider);
  }

  /**
   * No injector exists for this activity, so the call changes nothing and returns it; the same
   * holds for the next three methods.
   */
  @Override
  public ChooseTypeActivity inject(ChooseTypeActivity baseActivity) {
    return baseActivity;
  }

  @Override
  public FirstFavoriteActivity inject(FirstFavoriteActivity baseActivity) {
    return baseActivity;
  }

  @Override
  public FirstFavoriteNewActivity inject(FirstFavoriteNewActivity baseActivity) {
    return baseActivity;
  }

  @Override
  public OrderFavoriteActivity inject(OrderFavoriteActivity baseActivity) {
    return baseActivity;
  }

  @Override
  public MainActivity inject(MainActivity baseActivity) {
    // Fills both presenter fields of MainActivity, then returns it so the call can be chained.
    mainActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public SettingActivity inject(SettingActivity baseActivity) {
    // SettingActivity receives its own new MainPresenter.
    settingActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public RecommendFragment inject(RecommendFragment baseFragment) {
    // Sets the fragment's RecommendPresenter before the fragment is returned.
    recommendFragmentMembersInjector.injectMembers(baseFragment);
    return baseFragment;
  }

  @Override
  public ConvertActivity inject(ConvertActivity baseActivity) {
    // ConvertActivity gets a newly made ConvertPresenter.
    convertActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public FreeAdActivity inject(FreeAdActivity baseActivity) {
    // FreeAdActivity gets a newly made FreeAdPresenter.
    freeAdActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public MineEarningsActivity inject(MineEarningsActivity baseActivity) {
    mineEarningsActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public RecordDetailActivity inject(RecordDetailActivity baseActivity) {
    recordDetailActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public RecordNewDetailActivity inject(RecordNewDetailActivity baseActivity) {
    // Runs the injector built on the shared RecordDetailPresenter factory.
    recordNewDetailActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public ShareActivity inject(ShareActivity baseActivity) {
    shareActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public WithDrawActivity inject(WithDrawActivity baseActivity) {
    withDrawActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public WithDrawDetailActivity inject(WithDrawDetailActivity baseActivity) {
    // This is the same presenter type as WithDrawActivity's, but a different instance.
    withDrawDetailActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public ZhifubaoAccountActivity inject(ZhifubaoAccountActivity baseActivity) {
    zhifubaoAccountActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public ZhifubaoAccountInfoActivity inject(ZhifubaoAccountInfoActivity baseActivity) {
    // This screen is filled with the edit presenter, as set in initialize.
    zhifubaoAccountInfoActivityMembersInjector.injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public WelfareFragment inject(WelfareFragment baseFragment) {
    // Fills the welfare and ads presenters of the fragment.
    welfareFragmentMembersInjector.injectMembers(baseFragment);
    return baseFragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      // There is no default AppComponent, so builder().build() on its own throws
      // IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
