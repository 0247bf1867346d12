/*
 * Holds one difficulty-scale entry: two ids, a name, a language id, a picture URL and a CDN
 * picture URI. It can be filled by Gson through the SerializedName keys, from an org.json
 * JSONObject, or from an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same order of ints and strings. The no-argument constructor gives empty strings, 0 for the two
 * scale ids and -1 for idLanguage.
 */
package com.zalnerix.booking2.api.dto.access_control;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaleDifficulty implements Parcelable {
    @SerializedName("idScaleBord")
    private int idScaleBorg;
    @SerializedName("name")
    private String name;
    @SerializedName("idLanguaje")
    private int idLanguage;
    @SerializedName("urlPicture")
    private String urlPicture;
    @SerializedName("idScaleDificulty")
    private int idScaleDificulty;
    @SerializedName("urlPictureCDN")
    private String uriPictureCDN;

    /**
     * idLanguage starts at -1 while the other ints start at 0; Gson keeps these values for keys
     * missing from the JSON.
     */
    public ScaleDifficulty (){
        this.idScaleBorg = 0;
        this.name = "";
        this.idLanguage = -1;
        this.urlPicture = "";
        this.idScaleDificulty = 0 ;
        this.uriPictureCDN = "";
    }

    public ScaleDifficulty(int idScaleBorg, String name, int idLanguage, String urlPicture, int idScaleDificulty, String uriPictureCDN) {
        this.idScaleBorg = idScaleBorg;
        this.name = name;
        this.idLanguage = idLanguage;
        this.urlPicture = urlPicture;
        this.idScaleDificulty = idScaleDificulty;
        this.uriPictureCDN = uriPictureCDN;
    }

    /**
     * Fills urlPicture from the JSON key uriPicture. getInt and getString throw JSONException when
     * a key is absent or unconvertible, so a partial object is never returned.
     */
    public ScaleDifficulty (JSONObject jsonObject) throws JSONException {
        this.idScaleBorg = jsonObject.getInt("idScaleBorg");
        this.name = jsonObject.getString("name");
        this.idLanguage = jsonObject.getInt("idLanguage");
        this.urlPicture = jsonObject.getString("uriPicture");
        this.idScaleDificulty = jsonObject.getInt("idScaleDificulty");
        this.uriPictureCDN = jsonObject.getString("uriPictureCDN");
    }

    public int getIdScaleBorg() {
        return idScaleBorg;
    }

    public void setIdScaleBorg(int idScaleBorg) {
        this.idScaleBorg = idScaleBorg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdLanguage() {
        return idLanguage;
    }

    public void setIdLanguage(int idLanguage) {
        this.idLanguage = idLanguage;
    }

    public String getUrlPicture() {
        return urlPicture;
    }

    public void setUrlPicture(String urlPicture) {
        this.urlPicture = urlPicture;
    }

    public int getIdScaleDificulty() {
        return idScaleDificulty;
    }

    public void setIdScaleDificulty(int idScaleDificulty) {
        this.idScaleDificulty = idScaleDificulty;
    }

    public String getUriPictureCDN() {
        return uriPictureCDN;
    }

    public void setUriPictureCDN(String uriPictureCDN) {
        this.uriPictureCDN = uriPictureCDN;
    }





    /**
     * Reads int, string, int, string, int, string, in exactly the order writeToParcel writes them;
     * a mismatch makes readInt and readString consume each other's data.
     */
    protected ScaleDifficulty(Parcel in) {
        idScaleBorg = in.readInt();
        name = in.readString();
        idLanguage = in.readInt();
        urlPicture = in.readString();
        idScaleDificulty = in.readInt();
        uriPictureCDN = in.readString();
    }

    /**
     * Android rebuilds ScaleDifficulty objects and arrays from a Parcel through this field, so it
     * must stay public, static, final and named CREATOR.
     */
    public static final Creator<ScaleDifficulty> CREATOR = new Creator<ScaleDifficulty>() {
        @Override
        public ScaleDifficulty createFromParcel(Parcel in) {
            return new ScaleDifficulty(in);
        }

        @Override
        public ScaleDifficulty[] newArray(int size) {
            return new ScaleDifficulty[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idScaleBorg);
        // writeString accepts null, and readString then returns null, so null strings set through
        // the setters survive a round trip.
        dest.writeString(name);
        dest.writeInt(idLanguage);
        dest.writeString(urlPicture);
        dest.writeInt(idScaleDificulty);
        dest.writeString(uriPictureCDN);
    }
}
