/*
 * The outcomes that Schedule.getScheduleStatus chooses among for a given current time.
 */
package com.zalnerix.booking2.access_control.domain.model;

public enum AccessStatus {
    Awaiting_Monitor,
    Only_Booking_Access,
    Acces_Free,
    Full_Capacity,
    Access_Close,
    AccessTimeNotStarted,
    In_Processing_To_Realese_Places
}
