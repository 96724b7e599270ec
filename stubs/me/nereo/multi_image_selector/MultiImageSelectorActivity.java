/*
 * Stand-in for MultiImageSelector's pick screen (not served), built in code: one CheckBox per
 * image (text = file name, tag = absolute path) under the device's external Pictures and DCIM
 * folders (jpg, jpeg, png, gif, webp, bmp; newest first), the paths given as already selected
 * listed first and checked, then a "确定" button. At most EXTRA_SELECT_COUNT can be checked.
 * "确定" returns RESULT_OK with the checked paths as an ArrayList<String> under "select_result";
 * Back returns RESULT_CANCELED. A test puts images into
 * Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), checks the CheckBox with the
 * file's name and clicks "确定".
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};

    private final List<CheckBox> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        List<String> paths = new ArrayList<>();
        if (selected != null) {
            paths.addAll(selected);
        }
        // Scans only Pictures and DCIM on disk, whereas the library lists images through the
        // MediaStore.
        for (File f : images()) {
            if (!paths.contains(f.getAbsolutePath())) {
                paths.add(f.getAbsolutePath());
            }
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        page.addView(title);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String path : paths) {
            CheckBox row = new CheckBox(this);
            row.setText(new File(path).getName());
            row.setTag(path);
            row.setChecked(selected != null && selected.contains(path));
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked && checkedPaths().size() > max) {
                    button.setChecked(false);
                    Toast.makeText(this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
            });
            rows.add(row);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, checkedPaths()));
            finish();
        });
        page.addView(ok);
        setContentView(page);
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (CheckBox row : rows) {
            if (row.isChecked()) {
                paths.add((String) row.getTag());
            }
        }
        return paths;
    }

    private static List<File> images() {
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        Collections.sort(found, (a, b) -> {
            int c = Long.compare(b.lastModified(), a.lastModified());
            return c != 0 ? c : a.getName().compareTo(b.getName());
        });
        return found;
    }

    private static void walk(File dir, List<File> found) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, found);
            } else {
                String name = f.getName().toLowerCase();
                for (String s : IMAGE_SUFFIXES) {
                    if (name.endsWith("." + s)) {
                        found.add(f);
                        break;
                    }
                }
            }
        }
    }
}
