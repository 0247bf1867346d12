/*
 * Stores the device configuration in one private SharedPreferences file, with one key per setting.
 * Every write opens a fresh editor, puts a single value and calls apply, so the in-memory values
 * change at once while the disk write happens in the background. Every read goes back to the
 * preferences with a fixed default: an empty string for text, -1 for the room and staff ids, 0 for
 * the operating modes and false for flags. saveCentreConfiguration fans one params object out into
 * the individual setters, and the master keys are kept as a JSON string through Gson.
 */
package com.zalnerix.booking2.commons.datasource.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationSharedPreferencesDataSource implements ConfigurationDataSource{

    /**
     * Name of the preferences file; renaming it would leave every value saved under the old name
     * unreadable.
     */
    private static final String PREF_TGBOOKING = "com.zalnerix.tgbooking_internal";

    /**
     * The key strings are what the file persists, so changing any of them loses values already
     * saved under the old string.
     */
    private static final String KEY_LANGUAGE_ID = "id_language";
    private static final String KEY_URL_LOGO_IMAGE = "url_logo_image";
    private static final String KEY_ROOM_ID = "id_room";
    private static final String KEY_ROOM_NAME = "room_name";
    private static final String KEY_CENTER_NAME = "center_name";
    private static final String KEY_SHOW_MEMBER_LOGIN = "show_member_login";
    /**
     * storeCentreId writes this key, and getCentreToken and hasSettedCentre read it.
     */
    private static final String KEY_CENTRE_TOKEN = "id_centre";
    private static final String KEY_SHOW_STAFF_LOGIN = "show_staff_login";
    private static final String KEY_STAFF_ID = "id_staff";
    private static final String KEY_SHOW_AVAILABLE_PLACES = "show_available_places";
    private static final String KEY_TOKEN_CENTER = "token_center";
    private static final String KEY_SECRET_APP = "secret_app";
    private static final String KEY_MASTER_KEYS = "master_keys";
    private static final String KEY_CONVERT_TO_DECIMAL = "should_convert_to_decimal";
    private static final String KEY_CONVERT_TO_HEXADECIMAL = "should_convert_to_hexadecimal";
    private static final String KEY_CONVERT_HEXADECIMAL_TO_DECIMAL_REVERSE = "shoul_convert_hexadecimal_to_decimal_reverse";
    private static final String KEY_CONVERT_TO_DECIMAL_REVERSE = "should_convert_to_decimal_reverse";
    private static final String KEY_DEVICE_OPERATING_MODE = "device_operating_mode";
    private static final String KEY_INPUT_OUTPUT_OPERATING_MODE = "input_output_operating_mode";

    private final Context context;

    public ConfigurationSharedPreferencesDataSource(Context context){
        // Keeping the application context means the source does not hold on to whichever activity
        // or service created it.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean hasSettedCentre(){
        // contains checks only that the key exists, so a centre id stored as an empty string still
        // counts as set.
        return getPreferences().contains(KEY_CENTRE_TOKEN);
    }

    @Override
    public boolean hasSettedRoom() {
        // storeRoomId writes an int under this key, so any stored id, even -1, makes this true.
        return getPreferences().contains(KEY_ROOM_ID);
    }

    @Override
    public void saveCentreConfiguration(SaveConfigurationParams saveConfigurationParams) {
        // Language, logo and the three display flags are always overwritten; the room block below
        // is conditional.
        this.saveLanguage(saveConfigurationParams.getCodeLanguage());
        this.saveCentreLogo(saveConfigurationParams.getUrlCentreImage());
        this.saveShouldShowAvailablePlacesInActivityInfo(saveConfigurationParams.showAvailablePlaces());
        this.saveShouldShowMemberLoginButton(saveConfigurationParams.showMemberLoginButton());
        this.saveShouldShowStaffLoginButton(saveConfigurationParams.showStaffLoginButton());
        // Without a room, the conversion flags, room id and room name keep whatever was saved
        // earlier, so a params object with no room does not clear them.
        if (saveConfigurationParams.getRoom() != null){
            this.saveShouldConvertToDecimal(saveConfigurationParams.shouldConvertToDecimalInMemberLogin());
            this.saveShouldConvertToHexadecimal(saveConfigurationParams.isShouldConvertToHexadecimal());
            this.saveShouldConvertHexadecimalToDecimalReverse(saveConfigurationParams.isShouldConvertHexadecimalToDecimalReverse());
            this.saveShouldConvertToDecimalReverse(saveConfigurationParams.isShouldConvertToDecimalReverse());
            this.storeRoomId(saveConfigurationParams.getRoomId());
            this.storeRoomName(saveConfigurationParams.getRoomName());
        }
    }

    @Override
    public void storeCentreId(String idCentre) {
        // Each setter commits through apply, which updates the in-memory preferences immediately
        // and writes to disk asynchronously; a getter called right after sees the new value.
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_CENTRE_TOKEN, idCentre);
        editor.apply();
    }

    @Override
    public void storeCenterName(String centreName) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_CENTER_NAME, centreName);
        editor.apply();
    }

    @Override
    public void storeRoomId(int idRoom) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putInt(KEY_ROOM_ID, idRoom);
        editor.apply();
    }

    @Override
    public void storeRoomName(String roomName) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_ROOM_NAME, roomName);
        editor.apply();
    }

    @Override
    public void saveSecret(String secretApp) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_SECRET_APP, secretApp);
        editor.apply();
    }

    @Override
    public String getCentreToken() {
        // Empty string when no centre id was stored; RemoteApiSchedulesDataSource passes this
        // value to Integer.parseInt.
        return this.getPreferences().getString(KEY_CENTRE_TOKEN, "");
    }

    @Override
    public String getCenterName() {
        return this.getPreferences().getString(KEY_CENTER_NAME, "");
    }

    @Override
    public int getRoommId() {
        // -1 marks an unset room; callers must check hasSettedRoom or this value before using it.
        return this.getPreferences().getInt(KEY_ROOM_ID, -1);
    }

    @Override
    public String getRoomName() {
        return this.getPreferences().getString(KEY_ROOM_NAME, "");
    }

    @Override
    public String getSecret() {
        // Sent with the centre id in the PUT request headers; empty until saveSecret runs.
        return this.getPreferences().getString(KEY_SECRET_APP, "");
    }

    @Override
    public void storeStaffId(int staffId) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putInt(KEY_STAFF_ID, staffId);
        editor.apply();
    }

    @Override
    public int getStaffId() {
        // -1 when no staff id has been stored; there is no hasSetted check for it.
        return this.getPreferences().getInt(KEY_STAFF_ID, -1);
    }

    @Override
    public boolean hasSettedLanguage(){
        // True once saveLanguage stored a non-null code; putting null under a key removes it, so
        // this then reports false.
        return getPreferences().contains(KEY_LANGUAGE_ID);
    }

    @Override
    public void saveLanguage(String codeLanguage) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_LANGUAGE_ID, codeLanguage);
        editor.apply();
    }

    @Override
    public String getLanguage() {
        return this.getPreferences().getString(KEY_LANGUAGE_ID, "");
    }

    @Override
    public void saveCentreLogo(String urlImageCentre) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_URL_LOGO_IMAGE, urlImageCentre);
        editor.apply();
    }

    @Override
    public String getCentreLogo() {
        return this.getPreferences().getString(KEY_URL_LOGO_IMAGE, "");
    }

    @Override
    public boolean shouldShowMemberLoginButton(){
        return this.getPreferences().getBoolean(KEY_SHOW_MEMBER_LOGIN, false);
    }

    @Override
    public boolean shouldShowStaffLoginButton(){
        return this.getPreferences().getBoolean(KEY_SHOW_STAFF_LOGIN, false);
    }

    @Override
    public boolean shouldShowAvailablePlacesInActivityInfo() {
        return this.getPreferences().getBoolean(KEY_SHOW_AVAILABLE_PLACES, false);
    }

    @Override
    public void saveShouldShowMemberLoginButton(boolean shouldShowMemberLoginButton) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_SHOW_MEMBER_LOGIN, shouldShowMemberLoginButton);
        editor.apply();
    }

    @Override
    public void saveShouldShowStaffLoginButton(boolean shouldShowStaffLoginButton) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_SHOW_STAFF_LOGIN, shouldShowStaffLoginButton);
        editor.apply();
    }

    @Override
    public void saveShouldShowAvailablePlacesInActivityInfo(boolean shouldShowAvailablePlacesInActivityInfo) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_SHOW_AVAILABLE_PLACES, shouldShowAvailablePlacesInActivityInfo);
        editor.apply();
    }

    @Override
    public void saveMasterKeys(List<String> masterKeys) {
        SharedPreferences.Editor editor = this.getEditor();
        // A null list is ignored and the previously saved keys remain; an empty list is stored as
        // "[]" and reads back empty.
        if (masterKeys != null){
            editor.putString(KEY_MASTER_KEYS, new Gson().toJson(masterKeys));
            editor.apply();
        }
    }

    @Override
    public boolean hasMasterKeysAdded() {
        // Relies on getMasterKeys never returning null.
        return !getMasterKeys().isEmpty();
    }

    @Override
    public List<String> getMasterKeys() {
        final SharedPreferences sharedPreferences = this.getPreferences();
        // The TypeToken subclass keeps the generic element type that erasure would drop, so Gson
        // builds a List of String.
        final Type type = new TypeToken<List<String>>(){}.getType();
        // With nothing saved the default is an empty string, for which Gson returns null; that
        // case becomes an empty list below. Example: a stored ["12","34"] yields a two-element
        // list.
        final List<String> masterKeys = new Gson().fromJson(sharedPreferences.getString(KEY_MASTER_KEYS, ""), type);
        return masterKeys == null ? new ArrayList<>() : masterKeys;
    }

    @Override
    public void saveShouldConvertToDecimal(boolean shouldConvertToDecimal) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_CONVERT_TO_DECIMAL, shouldConvertToDecimal);
        editor.apply();
    }

    @Override
    public boolean shouldCovertToDecimal() {
        // All the flag getters default to false, so an unset flag reads as off.
        return this.getPreferences().getBoolean(KEY_CONVERT_TO_DECIMAL, false);
    }

    @Override
    public void saveShouldConvertToHexadecimal(boolean shouldConvertToHexadecimal) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_CONVERT_TO_HEXADECIMAL, shouldConvertToHexadecimal);
        editor.apply();
    }

    @Override
    public boolean shouldConvertToHexadecimal() {
        return this.getPreferences().getBoolean(KEY_CONVERT_TO_HEXADECIMAL, false);
    }

    @Override
    public void saveShouldConvertHexadecimalToDecimalReverse(boolean shouldConvertHexadecimalToDecimalReverse) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_CONVERT_HEXADECIMAL_TO_DECIMAL_REVERSE, shouldConvertHexadecimalToDecimalReverse);
        editor.apply();
    }

    @Override
    public boolean shouldConvertHexadecimalToDecimalReverse() {
        return this.getPreferences().getBoolean(KEY_CONVERT_HEXADECIMAL_TO_DECIMAL_REVERSE, false);
    }

    @Override
    public void saveShouldConvertToDecimalReverse(boolean shouldConvertToDecimalReverse) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean(KEY_CONVERT_TO_DECIMAL_REVERSE, shouldConvertToDecimalReverse);
        editor.apply();
    }

    @Override
    public boolean shouldConvertToDecimalReverse() {
        return this.getPreferences().getBoolean(KEY_CONVERT_TO_DECIMAL_REVERSE, false);
    }

    private SharedPreferences.Editor getEditor() {
        // Each call opens a new editor, so values put on one editor are not seen through another
        // until applied.
        return this.getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        // Looked up on every access rather than cached; the platform returns the same instance for
        // the same file name, so repeated calls do not reread the file.
        return context.getSharedPreferences(PREF_TGBOOKING, Context.MODE_PRIVATE);
    }

    @Override
    public void saveTokenCenter(String tokenCenter) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(KEY_TOKEN_CENTER, tokenCenter);
        editor.apply();
    }

    @Override
    public String getTokenCenter() {
        // Read for the headers of the GET schedules request; empty until saveTokenCenter runs.
        return this.getPreferences().getString(KEY_TOKEN_CENTER, "");
    }

    @Override
    public void storeDeviceOperatingMode(int iOperatingMode) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putInt(KEY_DEVICE_OPERATING_MODE, iOperatingMode);
        editor.apply();
    }

    @Override
    public int getDeviceOperatingMode() {
        // 0 is returned when no operating mode has been stored.
        return this.getPreferences().getInt(KEY_DEVICE_OPERATING_MODE, 0);
    }

    @Override
    public void storeInputOutputOperatingMode(int inputOutputOperatingMode) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putInt(KEY_INPUT_OUTPUT_OPERATING_MODE, inputOutputOperatingMode);
        editor.apply();
    }

    @Override
    public int getInputOutputOperatingMode() {
        // Same default as getDeviceOperatingMode: 0 until a mode is stored.
        return this.getPreferences().getInt(KEY_INPUT_OUTPUT_OPERATING_MODE, 0);
    }
}
