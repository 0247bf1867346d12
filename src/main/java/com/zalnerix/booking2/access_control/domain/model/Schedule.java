/*
 * Holds one scheduled activity in a room, with its capacity counts, clock-time strings and access
 * flags, and decides which AccessStatus applies at a given current time. getScheduleStatus runs a
 * fixed order of checks and delegates each time comparison to this instance's own DateUtil. The
 * checks use four boundaries: the start of access with booking, the start of access without
 * booking, the booking-release cut-off and the end of access. Schedules are created directly or
 * through ScheduleBuilder, sort by startTime, and can report the time remaining before the start
 * and a short start-end label.
 */
package com.zalnerix.booking2.access_control.domain.model;

import com.zalnerix.booking2.commons.DateUtil;

import java.text.ParseException;

public class Schedule implements Comparable<Schedule> {

    /**
     * hasAvailablePlaces compares against this with >=, so a count of 1 or more means there is
     * room, while 0 or a negative count means the schedule is full.
     */
    public final static int NO_AVAILABLE_PLACES = 1;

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
     * These boundaries define three windows. The booking-only window runs from
     * startDateTimeAccessWithBooking to startTimeAccessWithOutBooking. The free window runs from
     * there to endTimeAccess. The release-processing window runs from
     * startTimeAccessWithOutBooking to startTimeBookingRelease.
     */
    private String startDateTimeAccessWithBooking;
    private String startTimeAccessWithOutBooking;
    private String startTimeBookingRelease;
    private String endTimeAccess;
    private boolean isOnline;
    private boolean isAccessOpen;
    private boolean mustStaffOpenAccess;
    private boolean isBookingRelease;

    /**
     * Created in the constructor rather than passed in, so every Schedule, including one from
     * ScheduleBuilder, makes its time comparisons with its own new DateUtil.
     */
    private final DateUtil dateUtil;

    /**
     * A shared placeholder with zero counts, empty strings and false flags, except idProgram,
     * which is true. Because its availablePlaces is 0, hasAvailablePlaces returns false for it,
     * and its setters change this one shared instance.
     */
    public static final Schedule EMPTY_SPORT_ACTIVITY = new Schedule(0, 0, true, 0, 0, 0, 0, 0, 0, "", "", "","","","","","",false, false, false, false);


    public Schedule(int id,
                    int idRoom,
                    boolean idProgram,
                    int idStaffToAssignProgram,
                    int idStaffToImpartProgram,
                    int capacity,
                    int onlineCapacity,
                    int placesForRow,
                    int availablePlaces,
                    String nameRoom,
                    String nameActivity,
                    String startTime,
                    String endTime,
                    String startDateTimeAccessWithBooking,
                    String startTimeAccessWithOutBooking,
                    String startTimeBookingRelease,
                    String endTimeAccess,
                    boolean isOnline,
                    boolean isAccessOpen,
                    boolean mustStaffOpenAccess,
                    boolean isBookingRelease) {
        this.id = id;
        this.idRoom = idRoom;
        this.idProgram = idProgram;
        this.idStaffToAssignProgram = idStaffToAssignProgram;
        this.idStaffToImpartProgram = idStaffToImpartProgram;
        this.capacity = capacity;
        this.onlineCapacity = onlineCapacity;
        this.placesForRow = placesForRow;
        this.availablePlaces = availablePlaces;
        this.nameRoom = nameRoom;
        this.nameActivity = nameActivity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startDateTimeAccessWithBooking = startDateTimeAccessWithBooking;
        this.startTimeAccessWithOutBooking = startTimeAccessWithOutBooking;
        this.startTimeBookingRelease = startTimeBookingRelease;
        this.endTimeAccess = endTimeAccess;
        this.isOnline = isOnline;
        this.isAccessOpen = isAccessOpen;
        this.mustStaffOpenAccess = mustStaffOpenAccess;
        this.isBookingRelease = isBookingRelease;
        dateUtil = new DateUtil();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdRoom() {
        return idRoom;
    }

    public void setIdRoom(int idRoom) {
        this.idRoom = idRoom;
    }

    public boolean getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(boolean idProgram) {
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

    public String getStartDateTimeAccessWithBooking() {
        return startDateTimeAccessWithBooking;
    }

    public void setStartDateTimeAccessWithBooking(String startDateTimeAccessWithBooking) {
        this.startDateTimeAccessWithBooking = startDateTimeAccessWithBooking;
    }

    public String getStartTimeAccessWithOutBooking() {
        return startTimeAccessWithOutBooking;
    }

    public void setStartTimeAccessWithOutBooking(String startTimeAccessWithOutBooking) {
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

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isAccessOpen() {
        return isAccessOpen;
    }

    public void setAccessOpen(boolean accessOpen) {
        isAccessOpen = accessOpen;
    }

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

    public boolean shouldReleaseBooking() {
        return isBookingRelease;
    }

    public void setBookingRelease(boolean bookingRelease) {
        isBookingRelease = bookingRelease;
    }

    /**
     * When mustStaffOpenAccess is set and isAccessOpen is false, the method returns
     * Awaiting_Monitor before any time is parsed. Otherwise both branches run the same order of
     * checks. Before the booking-access start gives AccessTimeNotStarted. No places gives
     * Full_Capacity, even after access ends. Inside the booking window gives Only_Booking_Access.
     * Inside the free window gives In_Processing_To_Realese_Places when shouldReleaseBooking and
     * the release window both hold, and Acces_Free otherwise. Anything else gives Access_Close.
     */
    public AccessStatus getScheduleStatus(String currentTime) throws ParseException {
        // Example without required staff opening and with 5 places, booking access at 09:30,
        // without-booking at 09:50, release at 09:55 and end at 10:10. Then 09:40 gives
        // Only_Booking_Access, 09:52 with release on gives In_Processing_To_Realese_Places, 10:00
        // gives Acces_Free and 10:20 gives Access_Close.
        return mustStaffOpenAccess() ?
                isAccessOpen() ?
                            isBeforeTimeAccess(currentTime) ?
                                AccessStatus.AccessTimeNotStarted :
                                !hasAvailablePlaces() ? AccessStatus.Full_Capacity :
                                    isInBookingAccess(currentTime) ?
                                        AccessStatus.Only_Booking_Access :
                                        isInWithoutBookingAccess(currentTime) ?
                                            shouldReleaseBooking()
                                                    && isInProcessingToReleasePlacesPeriod(currentTime) ?
                                                AccessStatus.In_Processing_To_Realese_Places : AccessStatus.Acces_Free
                                             : AccessStatus.Access_Close
                            : AccessStatus.Awaiting_Monitor
                : isBeforeTimeAccess(currentTime) ? AccessStatus.AccessTimeNotStarted :
                    !hasAvailablePlaces() ? AccessStatus.Full_Capacity :
                        isInBookingAccess(currentTime) ?
                                AccessStatus.Only_Booking_Access :
                                isInWithoutBookingAccess(currentTime) ?
                                        shouldReleaseBooking()
                                                && isInProcessingToReleasePlacesPeriod(currentTime) ?
                                                    AccessStatus.In_Processing_To_Realese_Places :
                                                        AccessStatus.Acces_Free
                                : AccessStatus.Access_Close;
    }

    /**
     * Uses DateUtil.isInRangeExcludingMaxDate, while isInWithoutBookingAccess starts at the same
     * boundary with isInRangeIncludingDates. Because this check runs first, the shared boundary
     * belongs to whichever window the helpers accept it in.
     */
    private boolean isInBookingAccess(String currentTime) throws ParseException {
        return dateUtil.isInRangeExcludingMaxDate(currentTime,
                startDateTimeAccessWithBooking,
                startTimeAccessWithOutBooking);
    }

    /**
     * Starts where the free window starts. Because && short-circuits, it is only evaluated after
     * the free-window check has passed and shouldReleaseBooking is true.
     */
    private boolean isInProcessingToReleasePlacesPeriod(String currentTime) throws ParseException {
        return dateUtil.isInRangeExcludingMaxDate(currentTime, startTimeAccessWithOutBooking,
                startTimeBookingRelease);
    }

    private boolean isInWithoutBookingAccess(String currentTime) throws ParseException {
        return dateUtil.isInRangeIncludingDates(currentTime,
                startTimeAccessWithOutBooking,
                endTimeAccess);
    }

    /**
     * The exact negation of isBeforeTimeAccess.
     */
    private boolean isInGeneralTimeAccess(String currentTime) throws ParseException {
        return !dateUtil.firstDateIsBeforeThanSecondDate(currentTime, startDateTimeAccessWithBooking);
    }

    /**
     * Tested first in both branches of getScheduleStatus, so no later window can match a time
     * earlier than the booking-access start.
     */
    private boolean isBeforeTimeAccess(String currentTime) throws ParseException {
        return dateUtil.firstDateIsBeforeThanSecondDate(currentTime, startDateTimeAccessWithBooking);
    }

    /**
     * Compares the two boundaries as text ignoring case, not as parsed times, so 09:50 and
     * 09:50:00 count as different.
     */
    private boolean releasePlacesTimeIsTheSameThatAccesWithoutBooking() {
        return startTimeAccessWithOutBooking.equalsIgnoreCase(startTimeBookingRelease);
    }

    public boolean hasAvailablePlaces() {
        return availablePlaces >= NO_AVAILABLE_PLACES;
    }

    /**
     * currentTime must come without seconds, because :00 is appended before RemainingTime parses
     * it as HH:mm:ss. Example: startTime 10:30:00 and currentTime 09:15 give 1 hour and 15
     * minutes.
     */
    public RemainingTime remainingTime(String currentTime) {
        return new RemainingTime().calculateFrom(startTime, currentTime + ":00");
    }

    /**
     * Each time is shortened by DateUtil.removeSecondsLabel. A ParseException is printed and
     * leaves the failing time, and any time not yet converted, as NAN, so a bad startTime gives
     * NAN-NAN.
     */
    public String getSchedule() {
        String startTime = "NAN";
        String endTime = "NAN";
        try {
            startTime = dateUtil.removeSecondsLabel(this.startTime);
            endTime = dateUtil.removeSecondsLabel(this.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime + "-" + endTime;
    }

    @Override
    public int compareTo(Schedule o) {
        // Plain string order, which matches chronological order for zero-padded HH:mm:ss values,
        // for example 08:05:00 before 10:00:00.
        return startTime.compareTo(o.startTime);
    }

    @Override
    public String toString() {
        return nameActivity + "@" + nameRoom + " at " + startTime;
    }
}
