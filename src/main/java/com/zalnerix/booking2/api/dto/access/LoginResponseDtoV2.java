/*
 * Holds a second login response shape: a user id, a list of CenterDtoV2 entries and a token
 * string, read by Gson from the keys idUser, centers and token.
 */
package com.zalnerix.booking2.api.dto.access;

import com.google.gson.annotations.SerializedName;
import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;

import java.util.List;

public class LoginResponseDtoV2 {
    @SerializedName("idUser")
    private int idUser;

    @SerializedName("centers")
    private List<CenterDtoV2> centers;

    @SerializedName("token")
    private String token;

    /**
     * Gson's reflective mapping cannot pick this constructor because it takes arguments; it sets
     * the three fields straight from the JSON instead.
     */
    public LoginResponseDtoV2(int idUser, List<CenterDtoV2> centers, String token) {
        this.idUser = idUser;
        this.centers = centers;
        this.token = token;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public List<CenterDtoV2> getCenters() {
        return centers;
    }

    public void setCenters(List<CenterDtoV2> centers) {
        this.centers = centers;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
