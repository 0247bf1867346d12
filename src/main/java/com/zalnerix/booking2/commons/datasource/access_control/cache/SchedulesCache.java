/*
 * Keeps one process-wide list of schedules, sorted by the Schedule natural order after replaceAll
 * and add. Callers get the single instance through getInstance, which creates it on first use, and
 * then read, add or remove entries in place.
 */
package com.zalnerix.booking2.commons.datasource.access_control.cache;

import com.zalnerix.booking2.access_control.domain.model.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SchedulesCache {
    private static SchedulesCache INSTANCE;
    private List<Schedule> schedulesList = new ArrayList<>();

    private SchedulesCache(){
    }

    public static SchedulesCache getInstance() {
        if(INSTANCE == null){
            INSTANCE = new SchedulesCache();
        }
        return INSTANCE;
    }

    /**
     * Adopts the caller's list itself rather than a copy and sorts it in place, so the caller's
     * list is reordered too.
     */
    public void replaceAll(List<Schedule> schedulesList){
        this.schedulesList = schedulesList;
        Collections.sort(schedulesList);
    }

    public List<Schedule> getAll(){
        return schedulesList;
    }

    /**
     * Only an empty list raises the custom message; other out-of-range positions fail inside
     * List.get.
     */
    public Schedule get(int position) throws ArrayIndexOutOfBoundsException{
        if (schedulesList.isEmpty()){
            throw new ArrayIndexOutOfBoundsException("The schedules list is empty!");
        }
        return schedulesList.get(position);
    }

    public void add(Schedule schedule){
        schedulesList.add(schedule);
        Collections.sort(schedulesList);
    }

    public void remove(Schedule schedule){
        schedulesList.remove(schedule);
    }

    /**
     * Collects matches first and removes them in a second pass, because removing inside the
     * for-each loop would throw ConcurrentModificationException.
     */
    public void remove(int idSchedule){
        List<Schedule> schedulesToRemove = new ArrayList<>();
        for (Schedule schedule : schedulesList) {
            if (schedule.getId() == idSchedule){
                schedulesToRemove.add(schedule);
            }
        }

        for (Schedule schedule : schedulesToRemove) {
            schedulesList.remove(schedule);
        }
    }

    public boolean hasData() {
        return !schedulesList.isEmpty();
    }
}
