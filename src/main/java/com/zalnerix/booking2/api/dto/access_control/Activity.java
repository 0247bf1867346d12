/*
 * Holds one activity's display data: description, scheduler colour, photo URL, visibility, id,
 * name, public token and group id. It can be filled three ways: by Gson through the SerializedName
 * keys, from an org.json JSONObject, or from an Android Parcel. writeToParcel and the Parcel
 * constructor let an Activity pass between Android components, and both must keep the same field
 * order. The no-argument constructor gives empty strings, zeros and false, and Gson starts from
 * that object.
 */
package com.zalnerix.booking2.api.dto.access_control;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity implements Parcelable {
    @SerializedName("description")
    private String decription ;
    @SerializedName("colorScheduler")
    private String colorScheduler ;
    @SerializedName("urlPhoto")
    private String urlPhoto ;
    /**
     * Gson and the JSONObject constructor both fill this from the JSON key isVisible.
     */
    @SerializedName("isVisible")
    private boolean isVisible;
    @SerializedName("id")
    private int id ;
    @SerializedName("name")
    private String name ;
    @SerializedName("publicToken")
    private String publicToken ;
    @SerializedName("idGroupActivity")
    private int idGroupActivity ;

    /**
     * Gson keeps these values for any key missing from the JSON, so an absent description reads
     * back as an empty string rather than null.
     */
    public Activity (){
        decription = "";
        colorScheduler = "";
        urlPhoto = "";
        isVisible = false ;
        id = 0;
        name = "";
        publicToken = "";
        idGroupActivity = 0;
    }

    public Activity(String decription, String colorScheduler, String urlPhoto, boolean isVisible, int id, String name, String publicToken, int idGroupActivity) {
        this.decription = decription;
        this.colorScheduler = colorScheduler;
        this.urlPhoto = urlPhoto;
        this.isVisible = isVisible;
        this.id = id;
        this.name = name;
        this.publicToken = publicToken;
        this.idGroupActivity = idGroupActivity;
    }

    /**
     * Every key is required: getString, getBoolean and getInt throw JSONException when a key is
     * absent or its value cannot be converted, so one missing field stops the whole object from
     * being built.
     */
    public Activity(JSONObject jsonObject) throws JSONException {
        this.decription = jsonObject.getString("description");
        this.colorScheduler = jsonObject.getString("colorScheduler");
        this.urlPhoto = jsonObject.getString("urlPhoto");
        this.isVisible = jsonObject.getBoolean("isVisible");
        this.id = jsonObject.getInt("id");
        this.name = jsonObject.getString("name");
        this.publicToken = jsonObject.getString("publicToken");
        this.idGroupActivity = jsonObject.getInt("idGroupActivity");
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getColorScheduler() {
        return colorScheduler;
    }

    public void setColorScheduler(String colorScheduler) {
        this.colorScheduler = colorScheduler;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public int getIdGroupActivity() {
        return idGroupActivity;
    }

    public void setIdGroupActivity(int idGroupActivity) {
        this.idGroupActivity = idGroupActivity;
    }



    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value. isVisible comes back true for any nonzero byte.
     */
    protected Activity(Parcel in) {
        decription = in.readString();
        colorScheduler = in.readString();
        urlPhoto = in.readString();
        isVisible = in.readByte() != 0;
        id = in.readInt();
        name = in.readString();
        publicToken = in.readString();
        idGroupActivity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(decription);
        dest.writeString(colorScheduler);
        dest.writeString(urlPhoto);
        // The boolean is written as one byte, 1 for true and 0 for false, which the Parcel
        // constructor reads back with readByte() != 0.
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(publicToken);
        dest.writeInt(idGroupActivity);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Activity objects and arrays from a Parcel through this field, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };
}
