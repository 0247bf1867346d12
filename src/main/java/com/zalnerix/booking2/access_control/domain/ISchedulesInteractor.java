/*
 * Contract for schedule access: cache reads and writes, an asynchronous load reported through
 * ActivitiesListener, control of the Azure IoT connection, and cancellation of pending schedule
 * and configuration requests.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.centre_configuration.domain.model.CentreConfiguration;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import java.util.List;

public interface ISchedulesInteractor {

    List<Schedule> getAllFromCache();

    void getAllFromApi(ActivitiesListener listener);

    /**
     * In SchedulesInteractorImpl, an index the cache rejects with ArrayIndexOutOfBoundsException
     * yields Schedule.EMPTY_SPORT_ACTIVITY instead of an exception.
     */
    Schedule get(int index);

    void storeAllInCache(List<Schedule> schedules);

    void removeFromCache(Schedule schedule);

    boolean hasDataInCache();

    void cancelGetSchedulesTask();

    String getAndroidId();

    void checkAzureIoTConnection(ActivitiesListener listener);

    void stopIoTClient();

    void cancelGetConfiguration();

    /**
     * In SchedulesInteractorImpl, onActivitiesLoaded receives the whole cache after each change,
     * and onDataNotAvailable follows a failed load that has emptied the cache.
     */
    interface ActivitiesListener {
        void onActivitiesLoaded(List<Schedule> schedules);

        void onDataNotAvailable(ErrorBundle errorBundle);

        void onGetConfigurationSuccess(CentreConfiguration centreConfiguration);
    }
}
