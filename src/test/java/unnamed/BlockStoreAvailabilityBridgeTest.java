/*
 * Exercises BlockStoreAvailabilityBridge's two-step protocol. beginCheck starts an availability
 * check for an activity, and consumePendingResult later hands back "1" or "0" once, then "" until
 * the next check. The shadow's present flag chooses the answer, and a null activity is refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import host.EngineHost;
import host.ShadowGoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class BlockStoreAvailabilityBridgeTest
{
    @Test
    public void checkReportsWhetherBlockStoreIsAvailable()
    {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EngineHost.declarePlayServicesVersion(activity);

        ShadowGoogleApiAvailability.present = false;
        assertTrue(BlockStoreAvailabilityBridge.beginCheck(activity));
        // The answer arrives asynchronously, so it is polled. Reading again at once gives "",
        // which shows that a result is handed out only once.
        assertEquals("0", EngineHost.poll(BlockStoreAvailabilityBridge::consumePendingResult));
        assertEquals("", BlockStoreAvailabilityBridge.consumePendingResult());

        ShadowGoogleApiAvailability.present = true;
        assertTrue(BlockStoreAvailabilityBridge.beginCheck(activity));
        assertEquals("1", EngineHost.poll(BlockStoreAvailabilityBridge::consumePendingResult));
    }

    @Test
    public void checkWithoutActivityIsRefused()
    {
        // Seeds a stale result so the assertions below show that a refused check clears it rather
        // than leaving it to be read.
        BlockStoreAvailabilityBridge.updatePendingResult("1");
        assertFalse(BlockStoreAvailabilityBridge.beginCheck(null));
        assertEquals("", BlockStoreAvailabilityBridge.consumePendingResult());
    }
}
