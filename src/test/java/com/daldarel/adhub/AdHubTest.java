/*
 * Checks the chain that AdHub.init builds. With an ad-list URL, it runs from the AdMob adapter to
 * the Facebook provider to the house-ad loader and ends there. Init also sets the shared client
 * and image loader and the initializer's context. A second init with an empty config replaces the
 * instance, and its chain stops after the Facebook link.
 */
package com.daldarel.adhub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daldarel.adhub.admob.NetworkAdapter;
import com.daldarel.adhub.daldarel.AdListLoader;
import com.daldarel.adhub.facebook.NetworkProvider;
import com.daldarel.adhub.util.AdInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHubTest {

    @Test
    public void initChainsAdMobFacebookAndHouseAdsOnlyWithAnAdListUrl() {
        Application app = RuntimeEnvironment.getApplication();
        AdHub.Config config = new AdHub.Config();
        config.adListUrl = "http://localhost:1/ad_list.json";
        AdHub.init(app, config);

        AdNetwork chain = AdHub.getInstance().getAdChain();
        assertTrue(chain instanceof NetworkAdapter);
        assertTrue(chain.nextNetwork instanceof NetworkProvider);
        assertTrue(chain.nextNetwork.nextNetwork instanceof AdListLoader);
        // Nothing follows the house-ad link, so it is the last one and the one that reports a
        // failure.
        assertNull(chain.nextNetwork.nextNetwork.nextNetwork);
        assertNotNull(AdHub.httpClient);
        assertNotNull(AdHub.imageLoader);
        assertSame(app, AdInitializer.getContext());

        AdHub.init(app, new AdHub.Config());
        // With no adListUrl, the Facebook provider's nextNetwork stays null.
        assertNull(AdHub.getInstance().getAdChain().nextNetwork.nextNetwork);
    }
}
