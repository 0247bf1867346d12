/*
 * Lets callers fetch every centre as a list of centre DTOs.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration;

import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;

import java.util.List;

public interface IGetCentresInteractor {

    List<CenterDtoV2> getAll();
}
