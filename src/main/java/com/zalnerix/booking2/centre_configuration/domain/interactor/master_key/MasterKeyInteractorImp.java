/*
 * Keeps master keys in an in-memory list that is shared with callers and mirrors them to the
 * configuration data source. The constructor seeds the cache from the data source. Each add or
 * delete changes the cache first and then writes the whole list back. Lookups read the cache,
 * while hasMasterKeys asks the data source.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.master_key;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;
import com.zalnerix.booking2.commons.exception.UniqueMasterKeyException;

import java.util.List;

public class MasterKeyInteractorImp implements IMasterKeyInteractor {

  private final MasterKeysCachedList masterKeysCachedList;
  private final ConfigurationDataSource configurationDataSource;

  public MasterKeyInteractorImp(
          final ConfigurationDataSource configurationDataSource,
          MasterKeysCachedList masterKeysCachedList) {
    this.configurationDataSource = configurationDataSource;
    this.masterKeysCachedList = masterKeysCachedList;
    // The cache is filled through getMasterKeys, which replaces the cached list with whatever the
    // data source holds.
    this.masterKeysCachedList.addAll(getMasterKeys());
  }

  @Override
  public void saveMasterKey(String possibleMasterKey) throws UniqueMasterKeyException {
    // A duplicate throws before anything is saved, so the stored keys stay as they were.
    masterKeysCachedList.add(possibleMasterKey);
    configurationDataSource.saveMasterKeys(masterKeysCachedList.getAll());
  }

  @Override
  public void deleteMasterKey(String masterKeyToDelete) {
    masterKeysCachedList.delete(masterKeyToDelete);
    configurationDataSource.saveMasterKeys(masterKeysCachedList.getAll());
  }

  @Override
  public List<String> getMasterKeys() {
    // Each call discards the cached list in favour of the data source's list, so keys held only in
    // the cache are lost.
    masterKeysCachedList.addAll(configurationDataSource.getMasterKeys());
    return masterKeysCachedList.getAll();
  }

  @Override
  public boolean hasMasterKeys() {
    // This reads persisted state and not the cache, so it can disagree with isMasterKey when the
    // two are out of step.
    return configurationDataSource.hasMasterKeysAdded();
  }

  @Override
  public boolean isMasterKey(String possibleMasterKey) {
    return masterKeysCachedList.isMasterKey(possibleMasterKey);
  }
}
