/*
 * Gathers room, schedule and staff ids with a center token and exposes them as a four-entry string
 * map. It does not extend the member access base class, so it declares its own keys and fields.
 */
package com.zalnerix.booking2.api.params_request;

import java.util.HashMap;
import java.util.Map;

public class ParamsForModifyActivityStatus {
    
    private static final String CENTER_TOKEN = "centerToken";
    private static final String ID_ROOM = "idRoom";
    private static final String ID_SCHEDULE = "idSchedule";

    private int idRoom;
    private int idSchedule;
    private int idStaff;
    private String centerToken;

    public ParamsForModifyActivityStatus(int idRoom, int idSchedule, int idStaff,
                                         String centerToken) {
        this.idRoom = idRoom;
        this.idSchedule = idSchedule;
        this.idStaff = idStaff;
        this.centerToken = centerToken;
    }

    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();
        param.put(CENTER_TOKEN, centerToken);
        param.put(ID_ROOM, String.valueOf(idRoom));
        param.put(ID_SCHEDULE, String.valueOf(idSchedule));
        // The staff id key is written inline rather than as a constant. Each int goes in as its
        // decimal text, so a staff id of 7 becomes "7".
        param.put("idStaff", String.valueOf(idStaff));
        return param;
    }

    public int getIdSchedule() {
        return idSchedule;
    }

}
