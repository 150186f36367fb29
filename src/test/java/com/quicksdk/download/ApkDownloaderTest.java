/*
 * Serves a fixed 4 KB file from a local HTTP server and checks the message codes ApkDownloader
 * posts to a main-looper handler for start, progress, completion and failure. The download helper
 * starts a transfer and polls until the downloader is idle; the later tests rely on this to run
 * one download after another. The third test pins two cases that must have no effect: cancel
 * before any download, and a second call during one.
 */
package com.quicksdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quicksdk.utility.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zz.sdk.SdkTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApkDownloaderTest extends SdkTestCase {
    /**
     * 4096 bytes, exactly 4 KB, filled with i*7 so that a shifted or truncated copy differs from
     * the original.
     */
    private final byte[] file = new byte[4096];
    /**
     * The what codes the downloader posts, in the order they arrive.
     */
    private final List<Integer> messages = new ArrayList<Integer>();
    private HttpServer files;
    private ApkDownloader downloader;

    @Before
    public void serveFile() throws Exception {
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        // Port 0 picks a free port, and the context serves the whole file in one response.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/game.apk", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The length is sent with the headers, so the total size is known before the body
                // arrives.
                exchange.sendResponseHeaders(200, file.length);
                OutputStream out = exchange.getResponseBody();
                out.write(file);
                out.close();
            }
        });
        files.start();
        // The product code is set for the downloader and cleared again after each test.
        AppConfig.getInstance().setProductCode("demo");
        // Messages go to the main looper, which waitUntil idles, so they are recorded on the test
        // thread.
        downloader = new ApkDownloader(game, new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                messages.add(msg.what);
                return true;
            }
        }));
    }

    @After
    public void stopServing() {
        files.stop(0);
        AppConfig.getInstance().setProductCode("");
    }

    @Test
    public void downloadsTheFileWithProgress() throws Exception {
        download("http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk");
        // Expected order is 2 once, then any number of 3s, then 5. With 4096 bytes, the total and
        // downloaded sizes are both 4 KB.
        assertEquals(2, (int) messages.get(0));
        assertEquals(5, (int) messages.get(messages.size() - 1));
        for (int what : messages.subList(1, messages.size() - 1)) {
            assertEquals(3, what);
        }
        assertEquals(4, downloader.getTotalKb());
        assertEquals(4, downloader.getDownloadedKb());
        // Compares the saved file byte for byte with what was served.
        assertArrayEquals(file, Files.readAllBytes(new File(downloader.saveDir, "game.apk").toPath()));
    }

    @Test
    public void failedDownloadReportsAndTheNextOneWorks() throws Exception {
        // Port taken and then released, so the download finds nothing listening.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        download("http://127.0.0.1:" + closed.getLocalPort() + "/game.apk");
        // A failed connection yields 4 alone, with no 2 or 3.
        assertEquals("[4]", messages.toString());
        messages.clear();
        // After a failure the downloader stays usable; the retry completes and writes the file.
        download("http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk");
        assertEquals(5, (int) messages.get(messages.size() - 1));
        assertTrue(new File(downloader.saveDir, "game.apk").isFile());
    }

    @Test
    public void aSecondCallWhileDownloadingIsIgnoredAndAnEarlierCancelStopsNothing() throws Exception {
        // A cancel with nothing running must not carry over into the next download.
        downloader.cancel();
        // This first download writes other.apk. The helper's call for game.apk arrives while it
        // runs and is dropped.
        downloader.download("http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk", "other.apk");
        download("http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk");
        // Only one 5, no 6, and only other.apk in saveDir together show that the second call
        // started nothing and the early cancel stopped nothing.
        assertEquals(messages.indexOf(5), messages.lastIndexOf(5));
        assertFalse(messages.contains(6));
        assertEquals("[other.apk]", Arrays.toString(new File(downloader.saveDir).list()));
    }

    /**
     * Starts a download, then waits until the last message is 4 or higher and downloading is
     * false, so the next call is not taken as overlapping.
     */
    private void download(String url) throws Exception {
        downloader.download(url, "game.apk");
        waitUntil(new Check() {
            public boolean holds() {
                return !messages.isEmpty() && messages.get(messages.size() - 1) >= 4 && !downloader.downloading;
            }
        });
    }
}
