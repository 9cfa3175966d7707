package com.zenretia;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked gallery image into the path of its file, one method for each range of
 * Android versions the pickers hand back. Each answers null when the content resolver knows no file
 * for the Uri.
 */
public class RealPathUtil {

    /**
     * A document Uri ("image:42") is looked up by its id among the media images; any other content
     * Uri is asked for its file path directly.
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        System.out.println("getRealPathFromURI_API19 uri: " + uri);
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            String[] split = wholeID.split(":");
            String id = split[split.length - 1];
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        return getDataColumn(context, uri, null, null);
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        System.out.println("getRealPathFromURI_API11to18 uri: " + contentUri);
        return getDataColumn(context, contentUri, null, null);
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        System.out.println("getRealPathFromURI_BelowAPI11 uri: " + contentUri);
        return getDataColumn(context, contentUri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, column, selection, selectionArgs, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        System.out.println("getDataColumn filePath: " + filePath);
        return filePath;
    }
}
