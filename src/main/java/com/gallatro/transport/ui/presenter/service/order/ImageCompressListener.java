/*
 * Uploads one compressed image to Qiniu storage and tracks the batch it belongs to. All listeners
 * of a batch share comFiles, which collects returned keys, and pathList, whose size is the number
 * of keys still expected. Whichever callback makes the two sizes equal, a successful upload or
 * onError, dismisses the loading dialog and hands the keys to updateImgToQiNiuSuc.
 */
package com.gallatro.transport.ui.presenter.service.order;

import android.util.Log;

import com.gallatro.transport.application.TransPortApplication;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

class ImageCompressListener implements OnCompressListener {
    private final GoodsReceiverPresenter presenter;
    private final List comFiles;
    /**
     * Only its size is read, as the number of uploads the batch still waits for.
     */
    private final List pathList;

    ImageCompressListener(GoodsReceiverPresenter presenter, List comFiles, List pathList) {
        this.presenter = presenter;
        this.comFiles = comFiles;
        this.pathList = pathList;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // The storage key comes from the presenter's getFileName for the file path, and the upload
        // token comes from the application instance.
        TransPortApplication.getInstance().getUploadManager().put(file, this.presenter.getFileName
                (file.getPath()), TransPortApplication.getInstance().getQiNiuToken(), new
                UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {

                            Log.i("qiniu", "Upload Success");
                            try {
                                comFiles.add(key);
                                Log.d("qiniu---", "onSuccess: " + comFiles.size() + "----" +
                                        pathList.size() + "-----" + comFiles.toString());
                                // With three images the check passes on the third stored key; keys
                                // appear in upload completion order, not in pick order.
                                if (comFiles.size() == pathList.size()) {
                                    presenter.getV().dismissLoadingDialog();
                                    presenter.getV().updateImgToQiNiuSuc(comFiles);
                                    presenter.getV().dismissLoadingDialog();
                                }
                            } catch (Exception e) {
                                Log.i("qiniu", "Upload Success" + e.getMessage());
                                e.printStackTrace();
                            }

                        } else {
                            // A failed upload adds no key to comFiles and leaves the batch.
                            Log.i("qiniu", "Upload Fail");
                            // A failed upload is handled the same way as a failed compression.
                            onError(new IOException(info.error));
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    /**
     * An image that fails to compress or upload leaves the batch: the user is told, and the
     * target shrinks by one so that the other images' keys are still delivered.
     */
    @Override
    public void onError(Throwable e) {
        presenter.getV().showTs(e.getMessage());
        // Only the size matters, so removing the first entry rather than the failed path is
        // enough; with three images and one failure the target drops to two, and two stored keys
        // finish the batch.
        pathList.remove(0);
        if (comFiles.size() == pathList.size()) {
            presenter.getV().dismissLoadingDialog();
            presenter.getV().updateImgToQiNiuSuc(comFiles);
        }
    }
}
