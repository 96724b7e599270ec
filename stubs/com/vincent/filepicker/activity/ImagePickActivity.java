/*
 * Stand-in for MultiType-FilePicker's image pick screen (not served): lists the images (jpg, jpeg,
 * png, gif, webp, bmp) under the device's external Pictures and DCIM folders on the shared pick
 * screen (see PickActivity) and returns the checked ones as an ArrayList<ImageFile> under
 * "ResultPickImage". Honours "MaxNumber"; "IsNeedCamera" is ignored (no camera here).
 * A test puts image files into Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES),
 * checks the CheckBox with the file's name and clicks "确定".
 */
package com.vincent.filepicker.activity;

import android.content.Intent;
import android.os.Environment;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickActivity extends PickActivity {

    static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};

    @Override
    List<File> files() {
        // Walks these two folders on disk, whereas the library queries the MediaStore for images
        // anywhere on the device.
        return collect(new File[]{
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}, IMAGE_SUFFIXES);
    }

    @Override
    String title() {
        return "选择图片";
    }

    @Override
    Intent result(List<File> chosen) {
        ArrayList<ImageFile> list = new ArrayList<>();
        for (File f : chosen) {
            ImageFile file = new ImageFile();
            file.setPath(f.getAbsolutePath());
            file.setName(f.getName());
            list.add(file);
        }
        return new Intent().putParcelableArrayListExtra("ResultPickImage", list);
    }
}
