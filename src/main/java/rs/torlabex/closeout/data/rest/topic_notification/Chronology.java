package rs.torlabex.closeout.data.rest.topic_notification;

import com.google.gson.annotations.SerializedName;

/**
 * The calendar system of a date-time sent in notification JSON, for example id "ISO" with
 * calendarType "iso8601". The app reads neither.
 */
public class Chronology {

	@SerializedName("id")
	private String id;

	@SerializedName("calendarType")
	private String calendarType;
}
