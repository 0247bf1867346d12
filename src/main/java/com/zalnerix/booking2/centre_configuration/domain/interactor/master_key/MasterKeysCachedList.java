/*
 * Holds master keys in one process-wide list that is created lazily as a singleton. add rejects
 * duplicates by equals. delete and isMasterKey work on the same list, and addAll swaps in a whole
 * new list.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.master_key;

import com.zalnerix.booking2.commons.exception.UniqueMasterKeyException;

import java.util.ArrayList;
import java.util.List;

public class MasterKeysCachedList {

    private static MasterKeysCachedList INSTANCE;
    private List<String> masterKeysList = new ArrayList<>();

    private MasterKeysCachedList() {

    }

    /**
     * The first call creates the instance and later calls return that same object, so every holder
     * shares one list.
     */
    public static MasterKeysCachedList getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MasterKeysCachedList();
        }
        return INSTANCE;
    }

    public void add(String masterKey) throws UniqueMasterKeyException {
        if (masterKeysList.contains(masterKey)) {
            // Adding "A" twice throws on the second call and leaves the list with a single "A".
            throw new UniqueMasterKeyException("The element: " + masterKey + " is repeated");
        }
        masterKeysList.add(masterKey);
    }

    public void delete(String masterKey) {
        // Removes only the first equal element, and does nothing if the key is absent.
        masterKeysList.remove(masterKey);
    }

    // Replaces the cached list with the given one
    public void addAll(List<String> masterKeysList) {
        // Keeps the reference it is given rather than copying it, so later changes to that list by
        // the caller also change the cache.
        this.masterKeysList = masterKeysList;
    }

    public List<String> getAll() {
        // The live list is returned, so callers that modify it change the cache directly.
        return masterKeysList;
    }

    public boolean isMasterKey(String key) {
        return masterKeysList.contains(key);
    }
}
