/*
 * Creates a UPnP controller, finds no media renderer where no device answers, then destroys it;
 * Create and Destroy are each expected to return 0.
 */
package fr.allano.mediacenter.wrapper.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UPnPControllerTest {

    @Test
    public void aControlPointOnANetworkWithoutDevicesFindsNoRenderer() {
        UPnPController controller = new UPnPController();
        assertEquals(0, controller.Create());
        assertTrue(controller.getMediaRenderers().isEmpty());
        assertEquals(0, controller.Destroy());
    }
}
