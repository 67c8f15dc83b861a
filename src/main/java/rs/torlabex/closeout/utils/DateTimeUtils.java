/*
 * Turns ISO-style date strings into slash-separated display text. It also turns a count of seconds
 * into either a clock label or an hours-and-minutes label.
 */
package rs.torlabex.closeout.utils;

public class DateTimeUtils {

    /**
     * Keeps only the part before "T" and rejoins its dash-separated fields with slashes, so
     * "YYYY-MM-DDThh:mm:ss" becomes "YYYY/MM/DD". A null input gives an empty string. A date part
     * with fewer than three fields throws ArrayIndexOutOfBoundsException.
     */
    public static String formatToDate(String value) {
        if (value == null) {
            return "";
        }

        String[] valueSplit = value.split("T");
        if (valueSplit == null) {
            return "";
        }

        String[] dateSplit = valueSplit[0].split("-");

        return dateSplit[0] + "/" + dateSplit[1] + "/" + dateSplit[2];
    }

    /**
     * Handles the date the same way, then adds the hours and minutes from after "T", giving
     * "hh:mmh, YYYY/MM/DD". Input with no "T", or with no ":" in the time part, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String formatToDateTime(String value) {
        if (value == null) {
            return "";
        }

        String[] valueSplit = value.split("T");
        if (valueSplit == null) {
            return "";
        }

        String[] dateSplit = valueSplit[0].split("-");

        String formattedDate = dateSplit[0] + "/" + dateSplit[1] + "/" + dateSplit[2];

        String[] timeSplit = valueSplit[1].split(":");
        String formattedTime = timeSplit[0] + ":" + timeSplit[1] + "h";

        return formattedTime + ", " + formattedDate;
    }

    /**
     * Seconds are dropped from the result. For 3725 s, min is 62 and minutes is 2, so CURRENT
     * gives "01:02" and the other formats give "1 h 2 m". For 125 s, CURRENT gives "00:02", TOTAL
     * gives "0 h 2 m" and any other format gives "2 m".
     */
    public static String getTimeForSeconds(String timeFormat, int totalTime) {
        String currentTime = timeFormat.equals(Constants.TIME_FORMAT_CURRENT) ?
                Constants.TIME_FORMAT_CURRENT : Constants.TIME_FORMAT_PAUSE;

        int min = (int) Math.floor((float) totalTime/60);

        if (min > 0) {
            int minutes = min % 60;

            if (timeFormat.equals(Constants.TIME_FORMAT_CURRENT)) {
                currentTime = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
            } else {
                currentTime = minutes + " m";
            }

            if (min > 59) {
                int hours = (int) Math.floor((float) totalTime / 3600);

                if (hours > 0) {

                    if (timeFormat.equals(Constants.TIME_FORMAT_CURRENT)) {

                        String hourTo2Char = hours < 10 ? "0" + hours : String.valueOf(hours);
                        currentTime = hourTo2Char + ":" + currentTime;
                    } else {
                        currentTime = hours + " h" + " " + currentTime;
                    }
                }
            } else {
                if (timeFormat.equals(Constants.TIME_FORMAT_CURRENT)) {
                    currentTime = "00:" + currentTime;
                } else if (timeFormat.equals(Constants.TIME_FORMAT_TOTAL)){
                    currentTime = "0 h" + " " + currentTime;
                }
            }
        } else {
            // Under one minute, CURRENT keeps its "00:00" default.
            if (!timeFormat.equals(Constants.TIME_FORMAT_CURRENT)) {
                currentTime = timeFormat.equals(Constants.TIME_FORMAT_TOTAL) ? "0 h 0 m" : "0 m";
            }
        }

        return currentTime;
    }
}
