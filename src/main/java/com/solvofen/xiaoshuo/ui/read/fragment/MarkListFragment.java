/*
 * Shows the bookmarks in a RecyclerView, with a label shown when there are none. The list lives in
 * mMarks, and the inner MarkAdapter reads it directly rather than keeping its own copy. setData
 * swaps in a new list and calls showMarks, which redraws the adapter and toggles the empty label.
 * showMarks does nothing until configViews has found the views. Rows are colored from the reader's
 * current page style, and taps on a row or on its delete label go to the listener set with
 * setOnMarkClickListener.
 */
package com.solvofen.xiaoshuo.ui.read.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseFragment;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response.BookMarkItemBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader drawer's bookmarks: a tap opens the bookmark, "删除" deletes it.
 */
public class MarkListFragment extends BaseFragment {
    private RecyclerView mRcy;
    private TextView mTvEmpty;
    /**
     * Starts as an empty list rather than null, so getItemCount and isEmpty work before any data
     * arrives.
     */
    private List<BookMarkItemBean> mMarks = new ArrayList<>();
    private OnMarksClickListener mListener;

    @Override
    public int getLayoutResId() {
        return R.layout.fg_mark_list;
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
        // The views exist only from here on. configViews ends with showMarks, so marks set earlier
        // appear now.
        mRcy = getView().findViewById(R.id.fg_mark_list_rcy);
        mTvEmpty = getView().findViewById(R.id.fg_mark_list_tv_empty);
        mRcy.setLayoutManager(new LinearLayoutManager(mContext));
        mRcy.setAdapter(new MarkAdapter());
        showMarks();
    }

    public void setOnMarkClickListener(OnMarksClickListener listener) {
        mListener = listener;
    }

    public void setData(List<BookMarkItemBean> marks) {
        // A null list becomes empty, which shows the empty label. Any other list is held as given
        // and read directly by the adapter.
        mMarks = marks == null ? new ArrayList<>() : marks;
        showMarks();
    }

    private void showMarks() {
        // Before configViews runs there is nothing to redraw. The stored list is shown later.
        if (mRcy == null) {
            return;
        }
        // The whole list may have been replaced, so every row is redrawn.
        mRcy.getAdapter().notifyDataSetChanged();
        mTvEmpty.setVisibility(mMarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public interface OnMarksClickListener {
        void onChooseMarkClick(int position, BookMarkItemBean markItemBean);

        void onDeleteClick(BookMarkItemBean markItemBean);
    }

    /**
     * Keeps no list of its own. Every call reads the outer mMarks, which setData may replace.
     */
    private class MarkAdapter extends RecyclerView.Adapter<MarkHolder> {

        @Override
        public MarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MarkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_mark_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MarkHolder holder, int position) {
            BookMarkItemBean mark = mMarks.get(position);
            // The style is read on each bind, so a theme change shows on the next redraw.
            PageStyle style = ReadSettingManager.getInstance().getShownPageStyle();
            holder.mTvTitle.setText(mark.getTitle());
            holder.mTvContent.setText(mark.getContent());
            holder.mTvTitle.setTextColor(getResources().getColor(style.getFontColor()));
            holder.mTvContent.setTextColor(getResources().getColor(style.getOtherColor()));
            // Both listeners capture the position and mark from this bind. mListener is checked at
            // tap time, so it may be set after the rows are drawn.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onChooseMarkClick(position, mark);
                }
            });
            holder.mTvDelete.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteClick(mark);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMarks.size();
        }
    }

    /**
     * Caches the row's title, content and delete views, so binding does not search the layout
     * again.
     */
    private static class MarkHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvContent;
        final TextView mTvDelete;

        MarkHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_mark_tv_title);
            mTvContent = itemView.findViewById(R.id.item_mark_tv_content);
            mTvDelete = itemView.findViewById(R.id.item_mark_tv_delete);
        }
    }
}
