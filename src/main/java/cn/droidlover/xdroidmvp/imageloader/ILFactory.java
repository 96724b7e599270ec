/*
 * Supplies one shared ILoader that ignores options and hands the file to Glide, bound to the
 * target view's context.
 */
package cn.droidlover.xdroidmvp.imageloader;

import com.bumptech.glide.Glide;

public class ILFactory {
    private static final ILoader LOADER = (target, file, options) ->
            Glide.with(target.getContext()).load(file).into(target);

    public static ILoader getLoader() {
        return LOADER;
    }
}
