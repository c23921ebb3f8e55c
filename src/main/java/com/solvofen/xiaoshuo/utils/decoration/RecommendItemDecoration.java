package com.solvofen.xiaoshuo.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the columns of the shelf grid and space below each row; the outer edges get
 * none.
 */
public class RecommendItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public RecommendItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With 3 columns and a gap g, the cells give up 0|2g/3, g/3|g/3, 2g/3|0: all equal width.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        outRect.bottom = mSpace;
    }
}
