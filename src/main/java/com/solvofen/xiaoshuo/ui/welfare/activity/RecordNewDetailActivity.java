/*
 * Same points list as RecordDetailActivity with a different layout, plus a header: after the
 * parent's setup it asks the presenter for head data, which arrives in getHeadList and fills
 * today's, total and current point counts.
 */
package com.solvofen.xiaoshuo.ui.welfare.activity;

import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.component.DaggerMainComponent;
import com.solvofen.xiaoshuo.ui.welfare.bean.MyRecordNewHeadBean;

/**
 * 积分明细（带头部）：在 RecordDetailActivity 的列表上方显示今日积分、累计积分和当前积分。
 */
public class RecordNewDetailActivity extends RecordDetailActivity {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_new_detail;
    }

    @Override
    public void configViews() {
        // The parent sets up the list and sends the list request first; the head request follows.
        super.configViews();
        mPresenter.myRecordHeadData(mContext);
    }

    @Override
    public void getHeadList(MyRecordNewHeadBean data) {
        // A null result leaves the header as it was; String.valueOf keeps the numbers from being
        // read as resource ids by setText.
        if (data == null) return;
        ((TextView) findViewById(R.id.tv_record_today)).setText(String.valueOf(data.getToday()));
        ((TextView) findViewById(R.id.tv_record_count)).setText(String.valueOf(data.getCountWing()));
        ((TextView) findViewById(R.id.tv_record_current)).setText(String.valueOf(data.getCurrentWingCount()));
    }
}
