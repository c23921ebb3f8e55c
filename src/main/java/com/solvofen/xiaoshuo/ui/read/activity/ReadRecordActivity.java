/*
 * Lists the stored reading history, newest first, in a plain ListView. showRecords fetches every
 * record from ReadRecordShowManager, reverses them and builds one two-line row per record.
 * mRecords keeps the rows' order, so a tap opens NewReadActivity with that record converted to a
 * ReadRecordBean. A long press deletes the record by book id and rebuilds the list, and onResume
 * rebuilds it too.
 */
package com.solvofen.xiaoshuo.ui.read.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.manager.ReadRecordShowManager;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;
import com.solvofen.xiaoshuo.ui.read.bean.ReadRecordShowBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 阅读记录: the books read, latest first, with the chapter reached. A tap reopens the book there,
 * a long press deletes the record.
 */
public class ReadRecordActivity extends TitlePageActivity {

    private ListView mList;
    /**
     * Replaced on each showRecords call; always in the same order as the adapter's rows.
     */
    private List<ReadRecordShowBean> mRecords = new ArrayList<>();

    @Override
    protected int getTitleResId() {
        return R.string.home_read_record;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_list_page_layout;
    }

    @Override
    public void configViews() {
        mList = findViewById(R.id.list_page_lv);
        TextView empty = findViewById(R.id.list_page_tv_empty);
        empty.setText(R.string.home_read_record_empty);
        mList.setEmptyView(empty);
        // position indexes mRecords directly, because the rows were built from mRecords in the
        // same order.
        mList.setOnItemClickListener((parent, view, position, id) ->
                NewReadActivity.startActivity(mContext, mRecords.get(position).toReadRecordBean()));
        // Returning true consumes the long press, so no click is delivered after it.
        mList.setOnItemLongClickListener((parent, view, position, id) -> {
            ReadRecordShowManager.getInstance().deleteReadRecord(mRecords.get(position).getBookId());
            showRecords();
            return true;
        });
    }

    /**
     * Listed again on each return, since reading moves a book to the top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showRecords();
    }

    private void showRecords() {
        List<ReadRecordShowBean> records = ReadRecordShowManager.getInstance().getAllReadRecords();
        // A null from the manager becomes an empty list, so the empty view shows instead of a
        // crash.
        mRecords = records == null ? new ArrayList<>() : records;
        // The store keeps books in reading order, so records A, B, C (C read last) are shown as C,
        // B, A.
        Collections.reverse(mRecords);
        List<String> rows = new ArrayList<>();
        for (ReadRecordShowBean record : mRecords) {
            // simple_list_item_1 has one text view, so the newline puts the chapter under the
            // name.
            rows.add(record.getName() + "\n" + record.getChapter());
        }
        // A fresh adapter replaces the old one, so no change notification is needed.
        mList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
    }
}
