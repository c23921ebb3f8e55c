/*
 * Shows an update dialog for a version bean. On confirm, OkHttp downloads the APK on an RxJava io
 * thread into "<download path>/download/xiaoshuo-<version>.apk". On the main thread the file then
 * goes to the system installer, and any failure gives a toast. The singleton holds no state.
 */
package com.solvofen.xiaoshuo.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.solvofen.xiaoshuo.R;
import com.solvofen.xiaoshuo.dialog.UpdateApkDialog;
import com.solvofen.xiaoshuo.ui.main.bean.AppVersionBean;
import com.solvofen.xiaoshuo.utils.FileUtils;
import com.solvofen.xiaoshuo.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Offers a newer version in UpdateApkDialog; its confirm downloads the APK into the download
 * folder and hands it to the system installer.
 */
public class UpdateUtil {

    private static final UpdateUtil sInstance = new UpdateUtil();

    public static UpdateUtil getInstance() {
        return sInstance;
    }

    public void initUpdateDialog(final Context context, AppVersionBean version) {
        UpdateApkDialog dialog = new UpdateApkDialog(context, version);
        dialog.setOnConfirmClickListener(new UpdateApkDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(AppVersionBean data) {
                // The application context is used, so the download and install do not hold the
                // dialog's host after it closes; install adds NEW_TASK for that reason.
                download(context.getApplicationContext(), data);
            }
        });
        dialog.show();
    }

    private void download(final Context context, final AppVersionBean version) {
        ToastUtils.showToast(context.getString(R.string.mine_update_downloading));
        // The name comes from the version, so downloading the same version again writes over the
        // earlier file.
        final File apk = new File(FileUtils.createDownloadPath(context) + "/download",
                "xiaoshuo-" + version.getVersion() + ".apk");
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                Request request = new Request.Builder().url(version.getDownloadUrl()).build();
                // try-with-resources closes the response and its body on both success and error.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A non-2xx status becomes an IOException, which reaches the error action and
                    // its toast.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates the folder chain on first use; if it still cannot be created,
                    // opening the sink throws and the error path runs.
                    apk.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                        // Streams the body to disk in buffered chunks instead of holding the whole
                        // APK in memory.
                        sink.writeAll(response.body().source());
                    }
                }
                return apk;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Runs on the main thread because of observeOn, which startActivity needs.
                        install(context, file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ToastUtils.showToast(context.getString(R.string.mine_update_fail));
                    }
                });
    }

    private void install(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        // NEW_TASK is required when starting from a non-activity context; READ_URI_PERMISSION lets
        // the installer open the content URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
