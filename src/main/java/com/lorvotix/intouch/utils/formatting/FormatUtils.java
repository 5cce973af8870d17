package com.lorvotix.intouch.utils.formatting;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.features.event_show.ui.listeners.EventDetailsClickListener;
import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.seppius.i18n.plurals.PluralResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

/**
 * Formatters for entities
 */
public class FormatUtils {

    /**
     * Shared lazily by all nested formatters. Call ensurePluralResources before each use.
     */
    private static PluralResources pluralResources;

    /**
     * Format date for user in request format.
     *
     * @param context context to get resources
     * @param startTimestamp event start unix time stamp in milliseconds
     * @param endTimestamp event end unix time stamp in milliseconds
     * @return formatted date
     */
    public static String formatEventDateTime(@NonNull Context context, long startTimestamp, long endTimestamp) {
        // The clock is read once so every branch compares against the same moment.
        final long currentTimestamp = System.currentTimeMillis();
        Resources resources = context.getResources();

        // Today and tomorrow are checked before the generic single-day case because both also
        // satisfy isOnlySingleDay.
        if (isOnlyToday(currentTimestamp, startTimestamp, endTimestamp)) {
            return resources.getString(
                    R.string.event_details_date_today,
                    DateUtils.formatDateRange(context, startTimestamp, endTimestamp,
                            DateUtils.FORMAT_SHOW_TIME));
        } else if (isOnlyTomorrow(currentTimestamp, startTimestamp, endTimestamp)) {
            return resources.getString(
                    R.string.event_details_date_tomorrow,
                    DateUtils.formatDateRange(context, startTimestamp, endTimestamp,
                            DateUtils.FORMAT_SHOW_TIME));
        } else if (isOnlySingleDay(startTimestamp, endTimestamp)) {
            return DateUtils.formatDateRange(context, startTimestamp, endTimestamp,
                    DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME);
        } else if (currentTimestamp >= startTimestamp && currentTimestamp <= endTimestamp) {
            return resources.getString(
                    R.string.event_details_till_date_current_event,
                    SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT,
                            Locale.getDefault()).format(endTimestamp));
        } else {
            return resources.getString(
                    R.string.event_details_till_date_future_event,
                    SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT,
                            Locale.getDefault()).format(startTimestamp),
                    SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT,
                            Locale.getDefault()).format(endTimestamp));
        }
    }

    /**
     * True when the event starts and ends on the same local date and that date is the current one.
     */
    public static boolean isOnlyToday(long currentTimestamp, long startTimestamp, long endTimestamp) {
        return (isOnlySingleDay(startTimestamp, endTimestamp)) && (daysBetween(
                toStartOfDay(currentTimestamp), toStartOfDay(startTimestamp)) == 0);
    }

    /**
     * Same as isOnlyToday, but the event date must be the day after the current date.
     */
    static boolean isOnlyTomorrow(long currentTimestamp, long startTimestamp, long endTimestamp) {
        return (isOnlySingleDay(startTimestamp, endTimestamp)) && (daysBetween(
                toStartOfDay(currentTimestamp), toStartOfDay(startTimestamp)) == 1);
    }

    static boolean isOnlySingleDay(long startTimestamp, long endTimestamp) {
        return daysBetween(toStartOfDay(startTimestamp), toStartOfDay(endTimestamp)) == 0;
    }

    /**
     * Counts whole 86,400,000 ms blocks since the epoch on each side and subtracts them. With
     * values from toStartOfDay this is the number of calendar days between two dates. With raw
     * timestamps it counts epoch day boundaries crossed. The result is positive when the end is
     * later.
     */
    static long daysBetween(long startTimestamp, long endTimestamp) {
        // Day counts since the epoch fit in an int for any realistic timestamp.
        int startDay = (int) TimeUnit.MILLISECONDS.toDays(startTimestamp);
        int endDay = (int) TimeUnit.MILLISECONDS.toDays(endTimestamp);
        return endDay - startDay;
    }

    /**
     * Maps a timestamp to midnight of its local calendar date, then reads that wall-clock midnight
     * as if it were UTC. The result is always a whole multiple of 86,400,000 ms, so daysBetween
     * can count local calendar days by plain division.
     */
    private static long toStartOfDay(long time) {
        LocalDateTime dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(time),
                ZoneId.systemDefault());
        return dateTime.toLocalDate().atTime(LocalTime.MIN)
                .toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
    }

    /**
     * Format timestamp as date in default (single value) format.
     *
     * @param context context to get string resources
     * @param timestamp timestamp to format
     * @return formatted date.
     */
    public static String formatDateDefault(Context context, long timestamp) {
        return new SimpleDateFormat(context.getString(R.string.date_format_full),
                Locale.getDefault()).format(timestamp);
    }

    /**
     * Format timestamp as time in default (single value) format.
     *
     * @param context context to get string resources
     * @param timestamp timestamp to format
     * @return formatted date.
     */
    public static String formatTimeDefault(Context context, long timestamp) {
        return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Format timestamp as date relative to now in default (single value) format.
     *
     * @param context context to get string resources
     * @param startTimestamp timestamp to format
     * @return formatted date.
     */
    private static String formatDateRelativeDefault(Context context, long startTimestamp) {
        // A positive difference means the timestamp is in the future.
        final long now = System.currentTimeMillis();
        long diff = startTimestamp - now;
        return formatTimeDifference(context, diff, startTimestamp);
    }

    /**
     * Format passed time difference into some human readable format
     *
     * @param context context to get string resources
     * @param diffInMillis difference in time in milliseconds
     * @param originalTimestamp {@code diffInMillis} difference between now time and this timestamp
     * @return formatted difference
     */
    private static String formatTimeDifference(Context context, long diffInMillis, long originalTimestamp) {
        String formatDate;
        // Under 24 hours ahead shows the date and time with the today text. From 1 to 6 whole days
        // ahead shows a day count plus the time. Seven or more days ahead shows just the date and
        // time.
        if (diffInMillis > 0) { // Future
            final long DIFF_IN_DAYS = TimeUnit.MILLISECONDS.toDays(diffInMillis);
            if (DIFF_IN_DAYS == 0) {
                formatDate = context.getString(R.string.date_diff_future_today_one_day,
                        DateUtils.formatDateTime(context, originalTimestamp,
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            } else if (DIFF_IN_DAYS < 7) { // less that week days
                ensurePluralResources(context);
                // DIFF_IN_DAYS is 1 to 6 here, so the int cast keeps the value.
                formatDate = pluralResources.getQuantityString(R.plurals.date_diff_future_on_days,
                        (int) DIFF_IN_DAYS, (int) DIFF_IN_DAYS)
                        + context.getString(R.string.at_time) + " "
                        + DateUtils.formatDateTime(context, originalTimestamp,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            } else {
                formatDate = DateUtils.formatDateTime(context, originalTimestamp,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            }
        } else { // Past
            // A difference of exactly zero lands in this branch and reads as zero minutes ago.
            diffInMillis = -diffInMillis; // change sign
            final long DIFF_IN_DAYS = TimeUnit.MILLISECONDS.toDays(diffInMillis);
            // For the past, under an hour shows minutes and under a day shows hours. Exactly one
            // whole day (24 to 48 hours) shows yesterday, 2 to 7 days show a count, and anything
            // older shows the full date and time.
            if (DIFF_IN_DAYS == 0) {
                ensurePluralResources(context);
                final int DIFF_IN_HOURS = (int) TimeUnit.MILLISECONDS.toHours(diffInMillis);
                if (DIFF_IN_HOURS != 0) {
                    formatDate = pluralResources.getQuantityString(R.plurals.date_diff_past_today_hours,
                            DIFF_IN_HOURS, DIFF_IN_HOURS);
                } else {
                    final int DIFF_IN_MINUTES = (int) TimeUnit.MILLISECONDS.toMinutes(diffInMillis);
                    formatDate = pluralResources.getQuantityString(R.plurals.date_diff_past_minutes,
                            DIFF_IN_MINUTES, DIFF_IN_MINUTES);
                }
            } else if (DIFF_IN_DAYS <= 7) {
                if (DIFF_IN_DAYS == 1) {
                    formatDate = context.getString(R.string.date_diff_past_yesterday);
                } else {
                    ensurePluralResources(context);
                    formatDate = pluralResources.getQuantityString(R.plurals.date_diff_past_days,
                            (int) DIFF_IN_DAYS, (int) DIFF_IN_DAYS);
                }
            } else {
                formatDate = DateUtils.formatDateTime(context, originalTimestamp,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            }
        }
        return formatDate;
    }

    /**
     * Creates the shared plural formatter once. If construction throws, the field stays null and
     * the next call tries again.
     */
    private static void ensurePluralResources(Context context) {
        if ((pluralResources == null)) {
            try {
                pluralResources = new PluralResources(context.getResources());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatCreateEventSelectedEventTime(Context context, long dateFrom, long dateTo) {
        String selectedEventTime = null;
        // -1 marks an unset date. If either end is unset, the result is null.
        if (dateFrom != -1L && dateTo != -1L) {
            final Date eventFrom = new Date(dateFrom);
            final Date eventTo = new Date(dateTo);

            // Produces "date, time - date, time" for the two ends.
            selectedEventTime = formatCreateEventDate(context, eventFrom) + ", " + formatCreateEventTime(context, eventFrom)
                    + " - " + formatCreateEventDate(context, eventTo) + ", " + formatCreateEventTime(context, eventTo);
        }
        return selectedEventTime;
    }

    /**
     * Format date in create event.
     *
     * @param context context to get string resources
     * @param d date to format
     * @return formatted date.
     */
    private static String formatCreateEventDate(Context context, Date d) {
        return new SimpleDateFormat(context.getString(R.string.date_format_full), Locale.getDefault()).format(d);
    }

    /**
     * Format time in create event.
     *
     * @param context context to get string resources
     * @param d date to format
     * @return formatted date.
     */
    private static String formatCreateEventTime(Context context, Date d) {
        return DateUtils.formatDateTime(context, d.getTime(), DateUtils.FORMAT_SHOW_TIME);
    }



    /**
     * Get the create event step text for the passed step index.
     *
     * @param context context to get string resources
     * @param frameCount step index
     * @return step text.
     */
    public static String formatCreateEventStepsCount(Context context, int frameCount) {
        final String[] steps = context.getResources().getStringArray(R.array.create_event_step_formats);
        // frameCount must be a valid index into the string array, from 0 to its length minus one.
        return steps[frameCount];
    }

    /**
     * Format distance text for user in Feed.
     *
     * @param context context to get string resources
     * @param distance distance in user preferred format
     * @return formatted text
     */
    public static String formatDistanceTo(Context context, int distance) {
        ensurePluralResources(context);
        // The distance serves as both the plural quantity and the printed number.
        return pluralResources.getQuantityString(R.plurals.feed_distance, distance, distance);
    }

    /**
     * Format simple counter value.
     */
    public static final class Counter {

        /**
         * Format counters to user readable format with 'K' and 'M' suffixes
         *  @param context context to get suffixes
         * @param value counter value to format
         */
        public static String formatCounterValue(Context context, long value) {
            // The map is filled on the first call only, so every later call keeps the suffix
            // strings read from the first context.
            if (SUFFIXES.isEmpty()) {
                SUFFIXES.put(1_000L, context.getString(R.string.thousands_suffix));
                SUFFIXES.put(1_000_000L, context.getString(R.string.millions_suffix));
                SUFFIXES.put(1_000_000_000L, context.getString(R.string.billions_suffix));
            }
            return formatNumber(value);
        }

        /**
         * Keys are the divisors, and floorEntry picks the largest one not above the value.
         */
        private static final NavigableMap<Long, String> SUFFIXES = new TreeMap<>();

        private static String formatNumber(long value) {
            // Negating Long.MIN_VALUE overflows back to itself, so the value is shifted by one
            // before the sign is split off.
            if (value == Long.MIN_VALUE) {
                return formatNumber(Long.MIN_VALUE + 1);
            }
            if (value < 0) {
                return "-" + formatNumber(-value);
            }
            if (value < 1000) {
                return Long.toString(value); //deal with easy case
            }

            // Never null here: value is at least 1,000, which is the smallest key.
            Map.Entry<Long, String> e = SUFFIXES.floorEntry(value);
            Long divideBy = e.getKey();
            String suffix = e.getValue();

            // Keeps one more digit than the output shows. Example: 1,234 with divisor 1,000 gives
            // 12, shown as 1.2K. 15,000 gives 150, shown as 15K. 1,000 gives 10, shown as 1K
            // because 1.0 equals 1.
            long truncated = value / (divideBy / 10); //the number part of the output times 10
            // A decimal is shown only while the scaled number is below 10 of the unit, and only
            // when the tenths digit is not zero.
            boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
            return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
        }
    }

    /**
     * Format tags for user.
     */
    public static final class Tag {

        /**
         * Check passed tag and correct its format if needed.
         *
         * @param appContext application context to get string resources
         * @param tag original tag
         * @return correct tag
         */
        @NonNull
        public static String formatTag(@NonNull Context appContext, @NonNull String tag) {
            final String TAG_SYMBOL = appContext.getString(R.string.tag_hash);
            // The symbol is added only when missing, so an already prefixed tag is not doubled.
            if (!tag.startsWith(TAG_SYMBOL)) {
                tag = TAG_SYMBOL + tag;
            }
            return tag;
        }

        /**
         * Format tag count in user preferred format.
         *
         * @param appContext application context to get string resources
         * @param count original tag count
         * @return correct tag count
         */
        @NonNull
        public static String formatTagCount(@NonNull Context appContext, int count) {
            ensurePluralResources(appContext);
            return pluralResources.getQuantityString(R.plurals.tag_members, count, count);
        }
    }

    /**
     * Format for user profile.
     */
    public static final class Profile {

        /**
         * Format user profile info in appropriate format.
         *
         * @param context context to get string resources
         * @param userName original username
         * @param address original address
         */
        @NonNull
        public static String formatUserNameAndAddress(@NonNull Context context,
                @Nullable String userName,
                @Nullable String address) {
            String result;
            // With both parts non-empty they are combined by the format string. Otherwise the
            // first non-empty one is used.
            if (TextHelper.allNotEmpty(userName, address)) {
                result = context.getString(R.string.user_address_format, userName, address);
            } else {
                result = TextHelper.firstNotEmpty(userName, address);
            }
            return result;
        }
    }

    /**
     * Format for elements in Camera feature.
     */
    public static final class Camera {

        /**
         * Format video duration in user preferred format.
         *
         * @param appContext application context to get resources
         * @param videoLengthMillis video length
         * @return formatted lengths
         */
        @NonNull
        public static String formatVideoDuration(@NonNull Context appContext,
                                                 long videoLengthMillis) {
            // Truncates toward zero, so 9,999 ms counts as 9 seconds.
            final int videoLengthSec = (int) TimeUnit.MILLISECONDS.toSeconds(videoLengthMillis);
            // Under 10 seconds uses the short format and 10 to 59 seconds the regular one. A
            // minute or more gives a fixed text with no number.
            if (videoLengthSec < 10) {
                return appContext.getString(R.string.video_length_short, videoLengthSec);
            } else if (videoLengthSec < 60) {
                return appContext.getString(R.string.video_length, videoLengthSec);
            } else {
                return appContext.getString(R.string.video_length_minute);
            }
        }
    }

    /**
     * Formatter for notifications module.
     */
    public static final class Notifications {

        /**
         * Formatter counter value in notification status bar.
         *
         * @param counter unread notification counter
         * @return formatted counter
         */
        @NonNull
        public static String formatNotificationsCounter(int counter) {
            String counterText;
            // Zero gives an empty string and anything above 99 is capped at "99+". Negative values
            // pass through as their digits.
            if (counter == 0) {
                counterText = "";
            } else if (counter <= 99) {
                counterText = "" + counter;
            } else {
                counterText = "99+";
            }
            return counterText;
        }
    }

    /**
     * Formatters for Activity screen.
     */
    public static final class Activity {

        /**
         * Format time relative to "now" in user preferred format.
         *
         * @param context context to get string resources
         * @param time original time in unix format
         * @return formatted relative time string
         */
        public static String getTimeRelative(@NonNull Context context, long time) {
            long timestamp = System.currentTimeMillis();
            long diff = timestamp - time;

            String result;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            // Times in the future are treated as zero seconds ago.
            if (seconds < 0) {
                seconds = 0;
            }

            ensurePluralResources(context);
            if (seconds < 60) {
                result = pluralResources.getQuantityString(R.plurals.seconds, (int) seconds, (int) seconds);
            } else {
                // Only reached when at least a minute has passed, so diff is positive from here
                // on. Days have no upper cap.
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
                if (minutes < 60) {
                    result = pluralResources.getQuantityString(R.plurals.minutes, minutes, minutes);
                } else {
                    int hours = (int) TimeUnit.MILLISECONDS.toHours(diff);
                    if (hours < 24) {
                        result = pluralResources.getQuantityString(R.plurals.hours, hours, hours);
                    } else {
                        int days = (int) TimeUnit.MILLISECONDS.toDays(diff);
                        result = pluralResources.getQuantityString(R.plurals.days, days, days);
                    }
                }
            }
            return result;
        }

        /**
         * Format date in Activity screen.
         *
         * @param context context to get string resources
         * @param timestamp timestamp to format
         * @return formatted date.
         */
        public static String formatNewEventDate(Context context, long timestamp) {
            return new SimpleDateFormat(context.getString(R.string.date_format_full),
                    Locale.getDefault()).format(new Date(timestamp));
        }

        public static String formatUsersCount(Context context, int usersCount) {
            ensurePluralResources(context);
            return pluralResources.getQuantityString(R.plurals.users_counter, usersCount,
                    usersCount);
        }

        /**
         * Format string representation of event status in user proffered format. Needed because of
         * Plurals API requirement to be explicitly set amount.
         *
         * @param context context to get string resources
         * @param status status to get text repr
         * @param numberOfUsers number for plurals
         * @return correct status string to
         */
        public static String getGoingToEventStatus(@NonNull Context context,
                @NonNull GoingToEventStatus status, int numberOfUsers) {
            ensurePluralResources(context);
            final String result;
            switch (status) {
                case GOING:
                    result = pluralResources.getQuantityString(R.plurals.is_going, numberOfUsers,
                            numberOfUsers);
                    break;
                case NOT_GOING:
                    result = pluralResources.getQuantityString(R.plurals.is_not_going,
                            numberOfUsers, numberOfUsers);
                    break;
                case MAYBE_GOING:
                    result = pluralResources.getQuantityString(R.plurals.is_maybe_going,
                            numberOfUsers, numberOfUsers);
                    break;
                // Any other status uses the maybe-going text.
                default:
                    result = pluralResources.getQuantityString(R.plurals.is_maybe_going,
                            numberOfUsers, numberOfUsers);
                    break;
            }
            return result;
        }
    }

    /**
     * Manage translation data in special format.
     */
    public static final class Translation {

        @NonNull
        public static String formatTranslationInfo(@NonNull Context appContext, long timestamp) {
            final String timeRelative = getTimeRelative(appContext, timestamp);
            return timeRelative;
        }

        /**
         * Format time relative to "now" in simplified user preferred format.
         *
         * @param context context to get string resources
         * @param timestamp original time in unix format to check
         * @return formatted relative time string
         */
        @NonNull
        private static String getTimeRelative(@NonNull Context context, long timestamp) {
            final long currentTimeStamp = System.currentTimeMillis();

            final long diff = currentTimeStamp - timestamp;

            String result;
            // Any time in the future reads as a few seconds.
            if (diff < 0) {
                ensurePluralResources(context);
                result = context.getString(R.string.few_seconds);
            } else {
                final long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                // Each number is followed by an abbreviation rather than a plural form, so 1 and 5
                // use the same unit text.
                if (seconds < 60) {
                    result = seconds + " " + context.getString(R.string.abbreviate_seconds);
                } else {
                    final long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                    if (minutes < 60) {
                        result = minutes + " " + context.getString(R.string.abbreviate_minutes);
                    } else {
                        final long hours = TimeUnit.MILLISECONDS.toHours(diff);
                        if (hours < 24) {
                            result = hours + " " + context.getString(R.string.abbreviate_hours);
                        } else {
                            final long days = TimeUnit.MILLISECONDS.toDays(diff);
                            result = days + " " + context.getString(R.string.abbreviate_days);
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Event details formatters.
     */
    public static final class EventDetails {

        /**
         * Format that represent age rating and privacy status in user preferred format.
         *
         * @param context context to get string resources
         * @param ageRating original event age rating
         * @param isPrivate {@code true} if event is private, {@code false} otherwise
         * @return properly formatted age rating and privacy status, or {@code null} if there is neither
         */
        @Nullable
        public static String formatEventDetailsAgeRatingAndPrivacyStatus(@NonNull Context context,
                int ageRating, boolean isPrivate) {
            String result = null;
            // An age rating of 0 means none. When there is neither a rating nor privacy, null is
            // returned.
            if ((ageRating != 0) && isPrivate) { // both age rating and private
                result = context.getString(R.string.two_parts_format,
                        context.getString(R.string.private_event_title),
                        context.getString(R.string.age_format_with_placeholder, ageRating));
            } else if (ageRating != 0) { // only age rating
                result = context.getString(R.string.age_format_with_placeholder, ageRating);
            } else if (isPrivate) { // only private
                result = context.getString(R.string.private_event_title);
            }
            return result;
        }

        /**
         * Format that represent going users and views count.
         *
         * @param context context to get string resources
         * @param goingFriends number of friends who is going to event
         * @param goingAttendees total number of event participants
         * @param totalViewsCount total views count of event
         * @return properly formatted counters
         */
        @NonNull
        public static String formatEventDetailsGoingAndViewsCount(@NonNull Context context,
                int goingFriends,
                int goingAttendees,
                long totalViewsCount) {
            return formatEventGoingAndViewsCount(context, goingFriends, goingAttendees,
                    totalViewsCount);
        }

        /**
         * Format timestamp as date relative to now in default (single value) format.
         *
         * @param context context to get string resources
         * @param timestamp timestamp to format
         * @return formatted date.
         */
        @NonNull
        public static String formatDateRelative(@NonNull Context context, long timestamp) {
            final long now = System.currentTimeMillis();
            // The difference is taken between local start-of-day values, so it counts local
            // calendar days between them. Positive means the timestamp lies ahead.
            int dateDiff = (int) daysBetween(toStartOfDay(now), toStartOfDay(timestamp));

            String result;
            if (dateDiff == 0) {
                result = context.getString(R.string.datails_today);
            } else if (dateDiff == 1) {
                result = context.getString(R.string.datails_tomorrow);
            } else if (dateDiff == -1) {
                result = context.getString(R.string.details_yesterday);
            } else {
                // More than one day ahead uses the future plural. More than one day back uses the
                // days-ago plural with the absolute count.
                if (dateDiff > 1) {
                    ensurePluralResources(context);
                    result = pluralResources.getQuantityString(R.plurals.date_diff_future_on_days,
                            dateDiff, dateDiff);
                } else {
                    ensurePluralResources(context);
                    result = pluralResources.getQuantityString(R.plurals.event_details_days_ago,
                            Math.abs(dateDiff), Math.abs(dateDiff));
                }
            }
            return result;
        }

        /**
         * Format event start or end date with weekday, date and time, for example Sat, Mar 27, 10:23 AM
         *
         * @param context context to get string resources
         * @param timestamp original timestamp in milliseconds
         * @return formatted date
         */
        @NonNull
        public static String formatEventStartOrEndDate(@NonNull Context context, long timestamp) {
            SimpleDateFormat.getDateInstance();

            String formatDateTime = DateUtils.formatDateTime(context, timestamp,
                    DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_WEEKDAY
                            | DateUtils.FORMAT_SHOW_TIME);

            final String language = LocaleHelper.getPreferredLanguage(context);
            // Only for the preferred language "ru" is the first character upper-cased. Other
            // languages keep the text as the formatter returns it.
            if (Objects.equals(language, "ru")) {
                formatDateTime = formatDateTime.substring(0, 1).toUpperCase() + formatDateTime.substring(1);
            }

            return formatDateTime;
        }

        /**
         * Format date in event details comments section.
         * Date(timestamp):
         * - no whole seconds relative to now => "Few sec."
         * - less than a full day relative to now => time of the comment created in format 5:15 PM
         * - one day before now => "Yesterday"
         * - otherwise up to a week relative to now => relative days like "N Day(s) ago"
         * - more than week but less than year => date without year
         * - otherwise date with year
         *
         * @param context   context to get string resources
         * @param timestamp timestamp to format
         * @return formatted date.
         */
        @NonNull
        public static String formatCommentDateWithTodayTime(@NonNull Context context, long timestamp) {
            String date;
            final long now = System.currentTimeMillis();
            // The absolute value makes a future timestamp fall into the same buckets by its
            // distance from now.
            long diff = Math.abs(now - timestamp);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            ensurePluralResources(context);
            if (seconds < 60) {
                // This is true only when the difference is under one second. From 1 to 59 seconds
                // the clock time is shown.
                if (seconds <= 0) {
                    date = context.getString(R.string.few_seconds);
                } else {
                    date = DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_TIME);
                }
            } else {
                // Computed from the signed difference, so -1 means 24 to 48 hours ago. Truncation
                // toward zero turns anything under 24 hours in either direction into 0.
                int dayDiff = (int) TimeUnit.MILLISECONDS.toDays(timestamp - now);
                if (dayDiff == -1) { // Yesterday
                    date = context.getString(R.string.comment_date_yesterday);
                } else {
                    dayDiff = Math.abs(dayDiff);
                    if (dayDiff <= 7) { // less the week
                        if (dayDiff == 0) { // today
                            date = DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_TIME);
                        } else { // relative days ago
                            date = pluralResources.getQuantityString(R.plurals.comment_days_ago, dayDiff,
                                    dayDiff);
                        }
                    } else if (dayDiff <= 365) { // less the year
                        date = DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE);
                    } else {
                        date = DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                    }
                }
            }

            return date;
        }

        /**
         * Format address in event details screen as beautiful as possible.
         *
         * @param placeName location name
         * @param address   event address
         * @return formatted address.
         */
        public static String formatBeautifulEventAddress(@Nullable String placeName, @Nullable String address) {
            String formattedAddress;
            if (!TextUtils.isEmpty(placeName) && !TextUtils.isEmpty(address)) {
                // When the address already contains the place name, the name is not repeated.
                if (address.contains(placeName)) {
                    formattedAddress = address;
                } else {
                    formattedAddress = placeName + ", " + address;
                }
            } else {
                // At least one part is empty here, and TextHelper.concatenateNonNull joins what is
                // left with ", ".
                formattedAddress = TextHelper.concatenateNonNull(placeName, address, ", ");
            }
            return formattedAddress;
        }

        @NonNull
        public static SpannableStringBuilder formatEventDescription(@NonNull Context appContext,
                                                                    @Nullable String description,
                                                                    boolean isMoreButtonPressed,
                                                                    EventDetailsClickListener.OnDescription listener) {
            SpannableStringBuilder descriptionBuilder;

            if (description == null) {
                descriptionBuilder = new SpannableStringBuilder("");
            } else if (!isMoreButtonPressed && description.length() > 280) {
                descriptionBuilder = parseEllipsizedDescriptionBody(appContext, description, listener);
            } else {
                descriptionBuilder = parseText(appContext, description, listener);
            }
            return descriptionBuilder;
        }

        @NonNull
        private static SpannableStringBuilder parseText(Context appContext,
                                                        @NonNull String description,
                                                        EventDetailsClickListener.OnDescription listener) {
            final int touchSpanColor = ColorUtils.accent(appContext);
            // Splits on each single whitespace or no-break space, so consecutive separators yield
            // empty tokens. Every separator, including a newline, becomes one plain space in the
            // output.
            final String[] splitted = description.split("(\\s|\\u00A0)");

            SpannableStringBuilder builder = new SpannableStringBuilder();

            for (final String s : splitted) {
                if (TextHelper.isNickName(s)) {
                    // The builder returned by touchSpan replaces the current one.
                    builder = SpanHelper.touchSpan(builder, s, touchSpanColor, () -> {
                        if (listener != null) {
                            // substring(1) drops the leading marker character before the name is
                            // passed to the listener.
                            listener.onDescriptionUserClicked(s.substring(1));
                        }
                    });
                } else if (TextHelper.isHashTag(s)) {
                    builder = SpanHelper.touchSpan(builder, s, touchSpanColor, () -> {
                        if (listener != null) {
                            listener.onDescriptionHashTagClicked(s.substring(1));
                        }
                    });
                } else {
                    builder.append(s);
                }
                // Every token, the last one included, is followed by a space.
                builder.append(" ");
            }
            return builder;
        }

        @NonNull
        private static SpannableStringBuilder parseEllipsizedDescriptionBody(Context appContext,
                                                                             @NonNull String description,
                                                                             EventDetailsClickListener.OnDescription listener) {
            // The cut point comes from TextHelper with 140 as the target length. It must not
            // exceed the description length for substring.
            final int stringEnd = TextHelper.findAppropriateEventDescriptionEnd(description, 140);

            final String desc = description.substring(0, stringEnd);
            final int color = ColorUtils.accent(appContext);

            // Adds a space between the cut text and the "more" link.
            final SpannableStringBuilder builder = parseText(appContext, desc, listener)
                    .append(" ");
            return SpanHelper.touchSpan(builder, appContext.getString(R.string.event_details_item_more),
                    color, () -> {
                        if (listener != null) {
                            listener.onDescriptionMoreClicked();
                        }
                    });
        }
    }

    /**
     * Formatters for Feed list item.
     */
    public static final class FeedList {

        /**
         * Format timestamp as date relative to now in user preferred format.
         *
         * @param context context to get string resources
         * @param timestamp timestamp to format
         * @return formatted date.
         */
        @NonNull
        public static String formatDateRelative(@NonNull Context context, long timestamp) {
            return formatDateRelativeDefault(context, timestamp);
        }

        /**
         * Format event date and place information in user prefered format.
         *
         * @param context context to get string resources
         * @param startDateTimestamp start timestamp unix time miliseconds
         * @param endDateTimestamp end timestamp unit time miliseconds
         * @param placeName  name of location place
         * @return properly formatted event start and end dates
         */
        @NonNull
        public static String formatEventDateAndPlaceInfo(@NonNull Context context,
                long startDateTimestamp,
                long endDateTimestamp,
                @Nullable String placeName) {
            String result;
            // Single-day events show the date with a from-to time range. Longer events show a date
            // range with abbreviated months. The place name is appended only when it is not empty.
            if (com.lorvotix.intouch.utils.DateUtils.isInOneDay(startDateTimestamp, endDateTimestamp)) {
                final String eventDate = DateUtils.formatDateTime(context, startDateTimestamp,
                        DateUtils.FORMAT_SHOW_DATE);
                final String eventTimeFrom = DateUtils.formatDateTime(context, startDateTimestamp,
                        DateUtils.FORMAT_SHOW_TIME);
                final String eventTimeTo = DateUtils.formatDateTime(context, endDateTimestamp,
                        DateUtils.FORMAT_SHOW_TIME);
                if (!TextUtils.isEmpty(placeName)) {
                    result = context.getString(R.string.left_right_spaced_placeholder,
                            eventDate, eventTimeFrom, eventTimeTo, placeName);
                } else {
                    result = context.getString(R.string.left_right_spaced_placeholder_no_place,
                            eventDate, eventTimeFrom, eventTimeTo);
                }
            } else {
                final int formatFlags = DateUtils.FORMAT_ABBREV_MONTH;
                final String eventDateTime = DateUtils.formatDateRange(context, startDateTimestamp,
                        endDateTimestamp, formatFlags);
                if (!TextUtils.isEmpty(placeName)) {
                    result = context.getString(R.string.two_parts_format,
                            eventDateTime,
                            placeName);
                } else {
                    result = eventDateTime;
                }
            }

            return result;
        }
    }

    private static String formatEventGoingAndViewsCount(@NonNull Context context, int goingFriends,
            int goingAttendees, long totalViewsCount) {
        String result;
        // When both going counts are zero, only views are shown, or an empty string when there are
        // no views either.
        if (goingFriends == 0 && goingAttendees == 0) {
            if (totalViewsCount != 0) {
                result = formatViewsCount(context, totalViewsCount);
            } else {
                result = "";
            }
        } else {
            ensurePluralResources(context);
            // Without friends, the text is attendees plus views when non-zero. With friends, it is
            // friends, attendees and views when non-zero, all joined by the separator.
            if (goingFriends == 0) {
                // x (is) going, with y views
                final String separator = context.getString(R.string.left_right_eventlist_placeholder);
                if (totalViewsCount != 0) {
                    result = pluralResources.getQuantityString(R.plurals.people_going, goingAttendees,
                            goingAttendees) + " "
                            + separator
                            + " " + pluralResources.getQuantityString(R.plurals.views_count,
                            (int) totalViewsCount,
                            (int) totalViewsCount);
                } else { // totalViewsCount == 0
                    result = pluralResources.getQuantityString(R.plurals.people_going, goingAttendees,
                            goingAttendees);
                }
            } else {
                // x friends (are) going, and y (is) going, with z views
                final String separator = context.getString(R.string.left_right_eventlist_placeholder);
                if (totalViewsCount != 0) {
                    result =
                            pluralResources.getQuantityString(R.plurals.x_friends_are_going,
                                    goingFriends, goingFriends) + " "
                                    + separator + " "
                                    + pluralResources.getQuantityString(R.plurals.people_going,
                                    goingAttendees, goingAttendees) + " "
                                    + separator + " "
                                    + pluralResources.getQuantityString(R.plurals.views_count,
                                    (int) totalViewsCount,
                                    (int) totalViewsCount);
                } else {// totalViewsCount == 0
                    result =
                            pluralResources.getQuantityString(R.plurals.x_friends_are_going,
                                    goingFriends, goingFriends)
                                    + " "
                                    + separator + " "
                                    + pluralResources.getQuantityString(R.plurals.people_going,
                                    goingAttendees,
                                    goingAttendees);
                }
            }
        }
        return result;
    }

    private static String formatViewsCount(@NonNull Context context, long viewsCount) {
        // The count is narrowed to int for the plural lookup.
        ensurePluralResources(context);
        return pluralResources.getQuantityString(R.plurals.views_count, (int) viewsCount,
                (int) viewsCount);
    }

    public static class WidgetGoingUsers {
        public static String formatCounters(@NonNull Context context,
                int goingFriends,
                int goingAttendees,
                long totalViewsCount) {
            return formatEventGoingAndViewsCount(context, goingFriends, goingAttendees,
                    totalViewsCount);
        }
    }

}
