/*
 * Declares what the presenter drives on the centre configuration screen: centre, room and option
 * lists, a progress bar besides the inherited loading indicator, error messages, clearing
 * selections, and the conversion settings container and spinner.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.centres;

import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.commons.view.presenter.IBaseViewWithLoading;

import java.util.List;

public interface ICentresView extends IBaseViewWithLoading {

    void showCentres(List<CenterDtoV2> listAllCenters);

    void showProgressBar();

    void hideProgressBar();

    void showRooms(List<Room> roomList);

    /**
     * Also receives menu entries such as operating and reading modes, which the model supplies as
     * Room objects.
     */
    void showOperatingModeOptions(List<Room> accessTypeList);

    void showErrorMessage();

    void deselectRoom();

    void clearSelectedItems();

    /**
     * The presenter passes 0 for no conversion or 1 to 4 for the preferred conversion.
     */
    void initPositionSpinner(int position);

    void showContainerDecimalConfiguration();

    void hideContainerDecimalConfiguration();

    void loadConversionReaders();

}
