/*
 * Keeps a single process-wide list of centres in memory, reached through a lazily created shared
 * instance; storeAll replaces the list and getAll returns it.
 */
package com.zalnerix.booking2.commons.datasource.configuration.cache;

import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;

import java.util.Collections;
import java.util.List;

public class CentreCachedRepository {
    /**
     * Starts as an empty list, so getAll returns no null before the first storeAll.
     */
    private List<CenterDtoV2> centreList = Collections.emptyList();
    private static CentreCachedRepository mInstance;

    private CentreCachedRepository() {
    }

    public static CentreCachedRepository getInstance() {
        if (mInstance == null)
            mInstance = new CentreCachedRepository();
        return mInstance;
    }

    public void storeAll(List<CenterDtoV2> centreList) {
        this.centreList = centreList;
    }

    public List<CenterDtoV2> getAll() {
        return centreList;
    }
}
