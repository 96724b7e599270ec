/*
 * Tests the web shell that the splash opens when the server's config selects its web branch.
 * shellFor sets that config, runs SplashActivity to its resumed state and opens the intent it
 * started. The tests then drive the shell's WebView through its shadow, calling the installed
 * WebViewClient, WebChromeClient and DownloadListener directly. They check the progress bar, the
 * toolbar buttons, the back-press exit, links that leave the app and the download hand-off.
 */
package com.gallatro.transport.bc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash's web branch: the shell shows the configured page with its buttons and asks twice before leaving. */
public class BcWebActivityTest extends AppTestSupport {

    private BcWebActivity shellFor(String page) {
        // The first two flags are the update and web switches: update is off and web is on, so the
        // splash starts BcWebActivity with page as its url.
        server.setSplash(false, true, page, null, null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return open(nextStarted());
    }

    /** A tapped link, as the WebView handles it: the page's client decides, else the view loads it into its history. */
    private static boolean follow(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // When the client takes the link itself, the WebView keeps its current page and false is
        // returned.
        if (client.shouldOverrideUrlLoading(web, url)) return false;
        web.loadUrl(url);
        // History is pushed by hand so that back and forward have an entry to move to.
        shadowOf(web).pushEntryToHistory(url);
        return true;
    }

    @Test
    public void showsPageWithButtonsAndAsksTwiceBeforeLeaving() {
        String home = server.url() + "/page";
        BcWebActivity shell = shellFor(home);
        WebView web = shell.findViewById(R.id.wv_load_net);
        ProgressBar progress = shell.findViewById(R.id.pro_progress);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        // The shell's first load is recorded as the first history entry, so going back from news
        // lands on home.
        shadowOf(web).pushEntryToHistory(home);
        // At 40 the bar is shown with progress 40; at 100 it is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A plain http link on the same server is left to the WebView, so follow returns true and
        // the history becomes home, news.
        assertTrue(follow(web, server.url() + "/news"));
        assertEquals(server.url() + "/news", web.getUrl());
        shell.findViewById(R.id.iv_back).performClick();
        assertEquals(home, web.getUrl());
        shell.findViewById(R.id.iv_pre).performClick();
        assertEquals(server.url() + "/news", web.getUrl());
        shell.findViewById(R.id.iv_refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shell.findViewById(R.id.iv_index).performClick();
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        // The first press goes back in history to home. The second, with nothing left to go back
        // to, only shows the exit toast. The third, right after it, finishes the shell.
        shell.onBackPressed();
        assertEquals(home, web.getUrl());
        shell.onBackPressed();
        assertFalse(shell.isFinishing());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void payLinksOpenOutsideAndDownloadsGoToDownloadPage() {
        BcWebActivity shell = shellFor(server.url() + "/page");
        WebView web = shell.findViewById(R.id.wv_load_net);
        // Three app schemes and one http link with a pay path must each go out as an ACTION_VIEW
        // intent that carries the link unchanged.
        for (String link : new String[]{"alipays://platformapi/startApp?appId=1", "weixin://wap/pay?p=1", "mqqapi://forward", "http://shop.example/pay/1"}) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            Intent outside = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(Uri.parse(link), outside.getData());
        }
        // An ordinary page on the server starts nothing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/news");
        assertNull(shadowOf(app()).getNextStartedActivity());
        // An APK download of 322 bytes goes to DownLoadActivity with the address as downloadUrl
        // and no bg extra.
        shadowOf(web).getDownloadListener().onDownloadStart(server.apkUrl(), "", "", "application/vnd.android.package-archive", 322);
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(server.apkUrl(), download.getStringExtra("downloadUrl"));
        assertNull(download.getStringExtra("bg"));
    }

    @Test
    public void schemeLinkWithoutItsAppKeepsTheShell() {
        BcWebActivity shell = shellFor(server.url() + "/page");
        WebView web = shell.findViewById(R.id.wv_load_net);
        // With activity checking on, starting an intent that no app resolves fails; the shell
        // answers with a toast and stays open.
        shadowOf(app()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?p=1");
        assertEquals("未安装可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
        assertFalse(shell.isFinishing());
    }

    @Test
    public void emptyAddressClosesShell() {
        Activity shell = shellFor("");
        assertTrue(shell.isFinishing());
    }
}
