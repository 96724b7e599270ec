/*
 * Collects a target class, extras and an optional request code in one builder; launch then builds
 * a single Intent from them.
 */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Router.newIntent(from).to(Target.class).putXxx(..).requestCode(..).launch(); the calls after
 * newIntent may come in any order.
 */
public class Router {
    private final Activity from;
    private Class<?> to;
    private final Bundle extras = new Bundle();
    /**
     * -1 means no result is wanted; any negative value behaves the same.
     */
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putDouble(String key, double value) {
        extras.putDouble(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * Read back with getIntent().getBundleExtra(key).
     */
    public Router putBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    /**
     * With a code of 0 or more, launch() starts the target for a result.
     */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        // to must have been set before launch, since the Intent's target comes from it.
        Intent intent = new Intent(from, to);
        // putExtras copies the bundle's entries into the intent, so the target reads each key
        // straight from its extras.
        intent.putExtras(extras);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            // Request code 0 still counts as a result request, so the caller's onActivityResult
            // fires with requestCode 0.
            from.startActivityForResult(intent, requestCode);
        }
    }
}
