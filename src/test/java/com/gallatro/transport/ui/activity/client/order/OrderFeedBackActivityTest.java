/*
 * Checks the complaint screen, opened from the feedback link on the pay screen of an order at
 * status "4". One test stores a complaint with text and a picture and reads it back from the
 * order's _complaints array on the server. The other checks that empty text is refused, that three
 * phone fields each dial their number, and that a complaint with no picture stores an empty
 * picture URL.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gallatro.transport.R;
import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A complaint about an order, reached from the pay screen, with an optional picture. */
public class OrderFeedBackActivityTest extends OrderScenario {

    private Activity openFeedBack(String order) {
        toStatus(order, "4");
        Activity pay = rowButton(3, OrderPayActivity.class);
        pay.findViewById(R.id.tv_order_feedback).performClick();
        Intent next = nextStarted();
        // Confirms that the feedback link started the complaint screen before opening it.
        assertEquals(OrderFeedBackActivity.class.getName(), next.getComponent().getClassName());
        Activity back = open(next);
        waitFor("the order", () -> text(back, R.id.tv_back_name).equals("货物：钢材"));
        return back;
    }

    @Test
    public void storesTheComplaintWithItsPicture() throws Exception {
        String order = place("钢材");
        Activity back = openFeedBack(order);
        // At status "4" the complaint screen shows the awaiting-signature status text.
        assertEquals("待签收", text(back, R.id.tv_back_status));
        pickPicture(back, "damage.png");
        ((EditText) back.findViewById(R.id.et_back_problem)).setText("货物破损");
        back.findViewById(R.id.bt_back_confirm).performClick();
        waitFor("the screen to close", back::isFinishing);
        JsonArray complaints = server.order(order).getAsJsonArray("_complaints");
        assertEquals("货物破损", complaints.get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals(server.url() + "/files/damage.png", complaints.get(0).getAsJsonObject().get("abnormalPicture").getAsString());
    }

    @Test
    public void emptyTextIsRefusedAndCallsDial() {
        String order = place("钢材");
        Activity back = openFeedBack(order);
        View root = back.getWindow().getDecorView();
        root.findViewById(R.id.bt_back_confirm).performClick();
        waitForToast("请输入反馈内容");
        // Refused text creates no _complaints field at all.
        assertFalse(server.order(order).has("_complaints"));
        // Each of the three phone views dials its own number, and the driver view dials the
        // order's driver.
        assertDials(root, R.id.tv_back_msg, "10000000000");
        assertDials(root, R.id.tv_back_driver, DRIVER);
        assertDials(root, R.id.tv_back_emergency, "13700000003");
        ((EditText) back.findViewById(R.id.et_back_problem)).setText("司机迟到");
        back.findViewById(R.id.bt_back_confirm).performClick();
        waitFor("the screen to close", back::isFinishing);
        // Without a picked picture, the complaint's picture URL is the empty string.
        assertEquals("", server.order(order).getAsJsonArray("_complaints").get(0).getAsJsonObject().get("abnormalPicture").getAsString());
    }
}
