/*
 * Drives the register, forgotten-password and change-password screen through its widgets and
 * checks the outcome against the test server's records. Each test opens the screen from a link on
 * the login or settings screen, then `sendCode` types the phone, taps send and reads back the code
 * the server issued. `submit` fills the code and the same password twice, confirms, and waits for
 * the screen to finish. `loginCode` calls the login endpoint directly, bypassing the UI, so a
 * password change is proven by the old password getting 400 and the new one 200.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgot password and change password: one screen in three modes. */
public class RegPwdModifyActivityTest extends AppTestSupport {

    /**
     * Replaces the field's whole text at once; the id must name an EditText or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the screen from the login link (or another screen's link) named by id. */
    private static RegPwdModifyActivity openFrom(Activity from, int link) {
        // The click only starts an intent. The returned screen is built from the next started
        // intent, so any earlier start must already have been consumed.
        from.findViewById(link).performClick();
        return open(nextStarted());
    }

    private static String sendCode(RegPwdModifyActivity screen, String phone) {
        type(screen, R.id.et_phone_num, phone);
        screen.findViewById(R.id.tv_send_code).performClick();
        // Waiting for the sent toast ensures the server has issued a code before `lastSmsCode`
        // reads it.
        waitForToast("验证码已发送");
        return server.lastSmsCode(phone);
    }

    /** Types the code and both passwords, confirms, and waits for the screen to close. */
    private static void submit(RegPwdModifyActivity screen, String code, String password, String doneMsg) {
        type(screen, R.id.et_ver_code, code);
        type(screen, R.id.et_pwd, password);
        type(screen, R.id.et_second_pwd, password);
        screen.findViewById(R.id.btn_confirm).performClick();
        waitFor("screen closed", screen::isFinishing);
        waitForToast(doneMsg);
    }

    private static int loginCode(String phone, String password) {
        HashMap<String, String> form = new HashMap<>();
        form.put("mobPhone", phone);
        form.put("password", password);
        // The server's reply code is used as is: the tests expect 200 for accepted credentials and
        // 400 for rejected ones.
        return server.call(phone, "CDlogin/Login", form).get("code").getAsInt();
    }

    @Test
    public void registeredAccountCanLogIn() {
        LoginActivity login = open(new Intent(app(), LoginActivity.class));
        RegPwdModifyActivity screen = openFrom(login, R.id.tv_register);
        String code = sendCode(screen, "13933330000");
        type(screen, R.id.et_second_name, "王五");
        type(screen, R.id.et_second_id_card, "310101199505051234");
        submit(screen, code, "abc123", "注册成功");
        assertEquals("王五", server.user("13933330000").get("name").getAsString());
        assertEquals("customer", server.user("13933330000").get("type").getAsString());
        // Registering stores the user on the server but logs nobody in locally.
        assertNull(UserLoginManager.getUser());

        // The login screen stays underneath the closed register screen, so the new account is
        // tried there straight away.
        type(login, R.id.et_phone_num, "13933330000");
        type(login, R.id.et_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(ClientNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sendCodeChecksPhoneAndCountsDownWhateverTheReply() {
        RegPwdModifyActivity screen = openFrom(open(new Intent(app(), LoginActivity.class)), R.id.tv_register);
        TextView send = screen.findViewById(R.id.tv_send_code);
        // With the phone field empty, the tap only shows the prompt toast and no countdown starts.
        send.performClick();
        waitForToast("请输入手机号");
        // Ten digits fails the format check; the button still reads its idle text afterwards.
        type(screen, R.id.et_phone_num, "1391111000");
        send.performClick();
        waitForToast("手机号格式不正确");
        assertEquals("获取验证码", send.getText().toString());

        // This number is already registered, yet the countdown starts anyway: the refusal toast
        // and the 60-second label appear together.
        type(screen, R.id.et_phone_num, "13911110000");
        send.performClick();
        waitForToast("该手机号已注册");
        assertEquals("60秒后重新发送", send.getText().toString());
        assertFalse(send.isEnabled());
        // Advancing the main looper 30 simulated seconds moves the label from 60 to 30. A further
        // 31 seconds (61 in total) passes the end, so the button resets and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重新发送", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void submitChecksRunInOrderAndServerChecksTheCode() {
        RegPwdModifyActivity screen = openFrom(open(new Intent(app(), LoginActivity.class)), R.id.tv_register);
        // Each step types one "field-id:value" pair and expects the toast for the next unmet
        // check, so the array order is the order the screen checks in. Once every local check
        // passes, the server rejects the code 000000.
        String[][] steps = {{"", "请输入手机号"}, {"et_phone_num:13933330000", "请输入验证码"},
                {"et_ver_code:000000", "请输入密码"}, {"et_pwd:abc123", "请再次输入密码"},
                {"et_second_pwd:abc124", "两次输入的密码不一致"}, {"et_second_pwd:abc123", "请输入真实姓名"},
                {"et_second_name:王五", "请输入身份证号码"}, {"et_second_id_card:310101199505051234", "验证码错误"}};
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                // Splitting on ":" means no value in the table may contain a colon.
                String[] field = step[0].split(":");
                // The id is resolved from its resource name at runtime. An unknown name gives 0,
                // and `type` then fails on a null view.
                type(screen, app().getResources().getIdentifier(field[0], "id", app().getPackageName()), field[1]);
            }
            screen.findViewById(R.id.btn_confirm).performClick();
            waitForToast(step[1]);
        }
        // A wrong code leaves the screen open and creates no server user.
        assertFalse(screen.isFinishing());
        assertNull(server.user("13933330000"));
    }

    @Test
    public void forgottenPasswordIsResetWithoutNameAndIdCard() {
        RegPwdModifyActivity screen = openFrom(open(new Intent(app(), LoginActivity.class)), R.id.tv_forgot_pwd);
        // In forgotten-password mode the password hint changes, and the name and ID card fields
        // are never filled, yet submission still succeeds.
        assertEquals("请输入新密码", ((EditText) screen.findViewById(R.id.et_pwd)).getHint().toString());
        submit(screen, sendCode(screen, "13911110000"), "654321", "密码修改成功");
        assertEquals(400, loginCode("13911110000", "123456"));
        assertEquals(200, loginCode("13911110000", "654321"));
    }

    @Test
    public void loggedInUserChangesPasswordFromSettingsAndStaysLoggedIn() {
        loginAs("13922220000", "123456");
        // Opened from settings, the same screen runs in change-password mode for the logged-in
        // user.
        RegPwdModifyActivity screen = openFrom(open(new Intent(app(), SettingActivity.class)), R.id.ll_modify_pwd);
        assertEquals("修改密码", ((TextView) screen.findViewById(R.id.tv_title_msg)).getText().toString());
        submit(screen, sendCode(screen, "13922220000"), "888888", "密码修改成功");
        // Changing the password does not log the user out.
        assertTrue(UserLoginManager.isLogin());
        assertEquals(400, loginCode("13922220000", "123456"));
        assertEquals(200, loginCode("13922220000", "888888"));
    }
}
