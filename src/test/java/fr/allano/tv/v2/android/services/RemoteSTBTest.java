/*
 * Starts a local box that answers SNMP, points the app's box address and SNMP port at it through
 * system properties, binds SNMPService, then asks RemoteSTB to zap to "120" and reads the first
 * three messages the box received. tearDown destroys the service before closing the box.
 */
package fr.allano.tv.v2.android.services;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import fr.allano.tv.v2.android.data.model.OidType;
import standin.AppDriver;
import standin.StandInBox;

/** The zap digits: RemoteSTB sends one remote key per digit to the box, through SNMPService. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSTBTest {

    private StandInBox box;
    private ServiceController<SNMPService> snmp;

    @Before
    public void setUp() throws Exception {
        box = StandInBox.start("Decodeur TV", "1234");
        System.setProperty("btv.stbIpAddress", "127.0.0.1");
        // The port is copied from btv.snmpPort, read only after the box has started.
        System.setProperty("btv.stbSnmpPort", System.getProperty("btv.snmpPort"));
        snmp = AppDriver.bound(SNMPService.class);
    }

    @After
    public void tearDown() {
        snmp.destroy();
        box.close();
    }

    @Test
    public void zapSendsOneKeyPerDigit() throws Exception {
        RemoteSTB remote = Robolectric.buildService(RemoteSTB.class).create().get();
        // Runs the main looper's pending work left by the service's creation.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300); // the SNMP client is set up on its own thread

        remote.zapChannel("120");

        String oid = "snmp " + OidType.OID_REMOTE.getOid();
        // Three messages, one per digit and in digit order, each setting the remote-key OID.
        assertEquals(Arrays.asList(oid + "=50", oid + "=51", oid + "=59"), box.received(3));
    }
}
