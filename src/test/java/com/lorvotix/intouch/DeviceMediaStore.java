package com.lorvotix.intouch;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * The device's media store, part of the device and not of the app: Robolectric registers no
 * MediaStore provider, so the tests (and the start example) register this one. It keeps the rows
 * of each table (images, videos and their thumbnails) in memory and their bytes in files under the
 * app's external files folder, as a phone's store keeps them on shared storage. Queries take the
 * single "COLUMN = ?" or "COLUMN >= ?" selections and "COLUMN [DESC]" orders the app sends.
 */
public class DeviceMediaStore extends ContentProvider {

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    /**
     * Registers a fresh store under the media authority and returns it. Thumbnails are what the
     * phone's store renders from each picture; Robolectric's decoder can't read files, so every
     * thumbnail is a blank one of the mini size.
     */
    public static DeviceMediaStore register() {
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(512, 384, Bitmap.Config.ARGB_8888));
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Adds a file the user has on the phone, as the camera app or a download would. */
    public synchronized Uri addMedia(Uri table, File file, String mimeType, long dateAddedSeconds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAddedSeconds);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateAddedSeconds * 1000);
        return insert(table, values);
    }

    /**
     * The start example's gallery: two pictures and a one-second video, taken in the last hour
     * (small placeholder files kept as test data under device/).
     */
    public void addSamples() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sample("picture1.jpg"), "image/jpeg", now - 3000);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sample("picture2.jpg"), "image/jpeg", now - 2000);
        Uri video = addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sample("clip.mp4"), "video/mp4", now - 1000);
        ContentValues duration = new ContentValues();
        duration.put(MediaStore.Video.VideoColumns.DURATION, 1000L);
        update(video, duration, null, null);
    }

    private File sample(String name) throws IOException {
        File file = new File(new File(getContext().getExternalFilesDir(null), "DCIM"), name);
        file.getParentFile().mkdirs();
        try (InputStream in = DeviceMediaStore.class.getResourceAsStream("/device/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        if (row.getAsString(MediaStore.MediaColumns.DATA) == null) {
            File dir = new File(getContext().getExternalFilesDir(null), "DCIM");
            dir.mkdirs();
            File file = new File(dir, "media_" + id + extension(row.getAsString(MediaStore.MediaColumns.MIME_TYPE), uri));
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        rows(table(uri)).add(row);
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        // Streams to the row's file go straight to it: Robolectric's file descriptors can't be
        // closed on this JVM without opening java.io to it.
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(rowUri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerInputStreamSupplier(rowUri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return rowUri;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int sign = order.length > 1 && order[1].equalsIgnoreCase("DESC") ? -1 : 1;
            found.sort((a, b) -> sign * Long.compare(number(a, order[0]), number(b, order[0])));
        }
        String[] columns = projection;
        if (columns == null) {
            Set<String> all = new LinkedHashSet<>();
            for (ContentValues row : found) {
                all.addAll(row.keySet());
            }
            columns = all.toArray(new String[0]);
        }
        return cursorOf(columns, found);
    }

    /** The rows' values under the columns, as a provider's query answers (the calendar's too). */
    static MatrixCursor cursorOf(String[] columns, List<ContentValues> rows) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            row.putAll(values);
        }
        return found.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        rows(table(uri)).removeAll(found);
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> found = select(uri, null, null);
        return found.isEmpty() ? null : found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> found = select(uri, null, null);
        if (found.isEmpty()) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(found.get(0).getAsString(MediaStore.MediaColumns.DATA));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private List<ContentValues> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The table path of a URI without its row id, e.g. "external/images/media". */
    private static String table(Uri uri) {
        List<String> segments = new ArrayList<>(uri.getPathSegments());
        if (!segments.isEmpty() && segments.get(segments.size() - 1).matches("\\d+")) {
            segments.remove(segments.size() - 1);
        }
        return String.join("/", segments);
    }

    private List<ContentValues> select(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = new ArrayList<>(rows(table(uri)));
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            long id = Long.parseLong(last);
            found.removeIf(row -> number(row, MediaStore.MediaColumns._ID) != id);
        }
        if (selection != null) {
            String[] words = selection.trim().split("\\s+");
            String column = words[0];
            String operator = words[1];
            long value = Long.parseLong(selectionArgs[0]);
            for (Iterator<ContentValues> i = found.iterator(); i.hasNext(); ) {
                long actual = number(i.next(), column);
                if (operator.equals("=") ? actual != value : actual < value) {
                    i.remove();
                }
            }
        }
        return found;
    }

    private static long number(ContentValues row, String column) {
        Long value = row.getAsLong(column);
        return value == null ? 0 : value;
    }

    private static String extension(String mimeType, Uri uri) {
        if (mimeType != null && mimeType.startsWith("video/")) {
            return ".mp4";
        }
        return uri.toString().contains("/video/") ? ".mp4" : ".jpg";
    }
}
