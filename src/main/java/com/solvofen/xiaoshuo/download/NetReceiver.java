package com.solvofen.xiaoshuo.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.solvofen.xiaoshuo.download.manager.DownloadHelper;
import com.solvofen.xiaoshuo.ui.read.util.SpeechManager;
import com.solvofen.xiaoshuo.utils.AppLog;

/**
 * Pauses all downloads when connectivity is lost or unusable. When a usable network returns
 * (flag 1), it restarts downloads and speech.
 */
public class NetReceiver extends BroadcastReceiver {

    /**
     * Instance field, so it only carries over between broadcasts while the same receiver object
     * stays registered.
     */
    public int flag = 0;                            //断网标记


    @Override
    public void onReceive(Context context, Intent intent) {

        // 得到网络连接信息
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info == null) {
            flag = 1;
            AppLog.i("NetReceiver", "网络未连接");       // 当网络未连接时
            // Guarded so a broadcast that arrives with no DownloadHelper instance changes nothing.
            if (DownloadHelper.getInstance() != null) {
                DownloadHelper.getInstance().pauseAll();
            }
        } else {
            // An unavailable or failover network is treated like no network: a toast is shown and
            // downloads pause until a usable network arrives.
            if (!info.isAvailable() || info.isFailover()) {
                Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();
                flag = 1;
                AppLog.i("NetReceiver", "当前网络不可用flag+" + flag);
                if (DownloadHelper.getInstance() != null) {
                    DownloadHelper.getInstance().pauseAll();
                }
            }
            // 当网络已经连接
            else if (flag == 1) {
                info.getType();
                if (DownloadHelper.getInstance() != null) {
                    DownloadHelper.getInstance().startAll();
                }
                SpeechManager.getInstance().speakRestart();
                flag = 0;
                AppLog.i("NetReceiver", "网络ok,flag+" + flag);
            }
        }
    }
}
