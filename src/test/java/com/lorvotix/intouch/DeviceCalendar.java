package com.lorvotix.intouch;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;

/**
 * The device's calendar provider, part of the device and not of the app: Robolectric registers
 * none, so the start example (and the calendars test) registers this one. It keeps in memory
 * two calendars the user can write to, a read-only one (holidays) and the events put into them,
 * and answers what the app asks: queries of the calendars (or events), inserts of events and
 * deletes of events. Selections are "column = ?" terms joined by AND, as the app sends them.
 */
public class DeviceCalendar extends ContentProvider {

    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?");

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextEventId = 1;

    public static DeviceCalendar register() {
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        addCalendar(1, "personal", "Personal");
        addCalendar(2, "work", "Work");
        addCalendar(3, "holidays", "Holidays").put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_READ);
        return true;
    }

    private ContentValues addCalendar(long id, String name, String displayName) {
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars._ID, id);
        calendar.put(CalendarContract.Calendars.NAME, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        rows(Uri.parse("content://" + CalendarContract.AUTHORITY + "/calendars")).add(calendar);
        return calendar;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        String[] columns = projection != null ? projection
                : found.isEmpty() ? new String[0] : found.get(0).keySet().toArray(new String[0]);
        return DeviceMediaStore.cursorOf(columns, found);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues event = new ContentValues(values);
        long id = nextEventId++;
        event.put(CalendarContract.Events._ID, id);
        rows(uri).add(event);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        rows(uri).removeAll(found);
        return found.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The rows of the URI's table: "calendars" or "events". */
    private List<ContentValues> rows(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), t -> new ArrayList<>());
    }

    private List<ContentValues> select(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = new ArrayList<>(rows(uri));
        if (uri.getPathSegments().size() > 1) {
            long id = ContentUris.parseId(uri);
            found.removeIf(row -> row.getAsLong(CalendarContract.Events._ID) != id);
        }
        if (selection != null) {
            Matcher term = TERM.matcher(selection);
            for (int arg = 0; term.find(); arg++) {
                String column = term.group(1);
                String value = selectionArgs[arg];
                found.removeIf(row -> !Objects.equals(row.getAsString(column), value));
            }
        }
        return found;
    }
}
