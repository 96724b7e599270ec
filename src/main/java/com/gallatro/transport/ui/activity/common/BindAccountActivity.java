/*
 * Lets the user edit one account string and returns it to the caller as an activity result. A
 * caller starts it with launchBindAccountActivity, which supplies a request code and the extras
 * that initData reads to fill the title and the editable field. The save button then sends the
 * field's text back under the key account and closes the screen.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;

public class BindAccountActivity extends BaseActivity {

    /**
     * Extra keys shared by the launcher and initData; both sides must use these same constants.
     */
    public static final String TITLE_KEY = "title_key";
    public static final String TIPS_KEY = "tips_key";
    public static final String ACCOUNT_KEY = "account_key";

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.et_account)
    EditText etAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing title or account extra gives null, which the view shows as empty text. The
        // account being edited is shown, so saving it untouched returns it unchanged.
        if (getIntent() != null) {
            tvTitleMsg.setText(getIntent().getStringExtra(TITLE_KEY));
            etAccount.setText(getIntent().getStringExtra(ACCOUNT_KEY));
        }
    }

    /**
     * The result key is the literal account, not ACCOUNT_KEY, so callers must read that name;
     * leaving by Back skips this method and the caller gets no data.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("account", etAccount.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void launchBindAccountActivity(Activity activity, String title, String tips, String account, int requestCode) {
        Router.newIntent(activity)
                .to(BindAccountActivity.class)
                .requestCode(requestCode)
                .putString(TITLE_KEY, title)
                .putString(TIPS_KEY, tips)
                .putString(ACCOUNT_KEY, account)
                .launch();
    }
}
