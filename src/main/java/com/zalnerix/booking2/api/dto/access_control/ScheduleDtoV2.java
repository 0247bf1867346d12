/*
 * Holds one schedule in a nested JSON form that Gson fills: top-level ids, times and counts plus
 * objects for booking info, activity, room, staff, difficulty scale and access times.
 * ScheduleMapperSchedule flattens it into a Schedule, reading the room, activity, bookingInfo,
 * scheduleAccess and, when present, staff objects. It does not read publicToken, duration,
 * bookingState, bookingStateText or scaleDifficulty. Missing keys leave numbers at 0 and objects
 * null.
 */
package com.zalnerix.booking2.api.dto.access_control;

import com.google.gson.annotations.SerializedName;

public class ScheduleDtoV2 {

    @SerializedName("id")
    private int id;

    @SerializedName("publicToken")
    private String publicToken;

    /**
     * The mapper appends ":00" to this value and to timeEnd before handing them to the builder.
     */
    @SerializedName("timeStart")
    private String timeStart;

    @SerializedName("timeEnd")
    private String timeEnd;

    @SerializedName("duration")
    private int duration;

    /**
     * Together with assistants this gives the free places: for example 20 capacity and 15
     * assistants yield 5; nothing clamps the result, so more assistants than capacity gives a
     * negative count.
     */
    @SerializedName("capacityAssistant")
    private int capacityAssistant;

    @SerializedName("assistants")
    private int assistants;

    @SerializedName("bookingState")
    private int bookingState;

    @SerializedName("bookingStateText")
    private String bookingStateText;

    /**
     * The mapper calls getters on this object, on room, on activity and on scheduleAccess without
     * a null check, so all four must be in the JSON for mapping to succeed.
     */
    @SerializedName("bookingInfo")
    private BookingInfo bookingInfo;

    @SerializedName("activity")
    private Activity activity;

    @SerializedName("room")
    private Room room;

    /**
     * May be null; the mapper then sets both staff ids to 0 instead of reading them from here.
     */
    @SerializedName("staff")
    private Staff staff;

    @SerializedName("scaleDifficulty")
    private ScaleDifficulty scaleDifficulty;

    @SerializedName("scheduleAccess")
    private ScheduleAccess scheduleAccess;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCapacityAssistant() {
        return capacityAssistant;
    }

    public void setCapacityAssistant(int capacityAssistant) {
        this.capacityAssistant = capacityAssistant;
    }

    public int getAssistants() {
        return assistants;
    }

    public void setAssistants(int assistants) {
        this.assistants = assistants;
    }

    public int getBookingState() {
        return bookingState;
    }

    public void setBookingState(int bookingState) {
        this.bookingState = bookingState;
    }

    public String getBookingStateText() {
        return bookingStateText;
    }

    public void setBookingStateText(String bookingStateText) {
        this.bookingStateText = bookingStateText;
    }

    public BookingInfo getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(BookingInfo bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public ScaleDifficulty getScaleDifficulty() {
        return scaleDifficulty;
    }

    public void setScaleDifficulty(ScaleDifficulty scaleDifficulty) {
        this.scaleDifficulty = scaleDifficulty;
    }

    public ScheduleAccess getScheduleAccess() {
        return scheduleAccess;
    }

    public void setScheduleAccess(ScheduleAccess scheduleAccess) {
        this.scheduleAccess = scheduleAccess;
    }
}
