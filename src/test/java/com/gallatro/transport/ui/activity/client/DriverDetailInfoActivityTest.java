/*
 * Builds on OrderScenario. The driver's profile picture is set on the server, an order is placed
 * and moved to status 2, and the customer taps the driver's picture on the first row of the order
 * list's second tab. The details screen that starts must show the driver's name, phone, plate,
 * licence number and photo.
 */
package com.gallatro.transport.ui.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.order.OrderScenario;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The driver's details, opened from the driver's photo on an order row. */
public class DriverDetailInfoActivityTest extends OrderScenario {

    @Test
    public void showsTheDriverFromTheServer() throws Exception {
        as(DRIVER, "Driver/editInformationPost", "picture", upload("driver.png", PNG));
        toStatus(place("钢材"), "2");
        rows(tab(openOrderList(), 1), 1).get(0).findViewById(R.id.iv_waiting_pic).performClick();
        Intent next = nextStarted();
        assertEquals(DriverDetailInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(next);
        // Details load after the screen opens, so the test waits for the name to appear anywhere
        // in the window.
        waitFor("driver details", () -> texts(detail.getWindow().getDecorView()).contains("李师傅"));
        assertEquals("司机详情", text(detail, R.id.tv_title_msg));
        assertEquals(DRIVER, text(detail, R.id.tv_real_phone));
        assertEquals("沪A12345", text(detail, R.id.tv_real_car_number));
        assertEquals("310101198503154321", text(detail, R.id.tv_drivingLicense));
        ImageView photo = detail.findViewById(R.id.iv_head);
        waitFor("the driver's photo", () -> photo.getDrawable() instanceof BitmapDrawable);
    }
}
