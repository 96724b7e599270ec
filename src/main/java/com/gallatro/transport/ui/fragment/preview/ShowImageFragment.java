/*
 * Shows one image in a pinch-zoomable PhotoView: the factory puts the image string into the
 * fragment arguments so it survives recreation, and initData loads it with Glide once the view is
 * bound.
 */
package com.gallatro.transport.ui.fragment.preview;

import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述： 预览图片
 */
public class ShowImageFragment extends BaseFragment {

    @BindView(R.id.pv_show_img)
    PhotoView mPvShowImg;
    private String mImgStr;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mImgStr = getArguments().getString("imgStr");
            Glide.with(this).load(mImgStr).into(mPvShowImg);
        }
    }

    /**
     * Use this instead of the constructor so the string arrives through setArguments.
     */
    public static ShowImageFragment newInstance(String imgStr){
        Bundle bundle = new Bundle();
        bundle.putString("imgStr", imgStr);
        ShowImageFragment fragment = new ShowImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_image;
    }

    @Override
    public Object newP() {
        // No presenter is created because this screen sends no requests.
        return null;
    }
}
