/*
 * Display callbacks the master key presenter drives: the key list or its empty state, the three
 * card steps, and warning messages.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.master_key;

import java.util.List;

public interface IMasterKeyView {
    void updateMasterKeyList(List<String> masterKeyList);
    void showExistingMasterKey();
    void showEmptyDataContainer();
    void showFirstStep();
    void showSecondStep();
    void showFinalStep(String masterKeyBundle);
    void showMustAddMasterKey();
}
