/*
 * Attaches the picture cell's image view and delete icon to a PicUploadHolder, and later detaches
 * them. The constructor looks up both views by id in the cell view and casts them to ImageView.
 * unbind clears both holder fields and the stored target.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

public class PicUploadAdapter$PicUploadHolder_ViewBinding<T extends PicUploadAdapter.PicUploadHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PicUploadAdapter$PicUploadHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'mIvUploadPic'", ImageView.class);
        target.mIvUploadDelete = Utils.findRequiredViewAsType(source, R.id.iv_upload_delete, "field 'mIvUploadDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because the target is nulled below, unbinding twice throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvUploadPic = null;
        target.mIvUploadDelete = null;

        this.target = null;
    }
}
