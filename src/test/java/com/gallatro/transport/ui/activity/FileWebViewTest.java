package com.gallatro.transport.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FileWebView shows a page by its URL and a local file by its path in its WebView. */
public class FileWebViewTest extends AppTestSupport {

    private WebView show(String address) {
        FileWebView screen = open(new Intent(app(), FileWebView.class).putExtra(FileWebView.URL_KEY, address));
        return screen.findViewById(R.id.wv_file_open);
    }

    @Test
    public void showsPageOrLocalFile() {
        assertEquals(server.url() + "/files/terms.html", shadowOf(show(server.url() + "/files/terms.html")).getLastLoadedUrl());
        // The file is never created; only the address built from its path is checked.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "清单.txt");
        WebView web = show(file.getAbsolutePath());
        assertEquals("file://" + file.getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getAllowFileAccess());
    }
}
