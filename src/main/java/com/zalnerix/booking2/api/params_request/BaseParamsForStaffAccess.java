package com.zalnerix.booking2.api.params_request;

import java.util.HashMap;
import java.util.Map;

/**
 * Staff login with user name and password. The map becomes the JSON body of the login request.
 */
public class BaseParamsForStaffAccess {

    private static final String LOGIN = "login";
    private static final String PASSWORD = "password";

    private String login;
    private String password;

    public BaseParamsForStaffAccess(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();
        param.put(LOGIN, login);
        param.put(PASSWORD, password);
        return param;
    }
}
