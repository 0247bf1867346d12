package com.zalnerix.booking2.commons.view.presenter;

/**
 * A basic interface that all presenters should implement.
 */
public interface IBasePresenter {
    /**
     * Called right after the presenter creation.
     */
    void initialize();

    /**
     * Called when the presenter is not going to be used anymore.
     * This method should release any resource even subscriptions.
     */
    void destroy();
}
