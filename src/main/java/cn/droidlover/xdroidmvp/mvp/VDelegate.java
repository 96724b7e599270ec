/*
 * Shows short toasts for a screen and skips null or empty messages, so callers can pass server
 * text unchecked.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
