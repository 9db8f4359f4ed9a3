package com.melmetix.app.hk_app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file path of an image picked from the gallery, for reading its EXIF rotation. Returns
 * null when the Uri has no file behind it.
 */
public class AlbumUtil {

    /**
     * Path for any picker result: document Uris of the media and external storage providers, then
     * plain content:// and file:// Uris.
     */
    public static String getFilePath(Context context, Uri uri, Intent data) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // e.g. "image:42"
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())
                    && "primary".equalsIgnoreCase(split[0])) {
                // e.g. "primary:DCIM/a.jpg"
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        return getImagePath(context, uri, data);
    }

    /**
     * Path for a content:// Uri from the media store's data column, or the path of a file:// Uri.
     */
    public static String getImagePath(Context context, Uri uri, Intent data) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        } catch (IllegalArgumentException e) {
            // The provider has no data column (no file behind the Uri).
            return null;
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = index < 0 ? null : cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }
}
