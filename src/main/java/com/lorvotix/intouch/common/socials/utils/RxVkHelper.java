/*
 * Converts VK profile data into app values: a dotted day.month.year birthday string becomes a
 * Date, and optional city and country objects become one location string.
 */
package com.lorvotix.intouch.common.socials.utils;

import com.vk.sdk.api.model.VKApiCity;
import com.vk.sdk.api.model.VKApiCountry;

import java.util.Calendar;
import java.util.Date;

public class RxVkHelper {
    public static Date convertBirthday(String birthdayString) {
        Date bdate = null;
        if (birthdayString != null && !"".equals(birthdayString)) {
            // Splitting on a literal dot turns "5.3.1990" into three parts; a birthday with only
            // day and month, such as "5.3", gives two parts, so null is returned.
            String[] ymd = birthdayString.split("\\.");

            if(ymd.length> 2){
                try {
                    // Calendar months are zero-based, hence the minus one; the calendar starts at
                    // the current instant, so the time of day is kept from now.
                    int day = Integer.parseInt(ymd[0]), month = Integer.parseInt(ymd[1]) - 1, year = Integer.parseInt(ymd[2]);
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.YEAR, year);
                    bdate = calendar.getTime();
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }

        }
        return bdate;
    }

    public static String convertToLocation(VKApiCity city, VKApiCountry country) {
        StringBuilder location_builder = new StringBuilder();
        boolean is_country = false;
        if (country != null) {
            is_country = true;
            location_builder.append(country.title);
        }
        // Country comes first, joined to the city by a bare comma, e.g. "Russia,Moscow"; with both
        // null the result is an empty string.
        if (city != null) {
            if(is_country){
                location_builder.append(",");
            }
            location_builder.append(city.title);
        }
        return String.valueOf(location_builder);
    }
}
