/*
 * Converts the nested ScheduleDtoV2 into the flat Schedule domain model, filling a ScheduleBuilder
 * from the DTO's room, activity, booking info, access times and staff. The staff object decides
 * between two builder chains that differ only in the staff ids, so any new field must be added to
 * both. The capacity and time values are derived rather than copied, while the other values pass
 * through unchanged. Only map does the conversion; reverse returns null and builds no DTO.
 */
package com.zalnerix.booking2.api.mapper;

import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.access_control.domain.model.ScheduleBuilder;
import com.zalnerix.booking2.api.dto.access_control.ScheduleDtoV2;
import com.zalnerix.booking2.commons.repository.mapper.Mapper;

public class ScheduleMapperSchedule extends Mapper<Schedule, ScheduleDtoV2> {

    @Override
    public Schedule map (ScheduleDtoV2 schedule) {
        // A null DTO maps to null, so callers must check the result.
        if (schedule != null) {
            // With staff present, the same staff id fills both the assigning and the imparting
            // staff slots.
            if (schedule.getStaff() != null) {
                // Passes the constant true to withIdProgram instead of a DTO value. Available
                // places are capacityAssistant minus assistants, and the times get ":00" appended,
                // so a timeStart of "09:30" becomes "09:30:00". The chained getters on room,
                // bookingInfo, activity and scheduleAccess throw NullPointerException if any of
                // those objects is missing.
                return new ScheduleBuilder()
                    .withId(schedule.getId())
                    .withIdRoom(schedule.getRoom().getId())
                    .withIdProgram(true)
                    .withIdStaffToAssignProgram(schedule.getStaff().getId())
                    .withIdStaffToImpartProgram(schedule.getStaff().getId())
                    .withCapacity(schedule.getCapacityAssistant())
                    .withOnlineCapacity(schedule.getBookingInfo().getMaxSeatOnline())
                    .withPlacesForRow(schedule.getBookingInfo().getSeatByRow())
                    .withAvailablePlaces(schedule.getCapacityAssistant() - schedule.getAssistants())
                    .withNameRoom(schedule.getRoom().getRoom())
                    .withNameActivity(schedule.getActivity().getName())
                    .withStartTime(schedule.getTimeStart() + ":00")
                    .withEndTime(schedule.getTimeEnd() + ":00")
                    .withStartDateTimeAccessWithBooking(schedule.getScheduleAccess()
                        .getStartTimeAccessWithBooking())
                    .withStartDateTimeAccessWithOutBooking(schedule.getScheduleAccess()
                        .getStartTimeAccessWithOutBooking())
                    .withEndDateTimeAccess(schedule.getScheduleAccess().getEndTimeAccess())
                    .withStartTimeBookingRelease(schedule.getScheduleAccess()
                        .getStartTimeBookingRelease())
                    .withIsOnline(schedule.getBookingInfo().isReservable())
                    .withIsOpenAccess(schedule.getBookingInfo().isAccessOpen())
                    .withMustStaffOpenAcces(schedule.getBookingInfo().isMustStartByStaff())
                    .withBookingRelease(schedule.getScheduleAccess().isBookingRelease())
                    .build();
            } else {
                // Without staff, both staff ids are set to 0; every other setter call matches the
                // first branch and must be kept in step with it.
                return new ScheduleBuilder()
                    .withId(schedule.getId())
                    .withIdRoom(schedule.getRoom().getId())
                    .withIdProgram(true)
                    .withIdStaffToAssignProgram(0)
                    .withIdStaffToImpartProgram(0)
                    .withCapacity(schedule.getCapacityAssistant())
                    .withOnlineCapacity(schedule.getBookingInfo().getMaxSeatOnline())
                    .withPlacesForRow(schedule.getBookingInfo().getSeatByRow())
                    .withAvailablePlaces(schedule.getCapacityAssistant() - schedule.getAssistants())
                    .withNameRoom(schedule.getRoom().getRoom())
                    .withNameActivity(schedule.getActivity().getName())
                    .withStartTime(schedule.getTimeStart() + ":00")
                    .withEndTime(schedule.getTimeEnd() + ":00")
                    .withStartDateTimeAccessWithBooking(schedule.getScheduleAccess()
                        .getStartTimeAccessWithBooking())
                    .withStartDateTimeAccessWithOutBooking(schedule.getScheduleAccess()
                        .getStartTimeAccessWithOutBooking())
                    .withEndDateTimeAccess(schedule.getScheduleAccess().getEndTimeAccess())
                    .withStartTimeBookingRelease(schedule.getScheduleAccess()
                        .getStartTimeBookingRelease())
                    .withIsOnline(schedule.getBookingInfo().isReservable())
                    .withIsOpenAccess(schedule.getBookingInfo().isAccessOpen())
                    .withMustStaffOpenAcces(schedule.getBookingInfo().isMustStartByStaff())
                    .withBookingRelease(schedule.getScheduleAccess().isBookingRelease())
                    .build();
            }
        } else {
            return null;
        }
    }

    @Override
    public ScheduleDtoV2 reverse (Schedule schedule) {
        return null;
    }
}
