/*
 * Shows one house ad on a full screen. onCreate reads the parcelled Ad from the intent and fills
 * in the headline, body and call-to-action text. It loads the icon and media images through
 * AdHub's shared image loader, then hands the ad and its call-to-action view to the NativeAdView
 * and starts its tracking. The finish method sends the dismiss broadcast and then ends the
 * activity.
 */
package com.daldarel.adhub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldarel.adhub.ResourceIds.LayoutIds;
import com.daldarel.adhub.ResourceIds.ViewIds;
import com.daldarel.adhub.daldarel.Ad;
import com.daldarel.adhub.daldarel.NativeAdView;

/**
 * The house-ad screen that InterstitialAdHolder opens with the ad in its "ad" extra. Closing it
 * broadcasts interstitial.ad.dismiss, which the holder listens for.
 */
public class InterstitialAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_interstitial_ad);
        // The starting intent must carry this extra; every field read below comes from it.
        Ad ad = getIntent().getParcelableExtra("ad");

        ((TextView) findViewById(ViewIds.ad_headline)).setText(ad.ad_title);
        ((TextView) findViewById(ViewIds.ad_body)).setText(ad.ad_descr);
        // imageLoader is the static that AdHub.init sets, so init must have run before this screen
        // opens.
        AdHub.imageLoader.load(ad.ad_img_icon).into((ImageView) findViewById(ViewIds.ad_icon));
        AdHub.imageLoader.load(ad.ad_img).into((ImageView) findViewById(ViewIds.ad_media));
        TextView callToAction = findViewById(ViewIds.ad_call_to_action);
        callToAction.setText(ad.ad_cta);

        NativeAdView adView = findViewById(ViewIds.native_ad_view);
        adView.setAd(ad);
        adView.setCallToActionView(callToAction);
        adView.startTracking();

        // A tap on close goes through the overridden finish, so it sends the same dismiss
        // broadcast as back.
        findViewById(ViewIds.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The close control and back both end here.
     */
    @Override
    public void finish() {
        sendBroadcast(new Intent("interstitial.ad.dismiss"));
        super.finish();
    }
}
