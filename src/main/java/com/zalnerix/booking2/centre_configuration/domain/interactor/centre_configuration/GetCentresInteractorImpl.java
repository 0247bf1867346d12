/*
 * Gives callers the full list of centres by handing the request straight to the cached centre
 * repository, with no filtering or mapping of its own.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration;

import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;
import com.zalnerix.booking2.commons.datasource.configuration.cache.CentreCachedRepository;

import java.util.List;

public class GetCentresInteractorImpl implements IGetCentresInteractor {

    private final CentreCachedRepository centreCachedRepository;

    public GetCentresInteractorImpl(CentreCachedRepository centreCachedRepository) {
        this.centreCachedRepository = centreCachedRepository;
    }

    @Override
    public List<CenterDtoV2> getAll() {
        // Whatever the repository returns, including an empty list or null, is passed back
        // unchanged.
        return centreCachedRepository.getAll();
    }
}
