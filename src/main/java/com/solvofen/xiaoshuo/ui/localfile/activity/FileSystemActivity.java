/*
 * A depth-first walk of shared external storage runs on a background thread; its result is shown
 * as one row per file with the name and the parent folder, and a tap hands the file to
 * UserBookRecommendManager. mFiles and the adapter rows are filled from the same list in the same
 * order, so a list position indexes both. The scan subscription is kept so it can be dropped when
 * the screen is destroyed.
 */
package com.solvofen.xiaoshuo.ui.localfile.activity;

import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.manager.UserBookRecommendManager;
import com.solvofen.xiaoshuo.ui.bookstack.activity.TitlePageActivity;
import com.solvofen.xiaoshuo.ui.read.bean.BookDetailBean;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 本地导入: lists the .txt files on external storage outside the app's own folders; a tap puts one on
 * the shelf as a local book (its id is the file's path) and closes.
 */
public class FileSystemActivity extends TitlePageActivity {

    /**
     * Filled once, on the main thread, when the scan delivers; the click listener indexes into it
     * by list position.
     */
    private final List<File> mFiles = new ArrayList<>();
    private Subscription mSubscription;

    @Override
    protected int getTitleResId() {
        return R.string.home_file_system;
    }

    /**
     * Replaces the title-only layout with one that holds a list and an empty-state text.
     */
    @Override
    public int getLayoutId() {
        return R.layout.ac_list_page_layout;
    }

    @Override
    public void configViews() {
        ListView list = findViewById(R.id.list_page_lv);
        TextView empty = findViewById(R.id.list_page_tv_empty);
        empty.setText(R.string.home_file_system_empty);
        // Rows exist only after the adapter is set, which happens after mFiles is filled, so the
        // tapped position is within mFiles.
        list.setOnItemClickListener((parent, view, position, id) -> addToShelf(mFiles.get(position)));
        // The app's own folders, which hold its chapter cache and downloads, are left out.
        List<File> appDirs = Arrays.asList(getExternalCacheDir(), getExternalFilesDir(null));
        // The walk runs on the io scheduler and its result is delivered on the main thread, where
        // the views are touched.
        mSubscription = Observable.fromCallable(() -> findTxtFiles(Environment.getExternalStorageDirectory(), appDirs, new ArrayList<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    mFiles.addAll(files);
                    List<String> rows = new ArrayList<>();
                    for (File file : files) {
                        // The file name is on the first line and its folder path on the second, in
                        // simple_list_item_1's single text view.
                        rows.add(file.getName() + "\n" + file.getParent());
                    }
                    list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
                    list.setEmptyView(empty);
                });
    }

    /**
     * Depth-first walk that appends to the list it is given and returns that same list. Skipped
     * folders are matched with File.equals, which compares paths, and their contents are never
     * read. The extension check ignores case, so NOTES.TXT is found too.
     */
    private static List<File> findTxtFiles(File dir, List<File> skipped, List<File> found) {
        // listFiles returns null for a folder that cannot be read, and such a folder is passed
        // over without error.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!skipped.contains(file)) {
                        findTxtFiles(file, skipped, found);
                    }
                } else if (file.getName().toLowerCase().endsWith(".txt")) {
                    found.add(file);
                }
            }
        }
        return found;
    }

    private void addToShelf(File file) {
        // The file path is the book id, so a file can be on the shelf only once; a repeat tap
        // shows a toast and keeps the screen open.
        if (UserBookRecommendManager.getInstance().getRecommendBook(file.getPath()) != null) {
            ToastUtils.showToast(getString(R.string.home_file_system_added));
            return;
        }
        BookDetailBean book = new BookDetailBean();
        book.setBookId(file.getPath());
        // Drops the last four characters, the .txt ending the scan matched; for example, Story.TXT
        // becomes Story.
        book.setName(file.getName().substring(0, file.getName().length() - 4));
        book.setLocal(true);
        // Only the id, name and local flag are set before saving; saveRecommendBook stores the row
        // once and posts an ADD_RECOMMEND event.
        UserBookRecommendManager.getInstance().saveRecommendBook(book);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes configViews ran, since mSubscription is only set there; unsubscribing stops the
        // result from reaching this screen's views.
        mSubscription.unsubscribe();
    }
}
