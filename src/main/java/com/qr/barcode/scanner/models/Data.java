package com.qr.barcode.scanner.models;

import com.google.zxing.BarcodeFormat;
import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A code's value parsed into the fields of its kind. It reads back what the create forms write
 * (where a '\' keeps the character after it inside a field, and query values are percent-encoded)
 * and the usual one-line forms of the same schemes in scanned codes.
 */
public abstract class Data extends AbstractData {

    private static final List<BarcodeFormat> ONE_D = Arrays.asList(
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    // Indexed by Type's order.
    private static final int[] NAMES = {R.string.url, R.string.text, R.string.contact,
            R.string.email, R.string.sms, R.string.geo, R.string.phone, R.string.calendar,
            R.string.Wifi, R.string.barcode};
    private static final int[] ICONS = {R.drawable.ic_type_url, R.drawable.ic_type_text,
            R.drawable.ic_type_contact, R.drawable.ic_type_mail, R.drawable.ic_type_message,
            R.drawable.ic_type_gps, R.drawable.ic_type_phone, R.drawable.ic_type_calendar,
            R.drawable.ic_type_wifi, R.drawable.ic_type_barcode};
    // An iCalendar property line: NAME, optional ";params", then ":" and the value.
    private static final Pattern PROPERTY = Pattern.compile("([A-Z-]+)(;[^:]*)?:(.*)");

    protected Data(Type type) {
        super(type);
    }

    /**
     * 1D formats are always the barcode kind. Otherwise the scheme decides; a value with none is
     * text in a QR code and the barcode kind in the other 2D formats, so editing it reopens the
     * form of its format.
     */
    public static Data getDataType(String value, BarcodeFormat format) {
        if (ONE_D.contains(format)) {
            return new Barcode(value);
        } else if (starts(value, "http://") || starts(value, "https://")) {
            return new Url(value);
        } else if (starts(value, "WIFI:")) {
            return new Wifi(fields(value.substring(5)));
        } else if (starts(value, "MECARD:")) {
            return new Contact(fields(value.substring(7)));
        } else if (starts(value, "mailto:")) {
            return new Mail(value.substring(7));
        } else if (starts(value, "smsto:")) {
            return new Sms(value.substring(6));
        } else if (starts(value, "sms:")) {
            return new Sms(value.substring(4));
        } else if (starts(value, "geo:")) {
            return new Gps(value.substring(4));
        } else if (starts(value, "tel:")) {
            return new Phone(value.substring(4));
        } else if (starts(value, "BEGIN:VCALENDAR") || starts(value, "BEGIN:VEVENT")) {
            return new Calendar(value);
        }
        return format == BarcodeFormat.QR_CODE || format == null ? new Text(value) : new Barcode(value);
    }

    public int getNameRes() {
        return NAMES[getType().ordinal()];
    }

    public int getIconRes() {
        return ICONS[getType().ordinal()];
    }

    /**
     * The readable text the lists and result screens show, shared and searched.
     */
    public abstract String getVisibleText();

    private static boolean starts(String value, String prefix) {
        return value.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * Splits "K:v;K2:v2;;" into key to value. A '\' keeps the character after it, such as ';' or
     * ':', in the value; the text after the last ';' counts as a field too.
     */
    private static Map<String, String> fields(String body) {
        Map<String, String> map = new HashMap<>();
        StringBuilder field = new StringBuilder();
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ';';
            char next = i + 1 < body.length() ? body.charAt(i + 1) : 0;
            if (c == '\\' && i + 1 < body.length()) {
                field.append(next);
                i++;
            } else if (c == ';') {
                int colon = field.indexOf(":");
                if (colon > 0) {
                    map.put(field.substring(0, colon).trim().toUpperCase(), field.substring(colon + 1));
                }
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        return map;
    }

    /**
     * The text after "key=" in a query, up to the next "&" that starts one of the other keys, so
     * "subject=a&b&body=c" gives the subject "a&b", percent-decoded. A '+' stays a '+', and a value
     * with a '%' that starts no code stays as it is.
     */
    private static String param(String query, String key, String... others) {
        String q = "&" + query;
        int start = q.indexOf("&" + key + "=");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = q.length();
        for (String other : others) {
            int i = q.indexOf("&" + other + "=", start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String value = q.substring(start, end);
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String get(Map<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    /**
     * The non-empty parts, one a line.
     */
    private static String lines(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "\n").append(part);
            }
        }
        return sb.toString();
    }

    public static class Text extends Data {
        public String text;

        Text(String value) {
            super(Type.Text);
            text = value;
        }

        @Override
        public String getVisibleText() {
            return text;
        }
    }

    public static class Barcode extends Data {
        public String text;

        Barcode(String value) {
            super(Type.Barcode);
            text = value;
        }

        @Override
        public String getVisibleText() {
            return text;
        }
    }

    public static class Url extends Data {
        public String url;

        Url(String value) {
            super(Type.Url);
            url = value;
        }

        @Override
        public String getVisibleText() {
            return url;
        }
    }

    public static class Contact extends Data {
        public String name, org, adress, tel, email, note;

        Contact(Map<String, String> fields) {
            super(Type.Contact);
            name = get(fields, "N");
            org = get(fields, "ORG");
            adress = get(fields, "ADR");
            tel = get(fields, "TEL");
            email = get(fields, "EMAIL");
            note = get(fields, "NOTE");
        }

        @Override
        public String getVisibleText() {
            return lines(name, org, adress, tel, email, note);
        }
    }

    /**
     * From "addr?subject=..&body=..", the text after "mailto:".
     */
    public static class Mail extends Data {
        public String mail, subject, body;

        Mail(String rest) {
            super(Type.Mail);
            int q = rest.indexOf('?');
            mail = q < 0 ? rest : rest.substring(0, q);
            String query = q < 0 ? "" : rest.substring(q + 1);
            subject = param(query, "subject", "body");
            body = param(query, "body", "subject");
        }

        @Override
        public String getVisibleText() {
            return lines(mail, subject, body);
        }
    }

    /**
     * From "number?body=.." (sms:) or "number:text" (smsto:).
     */
    public static class Sms extends Data {
        public String phone, body;

        Sms(String rest) {
            super(Type.Sms);
            int q = rest.indexOf('?');
            int colon = rest.indexOf(':');
            if (q >= 0) {
                phone = rest.substring(0, q);
                body = param(rest.substring(q + 1), "body");
            } else {
                phone = colon < 0 ? rest : rest.substring(0, colon);
                body = colon < 0 ? "" : rest.substring(colon + 1);
            }
        }

        @Override
        public String getVisibleText() {
            return lines(phone, body);
        }
    }

    /**
     * From "lat,lon?q=..", the text after "geo:".
     */
    public static class Gps extends Data {
        public String cord1, cord2, q;

        Gps(String rest) {
            super(Type.Gps);
            int query = rest.indexOf('?');
            String coords = query < 0 ? rest : rest.substring(0, query);
            int comma = coords.indexOf(',');
            cord1 = comma < 0 ? coords : coords.substring(0, comma);
            cord2 = comma < 0 ? "" : coords.substring(comma + 1);
            q = query < 0 ? "" : param(rest.substring(query + 1), "q");
        }

        @Override
        public String getVisibleText() {
            return lines(cord1 + "," + cord2, q);
        }
    }

    public static class Phone extends Data {
        public String phone;

        Phone(String rest) {
            super(Type.Phone);
            phone = rest;
        }

        @Override
        public String getVisibleText() {
            return phone;
        }
    }

    /**
     * The VEVENT properties; a line that starts no property continues the one before it. Dates
     * are kept in TimeUtils.FORMAT_yyyyMMddTHHmmss, local time.
     */
    public static class Calendar extends Data {
        public String name, location, description, dateStart, dateEnd;

        Calendar(String value) {
            super(Type.Calendar);
            Map<String, String> map = new HashMap<>();
            String key = null;
            for (String line : value.split("\r?\n")) {
                Matcher m = PROPERTY.matcher(line);
                if (m.matches()) {
                    key = m.group(1);
                    map.put(key, m.group(3));
                } else if (key != null) {
                    map.put(key, map.get(key) + "\n" + line);
                }
            }
            name = get(map, "SUMMARY");
            location = get(map, "LOCATION");
            description = get(map, "DESCRIPTION");
            dateStart = localDate(get(map, "DTSTART"));
            // Without an end the event ends when it starts.
            dateEnd = map.containsKey("DTEND") ? localDate(map.get("DTEND")) : dateStart;
        }

        /**
         * A whole day ("20240305") starts at midnight; a UTC time ("...Z") turns to local time.
         */
        private static String localDate(String date) {
            if (date.length() == 8) {
                return date + "T000000";
            }
            if (date.endsWith("Z")) {
                SimpleDateFormat utc = new SimpleDateFormat(TimeUtils.FORMAT_yyyyMMddTHHmmss);
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    return TimeUtils.convertToString(utc.parse(date).getTime(), TimeUtils.FORMAT_yyyyMMddTHHmmss);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return date;
        }

        private static String readable(String date) {
            long time = TimeUtils.convertToLong(date, TimeUtils.FORMAT_yyyyMMddTHHmmss);
            return time == -1 ? date : TimeUtils.convertToString(time);
        }

        @Override
        public String getVisibleText() {
            return lines(name, readable(dateStart) + " - " + readable(dateEnd), location, description);
        }
    }

    public static class Wifi extends Data {
        public String name, type, password, hidden;

        Wifi(Map<String, String> fields) {
            super(Type.Wifi);
            name = get(fields, "S");
            type = get(fields, "T");
            password = get(fields, "P");
            hidden = get(fields, "H");
        }

        @Override
        public String getVisibleText() {
            return lines(name, type, password);
        }
    }
}
