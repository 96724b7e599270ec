/*
 * Resolves a Uri to a filesystem path by one of three routes. It splits a document id of the form
 * type:id, reads the MediaStore DATA column through the content resolver, or takes a file Uri's
 * path directly. getDataColumn is the shared query step and returns null on any failure.
 */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image's Uri into a file path.
 */
public class PictureUtils {

    /**
     * Handles document Uris (external storage, media), content Uris and file Uris; null when the
     * path can't be found.
     */
    public static String getPath_above19(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "primary:DCIM/a.jpg" or "image:42": split[0] is the volume or
            // media type, split[1] the relative path or row id.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                // Only the primary volume maps to getExternalStorageDirectory; ids for other
                // volumes fall through to null.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                // For "image:42" this selects _id=42 from the images table and returns that row's
                // DATA path.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static String getFilePath_below19(Context context, Uri uri) {
        if (uri == null)
            return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file, including content, goes through the resolver query.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every return; a null cursor is allowed because
        // close is skipped for null resources.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
