package com.lorvotix.intouch.utils.work_with_media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Converts between file paths, file and content Uris and web links for picked and captured media.
 */
public final class ContentUriResolver {

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final Pattern SCHEME = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.\\-]*:");

    private ContentUriResolver() {
    }

    /**
     * A path on disk as a file Uri. Text that already carries a scheme (file, content, http) is
     * parsed as it is; null or empty gives null.
     */
    @Nullable
    public static Uri filePathToFileUri(@Nullable String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (hasScheme(filePath)) {
            return Uri.parse(filePath);
        }
        return Uri.fromFile(new File(filePath));
    }

    /**
     * Same as filePathToFileUri: a web link stays a web Uri, a plain path becomes a file Uri.
     */
    @Nullable
    public static Uri resolveToUri(@Nullable String pathOrLink) {
        return filePathToFileUri(pathOrLink);
    }

    /**
     * True for Uris on this device (file, content or no scheme); false for null and web Uris.
     */
    public static boolean isFileLocal(@Nullable Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return scheme == null
                || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)
                || ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme);
    }

    /**
     * True for http and https links, whatever their case.
     */
    public static boolean isFromWeb(@Nullable String link) {
        if (link == null) {
            return false;
        }
        String lower = link.trim().toLowerCase(Locale.US);
        return lower.startsWith(HTTP_PREFIX) || lower.startsWith(HTTPS_PREFIX);
    }

    /**
     * "example.com" becomes "http://example.com"; callers check isFromWeb first.
     */
    public static String appendHttpPrefix(String link) {
        return HTTP_PREFIX + link;
    }

    /**
     * The path on disk behind a Uri: a file Uri gives its path, a content Uri is looked up in the
     * media store's DATA column. Null when the Uri is null or the provider knows no file.
     */
    @Nullable
    public static String getFilePath(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0) {
                        return cursor.getString(column);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A scheme is letters, digits, '+', '-' or '.' before the first ':', starting with a letter;
     * a path such as "/a/b:c" has none.
     */
    private static boolean hasScheme(String text) {
        return SCHEME.matcher(text).lookingAt();
    }
}
