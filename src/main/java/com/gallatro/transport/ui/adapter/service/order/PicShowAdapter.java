/*
 * Adapter over picture addresses that loads each one through ImageUtils into a tile of
 * item_pic_upload, hides the tile's delete icon and forwards taps to the base adapter's item-click
 * listener.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.utils.ImageUtils;

/**
 * Read-only picture grid: the same tiles as PicUploadAdapter, without the add tile and the delete
 * button. A tap reports the picture's URL to the item-click listener.
 */
public class PicShowAdapter extends SimpleRecAdapter<String, PicShowAdapter.PicUploadHolder> {

    /**
     * Action code passed to the item-click listener on a tap (as PicUploadAdapter's "view").
     */
    private static final int WATCH_FLAG = 1;

    public PicShowAdapter(Context context) {
        super(context);
    }

    @Override
    public PicUploadHolder newViewHolder(View view) {
        return new PicUploadHolder(view);
    }

    @Override
    public void onBindViewHolder(PicUploadHolder holder, int position) {
        // Each entry goes to Glide unchanged, so it may be a URL or a local path.
        String img = data.get(position);
        ImageUtils.loadNormalPic(holder.mIvUploadPic, img);
        // Scale type and delete visibility are set on every bind because holders are recycled
        // between rows.
        holder.mIvUploadPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mIvUploadDelete.setVisibility(View.GONE);
        // The listener captures this bind's position and address, and a tap reports them together
        // with WATCH_FLAG and the holder.
        holder.mIvUploadPic.setOnClickListener(view -> {
            // With no listener set, a tap does nothing.
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, img, WATCH_FLAG, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pic_upload;
    }

    public static class PicUploadHolder extends RecyclerView.ViewHolder {

        ImageView mIvUploadDelete;
        ImageView mIvUploadPic;

        PicUploadHolder(View view) {
            super(view);
            // No generated ButterKnife binding exists for this holder, so the views are looked up
            // directly.
            mIvUploadDelete = (ImageView) view.findViewById(R.id.iv_upload_delete);
            mIvUploadPic = (ImageView) view.findViewById(R.id.iv_upload_pic);
        }
    }
}
