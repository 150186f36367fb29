/*
 * Performs one HTTP download for ApkDownloader on its own thread and posts what codes to the
 * owner's handler. Data goes into a timestamped temporary file in the owner's save directory,
 * which is renamed to the requested name when the stream ends. A cancel or an exception deletes
 * the temporary file instead. The finally block closes the streams, disconnects and clears
 * owner.downloading, which lets the next download start.
 */
package com.quicksdk.download;

import android.util.Log;

import com.quicksdk.ex.ExUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
    final ApkDownloader owner;
    private final String url;
    private final String fileName;

    DownloadThread(ApkDownloader owner, String url, String fileName) {
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
    }

    public final void run() {
        HttpURLConnection conn = null;
        InputStream stream = null;
        FileOutputStream outputStream = null;
        try {

            URL url = new URL(DownloadThread.this.url);
            conn = (HttpURLConnection) url.openConnection();
             // Asking for identity encoding makes getContentLength match the bytes actually read
             // rather than a compressed size.
             conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            int contentLength = conn.getContentLength();
            // Integer division truncates: 1,500,000 bytes gives 1464 KB, and an unknown length of
            // -1 gives 0.
            owner.totalKb = contentLength/1024;
            owner.handler.sendMessage(owner.handler.obtainMessage(2));// 已获得总长度
            stream = conn.getInputStream();
            owner.apkName = System.currentTimeMillis() + ".apk";// 使用时间作为临时文件名
            File apk = new File(owner.saveDir, owner.apkName);
            outputStream = new FileOutputStream(apk);
            byte[] buffer = new byte[512];
            int bytesReadCount = 0;
            int totalBytes = 0;
            // A progress message is sent after every read of up to 512 bytes, including the final
            // end-of-stream read.
            do {
                bytesReadCount = stream.read(buffer);
                if (bytesReadCount > 0) totalBytes += bytesReadCount;
                owner.downloadedKb = totalBytes/1024;
                owner.handler.sendMessage(owner.handler.obtainMessage(3));// 进度更新
                // read returns -1 at end of stream; only this path renames the file and sends what
                // 5, so leaving the loop through cancelled skips both.
                if (bytesReadCount <= 0) {
                    // download finish
                    apk.renameTo(new File(owner.saveDir, fileName));
                    owner.handler.sendEmptyMessage(5);// 下载完成
                    break;
                }
                outputStream.write(buffer, 0, bytesReadCount);
            } while (!owner.cancelled);
            // On cancel, the flag is cleared here and the temporary file deleted before what 6 is
            // sent.
            if (owner.cancelled) {
                owner.deleteApk();
                owner.cancelled=false;
                owner.handler.sendEmptyMessage(6);// 用户取消
            }
            outputStream.close();
             stream.close();
        } catch (Exception e) {
            Log.e("BaseLib U","beginDownload ex");
            ExUtils.printThrowableInfo(e);
            // what 4 carries the exception message as obj.
            owner.handler.sendMessage(owner.handler.obtainMessage(4, e.getMessage()));// 下载出错
            owner.deleteApk();
        } finally {
            Log.d("BaseLib U", "download finish");
            try {
                if (outputStream != null) outputStream.close();
                if (stream != null) stream.close();
            } catch (Exception e) {
                ExUtils.printThrowableInfo(e);
            }
            if (conn != null) conn.disconnect();

            // Cleared last, after all cleanup, so a new download cannot start while this one still
            // holds the file and connection.
            owner.downloading = false;
        }
    }
}
