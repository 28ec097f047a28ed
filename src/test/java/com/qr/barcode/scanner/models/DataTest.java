/*
 * Reads raw scan strings through Data.getDataType and checks which Data kind comes back and how
 * its fields are split: escaped separators, scheme parts, calendar lines, and the rule that
 * one-dimensional formats always give a Barcode. A wrong kind fails at the cast with a
 * ClassCastException.
 */
package com.qr.barcode.scanner.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;

/** How a scanned or created value is read into the fields of its kind. */
public class DataTest {

    private static Data read(String value) {
        // QR_CODE is fixed here because the format can override the text, as the last test shows.
        return Data.getDataType(value, BarcodeFormat.QR_CODE);
    }

    @Test
    public void fieldListsKeepEscapedSeparators() {
        // With single backslashes the scanned text is WIFI:S:Cafe\;Bar;…, and each of \; \: and \\
        // must give ;, : or \ inside the field instead of ending it.
        Data.Wifi wifi = (Data.Wifi) read("WIFI:S:Cafe\\;Bar;T:WPA;P:a\\:b\\;c\\\\;H:true;;");
        assertEquals("Cafe;Bar|WPA|a:b;c\\|true", wifi.name + "|" + wifi.type + "|" + wifi.password + "|" + wifi.hidden);
        assertEquals("Cafe;Bar\nWPA\na:b;c\\", wifi.getVisibleText());

        Data.Contact contact = (Data.Contact) read("MECARD:N:Ann Lee;ORG:Acme\\;Co;ADR:1 Main St;TEL:+1 555;EMAIL:ann@x.org;NOTE:see a.org/;;");
        assertEquals("Ann Lee|Acme;Co|1 Main St|+1 555|ann@x.org|see a.org/", contact.name + "|" + contact.org + "|"
                + contact.adress + "|" + contact.tel + "|" + contact.email + "|" + contact.note);
        assertEquals(AbstractData.Type.Contact, contact.getType());
    }

    @Test
    public void schemesGiveTheirParts() {
        // The expected subject shows that an & followed by a space does not start a new parameter;
        // only &body= does.
        Data.Mail mail = (Data.Mail) read("mailto:bob@x.org?subject=Tom & Jerry&body=See you");
        assertEquals("bob@x.org|Tom & Jerry|See you", mail.mail + "|" + mail.subject + "|" + mail.body);
        // Percent codes are expected to be decoded (%20 to space, %3D to =, %23 to #), while +
        // stays a plus and a trailing % with no hex digits is kept.
        mail = (Data.Mail) read("mailto:bob@x.org?subject=1+1%20%3D%202%20%23sum&body=100%");
        assertEquals("1+1 = 2 #sum|100%", mail.subject + "|" + mail.body);
        Data.Sms sms = (Data.Sms) read("sms:+123?body=Hi there");
        assertEquals("+123|Hi there", sms.phone + "|" + sms.body);
        sms = (Data.Sms) read("SMSTO:+456:Hi: again");
        assertEquals("+456|Hi: again", sms.phone + "|" + sms.body);
        Data.Gps gps = (Data.Gps) read("geo:48.85,2.35?q=Eiffel Tower");
        assertEquals("48.85|2.35|Eiffel Tower", gps.cord1 + "|" + gps.cord2 + "|" + gps.q);
        assertEquals("+49 30 1234", ((Data.Phone) read("tel:+49 30 1234")).phone);
        assertEquals(AbstractData.Type.Url, read("http://a.org").getType());
        assertEquals(AbstractData.Type.Url, read("HTTPS://A.ORG/x").getType());
        // A scheme counts only at the start of the text, so text that mentions a link or tel:
        // stays Text, as does text that merely begins with WIFI.
        assertEquals(AbstractData.Type.Text, read("visit a.org or call tel:1").getType());
        assertEquals(AbstractData.Type.Text, read("WIFI network is down").getType());
    }

    @Test
    public void eventIsNamedBySummary() {
        Data.Calendar event = (Data.Calendar) read("BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:-//Acme//EN\nBEGIN:VEVENT\n"
                + "SUMMARY:Team lunch\nDTSTART:20240305T120000\nDTEND:20240305T133000\nLOCATION:Cafe\n"
                + "DESCRIPTION:Bring\nbadges\nEND:VEVENT\nEND:VCALENDAR");
        // The line after DESCRIPTION has no KEY: prefix, so it is expected to join the description
        // with its newline kept.
        assertEquals("Team lunch|Cafe|Bring\nbadges|20240305T120000|20240305T133000", event.name + "|" + event.location + "|"
                + event.description + "|" + event.dateStart + "|" + event.dateEnd);
        assertTrue(event.getVisibleText().startsWith("Team lunch\n"));

        event = (Data.Calendar) read("BEGIN:VEVENT\r\nSUMMARY:Trip\r\nDTSTART:20240305T080000\r\nEND:VEVENT");
        // CRLF line ends must parse like LF, and with no DTEND the end is expected to equal the
        // start.
        assertEquals("Trip|20240305T080000|20240305T080000", event.name + "|" + event.dateStart + "|" + event.dateEnd);
    }

    @Test
    public void oneDimensionalFormatsAreBarcodesWhateverTheirText() {
        for (BarcodeFormat format : new BarcodeFormat[]{BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13}) {
            Data data = Data.getDataType("https://a.org", format);
            assertEquals(AbstractData.Type.Barcode, data.getType());
            assertEquals("https://a.org", data.getVisibleText());
        }
        assertEquals(AbstractData.Type.Url, Data.getDataType("https://a.org", BarcodeFormat.AZTEC).getType());
    }
}
