/*
 * Part of the MultiType-FilePicker stand-in (not a vendor class): the pick screen the two pickers
 * share, built in code. A title, then one CheckBox per file (text = file name, tag = absolute
 * path), newest first, then a "确定" button. At most "MaxNumber" (default 9) can be checked.
 * "确定" returns RESULT_OK with the checked files; Back returns RESULT_CANCELED.
 */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

abstract class PickActivity extends Activity {

    private final List<CheckBox> rows = new ArrayList<>();

    /** The files to offer. */
    abstract List<File> files();

    /** The result intent for the chosen files. */
    abstract Intent result(List<File> chosen);

    abstract String title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("MaxNumber", 9);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(title());
        page.addView(title);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (File file : files()) {
            final CheckBox row = new CheckBox(this);
            row.setText(file.getName());
            row.setTag(file.getAbsolutePath());
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked && checkedCount() > max) {
                    button.setChecked(false);
                    Toast.makeText(this, "最多只能选择" + max + "个", Toast.LENGTH_SHORT).show();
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
            List<File> chosen = new ArrayList<>();
            for (CheckBox row : rows) {
                if (row.isChecked()) {
                    chosen.add(new File((String) row.getTag()));
                }
            }
            setResult(RESULT_OK, result(chosen));
            finish();
        });
        page.addView(ok);
        setContentView(page);
    }

    private int checkedCount() {
        int n = 0;
        for (CheckBox row : rows) {
            if (row.isChecked()) {
                n++;
            }
        }
        return n;
    }

    /** Files under the given folders (recursively) whose names end with one of the suffixes, newest first. */
    static List<File> collect(File[] dirs, String[] suffixes) {
        List<File> found = new ArrayList<>();
        for (File dir : dirs) {
            walk(dir, suffixes, found);
        }
        Collections.sort(found, (a, b) -> {
            int c = Long.compare(b.lastModified(), a.lastModified());
            return c != 0 ? c : a.getName().compareTo(b.getName());
        });
        return found;
    }

    private static void walk(File dir, String[] suffixes, List<File> found) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, suffixes, found);
            } else {
                String name = f.getName().toLowerCase();
                for (String s : suffixes) {
                    if (s.isEmpty() || name.endsWith("." + s.toLowerCase())) {
                        found.add(f);
                        break;
                    }
                }
            }
        }
    }
}
