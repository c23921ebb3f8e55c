/*
 * End-to-end Robolectric tests drive the reading screen as a user would. Each test builds a
 * throwaway host activity, calls NewReadActivity.startActivity, builds the reader from the intent
 * that call fired, and waits until its PageLoader reports STATUS_FINISH. Interaction goes through
 * helpers that either dispatch touch events on the page view or call performClick on controls, and
 * each helper then idles the main looper so posted work has run before any assertion. Expected
 * text, bookmarks, shelf, gold and read time are fetched from the same BookApi the app uses, so
 * the page is checked against what the server returns. ShelfJobsTest reuses the static helpers.
 */
package com.solvofen.xiaoshuo.ui.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.constant.ADConstants;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.manager.UserBookRecommendManager;
import com.solvofen.xiaoshuo.manager.UserManager;
import com.solvofen.xiaoshuo.ui.bookmark.mvp.model.response.BookMarkItemBean;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadCompleteActivity;
import com.solvofen.xiaoshuo.ui.read.bean.UserBookRecommendBean;
import com.solvofen.xiaoshuo.ui.read.util.readTools.ReadSettingManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;
import com.solvofen.xiaoshuo.ui.read.view.page.PageMode;
import com.solvofen.xiaoshuo.ui.read.view.page.PageView;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtPage;
import com.solvofen.xiaoshuo.utils.FileUtils;
import com.solvofen.xiaoshuo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's jobs, each from NewReadActivity.startActivity with a book of the replacement server:
 * 1001 and 1003 are the server's own books, 1002 is read from third-party sources.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-xhdpi")
public class ReaderJobsTest extends AppTestBase {

    /**
     * Application context, used for resource colours and for reading the logged-in token.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Resolved once per test instance from the app component. Tests block on its Observables with
     * toBlocking().first() to read server state without going through the UI.
     */
    private final BookApi mApi = ReaderApplication.getsInstance().getAppComponent().getReaderApi();
    /**
     * Set only by start, so it holds the last reader opened through start or open. A test can run
     * it through pause, stop and destroy before reopening the book.
     */
    private ActivityController<NewReadActivity> mController;

    /**
     * The ad-source preference must be written before the reader starts; the value's first part is
     * set and its second part left empty.
     */
    @Test
    public void firstChapterTextShowsOnThePage() throws Exception {
        // An ad-list source with an empty second part keeps that part's default.
        SharedPreferencesUtil.getInstance().putString(ADConstants.AD_LIU_SOURCE, "5:");
        // Calls start rather than open, so the first-use reminder is still up and its visibility
        // can be asserted before it is tapped away.
        NewReadActivity reader = start("雾港灯塔", "1001");
        assertTrue(reader.findViewById(R.id.layout_ll_reminder).isShown());
        click(reader.findViewById(R.id.layout_ll_reminder));

        // The first TOC entry's chapterOrder fetches that chapter's raw text, which is then
        // compared with what the loader laid out on the current page.
        BookMixAToc.DataBean first = mApi.getBookMixAToc("1001", null).toBlocking().first().getData().get(0);
        String text = mApi.goBookContent(first.chapterOrder).toBlocking().first().data;
        TxtPage page = loader(reader).getCurPage();
        // Title lines occupy indices 0 to titleLines - 1, so index titleLines is the first body
        // line. That line starts with two ideographic spaces (U+3000) followed by the text's
        // opening five characters.
        assertEquals(first.chapterTitle, page.lines.get(0));
        assertTrue(page.lines.get(page.titleLines).startsWith("\u3000\u3000" + text.substring(0, 5)));
        assertFalse(reader.findViewById(R.id.layout_ll_reminder).isShown());

        // Renders the whole decor view into a bitmap. The class-level NATIVE graphics mode makes
        // draw produce real pixels, and the PNG is written under target/screens.
        View root = reader.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws instead.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/reader-first-chapter.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pagesChaptersSeekBarAndDirectoryMoveThroughTheBook() {
        NewReadActivity reader = open("雾港灯塔", "1001");
        PageLoader loader = loader(reader);
        // A tap at 0.9 of the width, on the right side, turns forward one page, and one at 0.1
        // turns back.
        tap(reader, 0.9f);
        assertEquals(1, loader.getPagePos());
        tap(reader, 0.1f);
        assertEquals(0, loader.getPagePos());

        // Chapter loads complete asynchronously, so waitForChapter polls for both the index and
        // STATUS_FINISH.
        click(reader.findViewById(R.id.read_tv_next_chapter));
        waitForChapter(loader, 1);
        click(reader.findViewById(R.id.read_tv_pre_chapter));
        waitForChapter(loader, 0);

        SeekBar seekBar = reader.findViewById(R.id.read_sb_chapter_progress);
        // A max of 4 means five chapters, with progress as the zero-based chapter index.
        // setProgress alone does not call onStopTrackingTouch, so the captured listener is invoked
        // by hand.
        assertEquals(4, seekBar.getMax());
        seekBar.setProgress(3);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        waitForChapter(loader, 3);

        click(reader.findViewById(R.id.tvBookReadToc));
        // The directory list is laid out at once so that view holders exist. Position 4 is the
        // last chapter.
        RecyclerView chapters = layout(reader.findViewById(R.id.fg_directory_list_view));
        click(chapters.findViewHolderForAdapterPosition(4).itemView);
        waitForChapter(loader, 4);

        // At most ten forward taps, stopping as soon as a start is recorded. peek leaves the
        // intent queued for getNextStartedActivity below, which expects the completion screen with
        // the book's name.
        for (int i = 0; i < 10 && shadowOf(reader).peekNextStartedActivity() == null; i++) {
            tap(reader, 0.9f);
        }
        Intent complete = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReadCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals("雾港灯塔", complete.getStringExtra(ReadCompleteActivity.BOOK_NAME));
    }

    @Test
    public void aChapterThatFailsToLoadShowsTheReloadButtonWhichLoadsItAgain() throws Exception {
        // Both cache locations for 1001 are cleared so chapter index 3 has to come from the
        // server. The book is opened before stopServer, so the first chapter still loads.
        delete(new File(Constant.PATH_TXT + "1001"));
        delete(FileUtils.getDownloadBookDir("1001"));
        NewReadActivity reader = open("雾港灯塔", "1001");
        PageLoader loader = loader(reader);
        stopServer();
        SeekBar seekBar = reader.findViewById(R.id.read_sb_chapter_progress);
        seekBar.setProgress(3);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        waitUntil(() -> loader.getPageStatus() == PageLoader.STATUS_ERROR);
        View reload = reader.findViewById(R.id.reload_tv_button);
        assertTrue(reload.isShown());

        // The server is restarted before the reload tap so the retry succeeds. Afterwards
        // findViewById returns null, which means the button has left the view hierarchy rather
        // than just being hidden.
        startServer();
        click(reload);
        waitForChapter(loader, 3);
        assertNull(reader.findViewById(R.id.reload_tv_button));
    }

    @Test
    public void reopeningTheBookReturnsToTheSavedPage() {
        NewReadActivity reader = open("雾港灯塔", "1001");
        click(reader.findViewById(R.id.read_tv_next_chapter));
        waitForChapter(loader(reader), 1);
        tap(reader, 0.9f);
        int pagePos = loader(reader).getPagePos();
        assertEquals(1, pagePos);
        // Destroying the reader is what lets it save its position; the second open then reads that
        // position back for chapter 1, page 1.
        mController.pause().stop().destroy();

        NewReadActivity again = open("雾港灯塔", "1001");
        assertEquals(1, loader(again).getChapterPos());
        assertEquals(pagePos, loader(again).getPagePos());
    }

    @Test
    public void nightModeAndTheSettingsDialogChangeThePage() {
        ReadSettingManager.getInstance().setNightMode(false);
        NewReadActivity reader = open("雾港灯塔", "1001");
        assertEquals(color(R.color.read_bg_0), pageColor(reader));

        // The mode button toggles night mode, changes the page background and relabels itself with
        // the day-mode string.
        click(reader.findViewById(R.id.tvBookReadMode));
        assertEquals(color(R.color.read_bg_night), pageColor(reader));
        assertEquals(reader.getString(R.string.menu_main_day_mode), ((TextView) reader.findViewById(R.id.tvBookReadMode)).getText());

        click(reader.findViewById(R.id.tvBookReadSettings));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        ViewGroup themes = settings.findViewById(R.id.dialog_read_setting_ll_theme);
        // The second theme swatch gives read_bg_1 and also turns night mode off.
        click(themes.getChildAt(1));
        assertEquals(color(R.color.read_bg_1), pageColor(reader));
        assertFalse(ReadSettingManager.getInstance().isNightMode());

        // Four font-size increases make the text larger, so fewer lines fit on the page than
        // before.
        int lines = loader(reader).getCurPage().lines.size();
        for (int i = 0; i < 4; i++) {
            click(settings.findViewById(R.id.dialog_read_setting_tv_font_plus));
        }
        assertTrue(loader(reader).getCurPage().lines.size() < lines);
    }

    @Test
    public void slideTurnsAndScrollDragsReachTheNextPagesText() {
        NewReadActivity reader = open("雾港灯塔", "1001");
        PageLoader loader = loader(reader);
        // Captures the second page's lines as the target for both page modes, then returns to page
        // 0.
        tap(reader, 0.9f);
        List<String> second = loader.getCurPage().lines;
        tap(reader, 0.1f);

        click(reader.findViewById(R.id.tvBookReadSettings));
        RadioGroup modes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_read_setting_rg_page_mode);
        // Picks the radio button by PageMode ordinal, so the group's children must be in enum
        // order.
        click(modes.getChildAt(PageMode.SLIDE.ordinal()));
        assertEquals(PageMode.SLIDE, ReadSettingManager.getInstance().getPageMode());
        tap(reader, 0.5f); // closes the dialog
        // A right-to-left drag in SLIDE mode turns forward to the captured second page, and a left
        // tap returns to page 0.
        drag(reader, 0.8f, 0.5f, 0.2f, 0.5f);
        assertEquals(second, loader.getCurPage().lines);
        tap(reader, 0.1f);
        assertEquals(0, loader.getPagePos());

        // SCROLL mode is set straight through the settings manager. An upward drag across 90% of
        // the height reaches the second page's text, and a further drag from 0.9 to 0.5 goes on
        // until chapter index 1 becomes current.
        ReadSettingManager.getInstance().setPageMode(PageMode.SCROLL);
        drag(reader, 0.5f, 0.95f, 0.5f, 0.05f);
        assertEquals(second, loader.getCurPage().lines);
        drag(reader, 0.5f, 0.9f, 0.5f, 0.5f);
        waitForChapter(loader, 1);
    }

    @Test
    public void aBookmarkIsAddedListedAndDeleted() throws Exception {
        // Bookmarks are stored per user token, so a login is needed first.
        login("13800000101");
        NewReadActivity reader = open("雾港灯塔", "1001");
        tap(reader, 0.9f);
        // The more menu is a PopupWindow, reached through the application shadow. Its bookmark
        // item marks the current page, page 1 of the first chapter, which the server reports as
        // end 1 with that chapter's order.
        click(reader.findViewById(R.id.tvBookReadMore));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_menu_tv_book_mark));
        RecyclerView marks = reader.findViewById(R.id.fg_mark_list_rcy);
        waitUntil(() -> marks.getAdapter().getItemCount() == 1);
        String token = UserManager.getInstance().getToken(mContext);
        BookMarkItemBean mark = mApi.getBookMarks(token, "1001").toBlocking().first().getData().get(0);
        assertEquals(1, mark.getEnd());
        assertEquals(mApi.getBookMixAToc("1001", null).toBlocking().first().getData().get(0).chapterOrder, mark.getChapterOrder());

        // Returns to page 0 so that tapping the listed mark can be seen jumping back to page 1.
        tap(reader, 0.1f);
        assertEquals(0, loader(reader).getPagePos());
        click(reader.findViewById(R.id.tvBookReadToc));
        layout(marks);
        click(marks.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, loader(reader).getPagePos());

        // The delete control inside the row removes the mark from the list and from the server.
        click(marks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_mark_tv_delete));
        waitUntil(() -> marks.getAdapter().getItemCount() == 0);
        assertTrue(mApi.getBookMarks(token, "1001").toBlocking().first().getData().isEmpty());

        // A local book whose text is only its first heading: its first page holds one line, and
        // marking it does not crash the reader.
        File draft = new File(Environment.getExternalStorageDirectory(), "草稿.txt");
        Files.write(draft.toPath(), "第一章 楔子\n".getBytes(StandardCharsets.UTF_8));
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth argument is true here with a file path, and false elsewhere with server book
        // ids.
        NewReadActivity.startActivity(shelf, "草稿", draft.getPath(), true);
        NewReadActivity local = reader(shadowOf(shelf).getNextStartedActivity()).get();
        assertEquals(1, loader(local).getCurPage().lines.size());
        click(local.findViewById(R.id.tvBookReadMore));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_menu_tv_book_mark));
        assertFalse(local.isFinishing());
    }

    @Test
    public void autoPagingTurnsThePageAfterItsIntervalAndKeepsTheScreenOnUntilStopped() {
        NewReadActivity reader = open("雾港灯塔", "1001");
        // The interval comes from the saved setting, and idleFor advances the looper clock by
        // exactly that much, so one page turn is expected.
        Duration interval = Duration.ofSeconds(ReadSettingManager.getInstance().getAutoPageSeconds());
        click(reader.findViewById(R.id.ac_read_tv_auto_paging));
        shadowOf(getMainLooper()).idleFor(interval);
        assertEquals(1, loader(reader).getPagePos());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The second click stops auto paging and clears FLAG_KEEP_SCREEN_ON. Another full interval
        // then leaves the page at 1.
        click(reader.findViewById(R.id.ac_read_tv_auto_paging));
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        shadowOf(getMainLooper()).idleFor(interval);
        assertEquals(1, loader(reader).getPagePos());
    }

    @Test
    public void switchingTheSourceLoadsTheChapterFromTheThirdPartySource() {
        NewReadActivity reader = open("青石巷的面馆", "1002");
        // The source button is clicked only once it is VISIBLE.
        waitUntil(() -> reader.findViewById(R.id.ivBookReadSource).getVisibility() == View.VISIBLE);
        click(reader.findViewById(R.id.ivBookReadSource));
        // The source dialog lists two sources. Picking position 1 reloads the chapter, and the
        // second line, assuming a one-line title, carries that source's marker text.
        RecyclerView sources = layout(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_book_choose_source_rcy));
        assertEquals(2, sources.getAdapter().getItemCount());
        click(sources.findViewHolderForAdapterPosition(1).itemView);
        waitUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH
                && loader(reader).getCurPage().lines.get(1).startsWith("\u3000\u3000（竹溪文库版）"));
    }

    @Test
    public void theBookIsAddedToTheShelfFromTheButtonAndFromTheExitPrompt() {
        login("13800000102");
        String token = UserManager.getInstance().getToken(mContext);
        NewReadActivity reader = open("雾港灯塔", "1001");
        // A middle tap opens the menu, where the add-shelf button is shown. Clicking it hides the
        // button, records the book locally and adds it to the server shelf.
        tap(reader, 0.5f);
        View addShelf = reader.findViewById(R.id.tvBookReadAddShelf);
        assertTrue(addShelf.isShown());
        click(addShelf);
        assertEquals(View.GONE, addShelf.getVisibility());
        assertNotNull(UserBookRecommendManager.getInstance().getRecommendBook("1001"));
        waitUntil(() -> shelf(token).contains("1001"));

        NewReadActivity other = open("星河邮差", "1003");
        // The back key on a book not yet on the shelf shows a prompt. Confirming it finishes the
        // reader and adds book 1003 locally and on the server.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.dialog_read_tv_confirm));
        assertTrue(other.isFinishing());
        waitUntil(() -> shelf(token).contains("1003"));
        assertNotNull(UserBookRecommendManager.getInstance().getRecommendBook("1003"));
    }

    /**
     * Overrides the class's NATIVE graphics mode for this test only.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void theReadingRewardIsReportedAfterItsInterval() {
        login("13800000103");
        String token = UserManager.getInstance().getToken(mContext);
        int gold = mApi.getGoldAmount(token).toBlocking().first().getData();
        NewReadActivity reader = open("雾港灯塔", "1001");
        // Twenty taps alternating forward and back, each followed by 30 s of looper time, simulate
        // ten minutes of reading. The server's read time is then 10 and gold has grown.
        for (int i = 0; i < 20; i++) {
            tap(reader, i % 2 == 0 ? 0.9f : 0.1f);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        TextView goldModel = reader.findViewById(R.id.tv_gold_model);
        waitUntil(() -> "今日奖励已到上限".contentEquals(goldModel.getText()));
        assertTrue(mApi.getGoldAmount(token).toBlocking().first().getData() > gold);
        assertEquals(10, (int) mApi.getReadTime(token).toBlocking().first().getData());
    }

    /**
     * Opens the book as the shelf does, waits for its page and taps the first-use reminder away.
     */
    private NewReadActivity open(String title, String bookId) {
        // The reader is already at STATUS_FINISH on return from start; only the reminder is
        // handled here.
        NewReadActivity reader = start(title, bookId);
        View reminder = reader.findViewById(R.id.layout_ll_reminder);
        if (reminder.isShown()) {
            click(reminder);
        }
        return reader;
    }

    private NewReadActivity start(String title, String bookId) {
        // A bare Activity acts as the caller, so the intent recorded by its shadow is exactly what
        // startActivity built.
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        NewReadActivity.startActivity(shelf, title, bookId, false);
        mController = reader(shadowOf(shelf).getNextStartedActivity());
        return mController.get();
    }

    /** Starts the reader from its intent and waits for its page. */
    static ActivityController<NewReadActivity> reader(Intent intent) {
        // setup runs create, start and resume. The loader reaching STATUS_FINISH marks the first
        // page as laid out.
        ActivityController<NewReadActivity> reader = Robolectric.buildActivity(NewReadActivity.class, intent).setup();
        waitUntil(() -> loader(reader.get()).getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }

    static PageLoader loader(NewReadActivity reader) {
        // The page view owns the loader, and tests read the chapter index, page index, status and
        // current page lines from it.
        return ((PageView) reader.findViewById(R.id.read_pv_page)).getPageLoader(null);
    }

    /**
     * Both conditions are needed, because the chapter index can change before that chapter's pages
     * are ready.
     */
    static void waitForChapter(PageLoader loader, int chapterPos) {
        waitUntil(() -> loader.getChapterPos() == chapterPos && loader.getPageStatus() == PageLoader.STATUS_FINISH);
    }

    /**
     * Removes what another test in this JVM cached of a book (the cache paths are kept statically).
     */
    static void delete(File file) {
        // Depth-first: children are deleted before their folder. listFiles returns null for plain
        // files and missing paths, so those go straight to file.delete(), whose result is ignored.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * A tap on the page at the given fraction of its width, half way down.
     */
    public static void tap(Activity reader, float x) {
        PageView page = reader.findViewById(R.id.read_pv_page);
        // Fractions are of the page view's own size; for example, 0.9 on a page 600 px wide gives
        // x = 540.
        float px = page.getWidth() * x;
        float py = page.getHeight() / 2f;
        // DOWN and UP share one down time, with UP 50 ms later, so the page sees a short tap
        // rather than a drag.
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A finger drawn across the page in ten moves, from and to fractions of its width and height.
     */
    private static void drag(Activity reader, float x0, float y0, float x1, float y1) {
        PageView page = reader.findViewById(R.id.read_pv_page);
        int w = page.getWidth();
        int h = page.getHeight();
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w * x0, h * y0, 0));
        // Each MOVE is 10 ms after the last and linearly interpolated; for x0 = 0.8, x1 = 0.2 and
        // f = 0.5, x is 0.5 of the width. UP follows at 120 ms on the end point.
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    w * (x0 + (x1 - x0) * f), h * (y0 + (y1 - y0) * f), 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, w * x1, h * y1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Lays a list out at once, as the next frame would.
     */
    static RecyclerView layout(RecyclerView list) {
        // The looper is idled first so pending adapter updates land. A fixed 600 by 800 exact
        // measure then binds holders whatever the screen size.
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        return list;
    }

    /**
     * A tap on a view; the main looper then runs, as it does between a user's taps.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static int pageColor(Activity reader) {
        View page = reader.findViewById(R.id.read_pv_page);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // Samples a pixel 2 px from the left edge at mid-height, where the background shows rather
        // than text.
        return bitmap.getPixel(2, page.getHeight() / 2);
    }

    private int color(int res) {
        return mContext.getResources().getColor(res);
    }

    private List<String> shelf(String token) {
        List<String> ids = new ArrayList<>();
        // Book ids currently on the server shelf for the token, in server order.
        for (UserBookRecommendBean book : mApi.getBookShelf(token).toBlocking().first().getData()) {
            ids.add(book.getBookId());
        }
        return ids;
    }

    private static void login(String phone) {
        // The password is derived from the phone, and the login activity must finish with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, loginThroughLoginActivity(phone, "pw" + phone));
    }
}
