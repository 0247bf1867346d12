/*
 * Converts the flat ScheduleDto into the Schedule domain model by copying each value into a
 * ScheduleBuilder, keeping the same setter order as the V2 mapper so that both sources produce
 * alike objects. Unlike the V2 path it derives nothing: times, available places and staff ids come
 * straight from the DTO. Only map converts; reverse returns null.
 */
package com.zalnerix.booking2.api.mapper;

import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.access_control.domain.model.ScheduleBuilder;
import com.zalnerix.booking2.api.dto.access_control.ScheduleDto;
import com.zalnerix.booking2.commons.repository.mapper.Mapper;

public class ScheduleMapperScheduleAzureIot extends Mapper<Schedule, ScheduleDto> {
    @Override
    public Schedule map(ScheduleDto schedule) {
        // A null DTO maps to null rather than throwing.
        if (schedule != null) {
            // The DTO's idSchedule becomes the Schedule id, and withIdProgram again gets the
            // constant true. The times go in without the ":00" suffix the V2 mapper adds, and no
            // nested objects are dereferenced, so missing JSON keys just carry 0, false or null
            // into the builder.
            return new ScheduleBuilder()
                .withId(schedule.getIdSchedule())
                .withIdRoom(schedule.getIdRoom())
                .withIdProgram(true)
                .withIdStaffToAssignProgram(schedule.getIdStaffToAssignProgram())
                .withIdStaffToImpartProgram(schedule.getIdStaffToImpartProgram())
                .withCapacity(schedule.getCapacity())
                .withOnlineCapacity(schedule.getOnlineCapacity())
                .withPlacesForRow(schedule.getPlacesForRow())
                .withAvailablePlaces(schedule.getAvailablePlaces())
                .withNameRoom(schedule.getNameRoom())
                .withNameActivity(schedule.getNameActivity())
                .withStartTime(schedule.getStartTime())
                .withEndTime(schedule.getEndTime())
                .withStartDateTimeAccessWithBooking(schedule.getStartTimeAccessWithBooking())
                .withStartDateTimeAccessWithOutBooking(schedule.getStartTimeAccessWithOutBooking())
                .withEndDateTimeAccess(schedule.getEndTimeAccess())
                .withStartTimeBookingRelease(schedule.getStartTimeBookingRelease())
                .withIsOnline(schedule.isOnline())
                .withIsOpenAccess(schedule.isAccessOpen())
                .withMustStaffOpenAcces(schedule.mustStaffOpenAccess())
                .withBookingRelease(schedule.isBookingRelease())
                .build();
        } else {
            return null;
        }
    }

    @Override
    public ScheduleDto reverse(Schedule schedule) {
        return null;
    }
}
