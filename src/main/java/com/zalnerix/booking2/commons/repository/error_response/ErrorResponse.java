package com.zalnerix.booking2.commons.repository.error_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class represent or wraps the APIs error response from the server.
 */
public class ErrorResponse {
    /**
     * Stays null when the response carries no "errors" field, so callers must check before
     * iterating.
     */
    @SerializedName("errors")
    private List<TGError> errors = null;

    public List<TGError> getErrors() { return errors; }

    public void setErrors(List<TGError> errors) {
        this.errors = errors;
    }
}
