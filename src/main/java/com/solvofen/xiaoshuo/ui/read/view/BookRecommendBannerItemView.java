/*
 * Shows one banner page of recommended books in a RecyclerView that fills this frame and is fed by
 * a BannerRecommendRcyAdapter. setData puts all the books in a single grid row.
 */
package com.solvofen.xiaoshuo.ui.read.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.solvofen.xiaoshuo.ui.read.adapter.BannerRecommendRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.BookRecommendBannerBean;

import java.util.List;

/**
 * One page of the shelf's recommendation banner: its books side by side.
 */
public class BookRecommendBannerItemView extends FrameLayout {

    private final RecyclerView mRcy;
    private final BannerRecommendRcyAdapter mAdapter;

    public BookRecommendBannerItemView(Context context) {
        super(context);
        mRcy = new RecyclerView(context);
        mAdapter = new BannerRecommendRcyAdapter(context);
        mRcy.setAdapter(mAdapter);
        addView(mRcy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<BookRecommendBannerBean> books, BannerRecommendRcyAdapter.OnReadClickListener listener) {
        // The span count equals the book count, so all the books share one row; for example, 3
        // books give 3 columns. Math.max keeps an empty list at 1, because GridLayoutManager
        // rejects a span count below 1.
        mRcy.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, books.size())));
        mAdapter.setOnReadClickListener(listener);
        mAdapter.setData(books);
    }
}
