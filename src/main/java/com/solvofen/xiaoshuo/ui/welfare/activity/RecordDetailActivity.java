/*
 * Lists the user's points records: the title comes from the "title" extra, and configViews asks
 * RecordDetailPresenter for the records with an empty time filter, which arrive in refreshList.
 * The head and task callbacks do nothing here; RecordNewDetailActivity reuses this screen with its
 * own layout and fills in getHeadList. The presenter is attached in initDatas and detached in
 * onDestroy.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.adapter.RecordDetailAdapter;
import com.solvofen.xiaoshuo.ui.welfare.bean.MyRecordNewHeadBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.RecordDetailBean;
import com.solvofen.xiaoshuo.ui.welfare.bean.WelfareViewBean;
import com.solvofen.xiaoshuo.ui.welfare.contrct.RecordDetailContract;
import com.solvofen.xiaoshuo.ui.welfare.presenter.RecordDetailPresenter;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 积分明细：标题取自 extra "title"，列出用户的全部积分收支记录（时间条件为空即不限）。
 */
public class RecordDetailActivity extends BaseActivity implements RecordDetailContract.View {

    /**
     * Package-visible so the member injector and RecordNewDetailActivity can use it.
     */
    @Inject
    RecordDetailPresenter mPresenter;

    private RecordDetailAdapter mAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        AndroidLiuHaiUtils.setTopViewMargin(this, findViewById(R.id.rl_head));
        String title = getIntent().getStringExtra("title");
        // Without the extra the title from the layout stays.
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        // Attached here so the requests sent from configViews have a view to answer.
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rcy = findViewById(R.id.record_detail_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RecordDetailAdapter(mContext);
        rcy.setAdapter(mAdapter);
        // The empty string asks for records with no time limit.
        mPresenter.getIntegralInfo(mContext, "");
    }

    @Override
    public void refreshList(List<RecordDetailBean> data) {
        // Each result replaces the whole list; there is no paging.
        mAdapter.setData(data);
    }

    @Override
    public void getTaskList(List<WelfareViewBean> data) {

    }

    @Override
    public void getHeadList(MyRecordNewHeadBean data) {

    }

    @Override
    public void showError() {

    }

    /**
     * Only dismisses the loading dialog; there is no refresh layout on this screen.
     */
    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
