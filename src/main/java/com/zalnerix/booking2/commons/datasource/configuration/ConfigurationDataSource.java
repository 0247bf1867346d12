/*
 * Describes the persisted settings of the device: the centre's tokens and secret, the chosen room,
 * language, logo, staff id, display flags, master keys, number conversion flags and operating
 * modes. Each value has a store or save method paired with a getter, and the hasSetted methods
 * tell whether a value has ever been stored.
 */
package com.zalnerix.booking2.commons.datasource.configuration;

import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationParams;

import java.util.List;

public interface ConfigurationDataSource {
    void saveTokenCenter(String codeCentre);
    String getTokenCenter();
    String getSecret();
    void saveSecret(String secretApp);
    /**
     * In the shared-preferences implementation, storeCentreId and getCentreToken use the same key,
     * and the remote schedules source parses the returned value as an integer.
     */
    void storeCentreId(String idCentre);
    String getCentreToken();
    void storeStaffId(int staffId);
    int getStaffId();
    void saveLanguage(String codeLanguage);
    String getLanguage();
    void saveCentreLogo(String urlImageCentre);
    String getCentreLogo();
    void storeRoomId(int idRoom);
    int getRoommId();
    void storeRoomName(String roomName);
    String getRoomName();
    void storeCenterName(String centreName);
    String getCenterName();
    boolean hasSettedRoom();
    boolean hasSettedCentre();
    boolean hasSettedLanguage();
    boolean shouldShowMemberLoginButton();
    boolean shouldShowStaffLoginButton();
    boolean shouldShowAvailablePlacesInActivityInfo();
    void saveShouldShowMemberLoginButton(boolean shouldShowMemberLoginButton);
    void saveShouldShowStaffLoginButton(boolean shouldShowStaffLoginButton);
    void saveShouldShowAvailablePlacesInActivityInfo(boolean shouldShowAvailablePlacesInActivityInfo);
    /**
     * Writes several of the settings above in one call; the shared-preferences implementation only
     * writes the room and conversion values when the params carry a room.
     */
    void saveCentreConfiguration(SaveConfigurationParams saveConfigurationParams);
    void saveMasterKeys(List<String> masterKeys);
    boolean hasMasterKeysAdded();
    List<String> getMasterKeys();
    void saveShouldConvertToDecimal(boolean shouldConvertToDecimal);
    boolean shouldCovertToDecimal();
    void saveShouldConvertToHexadecimal(boolean shouldConvertToHexadecimal);
    boolean shouldConvertToHexadecimal();
    void saveShouldConvertHexadecimalToDecimalReverse(boolean shouldConvertHexadecimalToDecimalReverse);
    boolean shouldConvertHexadecimalToDecimalReverse();
    void saveShouldConvertToDecimalReverse(boolean shouldConvertToDecimalReverse);
    boolean shouldConvertToDecimalReverse();
    void storeDeviceOperatingMode(int iOperatingMode);
    int getDeviceOperatingMode();
    void storeInputOutputOperatingMode(int inputOutputOperatingMode);
    int getInputOutputOperatingMode();
}
