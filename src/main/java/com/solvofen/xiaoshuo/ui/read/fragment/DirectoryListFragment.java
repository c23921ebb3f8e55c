/*
 * Holds the chapters, the site, the current chapter and the click listener in fields until the
 * list view exists. configViews finds the ChapterListView and calls showChapters, which pushes the
 * stored data and highlight into it. setData and setDurChapter store their values first and
 * forward them only once the view is there. A tap on a row goes to the listener with that row's
 * chapter bean and position.
 */
package com.solvofen.xiaoshuo.ui.read.fragment;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.ui.read.view.ChapterListView;

import java.util.List;

/**
 * The reader drawer's table of contents. Data may come before the view exists; it is shown once
 * the view is made.
 */
public class DirectoryListFragment extends BaseFragment {
    private ChapterListView mChapterListView;
    private List<BookMixAToc.DataBean> mChapters;
    private String mSite;
    /**
     * Starts at 0, so until setDurChapter is called the first chapter is highlighted.
     */
    private int mDurChapter;
    private OnItemClickListener mListener;

    @Override
    public int getLayoutResId() {
        return R.layout.fg_directory_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // The list view is looked up only here. Before this runs, mChapterListView is null and the
        // setters only store their values.
        mChapterListView = getView().findViewById(R.id.fg_directory_list_view);
        showChapters();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<BookMixAToc.DataBean> chapters, String site) {
        mChapters = chapters;
        mSite = site;
        showChapters();
    }

    /**
     * Highlights the current chapter (0-based).
     */
    public void setDurChapter(int chapter) {
        mDurChapter = chapter;
        if (mChapterListView != null) {
            mChapterListView.setDurChapter(chapter);
        }
    }

    private void showChapters() {
        // Either the view or the data may still be missing. Each of configViews and setData calls
        // this, so the later of the two shows the list.
        if (mChapterListView == null || mChapters == null) {
            return;
        }
        // The lambda reads mListener when a row is clicked, so a listener set after setData still
        // receives clicks. The position indexes the stored mChapters.
        mChapterListView.setData(mChapters, mSite, position -> {
            if (mListener != null) {
                mListener.onItemClick(mChapters.get(position), position);
            }
        });
        // Re-applies the stored highlight after loading the data, so a chapter set before the view
        // existed is still marked.
        mChapterListView.setDurChapter(mDurChapter);
    }

    public interface OnItemClickListener {
        void onItemClick(BookMixAToc.DataBean bean, int chapter);
    }
}
