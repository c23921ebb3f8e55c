package com.solvofen.xiaoshuo.utils;

import android.content.Context;

/**
 * dp to pixels for a given context.
 */
public class Tools {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
