/*
 * Abstracts loading an image file into an ImageView; Options declares no fields.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import java.io.File;

public interface ILoader {

    /**
     * Loads a local file into target; null options mean the defaults.
     */
    void loadFile(ImageView target, File file, Options options);

    class Options {
    }
}
