/*
 * Shows a book's chapter list as a bottom sheet whose height is the screen height minus a
 * caller-given offset. A header gives the chapter count and a range label over blocks of 50
 * chapters; tapping the label opens a ChooseSectionDialog, and a chosen block scrolls the list to
 * its first chapter. The order toggle reverses the list in place and flips mIsOrder, which decides
 * how a block start maps to a list position. Tapping a chapter reports it and its position to the
 * listener, then dismisses.
 */
package com.solvofen.xiaoshuo.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseRcyAdapter;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.ui.read.adapter.BookCatalogAdapter;
import com.solvofen.xiaoshuo.ui.read.bean.ChooseSectionBean;
import com.solvofen.xiaoshuo.utils.ScreenUtils;

import java.util.Collections;
import java.util.List;

/**
 * 目录窗口
 */
public class BookCatalogDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView mTvTotal;
    private TextView mTvCenter;
    private TextView mTvOrder;
    private ImageView mIvOrder;

    private Context mContext;
    private OnItemClickListener mListener;
    private RecyclerView mRcy;
    private BookCatalogAdapter mAdapter;
    /**
     * True while chapters are in ascending order.
     */
    private boolean mIsOrder = true;
    /**
     * mData and mOriginalData both alias the caller's list, so reversing mData also reorders the
     * caller's list, and mOriginalData is only used for its size.
     */
    private List<BookMixAToc.DataBean> mData;
    private ChooseSectionDialog mDialog;
    private List<BookMixAToc.DataBean> mOriginalData;

    public BookCatalogDialog(Context context,String chooseSectionTitle, List<BookMixAToc.DataBean> data,int offset) {
        super(context, R.style.full_screen_dialog);

        mContext = context;
        mData = data;
        mOriginalData = data;

        setContentView(R.layout.dialog_book_catalog_layout);
        // An offset larger than the screen height yields a negative window height.
        int finalHeight  = ScreenUtils.getScreenHeight()-offset;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.loan_dialog_anim_from_bottom_to_top);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = finalHeight;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // The adapter must exist before initView, which attaches it to the RecyclerView.
        mAdapter = new BookCatalogAdapter(context);
        mAdapter.setData(data);
        initView();
        // Runs after initView because it writes into the header views found there.
        initData(chooseSectionTitle,data);
        initListener();
    }

    private void initView() {
        mTvTotal = findViewById(R.id.dialog_book_catalog_tv_total);
        mTvCenter = findViewById(R.id.dialog_book_catalog_tv_center);
        mTvOrder = findViewById(R.id.dialog_book_catalog_tv_order);
        mIvOrder = findViewById(R.id.dialog_book_catalog_iv_order);
        mRcy = findViewById(R.id.dialog_scan_rcy);
        mRcy.setLayoutManager(new LinearLayoutManager(mContext));
        mRcy.setAdapter(mAdapter);
    }

    /**
     * With no chapters the label reads 1 to 0 and the section dialog gets zero pages.
     */
    private void initData(String chooseSectionTitle, List<BookMixAToc.DataBean> data) {
        int totalCatalog = data.size();
        mTvTotal.setText(String.format(mContext.getString(R.string.dialog_book_catalog_total_catalog),totalCatalog));
        mTvCenter.setText(String.format(mContext.getString(R.string.dialog_book_choose_start_end_catalog),1,totalCatalog<=50 ?totalCatalog: 50));

        // Rounds up to whole blocks of 50: 120 chapters give 2 blocks plus a remainder of 20, so
        // 3; exactly 100 gives 2.
        int totalPage = totalCatalog / 50;
        if(totalCatalog%50!=0){
            totalPage = totalPage+1;
        }
        mDialog = new ChooseSectionDialog(mContext,chooseSectionTitle,totalCatalog,totalPage);
        mDialog.setOnChooseSectionClickListener(new ChooseSectionDialog.OnChooseSectionClickListener() {
            @Override
            public void onChooseSectionClick(ChooseSectionBean bean) {
                mTvCenter.setText(String.format(mContext.getString(R.string.dialog_book_choose_start_end_catalog),bean.getStartSection(),bean.getEndSection()));
               if(mIsOrder){
                   // Ascending order puts chapter n at position n-1, so a block starting at 51
                   // scrolls to position 50.
                   mRcy.scrollToPosition(bean.getStartSection()-1);
                }else{
                   // In reversed order chapter n sits at size-n: with 120 chapters, start 51 maps
                   // to position 69, which holds original index 120-1-69 = 50, the 51st chapter.
                   mRcy.scrollToPosition(mOriginalData.size()- bean.getStartSection());
                }
            }
        });
    }

    private void initListener() {
        mTvCenter.setOnClickListener(this);
        mIvOrder.setOnClickListener(this);
        mTvOrder.setOnClickListener(this);
        mAdapter.setRecyclerViewCallBack(new BaseRcyAdapter.RecyclerViewCallBack<BookMixAToc.DataBean>() {
            @Override
            public void onItemClick(int position, BookMixAToc.DataBean item) {
                // A null item is ignored and the dialog stays open; dismissal comes only after the
                // listener has been called.
                if(mListener!=null && item!=null){
                    mListener.onItemClick(item,position);
                    dismiss();
                }
            }
        });
    }

    /**
     * The position is taken in the list's current order, which is reversed after the toggle.
     */
    public void setSelection(int position) {
        mAdapter.setSelection(position);
        mRcy.scrollToPosition(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_book_catalog_iv_order:
            case R.id.dialog_book_catalog_tv_order:
                // This tests the order before the toggle; mIsOrder is flipped only after the list
                // is reversed below.
                if(mIsOrder){
                    mDialog.reverse();
                    // The reversed range label starts from the last chapter, e.g. 120 chapters
                    // show 120 to 71.
                    mTvCenter.setText(String.format(mContext.getString(R.string.dialog_book_choose_start_end_catalog),mData.size(),Math.max(mData.size() - 49, 1)));
                }else{
                    // Returning to ascending order resets the section dialog to its forward blocks
                    // and the label to 1 through at most 50.
                    mDialog.initData();
                    mTvCenter.setText(String.format(mContext.getString(R.string.dialog_book_choose_start_end_catalog),1,mData.size()<=50 ?mData.size(): 50));
                }
                Collections.reverse(mData);
                mAdapter.setData(mData);
                mIsOrder = !mIsOrder;
                mTvOrder.setText(mIsOrder ? mContext.getString(R.string.dialog_book_catalog_inverted_order) : mContext.getString(R.string.dialog_book_catalog_order));
                mIvOrder.setImageResource(mIsOrder ? R.mipmap.daoxu_shujixiangqing_default :R.mipmap.zhengxu_shujixiangqing_default);
                // After reversal the old scroll offset points at a different chapter, so the list
                // returns to the top.
                mRcy.scrollToPosition(0);
                break;
            case R.id.dialog_book_catalog_tv_center:
                mDialog.show();
                break;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(BookMixAToc.DataBean item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }
}
