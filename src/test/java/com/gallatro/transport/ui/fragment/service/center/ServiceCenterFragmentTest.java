/*
 * Gives the driver a profile photo, then opens the driver home's centre and checks what it shows.
 * The photo is set up by fetching an upload token from the server, uploading an image with the
 * application's upload manager and saving the file name as the picture. The centre must show name,
 * phone, a zero wallet and a disabled withdraw button, and load the photo as a bitmap; its
 * deal-detail row opens its activity. After a paid order, pausing and resuming the home refreshes
 * the wallet to 70.50. That enables withdraw, whose intent carries the centre's data.
 */
package com.gallatro.transport.ui.fragment.service.center;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.gallatro.transport.DriverTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.ui.activity.common.DealDetailActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.gallatro.transport.ui.activity.service.center.ServiceWithdrawActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The driver centre shows the driver's photo, phone, name and wallet; withdrawing needs money in it. */
public class ServiceCenterFragmentTest extends DriverTestSupport {

    @Test
    public void centreShowsDriverAndWallet() throws Exception {
        HashMap<String, String> f = new HashMap<>();
        // The upload callback ignores its result. Arrival is confirmed instead by waiting until
        // the server has served the file.
        String token = server.call(DRIVER, "CDlogin/getSevenCowToken", f).getAsJsonObject("data").get("uploadToken").getAsString();
        TransPortApplication.getInstance().getUploadManager().put(image("head.png", 60, 0), "head.png", token, (k, info, r) -> { }, null);
        waitFor("photo uploaded", () -> served("head.png") > 0);
        f.put("picture", "head.png");
        server.call(DRIVER, "Driver/editInformationPost", f);
        fixAt(PICK_LAT, PICK_LNG);
        ServiceActivity home = openHome();
        View page = centre(home);
        ImageView photo = page.findViewById(R.id.civ_head);
        assertTrue(texts(page).containsAll(Arrays.asList("李师傅", DRIVER, "0.00")));
        assertFalse(page.findViewById(R.id.tv_withdraw).isEnabled());
        // The photo loads asynchronously, so its drawable becomes a bitmap only later.
        waitFor("photo shown", () -> photo.getDrawable() instanceof BitmapDrawable);

        click(page, R.id.ll_deal_detail);
        Intent deals = nextStarted();
        assertEquals(DealDetailActivity.class.getName(), deals.getComponent().getClassName());
        paidOrder();
        // Pausing and resuming the home makes the centre fetch the wallet again.
        homeControl.pause().resume();
        waitFor("wallet refreshed", () -> texts(page).contains("70.50"));
        assertTrue(page.findViewById(R.id.tv_withdraw).isEnabled());
        click(page, R.id.tv_withdraw);
        Intent withdraw = nextStarted();
        assertEquals(ServiceWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw page receives the centre's data as a serializable CenterBean holding the
        // 70.50 wallet.
        assertEquals("70.50", ((CenterBean) withdraw.getSerializableExtra("centerBean")).getWallet());
    }
}
