package com.zalnerix.booking2.api.params_request;

/**
 * Entry to or exit from the centre, or one of its rooms, with a member's card.
 */
public class ParamsCenterAccessControlWithCard {

    private String cardIdentifier;

    public ParamsCenterAccessControlWithCard(String cardIdentifier) {
        this.cardIdentifier = cardIdentifier;
    }

    public String getCardIdentifier() {
        return cardIdentifier;
    }
}
