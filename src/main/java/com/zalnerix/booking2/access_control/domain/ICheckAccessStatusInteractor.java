/*
 * Contract for turning a schedule and a current time string into an AccessStatus, with parsing
 * failures raised as ParseException.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.access_control.domain.model.AccessStatus;
import com.zalnerix.booking2.access_control.domain.model.Schedule;

import java.text.ParseException;

public interface ICheckAccessStatusInteractor {

    AccessStatus calculateStatus(Schedule schedule, String currentTime) throws ParseException;
}
