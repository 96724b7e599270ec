/*
 * Robolectric tests for LoginActivity. The login helper opens a fresh screen, fills phone and
 * password, and clicks login. Each test then checks which home activity was started, what
 * UserLoginManager cached, or which toast appeared. 13911110000 logs in as a customer and
 * 13922220000 as a driver.
 */
package com.gallatro.transport.ui.activity.common;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, and the links on the login screen. */
public class LoginActivityTest extends AppTestSupport {

    /**
     * Each call opens a new LoginActivity, so a failed attempt leaves no text in the fields of the
     * next one.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void customerAndDriverLandOnTheirHomes() {
        // The phone carries leading and trailing spaces, so this successful login shows the number
        // is trimmed before use.
        LoginActivity login = login(" 13911110000 ", "123456");
        assertEquals(ClientNewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("customer", UserLoginManager.getUser().getType());
        assertEquals("张三", UserLoginManager.getUser().getCustomerName());
        // Only the token's leading "t" is checked, so any token value of that shape passes.
        assertTrue(UserLoginManager.getToken().startsWith("t"));

        // This login runs while the customer session is still cached; the type and name checks
        // show that the driver's data replaces it.
        login("13922220000", "123456");
        assertEquals(ServiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("driver", UserLoginManager.getUser().getType());
        assertEquals("李师傅", UserLoginManager.getUser().getCustomerName());
    }

    @Test
    public void checksStopAtTheFirstEmptyFieldAndWrongPasswordShowsServerMessage() {
        // With both fields empty only the phone prompt appears. A phone without a password then
        // gets the password prompt, so validation stops at the first empty field.
        LoginActivity login = login("", "");
        waitForToast("请输入手机号");
        login("13911110000", "");
        waitForToast("请输入密码");
        // A wrong password and an unregistered number both pass local checks, and the toast
        // carries the message returned for each.
        login = login("13911110000", "654321");
        waitForToast("密码错误");
        login("13900000000", "123456");
        waitForToast("该手机号未注册");
        // No started activity, an open screen and no cached session together show that none of the
        // failed attempts logged in.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserLoginManager.isLogin());
    }

    @Test
    public void linksOpenRegisterForgotAndAgreement() {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        // Each link starts its own screen, and the title text of the opened activity tells them
        // apart.
        login.findViewById(R.id.tv_register).performClick();
        assertEquals("注册账号", ((TextView) open(nextStarted()).findViewById(R.id.tv_title_msg)).getText());
        login.findViewById(R.id.tv_forgot_pwd).performClick();
        assertEquals("忘记密码", ((TextView) open(nextStarted()).findViewById(R.id.tv_title_msg)).getText());
        login.findViewById(R.id.tv_protocol).performClick();
        AgreementActivity agreement = open(nextStarted());
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title_msg)).getText());
        // Only one sentence of the agreement body is matched, so the rest of the text can change
        // without failing this check.
        assertTrue(((TextView) agreement.findViewById(R.id.tv_agreement)).getText().toString()
                .contains("本应用尊重并保护所有使用服务用户的个人隐私权"));
    }
}
