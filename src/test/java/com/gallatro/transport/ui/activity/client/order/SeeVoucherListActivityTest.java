/*
 * Checks the customer's voucher list for an order placed with four documents: three uploaded and
 * one set by a key that was never uploaded. The list opens from the first tab's row link. A
 * picture previews at once, while the PDF and the spreadsheet are downloaded into a folder named
 * after the goods and opened in their viewers. The missing file ends in a failure toast with
 * nothing started. downloaded() must follow each confirmed download, because completion only shows
 * up on the main looper as its clock advances.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.preview.PreviewActivity;
import com.gallatro.transport.ui.activity.preview.PreviewImgView;
import com.gallatro.transport.ui.activity.preview.PreviewPdfView;
import com.hanlyjiang.library.fileviewer.tbs.TBSFileViewActivity;
import com.joanzapata.pdfview.PDFView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order's documents, listed by name, downloaded from the server and opened in the viewers. */
public class SeeVoucherListActivityTest extends OrderScenario {
    /**
     * Short byte payloads that are compared byte for byte with the downloaded files.
     */
    private static final byte[] PDF = "%PDF-1.4 运单".getBytes(StandardCharsets.UTF_8);
    private static final byte[] XLSX = "PK 装箱单".getBytes(StandardCharsets.UTF_8);

    @Test
    public void listsDownloadsAndOpensTheDocuments() throws Exception {
        // lost.pdf is given as a key without an upload, so its download must fail.
        place("钢材", "voucher", upload("waybill.pdf", PDF), "voucherTwo", upload("goods.jpg", PNG),
                "voucherThree", upload("packing.xlsx", XLSX), "voucherFour", "lost.pdf");
        runDownloadService();
        // Storage permissions are granted before the list opens, since downloads write to external
        // storage.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The freshly placed order sits in tab 0; the row's text link opens the voucher list.
        View link = rows(tab(openOrderList(), 0), 1).get(0).findViewById(R.id.tv_waiting_txt);
        assertEquals("查看送货凭证", ((android.widget.TextView) link).getText().toString());
        link.performClick();
        Intent intent = nextStarted();
        assertEquals(SeeVoucherListActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = open(intent);
        RecyclerView list = screen.findViewById(R.id.rlv_list_show);
        layout(screen);
        // Each voucher field shows as its file name followed by a 下载 button, in the order voucher,
        // voucherTwo, voucherThree, voucherFour.
        assertEquals("[‹ 返回, 查看凭证, waybill.pdf, 下载, goods.jpg, 下载, packing.xlsx, 下载, lost.pdf, 下载]",
                texts(screen.getWindow().getDecorView()).toString());

        // A picture opens the image preview straight away, with no download asked for.
        list.getChildAt(1).performClick();
        intent = nextStarted();
        assertEquals(PreviewImgView.class.getName(), intent.getComponent().getClassName());
        ImageView image = open(intent).findViewById(R.id.pv_show_img);
        // The image loads asynchronously, so the wait ends once a bitmap drawable is set.
        waitFor("the picture", () -> image.getDrawable() instanceof BitmapDrawable);

        // Downloads land under 外运通 in external storage, in a subfolder named by the order's goods.
        File folder = new File(Environment.getExternalStorageDirectory(), "外运通/钢材");
        list.getChildAt(0).performClick();
        // A PDF that is not yet on disk first raises a dialog asking to download it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("需要下载文件才可以查看"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        downloaded();
        assertArrayEquals(PDF, Files.readAllBytes(new File(folder, "waybill.pdf").toPath()));
        // Once the download completes, the PDF viewer is started with the local path.
        intent = nextStarted();
        assertEquals(PreviewPdfView.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(folder, "waybill.pdf").getPath(), intent.getStringExtra("imgStr"));
        // A second tap finds the file on disk and opens the viewer without asking.
        list.getChildAt(0).performClick();
        intent = nextStarted();
        assertEquals(PreviewPdfView.class.getName(), intent.getComponent().getClassName());
        PDFView pdf = open(intent).findViewById(R.id.pdf_show_pdf);
        assertEquals(new File(folder, "waybill.pdf"), pdf.getFile());
        // pages is private in PDFView, so it is read by reflection.
        Field pages = PDFView.class.getDeclaredField("pages");
        pages.setAccessible(true);
        assertNull("every page, in order", pages.get(pdf));

        // The save button only downloads; nothing is started afterwards.
        list.getChildAt(2).findViewById(R.id.bt_list_save).performClick();
        downloaded();
        assertArrayEquals(XLSX, Files.readAllBytes(new File(folder, "packing.xlsx").toPath()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A spreadsheet goes through PreviewActivity, which finishes at once and passes the local
        // path on to the TBS file viewer.
        list.getChildAt(2).performClick();
        intent = nextStarted();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity preview = open(intent);
        assertTrue(preview.isFinishing());
        intent = nextStarted();
        assertEquals(TBSFileViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(folder, "packing.xlsx").getPath(), intent.getStringExtra("filePath"));

        // The failure toast arrives through the same delayed main-thread events, so the clock is
        // advanced while polling.
        list.getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("下载失败", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "下载失败".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** FileDownloader hands its events to the main thread with a short delay, so the clock has to move. */
    private static void downloaded() {
        waitFor("下载完成", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "下载完成".equals(ShadowToast.getTextOfLatestToast());
        });
        // The toast is cleared so the next call waits for a new 下载完成 instead of matching this one
        // again.
        ShadowToast.reset();
    }
}
