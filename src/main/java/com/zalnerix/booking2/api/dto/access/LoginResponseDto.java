/*
 * Holds a login response mapped by Gson: a staff object, a list of centers and a secret string,
 * each read from the JSON key in its SerializedName. Nothing assigns defaults, so a field whose
 * key is absent stays null.
 */
package com.zalnerix.booking2.api.dto.access;

import com.google.gson.annotations.SerializedName;
import com.zalnerix.booking2.api.dto.centres.CenterDto;

import java.util.List;

public class LoginResponseDto {

    @SerializedName("staff")
    private StaffDto staffDto;

    @SerializedName("centers")
    private List<CenterDto> centerDtos;

    @SerializedName("secret")
    private String secret;

    public StaffDto getStaffDto() {
        return staffDto;
    }

    public void setStaffDto(StaffDto staffDto) {
        this.staffDto = staffDto;
    }

    public List<CenterDto> getCenterDtos() {
        return centerDtos;
    }

    public void setCenterDtos(List<CenterDto> centerDtos) {
        this.centerDtos = centerDtos;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
