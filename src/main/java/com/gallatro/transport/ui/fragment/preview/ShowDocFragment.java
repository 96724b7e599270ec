/*
 * Shows one picture in a zoomable PhotoView: newInstance stores the source string under the
 * "imgStr" argument, and initData reads it back and hands it to Glide, reusing the image-preview
 * layout.
 */
package com.gallatro.transport.ui.fragment.preview;

import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述： 预览doc
 */
public class ShowDocFragment extends BaseFragment {

    @BindView(R.id.pv_show_img)
    PhotoView mPvShowImg;
    private String mImgStr;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments nothing is loaded and the view stays empty; getString also returns
        // null when the key is absent.
        if (getArguments() != null) {
            mImgStr = getArguments().getString("imgStr");
            Glide.with(this).load(mImgStr).into(mPvShowImg);
        }
    }

    public static ShowDocFragment newInstance(String imgStr){
        Bundle bundle = new Bundle();
        bundle.putString("imgStr", imgStr);
        ShowDocFragment fragment = new ShowDocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_image;
    }

    @Override
    public Object newP() {
        return null;
    }
}
