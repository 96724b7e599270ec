/*
 * Robolectric tests for the profile screen, reached from a customer's or a driver's home.
 * openFromHome waits for the upload token and the loaded name before returning. bind drives the
 * bind-account screen and feeds its result back. answerWithPicture answers for the camera and crop
 * screens by writing a JPEG to the output they were asked to fill. Each test edits the screen,
 * saves, and reads the user record from the test server, and several reopen the screen to see the
 * saved values loaded back.
 */
package com.gallatro.transport.ui.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatro.transport.AppTestSupport;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile of a customer (from the drawer) and of a driver (from the center tab). */
public class MineInfoActivityTest extends AppTestSupport {

    /** Opens the home of the cached user, waits for its upload token, then taps "my info". */
    private static MineInfoActivity openFromHome(Class<? extends Activity> home, String expectedName) {
        Activity h = open(new Intent(app(), home));
        // Avatar uploads use this token, and the last test alters it after this point, so the home
        // screen must have fetched it first.
        waitFor("upload token", () -> TransPortApplication.getInstance().getQiNiuToken() != null);
        // Clearing started intents makes nextStarted return the profile screen opened by the
        // following tap.
        shadowOf(app()).clearNextStartedActivities();
        tap(h.findViewById(R.id.ll_mine));
        MineInfoActivity mine = open(nextStarted());
        // The profile fills in after the screen opens. Waiting for the expected name means later
        // field checks read loaded data, not empty fields.
        waitFor("profile", () -> expectedName.equals(text(mine, R.id.et_real_name)));
        return mine;
    }

    /** ButterKnife drops a click until the main looper has run since the last one, as a finger would. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int color(Activity a, int id) {
        // Gender is shown by text color, so the current color tells which option is selected.
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    /** Taps a bind row, types the account on the bind screen, saves, and hands the result back. */
    private static void bind(MineInfoActivity mine, int row, String title, String account) {
        tap(mine.findViewById(row));
        // The same intent object is kept so the result can be paired with its request when it is
        // fed back.
        Intent intent = nextStarted();
        BindAccountActivity bind = open(intent);
        assertEquals(title, text(bind, R.id.tv_title_msg));
        ((EditText) bind.findViewById(R.id.et_account)).setText(account);
        tap(bind.findViewById(R.id.btn_save));
        // Saving finishes the bind screen. Its result code and intent are then delivered to the
        // profile screen as an activity result.
        assertTrue(bind.isFinishing());
        shadowOf(mine).receiveResult(intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
    }

    private static void save(MineInfoActivity mine) {
        tap(mine.findViewById(R.id.btn_save));
        waitFor("saved", mine::isFinishing);
    }

    /** Plays the camera or crop screen: writes a picture to the output the app asked for and answers OK. */
    private static void answerWithPicture(MineInfoActivity mine, Intent request, int size) throws Exception {
        // The app's request names the target file in EXTRA_OUTPUT; the picture must be written
        // there before the answer is sent.
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // size is both width and height in pixels; the tests use 1200 or 600 for a capture and 300
        // for a crop.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream stream = app().getContentResolver().openOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // A null result intent means the app has to read the picture from the output Uri it chose
        // itself.
        shadowOf(mine).receiveResult(request, Activity.RESULT_OK, null);
    }

    @Test
    public void customerEditsNameGenderAndPayoutAccounts() {
        loginAs("13911110000", "123456");
        MineInfoActivity mine = openFromHome(ClientNewActivity.class, "张三");
        assertEquals("13911110000", text(mine, R.id.et_phone_num));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_mine_phone).getVisibility());
        ((EditText) mine.findViewById(R.id.et_real_name)).setText("张三丰");
        // Picking female is expected to store gender "1", as the server record check below
        // confirms.
        tap(mine.findViewById(R.id.tv_female));
        // The title tells the two bind rows apart; each account comes back through the activity
        // result and is sent only on save.
        bind(mine, R.id.ll_bind_alipay_account, "绑定支付宝账号", "zs@alipay.example");
        bind(mine, R.id.ll_bind_weixin_account, "绑定微信账号", "zs_wx");
        save(mine);
        JsonObject user = server.user("13911110000");
        assertEquals("张三丰", user.get("name").getAsString());
        assertEquals("1", user.get("gender").getAsString());
        assertEquals("zs@alipay.example", user.get("alipayNum").getAsString());
        assertEquals("zs_wx", user.get("wechatNum").getAsString());

        // Reopening loads the saved record, so the bound accounts and the female color now come
        // from the server, not from the edited screen.
        MineInfoActivity again = openFromHome(ClientNewActivity.class, "张三丰");
        assertEquals("zs@alipay.example", text(again, R.id.tv_bind_alipay_account));
        assertEquals("zs_wx", text(again, R.id.tv_bind_weixin_account));
        assertEquals(again.getResources().getColor(R.color.main_black), color(again, R.id.tv_female));
        assertEquals(again.getResources().getColor(R.color.color_sex_unselected), color(again, R.id.tv_male));
    }

    /** Taps the avatar and picks the camera (tv_one) or the album (tv_two); returns the screen the app starts. */
    private static Intent chooseAvatarFrom(MineInfoActivity mine, int option, String label) {
        // The avatar tap shows a choice dialog with tv_one and tv_two; checking the label guards
        // against tapping the wrong option.
        tap(mine.findViewById(R.id.iv_head));
        waitFor("picture choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView choice = ShadowDialog.getLatestDialog().findViewById(option);
        assertEquals(label, choice.getText().toString());
        tap(choice);
        return nextStarted();
    }

    @Test
    public void newAvatarIsCroppedCompressedUploadedAndShown() throws Exception {
        loginAs("13911110000", "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MineInfoActivity mine = openFromHome(ClientNewActivity.class, "张三");
        // The album pick answers with a file Uri, and the app responds by starting a crop request
        // on that same file.
        Intent pick = chooseAvatarFrom(mine, R.id.tv_two, "相册");
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album.jpg");
        album.getParentFile().mkdirs();
        // Three bytes are enough here because the crop of this file is cancelled below and only
        // its Uri is checked.
        Files.write(album.toPath(), new byte[]{1, 2, 3});
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().toString().endsWith("album.jpg"));
        // Cancelling the crop keeps the old avatar, and the screen must still accept the camera
        // path that follows.
        shadowOf(mine).receiveResult(crop, Activity.RESULT_CANCELED, null);

        Intent capture = chooseAvatarFrom(mine, R.id.tv_one, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The 1200-pixel capture goes into the crop request, which is answered with a 300-pixel
        // picture that save then uploads.
        answerWithPicture(mine, capture, 1200);
        crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        answerWithPicture(mine, crop, 300);
        save(mine);

        String key = server.user("13911110000").get("picture").getAsString();
        // A key that starts with CROP_ and ends in .jpg shows the cropped file, not the capture,
        // was uploaded. The key is also the assertion message, so a failure prints it.
        assertTrue(key, key.startsWith("CROP_") && key.endsWith(".jpg"));
        // Fetching the key under the server's files path checks that the upload stored non-empty
        // JPEG content.
        okhttp3.Response file = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/files/" + key).build()).execute();
        assertEquals("image/jpeg", file.header("Content-Type"));
        assertTrue(file.body().bytes().length > 0);
        // The profile call returns the avatar as the full files URL built from the stored key.
        assertEquals(server.url() + "/files/" + key,
                server.call("13911110000", "Customer/myInformation", new java.util.HashMap<>())
                        .getAsJsonObject("data").get("headSculpture").getAsString());
        MineInfoActivity again = openFromHome(ClientNewActivity.class, "张三");
        // After reopening, a drawable on iv_head shows the saved avatar URL was loaded into the
        // view.
        waitFor("avatar shown", () -> ((android.widget.ImageView) again.findViewById(R.id.iv_head)).getDrawable() != null);
    }

    @Test
    public void driverProfileHidesPhoneAndAvatarAndKeepsTheShownGender() {
        // Setting the driver's gender to "1" on the server first means the screen must show female
        // and then save it back unchanged.
        java.util.HashMap<String, String> female = new java.util.HashMap<>();
        female.put("gender", "1");
        server.call("13922220000", "Driver/editInformationPost", female);
        loginAs("13922220000", "123456");
        MineInfoActivity mine = openFromHome(ServiceActivity.class, "李师傅");
        assertEquals(mine.getResources().getColor(R.color.main_black), color(mine, R.id.tv_female));
        // For a driver the phone row is hidden and the avatar ignores taps.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_mine_phone).getVisibility());
        assertFalse(mine.findViewById(R.id.iv_head).isClickable());
        ((EditText) mine.findViewById(R.id.et_real_name)).setText("李大师傅");
        save(mine);
        assertEquals("李大师傅", server.user("13922220000").get("name").getAsString());
        // Phone and gender keep their stored values after the save, although the phone row was
        // hidden and gender was never touched.
        assertEquals("13922220000", server.user("13922220000").get("mobPhone").getAsString());
        assertEquals("1", server.user("13922220000").get("gender").getAsString());
    }

    @Test
    public void bindScreenShowsTheAccountSoSavingItUntouchedKeepsIt() {
        java.util.HashMap<String, String> account = new java.util.HashMap<>();
        account.put("alipayNum", "zs@alipay.example");
        // Seeding alipayNum on the server gives the bind screen a current value to show.
        server.call("13911110000", "Customer/editInformationPost", account);
        loginAs("13911110000", "123456");
        MineInfoActivity mine = openFromHome(ClientNewActivity.class, "张三");
        tap(mine.findViewById(R.id.ll_bind_alipay_account));
        Intent intent = nextStarted();
        BindAccountActivity bind = open(intent);
        // The bind screen is prefilled with the current account, so saving it untouched returns
        // that account instead of an empty one.
        assertEquals("zs@alipay.example", text(bind, R.id.et_account));
        tap(bind.findViewById(R.id.btn_save));
        shadowOf(mine).receiveResult(intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        save(mine);
        assertEquals("zs@alipay.example", server.user("13911110000").get("alipayNum").getAsString());
    }

    @Test
    public void cancelledCameraOrCropAndFailedUploadLeaveTheScreenUsable() throws Exception {
        loginAs("13911110000", "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MineInfoActivity mine = openFromHome(ClientNewActivity.class, "张三");
        // Cancelling the camera right away must still leave the screen able to save and finish.
        shadowOf(mine).receiveResult(chooseAvatarFrom(mine, R.id.tv_one, "拍照"), Activity.RESULT_CANCELED, null);
        save(mine);

        mine = openFromHome(ClientNewActivity.class, "张三");
        Intent capture = chooseAvatarFrom(mine, R.id.tv_one, "拍照");
        answerWithPicture(mine, capture, 600);
        // A capture followed by a cancelled crop uploads nothing, so the picture field is still
        // empty after this save.
        shadowOf(mine).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        save(mine);
        assertEquals("", server.user("13911110000").get("picture").getAsString());

        mine = openFromHome(ClientNewActivity.class, "张三");
        capture = chooseAvatarFrom(mine, R.id.tv_one, "拍照");
        answerWithPicture(mine, capture, 600);
        answerWithPicture(mine, nextStarted(), 300);
        String token = TransPortApplication.getInstance().getQiNiuToken();
        // Replacing the first colon-delimited segment with "expired" makes the token invalid, so
        // the upload fails when save is tapped.
        TransPortApplication.getInstance().setQiNiuToken(token.replaceFirst(":\\w+:", ":expired:"));
        tap(mine.findViewById(R.id.btn_save));
        // The failed upload surfaces as a toast and the screen stays open, so the user can try
        // again.
        waitForToast("bad token");
        assertFalse(mine.isFinishing());
    }
}
