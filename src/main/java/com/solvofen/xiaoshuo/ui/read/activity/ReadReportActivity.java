/*
 * Shows a form for reporting a problem with a book chapter: a list of checkable problem types, a
 * remarks box, a contact box and a commit button. Three flags record whether an option is checked,
 * whether remarks are filled and whether contact is filled. The check-group listener and both text
 * watchers each update their own flag and then call resetCommit, which turns the button on or off.
 * The contract's view callbacks do no work here, and the commit click only shows a toast.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.base.BaseActivity;
import com.solvofen.xiaoshuo.component.AppComponent;
import com.solvofen.xiaoshuo.ui.read.contract.ReadReportContract;
import com.solvofen.xiaoshuo.utils.AndroidLiuHaiUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;
import com.solvofen.xiaoshuo.view.check.CheckGroup;
import com.solvofen.xiaoshuo.view.check.entity.OptionWrapper;

import java.util.List;
import java.util.Map;

public class ReadReportActivity extends BaseActivity implements ReadReportContract.View,
        CheckGroup.OnChangeListener, View.OnClickListener {
    @Bind(R.id.ac_report_tv_title)
    TextView mTvTitle;
    @Bind(R.id.ac_report_checkGroup)
    CheckGroup mCheckGroup;
    @Bind(R.id.ac_report_et_remarks)
    EditText mEtRemarks;
    @Bind(R.id.ac_report_et_contact)
    EditText mEtContact;
    @Bind(R.id.ac_report_tv_commit)
    TextView mTvCommit;
    /**
     * Built in configViews and shared with mCheckGroup, which shows its options.
     */
    private OptionWrapper optionWrapper;
    /**
     * These flags are set from the check group's checked indices, the remarks text and the contact
     * text. All start false, and each one is refreshed only by its own listener.
     */
    private boolean isChecked;
    private boolean isRemarks;
    private boolean isContact;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.mipmap.ab_back);
        mCenterToolbarTitle.setText(getString(R.string.ac_read_report_title));
    }

    @Override
    public void configViews() {
        AndroidLiuHaiUtils.setTopViewMargin(this, mCommonToolbar);
        mTvTitle.setText("本书  章节");
        String[] titles = new String[]{"乱码、错别字、拼音", "章节错乱、丢失", "不良信息", "内容空白或缺字", "排版混乱"};
        optionWrapper = new OptionWrapper(false);
        optionWrapper.setOptions(titles);
        mCheckGroup.setOptionWrapper(optionWrapper);
        mCheckGroup.setCheckedColor(mContext.getResources().getColor(R.color.themeColor));
        mCheckGroup.setOnChangeListener(this);
        // Remarks are capped at 200 characters, and longer input is cut to fit by the filter.
        mEtRemarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so clearing the box sets the flag
                // back to false and can disable the button.
                isRemarks = s.length() > 0;
                resetCommit();
            }
        });
        mEtContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isContact = s.length() > 0;
                resetCommit();
            }
        });
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_read_report_layout;
    }

    @Override
    public void onChange(AdapterView<?> parent, View view, int position) {
        // Recomputed from the whole checked set on each change rather than toggled, so unchecking
        // the last option sets the flag to false.
        isChecked = mCheckGroup.getCheckedIndex().size() > 0;
        resetCommit();
    }

    private void resetCommit() {
        // Commit needs contact text plus at least one of a checked option or remarks. For example,
        // contact filled with only an option checked enables it, while remarks and options filled
        // with contact empty disables it. The background is swapped together with the enabled
        // state.
        if (isContact && (isChecked || isRemarks)) {
            mTvCommit.setBackground(getResources().getDrawable(R.drawable.bg_bt));
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setBackground(getResources().getDrawable(R.drawable.bg_bt_grey));
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    public void showChapterErrorContent(List<Map<String, String>> chapterErrors) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast("提交");
    }
}
