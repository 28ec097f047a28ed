/*
 * Formats and parses times: durations in seconds and hour/minute pairs become clock-style strings,
 * and epoch milliseconds are converted to and from date strings. The public format constants can
 * be passed as the pattern argument of the two-argument conversions.
 */
package com.qr.barcode.scanner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String FORMAT_MMddyyyy = "MM-dd-yyyy";
    public static String FORMAT_yyyyMMddTHHmmss = "yyyyMMdd'T'HHmmss";
    public static String FORMAT_HHmmss = "HH:mm:ss";
    public static String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy.MM.dd HH:mm:ss";


    public static String minutesAndSeconds(int seconds){
        int minutes = seconds / 60;
        // Subtracting the whole minutes leaves the seconds part, for example 125 seconds gives 2
        // minutes and 5 seconds, shown as "2:05" after zero padding.
        int remainingSeconds = seconds-minutes*60;
        return String.valueOf(minutes) + ":" + (remainingSeconds<10?"0"+String.valueOf(remainingSeconds):String.valueOf(remainingSeconds));
    }

    public static String getFormatHourAndMinutes(int hour, int minute){
        String hourStr = String.valueOf(hour);
        String minuteStr = String.valueOf(minute);
        // Single-digit values get a leading zero, so hour 9 and minute 5 become "09:05"; values of
        // two or more digits are left unchanged.
        hourStr = (hourStr.length() == 1 ? "0" : "") + hourStr;
        minuteStr = (minuteStr.length() == 1 ? "0" : "") + minuteStr;
        return hourStr + ":" + minuteStr;
    }

    public static long getCurrentTime(){
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeString(){
        return convertToString(getCurrentTime());
    }

    public static String convertToString(long timestamp) {
        Date date = new Date(timestamp);
        // SimpleDateFormat uses the device's default time zone and locale, so the same timestamp
        // can print differently on different devices.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String convertToString(long timestamp, String format) {
        Date date = new Date(timestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    public static long convertToLong(String time, String format){
        SimpleDateFormat inputFormat = new SimpleDateFormat(format);
        try {
            Date date = inputFormat.parse(time);
            // The returned milliseconds are read in the default time zone as well, so a string
            // parsed on one device may not match the same string parsed on another.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 is returned only after a parse failure.
        return -1;
    }
}
