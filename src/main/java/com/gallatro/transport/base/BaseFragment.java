/*
 * Shared fragment base that gives views the helpers their presenters call: toasts, one reused
 * loading dialog, confirm and settings dialogs, list placeholder views, a single location fix and
 * a re-login prompt. The loading dialog is created on first use and kept in a field, so every show
 * and dismiss acts on the same instance. The location client is also kept in a field, so each new
 * request destroys the previous client and onDestroy releases the last one. startAmapPosition
 * opens the loading dialog before starting, and its callback closes it on both success and
 * failure.
 */
package com.gallatro.transport.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.ui.activity.common.LoginActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.gallatro.transport.widget.EmptyView;
import com.gallatro.transport.widget.ErrView;
import com.gallatro.transport.widget.LoadView;
import com.gallatro.transport.widget.LoadingDialog;

public abstract class BaseFragment<P extends IPresent> extends XFragment<P> {
    /**
     * Created lazily by the three-argument showLoadingDialog and reused afterwards, so a fragment
     * never holds more than one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept so that showLogOutDialog can tell whether a prompt is already on screen.
     */
    private AlertDialog logoutDialog;
    /**
     * Holds only the most recent client; startAmapPosition replaces it and onDestroy destroys it.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 配置列表的占位视图
     */
    protected void setDefConfRecyclerView(XRecyclerContentLayout contentLayout, OnPlaceHolderClickListener listener) {
        // New placeholder views are built on each call and handed to the content layout, which
        // chooses which one to display.
        ErrView errView = new ErrView(getActivity());
        LoadView loadView = new LoadView(getActivity());
        EmptyView emptyView = new EmptyView(getActivity());
        contentLayout.errorView(errView);
        contentLayout.loadingView(loadView);
        contentLayout.emptyView(emptyView);
        // Taps on the error view and the empty view both go to the same listener; with a null
        // listener the taps do nothing.
        errView.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick();
        });
        emptyView.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick();
        });
    }

    @Override
    public void showTs(String msg) {
        // Shows nothing when there is no context or the message is null or empty.
        if (context == null || TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public LoadingDialog showLoadingDialog() {
        // All overloads end in the three-argument version; this one passes no message and a dialog
        // that cannot be cancelled.
        return showLoadingDialog(false);
    }

    @Override
    public LoadingDialog showLoadingDialog(boolean isCancel) {
        return showLoadingDialog(null, isCancel);
    }

    @Override
    public LoadingDialog showLoadingDialog(String msg, boolean isCancel) {
        // The dialog is built on the first call only; later calls reuse it with the new message
        // and cancel setting.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        return loadingDialog.show(msg, isCancel);
    }

    @Override
    public void dismissLoadingDialog() {
        // Checking for null and isShowing makes calls before any show, or repeated calls, do
        // nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * The positive button opens the system app-details settings page for this app; the negative
     * button only closes the dialog.
     */
    protected void showAlert2AppInfo(String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.text_next, (dialog, which) -> {
                    // 跳转到系统的应用详情设置页面
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The "package" scheme with this app's package name selects whose details page
                    // the settings screen opens.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.text_cancel, (dialog, which) -> {

                })
                .show();
    }

    /**
     * Both buttons forward to the listener; with a null listener either button just closes the
     * dialog.
     */
    protected void showAlertDialog(String msg, onAlertDialogListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.text_submit, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                })
                .setNegativeButton(R.string.text_cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * 获取当前经纬度
     */
    public void startAmapPosition(onLocationListener listener) {
        // The dialog opened here is closed by the location callback, on both its success and
        // failure branches.
        showLoadingDialog();
        // Destroying the earlier client first means repeated calls never leave an older client
        // running next to the new one.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(location -> {
            // An error code of 0 means a usable fix; the location is saved through
            // UserLoginManager before the listener hears of it.
            if (location != null && location.getErrorCode() == 0) {
                UserLoginManager.setLocation(location);
                if (listener != null) {
                    listener.onSuccess(location);
                }
                dismissLoadingDialog();
            } else {
                // Failure path: close the dialog, show the location error text, then call onErr if
                // a listener was given.
                dismissLoadingDialog();
                showTs(getString(R.string.text_location_err));
                if (listener != null) {
                    listener.onErr();
                }
            }
        });
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix, so each call leads to one callback and the client does not keep
        // reporting.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // Releases the last location client before the fragment's own teardown.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public void getQiNiuTokenSuc(String result) {
        // Stores the token passed from the presenter's getQiNiuToken in the application singleton.
        TransPortApplication.getInstance().setQiNiuToken(result);
    }


    public interface OnPlaceHolderClickListener {
        void onClick();
    }

    public interface onAlertDialogListener {
        void onSubmit();

        void onCancel();
    }

    public interface onLocationListener {
        void onSuccess(AMapLocation location);

        void onErr();
    }

    @Override
    public void showLogOutDialog() {
        // Returns early while a prompt is visible, so repeated triggers never stack several
        // dialogs.
        if (logoutDialog != null && logoutDialog.isShowing())
            return;
        logoutDialog = new AlertDialog.Builder(context)
                .setMessage("账号已再其它地点登录，请重新登录")
                .setPositiveButton(R.string.text_submit, (dialog, which) -> {
                    // The confirm button goes to the login screen through
                    // LoginActivity.toLoginActivity.
                    LoginActivity.toLoginActivity(getActivity());
                })
                .setNegativeButton(R.string.text_cancel, (dialog, which) -> {
                    logoutDialog.dismiss();
                })
                .show();

    }
}
