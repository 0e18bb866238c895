package com.cytavex.hss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.cytavex.hss.handlers.HSSSecurityHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player SDK's licence check stays in force: without the app's key the SDK does not start, and
 * with any key its native check refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class HSSAgentLicenceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final HSSSecurityHandler securityHandler = new HSSSecurityHandler() {
    };

    @Test
    public void theSdkDoesNotStartWithoutAKeyNorWithAnyKey() {
        assertFalse(HSSAgent.initialize(context, new HSSParams(), securityHandler, null));
        assertEquals(-1, HSSAgent.getInitializeFailedReason());
        assertFalse(HSSAgent.isInitialized());

        assertFalse(HSSAgent.initialize(context, new HSSParams(), securityHandler, "any key".getBytes()));
        assertEquals(HSSAgent.HSS_FAILED_NO_LICENSE, HSSAgent.getInitializeFailedReason());
        assertFalse(HSSAgent.isInitialized());
    }
}
