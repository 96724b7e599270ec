/*
 * Checks the order evaluation screen, which is reached through rowButton with index 4 after the
 * OrderScenario helpers move an order to status "5". The tests set the star bar, the comment and
 * the picture, click confirm, and then read the stored order back from the test server. They also
 * check that an empty comment is refused with a toast while stars and picture fall back to
 * defaults, and that a failed picture upload is reported.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rating a paid order from the finished tab: stars, comment and an optional picture. */
public class OrderEvaluationActivityTest extends OrderScenario {

    private Activity openEvaluation(String order) {
        // Evaluation is offered only at status "5". The wait below makes sure the order's details
        // have loaded before any input.
        toStatus(order, "5");
        Activity eva = rowButton(4, OrderEvaluationActivity.class);
        waitFor("the order", () -> text(eva, R.id.tv_back_name).equals("货物：钢材"));
        return eva;
    }

    @Test
    public void storesStarsCommentAndPicture() throws Exception {
        String order = place("钢材");
        Activity eva = openEvaluation(order);
        assertEquals("订单评价", text(eva, R.id.tv_title_msg));
        ((ViewGroup) eva.findViewById(R.id.prb_order_star)).getChildAt(3).performClick();
        pickPicture(eva, "goods.png");
        ((EditText) eva.findViewById(R.id.et_back_problem)).setText("准时送达");
        eva.findViewById(R.id.bt_back_confirm).performClick();
        waitFor("the screen to close", eva::isFinishing);
        JsonObject stored = server.order(order);
        // A stored evaluation sets orderStatus to "1" and alreadyComment to "1".
        assertEquals("1", stored.get("orderStatus").getAsString());
        assertEquals("1", stored.get("alreadyComment").getAsString());
        // Clicking child index 3 of the star bar stored four stars: the child index plus one.
        assertEquals("4", stored.get("_star").getAsString());
        assertEquals("准时送达", stored.get("_comment").getAsString());
        // The picture is stored as the URL under which the server serves uploaded files.
        assertEquals(server.url() + "/files/goods.png", stored.get("_inspectorPicture").getAsString());
    }

    @Test
    public void emptyCommentIsRefusedAndDefaultsApply() throws Exception {
        String order = place("钢材");
        Activity eva = openEvaluation(order);
        View root = eva.getWindow().getDecorView();
        // Confirming with no comment keeps the screen open with a toast, and the order stays at
        // status "5".
        root.findViewById(R.id.bt_back_confirm).performClick();
        waitForToast("请输入评价内容");
        assertEquals("5", server.order(order).get("orderStatus").getAsString());
        pickPicture(eva, "wrong.png");
        // Deleting the picked picture and then idling the looper clears it, so the stored picture
        // is the empty string.
        root.findViewById(R.id.iv_eva_pic_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) eva.findViewById(R.id.et_back_problem)).setText("一般");
        root.findViewById(R.id.bt_back_confirm).performClick();
        waitFor("the screen to close", eva::isFinishing);
        JsonObject stored = server.order(order);
        // With no star clicked, the rating defaults to "1".
        assertEquals("1", stored.get("_star").getAsString());
        assertEquals("", stored.get("_inspectorPicture").getAsString());
    }

    @Test
    public void failedPictureUploadIsTold() throws Exception {
        Activity eva = openEvaluation(place("钢材"));
        // The token is replaced after the screen has opened, so the next upload uses the bad token
        // and fails.
        TransPortApplication.getInstance().setQiNiuToken("expired");
        choosePicture(eva, "goods.png");
        waitForToast("图片上传失败");
    }
}
