/*
 * Shows the user's saved books in a three-column grid under a scrolling header with a sign-in
 * prompt, reading time and an ad image, and runs a batch management mode for selecting, opening
 * and deleting books. refreshData first shows the locally stored list from
 * UserBookRecommendManager, then asks RecommendPresenter for the server list, sign state and ads;
 * the presenter answers through the RecommendContract.View callbacks here. Batch mode is driven by
 * EventBus events: "tab_book_manager_to_show" turns on checkboxes, and "tab_book_manager_to_gone",
 * which this fragment also posts itself, turns them off and clears mSelectList. configViews uses
 * mAdapter and mSelectList, so initDatas must have run before it.
 */
package com.solvofen.xiaoshuo.ui.read.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.manager.UserBookRecommendManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.popupwindow.ShelfPopupWindow;
import com.solvofen.xiaoshuo.ui.bookstack.bean.BookCaseAdsBean;
import com.solvofen.xiaoshuo.ui.localfile.activity.FileSystemActivity;
import com.solvofen.xiaoshuo.ui.login.activity.LoginActivity;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.read.activity.BookDetailActivity;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadRecordActivity;
import com.solvofen.xiaoshuo.ui.read.adapter.BookRecommendAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.read.contract.RecommendContract;
import com.solvofen.xiaoshuo.ui.read.presenter.RecommendPresenter;
import com.solvofen.xiaoshuo.ui.search.activity.SearchActivity;
import com.solvofen.xiaoshuo.ui.web.activity.CommonWebActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.ui.welfare.bean.SignStateBean;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.AppLog;
import com.solvofen.xiaoshuo.utils.DateUtil;
import com.solvofen.xiaoshuo.utils.ScreenUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.utils.Tools;
import com.solvofen.xiaoshuo.utils.decoration.RecommendItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍推荐Fragment
 */

public class RecommendFragment extends BaseFragment implements RecommendContract.View {

    /**
     * Filled by setupActivityComponent through Dagger; it stays null until then, which is why
     * onDestroy checks it.
     */
    @Inject
    RecommendPresenter mPresenter;
    @Bind(R.id.re_recommend)
    RelativeLayout mLayout;
    @Bind(R.id.fg_book_recommend_swipe_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.fg_recommend_rcy)
    RecyclerView mRcy;
    @Bind(R.id.fg_recommend_iv_more)
    ImageView mIvMore;
    @Bind(R.id.fg_recommend_manager_layout)
    LinearLayout mManagerLayout;
    @Bind(R.id.fg_recommend_tv_top)
    TextView mTvToTop;
    @Bind(R.id.fg_recommend_tv_select_all)
    TextView mTvAllSelect;
    @Bind(R.id.fg_recommend_tv_download)
    TextView mTvCache;
    @Bind(R.id.fg_recommend_tv_message)
    TextView mTvMessage;
    @Bind(R.id.fg_recommend_tv_delete)
    TextView mTvRemove;
    @Bind(R.id.fg_recommend_tv_read_time)
    TextView mTvReadTime;
    @Bind(R.id.fg_book_recommend_line_view)
    View mLineView;
    /**
     * Whether the last select-all click selected every book; each select-all click flips it, so
     * the next click does the opposite.
     */
    private boolean mIsSelected;

    private BookRecommendAdapter mAdapter;
    /**
     * The books checked in batch mode, kept in step with each book's selected flag by the item
     * click listener and by select-all, and handed to the presenter on delete.
     */
    private List<UserBookRecommendBean> mSelectList;
    private ShelfPopupWindow mPopupWindow;
    private GridLayoutManager mLayoutManager;
    @Bind(R.id.ll_read_record)
    LinearLayout ll_read_record;
    @Bind(R.id.ll_read_suosuo)
    LinearLayout ll_read_suosuo;
    @Bind(R.id.ll_read_more)
    LinearLayout ll_read_more;
    @Bind(R.id.pic_sign)
    ImageView pic_sign;
    @Bind(R.id.tv_intro)
    TextView tv_intro;
    @Bind(R.id.tv_intro_bottom)
    TextView tv_intro_bottom;
    @Bind(R.id.scrollableLayout)
    NestedScrollView scrollView;
    @Bind(R.id.ll_top_head)
    RelativeLayout ll_top_head;
    @Bind(R.id.rl_head_new)
    RelativeLayout rl_head_new;
    @Bind(R.id.fr_bg)
    RelativeLayout fr_bg;
    @Bind(R.id.recommend_ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Refilled on each checkoutLocation call with the permissions not yet granted; only its size
     * decides whether to ask.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Request code that onRequestPermissionsResult matches to recognize the storage request.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 1;

    /**
     * Registers for EventBus here; the matching unregister is in onDestroyView.
     */
    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mSelectList = new ArrayList<>();
        // Three columns; showRecommendList sets every item to span one column.
        mLayoutManager = new GridLayoutManager(mContext, 3);
        mRcy.setFocusable(false);
        mRcy.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll on its own inside the
        // NestedScrollView, which moves the whole page and drives changeAlpha.
        mRcy.setNestedScrollingEnabled(false);
        mRcy.setLayoutManager(mLayoutManager);
        // RecommendItemDecoration receives 20dp converted to pixels for the current screen.
        mRcy.addItemDecoration(new RecommendItemDecoration(ScreenUtils.dpToPx(20f)));
        mAdapter = new BookRecommendAdapter(mContext);
        mRcy.setAdapter(mAdapter);
    }

    /**
     * The API 23 requirement covers setOnScrollChangeListener below, which the code also guards
     * with a runtime version check.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void configViews() {
        AndroidLiuHaiUtils.setTopViewMargin(getActivity(), mLayout);
        //禁用刷新
        mRefreshLayout.setEnableRefresh(false);
        //禁用加载
        mRefreshLayout.setEnableLoadMore(false);
        // Loads data before the click listener is set; the listener is only consulted on user
        // clicks, so the order does not lose events.
        refreshData();
        mAdapter.setOnBookRecommendClickListener(new BookRecommendAdapter.OnBookRecommendClickListener() {
            @Override
            public void onBookRecommendClick(int position, UserBookRecommendBean book) {
                // In batch mode a click toggles the book's selection and updates mSelectList;
                // outside it, the click opens the reader with the book's name, ID and isFromSD
                // flag.
                if (book.isShowCheckBox()) {
                    book.setSelected(!book.isSelected());
                    if (book.isSelected()) {
                        mSelectList.add(book);
                    } else {
                        mSelectList.remove(book);
                    }
                    // The batch action buttons are enabled only while at least one book is
                    // selected.
                    if (mSelectList.isEmpty()) {
                        enabledViewFalse();
                    } else {
                        enabledViewTrue();
                    }
                    // Redraws only the clicked item so its checkbox reflects the new state.
                    mAdapter.notifyItemChanged(position);
                } else {
                    AppLog.d("BookRecommendProgress", "bookId===" + book.getBookId());
                    NewReadActivity.startActivity(mContext, book.getName(),
                            book.getBookId(), book.isFromSD());
                }
            }

            @Override
            public void onBookRecommendLongClick() {

            }

            // Casts the host to MainActivity and switches it to item index 1; a different host
            // activity would throw ClassCastException.
            @Override
            public void onBookRecommendEmptyClick() {
                ((MainActivity) activity).setCurrentItem(1);
            }

            @Override
            public void onBookRecommendRecordClick() {
                startActivity(new Intent(getActivity(), ReadRecordActivity.class));
            }

            @Override
            public void onBookRecommendSignClick() {
                // Logged-in users go to the welfare screen; others are sent to login first.
                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(getActivity(), NewWelfareActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onBookRecommendBannerItemClick(BookRecommendBannerBean itemBean) {
                BookDetailActivity.startActivity(mContext, itemBean.getBookId());
            }
        });
        // The reading time label is hidden while the first grid item is the first visible one and
        // shown once it has scrolled off.
        mRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = mLayoutManager.findFirstVisibleItemPosition();
                if (first == 0) {
                    mTvReadTime.setVisibility(View.GONE);
                } else {
                    mTvReadTime.setVisibility(View.VISIBLE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // setOnScrollChangeListener exists only from API 23, so on older devices changeAlpha never
        // runs and the header background keeps alpha 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    changeAlpha(scrollY);
                }
            });
        }
        // mutate() gives this view its own drawable state, so the alpha does not leak into other
        // views that share the same background resource. The bar starts fully transparent and
        // changeAlpha raises it as the page scrolls.
        ll_top_head.getBackground().mutate().setAlpha(0);
    }

    /**
     * 根据滚动距离调整背景和顶部栏的透明度
     */
    private void changeAlpha(int scrollY) {
        // bgAlpha fades fr_bg out over the first 85dp of scroll. On a screen where 85dp is 255 px,
        // scrollY 0 gives 255 and scrollY 127 gives 128; past 255 px the value is negative and is
        // skipped, so fr_bg keeps whatever alpha it was last given.
        int bgAlpha = (int) (255f / Tools.dip2px(mContext, 85f) * (Tools.dip2px(mContext, 85f) - scrollY));
        if (bgAlpha >= 0 && bgAlpha <= 255) {
            fr_bg.getBackground().mutate().setAlpha(bgAlpha);
        }
        // headAlpha fades ll_top_head in over 75dp. If 75dp is 225 px, scrollY 90 gives 102, and
        // scrollY 300 gives 340, which is clamped to 255; a negative scrollY is skipped.
        int headAlpha = (int) ((float) scrollY * 255 / Tools.dip2px(mContext, 75f));
        if (headAlpha >= 0) {
            if (headAlpha <= 255) {
                ll_top_head.getBackground().mutate().setAlpha(headAlpha);
            } else {
                ll_top_head.getBackground().mutate().setAlpha(255);
            }
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and injects mPresenter into this
        // fragment.
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void attachView() {
        // Connects the presenter to this view so its results arrive through the
        // RecommendContract.View callbacks.
        mPresenter.attachView(this);
    }

    /**
     * Called both with the locally stored list and with the list merged after a server load; each
     * call replaces the adapter's data.
     */
    @Override
    public void showRecommendList(List<UserBookRecommendBean> datas) {
        mRcy.setVisibility(View.VISIBLE);
        // A new lookup is set on every call, and it gives every position exactly one of the three
        // columns.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // A null list is treated as empty, so the empty-state view shows and the adapter never
        // receives null.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (datas.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
        mAdapter.setData(datas);
        // Ends the refresh indicator even though pull-to-refresh is disabled in configViews.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void refreshReadTimeUI(Integer time) {
        String tip = String.valueOf(time);
        // The spans cover characters 0 to tip.length(), so the formatted string must begin with
        // the number. For time 35, tip is "35" and only those two characters get the size, bold
        // and color. A null time prints as "null".
        String allStr = String.format(mContext.getString(R.string.fg_mine_read_time), tip);
        SpannableString sp = new SpannableString(allStr);
        sp.setSpan(new AbsoluteSizeSpan(ScreenUtils.dpToPx(20)), 0, tip.length(),
                Spanned.SPAN_POINT_MARK);
        sp.setSpan((new StyleSpan(Typeface.BOLD)), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textColor35)), 0, tip.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvReadTime.setText(sp);

        // The adapter check covers a call that arrives before initDatas has created the adapter.
        if (mAdapter != null)
            mAdapter.setReadTime(sp);
    }

    @Override
    public void refreshBannerUI(List<List<BookRecommendBannerBean>> banner) {
        // Hands the banner groups straight to the adapter without changing visibility.
        mAdapter.setBanner(banner);
    }

    @Override
    public void deleteBookRecommendSuccess(List<UserBookRecommendBean> bookRecommendTops) {
        // Calls delete() on each book and removes it from the adapter's list by equals; nothing is
        // redrawn here, since deleteBookRecommendFinish calls notifyDataSetChanged.
        for (UserBookRecommendBean bean : bookRecommendTops) {
            bean.delete();
            mAdapter.getData().remove(bean);
        }
    }

    /**
     * The ad list from the last showBookCaseAds call; mBookCaseAdsBean is the ad currently shown
     * and opened on click.
     */
    private List<BookCaseAdsBean> mBookCaseAds;
    private BookCaseAdsBean mBookCaseAdsBean;
    @Bind(R.id.recommend_iv_ad)
    ImageView mIvAd;

    @Override
    public void deleteBookRecommendFinish() {
        // Clears the selection, hides the batch bar, decides the empty view from the manager's
        // stored list, then broadcasts "tab_book_manager_to_gone" so every listener, this fragment
        // included, leaves batch mode.
        mSelectList.clear();
        mAdapter.notifyDataSetChanged();
        mManagerLayout.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        List<UserBookRecommendBean> userRecommendList = UserBookRecommendManager
                .getInstance().getAllRecommendBooks();
        if (userRecommendList == null || userRecommendList.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new BaseEvent<>("tab_book_manager_to_gone", null));
    }

    @Override
    public void getRecommendListSuccess(List<UserBookRecommendBean> recommendBooks) {
        // The manager merges the server books with its stored list and returns the list to show;
        // the "first_get_shelf_books" flag is set false after a successful load and set true again
        // on login or logout.
        List<UserBookRecommendBean> userRecommendList = UserBookRecommendManager
                .getInstance().getAndRefreshRecommendBooks(recommendBooks);
        showRecommendList(userRecommendList);
        SharedPreferencesUtil.getInstance().putBoolean("first_get_shelf_books", false);
    }

    @Override
    public void resetSignDays(SignStateBean resp) {
        // Only the first record is consulted: DateUtil.isStartToDays gets the current time, that
        // record's createTime and its days. True shows the text and image also used when logged
        // out; false shows the pair that the "fresh_shuku" event sets.
        if (resp == null) return;
        List<SignStateBean.RecordsBean> records = resp.getRecords();
        if (records != null && !records.isEmpty()) {
            boolean isStartToDays = DateUtil.isStartToDays(String.valueOf(System.currentTimeMillis()),
                    String.valueOf(records.get(0).getCreateTime()), records.get(0).getDays());
            if (isStartToDays) {
                tv_intro.setText("书海淘金，阅读有礼！");
                tv_intro_bottom.setText("免费看书一万年");
                pic_sign.setImageResource(R.mipmap.nav_qiandao_home_default);
            } else {
                tv_intro.setText("今日福利已准备好！");
                tv_intro_bottom.setText("免费领取丰厚元宝");
                pic_sign.setImageResource(R.mipmap.nav_lingqu_home_default);
            }
        }
    }

    @Override
    public void showBookCaseAds(List<BookCaseAdsBean> ads) {
        // A null or empty result keeps the previous ad and list in place.
        if (ads == null || ads.isEmpty()) return;
        mBookCaseAds = ads;
        mBookCaseAdsBean = ads.get(0);
        // The first ad is loaded as a GIF with its source data cached on disk.
        Glide.with(mContext)
                .load(mBookCaseAdsBean.getPhotoUrl())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvAd);
    }

    private void resetCurBookCaseAdsBean(List<BookCaseAdsBean> ads) {
        if (ads == null || ads.isEmpty()) return;
        // Advances to the next ad and wraps to the first. With three ads, index 1 moves to 2 and
        // index 2 moves to 0; when the current ad is not in the list, indexOf gives -1, and both
        // branches then choose the first ad.
        int i = ads.indexOf(mBookCaseAdsBean);
        if (i >= ads.size() - 1) {
            mBookCaseAdsBean = ads.get(0);
        } else {
            mBookCaseAdsBean = ads.get(i + 1);
        }
        Glide.with(mContext)
                .load(mBookCaseAdsBean.getPhotoUrl())
                .asGif()
                .into(mIvAd);
    }

    @Override
    public void complete() {
        // Ends both the refresh indicator and any loading dialog.
        mRefreshLayout.finishRefresh(true);
        dismissDialog();
    }

    /**
     * 退出批量管理模式，并刷新ui
     */
    public void goneBatchManagementAndRefreshUI() {
        // Views may not be bound yet when this runs from setUserVisibleHint, hence the null checks
        // before touching them.
        if (mManagerLayout != null) {
            mManagerLayout.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
        if (mSelectList != null && !mSelectList.isEmpty()) {
            mSelectList.clear();
        }
        if (mAdapter == null) return;
        List<UserBookRecommendBean> data = mAdapter.getData();
        // Resetting every book's flags is what removes the checkboxes; mSelectList alone does not
        // drive the grid.
        for (UserBookRecommendBean bean : data) {
            bean.setSelected(false);
            bean.setShowCheckBox(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showBatchManagementLayout() {
        // Shows checkboxes on all books but keeps any existing selection, so the enabled state of
        // the buttons follows mSelectList.
        List<UserBookRecommendBean> data = mAdapter.getData();
        for (UserBookRecommendBean bean : data) {
            bean.setShowCheckBox(true);
        }
        mAdapter.notifyDataSetChanged();
        if (mSelectList.isEmpty()) {
            enabledViewFalse();
        } else {
            enabledViewTrue();
        }

        mManagerLayout.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Only the loading dialog is dismissed; the list keeps what it showed.
        dismissDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, batch mode is closed here and the
        // broadcast lets other listeners hide their own batch controls.
        if (!getUserVisibleHint()) {
            goneBatchManagementAndRefreshUI();
            EventBus.getDefault().post(new BaseEvent<>("tab_book_manager_to_gone", null));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus before unbinding, so no event handler runs against views that
        // unbind has just nulled.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached only when the fragment itself is destroyed, not when its view
        // is.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_recommend_layout;
    }

    /**
     * Receives every click wired by the view binder and dispatches on the view ID;
     * fg_recommend_tv_top has no action.
     */
    @OnClick({R.id.ll_read_record, R.id.ll_read_more, R.id.pic_sign,
            R.id.fg_recommend_iv_more, R.id.fg_recommend_tv_top,
            R.id.fg_recommend_tv_select_all,
            R.id.fg_recommend_tv_download, R.id.fg_recommend_tv_message,
            R.id.fg_recommend_tv_delete, R.id.recommend_layout, R.id.recommend_iv_ad,
            R.id.fg_recommend_iv_search, R.id.recommend_tv_stack, R.id.ll_read_suosuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_recommend_iv_more:
                showMenuPop();
                break;
            case R.id.fg_recommend_tv_top:
                break;
            case R.id.fg_recommend_tv_select_all:
                // Select-all toggles by mIsSelected rather than by checking the books: it either
                // clears every book and removes it from mSelectList, or selects every book and
                // adds those missing, avoiding duplicates.
                List<UserBookRecommendBean> data = mAdapter.getData();
                if (data == null || data.isEmpty()) return;
                if (mIsSelected) {
                    for (UserBookRecommendBean bean : data) {
                        bean.setSelected(false);
                        mSelectList.remove(bean);
                    }
                    enabledViewFalse();
                } else {
                    for (UserBookRecommendBean bean : data) {
                        bean.setSelected(true);
                        if (!mSelectList.contains(bean)) mSelectList.add(bean);
                    }
                    enabledViewTrue();
                }
                mIsSelected = !mIsSelected;
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.fg_recommend_tv_download:
                ToastUtils.showToast("正在紧急开发中");
                break;
            case R.id.fg_recommend_tv_message:
                // Opens the details of the first selected book in adapter order, even when several
                // are selected.
                List<UserBookRecommendBean> allBooks = mAdapter.getData();
                if (allBooks == null || allBooks.isEmpty()) return;
                for (UserBookRecommendBean bean : allBooks) {
                    if (bean.isSelected()) {
                        BookDetailActivity.startActivity(mContext, bean.getBookId());
                        break;
                    }
                }
                break;
            case R.id.fg_recommend_tv_delete:
                if (mSelectList.isEmpty()) {
                    ToastUtils.showLongToast(activity.getString(R.string.has_not_selected_delete_book));
                } else {
                    // The presenter reports back through deleteBookRecommendSuccess and
                    // deleteBookRecommendFinish.
                    mPresenter.deleteBookRecommend(mSelectList);
                }
                break;
            case R.id.recommend_layout:
                EventBus.getDefault().post(new BaseEvent<>("tab_book_manager_to_gone", null));
                break;
            case R.id.recommend_iv_ad:
                // Opens the current ad, then advances to the next one, so the following click
                // opens a different ad when there are several.
                CommonWebActivity.startActivity(mContext, mBookCaseAdsBean);
                resetCurBookCaseAdsBean(mBookCaseAds);
                break;
            case R.id.fg_recommend_iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.recommend_tv_stack:
                ((MainActivity) activity).setCurrentItem(1);
                break;
            case R.id.ll_read_more:
                showMenuPop();
                break;
            case R.id.ll_read_record:
                startActivity(new Intent(getActivity(), ReadRecordActivity.class));
                break;
            case R.id.ll_read_suosuo:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.pic_sign:
                if (UserManager.getInstance().isLogin(mContext)) {
                    startActivity(new Intent(getActivity(), NewWelfareActivity.class).putExtra("auto_sign", true));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Broadcasts the exit from batch mode first, and builds the popup only once, reusing it on
     * later calls.
     */
    private void showMenuPop() {
        EventBus.getDefault().post(new BaseEvent<>("tab_book_manager_to_gone", null));
        if (mPopupWindow == null) {
            mPopupWindow = new ShelfPopupWindow(getActivity());

            mPopupWindow.setOnclickListerner(new ShelfPopupWindow.OnPopClickListener() {
                @Override
                public void checkoutLocation() {
                    //检查sd读取权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If any permission is missing, the full list is requested, not just the
                        // missing ones; the result arrives in onRequestPermissionsResult.
                        mPermissionList.clear();
                        for (int i = 0; i < PERMISSIONS.length; i++) {
                            if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionList.add(PERMISSIONS[i]);
                            }
                        }
                        if (mPermissionList.size() > 0) {
                            requestPermissions(PERMISSIONS, PERMISSIONS_REQUEST_STORAGE);
                        } else {
                            startActivity(new Intent(mContext, FileSystemActivity.class));
                        }
                    } else {
                        startActivity(new Intent(mContext, FileSystemActivity.class));
                    }
                }
            });
        }
        // Measuring with unspecified size gives the content width before the popup has been shown.
        mPopupWindow.getContentView().measure(0, 0);
        int width = mPopupWindow.getContentView().getMeasuredWidth();
        // The x offset lines up the popup's right edge with ll_read_more's right edge; for an
        // anchor 100 px wide and a popup 300 px wide, the offset is -200.
        mPopupWindow.showAsDropDown(ll_read_more, ll_read_more.getWidth() - width, 0);
    }


    /**
     * 权限列表
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,    //读写权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Opens the file browser only if no entry was denied.
     * An empty grantResults leaves the flag false, so the browser opens in that case too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (PERMISSIONS_REQUEST_STORAGE == requestCode) {
            //只请求了读写权限
            boolean isBannedStorage = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isBannedStorage = true;
                }
            }
            if (!isBannedStorage) {
                startActivity(new Intent(mContext, FileSystemActivity.class));
            }
        }
    }

    /**
     * mTvAllSelect is not touched, so select-all stays usable while nothing is selected.
     */
    private void enabledViewFalse() {
        mTvToTop.setEnabled(false);
        mTvMessage.setEnabled(false);
        mTvRemove.setEnabled(false);
        mTvCache.setEnabled(false);
        mTvRemove.setEnabled(false);
    }

    private void enabledViewTrue() {
        mTvToTop.setEnabled(true);
        mTvMessage.setEnabled(true);
        mTvRemove.setEnabled(true);
        mTvCache.setEnabled(true);
        mTvRemove.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always closes batch mode, both here and in other listeners.
        EventBus.getDefault().post(new BaseEvent<>("tab_book_manager_to_gone", null));
        goneBatchManagementAndRefreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendEvent(BaseEvent event) {
        // Each case is matched on the event's tag string, and several tags deliberately do
        // nothing.
        switch (event.mTag) {
            case "tab_book_manager_to_gone":
                mManagerLayout.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
                goneBatchManagementAndRefreshUI();
                break;
            case "tab_book_manager_to_show":
                showBatchManagementLayout();
                break;
            case "add_recommend":
            case "all_add_recommend":
            case "delete_recommend":
            case "read_progress":
                // Adding or deleting books and reading progress all reload the list from the
                // manager's stored data, without a server call.
                showRecommendList(UserBookRecommendManager.getInstance().getAllRecommendBooks());
                break;
            case "tab_book_all_selected":
                break;
            case "tab_book_cache":
                break;
            case "tab_book_message":
                break;
            case "tab_book_remove":
                break;
            case "login_success":
            case "logout_success":
                // A change of account sets the first-load flag, reloads the list from the server,
                // and either fetches the sign state or resets the header to its logged-out look.
                SharedPreferencesUtil.getInstance().putBoolean("first_get_shelf_books", true);
                mPresenter.getRecommendList(mContext);
                if (UserManager.getInstance().isLogin(mContext))
                    mPresenter.getSignState(mContext);
                else {
                    tv_intro.setText("书海淘金，阅读有礼！");
                    tv_intro_bottom.setText("免费看书一万年");
                    pic_sign.setImageResource(R.mipmap.nav_qiandao_home_default);
                }
                break;
            case "fresh_shuku":
                tv_intro.setText("今日福利已准备好！");
                tv_intro_bottom.setText("免费领取丰厚元宝");
                pic_sign.setImageResource(R.mipmap.nav_lingqu_home_default);
                break;
        }
    }

    private void refreshData() {
        // Sign state is fetched only for logged-in users, and the logged-out look is set directly
        // otherwise.
        if (UserManager.getInstance().isLogin(mContext))
            mPresenter.getSignState(mContext);
        else {
            tv_intro.setText("书海淘金，阅读有礼！");
            tv_intro_bottom.setText("免费看书一万年");
            pic_sign.setImageResource(R.mipmap.nav_qiandao_home_default);
        }
        goneBatchManagementAndRefreshUI();
        // The stored list is shown at once, and the server request that follows replaces it
        // through getRecommendListSuccess.
        showRecommendList(UserBookRecommendManager.getInstance().getAllRecommendBooks());
        mPresenter.getRecommendList(mContext);
        mPresenter.getBookCaseAds();
    }
}
