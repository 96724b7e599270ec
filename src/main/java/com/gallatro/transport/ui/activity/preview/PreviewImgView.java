/*
 * Shows one image in a zoomable PhotoView under the preview title. toPreviewImgView passes the
 * source under "imgPath"; initData loads it with Glide as a local file when that path exists, and
 * otherwise hands Glide the raw string, as for a URL.
 */
package com.gallatro.transport.ui.activity.preview;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class PreviewImgView extends BaseActivity {

    @BindView(R.id.pv_show_img)
    PhotoView mPvShowImg;

    public static void toPreviewImgView(Activity context, String imgStr) {
        Router.newIntent(context)
                .putString("imgPath", imgStr)
                .to(PreviewImgView.class)
                .launch();
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_preview));
        String imgStr = getIntent().getStringExtra("imgPath");
        // new File rejects null, so every caller has to supply the "imgPath" extra.
        File file = new File(imgStr);
        if (file.exists()) {
            Glide.with(this).load(file).into(mPvShowImg);
        } else {
            Glide.with(this).load(imgStr).into(mPvShowImg);
        }
    }
}
