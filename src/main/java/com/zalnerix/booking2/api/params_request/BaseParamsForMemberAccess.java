/*
 * Holds the center token, room id and schedule id shared by member access requests and turns them
 * into a string-keyed map of request parameters. Subclasses add their own credential entries to
 * that map.
 */
package com.zalnerix.booking2.api.params_request;

import java.util.HashMap;
import java.util.Map;

public class BaseParamsForMemberAccess {

    private static final String CENTER_TOKEN = "centerToken";
    private static final String ID_ROOM = "idRoom";
    private static final String ID_SCHEDULE = "idSchedule";

    private String centerToken;
    private int idRoom;
    private int idSchedule;

    public BaseParamsForMemberAccess(String centerToken, int idRoom, int idSchedule) {
        this.centerToken = centerToken;
        this.idRoom = idRoom;
        this.idSchedule = idSchedule;
    }

    /**
     * Builds a new HashMap on each call, so a subclass can add entries to the returned map without
     * changing shared state. The ints are written as decimal text, so 12 becomes "12".
     */
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();
        param.put(CENTER_TOKEN, centerToken);
        param.put(ID_ROOM, String.valueOf(idRoom));
        param.put(ID_SCHEDULE, String.valueOf(idSchedule));
        return param;
    }
}
