/*
 * Holds the text, colours, status image and icon-visibility flag for one access response, as a
 * single value handed around before being applied to views. The constructor sets all six fields,
 * and each field has a getter and a setter; nothing is validated or derived, so null strings or
 * drawables pass through unchanged.
 */
package com.zalnerix.booking2.access_control.view;

import android.graphics.drawable.Drawable;

public class AccessResponsePresentation {
    private String primaryResponse;
    private String secondaryResponse;
    private int backgroundColor;
    private Drawable imageResponseStatus;
    private int tintColor;
    /**
     * Kept separate from imageResponseStatus, so a drawable can stay stored while the icon is
     * flagged as hidden.
     */
    private boolean showIcon;

    /**
     * Takes values in field order and assigns each directly, so the Drawable instance passed in is
     * the one held here, not a copy.
     */
    public AccessResponsePresentation(String primaryResponse, String secondaryResponse, int backgroundColor,
                                      Drawable imageResponseStatus, int tintColor, boolean showIcon) {
        this.primaryResponse = primaryResponse;
        this.secondaryResponse = secondaryResponse;
        this.backgroundColor = backgroundColor;
        this.imageResponseStatus = imageResponseStatus;
        this.tintColor = tintColor;
        this.showIcon = showIcon;
    }

    public Drawable getImageResponseStatus() {
        return imageResponseStatus;
    }

    public void setImageResponseStatus(Drawable imageResponseStatus) {
        this.imageResponseStatus = imageResponseStatus;
    }

    public String getPrimaryResponse() {
        return primaryResponse;
    }

    public void setPrimaryResponse(String primaryResponse) {
        this.primaryResponse = primaryResponse;
    }

    public String getSecondaryResponse() {
        return secondaryResponse;
    }

    public void setSecondaryResponse(String secondaryResponse) {
        this.secondaryResponse = secondaryResponse;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
