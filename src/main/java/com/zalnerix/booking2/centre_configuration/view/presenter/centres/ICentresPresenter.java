/*
 * Declares the user actions the centre configuration screen passes to its presenter: centre and
 * option clicks, accept, room deselection, and the switches that pick one of four number
 * conversions or none.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.centres;

import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.commons.view.presenter.IBasePresenter;

public interface ICentresPresenter extends IBasePresenter {

    void onResume();

    void onCentreClicked(CenterDtoV2 centre);

    void onRoomClicked(Room selectedObject);

    void onAcceptButtonClicked();

    void deselectRoom();

    void onDecimalConverterChange(boolean shouldConvertToDecimal);

    void onHexadecimalConverterChange(boolean shouldConvertToHexadecimal);

    void onHexadecimalConverterToDecimalReverseChange(boolean shouldConvertHexadecimalToDecimalReverse);

    void onDecimalReverseChange(boolean shouldConvertToDecimalReverse);

    /**
     * CentresPresenter ignores this value and clears every conversion flag on any call.
     */
    void onNoConversionChange(boolean shouldConvertToDecimalReverse);

}
