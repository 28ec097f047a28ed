package com.qr.barcode.scanner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String FORMAT_MMddyyyy = "MM-dd-yyyy";
    public static String FORMAT_yyyyMMddTHHmmss = "yyyyMMdd'T'HHmmss";
    public static String FORMAT_HHmmss = "HH:mm:ss";
    public static String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy.MM.dd HH:mm:ss";


    /**
     * Formats whole seconds as m:ss. For example, 125 gives 2:05. Minutes are not capped, so 3725
     * gives 62:05.
     */
    public static String minutesAndSeconds(int seconds){
        int minutes = seconds / 60;
        int minOn = seconds-minutes*60;
        String result = String.valueOf(minutes) + ":" + (minOn<10?"0"+String.valueOf(minOn):String.valueOf(minOn));
        return result;
    }

    /**
     * Pads single-digit values to two digits. For example, hour 9 and minute 5 give 09:05.
     */
    public static String getFormatHourAndMinutes(int hour, int minute){
        String hourStr = String.valueOf(hour);
        String minuteStr = String.valueOf(minute);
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

    public static String convertToString(long currentTime) {
        Date date = new Date(currentTime);
        // SimpleDateFormat uses the default locale and time zone, so the same instant can format
        // differently on different devices.
        SimpleDateFormat oSdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        String output = oSdf.format(date);
        return output;
    }

    public static String convertToString(long currentTime, String format) {
        Date date = new Date(currentTime);
        SimpleDateFormat oSdf = new SimpleDateFormat(format);
        String output = oSdf.format(date);
        return output;
    }

    public static long convertToLong(String currentTime, String format){
        SimpleDateFormat sdf_input = new SimpleDateFormat(format);
        try {
            Date d = sdf_input.parse(currentTime);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 signals text that does not parse with the given pattern; callers have to check for
        // it.
        return -1;
    }
}
