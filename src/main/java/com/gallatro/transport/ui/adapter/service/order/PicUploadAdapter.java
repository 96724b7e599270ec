/*
 * Shows picture entries held as strings. One marker string stands for an "add picture" cell, and
 * each other string is an image source loaded through ImageUtils.loadNormalPic. Taps go to the
 * base adapter's item-click listener with a flag: ADD_FLAG for the add cell, WATCH_FLAG for a
 * picture, DELETE_FLAG for the delete icon.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.utils.ImageUtils;

public class PicUploadAdapter extends SimpleRecAdapter<String, PicUploadAdapter.PicUploadHolder> {

    /**
     * These flags are passed as the third argument of onItemClick, so one listener can tell an
     * add, view or delete tap apart.
     */
    private static final int ADD_FLAG = 2;
    private static final int DELETE_FLAG = 0;
    private static final int WATCH_FLAG = 1;

    /**
     * Each data entry is compared with this marker. The constructor always replaces the default,
     * so the caller must put the same string into the data to get an add cell.
     */
    private String mPicAddFlag = "Ly";

    public PicUploadAdapter(Context context, String picAddFlag) {
        super(context);
        this.mPicAddFlag = picAddFlag;
    }

    @Override
    public PicUploadHolder newViewHolder(View view) {
        return new PicUploadHolder(view);
    }

    @Override
    public void onBindViewHolder(PicUploadHolder holder, int position) {
        String img = data.get(position);
        // img.equals is called on the entry, so the data list must hold no null strings.
        if (img.equals(mPicAddFlag)) { //添加图片条目
            holder.mIvUploadPic.setImageResource(R.drawable.ic_glory_add);
            // CENTER_INSIDE keeps the add icon at its own size, while real pictures below use
            // CENTER_CROP to fill the cell.
            holder.mIvUploadPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mIvUploadDelete.setVisibility(View.GONE);
            holder.mIvUploadPic.setOnClickListener(view -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, img, ADD_FLAG, holder);
                }
            });
        } else {
            ImageUtils.loadNormalPic(holder.mIvUploadPic, img);
            holder.mIvUploadPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.mIvUploadDelete.setVisibility(View.VISIBLE);
            holder.mIvUploadPic.setOnClickListener(view -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, img, WATCH_FLAG, holder);
                }
            });
        }
        // This listener is set on every row, including the add cell. There the delete icon is GONE
        // and so cannot be tapped.
        holder.mIvUploadDelete.setOnClickListener(view -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, img, DELETE_FLAG, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pic_upload;
    }


    public static class PicUploadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_upload_delete)
        ImageView mIvUploadDelete;
        @BindView(R.id.iv_upload_pic)
        ImageView mIvUploadPic;

        PicUploadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
