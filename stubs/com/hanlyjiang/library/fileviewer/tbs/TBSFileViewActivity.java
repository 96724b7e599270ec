/*
 * Stand-in for the TBS document viewer activity (renders doc/xls/pdf with Tencent's X5 engine,
 * not here): viewFile starts this screen, which shows the file's name in a TextView built in code.
 * The path travels in the extra "filePath".
 */
package com.hanlyjiang.library.fileviewer.tbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class TBSFileViewActivity extends Activity {

    public static final String EXTRA_FILE_PATH = "filePath";

    public static void viewFile(Context context, String filePath) {
        Intent intent = new Intent(context, TBSFileViewActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_FILE_PATH);
        TextView name = new TextView(this);
        name.setText(path != null ? new File(path).getName() : "");
        setContentView(name);
    }
}
