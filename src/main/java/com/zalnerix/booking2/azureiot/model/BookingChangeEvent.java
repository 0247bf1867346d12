/*
 * Integer codes for the event types carried by cloud booking messages, used as case labels when
 * the messages are dispatched.
 */
package com.zalnerix.booking2.azureiot.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookingChangeEvent {
  int DELETE_ACTIVITY = 1;
  int CHANGE_ACTIVITY = 2;
  int INSERT_ACTIVITY = 3;
  int UPDATE_SCHEDULE = 4;
}
