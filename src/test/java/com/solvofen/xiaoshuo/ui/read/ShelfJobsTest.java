/*
 * Robolectric tests cover the home screen's shelf page. Each test first seeds server state through
 * BookApi (login, shelf books, sign records), then builds MainActivity and finds the
 * RecommendFragment's view. Rows are read from that fragment's RecyclerView after idling the
 * looper, taps are performClick plus an idle, and results are checked both on screen and by
 * querying the server with the saved token. Books are opened with ReaderJobsTest's static reader,
 * loader and waitForChapter helpers, which wait for the PageLoader to finish.
 */
package com.solvofen.xiaoshuo.ui.read;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.bean.base.BaseEvent;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.constant.Event;
import com.solvofen.xiaoshuo.manager.UserBookRecommendManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.localfile.activity.FileSystemActivity;
import com.solvofen.xiaoshuo.ui.login.bean.UserInfo;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadRecordActivity;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.read.fragment.RecommendFragment;
import com.solvofen.xiaoshuo.ui.search.activity.SearchActivity;
import com.solvofen.xiaoshuo.ui.welfare.activity.NewWelfareActivity;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.loader;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.reader;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.waitForChapter;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookshelf jobs, on home's first page for a user logged in with books on the server's shelf
 * (1001 雾港灯塔, 1003 星河邮差).
 */
public class ShelfJobsTest extends AppTestBase {

    /**
     * Used both to seed the server and to check it, blocking on each Observable.
     */
    private final BookApi mApi = ReaderApplication.getsInstance().getAppComponent().getReaderApi();
    private MainActivity mMain;
    private String mToken;

    private void logIn(String phone, String... shelf) {
        // The server shelf is filled before the user is saved locally and before MainActivity is
        // built, so the shelf page finds these books when it first loads.
        UserInfo user = mApi.phoneLogin(phone, "shelf-pw").toBlocking().first().getData();
        mToken = user.getToken();
        for (String bookId : shelf) {
            mApi.addBookShelf(mToken, bookId).toBlocking().first();
        }
        UserManager.getInstance().saveUserInfo(ReaderApplication.getsInstance(), user);
    }

    private View shelf() {
        // FIRST_USER is written false before MainActivity is built.
        SharedPreferencesUtil.getInstance().putBoolean(Constant.FIRST_USER, false);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : mMain.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first RecommendFragment among the activity's fragments; with
            // none, the test fails with an AssertionError.
            if (fragment instanceof RecommendFragment) return fragment.getView();
        }
        throw new AssertionError("no shelf page");
    }

    private static RecyclerView.ViewHolder row(View shelf, int position) {
        // Lets 100 ms of looper time pass so a pending layout places the row.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) shelf.findViewById(R.id.fg_recommend_rcy)).findViewHolderForAdapterPosition(position);
    }

    private static int rows(View shelf) {
        return ((RecyclerView) shelf.findViewById(R.id.fg_recommend_rcy)).getAdapter().getItemCount();
    }

    /** Taps a view and lets ButterKnife's debounce re-enable clicks. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private List<String> serverShelf() {
        List<String> ids = new ArrayList<>();
        for (UserBookRecommendBean bean : mApi.getBookShelf(mToken).toBlocking().first().getData()) {
            ids.add(bean.getBookId());
        }
        return ids;
    }

    @Test
    public void shelfListsTheUsersBooksFromTheServerAndOpensOneInTheReader() {
        logIn("13800000101", "1001", "1003");
        View shelf = shelf();
        waitUntil(() -> rows(shelf) == 2);
        assertEquals(View.GONE, shelf.findViewById(R.id.recommend_ll_empty).getVisibility());
        TextView first = row(shelf, 0).itemView.findViewById(R.id.item_recommend_tv_name);
        assertEquals("星河邮差", first.getText().toString());

        tap(row(shelf, 0).itemView);
        Intent read = shadowOf(mMain).getNextStartedActivity();
        assertEquals(NewReadActivity.class.getName(), read.getComponent().getClassName());
        assertTrue(read.getExtras().toString().contains("1003"));
    }

    @Test
    public void batchManagementDeletesTheSelectedBooks() {
        logIn("13800000102", "1001", "1003");
        View shelf = shelf();
        waitUntil(() -> rows(shelf) == 2);
        // Entering batch management through the more menu hides the bottom tab bar. The delete
        // control stays disabled until a book is picked.
        tap(shelf.findViewById(R.id.ll_read_more));
        PopupWindow menu = shadowOf(ReaderApplication.getsInstance()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.layout_menu_tv_shelf));
        assertFalse(mMain.findViewById(R.id.tab).isShown());
        View delete = shelf.findViewById(R.id.fg_recommend_tv_delete);
        assertFalse(delete.isEnabled());

        tap(row(shelf, 0).itemView);
        assertTrue(delete.isEnabled());
        // 全选 after one pick, then that book tapped again: only the other stays selected.
        tap(shelf.findViewById(R.id.fg_recommend_tv_select_all));
        tap(row(shelf, 0).itemView);
        // Row 1 is the one left selected, and the server keeps only 1003, so row 1 held 1001.
        // Deleting also removes 1001's local record and leaves management mode.
        tap(delete);
        waitUntil(() -> rows(shelf) == 1);

        assertEquals(1, serverShelf().size());
        assertEquals("1003", serverShelf().get(0));
        assertNull(UserBookRecommendManager.getInstance().getRecommendBook("1001"));
        assertEquals(View.GONE, shelf.findViewById(R.id.fg_recommend_manager_layout).getVisibility());
        assertTrue(mMain.findViewById(R.id.tab).isShown());
    }

    @Test
    public void headerShowsTheSignStateAndOpensItsScreens() {
        logIn("13800000103");
        // Start of yesterday in the system zone, in epoch milliseconds. The repair call records a
        // sign for that day, so today is still unsigned when the shelf loads.
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        mApi.repairSignRecord(mToken, String.valueOf(yesterday)).toBlocking().first();
        View shelf = shelf();
        TextView intro = shelf.findViewById(R.id.tv_intro);
        waitUntil(() -> "今日福利已准备好！".contentEquals(intro.getText()));

        // Signing today on the server changes nothing on screen by itself; posting the LOGIN event
        // makes the header reload its sign state.
        mApi.addDailySign(mToken).toBlocking().first();
        EventBus.getDefault().post(new BaseEvent<>(Event.LOGIN, null));
        waitUntil(() -> "书海淘金，阅读有礼！".contentEquals(intro.getText()));

        tap(shelf.findViewById(R.id.pic_sign));
        Intent sign = shadowOf(mMain).getNextStartedActivity();
        assertEquals(NewWelfareActivity.class.getName(), sign.getComponent().getClassName());
        // The sign icon opens the welfare screen with auto_sign true. The reading-record and
        // search entries each start their own activity.
        assertTrue(sign.getBooleanExtra("auto_sign", false));
        tap(shelf.findViewById(R.id.ll_read_record));
        assertEquals(ReadRecordActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        tap(shelf.findViewById(R.id.ll_read_suosuo));
        assertEquals(SearchActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shelf's more menu, 本地导入. */
    private void tapLocalImport(View shelf) {
        tap(shelf.findViewById(R.id.ll_read_more));
        PopupWindow menu = shadowOf(ReaderApplication.getsInstance()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.layout_menu_tv_location));
    }

    private Intent chooserIntent() {
        // Consumes the next started intent and checks that it targets the file chooser.
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(FileSystemActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aTxtFileImportedAfterAllowingStorageOpensFromTheShelfWithItsOwnText() throws IOException {
        File txt = new File(Environment.getExternalStorageDirectory(), "books/雨夜来信.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "第一章 雨夜\n窗外的雨下了一整夜，信在天亮时到了。\n".getBytes(StandardCharsets.UTF_8));
        // A chapter cached for a server book in the app's own folder (CacheManager's, whose
        // Constant path is fixed by the sandbox's first test), which is not listed.
        File cached = new File(ReaderApplication.getsInstance().getExternalCacheDir(), "cache/books/1001/default/1.txt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "第一章 多出来的光".getBytes(StandardCharsets.UTF_8));
        View shelf = shelf();
        tapLocalImport(shelf);
        // The system's prompt, where the user allows storage access.
        Intent prompt = shadowOf(mMain).getNextStartedActivity();
        // Storage is requested through the system prompt's intent. The shadow grants every asked
        // permission and then delivers a result that names them. The results array holds two
        // GRANTED entries, one per asked permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        String[] asked = shadowOf(mMain).getLastRequestedPermission().requestedPermissions;
        shadowOf(ReaderApplication.getsInstance()).grantPermissions(asked);
        shadowOf(mMain).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        FileSystemActivity chooser = Robolectric.buildActivity(FileSystemActivity.class, chooserIntent()).setup().get();
        ListView files = chooser.findViewById(R.id.list_page_lv);
        waitUntil(() -> files.getAdapter() != null);
        // Only the imported .txt is listed, not the cached chapter file. Clicking it adds the book
        // to the shelf and finishes the chooser, and the idle lets the shelf show the new row.
        assertEquals(1, files.getAdapter().getCount());
        files.performItemClick(null, 0, 0);
        assertTrue(chooser.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rows(shelf));
        assertEquals("雨夜来信", ((TextView) row(shelf, 0).itemView.findViewById(R.id.item_recommend_tv_name)).getText().toString());

        tap(row(shelf, 0).itemView);
        NewReadActivity reader = reader(shadowOf(mMain).getNextStartedActivity()).get();
        // Opening the shelf row reads the book's own text rather than server content.
        assertTrue(String.join("", loader(reader).getCurPage().lines).contains("窗外的雨下了一整夜"));

        tapLocalImport(shelf);
        // A second import of the same file shows a toast, keeps the chooser open and leaves the
        // shelf at one row.
        Activity again = Robolectric.buildActivity(FileSystemActivity.class, chooserIntent()).setup().get();
        ListView list = again.findViewById(R.id.list_page_lv);
        waitUntil(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        assertEquals("已在书架中", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, rows(shelf));
    }

    @Test
    public void theReadingRecordListsBooksLatestFirstReopensOneAtItsChapterAndDeletesOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewReadActivity.startActivity(host, "雾港灯塔", "1001", false);
        ActivityController<NewReadActivity> first = reader(shadowOf(host).getNextStartedActivity());
        // Moving 1001 to chapter index 1 and then destroying it saves the record. 1003 is opened
        // and destroyed afterwards, so it is the most recent entry.
        first.get().findViewById(R.id.read_tv_next_chapter).performClick();
        waitForChapter(loader(first.get()), 1);
        first.pause().stop().destroy();
        NewReadActivity.startActivity(host, "星河邮差", "1003", false);
        reader(shadowOf(host).getNextStartedActivity()).pause().stop().destroy();

        View shelf = shelf();
        tap(shelf.findViewById(R.id.ll_read_record));
        ActivityController<ReadRecordActivity> records = Robolectric.buildActivity(ReadRecordActivity.class, shadowOf(mMain).getNextStartedActivity()).setup();
        ListView list = records.get().findViewById(R.id.list_page_lv);
        String chapter2 = mApi.getBookMixAToc("1001", null).toBlocking().first().getData().get(1).chapterTitle;
        // Each entry's item text is the title, a newline, then the chapter title. 1003 comes first
        // and 1001 second with its second chapter's title.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("星河邮差"));
        assertEquals("雾港灯塔\n" + chapter2, list.getAdapter().getItem(1));

        // Reopening the 1001 entry starts the reader at chapter index 1. After that reader is
        // destroyed, resuming the record screen moves 1001 to the top.
        list.performItemClick(null, 1, 1);
        ActivityController<NewReadActivity> reopened = reader(shadowOf(records.get()).getNextStartedActivity());
        assertEquals(1, loader(reopened.get()).getChapterPos());
        reopened.pause().stop().destroy();
        records.pause().resume();
        assertEquals("雾港灯塔\n" + chapter2, list.getAdapter().getItem(0));

        // A long click on position 0 deletes that entry, leaving only 1003.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("星河邮差"));
    }

    @Test
    public void aLocalBookReadByALoggedInUserIsCountedAndIsListedByNameInTheReadingRecordAndReopensAtItsChapter() throws IOException {
        logIn("13800000104");
        File txt = new File(Environment.getExternalStorageDirectory(), "山居岁月.txt");
        Files.write(txt.toPath(), "第一章 春雨\n山里的雨细细地下着。\n第二章 秋收\n稻田一夜之间变黄了。\n".getBytes(StandardCharsets.UTF_8));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewReadActivity.startActivity(host, "山居岁月", txt.getPath(), true);
        ActivityController<NewReadActivity> reader = reader(shadowOf(host).getNextStartedActivity());
        reader.get().findViewById(R.id.read_tv_next_chapter).performClick();
        // Reading starts on the second chapter, index 1, of the local file.
        waitForChapter(loader(reader.get()), 1);
        // Eleven minutes, a page turned back or on every 30 s: the server counts the minutes and pays the day's reward.
        for (int i = 0; i < 22; i++) {
            ReaderJobsTest.tap(reader.get(), i % 2 == 0 ? 0.1f : 0.9f);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        // The first of these taps is backward and the last forward; this wait checks the reader is
        // back on chapter index 1 before destroy saves the record.
        waitForChapter(loader(reader.get()), 1);
        reader.pause().stop().destroy();
        // Read time is polled after destroy, and the gold amount must then be exactly 50.
        waitUntil(() -> mApi.getReadTime(mToken).toBlocking().first().getData() >= 10);
        assertEquals(50, (int) mApi.getGoldAmount(mToken).toBlocking().first().getData());

        View shelf = shelf();
        tap(shelf.findViewById(R.id.ll_read_record));
        ActivityController<ReadRecordActivity> records = Robolectric.buildActivity(ReadRecordActivity.class, shadowOf(mMain).getNextStartedActivity()).setup();
        ListView list = records.get().findViewById(R.id.list_page_lv);
        // Local books are listed by the name passed to startActivity together with the saved
        // chapter's title, and reopening restores that chapter's text.
        assertEquals("山居岁月\n第二章 秋收", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        NewReadActivity reopened = reader(shadowOf(records.get()).getNextStartedActivity()).get();
        assertEquals(1, loader(reopened).getChapterPos());
        assertTrue(String.join("", loader(reopened).getCurPage().lines).contains("稻田一夜之间变黄了"));
    }
}
