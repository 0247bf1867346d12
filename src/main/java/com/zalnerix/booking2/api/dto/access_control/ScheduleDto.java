/*
 * Holds one schedule as a flat record that Gson fills from JSON: room and staff ids, seat counts,
 * names, time strings and access flags. ScheduleMapperScheduleAzureIot reads it through its
 * getters and copies each value into a Schedule built with ScheduleBuilder. Gson writes the fields
 * directly, so keys missing from the JSON leave ints at 0, booleans at false and strings null. The
 * time values stay as the strings received; nothing in this class parses or checks them. Some
 * accessor names do not match their fields, so callers must use them as spelled.
 */
package com.zalnerix.booking2.api.dto.access_control;

import com.google.gson.annotations.SerializedName;

public class ScheduleDto {

    @SerializedName("idRoom")
    private int idRoom;

    @SerializedName("idSchedule")
    private int idSchedule;

    @SerializedName("idProgram")
    private int idProgram;

    @SerializedName("idStaffToAssignProgram")
    private int idStaffToAssignProgram;

    @SerializedName("idStaffToImpartProgram")
    private int idStaffToImpartProgram;

    /**
     * Capacity and onlineCapacity are copied to the builder independently; nothing here ties one
     * to the other or checks that either is positive.
     */
    @SerializedName("capacity")
    private int capacity;

    @SerializedName("onlineCapacity")
    private int onlineCapacity;

    @SerializedName("placesForRow")
    private int placesForRow;

    /**
     * This count is taken as sent, whereas the V2 path computes it as capacityAssistant minus
     * assistants.
     */
    @SerializedName("availablePlaces")
    private int availablePlaces;

    @SerializedName("nameRoom")
    private String nameRoom;

    @SerializedName("nameActivity")
    private String nameActivity;

    /**
     * The AzureIot mapper passes these time strings on unchanged, while the V2 mapper appends
     * ":00" to its own times, so both paths must end up with the same format.
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("startTimeAccessWithBooking")
    private String startTimeAccessWithBooking;

    @SerializedName("startTimeAccessWithOutBooking")
    private String startTimeAccessWithOutBooking;

    @SerializedName("endTimeAccess")
    private String endTimeAccess;

    @SerializedName("startTimeBookingRelease")
    private String startTimeBookingRelease;

    /**
     * The JSON key keeps the "is" prefix, so the payload must use "isOnline", not "online".
     */
    @SerializedName("isOnline")
    private boolean isOnline;

    @SerializedName("isAccessOpen")
    private boolean isAccessOpen;

    @SerializedName("mustStaffOpenAccess")
    private boolean mustStaffOpenAccess;

    @SerializedName("isBookingRelease")
    private boolean isBookingRelease;

    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }

    public int getIdSchedule() {
        return idSchedule;
    }

    public void setIdSchedule(int idSchedule) {
        this.idSchedule = idSchedule;
    }

    public int getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(int idProgram) {
        this.idProgram = idProgram;
    }

    public int getIdStaffToAssignProgram() {
        return idStaffToAssignProgram;
    }

    public void setIdStaffToAssignProgram(int idStaffToAssignProgram) {
        this.idStaffToAssignProgram = idStaffToAssignProgram;
    }

    public int getIdStaffToImpartProgram() {
        return idStaffToImpartProgram;
    }

    public void setIdStaffToImpartProgram(int idStaffToImpartProgram) {
        this.idStaffToImpartProgram = idStaffToImpartProgram;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getOnlineCapacity() {
        return onlineCapacity;
    }

    public void setOnlineCapacity(int onlineCapacity) {
        this.onlineCapacity = onlineCapacity;
    }

    public int getPlacesForRow() {
        return placesForRow;
    }

    public void setPlacesForRow(int placesForRow) {
        this.placesForRow = placesForRow;
    }

    public int getAvailablePlaces() {
        return availablePlaces;
    }

    public void setAvailablePlaces(int availablePlaces) {
        this.availablePlaces = availablePlaces;
    }

    public String getNameRoom() {
        return nameRoom;
    }

    public void setNameRoom(String nameRoom) {
        this.nameRoom = nameRoom;
    }

    public String getNameActivity() {
        return nameActivity;
    }

    public void setNameActivity(String nameActivity) {
        this.nameActivity = nameActivity;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeAccessWithBooking() {
        return startTimeAccessWithBooking;
    }

    public void setStartTimeAccessWithBooking(String startTimeAccessWithBooking) {
        this.startTimeAccessWithBooking = startTimeAccessWithBooking;
    }

    public String getStartTimeAccessWithOutBooking() {
        return startTimeAccessWithOutBooking;
    }

    public void setStartTimeAccessWithOutBooking(
        String startTimeAccessWithOutBooking) {
        this.startTimeAccessWithOutBooking = startTimeAccessWithOutBooking;
    }

    public String getEndTimeAccess() {
        return endTimeAccess;
    }

    public void setEndTimeAccess(String endTimeAccess) {
        this.endTimeAccess = endTimeAccess;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isAccessOpen() {
        return isAccessOpen;
    }

    /**
     * Writes isAccessOpen even though the setter name puts the words in the other order; the
     * matching getter is isAccessOpen().
     */
    public void setIsOpenAccess(boolean isAccessOpen) {
        this.isAccessOpen = isAccessOpen;
    }

    /**
     * Has no "is" or "get" prefix, so bean-style tools that look for one will not see it; the
     * mapper calls it directly.
     */
    public boolean mustStaffOpenAccess() {
        return mustStaffOpenAccess;
    }

    public void setMustStaffOpenAccess(boolean mustStaffOpenAccess) {
        this.mustStaffOpenAccess = mustStaffOpenAccess;
    }

    public String getStartTimeBookingRelease() {
        return startTimeBookingRelease;
    }

    public void setStartTimeBookingRelease(String startTimeBookingRelease) {
        this.startTimeBookingRelease = startTimeBookingRelease;
    }

    public boolean isBookingRelease() {
        return isBookingRelease;
    }

    public void setBookingRelease(boolean bookingRelease) {
        // The parameter name differs from the field, so the assignment needs no "this." qualifier.
        isBookingRelease = bookingRelease;
    }

    @Override
    public String toString() {
        // Logs isBookingRelease under the label shouldReleaseBooking, not its JSON key, and null
        // strings print as 'null' inside the quotes.
        return "ScheduleDto{" +
                "idRoom=" + idRoom +
                ", idSchedule=" + idSchedule +
                ", idProgram=" + idProgram +
                ", idStaffToAssignProgram=" + idStaffToAssignProgram +
                ", idStaffToImpartProgram=" + idStaffToImpartProgram +
                ", capacity=" + capacity +
                ", onlineCapacity=" + onlineCapacity +
                ", placesForRow=" + placesForRow +
                ", availablePlaces=" + availablePlaces +
                ", nameRoom='" + nameRoom + '\'' +
                ", nameActivity='" + nameActivity + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startTimeAccessWithBooking='" + startTimeAccessWithBooking + '\'' +
                ", startTimeAccessWithOutBooking='" + startTimeAccessWithOutBooking + '\'' +
                ", endTimeAccess='" + endTimeAccess + '\'' +
                ", isOnline=" + isOnline +
                ", isAccessOpen=" + isAccessOpen +
                ", mustStaffOpenAccess=" + mustStaffOpenAccess +
                ", startTimeBookingRelease='" + startTimeBookingRelease + '\'' +
                ", shouldReleaseBooking=" + isBookingRelease +
                '}';
    }
}
