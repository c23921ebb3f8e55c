/*
 * Shows the book's chapters as a bottom sheet of ranges, each up to SECTION chapters long, built
 * as ChooseSectionBean rows for a ChooseSectionAdapter. The constructor lays out the window and
 * list and fills it in ascending order at once. A caller may therefore call reverse() or
 * initData() before or after show() to switch the order. A tap on a row passes that row's bean to
 * the listener, if one is set, and closes the dialog.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.adapter.ChooseSectionAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.ChooseSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择章节范围: the catalog in sections of 50 chapters, in ascending order or, after reverse(),
 * from the last chapter down; a tap hands the section to the listener.
 */
public class ChooseSectionDialog extends AppCompatDialog {

    /**
     * Chapters per row; initData and reverse derive every bound from it.
     */
    private static final int SECTION = 50;

    private final int mTotalCatalog;
    /**
     * Number of rows to build, taken from the caller as given; neither method derives it from
     * mTotalCatalog.
     */
    private final int mTotalPage;
    private final ChooseSectionAdapter mAdapter;
    private OnChooseSectionClickListener mListener;

    public ChooseSectionDialog(Context context, String title, int totalCatalog, int totalPage) {
        super(context, R.style.full_screen_dialog);
        mTotalCatalog = totalCatalog;
        mTotalPage = totalPage;
        setContentView(R.layout.dialog_choose_section_layout);
        Window window = getWindow();
        // Zero decor padding plus the MATCH_PARENT width below let the sheet span the screen edge
        // to edge; setAttributes applies the changed width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.dialog_choose_section_tv_title)).setText(title);
        RecyclerView rcy = findViewById(R.id.dialog_choose_section_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ChooseSectionAdapter(context);
        mAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<ChooseSectionBean>() {
            @Override
            public void onItemClick(int position, ChooseSectionBean bean) {
                if (mListener != null) {
                    mListener.onChooseSectionClick(bean);
                }
                // Closes even with no listener set, so a tap always ends the dialog.
                dismiss();
            }
        });
        rcy.setAdapter(mAdapter);
        initData();
    }

    /**
     * Sections from chapter 1: 1-50, 51-100, ...
     */
    public void initData() {
        List<ChooseSectionBean> sections = new ArrayList<>();
        for (int i = 0; i < mTotalPage; i++) {
            // Row i covers i*50+1 up to (i+1)*50, capped at the last chapter: with 120 chapters
            // and 3 rows, row 2 gives 101-120 rather than 101-150.
            sections.add(new ChooseSectionBean(i * SECTION + 1, Math.min((i + 1) * SECTION, mTotalCatalog)));
        }
        mAdapter.setData(sections);
    }

    /**
     * Sections from the last chapter: with 120 chapters 120-71, 70-21, 20-1.
     */
    public void reverse() {
        List<ChooseSectionBean> sections = new ArrayList<>();
        for (int i = 0; i < mTotalPage; i++) {
            // The first value counts down from the last chapter and the second is clamped to 1:
            // with 75 chapters and 2 rows, row 0 is 75-26 and row 1 is 25 down to max(75-100+1,
            // 1)=1.
            sections.add(new ChooseSectionBean(mTotalCatalog - i * SECTION, Math.max(mTotalCatalog - (i + 1) * SECTION + 1, 1)));
        }
        mAdapter.setData(sections);
    }

    public void setOnChooseSectionClickListener(OnChooseSectionClickListener listener) {
        mListener = listener;
    }

    public interface OnChooseSectionClickListener {
        void onChooseSectionClick(ChooseSectionBean bean);
    }
}
