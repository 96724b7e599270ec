/*
 * Lists up to five voucher files passed in as intent extras, shows images straight from their
 * paths, and downloads other files into a per-goods folder on external storage before opening
 * them. toVoucherList packs the goods name and five voucher paths into the intent. initData then
 * has initExtra read them and drop empty ones, and initView hands the resulting list to the
 * adapter. Item clicks arrive with tag 0 to view and tag 1 to download, and every download goes
 * through ifCreatePath, which asks for storage permission, makes sure the folder exists and then
 * calls downloadFile. mGoodsName names that folder, so initExtra must run before any click builds
 * a path.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.order.VoucherListBean;
import com.gallatro.transport.ui.activity.preview.PreviewActivity;
import com.gallatro.transport.ui.activity.preview.PreviewImgView;
import com.gallatro.transport.ui.activity.preview.PreviewPdfView;
import com.gallatro.transport.ui.adapter.order.ShowVoucherListAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子凭证详情
 *
 */
public class SeeVoucherListActivity extends BaseActivity {


    /**
     * The list of vouchers, filled in by the binding class. It is only usable between binding and
     * unbind.
     */
    @BindView(R.id.rlv_list_show)
    RecyclerView mRlvListShow;
    // list
    private List<VoucherListBean> mFileList = new ArrayList<>();
    // 显示adapter
    private ShowVoucherListAdapter mShowVoucherListAdapter;
    // 货物名称
    private String mGoodsName;

    /**
     * Null or empty voucher arguments are allowed because initExtra skips them. The list therefore
     * holds zero to five entries, kept in argument order.
     */
    public static void toVoucherList(Activity context, String goodsName, String voucher1, String voucher2,
                                     String voucher3, String voucher4, String voucher5) {
        Router.newIntent(context)
                .to(SeeVoucherListActivity.class)
                .putString("goodsName", goodsName)
                .putString("voucher1", voucher1)
                .putString("voucher2", voucher2)
                .putString("voucher3", voucher3)
                .putString("voucher4", voucher4)
                .putString("voucher5", voucher5)
                .launch();
    }

    /**
     * initExtra has to fill mFileList and mGoodsName before initView gives the list to the adapter
     * and enables clicks that build storage paths from the goods name.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 设置标题
        setTitleBar(getString(R.string.text_see_goods));
        // 初始化数据
        initExtra();
        // 初始化view
        initView();
    }

    private void initExtra() {
        // Used unchanged as a folder name in every local path, both when checking for a local copy
        // and when downloading.
        mGoodsName = getIntent().getStringExtra("goodsName");
        // 获取凭证
        String voucher1 = getIntent().getStringExtra("voucher1");
        String voucher2 = getIntent().getStringExtra("voucher2");
        String voucher3 = getIntent().getStringExtra("voucher3");
        String voucher4 = getIntent().getStringExtra("voucher4");
        String voucher5 = getIntent().getStringExtra("voucher5");
        // 添加显示
        if (!TextUtils.isEmpty(voucher1)) {
            // The display name is the text after the last slash, so "a/b/report.pdf" is shown as
            // "report.pdf". That name also becomes the local file name.
            mFileList.add(new VoucherListBean(getFileName(voucher1), voucher1));
        }
        if (!TextUtils.isEmpty(voucher2)) {
            mFileList.add(new VoucherListBean(getFileName(voucher2), voucher2));
        }
        if (!TextUtils.isEmpty(voucher3)) {
            mFileList.add(new VoucherListBean(getFileName(voucher3), voucher3));
        }
        if (!TextUtils.isEmpty(voucher4)) {
            mFileList.add(new VoucherListBean(getFileName(voucher4), voucher4));
        }
        if (!TextUtils.isEmpty(voucher5)) {
            mFileList.add(new VoucherListBean(getFileName(voucher5), voucher5));
        }
    }

    private void initView() {
        mRlvListShow.setLayoutManager(new LinearLayoutManager(this));
        mShowVoucherListAdapter = new ShowVoucherListAdapter(this);
        mRlvListShow.setAdapter(mShowVoucherListAdapter);
        // The adapter receives the list built by initExtra, so the rows follow the voucher order
        // with empty slots left out.
        mShowVoucherListAdapter.setData(mFileList);
        mShowVoucherListAdapter.setRecItemClick(new RecyclerItemCallback<VoucherListBean, ShowVoucherListAdapter.ShowVoucherListHolder>() {
            @Override
            public void onItemClick(int position, VoucherListBean model, int tag, ShowVoucherListAdapter.ShowVoucherListHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 0 previews a file or offers a download, and tag 1 always downloads without
                // opening. Any other tag does nothing.
                switch (tag) {
                    case 0:
                        // Image suffixes are checked case-sensitively against the display name, so
                        // "PHOTO.JPG" takes the download branch. Images matching these suffixes
                        // are never saved locally; they are previewed from the remote path.
                        if (model.getFileName().endsWith(".jpg") || model.getFileName().endsWith(".png") || model.getFileName().endsWith(".jpeg")) {
                            PreviewImgView.toPreviewImgView(SeeVoucherListActivity.this, model.getFilePath());
                        } else {
                            // 判断是否存在本地，如果本地不存在，提示下载。如果本地存在，打开
                            // 本地存储路径
                            File fileShow = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                                    "/外运通/" + mGoodsName + "/" + model.getFileName());
                            // The path is external storage, then the app folder, then mGoodsName,
                            // then the file name. ifCreatePath and downloadFile build the same
                            // path, so a completed download is found here on the next click.
                            if (!fileShow.exists()) {
                                showDownLoadDialog(model.getFilePath(), model.getFileName());
                            } else {
                                // A local copy ending in ".pdf" opens in the PDF viewer, and every
                                // other local file opens in the generic preview.
                                if (fileShow.getName().endsWith(".pdf")) {
                                    PreviewPdfView.toPreviewPdfView(SeeVoucherListActivity.this, fileShow.getPath());
                                } else {
                                    // 预览
                                    PreviewActivity.toPreviewActivity(SeeVoucherListActivity.this, fileShow.getPath());
                                }
                            }
                        }
                        break;
                    case 1:
                        // 下载
                        ifCreatePath(model.getFilePath(), model.getFileName(), false);
                        break;
                }
            }
        });

    }

    // 检查是否有存储权限
    private void ifCreatePath(String filePath, String fileName, boolean open) {
        // Both storage permissions are requested together, and granted is true only if every
        // requested permission is granted. The result is handled on the main thread because it
        // shows toasts and dialogs.
        getRxPermissions().request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        // 已授权
                        File fileResult = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/外运通/" + mGoodsName + "/");
                        // Each folder outcome gets its own toast. The second exists() check lets
                        // the download start only if the folder is present afterwards, so a failed
                        // mkdirs ends after its toast.
                        if (!fileResult.exists()) {
                            if (fileResult.mkdirs()) {
                                Toast.makeText(SeeVoucherListActivity.this, "文件夹创建成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(SeeVoucherListActivity.this, "文件夹创建失败", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(SeeVoucherListActivity.this, "文件夹已存在", Toast.LENGTH_LONG).show();
                        }
                        if (fileResult.exists()) {
                            downloadFile(filePath, fileName, fileResult.getPath(), open);
                        }
                    } else {
                        // 提示授权
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_list;
    }

    /**
     * This screen creates no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Saves to path + "/" + fileName. The loading dialog shown in connected is dismissed in
     * completed or error.
     */
    private void downloadFile(String filePath, String fileName, String path, boolean open) {
        // The target is path + "/" + fileName, which matches the local path checked in initView.
        // Callbacks other than connected, completed and error only write to the log.
        FileDownloader.getImpl().create(filePath).setPath(path + "/" + fileName).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("tag", "pending: " + task);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                showLoadingDialog();
                Log.d("tag", "connected: " + task);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("tag", "progress: " + task);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                Log.d("tag", "blockComplete: " + task);
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                Log.d("tag", "retry: " + task);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                showTs("下载完成");
                dismissLoadingDialog();
                // Set only when the download was started from the dialog. The list's own download
                // action passes false. A PDF opens in the PDF viewer, as a local copy does.
                if (open) {
                    if (fileName.endsWith(".pdf")) {
                        PreviewPdfView.toPreviewPdfView(SeeVoucherListActivity.this, path + "/" + fileName);
                    } else {
                        PreviewActivity.toPreviewActivity(SeeVoucherListActivity.this, path + "/" + fileName);
                    }
                }
                Log.d("tag", "completed: " + task);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d("tag", "paused: " + task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                dismissLoadingDialog();
                showTs("下载失败");
                Log.d("tag", "error: " + task);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.d("tag", "warn: " + task);
            }
        }).start();
    }

    /**
     * Null or empty input is returned unchanged. With no slash, lastIndexOf gives -1, so substring
     * starts at 0 and "report.pdf" stays "report.pdf". A trailing slash gives an empty name.
     */
    private String getFileName(String filePath) {
        return TextUtils.isEmpty(filePath) ? filePath : filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    // 下载提示
    private void showDownLoadDialog(String filePath, String fileName) {
        // Download passes open=true, so the file opens in the matching viewer once it has finished
        // downloading. Cancel only closes the dialog.
        new AlertDialog.Builder(this, R.style.alertDialog_style)
                .setMessage("需要下载文件才可以查看")
                .setPositiveButton("下载", (dialogInterface, i) -> {
                    ifCreatePath(filePath, fileName, true);
                }).setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> {

        }).show();
    }
}
