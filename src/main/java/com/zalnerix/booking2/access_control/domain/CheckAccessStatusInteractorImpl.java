/*
 * Computes a schedule's access status by handing the caller's current time string to
 * Schedule.getScheduleStatus. A ParseException thrown there reaches the caller unchanged, because
 * nothing here catches it.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.access_control.domain.model.AccessStatus;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.commons.DateUtil;

import java.text.ParseException;

public class CheckAccessStatusInteractorImpl implements ICheckAccessStatusInteractor {

    private final DateUtil dateUtil;

    public CheckAccessStatusInteractorImpl() {
        this.dateUtil = new DateUtil();
    }


    @Override
    public AccessStatus calculateStatus(final Schedule schedule,
                                        final String currentTime) throws ParseException {
        return schedule.getScheduleStatus(currentTime);
    }


}
