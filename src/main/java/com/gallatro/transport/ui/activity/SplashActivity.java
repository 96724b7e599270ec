/*
 * Shows a splash screen, waits one second, then asks a remote config endpoint where to go next.
 * The JSON reply, parsed into KeyDomain, chooses between an update download page, a web page or
 * the normal flow. In the normal flow a cached login sends the user to the customer or service
 * home, and otherwise to login. Each route that leaves the splash ends with finish(), while
 * failures show an error tip and stay on the splash. The one-second timer is held so onDestroy can
 * cancel it.
 */
package com.gallatro.transport.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.bc.BcWebActivity;
import com.gallatro.transport.bc.DownLoadActivity;
import com.gallatro.transport.bc.domain.KeyDomain;
import com.gallatro.transport.domain.LoginBean;
import com.gallatro.transport.ui.activity.client.index.ClientNewActivity;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.gallatro.transport.ui.activity.service.ServiceActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {
    /**
     * Handle to the startup delay; disposing it in onDestroy stops controllBc from running for a
     * screen that is already destroyed.
     */
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activitty_splash;
    }

    @Override
    public Object newP() {
        return null;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The emitted class name is never used; the value only carries the one-second delay,
        // counted on an io thread, and the callback is moved to the main thread so controllBc can
        // start the request and later touch the UI.
        mDisposable = Flowable.just(SplashActivity.class.getSimpleName())
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    controllBc();
                });
    }

    private void controllBc() {
        OkHttpUtils
                .get()
                .url(System.getProperty("transport.splash", "https://splash-config.example/YwLAkE9"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A screen the user has already left neither shows the tip nor moves on.
                        if (isFinishing()) return;
                        showTs(getString(R.string.text_err_tips));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        if (!TextUtils.isEmpty(response)) {
                            KeyDomain domain = new Gson().fromJson(response, KeyDomain.class);
                            if (domain != null && domain.getData() != null) {
                                boolean bcurl = domain.getData().isOpenBCURL();
                                boolean updata = domain.getData().isOpenUpData();
                                String url = domain.getData().getBCURL();
                                String downLoadUrl = domain.getData().getOpenUpURL();
                                String picUrl = domain.getData().getBgImage();
                                // Update takes priority over the web page: with both flags true
                                // the download page opens and the web page is never shown.
                                if (updata) {
                                    DownLoadActivity.toDownloadPage(SplashActivity.this, downLoadUrl, picUrl);
                                    finish();
                                } else if (bcurl) {
                                    BcWebActivity.toWebActivity(SplashActivity.this, url, true);
                                    finish();
                                } else {
                                    normalControll();
                                }
                            } else {
                                // A reply that parses but has no data block shows the same tip as
                                // a network error and leaves the user on the splash.
                                showTs(getString(R.string.text_err_tips));
                            }
                        } else {
                            showTs(getString(R.string.text_err_tips));

                        }
                    }
                });
    }

    private void normalControll() {
        // A stored login skips the login screen, and the user type then decides which home screen
        // opens.
        LoginBean bean = UserLoginManager.getUser();
        if (bean != null) {
            postLoginSuc(bean);
        } else {
            LoginActivity.toLoginActivity(context);
        }
        finish();
    }


    public void postLoginSuc(LoginBean bean) {
        // Only the exact type "customer" opens the client home; any other type, including null,
        // opens the service home.
        if ("customer".equals(bean.getType())) {
            ClientNewActivity.toClientActivity(context);
        } else {
            ServiceActivity.toServiceActivity(context);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
