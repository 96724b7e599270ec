/*
 * Opens the withdraw page from the driver centre after a paid order has put 70.50 in the wallet
 * and a WeChat account has been saved on the driver's profile. It then submits repeatedly and
 * checks that the page's refusals come in a fixed order: empty amount, no account bound for the
 * default method, amount above the balance, then acceptance. submit taps the button and waits for
 * the expected toast.
 */
package com.gallatro.transport.ui.activity.service.center;

import android.view.View;
import android.widget.EditText;

import com.gallatro.transport.DriverTestSupport;
import com.gallatro.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The driver withdraws from the wallet; the checks come in order, a valid amount lowers the wallet. */
public class ServiceWithdrawActivityTest extends DriverTestSupport {

    @Test
    public void withdrawChecksInOrderThenLowersWallet() {
        paidOrder();
        HashMap<String, String> f = new HashMap<>();
        f.put("wechatNum", "wx_li");
        server.call(DRIVER, "Driver/editInformationPost", f);
        fixAt(PICK_LAT, PICK_LNG);
        View centre = centre(openHome());
        // The wallet is filled asynchronously, so the test waits for 70.50 before tapping
        // withdraw.
        waitFor("wallet", () -> texts(centre).contains("70.50"));
        click(centre, R.id.tv_withdraw);
        ServiceWithdrawActivity withdraw = open(nextStarted());
        View page = withdraw.getWindow().getDecorView();
        EditText amount = withdraw.findViewById(R.id.et_amount_money);

        submit(page, "请输入金额");
        amount.setText("20.5");
        // 20.5 passes the amount check, but the default method has no account bound. Choosing
        // WeChat then uses the wechatNum saved above.
        submit(page, "您未绑定支付宝账号，请去我的基本资料页面绑定支付宝账号");
        click(page, R.id.iv_wechat);
        amount.setText("70.51");
        // 70.51 is one cent above the 70.50 balance.
        submit(page, "提现金额不能大于账户余额");
        amount.setText("20.5");
        // Accepted: 70.50 − 20.50 leaves 50.00, and the driver's last journal entry records
        // −20.50.
        submit(page, "提现申请已提交");
        waitFor("withdraw page closed", withdraw::isFinishing);
        JsonObject driver = server.user(DRIVER);
        assertEquals("50.00", driver.get("wallet").getAsString());
        JsonArray journal = driver.getAsJsonArray("_journal");
        assertEquals("-20.50", journal.get(journal.size() - 1).getAsJsonObject().get("money").getAsString());
    }

    private static void submit(View page, String message) {
        click(page, R.id.btn_pay);
        waitFor(message, () -> toastShown(message));
    }
}
