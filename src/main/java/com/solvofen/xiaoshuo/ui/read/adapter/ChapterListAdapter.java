/*
 * Lists a book's chapters for the chapter picker, tinting rows from the reading page style and
 * marking the current chapter and any chapters already stored. Rows can run in ascending or
 * descending order. onBindViewHolder maps each row to a chapter index, and index, setIndex and the
 * click handler all work in chapter indices. A tap moves the highlight through setIndex and then
 * tells the listener which chapter index was chosen.
 */
package com.solvofen.xiaoshuo.ui.read.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.manager.CacheManager;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.ChapterListView;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;
import com.solvofen.xiaoshuo.utils.AppUtils;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.Viewholder> {
    private List<BookMixAToc.DataBean> chapters;
    /**
     * Holds a data index into chapters, and is compared with the index computed in
     * onBindViewHolder.
     */
    private int index = 0;
    private ChapterListView.OnItemClickListener itemClickListener;
    private String mSource;
    /**
     * true for chapter order and false for reverse order. Changing it through setSortRuler redraws
     * every row.
     */
    private Boolean isAsc = true;

    public ChapterListAdapter(List<BookMixAToc.DataBean> chapters, String source, @NonNull ChapterListView.OnItemClickListener itemClickListener) {
        this.chapters = chapters;
        this.itemClickListener = itemClickListener;
        mSource=source;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_choose_section_catalog_layout, parent, false));
    }

    @Override
    public void onBindViewHolder( Viewholder holder, int position) {
        // Night mode overrides the saved page style for the colors used below.
        PageStyle pageStyle= ReadSettingManager.getInstance().getPageStyle();
        if(ReadSettingManager.getInstance().isNightMode()){
            pageStyle= PageStyle.NIGHT;
        }

        if(!isAsc){
            // Turns the row into a chapter index. For example, with 10 chapters in descending
            // order, row 0 shows chapter 9 and row 9 shows chapter 0.
            position=getItemCount()-1-position;
        }
        final BookMixAToc.DataBean dataBean =  chapters.get(position);
        if (dataBean == null) {
            return;
        }

        holder.tvName.setText(dataBean.getChapterTitle());

        // From here on, position is a chapter index, so the listener, the highlight and the cache
        // check all use it.
        final int finalPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(finalPosition);
                itemClickListener.itemClick(finalPosition);
            }
        });

        // setOnClickListener makes the view clickable, so disabling clicks on the current
        // chapter's row must come after it.
        if (position == index) {
            holder.itemView.setClickable(false);
            holder.tvName.setTextColor(AppUtils.getResource().getColor(R.color.themeColor));
        } else {
            holder.itemView.setClickable(true);
            holder.tvName.setTextColor(AppUtils.getResource().getColor(pageStyle.getFontColor()));
        }


        // The cache lookups take a 1-based chapter number, hence position + 1. A chapter counts as
        // stored if either the downloaded check or the cached check passes.
        if (CacheManager.getInstance().isChapterDownloaded(dataBean.getBookId(), mSource,position+1)||
                CacheManager.getInstance().isChapterCached(dataBean.getBookId(), mSource, position + 1)) {
            holder.tvFlag.setVisibility(View.VISIBLE);
            holder.tvFlag.setTextColor(AppUtils.getResource().getColor(pageStyle.getOtherColor()));
        } else {
            holder.tvFlag.setVisibility(View.INVISIBLE);
        }
        //分割线
        holder.itemLine.setBackgroundColor(AppUtils.getResource().getColor(pageStyle.getOtherColor()));
    }

    @Override
    public int getItemCount() {
        if (chapters == null) return 0;
        return chapters.size();
    }

    public int getIndex() {
        return index;
    }

    /**
     * 设置阅读进度
     *
     * @param index 阅读进度
     */
    public void setIndex(int index) {
        // Redraws the old index's row and then the new one's (rows run backwards when descending)
        // so the highlight moves from one row to the other.
        this.notifyItemChanged(isAsc ? this.index : getItemCount() - 1 - this.index);
        this.index = index;
        // For example, with 10 chapters in descending order, moving index from 2 to 5 redraws row
        // 7 and then row 4.
        this.notifyItemChanged(isAsc ? this.index : getItemCount() - 1 - this.index);
    }

    public void setSortRuler(boolean asc) {
        isAsc = asc;
        this.notifyDataSetChanged();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        private TextView tvName, tvFlag;
        private View itemLine;

        public Viewholder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.dialog_book_chose_catalog_tv_name);
            tvFlag = itemView.findViewById(R.id.dialog_book_chose_catalog_tv_flag);
            itemLine = itemView.findViewById(R.id.item_line);
        }
    }
}
