/*
 * Stand-in for MultiType-FilePicker's document pick screen (not served): lists the files under the
 * device's external Download and Documents folders whose extension is one of "Suffix" (a String[]
 * without dots; all files when absent) on the shared pick screen (see PickActivity) and returns the
 * checked ones as an ArrayList<NormalFile> under "ResultPickFILE". Honours "MaxNumber".
 * A test puts files into Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS),
 * checks the CheckBox with the file's name and clicks "确定".
 */
package com.vincent.filepicker.activity;

import android.content.Intent;
import android.os.Environment;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NormalFilePickActivity extends PickActivity {

    @Override
    List<File> files() {
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");
        // Walks these two folders on disk, whereas the library queries the MediaStore for files
        // with the given suffixes.
        return collect(new File[]{
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)},
                suffixes != null ? suffixes : new String[]{""});
    }

    @Override
    String title() {
        return "选择文件";
    }

    @Override
    Intent result(List<File> chosen) {
        ArrayList<NormalFile> list = new ArrayList<>();
        for (File f : chosen) {
            NormalFile file = new NormalFile();
            file.setPath(f.getAbsolutePath());
            file.setName(f.getName());
            list.add(file);
        }
        return new Intent().putParcelableArrayListExtra("ResultPickFILE", list);
    }
}
