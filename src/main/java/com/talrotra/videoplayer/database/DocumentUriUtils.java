package com.talrotra.videoplayer.database;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File name rules of the video lists and the lookup of picked document URIs.
 *
 * A private video keeps its file under a hidden name: "clip.mp4" is stored as ".clip#vvuu#mp4",
 * which other apps don't take for a video.
 */
public class DocumentUriUtils {

    private static final String PRIVATE_MARK = "#vvuu#";

    private static final Set VIDEO_EXTENSIONS = new HashSet(Arrays.asList("mp4", "m4v", "3gp", "3g2", "avi",
            "mkv", "mov", "wmv", "asf", "flv", "f4v", "rm", "rmvb", "mpg", "mpeg", "ts", "vob", "webm"));

    public static boolean isVideoFile(File file) {
        return VIDEO_EXTENSIONS.contains(getExtension(file.getName()).toLowerCase(Locale.US));
    }

    public static boolean isPrivateVideo(File file) {
        return isSpecialEntry(file.getName());
    }

    /** True for a file name in the private form. */
    public static boolean isSpecialEntry(String name) {
        return name.startsWith(".") && name.indexOf(PRIVATE_MARK) != -1;
    }

    /** "clip.mp4" gives ".clip#vvuu#mp4"; "" for an empty name or one already private. */
    public static String toPrivateName(String name) {
        if (name.equals("") || isSpecialEntry(name)) {
            return "";
        }
        return "." + getBaseName(name) + PRIVATE_MARK + getExtension(name);
    }

    /** ".clip#vvuu#mp4" gives "clip.mp4"; "" for a name that is not private. */
    public static String toPublicName(String name) {
        if (!isSpecialEntry(name)) {
            return "";
        }
        int mark = name.lastIndexOf(PRIVATE_MARK);
        String extension = name.substring(mark + PRIVATE_MARK.length());
        return name.substring(1, mark) + (extension.equals("") ? "" : "." + extension);
    }

    /** The name up to its last dot: "clip.mp4" gives "clip". */
    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The name after its last dot: "clip.mp4" gives "mp4", "clip" gives "". */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    /** The last part of a folder path: "/sdcard/Movies" gives "Movies". */
    public static String getFolderName(String path) {
        return new File(path).getName();
    }

    /** 512 gives "512 B", 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /** The _data column of the first row that the query finds, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Resolves a picked URI to a file path, or null. Shared by the pickers of the folders tab and
     * the SD card browser.
     */
    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri) {
        String realPath = null;
        boolean isAfterKitkat = Build.VERSION.SDK_INT >= 19;
        // Document URIs exist from API 19. They need provider-specific lookup, while other
        // URIs are resolved by scheme alone.
        if (isAfterKitkat && DocumentsContract.isDocumentUri(context, uri)) {
            Uri contentUri;
            if (DocumentUriUtils.isExternalStorageDocument(uri)) {
                // An id like "primary:Movies/a.mp4" becomes the external storage directory +
                // "/Movies/a.mp4". Non-primary volumes leave realPath null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    realPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (DocumentUriUtils.isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The document id is a numeric row id appended to the public downloads URI.
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                realPath = DocumentUriUtils.getDataColumn(context, contentUri, null, null);
            } else if (DocumentUriUtils.isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // An id like "video:42" queries the Video table with _id = 42.
                String[] split = docId.split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = null;
                }
                realPath = DocumentUriUtils.getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            realPath = DocumentUriUtils.getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            realPath = uri.getPath();
        }
        return realPath;
    }
}
