/*
 * Shows picked files as thumbnails. Image files load from their local path, other files get a
 * placeholder icon, and an AddFile entry shows an add icon with no delete button. Each bind wires
 * the preview view to report tag 0 and the delete view to report tag 1 through the item callback,
 * passing the bound position and file. getRealCount counts only image and normal files, so the add
 * entry is left out of the number of chosen files.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.domain.sendGoods.AddFile;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;

/**
 * 显示文件adapter
 *
 */
public class FileShowAdapter extends SimpleRecAdapter<BaseFile, FileShowAdapter.FileShowHolder> {
    public FileShowAdapter(Context context) {
        super(context);
    }

    @Override
    public FileShowHolder newViewHolder(View view) {
        return new FileShowHolder(view);
    }

    @Override
    public void onBindViewHolder(FileShowHolder holder, final int position) {
        final BaseFile baseFile = data.get(position);

        // Recycled holders may come from an AddFile row that hid the delete view, so it is made
        // visible again on every bind.
        holder.mIvDelete.setVisibility(View.VISIBLE);

        if (baseFile instanceof ImageFile) {
            Log.d("tag---", "onBindViewHolder: ImageFile");
            ImageFile imageFile = (ImageFile) baseFile;
            showImg(holder.mIvShow, imageFile.getPath());
        } else if (baseFile instanceof NormalFile) {
            Log.d("tag---", "onBindViewHolder: NormalFile");
            NormalFile normalFile = (NormalFile) baseFile;
            String path = normalFile.getPath();

            // Suffixes are matched without the dot and case-sensitively. A NormalFile matching
            // none of them gets the same no-image icon.
            if (path.endsWith("doc") || path.endsWith("docx")) {
                showDoc(holder.mIvShow, normalFile.getPath());
            } else if (path.endsWith("xlsx") || path.endsWith("xls")) {
                showXlsx(holder.mIvShow, normalFile.getPath());
            } else if (path.endsWith("pdf")) {
                showPdf(holder.mIvShow, normalFile.getPath());
            } else {
                // Entries that are neither ImageFile, NormalFile nor AddFile get no new icon, so a
                // recycled holder keeps its previous image.
                Glide.with(context).load(R.drawable.ic_no_img).into(holder.mIvShow);
            }
        } else if (baseFile instanceof AddFile) {
            Log.d("tag---", "onBindViewHolder: AddFile");
            showAdd(holder.mIvShow);
            holder.mIvDelete.setVisibility(View.GONE);
        }


        // The callback is looked up when the click happens, so a callback set after binding still
        // receives clicks. With no callback set, clicks are ignored.
        holder.mIvShow.setOnClickListener(view -> {
            if ((getRecItemClick() != null)) {
                getRecItemClick().onItemClick(position, baseFile, 0, holder);
            }
        });

        holder.mIvDelete.setOnClickListener(view -> {
            if ((getRecItemClick() != null)) {
                getRecItemClick().onItemClick(position, baseFile, 1, holder);
            }
        });

    }

    // 显示图片
    private void showAdd(ImageView imageView) {
        Glide.with(context).load(R.drawable.ic_add).into(imageView);
    }

    private void showPdf(ImageView mImageView, String path) {
        Glide.with(context).load(R.drawable.ic_no_img).into(mImageView);
    }

    private void showXlsx(ImageView mImageView, String path) {
        Glide.with(context).load(R.drawable.ic_no_img).into(mImageView);
    }

    private void showDoc(ImageView mImageView, String path) {
        Glide.with(context).load(R.drawable.ic_no_img).into(mImageView);
    }

    /**
     * Loads the image from the file on disk at the given path.
     */
    private void showImg(ImageView mImageView, String path) {
        Glide.with(context).load(new File(path)).into(mImageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pick_file;
    }

    /**
     * Counts only ImageFile and NormalFile entries. For example, two images, one PDF and the add
     * entry give 3.
     */
    public int getRealCount() {
        int count = 0;
        for (BaseFile file : data) {
            if ((file instanceof ImageFile) || (file instanceof NormalFile)) {
                count++;
            }
        }
        return count;
    }


    /**
     * Both views are filled in by ButterKnife.bind in the constructor, so they are usable as soon
     * as the holder is created.
     */
    static class FileShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_file_delete)
        ImageView mIvDelete;
        @BindView(R.id.iv_goods_file_show)
        ImageView mIvShow;


        FileShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
