package com.zalnerix.booking2.api.dto.access_control;

import com.google.gson.annotations.SerializedName;

/**
 * The room of a schedule (ScheduleDtoV2 key "room"): its id and its name under the key "room".
 */
public class Room {

    @SerializedName("id")
    private int id;

    @SerializedName("room")
    private String room;

    public int getId() {
        return id;
    }

    public String getRoom() {
        return room;
    }
}
