/*
 * Downloads an APK on a background DownloadThread into a per-product directory and reports
 * progress to the caller's handler through message what codes. The two volatile flags are shared
 * with the thread: downloading blocks a second start until the thread's finally clears it, and
 * cancelled is polled between reads. totalKb, downloadedKb and apkName are written by the thread
 * and read through the getters and deleteApk.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import com.quicksdk.utility.AppConfig;

import java.io.File;

public final class ApkDownloader {
    private static final String TAG = "BaseLib U";
    volatile boolean downloading= false;
    volatile boolean cancelled = false;
    public String apkName = "";
    String saveDir = "";

    int totalKb = 0;// 文件总长度(KB)
    int downloadedKb = 0;// 已下载的长度(KB)

    private Activity activity;
    Handler handler;

    public ApkDownloader(Activity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
        // getSaveDir reads activity, so activity must be assigned before this line.
        this.saveDir = getSaveDir();
    }

    /**
     * 删除下载中的临时APK文件
     */
    void deleteApk(){
        File f = new File(saveDir, apkName);
        if (f.isFile())
            f.delete();
    }

    /**
     * 取消下载.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * 从指定URL下载文件,通过handler通知:what 2 已获得总长度, what 3 进度更新,
     * what 5 下载完成, what 4 下载出错(并删除文件), what 6 用户取消(并删除文件).
     * 正在下载时再次调用不会执行.
     *
     * @param unformatUrl
     * @param savName
     */
    public final void download(final String unformatUrl,
                               final String savName) {
        // downloading is set before the thread starts, so a repeated call returns at once.
        // cancelled is reset so that an earlier cancel does not stop this download.
        if (downloading)
            return;

        downloading = true;
        cancelled = false;
        new DownloadThread(this, unformatUrl, savName).start();
    }

    public final int getDownloadedKb() {
        return downloadedKb;
    }

    public final int getTotalKb() {
        return totalKb;
    }

    /**
     * @return The directory APKs are downloaded to.
     */
    public final String getSaveDir() {
        String apk = "/gameApk/" + AppConfig.getInstance().getProductCode();
        String path = "";
        // External storage is used when it is mounted, otherwise the app cache directory; the
        // product-code subfolder is created if missing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            path = Environment.getExternalStorageDirectory() + apk;
        else
            path = activity.getCacheDir() + apk;
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }
}
