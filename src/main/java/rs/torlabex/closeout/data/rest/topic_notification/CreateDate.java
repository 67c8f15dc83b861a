/*
 * Holds a date and time as Gson maps it from a JSON object, each field filled from the key named
 * in its annotation, with plain getters and setters and no checks or conversions between fields.
 */
package rs.torlabex.closeout.data.rest.topic_notification;

import com.google.gson.annotations.SerializedName;

public class CreateDate {

	/**
	 * Gson fills these fields by reflection, so parsing does not go through the setters, and a key
	 * missing from the JSON leaves its field null.
	 */
	@SerializedName("dayOfWeek")
	private String dayOfWeek;

	@SerializedName("hour")
	private Integer hour;

	/**
	 * The month arrives twice, as text here and as a number in monthValue, and nothing in this
	 * class checks that the two agree.
	 */
	@SerializedName("month")
	private String month;

	@SerializedName("year")
	private Integer year;

	/**
	 * The number fields are boxed Integers, so callers that unbox them must check for null first.
	 */
	@SerializedName("dayOfYear")
	private Integer dayOfYear;

	@SerializedName("dayOfMonth")
	private Integer dayOfMonth;

	@SerializedName("monthValue")
	private Integer monthValue;

	@SerializedName("nano")
	private Integer nano;

	@SerializedName("chronology")
	private Chronology chronology;

	@SerializedName("minute")
	private Integer minute;

	@SerializedName("second")
	private Integer second;

	public void setDayOfWeek(String dayOfWeek){
		this.dayOfWeek = dayOfWeek;
	}

	public String getDayOfWeek(){
		return dayOfWeek;
	}

	public void setHour(Integer hour){
		this.hour = hour;
	}

	public Integer getHour(){
		return hour;
	}

	public void setMonth(String month){
		this.month = month;
	}

	public String getMonth(){
		return month;
	}

	public void setYear(Integer year){
		this.year = year;
	}

	public Integer getYear(){
		return year;
	}

	public void setDayOfYear(Integer dayOfYear){
		this.dayOfYear = dayOfYear;
	}

	public Integer getDayOfYear(){
		return dayOfYear;
	}

	public void setDayOfMonth(Integer dayOfMonth){
		this.dayOfMonth = dayOfMonth;
	}

	public Integer getDayOfMonth(){
		return dayOfMonth;
	}

	public void setMonthValue(Integer monthValue){
		this.monthValue = monthValue;
	}

	public Integer getMonthValue(){
		return monthValue;
	}

	public void setNano(Integer nano){
		this.nano = nano;
	}

	public Integer getNano(){
		return nano;
	}

	public void setChronology(Chronology chronology){
		this.chronology = chronology;
	}

	public Chronology getChronology(){
		return chronology;
	}

	public void setMinute(Integer minute){
		this.minute = minute;
	}

	public Integer getMinute(){
		return minute;
	}

	public void setSecond(Integer second){
		this.second = second;
	}

	public Integer getSecond(){
		return second;
	}
}
