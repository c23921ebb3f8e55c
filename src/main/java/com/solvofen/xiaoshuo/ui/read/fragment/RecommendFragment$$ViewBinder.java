/*
 * Binds the views and click handlers of a RecommendFragment to the views of its inflated layout,
 * and clears those view references again. bind looks up each view by resource ID in the given
 * source, casts it to the type of the fragment field it fills, and stores it in that field. Every
 * view with a click handler routes its clicks to the fragment's single onViewClicked method, which
 * tells them apart by view ID. unbind nulls every field that bind assigned, so bind must run
 * before the fragment touches any of these views.
 */
package com.solvofen.xiaoshuo.ui.read.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvofen.xiaoshuo.R;

/**
 * Writes straight into the fragment's package-private fields, which is why it sits in the same
 * package as RecommendFragment.
 */
public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through the views in a fixed order, reusing the local variable view for each lookup, so
   * each listener must be set before the next lookup replaces view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from the layout, rather than returning null,
    // and the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.re_recommend, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.re_recommend, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.fg_book_recommend_swipe_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.fg_book_recommend_swipe_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fg_recommend_rcy, "field 'mRcy'");
    target.mRcy = finder.castView(view, R.id.fg_recommend_rcy, "field 'mRcy'");
    // The description names both the field and the method, because this view is also wired to
    // onViewClicked below.
    view = finder.findRequiredView(source, R.id.fg_recommend_iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = finder.castView(view, R.id.fg_recommend_iv_more, "field 'mIvMore'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; p0 is the clicked view, whose ID the fragment switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_manager_layout, "field 'mManagerLayout'");
    target.mManagerLayout = finder.castView(view, R.id.fg_recommend_manager_layout, "field 'mManagerLayout'");
    view = finder.findRequiredView(source, R.id.fg_recommend_tv_top, "field 'mTvToTop' and method 'onViewClicked'");
    target.mTvToTop = finder.castView(view, R.id.fg_recommend_tv_top, "field 'mTvToTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_tv_select_all, "field 'mTvAllSelect' and method 'onViewClicked'");
    target.mTvAllSelect = finder.castView(view, R.id.fg_recommend_tv_select_all, "field 'mTvAllSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_tv_download, "field 'mTvCache' and method 'onViewClicked'");
    target.mTvCache = finder.castView(view, R.id.fg_recommend_tv_download, "field 'mTvCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_tv_message, "field 'mTvMessage' and method 'onViewClicked'");
    target.mTvMessage = finder.castView(view, R.id.fg_recommend_tv_message, "field 'mTvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_tv_delete, "field 'mTvRemove' and method 'onViewClicked'");
    target.mTvRemove = finder.castView(view, R.id.fg_recommend_tv_delete, "field 'mTvRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_tv_read_time, "field 'mTvReadTime'");
    target.mTvReadTime = finder.castView(view, R.id.fg_recommend_tv_read_time, "field 'mTvReadTime'");
    view = finder.findRequiredView(source, R.id.fg_book_recommend_line_view, "field 'mLineView'");
    // Stored without castView because the field is declared as a plain View.
    target.mLineView = view;
    view = finder.findRequiredView(source, R.id.ll_read_record, "field 'll_read_record' and method 'onViewClicked'");
    target.ll_read_record = finder.castView(view, R.id.ll_read_record, "field 'll_read_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_read_suosuo, "field 'll_read_suosuo' and method 'onViewClicked'");
    target.ll_read_suosuo = finder.castView(view, R.id.ll_read_suosuo, "field 'll_read_suosuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_read_more, "field 'll_read_more' and method 'onViewClicked'");
    target.ll_read_more = finder.castView(view, R.id.ll_read_more, "field 'll_read_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_intro_bottom, "field 'tv_intro_bottom'");
    target.tv_intro_bottom = finder.castView(view, R.id.tv_intro_bottom, "field 'tv_intro_bottom'");
    view = finder.findRequiredView(source, R.id.pic_sign, "field 'pic_sign' and method 'onViewClicked'");
    target.pic_sign = finder.castView(view, R.id.pic_sign, "field 'pic_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the NestedScrollView field whose scroll position the fragment turns into header
    // alpha.
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollableLayout, "field 'scrollView'");
    // ll_top_head and fr_bg are the views whose background alpha changeAlpha adjusts.
    view = finder.findRequiredView(source, R.id.ll_top_head, "field 'll_top_head'");
    target.ll_top_head = finder.castView(view, R.id.ll_top_head, "field 'll_top_head'");
    view = finder.findRequiredView(source, R.id.rl_head_new, "field 'rl_head_new'");
    target.rl_head_new = finder.castView(view, R.id.rl_head_new, "field 'rl_head_new'");
    view = finder.findRequiredView(source, R.id.fr_bg, "field 'fr_bg'");
    target.fr_bg = finder.castView(view, R.id.fr_bg, "field 'fr_bg'");
    view = finder.findRequiredView(source, R.id.recommend_ll_empty, "field 'mLlEmpty'");
    target.mLlEmpty = finder.castView(view, R.id.recommend_ll_empty, "field 'mLlEmpty'");
    view = finder.findRequiredView(source, R.id.recommend_iv_ad, "field 'mIvAd' and method 'onViewClicked'");
    target.mIvAd = finder.castView(view, R.id.recommend_iv_ad, "field 'mIvAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recommend_layout, fg_recommend_iv_search and recommend_tv_stack are found only to attach the
    // click handler and are kept in no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.recommend_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_recommend_iv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_tv_stack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same fields bind assigned, so the fragment holds no view after its view is
   * destroyed; click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLayout = null;
    target.mRefreshLayout = null;
    target.mRcy = null;
    target.mIvMore = null;
    target.mManagerLayout = null;
    target.mTvToTop = null;
    target.mTvAllSelect = null;
    target.mTvCache = null;
    target.mTvMessage = null;
    target.mTvRemove = null;
    target.mTvReadTime = null;
    target.mLineView = null;
    target.ll_read_record = null;
    target.ll_read_suosuo = null;
    target.ll_read_more = null;
    target.tv_intro = null;
    target.tv_intro_bottom = null;
    target.pic_sign = null;
    target.scrollView = null;
    target.ll_top_head = null;
    target.rl_head_new = null;
    target.fr_bg = null;
    target.mLlEmpty = null;
    target.mIvAd = null;
  }
}
