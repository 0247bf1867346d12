/*
 * Builds the request parameters for staff access by card as a two-entry map holding the card
 * identifier and the center token. It stands apart from the member access classes and carries no
 * room or schedule id.
 */
package com.zalnerix.booking2.api.params_request;

import java.util.HashMap;
import java.util.Map;

public class ParamsForStaffAccessWithCard {

    public static final String CARD_MEMBER = "cardStaff";
    private static final String CENTER_TOKEN = "centerToken";

    private String centerToken;
    private String cardIdentifier;

    public ParamsForStaffAccessWithCard(String centerToken, String cardIdentifier) {
        this.centerToken = centerToken;
        this.cardIdentifier = cardIdentifier;
    }

    public String getCenterToken() {
        return centerToken;
    }

    public String getCardIdentifier() {
        return cardIdentifier;
    }

    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();
        param.put(CARD_MEMBER, cardIdentifier);
        param.put(CENTER_TOKEN, centerToken);
        return param;
    }
}
