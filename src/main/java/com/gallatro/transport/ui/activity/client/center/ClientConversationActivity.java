/*
 * Screen with a fixed title and a tip that reports, once at start, whether the chat client already
 * holds a login.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.hyphenate.chat.ChatClient;

/**
 * 在线客服: the customer-service conversation. The customer is logged in to the chat service when
 * the center page loads (ClientCenterFragment.setData); this screen shows whether that login holds.
 */
public class ClientConversationActivity extends BaseActivity {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    /**
     * Started from any activity with no extras; the screen reads none.
     */
    public static void launchMessageActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ClientConversationActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_conversation;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("在线客服");
        // The tip is not bound like the title, so it is looked up here and must exist in
        // activity_client_conversation.
        TextView tvConversationTip = (TextView) findViewById(R.id.tv_conversation_tip);
        // Checked only when the screen is set up, so a login that completes later leaves the tip
        // unchanged until the screen is opened again.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            tvConversationTip.setText("已连接在线客服，请留言，客服会尽快回复您");
        } else {
            tvConversationTip.setText("在线客服暂未连接，请稍后再试");
        }
    }
}
