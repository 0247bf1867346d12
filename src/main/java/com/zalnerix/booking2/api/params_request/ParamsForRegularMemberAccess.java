/*
 * Adds a member's login and password to the member access parameters under "loginMember" and
 * "passwordMember". The resulting map carries five entries.
 */
package com.zalnerix.booking2.api.params_request;

import java.util.Map;

public class ParamsForRegularMemberAccess extends BaseParamsForMemberAccess {

    private static final String ACCESS_MEMBER_USERNAME = "loginMember";
    private static final String ACCESS_MEMBER_PASSWORD = "passwordMember";

    private String userName;
    private String password;
    /**
     * Holds the same schedule id that is passed to the base constructor, so this class can return
     * it while the base field stays private.
     */
    private int idSchedule;

    public ParamsForRegularMemberAccess(
            String centerToken, int idRoom, int idSchedule,
            String userName, String password) {
        super(centerToken, idRoom, idSchedule);
        this.userName = userName;
        this.password = password;
        this.idSchedule = idSchedule;
    }

    @Override
    public Map<String, String> getParams() {
        // Starts from the base map and puts the two credential entries on top. Their keys differ
        // from the base keys, so no base entry is overwritten.
        Map<String, String> param = super.getParams();
        param.put(ACCESS_MEMBER_USERNAME, userName);
        param.put(ACCESS_MEMBER_PASSWORD, password);
        return param;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public int getIdSchedule() {
        return idSchedule;
    }
}
