/*
 * Collects every Schedule constructor argument through chained with-methods, each of which stores
 * one field and returns the same builder. build passes the fields to the Schedule constructor in
 * parameter order. Unset fields keep Java defaults of 0, false and null, so a schedule built
 * without times holds null strings, unlike the empty strings of Schedule.EMPTY_SPORT_ACTIVITY. The
 * builder is never reset, so repeated build calls create separate Schedules that share the values
 * set so far.
 */
package com.zalnerix.booking2.access_control.domain.model;

public final class ScheduleBuilder {
    private int id;
    private int idRoom;
    private boolean idProgram;
    private int idStaffToAssignProgram;
    private int idStaffToImpartProgram;
    private int capacity;
    private int onlineCapacity;
    private int placesForRow;
    private int availablePlaces;
    private String nameRoom;
    private String nameActivity;
    private String startTime;
    private String endTime;
    /**
     * Despite the DateTime wording of these two fields, build passes them into Schedule's
     * startTimeAccessWithOutBooking and endTimeAccess.
     */
    private String startDateTimeAccessWithBooking;
    private String startDateTimeAccessWithOutBooking;
    private String startTimeBookingRelease;
    private String endDateTimeAccess;
    private boolean isOnline;
    /**
     * Becomes Schedule.isAccessOpen, which getScheduleStatus only consults when mustStaffOpenAcces
     * is true.
     */
    private boolean isOpenAccess;
    private boolean mustStaffOpenAcces;
    private boolean isBookingRelease;

    public ScheduleBuilder() {
    }

    public ScheduleBuilder withId(int id) {
        this.id = id;
        return this;
    }

    public ScheduleBuilder withIdRoom(int idRoom) {
        this.idRoom = idRoom;
        return this;
    }

    public ScheduleBuilder withIdProgram(boolean idProgram) {
        this.idProgram = idProgram;
        return this;
    }

    public ScheduleBuilder withIdStaffToAssignProgram(int idStaffToAssignProgram) {
        this.idStaffToAssignProgram = idStaffToAssignProgram;
        return this;
    }

    public ScheduleBuilder withIdStaffToImpartProgram(int idStaffToImpartProgram) {
        this.idStaffToImpartProgram = idStaffToImpartProgram;
        return this;
    }

    public ScheduleBuilder withCapacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    public ScheduleBuilder withOnlineCapacity(int onlineCapacity) {
        this.onlineCapacity = onlineCapacity;
        return this;
    }

    public ScheduleBuilder withPlacesForRow(int placesForRow) {
        this.placesForRow = placesForRow;
        return this;
    }

    public ScheduleBuilder withAvailablePlaces(int availablePlaces) {
        this.availablePlaces = availablePlaces;
        return this;
    }

    public ScheduleBuilder withNameRoom(String nameRoom) {
        this.nameRoom = nameRoom;
        return this;
    }

    public ScheduleBuilder withNameActivity(String nameActivity) {
        this.nameActivity = nameActivity;
        return this;
    }

    public ScheduleBuilder withStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public ScheduleBuilder withEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public ScheduleBuilder withStartDateTimeAccessWithBooking(String startDateTimeAccessWithBooking) {
        this.startDateTimeAccessWithBooking = startDateTimeAccessWithBooking;
        return this;
    }

    public ScheduleBuilder withStartDateTimeAccessWithOutBooking(String startDateTimeAccessWithOutBooking) {
        this.startDateTimeAccessWithOutBooking = startDateTimeAccessWithOutBooking;
        return this;
    }
    /**
     * Only affects the status when withBookingRelease(true) is also set, because getScheduleStatus
     * checks shouldReleaseBooking before it tests the release window.
     */
    public ScheduleBuilder withStartTimeBookingRelease(String startTimeBookingRelease) {
        this.startTimeBookingRelease = startTimeBookingRelease;
        return this;
    }

    public ScheduleBuilder withEndDateTimeAccess(String endDateTimeAccess) {
        this.endDateTimeAccess = endDateTimeAccess;
        return this;
    }

    public ScheduleBuilder withIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
        return this;
    }

    public ScheduleBuilder withIsOpenAccess(boolean isOpenAccess) {
        this.isOpenAccess = isOpenAccess;
        return this;
    }

    public ScheduleBuilder withMustStaffOpenAcces(boolean mustStaffOpenAcces) {
        this.mustStaffOpenAcces = mustStaffOpenAcces;
        return this;
    }

    public ScheduleBuilder withBookingRelease(boolean bookingRelease) {
        this.isBookingRelease = bookingRelease;
        return this;
    }

    /**
     * The arguments are positional, and the 8 ints, 8 Strings and 5 booleans would still compile
     * if reordered. This list must therefore follow the Schedule constructor's parameter order
     * exactly, or values land silently in the wrong fields.
     */
    public Schedule build() {
        return new Schedule(
                id,
                idRoom,
                idProgram,
                idStaffToAssignProgram,
                idStaffToImpartProgram,
                capacity,
                onlineCapacity,
                placesForRow,
                availablePlaces,
                nameRoom,
                nameActivity,
                startTime,
                endTime,
                startDateTimeAccessWithBooking,
                startDateTimeAccessWithOutBooking,
                startTimeBookingRelease,
                endDateTimeAccess,
                isOnline, isOpenAccess,
                mustStaffOpenAcces,
                isBookingRelease);
    }
}
