/*
 * Wraps one private SharedPreferences file behind a per-application singleton; writes use apply(),
 * so they reach disk asynchronously while getString sees them at once.
 */
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String NAME = "x_shared_pref";
    private static SharedPref instance;

    private final Context appContext;
    private final SharedPreferences sp;

    private SharedPref(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application (a new application, as in each test run, gets a new one).
     */
    public static SharedPref getInstance(Context context) {
        // Comparing against the application context rather than the caller's keeps one instance
        // across activities and avoids holding an activity.
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new SharedPref(app);
        }
        return instance;
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            // Removing the key instead of storing null makes a later getString return its
            // defValue.
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
