/*
 * Adds a card identifier under the "cardMember" key to the member access parameters. It reuses the
 * base map for the token, room and schedule entries.
 */
package com.zalnerix.booking2.api.params_request;

import java.util.Map;

public class ParamsForMemberAccessWithCard extends BaseParamsForMemberAccess {

    public static final String CARD_MEMBER = "cardMember";

    private String cardIdentifier;
    /**
     * Keeps its own copy of the schedule id because the base class field is private; getIdSchedule
     * reads this copy.
     */
    private int idSchedule;

    public ParamsForMemberAccessWithCard(String centerToken, int idRoom, int idSchedule,
                                         String cardIdentifier) {
        super(centerToken, idRoom, idSchedule);
        this.cardIdentifier = cardIdentifier;
        this.idSchedule = idSchedule;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = super.getParams();
        param.put(CARD_MEMBER, cardIdentifier);
        return param;
    }

    public String getCardIdentifier() {
        return cardIdentifier;
    }

    public int getIdSchedule() {
        return idSchedule;
    }
}
