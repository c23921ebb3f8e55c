package com.solvofen.xiaoshuo.utils.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space below each cell of the "mine" function grid, so its rows stand apart.
 */
public class MyFunctionItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public MyFunctionItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mSpace;
    }
}
