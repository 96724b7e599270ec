/*
 * Static Glide helpers that load a URL or path into an ImageView, with each request tied to the
 * view's own context.
 */
package com.gallatro.transport.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of a URL or a local path.
 */
public class ImageUtils {

    /**
     * An avatar: a grey disc stands in while loading and when there is none.
     */
    public static void loadUserPic(ImageView imageView, String url) {
        // One drawable serves as both placeholder and error image, and dontAnimate stops a fade
        // when the real image arrives.
        ColorDrawable noAvatar = new ColorDrawable(Color.parseColor("#E6E6E6"));
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(noAvatar).error(noAvatar).dontAnimate())
                .into(imageView);
    }

    /**
     * A plain load with no placeholder and no error image.
     */
    public static void loadNormalPic(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
