package com.zalnerix.booking2.api.dto.centres;

import com.google.gson.annotations.SerializedName;

/**
 * One centre of the staff login response (key "centers"), as listed on the centres screen. Gson
 * leaves id at 0 and name null when their keys are absent.
 */
public class CenterDtoV2 {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
