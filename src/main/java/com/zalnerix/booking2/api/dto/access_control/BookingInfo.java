/*
 * Holds booking state for one schedule: booked places, access and reservation flags, whether staff
 * must start it, the online seat limit, seats per row and whether seats are numbered. It can be
 * filled by Gson through the SerializedName keys, from an org.json JSONObject, or from an Android
 * Parcel. The Parcel constructor and writeToParcel must handle the fields in the same order. The
 * no-argument constructor sets every int to 0 and every flag to false, and Gson starts from that
 * object.
 */
package com.zalnerix.booking2.api.dto.access_control;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingInfo implements Parcelable {
    @SerializedName("idSchedule")
    private int idSchedule;
    @SerializedName("bookedPlaces")
    private int bookedPlaces;
    @SerializedName("isAccessOpen")
    private boolean isAccessOpen;
    @SerializedName("isReservable")
    private boolean isReservable;
    @SerializedName("mustStartByStaff")
    private boolean mustStartByStaff;
    @SerializedName("maxSeatOnline")
    private int maxSeatOnline;
    @SerializedName("seatByRow")
    private int seatByRow;
    @SerializedName("isNumberedSeat")
    private boolean isNumberedSeat;

    /**
     * Gson keeps these zeros and falses for any key absent from the JSON, so a missing
     * maxSeatOnline reads as 0.
     */
    public BookingInfo(){
        this.idSchedule = 0;
        this.bookedPlaces = 0;
        this.isAccessOpen = false;
        this.isReservable = false;
        this.mustStartByStaff = false;
        this.maxSeatOnline = 0;
        this.seatByRow = 0;
        this.isNumberedSeat = false;
    }

    /**
     * Arguments follow the field order, four ints and four booleans interleaved; swapping two ints
     * or two booleans still compiles, so a call site must match this order.
     */
    public BookingInfo(int idSchedule, int bookedPlaces, boolean isAccessOpen, boolean isReservable, boolean mustStartByStaff, int maxSeatOnline, int seatByRow, boolean isNumberedSeat) {
        this.idSchedule = idSchedule;
        this.bookedPlaces = bookedPlaces;
        this.isAccessOpen = isAccessOpen;
        this.isReservable = isReservable;
        this.mustStartByStaff = mustStartByStaff;
        this.maxSeatOnline = maxSeatOnline;
        this.seatByRow = seatByRow;
        this.isNumberedSeat = isNumberedSeat;
    }

    /**
     * Each key is required: getInt and getBoolean throw JSONException on a missing key or an
     * unconvertible value, so no partly filled object is returned.
     */
    public BookingInfo(JSONObject jsonObject) throws JSONException {
        this.idSchedule = jsonObject.getInt("idSchedule");
        this.bookedPlaces = jsonObject.getInt("bookedPlaces");
        this.isAccessOpen = jsonObject.getBoolean("isAccessOpen");
        this.isReservable = jsonObject.getBoolean("isReservable");
        this.mustStartByStaff = jsonObject.getBoolean("mustStartByStaff");
        this.maxSeatOnline = jsonObject.getInt("maxSeatOnline");
        this.seatByRow = jsonObject.getInt("seatByRow");
        this.isNumberedSeat = jsonObject.getBoolean("isNumberedSeat");
    }

    public int getIdSchedule() {
        return idSchedule;
    }

    public void setIdSchedule(int idSchedule) {
        this.idSchedule = idSchedule;
    }

    public int getBookedPlaces() {
        return bookedPlaces;
    }

    public void setBookedPlaces(int bookedPlaces) {
        this.bookedPlaces = bookedPlaces;
    }

    public boolean isReservable() {
        return isReservable;
    }

    public void setReservable(boolean reservable) {
        isReservable = reservable;
    }

    public boolean isMustStartByStaff() {
        return mustStartByStaff;
    }

    public void setMustStartByStaff(boolean mustStartByStaff) {
        this.mustStartByStaff = mustStartByStaff;
    }

    public int getMaxSeatOnline() {
        return maxSeatOnline;
    }

    public void setMaxSeatOnline(int maxSeatOnline) {
        this.maxSeatOnline = maxSeatOnline;
    }

    public int getSeatByRow() {
        return seatByRow;
    }

    public void setSeatByRow(int seatByRow) {
        this.seatByRow = seatByRow;
    }

    public boolean isNumberedSeat() {
        return isNumberedSeat;
    }

    public void setNumberedSeat(boolean numberedSeat) {
        isNumberedSeat = numberedSeat;
    }

    public boolean isAccessOpen() {
        return isAccessOpen;
    }

    public void setAccessOpen(boolean accessOpen) {
        isAccessOpen = accessOpen;
    }





    /**
     * Mirrors writeToParcel step by step; any change to one side's order must be made on the
     * other, or later fields read the wrong bytes.
     */
    protected BookingInfo(Parcel in) {
        idSchedule = in.readInt();
        bookedPlaces = in.readInt();
        isAccessOpen = in.readByte() != 0;
        isReservable = in.readByte() != 0;
        mustStartByStaff = in.readByte() != 0;
        maxSeatOnline = in.readInt();
        seatByRow = in.readInt();
        isNumberedSeat = in.readByte() != 0;
    }

    /**
     * Android uses this field to rebuild BookingInfo objects and arrays from a Parcel; it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<BookingInfo> CREATOR = new Creator<BookingInfo>() {
        @Override
        public BookingInfo createFromParcel(Parcel in) {
            return new BookingInfo(in);
        }

        @Override
        public BookingInfo[] newArray(int size) {
            return new BookingInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idSchedule);
        dest.writeInt(bookedPlaces);
        // Each flag takes one byte: with isAccessOpen true, isReservable false and
        // mustStartByStaff false, bytes 1, 0, 0 follow bookedPlaces and come before maxSeatOnline.
        dest.writeByte((byte) (isAccessOpen ? 1 : 0));
        dest.writeByte((byte) (isReservable ? 1 : 0));
        dest.writeByte((byte) (mustStartByStaff ? 1 : 0));
        dest.writeInt(maxSeatOnline);
        dest.writeInt(seatByRow);
        dest.writeByte((byte) (isNumberedSeat ? 1 : 0));
    }
}
