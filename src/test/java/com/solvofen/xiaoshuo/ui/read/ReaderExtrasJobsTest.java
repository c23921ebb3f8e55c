/*
 * Exercises NewReadActivity on book 1001. It covers downloading into the download centre and
 * reading offline, pausing and resuming a download as the network changes, read-aloud with the
 * floating widget, the detail screen with its catalog, and the report form. open() starts the
 * reader the way the shelf does and keeps its controller in mReader, which the tests later pause,
 * stop, restart or destroy. Several helpers, such as loader, layout, waitForChapter and delete,
 * come from ReaderJobsTest. tearDown closes the download queue and removes the speech floating
 * view after each test, since both are reached through getInstance() and outlive the activities.
 */
package com.solvofen.xiaoshuo.ui.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvofen.xiaoshuo.AppTestBase;
import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.ReaderApplication;
import com.solvofen.xiaoshuo.api.BookApi;
import com.solvofen.xiaoshuo.bean.BookMixAToc;
import com.solvofen.xiaoshuo.constant.Constant;
import com.solvofen.xiaoshuo.dialog.BookCatalogDialog;
import com.solvofen.xiaoshuo.download.DownState;
import com.solvofen.xiaoshuo.download.activity.DownloadCenterActivity;
import com.solvofen.xiaoshuo.download.manager.DownloadQueue;
import com.solvofen.xiaoshuo.manager.CacheManager;
import com.solvofen.xiaoshuo.ui.main.activity.MainActivity;
import com.solvofen.xiaoshuo.ui.read.activity.AdVideoActivity;
import com.solvofen.xiaoshuo.ui.read.activity.BookDetailActivity;
import com.solvofen.xiaoshuo.ui.read.activity.NewReadActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadAloudActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadCompleteActivity;
import com.solvofen.xiaoshuo.ui.read.activity.ReadReportActivity;
import com.solvofen.xiaoshuo.ui.read.util.SpeechManager;
import com.solvofen.xiaoshuo.ui.read.view.page.PageLoader;
import com.solvofen.xiaoshuo.ui.read.view.page.TxtPage;
import com.solvofen.xiaoshuo.utils.FileUtils;
import com.solvofen.xiaoshuo.view.check.CheckGroup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.delete;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.layout;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.loader;
import static com.solvofen.xiaoshuo.ui.read.ReaderJobsTest.waitForChapter;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's download, listening, catalog and report jobs, against the replacement server's
 * book 1001 (five chapters, several pages each).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-xhdpi")
public class ReaderExtrasJobsTest extends AppTestBase {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final BookApi mApi = ReaderApplication.getsInstance().getAppComponent().getReaderApi();
    /**
     * Holds the controller of the reader most recently built by open(). Each call to open()
     * replaces it, so it always belongs to the latest reader.
     */
    private ActivityController<NewReadActivity> mReader;

    @After
    public void tearDown() {
        DownloadQueue.getInstance().closeQueue();
        SpeechManager.getInstance().destroyFloatingView();
    }

    /**
     * Downloads the book, waits for the centre to report it complete, then stops the server and
     * reads through to the last chapter in a fresh reader.
     */
    @Test
    public void downloadedChaptersFinishInTheCentreAndAreReadWithTheServerStopped() {
        List<BookMixAToc.DataBean> toc = mApi.getBookMixAToc("1001", null).toBlocking().first().getData();
        // The fifth chapter's text is fetched now, while the server is still up, so the offline
        // reader's page can be compared with it later.
        String lastText = mApi.goBookContent(toc.get(4).chapterOrder).toBlocking().first().data;
        NewReadActivity reader = open();
        downloadFiftyChapters(reader);

        Dialog queued = ShadowDialog.getLatestDialog();
        assertEquals(reader.getString(R.string.dialog_download_content),
                ((TextView) queued.findViewById(R.id.dialog_read_tv_content)).getText().toString());
        // The dialog shown after queuing leads to the download centre. Confirming it records the
        // intent that builds the centre below.
        queued.findViewById(R.id.dialog_read_tv_confirm).performClick();
        DownloadCenterActivity centre = Robolectric.buildActivity(DownloadCenterActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        RecyclerView rows = centre.findViewById(R.id.ac_download_center_rcy);
        // Polls until row 0 shows the done state. The progress then reads 5/5 because the book has
        // five chapters, although fifty were requested.
        waitUntil(() -> rowText(rows, R.id.item_download_tv_state).equals(centre.getString(R.string.read_download_done)));
        assertEquals("已缓存 5/5章", rowText(rows, R.id.item_download_tv_progress));
        assertEquals("雾港灯塔", rowText(rows, R.id.item_download_tv_name));

        // With the server stopped and the first reader destroyed, the new reader can only get
        // chapters from what was downloaded.
        stopServer();
        mReader.pause().stop().destroy();
        NewReadActivity offline = open();
        PageLoader loader = loader(offline);
        // Each tap moves one chapter forward, and waitForChapter(loader, i) waits for chapter
        // index i. The loop therefore ends on index 4, the fifth chapter.
        for (int i = 1; i <= 4; i++) {
            offline.findViewById(R.id.read_tv_next_chapter).performClick();
            waitForChapter(loader, i);
        }
        TxtPage page = loader.getCurPage();
        // The first body line follows the title lines and starts with two U+3000 ideographic
        // spaces as its indent. Comparing only 5 characters keeps the check independent of how the
        // line wraps.
        assertTrue(page.lines.get(page.titleLines).startsWith("\u3000\u3000" + lastText.substring(0, 5)));
    }

    @Test
    public void aDownloadPausedByLostNetworkResumesWhenItReturns() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NewReadActivity reader = open();
        downloadFiftyChapters(reader);
        waitUntil(() -> state() == DownState.DOWNLOADING);
        // A null active network plus the connectivity broadcast should pause the running download.
        setNetwork(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(DownState.PAUSE, state());
        // A network that is there but unusable keeps the download paused.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTING));
        shadowOf(getMainLooper()).idle();
        assertEquals(DownState.PAUSE, state());

        // The dialog left open by the download request still leads to the centre.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_read_tv_confirm).performClick();
        DownloadCenterActivity centre = Robolectric.buildActivity(DownloadCenterActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        RecyclerView rows = centre.findViewById(R.id.ac_download_center_rcy);
        // The row shows the resume state, and chapter 5 is not cached, so the pause took effect
        // before the download finished.
        assertEquals(centre.getString(R.string.read_download_resume), rowText(rows, R.id.item_download_tv_state));
        assertFalse(CacheManager.getInstance().isChapterDownloaded("1001", null, 5));

        // A connected, available WiFi network lets the download carry on without a tap, until it
        // is done and chapter 5 is cached.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        waitUntil(() -> rowText(rows, R.id.item_download_tv_state).equals(centre.getString(R.string.read_download_done)));
        assertEquals("已缓存 5/5章", rowText(rows, R.id.item_download_tv_progress));
        assertTrue(CacheManager.getInstance().isChapterDownloaded("1001", null, 5));
    }

    @Test
    public void listeningReadsOnIntoTheNextChaptersWithTheWidgetShowingProgressPauseAndResume() {
        // Nothing of the book cached: a later chapter is still loading when the reading reaches it.
        delete(new File(Constant.PATH_TXT + "1001"));
        delete(FileUtils.getDownloadBookDir("1001"));
        NewReadActivity reader = open();
        PageLoader loader = loader(reader);
        reader.findViewById(R.id.ivBookReadAloud).performClick();
        // The reader is paused and stopped before ReadAloudActivity is built from its recorded
        // intent, following the order of a real launch.
        mReader.pause().stop();
        ActivityController<ReadAloudActivity> aloud = Robolectric.buildActivity(ReadAloudActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric's TextToSpeech never reports init by itself, so success is fired by hand.
        // The first text spoken must be the whole current page joined into one string.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(TextUtils.join("", loader.getCurPage().lines), shadowOf(tts).getLastSpokenText());
        ImageView toggle = aloud.get().findViewById(R.id.ac_read_aloud_iv_toggle);
        assertEquals(R.mipmap.zanting_neirong_default, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Pausing in the read-aloud screen stops speech. Back in the reader, the floating widget
        // shows the play icon, the reader is still on page 0 and the ring has not reached the left
        // side.
        toggle.performClick();
        assertTrue(shadowOf(tts).isStopped());
        aloud.pause().stop().destroy();
        mReader.restart().start().resume();
        View widget = reader.findViewById(R.id.ac_read_speech_layout);
        ImageView widgetToggle = reader.findViewById(R.id.speech_float_iv_toggle);
        assertTrue(widget.isShown());
        assertEquals(R.mipmap.bofang_neirong_default, shadowOf(widgetToggle.getDrawable()).getCreatedFromResId());
        assertEquals(0, loader.getPagePos());
        View ring = reader.findViewById(R.id.speech_float_progressBar);
        assertFalse(ringDrawnAtLeft(ring));

        // Played on at a chapter still loading (chosen on the seek bar), it reads that chapter once
        // it arrives and on into the next, with no tap, until the book ends and the end screen opens.
        SeekBar seekBar = reader.findViewById(R.id.read_sb_chapter_progress);
        // Progress 3 with onStopTrackingTouch jumps to chapter index 3. With the book's files
        // deleted, that chapter is still loading when playback resumes.
        seekBar.setProgress(3);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        // Only texts spoken after this count are checked, so the earlier page does not affect the
        // assertions.
        int spokenBefore = shadowOf(tts).getSpokenTextList().size();
        widgetToggle.performClick();
        // Speaking stops only when the book runs out, so this waits for the whole rest of the book
        // to be read.
        waitUntil(() -> !SpeechManager.getInstance().isSpeaking());
        List<BookMixAToc.DataBean> toc = mApi.getBookMixAToc("1001", null).toBlocking().first().getData();
        List<String> spoken = shadowOf(tts).getSpokenTextList().subList(spokenBefore, shadowOf(tts).getSpokenTextList().size());
        // The first new text starts with chapter index 3's title, so reading waited for the
        // loading chapter. A later text starts with index 4's title, so reading moved on without a
        // tap.
        assertTrue(spoken.get(0).startsWith(toc.get(3).chapterTitle));
        assertTrue(spoken.stream().anyMatch(text -> text.startsWith(toc.get(4).chapterTitle)));
        assertEquals(4, loader.getChapterPos());
        // Reading ends on the last page of the last chapter, and that page is the last text
        // spoken. The end screen is started and the widget returns to the play icon with the ring
        // full.
        assertEquals(loader.getPageCount() - 1, loader.getPagePos());
        assertEquals(TextUtils.join("", loader.getCurPage().lines), shadowOf(tts).getLastSpokenText());
        assertEquals(ReadCompleteActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.mipmap.bofang_neirong_default, shadowOf(widgetToggle.getDrawable()).getCreatedFromResId());
        assertTrue(ringDrawnAtLeft(ring));
    }

    @Test
    public void theDetailScreenShowsTheBookAndAChapterChosenFromItsCatalogOpensInTheReaderUnderTheBooksName() {
        NewReadActivity reader = open();
        reader.findViewById(R.id.tvBookReadMore).performClick();
        // The popup is taken from the application's shadow, which records the latest PopupWindow
        // shown.
        PopupWindow more = shadowOf(ReaderApplication.getsInstance()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.layout_menu_tv_book_detail).performClick();
        Intent detailIntent = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.fg_book_detail_tv_name);
        // The detail screen loads asynchronously, so the book name is the signal that its data has
        // arrived.
        waitUntil(() -> "雾港灯塔".contentEquals(name.getText()));
        assertEquals("作者：林一舟", ((TextView) detail.findViewById(R.id.fg_book_detail_tv_author)).getText().toString());
        assertEquals("状态：已完结", ((TextView) detail.findViewById(R.id.fg_book_detail_tv_finish)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.fg_book_detail_tv_intro)).getText().toString().startsWith("雾港的灯塔每到午夜"));

        // Clearing the recorded dialogs means the wait below can only pass on a dialog opened by
        // the catalog tap.
        ShadowDialog.reset();
        detail.findViewById(R.id.ac_book_detail_tv_catalog).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BookCatalogDialog);
        Dialog catalog = ShadowDialog.getLatestDialog();
        List<BookMixAToc.DataBean> toc = mApi.getBookMixAToc("1001", null).toBlocking().first().getData();
        TextView range = catalog.findViewById(R.id.dialog_book_catalog_tv_center);
        // The five chapters read "第1 - 5章". The order toggle reverses the list, so row 0 becomes
        // toc index 4 and the range reads "第5 - 1章".
        assertEquals("第1 - 5章", range.getText().toString());
        catalog.findViewById(R.id.dialog_book_catalog_tv_order).performClick();
        RecyclerView chapters = layout(catalog.findViewById(R.id.dialog_scan_rcy));
        assertEquals(toc.get(4).chapterTitle, rowTitle(chapters, 0));
        assertEquals("第5 - 1章", range.getText().toString());

        range.performClick();
        Dialog sections = ShadowDialog.getLatestDialog();
        RecyclerView sectionRows = layout(sections.findViewById(R.id.dialog_choose_section_rcy));
        // All five chapters fit in one section, and choosing that section closes the chooser.
        assertEquals(1, sectionRows.getAdapter().getItemCount());
        sectionRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(sections.isShowing());
        // In the reversed list, rows 0 to 4 hold indices 4 down to 0, so row 1 is index 3. That is
        // the chapter the new reader is expected to open.
        layout(chapters).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(catalog.isShowing());

        ActivityController<NewReadActivity> chosen = Robolectric.buildActivity(NewReadActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        PageLoader loader = loader(chosen.get());
        waitForChapter(loader, 3);
        String text = mApi.goBookContent(toc.get(3).chapterOrder).toBlocking().first().data;
        TxtPage page = loader.getCurPage();
        assertEquals(toc.get(3).chapterTitle, page.lines.get(0));
        assertTrue(page.lines.get(page.titleLines).startsWith("\u3000\u3000" + text.substring(0, 5)));

        // Left at once: the banner's delayed request answers after the views are unbound.
        chosen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key on the chosen reader brings up a dialog asking to add the book, with the
        // book's name in its text.
        assertEquals("喜欢《雾港灯塔》就加入书架吧",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_read_tv_content)).getText().toString());
        chosen.pause().stop().destroy();
        // Idling for one second after destroy lets the delayed banner request run. Any crash it
        // causes then fails this test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theReportIsSubmittableWithContactAndAnOptionOrRemarks() {
        ReadReportActivity report = Robolectric.buildActivity(ReadReportActivity.class,
                new Intent(mContext, ReadReportActivity.class)).setup().get();
        TextView commit = report.findViewById(R.id.ac_report_tv_commit);
        CheckGroup options = report.findViewById(R.id.ac_report_checkGroup);
        EditText remarks = report.findViewById(R.id.ac_report_et_remarks);
        EditText contact = report.findViewById(R.id.ac_report_et_contact);
        // Commit is enabled only when a contact is present together with either a selected option
        // or remarks.
        assertFalse(commit.isEnabled());

        options.performItemClick(null, 1, 1);
        assertFalse(commit.isEnabled());
        contact.setText("13800000000");
        assertTrue(commit.isEnabled());
        // performItemClick on position 1 toggles that option. The second call deselects it, so
        // with no remarks yet commit is disabled again.
        options.performItemClick(null, 1, 1);
        assertFalse(commit.isEnabled());
        remarks.setText("第三段重复了");
        assertTrue(commit.isEnabled());
        contact.setText("");
        assertFalse(commit.isEnabled());

        contact.setText("qq 10001");
        commit.performClick();
        // The test expects this toast after a successful commit.
        assertEquals("提交", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens book 1001 as the shelf does and waits for its page.
     */
    private NewReadActivity open() {
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity launches the reader through NewReadActivity.startActivity, so the reader
        // receives the extras that helper builds.
        NewReadActivity.startActivity(shelf, "雾港灯塔", "1001", false);
        mReader = Robolectric.buildActivity(NewReadActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        NewReadActivity reader = mReader.get();
        // Waits until the first page has finished loading. If the reminder overlay is showing, it
        // is tapped away so that it does not cover the controls.
        waitUntil(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        View reminder = reader.findViewById(R.id.layout_ll_reminder);
        if (reminder.isShown()) {
            reminder.performClick();
            shadowOf(getMainLooper()).idle();
        }
        return reader;
    }

    /**
     * The download button, "the next 50 chapters", and the reward video played out.
     */
    private void downloadFiftyChapters(NewReadActivity reader) {
        reader.findViewById(R.id.tvBookReadDownload).performClick();
        // The fifty-chapter option requires a reward video, started for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download_book_tv_50).performClick();
        ShadowActivity.IntentForResult forVideo = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(AdVideoActivity.class.getName(), forVideo.intent.getComponent().getClassName());
        AdVideoActivity video = Robolectric.buildActivity(AdVideoActivity.class, forVideo.intent).setup().get();
        // The video activity finishes by itself. Its result code and intent are then handed back
        // to the reader, which starts the download.
        waitUntil(video::isFinishing);
        shadowOf(reader).receiveResult(forVideo.intent, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
    }

    private static int state() {
        // Reads only task 0 in the queue, which is the one queued by downloadFiftyChapters.
        return DownloadQueue.getInstance().getTasks().get(0).getNode().getState();
    }

    private void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Receivers only learn of the change through the connectivity broadcast, so the shadow's
        // active network is set first and the broadcast is sent afterwards.
        shadowOf(cm).setActiveNetworkInfo(info);
        mContext.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Whether the ring's progress colour reaches its left side (three quarters and more). */
    private static boolean ringDrawnAtLeft(View ring) {
        View root = ring.getRootView();
        // The root view is re-laid out at its current size so that the ring has real dimensions to
        // draw into.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // Samples the pixel at x = 2, halfway down the ring, and compares it with themeColor. The
        // native graphics mode makes real pixel values available.
        return bitmap.getPixel(2, ring.getHeight() / 2) == ring.getResources().getColor(R.color.themeColor);
    }

    private static String rowText(RecyclerView rows, int id) {
        // Lays out the list so that row 0's view holder exists. Only row 0 is read.
        layout(rows);
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    private static String rowTitle(RecyclerView chapters, int position) {
        // Assumes the caller has already laid out the list, as layout() does for the catalog, so
        // the holder at that position exists.
        return ((TextView) chapters.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_book_catalog_tv_name)).getText().toString();
    }
}
