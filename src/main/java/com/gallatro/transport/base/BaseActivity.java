/*
 * Common base of the app's MVP screens. onCreate makes the window full-screen, colours the status
 * bar, and closes the screen when a KillSelfEvent arrives on the bus. It also supplies the view
 * callbacks that presenters use: toasts, one shared loading dialog, and a main-thread Handler that
 * turns an Alipay result into a PayFinishEvent or a failure toast. It further provides a one-shot
 * AMap location request, a single logout dialog, and storage for the car types and the Qiniu
 * token.
 */
package com.gallatro.transport.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.constants.AppConstants;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.domain.event.KillSelfEvent;
import com.gallatro.transport.domain.event.PayFinishEvent;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.gallatro.transport.utils.cache.CarTypeListManager;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.gallatro.transport.widget.LoadingDialog;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {
    private LoadingDialog loadingDialog;
    private AlertDialog logoutDialog;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Receives the Alipay result, which BasePresenter.doAliPay sends from its pay thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != AppConstants.ALI_HANDLER_WHAT)
            return false;
        // Only status 9000 counts as paid. String.valueOf turns a null obj into "null", which has
        // no resultStatus part, so that case shows the failure toast.
        if ("9000".equals(getAliResultStatus(String.valueOf(msg.obj)))) {
            BusProvider.getBus().post(new PayFinishEvent());
        } else {
            showTs("支付失败");
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreen();
        super.onCreate(savedInstanceState);
        setUpStatusBar();
        // SettingActivity posts KillSelfEvent on logout, so every open screen closes.
        BusProvider.getBus().toFlowable(KillSelfEvent.class)
                .compose(this.<KillSelfEvent>bindToLifecycle())
                .subscribe(event -> finish());
    }

    /**
     * Runs before setContentView.
     */
    protected void setFullScreen() {
        // Hides the status bar; a subclass that needs the bar overrides this with an empty body.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setUpStatusBar() {
        // Below API 21 the status bar colour is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Title text of the common title bar; its left part closes the screen. Layouts without the
     * title bar are left alone.
     */
    public void setTitleBar(String title) {
        TextView titleView = findViewById(R.id.tv_title_msg);
        if (titleView != null)
            titleView.setText(title);
        View left = findViewById(R.id.ll_title_left);
        if (left != null)
            left.setOnClickListener(v -> finish());
    }

    @Override
    public void showTs(String msg) {
        // context comes from XActivity; a null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public LoadingDialog showLoadingDialog() {
        return showLoadingDialog(false);
    }

    @Override
    public LoadingDialog showLoadingDialog(boolean isCancel) {
        return showLoadingDialog(null, isCancel);
    }

    @Override
    public LoadingDialog showLoadingDialog(String msg, boolean isCancel) {
        // One dialog per screen, created on first use and reused after that; msg may be null.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        return loadingDialog.show(msg, isCancel);
    }

    @Override
    public void dismissLoadingDialog() {
        // Nothing happens when no dialog is showing, so this can be called after any request.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showAlert2AppInfo(String msg) {
        // The positive button opens this app's page in the system settings; the negative button
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.text_next, (dialog, which) -> {
                    // 跳转到系统的应用详情设置页面
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.text_cancel, (dialog, which) -> {

                })
                .show();
    }

    /**
     * 获取当前经纬度. The fix is cached in UserLoginManager before the listener runs, because the
     * listeners read it back from there.
     */
    public void startAmapPosition(onLocationListener listener) {
        // The loading dialog stays up until the fix or the error comes back.
        showLoadingDialog();
        if (mlocationClient != null) {
            // Any earlier client is destroyed before a new one replaces it.
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(location -> {
            dismissLoadingDialog();
            // Error code 0 is the only case treated as a fix; a null location or any other code
            // shows the error toast and calls onErr.
            if (location != null && location.getErrorCode() == 0) {
                UserLoginManager.setLocation(location);
                if (listener != null) {
                    listener.onSuccess(location);
                }
            } else {
                showTs(getString(R.string.text_location_err));
                if (listener != null) {
                    listener.onErr();
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client takes one fix and stops; it is still destroyed in onDestroy or on the next
        // request.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    public void postCatInfoListSuc(CarInfoBean bean) {
        // The car list is cached through this context; bean must not be null.
        CarTypeListManager.saveCarInfoList(this, bean.getCarsInfo());
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void getQiNiuTokenSuc(String result) {
        // Stored on the application so any screen can read it for a later upload.
        TransPortApplication.getInstance().setQiNiuToken(result);
    }

    @Override
    public void showLogOutDialog() {
        // A dialog that is already showing is kept, so repeated auth errors open only one.
        if (logoutDialog != null && logoutDialog.isShowing())
            return;
        logoutDialog = new AlertDialog.Builder(context)
                .setMessage("账号已在其它地点登录，请重新登录")
                .setPositiveButton(R.string.text_submit, (dialog, which) -> {
                    // The login screen opens, but this screen is not finished here.
                    LoginActivity.toLoginActivity(context);
                })
                .setNegativeButton(R.string.text_cancel, (dialog, which) -> {
                    logoutDialog.dismiss();
                })
                .show();
    }

    /**
     * The Alipay result reads "resultStatus={9000};memo={…};result={…}".
     */
    private static String getAliResultStatus(String result) {
        // Example: "resultStatus={9000};memo={};result={}" splits into three parts, and the first
        // gives "9000" once the braces are stripped; with no such part the result is null.
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                return part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
        return null;
    }

    /**
     * For each startAmapPosition call, exactly one of these runs, from the location callback.
     */
    public interface onLocationListener {
        void onSuccess(AMapLocation location);

        void onErr();
    }
}
