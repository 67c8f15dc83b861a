/*
 * Receives a date-time JSON object and keeps its parts, year, month, day, hour, minute, second,
 * nano and a chronology object, in fields whose @SerializedName keys equal the field names. Gson
 * writes the fields directly, and the setters and getters add no validation, defaults or
 * derivation. It is not Parcelable, unlike Location and Project, so it cannot be written into a
 * Parcel directly.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import com.google.gson.annotations.SerializedName;

public class UpdateDate {

    @SerializedName("chronology")
    private Chronology chronology;
    /**
     * Every number is a boxed Integer, so a missing key gives null rather than 0; {"second":5}
     * yields getSecond() 5 and getNano() null.
     */
    @SerializedName("dayOfMonth")
    private Integer dayOfMonth;
    /**
     * dayOfWeek and month hold text, while monthValue holds the month number; setting one never
     * updates the other.
     */
    @SerializedName("dayOfWeek")
    private String dayOfWeek;
    @SerializedName("dayOfYear")
    private Integer dayOfYear;
    @SerializedName("hour")
    private Integer hour;
    @SerializedName("minute")
    private Integer minute;
    @SerializedName("month")
    private String month;
    @SerializedName("monthValue")
    private Integer monthValue;
    @SerializedName("nano")
    private Integer nano;
    @SerializedName("second")
    private Integer second;
    @SerializedName("year")
    private Integer year;

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getHour() {
        return hour;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getYear() {
        return year;
    }

    public void setDayOfYear(Integer dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public Integer getDayOfYear() {
        return dayOfYear;
    }

    public void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public void setMonthValue(Integer monthValue) {
        this.monthValue = monthValue;
    }

    public Integer getMonthValue() {
        return monthValue;
    }

    public void setNano(Integer nano) {
        this.nano = nano;
    }

    public Integer getNano() {
        return nano;
    }

    public void setChronology(Chronology chronology) {
        this.chronology = chronology;
    }

    public Chronology getChronology() {
        return chronology;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public Integer getSecond() {
        return second;
    }
}
