/*
 * Settings screen that shows the app version and cache size, with rows to change the password,
 * clear the cache and log out. No presenter is created, so all the work runs in the activity:
 * initData fills the title, cache size and version, and onViewClicked dispatches by view id.
 * Clearing and logging out each wait for confirmation in an AlertDialog. The cache is cleared on
 * an IO thread and the shown size is refreshed on the main thread. Logout clears the stored
 * credentials, posts KillSelfEvent, opens the login screen and signs out of the chat client.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.event.KillSelfEvent;
import com.gallatro.transport.utils.CleanMessageUtils;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Object newP() {
        // No presenter exists for this screen, so nothing here may rely on getP().
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(getString(R.string.text_setting));
        setCacheData();
        initVersion();
    }

    /**
     * 初始化版本号
     */
    private void initVersion() {
        // TextUtils.isEmpty treats both null and "" as empty, and in either case "1.00" is shown.
        // The text_version string must hold a format slot for the version.
        String versionName = Kits.Package.getVersionName(context);
        mTvVersion.setText(String.format(getString(R.string.text_version), TextUtils.isEmpty(versionName) ? "1.00" : versionName));
    }

    @OnClick({R.id.ll_modify_pwd, R.id.ll_clear_cache, R.id.ll_logout})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.ll_modify_pwd:
                // Reuses the shared password screen, in its modify mode.
                RegPwdModifyActivity.launchRegPwdModifyActivity(this, RegPwdModifyActivity.MODIFY_PWD);
                break;
            case R.id.ll_clear_cache:
                cleanCache();
                break;
            case R.id.ll_logout:
                logout();
                break;
        }
    }

    public static void launchSettingActivity(Activity activity) {
        Router.newIntent(activity).to(SettingActivity.class).launch();
    }

    /**
     * 清空缓存
     */
    private void cleanCache() {
        // The cache is cleared on an IO thread, and results come back on the main thread, where
        // setCacheData may touch tvCache. Only onComplete or onError is signalled, so onNext never
        // runs.
        new AlertDialog.Builder(context)
                .setTitle("提示！").setMessage("是否清除缓存？").setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
            //让线程类开始工作
            //创建被观察者
            Observable.create((ObservableEmitter<String> e) -> {
                //操作
                CleanMessageUtils.clearAllCache(SettingActivity.this);
                //告知观察者任务已经完毕
                e.onComplete();
            })
                    // 指定 subscribe() 发生在 IO 线程
                    .subscribeOn(Schedulers.io()).
                    // 指定 Subscriber 的回调发生在主线程
                            observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {

                        }

                        // On failure the size left is shown and the user is told.
                        @Override
                        public void onError(Throwable e) {
                            // The size is read again on failure because part of the cache may
                            // already have been removed.
                            setCacheData();
                            showTs(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            //刷新UI
                            setCacheData();
                            // The toast comes after the refresh, so the new size is already on
                            // screen when the message appears.
                            showTs("清除缓存完成");
                        }
                    });
        }).show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        new AlertDialog.Builder(context).setTitle("提示！").setMessage("是否退出登录？").setNegativeButton("取消",
                (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
            // The order is: clear the user info and token, ask the other activities to close, open
            // the login screen, then sign out of the chat client, whose result only gets logged
            // and changes nothing in this flow.
            UserLoginManager.saveUserInfo(null);
            UserLoginManager.saveToken(null);
            //发布一个事件，要求杀死其余的activity
            BusProvider.getBus().post(new KillSelfEvent());
            LoginActivity.toLoginActivity(context);
            ChatClient.getInstance().logout(true, new Callback() {
                @Override
                public void onSuccess() {
                    // Both callbacks only write a log line; neither changes any state or screen.
                    XLog.e("环信云客服退出成功----");

                }

                @Override
                public void onError(int i, String s) {

                    XLog.e("环信云客服退出成功----");

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }).show();
    }

    /**
     * 显示缓存大小
     */
    final void setCacheData() {
        //设置显示缓存大小
        try {
            // getTotalCacheSize's exceptions are caught and printed, so on failure tvCache keeps
            // its previous text.
            tvCache.setText(CleanMessageUtils.getTotalCacheSize(this));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
