/*
 * Opens the customer home for a fixed account, then waits until the drawer's personal center shows
 * the account's nickname. It then checks the wallet, VIP label, accrued-freight text and withdraw
 * button. One test uses the account as it is. The other first recharges 100, marks that payment
 * paid and grants VIP on the server. openHome logs in before opening, and text reads a view's text
 * by id.
 */
package com.gallatro.transport.ui.fragment.client.center;

import android.content.Intent;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.hyphenate.chat.ChatClient;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's personal center shows name, wallet and VIP state from Customer/myCenter. */
public class ClientCenterFragmentTest extends AppTestSupport {
    private static final String CUSTOMER = "13911110000";

    private ClientNewActivity openHome() {
        loginAs(CUSTOMER, "123456");
        ClientNewActivity home = open(new Intent(app(), ClientNewActivity.class));
        // The center is filled from an asynchronous call, so the nickname marks that its data has
        // arrived.
        waitFor("center filled", () -> "张三".equals(text(home, R.id.tv_nick)));
        return home;
    }

    private static String text(ClientNewActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAccountWithWithdrawDisabledAtZeroWallet() {
        // The chat client is logged out first, so the isLoggedInBefore check shows that opening
        // the home logs it in again.
        ChatClient.getInstance().logout(true, null);
        ClientNewActivity home = openHome();
        // With a zero wallet, withdraw is disabled, the label reads ordinary user and the freight
        // text is empty.
        assertEquals("0.00", text(home, R.id.tv_wallet_money));
        assertEquals("普通用户", text(home, R.id.tv_vip));
        assertEquals("", text(home, R.id.tv_vip_freight_money));
        assertFalse(home.findViewById(R.id.tv_withdraw).isEnabled());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void walletAndVipEnableWithdrawAndShowFreight() {
        Map<String, String> form = new HashMap<>();
        form.put("money", "100");
        form.put("payWay", "1");
        server.call(CUSTOMER, "Customer/recharge", form);
        // The recharge counts only once its payment number is marked paid.
        server.markPaid(server.lastPaymentNo(CUSTOMER));
        server.decideVip(CUSTOMER, true);
        ClientNewActivity home = openHome();
        // With 100.00 in the wallet, withdraw is enabled, and VIP brings a freight line showing
        // 0.00 accrued.
        assertEquals("100.00", text(home, R.id.tv_wallet_money));
        assertEquals("VIP会员", text(home, R.id.tv_vip));
        assertEquals("已累积运费0.00元", text(home, R.id.tv_vip_freight_money));
        assertTrue(home.findViewById(R.id.tv_withdraw).isEnabled());
    }
}
