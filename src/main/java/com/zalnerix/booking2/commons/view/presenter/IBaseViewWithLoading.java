package com.zalnerix.booking2.commons.view.presenter;

/**
 * Interface to support a simple loading behaviour
 */
public interface IBaseViewWithLoading {
    /**
     * Show a progress indicator while work runs.
     */
    void showLoading();
    /**
     * Hide the progress indicator when work finishes.
     */
    void hideLoading();
}
