/*
 * Stand-in for Luban (image compression, not served): compresses each image with the served
 * Compressor 2.1.0 (new Compressor(context).compressToFile(file)), into the target directory when
 * one is set. An image no larger than ignoreBy KB, or whose path the filter rejects, is passed on
 * as it is. launch() works on a background thread and calls the listener's onStart, then
 * onSuccess(File) or onError(Throwable) for each image, on the main thread; get() does the same
 * work on the calling thread and returns the files in order.
 */
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public <T> Builder load(List<T> list) {
            for (T item : list) {
                if (item instanceof File) {
                    paths.add(((File) item).getAbsolutePath());
                } else {
                    // Any other object becomes its toString() here, so a Uri turns into its string
                    // form, whereas Luban reads a Uri through a stream and throws for types other
                    // than String, File and Uri.
                    paths.add(item != null ? item.toString() : null);
                }
            }
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> work = new ArrayList<>(paths);
            final OnCompressListener l = listener;
            new Thread(() -> {
                for (String path : work) {
                    if (l != null) {
                        main.post(l::onStart);
                    }
                    try {
                        final File file = compress(path);
                        if (l != null) {
                            main.post(() -> l.onSuccess(file));
                        }
                    } catch (final Throwable e) {
                        if (l != null) {
                            main.post(() -> l.onError(e));
                        }
                    }
                }
            }, "luban").start();
        }

        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                files.add(compress(path));
            }
            return files;
        }

        private File compress(String path) throws IOException {
            String p = path != null ? path : "";
            File source = new File(p);
            if (filter != null && !filter.apply(p)) {
                return source;
            }
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            // With no target directory, Compressor writes to its own cache subfolder "images",
            // where Luban uses "luban_disk_cache". Output size and format follow Compressor's
            // defaults (612×816, quality 80, JPEG) rather than Luban's own sampling.
            Compressor compressor = new Compressor(context);
            if (targetDir != null) {
                new File(targetDir).mkdirs();
                compressor.setDestinationDirectoryPath(targetDir);
            }
            return compressor.compressToFile(source);
        }
    }
}
