/*
 * Downloads an image for the owner's account and saves it under DCIM/Camera on external storage,
 * then reports to the owner's handler with message 0 on success or 1 on failure. The request
 * passes app key, login name, encrypted password, uid, a public flag and a type as alternating
 * key/value strings. Data is copied in 2048-byte chunks, the saved file is passed to the media
 * scanner, and the finally block closes both streams whatever the outcome.
 */
package com.zz.sdk.ui;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Message;

import com.zz.common.crypto.Crypto;
import com.zz.sdk.util.DebugLog;
import com.zz.sdk.util.InputValidator;
import com.zz.sdk.util.LocaleUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ImageDownloadTask implements Runnable {

    final LoginPanel owner;

    ImageDownloadTask(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override
    public void run() {
        InputStream httpGet = this.owner.httpClient.request("https://i.gamesdk.example/sdkImg/index", 2, new String[]{"appkey", InputValidator.getAppKey(), "username", this.owner.account.getLoginName(), "password", Crypto.encrypt("", this.owner.account.getPassword()), "uid", this.owner.account.getUid(), "is_public", LocaleUtil.isPublic() ? "1" : "0", "type", "2"});
        if (httpGet != null) {
            String path = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera").getAbsolutePath();
            byte[] bArr = new byte[2048];
            FileOutputStream fileOutputStream = null;
            try {
                File file = this.owner.createImageFile(path, this.owner.imageFileName());
                // No file could be created, so it reports 1 and returns; the finally block still
                // closes the download stream.
                if (file == null) {
                    Message failMsg = Message.obtain();
                    failMsg.what = 1;
                    this.owner.handler.sendMessage(failMsg);
                    return;
                }
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = httpGet.read(bArr);
                    // read returns -1 at end of stream; each write uses the count just read, so a
                    // final 700-byte chunk writes 700 bytes, not 2048.
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.flush();
                // register the saved image so it shows up in the gallery
                MediaScannerConnection.scanFile(this.owner.context, new String[]{file.getAbsolutePath()}, null, null);
                Message doneMsg = Message.obtain();
                doneMsg.what = 0;
                this.owner.handler.sendMessage(doneMsg);
            } catch (IOException e) {
                // Any I/O error while creating or copying is logged and reported as 1.
                DebugLog.log("down failed" + e.toString());
                Message failMsg = Message.obtain();
                failMsg.what = 1;
                this.owner.handler.sendMessage(failMsg);
            } finally {
                try {
                    httpGet.close();
                } catch (IOException e9) {
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e10) {
                    }
                }
            }
        } else {
            // No stream came back, so storage is never touched.
            this.owner.handler.sendEmptyMessage(1);
        }
    }
}
