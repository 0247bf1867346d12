/*
 * Manages a set of master keys, letting callers add, remove, list and test keys, and check whether
 * any are stored.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.master_key;

import com.zalnerix.booking2.commons.exception.UniqueMasterKeyException;

import java.util.List;

public interface IMasterKeyInteractor {

  /**
   * Duplicate keys are reported with the checked exception instead of being stored twice.
   */
  void saveMasterKey(final String possibleMasterKey) throws UniqueMasterKeyException;

  void deleteMasterKey(final String masterKeyToDelete);

  List<String> getMasterKeys();

  boolean hasMasterKeys();

  boolean isMasterKey(final String possibleMasterKey);
}
