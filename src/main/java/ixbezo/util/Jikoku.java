/*
 * Converts between java.util.Calendar values and several fixed text layouts of a date and time.
 * The stringNow methods read the current instant from Calendar.getInstance() and format it. The
 * calendarToString methods format a given Calendar in the same way, and the stringToCalendar
 * methods parse fixed-position text back into a new Calendar. Every numeric field except the year
 * is zero-padded to two digits by the same check-length-and-prepend step. MONTH is held
 * zero-based, so formatting adds 1 and parsing subtracts 1. The class holds no state, so any
 * instance serves.
 */
package ixbezo.util;

import java.util.Calendar;

public class Jikoku {
    
    /**
     * Prints the current time in three layouts, then parses a compact, a slashed and a dashed
     * sample and prints each one reformatted, which shows the parse and format methods working as
     * a round trip.
     */
    public static void main(String argv[]){
        Jikoku j = new Jikoku();
        // Each stringNow call reads the clock itself, so the three printed times can differ if a
        // second boundary passes between the calls.
        System.out.println("\ufffd\ufffd\ufffd\u0742\u030e\ufffd\ufffd\ufffd " + j.stringNow());
        System.out.println("\ufffd\ufffd\ufffd\u0742\u030e\ufffd\ufffd\ufffd " + j.stringNow2());
        System.out.println("\ufffd\ufffd\ufffd\u0742\u030e\ufffd\ufffd\ufffd " + j.stringNow3());
        // Compact sample in yyyyMMddHHmmss form, 14 digits, for 22 May 2009 11:06:01. That day is
        // a Friday, so CalendarToString5 prints it as Fri, 22 May 2009 11:06:01+0900.
        String moji = "20090522110601";
        Calendar c = j.stringToCalendar1(moji);
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u0315\u03ca\ufffd  " + moji +"  \ufffd\ufffd  "+ j.calendarToString1(c));
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u0315\u03ca\ufffd  " + moji +"  \ufffd\ufffd  "+ j.calendarToString3(c));
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u0315\u03ca\ufffd  " + moji +"  \ufffd\ufffd  "+ j.CalendarToString4(c));
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u0315\u03ca\ufffd  " + moji +"  \ufffd\ufffd  "+ j.CalendarToString5(c));
        moji = "2009/05/22 11:10:09";
        c = j.stringToCalendar3(moji);
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u0315\u03ca\ufffd  " + moji +"  \ufffd\ufffd  "+ j.calendarToString1(c));
        // Date-only sample: stringToCalendar4 fills the missing time with zeros, so
        // calendarToString1 prints 20090522000000.
        moji = "2009-05-22";
        c = j.stringToCalendar4(moji);
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u0315\u03ca\ufffd  " + moji +"  \ufffd\ufffd  "+ j.calendarToString1(c));
    }
    
    /**
     * Formats as yyyyMMddHHmmss with no separators, the layout stringToCalendar1 reads. For 5 May
     * 2009 9:03:07, month 4 becomes 4+1=5, padded to 05, and the result is 20090505090307. The
     * year is not padded, so a year below 1000 gives a shorter string.
     */
    public String calendarToString1(Calendar c) {
        String stmp = "";
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        // HOUR_OF_DAY is the 24-hour field, 0 to 23, so 3 pm prints as 15, not 03.
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = Integer.toString(yr);
        // MONTH is zero-based (January is 0), so 1 is added before padding.
        stmp = Integer.toString(mn + 1);
        // Padding rule used for every field after the year: a one-digit value gets a leading zero,
        // so 7 becomes 07 while 12 stays 12.
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        c = null;
        return nowstring;
    }
    
    /**
     * Same fields as calendarToString1, laid out as yyyy/MM/dd HH:mm:ss, the layout that
     * stringToCalendar3 and stringToCalendar4 read back. The main sample gives 2009/05/22
     * 11:06:01.
     */
    public String calendarToString3(Calendar c) {
        String stmp = "";
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = Integer.toString(yr);
        stmp = Integer.toString(mn + 1);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += "/" + stmp;
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += "/" + stmp;
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += " " + stmp;
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += ":" + stmp;
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += ":" + stmp;
        c = null;
        return nowstring;
    }
    
    /**
     * Lays the fields out as yyyy-MM-ddTHH:mm:ss followed by a fixed +09:00 suffix, e.g.
     * 2009-05-22T11:06:01+09:00. The fields come from the calendar's own time zone, and the suffix
     * is appended without converting them.
     */
    public String CalendarToString4(Calendar c) {
        String stmp = "";
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = Integer.toString(yr);
        stmp = Integer.toString(mn + 1);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += "-" + stmp;
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += "-" + stmp;
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += "T" + stmp;
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += ":" + stmp;
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += ":" + stmp + "+09:00";
        c = null;
        return nowstring;
    }
    
    /**
     * Builds day name, day, month name, year and time, followed by a fixed +0900, e.g. Fri, 22 May
     * 2009 11:06:01+0900. The names are fixed English abbreviations and are not taken from the
     * locale.
     */
    public String CalendarToString5(Calendar c) {
        String stmp = "";
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = "";
        // DAY_OF_WEEK always holds one of SUNDAY through SATURDAY, so exactly one of these seven
        // checks matches. nowstring then starts with one three-letter name and a comma.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            nowstring = "Mon, ";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            nowstring = "Tue, ";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            nowstring = "Wed, ";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            nowstring = "Thu, ";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            nowstring = "Fri, ";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            nowstring = "Sat, ";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            nowstring = "Sun, ";
        }
        // Day of month comes before the month name here, zero-padded like the other fields.
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp + " ";
        // mn + 1 runs from 1 to 12 in the Gregorian calendar, so exactly one check replaces stmp,
        // which until then still held the padded day.
        if (mn + 1 == 1) {
            stmp = "Jan";
        }
        if (mn + 1 == 2) {
            stmp = "Feb";
        }
        if (mn + 1 == 3) {
            stmp = "Mar";
        }
        if (mn + 1 == 4) {
            stmp = "Apr";
        }
        if (mn + 1 == 5) {
            stmp = "May";
        }
        if (mn + 1 == 6) {
            stmp = "Jun";
        }
        if (mn + 1 == 7) {
            stmp = "Jul";
        }
        if (mn + 1 == 8) {
            stmp = "Aug";
        }
        if (mn + 1 == 9) {
            stmp = "Sep";
        }
        if (mn + 1 == 10) {
            stmp = "Oct";
        }
        if (mn + 1 == 11) {
            stmp = "Nov";
        }
        if (mn + 1 == 12) {
            stmp = "Dec";
        }
        nowstring += stmp + " ";
        // The year follows the month name without padding. A space goes before the hour, and no
        // space goes before the offset.
        nowstring += Integer.toString(yr);
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += " " + stmp;
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += ":" + stmp;
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += ":" + stmp + "+0900";
        c = null;
        return nowstring;
    }
    
    /**
     * Parses yyyy-MM-dd with an optional HH:mm:ss at positions 11 to 19. Only the character
     * positions matter; the separator characters are never checked. The three date fields must be
     * present and numeric or substring/parseInt throws, but each time field falls back to 0 when
     * its substring is out of range or not a number.
     */
    public Calendar stringToCalendar4(String day) {
        // The new Calendar starts at the current instant in the default zone. set() below replaces
        // year through second but leaves MILLISECOND at the current instant's value. The same
        // holds for the other two parse methods.
        Calendar c = Calendar.getInstance();
        int year = Integer.parseInt(day.substring(0, 4));
        int month = Integer.parseInt(day.substring(5, 7)) - 1;
        int date = Integer.parseInt(day.substring(8, 10));
        int hour = 0;
        int minute = 0;
        int second = 0;
        // For 2009-05-22 (length 10), substring(11, 13) throws StringIndexOutOfBoundsException,
        // which is caught here, so the hour becomes 0. Minute and second go the same way.
        try {
            hour = Integer.parseInt(day.substring(11, 13));
        } catch (Exception e) {
            hour = 0;
        }
        try {
            minute = Integer.parseInt(day.substring(14, 16));
        } catch (Exception e) {
            minute = 0;
        }
        try {
            second = Integer.parseInt(day.substring(17, 19));
        } catch (Exception e) {
            second = 0;
        }
        // Calendar.getInstance() is lenient by default, so out-of-range values roll over instead
        // of failing. For example, month text 13 gives index 12, which becomes January of the next
        // year.
        c.set(year, month, date, hour, minute, second);
        return c;
    }
    
    /**
     * Strict form of stringToCalendar4: reads yyyy/MM/dd HH:mm:ss at fixed positions 0-4, 5-7,
     * 8-10, 11-13, 14-16 and 17-19. It throws if the text is shorter than 19 characters or if any
     * field is not a number.
     */
    public Calendar stringToCalendar3(String day) {
        Calendar c = Calendar.getInstance();
        int year = Integer.parseInt(day.substring(0, 4));
        // Subtracting 1 gives Calendar's zero-based MONTH, so 05 becomes 4, which is May.
        int month = Integer.parseInt(day.substring(5, 7)) - 1;
        int date = Integer.parseInt(day.substring(8, 10));
        int hour = Integer.parseInt(day.substring(11, 13));
        int minute = Integer.parseInt(day.substring(14, 16));
        int second = Integer.parseInt(day.substring(17, 19));
        c.set(year, month, date, hour, minute, second);
        return c;
    }

    /**
     * Reads the 14-digit form written by calendarToString1 and stringNow: a four-digit year, then
     * two characters per field. 20090522110601 gives 2009, 4 (May), 22, 11, 6, 1. Text shorter
     * than 14 characters throws StringIndexOutOfBoundsException.
     */
    public Calendar stringToCalendar1(String day) {
        Calendar c = Calendar.getInstance();
        int year = Integer.parseInt(day.substring(0, 4));
        int month = Integer.parseInt(day.substring(4, 6)) - 1;
        int date = Integer.parseInt(day.substring(6, 8));
        int hour = Integer.parseInt(day.substring(8, 10));
        int minute = Integer.parseInt(day.substring(10, 12));
        int second = Integer.parseInt(day.substring(12, 14));
        c.set(year, month, date, hour, minute, second);
        return c;
    }

    /**
     * Current local time in the yyyy/MM/dd HH:mm:ss layout of calendarToString3, taken from a
     * fresh Calendar.getInstance().
     */
    public String stringNow3() {
        String stmp = "";
        Calendar c = Calendar.getInstance();
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = Integer.toString(yr);
        nowstring += "/";
        stmp = Integer.toString(mn + 1);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += "/";
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += " ";
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += ":";
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += ":";
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        c = null;
        return nowstring;
    }

    /**
     * Same fields and padding as stringNow3, but joined by literal separator strings held in the
     * source instead of / and :. A further literal string follows the seconds.
     */
    public String stringNow2() {
        String stmp = "";
        Calendar c = Calendar.getInstance();
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = Integer.toString(yr);
        nowstring += "\ufffdN";
        stmp = Integer.toString(mn + 1);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += "\ufffd\ufffd";
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += "\ufffd\ufffd";
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += "\ufffd\ufffd";
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        nowstring += "\ufffd\ufffd";
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp + "\ufffdb";
        c = null;
        return nowstring;
    }

    /**
     * Current local time as the 14-digit yyyyMMddHHmmss string of calendarToString1, which
     * stringToCalendar1 can parse back.
     */
    public String stringNow() {
        String stmp = "";
        Calendar c = Calendar.getInstance();
        int yr = c.get(Calendar.YEAR);
        int mn = c.get(Calendar.MONTH);
        int dy = c.get(Calendar.DATE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String nowstring = Integer.toString(yr);
        stmp = Integer.toString(mn + 1);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(dy);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(hr);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(min);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        stmp = Integer.toString(sec);
        if (stmp.length() < 2) {
            stmp = "0" + stmp;
        }
        nowstring += stmp;
        c = null;
        return nowstring;
    }
}
