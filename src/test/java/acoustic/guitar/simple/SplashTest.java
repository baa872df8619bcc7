/*
 * Checks the splash fragment's timing against the main looper clock. With an ad loaded, one
 * interstitial is shown at 8000 ms, and the splash leaves 1000 ms later. After destroy nothing is
 * shown. With no network, no ad is shown and the splash leaves at 8000 ms. Shown ads are counted
 * as log lines under the Interstitial tag.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static Fragment splash(Launch launch) {
        // The splash is the fragment in android.R.id.content; this gives null once it has been
        // removed.
        return launch.activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static int shown() {
        return ShadowLog.getLogsForTag("Interstitial").size();
    }

    @Test
    public void showsTheLoadedInterstitialAfterEightSecondsThenGoes() {
        Launch launch = new Launch();
        // Idling 7900 ms and then 100 ms brackets the 8000 ms mark.
        launch.idle(7900);
        assertEquals(0, shown());
        launch.idle(100);
        assertEquals(1, shown());
        // Idling 900 ms and then 100 ms brackets the second after the ad was shown.
        launch.idle(900);
        assertNotNull(splash(launch));
        launch.idle(100);
        assertNull(splash(launch));
    }

    @Test
    public void afterDestroyDoesNothingAndWithoutAnAdGoesAtEightSeconds() {
        Launch destroyed = new Launch();
        destroyed.idle(4000);
        // The activity is destroyed at 4000 ms, before the 8000 ms mark, so idling past that mark
        // must show nothing.
        destroyed.controller.destroy();
        destroyed.idle(6000);
        assertEquals(0, shown());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, SDKManager reports a failed load, so no ad is ever shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Launch launch = new Launch();
        launch.idle(7900);
        assertNotNull(splash(launch));
        launch.idle(100);
        assertNull(splash(launch));
        assertEquals(0, shown());
    }
}
