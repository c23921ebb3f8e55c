/*
 * An item decoration that adds a fixed 8dp gap under every sign-in cell, converted to pixels once
 * from the given context.
 */
package com.solvofen.xiaoshuo.utils.newdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvofen.xiaoshuo.utils.Tools;

/**
 * Space between the two rows of sign-in day cells.
 */
public class SignDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SignDecoration(Context context) {
        mSpace = Tools.dip2px(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets it, so the gap also sits under the last row.
        outRect.bottom = mSpace;
    }
}
