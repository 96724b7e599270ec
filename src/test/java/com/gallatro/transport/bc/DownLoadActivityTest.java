/*
 * Tests the update download page. The main test uploads a background image, grants storage, starts
 * the downloader's service and runs the splash's update branch. It then waits for the APK to land
 * in Download and checks the progress bar and the installer intent. It also checks that the
 * installer's URI yields exactly the server's bytes and that both page and splash close. Next, a
 * download from an address the server lacks must show a failure toast and leave the page open. The
 * other test answers the storage request with a refusal and checks that nothing is saved.
 */
package com.gallatro.transport.bc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.SplashActivity;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's update branch: the download page fetches the APK from the server and hands it to the installer. */
public class DownLoadActivityTest extends AppTestSupport {
    /**
     * Write comes before read; the denied results below match these names index by index.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * One client serves both the upload and the second fetch of the APK, whose bytes are the
     * expected result.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Test
    public void downloadsApkWithProgressAndHandsItToInstaller() throws Exception {
        // Update switch on and web off, with the uploaded image's address as the background.
        server.setSplash(true, false, null, null, upload("bg.png", Base64.getDecoder().decode(PNG)));
        shadowOf(app()).grantPermissions(STORAGE);
        runDownloadService();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity page = open(nextStarted());
        awaitDownloadDone();
        Intent install = nextStartedWithin();
        ImageView bg = page.findViewById(R.id.iv_download_bg);
        waitFor("background image", () -> bg.getDrawable() != null);
        // The APK is fetched again straight from the server so its length and bytes can be
        // compared.
        byte[] apk = http.newCall(new Request.Builder().url(server.apkUrl()).build()).execute().body().bytes();
        ProgressBar bar = page.findViewById(R.id.pb_download_progress);
        assertEquals(apk.length, bar.getProgress());
        assertEquals(apk.length, bar.getMax());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from that provider authority with read permission
        // granted, not a file path.
        assertEquals("com.ly.power_online.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app().getContentResolver().openInputStream(install.getData())) {
            // The buffer is one byte larger than the APK, so a longer file shows up as a length
            // mismatch instead of being cut off.
            byte[] got = new byte[apk.length + 1];
            int n = 0;
            // Reading stops at end of stream or when the buffer is full, since a read of zero
            // length returns 0.
            for (int r; (r = in.read(got, n, got.length - n)) > 0; ) n += r;
            assertArrayEquals(apk, Arrays.copyOf(got, n));
        }
        assertTrue(page.isFinishing());
        assertTrue(splash.isFinishing());

        // This is an address the server does not have.
        Activity failing = open(new Intent(app(), DownLoadActivity.class).putExtra("downloadUrl", server.url() + "/files/gone.apk"));
        waitFor("下载失败", () -> {
            // Each poll moves the main looper's clock 50 ms so the downloader's delayed callbacks
            // are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "下载失败".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(failing.isFinishing());
    }

    @Test
    public void refusedStorageShowsItsMessageAndDownloadsNothing() {
        Activity page = open(new Intent(app(), DownLoadActivity.class).putExtra("downloadUrl", server.apkUrl()));
        // The permission request shows up as an activity started for result; answering it with the
        // platform's permission extras acts as the user's reply.
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        waitForToast("请允许权限");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] saved = new File(Environment.getExternalStorageDirectory(), "Download").list();
        // list returns null when the Download folder was never created.
        assertTrue(saved == null || saved.length == 0);
        assertFalse(page.isFinishing());
    }

    /**
     * Runs the screen's main thread only until the downloader's service is connected, then holds it until the
     * download is done. This server sends no size up front, so the downloader knows the total only at the end,
     * and the screen reads its progress with that total.
     */
    private static void awaitDownloadDone() throws InterruptedException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        // One ten-second deadline covers both loops.
        long end = System.currentTimeMillis() + 10000;
        while (!FileDownloader.getImpl().isServiceConnected()) {
            assertTrue("the service connects", System.currentTimeMillis() < end);
            // Tasks run one at a time so the loop stops as soon as the service connects; an idle
            // looper means the wait is on other threads.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        while (true) {
            // Done once exactly one .apk exists and FileDownloadList holds no task under the id
            // made from the URL and that file's path.
            File[] apks = dir.listFiles((d, name) -> name.endsWith(".apk"));
            if (apks != null && apks.length == 1
                    && FileDownloadList.getImpl().get(FileDownloadUtils.generateId(server.apkUrl(), apks[0].getPath())) == null) return;
            assertTrue("the download finishes", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The downloader hands its callbacks to the main thread with a short delay, so the clock moves on. */
    private static Intent nextStartedWithin() {
        // A one-element array carries the intent out of the lambda.
        Intent[] next = new Intent[1];
        waitFor("the installer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (next[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private String upload(String name, byte[] data) throws Exception {
        // The token from getSevenCowToken goes with the key and the file as a multipart form to
        // the server's root; the file is then served by name under /files/.
        String token = server.call("13911110000", "CDlogin/getSevenCowToken", new HashMap<>())
                .getAsJsonObject("data").get("uploadToken").getAsString();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("key", name)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/png"), data)).build();
        http.newCall(new Request.Builder().url(server.url() + "/").post(body).build()).execute().close();
        return server.url() + "/files/" + name;
    }
}
