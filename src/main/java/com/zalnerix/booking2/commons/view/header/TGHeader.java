/*
 * Inflates the shared header layout and shows the centre logo and a clock. Each constructor
 * inflates the layout, builds a TGHeaderPresenterImp from injected logo and timer sources, and
 * initializes it. Initializing loads the logo and shows the current time once. Per-minute updates
 * begin only when startTimer is called, and they stop when the view leaves the window.
 */
package com.zalnerix.booking2.commons.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.api.base.VolleyHandler;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.customfontview.CustomFontTextView;

/**
 * Custom view used on different activities.
 */
public class TGHeader extends RelativeLayout implements ITGHeaderView {


    /**
     * Image that shows the logo of the centre.
     */
    private NetworkImageView centreLogoImageView;

    /**
     * Custom clock that shows the current time
     */
    private CustomFontTextView textClock;

    /**
     * Presenter attached to this view
     */
    private final TGHeaderPresenterImp presenter;

    public TGHeader(Context context) {
        super(context);
        initializeView();
        // initializeView must run before the presenter is created, because initialize() calls back
        // into loadCentreLogoFromUrl and updateTime, which use the views found during inflation.
        presenter = new TGHeaderPresenterImp(Injection.provideGetLastCentreLogo(getContext()), this, Injection.provideGetTimerInteractor());
        this.presenter.initialize();
    }

    public TGHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
        presenter = new TGHeaderPresenterImp(Injection.provideGetLastCentreLogo(getContext()), this, Injection.provideGetTimerInteractor());
        this.presenter.initialize();
    }

    public TGHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
        presenter = new TGHeaderPresenterImp(Injection.provideGetLastCentreLogo(getContext()), this, Injection.provideGetTimerInteractor());
        this.presenter.initialize();
    }

    /**
     * Stops the presenter's timer so the interactor no longer holds this header's presenter after
     * the view is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("Booking2.0", "onDetachedFromWindow");
        presenter.stopTimer();
    }

    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this RelativeLayout, so the returned view
        // is the header itself and both children are found inside it.
        View v = inflater.inflate(R.layout.header_general, this, true);
        centreLogoImageView = v.findViewById(R.id.imageview_header_logo_tg);
        textClock = v.findViewById(R.id.custom_clock_header);
    }



    // TGHeaderView
    @Override
    public void loadCentreLogoFromUrl(String urlImageLogo) {
        VolleyHandler volleyHandler = VolleyHandler.getInstance(getContext());
        // The same drawable serves as the placeholder while loading and as the fallback when the
        // download fails.
        centreLogoImageView.setDefaultImageResId(R.drawable.zalnerix_02);
        centreLogoImageView.setErrorImageResId(R.drawable.zalnerix_02);
        // The image is fetched through the shared Volley ImageLoader from the VolleyHandler
        // singleton.
        centreLogoImageView.setImageUrl(urlImageLogo, volleyHandler.getImageLoader());
    }

    @Override
    public void updateTime(String time) {
        textClock.setText(time);
    }

    @Override
    public void stopTimer() {
        presenter.stopTimer();
    }

    /**
     * Delegates to the presenter. The presenter registers itself with the timer interactor and
     * refreshes the clock at once, so the clock need not wait for the next tick.
     */
    @Override
    public void startTimer() {
        presenter.startTimer();
    }
}
