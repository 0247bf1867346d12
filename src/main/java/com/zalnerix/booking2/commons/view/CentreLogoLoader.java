package com.zalnerix.booking2.commons.view;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.IGetLastSettedCentreLogoImage;
import com.zalnerix.booking2.api.base.VolleyHandler;

/**
 * This class is responsable to load in the view
 * of type @link[NetworkImageView] the centre image,
 * downloaded from the last setted centre logo url.
 * The default logo is shown while loading and on error.
 */
public class CentreLogoLoader {

    private final Context context;
    private final String centreLogoUrl;
    private final NetworkImageView centreLogoImageView;
    private final IGetLastSettedCentreLogoImage getLastSettedCentreLogoImage;

    public CentreLogoLoader(Context context,
                            IGetLastSettedCentreLogoImage getLastSettedCentreLogoImage,
                            NetworkImageView networkImageView){
        this.getLastSettedCentreLogoImage = getLastSettedCentreLogoImage;
        this.context = context;
        // The URL is read once here, so a logo set later is not picked up by this instance.
        this.centreLogoUrl = this.getLastSettedCentreLogoImage.getCentreLogoUrl();
        this.centreLogoImageView = networkImageView;
    }

    public void showLogo() {
        // The application context is passed, never the activity's own.
        VolleyHandler volleyHandler = VolleyHandler.getInstance(context.getApplicationContext());
        centreLogoImageView.setImageUrl(centreLogoUrl,volleyHandler.getImageLoader());
        // Placeholder and error images are the same default logo, set after the URL request is
        // made.
        centreLogoImageView.setDefaultImageResId(R.drawable.zalnerix_02);
        centreLogoImageView.setErrorImageResId(R.drawable.zalnerix_02);
    }
}
