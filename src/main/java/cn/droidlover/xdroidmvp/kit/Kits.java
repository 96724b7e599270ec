/*
 * Static helpers grouped in nested classes, nearly all stateless. The exception is PHOTO, which
 * keeps a static FileProvider authority prefix: takePhoto sets it, and every later uriOf call
 * reads it, including the one inside startHeadPhotoZoom. The PHOTO methods start activities for a
 * result and return the output file path. The caller must keep that path to find the file in
 * onActivityResult.
 */
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class Kits {

    public static class Phone {

        /**
         * Opens the dialer on the number; an empty number does nothing.
         */
        public static void tell(Context context, String phone) {
            if (TextUtils.isEmpty(phone))
                return;
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static class Empty {

        public static boolean check(String str) {
            // A string of only spaces counts as non-empty here.
            return str == null || str.length() == 0;
        }

        public static boolean check(List list) {
            return list == null || list.isEmpty();
        }
    }

    public static class Date {

        /**
         * e.g. "2024.03.07"
         */
        public static String getYmdDot(java.util.Date date) {
            // A new SimpleDateFormat per call because the class is not thread-safe; Locale.CHINA
            // fixes the digits and calendar whatever the device locale.
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
        }

        /**
         * e.g. "2024-03-07"
         */
        public static String getYmdLine(java.util.Date date) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }

        /**
         * e.g. "2024-03-07 14:05"
         */
        public static String getYmdhm(long timeMillis) {
            // Rendered in the device's default time zone on a 24-hour clock.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(timeMillis));
        }
    }

    public static class Dimens {

        public static int getWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int dpToPxInt(Context context, float dp) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28, where plain truncation gives 27.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    public static class Regular {

        /**
         * A mainland mobile number: 11 digits starting with 1.
         */
        public static boolean isPhoneNumber(String phone) {
            // matches needs the whole string to fit, so a 12-digit string or one with a leading +
            // fails.
            return phone != null && phone.matches("1\\d{10}");
        }
    }

    public static class Package {

        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    public static class PHOTO {
        /**
         * The app's FileProvider authority is the prefix given to takePhoto plus this suffix.
         */
        private static final String AUTHORITY_SUFFIX = ".fileProvider";
        private static final String DEFAULT_AUTHORITY_PREFIX = "com.ly.power_online";
        /**
         * Shared across calls: takePhoto overwrites it, and startHeadPhotoZoom uses whatever the
         * last takePhoto left, or the default if none ran.
         */
        private static String authorityPrefix = DEFAULT_AUTHORITY_PREFIX;

        /**
         * Starts the camera for a result, writing to a new file in the app's files dir, and
         * returns that file's absolute path.
         */
        public static String takePhoto(Activity activity, String authority, int requestCode) {
            // authority is only the prefix; uriOf appends the suffix, so a value already ending in
            // .fileProvider would get it twice.
            authorityPrefix = authority;
            File file = newImageFile(activity, "IMG_");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
            // The grant flags let the camera app write through the content Uri, which it could not
            // otherwise access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            // When EXTRA_OUTPUT is set, the camera's result intent may carry no data, so this path
            // is how the caller finds the photo.
            return file.getAbsolutePath();
        }

        /**
         * Starts a gallery pick for a result; the picked image comes back as the result's data Uri.
         */
        public static void getImageFromAlbum(Activity activity, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Starts the system crop (square) on src for a result and returns the path of the file the
         * crop is written to.
         */
        public static String startHeadPhotoZoom(Activity activity, File src, int requestCode) {
            File out = newImageFile(activity, "CROP_");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uriOf(activity, src), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            // return-data false keeps the cropped bitmap out of the result intent; the image goes
            // only to the EXTRA_OUTPUT file.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, out));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return out.getAbsolutePath();
        }

        private static File newImageFile(Context context, String prefix) {
            File dir = new File(context.getFilesDir(), "photo");
            // mkdirs returns false when the directory already exists, so its result is not
            // checked.
            dir.mkdirs();
            // E.g. prefix IMG_ at 1700000000000 ms gives photo/IMG_1700000000000.jpg.
            return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        }

        /**
         * A content Uri from the app's FileProvider; a file outside the provider's roots (e.g. a
         * picked album file) falls back to a file Uri.
         */
        private static Uri uriOf(Context context, File file) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    return FileProvider.getUriForFile(context, authorityPrefix + AUTHORITY_SUFFIX, file);
                } catch (IllegalArgumentException e) {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths or the authority is unknown.
                    return Uri.fromFile(file);
                }
            }
            return Uri.fromFile(file);
        }
    }
}
