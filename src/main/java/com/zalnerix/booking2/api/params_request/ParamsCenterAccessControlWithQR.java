/*
 * Carries a QR token and an optional room id for a center access check; the one-argument
 * constructor leaves the room id at the int default of zero.
 */
package com.zalnerix.booking2.api.params_request;

public class ParamsCenterAccessControlWithQR {

    private String tokenQR;
    private int idRoom;

    public ParamsCenterAccessControlWithQR(String tokenQR){
        this.tokenQR = tokenQR;
    }

    public ParamsCenterAccessControlWithQR(String tokenQR, int idRoom){
        this.tokenQR = tokenQR;
        this.idRoom = idRoom;
    }

    public String getTokenQR() {
        return tokenQR;
    }

    public int getIdRoom() {
        return idRoom;
    }
}
