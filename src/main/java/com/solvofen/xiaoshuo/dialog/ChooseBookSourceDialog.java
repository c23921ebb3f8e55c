/*
 * Lists the available book sources in a bottom sheet coloured to match the reader's page style,
 * with night mode taking priority. Selection is single-choice: a tap clears every source's flag,
 * marks the tapped one, refreshes the list, reports the position and source, then dismisses.
 * setData swaps the list that later taps index into.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.ui.read.adapter.ChooseSourceAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.BookSourceBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageStyle;
import com.solvofen.xiaoshuo.utils.AppUtils;

import java.util.List;

/**
 * 阅读页面选择书源
 */
public class ChooseBookSourceDialog extends AppCompatDialog {

    private Context mContext;
    private RecyclerView mRcy;
    private ChooseSourceAdapter mAdapter;

    private LinearLayout mRootLayout;
    private TextView mTitle;
    private List<BookSourceBean>  mData;
    private OnChooseSourceClickListener mListener;

    public ChooseBookSourceDialog(Context context, List<BookSourceBean> data) {
        super(context, R.style.full_screen_dialog);
        mContext = context;
        mData = data;
        setContentView(R.layout.dialog_book_choose_source_layout);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is forced; the height stays what the layout asks for.
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRootLayout = findViewById(R.id.dialog_book_choose_source_layout);

        mTitle = findViewById(R.id.dialog_book_choose_source_title);
        mRcy = findViewById(R.id.dialog_book_choose_source_rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseSourceAdapter(mContext);
        mRcy.setAdapter(mAdapter);
    }

    /**
     * Public so callers can repaint with the current theme; it also reloads mData into the
     * adapter.
     */
    public void initData() {
        PageStyle readStyle = ReadSettingManager.getInstance().getPageStyle();
        // Night mode overrides whichever page style is saved.
        if(ReadSettingManager.getInstance().isNightMode()){
            readStyle = PageStyle.NIGHT;
        }
        mRootLayout.setBackgroundColor(AppUtils.getResource().getColor(readStyle.getBgColor()));
        mTitle.setTextColor(AppUtils.getResource().getColor(readStyle.getFontColor()));
        mAdapter.setData(mData);
    }

    /**
     * Later taps clear and set flags on this new list, so it must match what the adapter shows.
     */
    public void setData(List<BookSourceBean> data) {
        mData = data;
        mAdapter.setData(mData);
    }

    private void initListener() {
        mAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<BookSourceBean>() {
            @Override
            public void onItemClick(int position, BookSourceBean item) {
                // Clearing every flag first keeps at most one source selected.
                for (BookSourceBean sourceBean : mData) {
                    sourceBean.setSelected(false);
                }
                // Flags are set before the listener runs, so it sees the updated selection.
                mData.get(position).setSelected(true);
                mAdapter.setData(mData);

                if(mListener!=null){
                    mListener.onChooseSourceClick(position,item);
                }
                // The dialog closes even when no listener is set.
                dismiss();
            }
        });
    }

    public interface OnChooseSourceClickListener {
        void onChooseSourceClick(int position,BookSourceBean sourceBean);
    }

    public void setOnChooseSourceClickListener(OnChooseSourceClickListener listener){
        mListener = listener;
    }
}
