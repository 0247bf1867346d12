/*
 * Contract for the login model. It loads the centre configuration asynchronously, builds the
 * option lists for the configuration screens, and registers the device.
 */
package com.zalnerix.booking2.login.domain;

import com.zalnerix.booking2.api.params_request.ParamsForRegistrerDevices;
import com.zalnerix.booking2.centre_configuration.domain.model.Centre;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;

import java.util.List;

public interface IAccessModel {

    /**
     * Receives the outcome of getConfiguration. The error callback carries no details.
     */
    interface onFinishedListener {
        void onGetConfigurationSuccess(Centre centre);
        void onGetConfigurationError();
    }

    void getConfiguration(int headerType);

    void cancelGetConfiguration();

    Centre getCentre();

    List<Room> getListOperationsModeOptions();

    List<Room> getListInputOutputOptions();

    List<Room> getListCenterRooms(List<Room> roomList);

    List<Room> getReadingModes();

    void registrerDevices(ParamsForRegistrerDevices paramsForRegistrerDevices, String tokenCenter);

    void cancelRegistrerDevices();

    void saveDataDevices(ParamsForRegistrerDevices paramsForRegistrerDevices);

    void saveRegisteredDevices();

    boolean getRegisteredDevices();
}
