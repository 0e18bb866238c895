package fr.allano.tv.v2.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.model.OidType;
import fr.allano.tv.v2.android.services.SNMPService;
import fr.allano.tv.v2.android.services.UPnPService;
import standin.AppDriver;
import standin.StandInBox;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInBox box;
    private ServiceController<SNMPService> snmp;

    @Before
    public void setUp() throws Exception {
        OldScreens.start();
        box = StandInBox.start("Decodeur TV", "1234");
        System.setProperty("btv.stbIpAddress", "127.0.0.1");
        System.setProperty("btv.stbSnmpPort", System.getProperty("btv.snmpPort"));
        snmp = AppDriver.bound(SNMPService.class);
    }

    @After
    public void tearDown() {
        snmp.destroy();
        box.close();
    }

    /** The application manager starts the box discovery and binds the SNMP service; the keypad sends keys to the box. */
    @Test
    public void keypadSendsKeysToTheBox() throws Exception {
        BuenoApplicationManager.getInstance(app);
        // Getting the manager must start UPnPService first, and the shadow application records
        // started services in order.
        assertEquals(UPnPService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Runs the tasks already posted to the main looper before the wait below.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300); // the SNMP client is set up on its own thread

        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        remote.findViewById(R.id.pad1).performClick();
        // The pad1 key goes out as value 50 on the remote OID, and after one press it is the only
        // line the box has.
        assertEquals(Arrays.asList("snmp " + OidType.OID_REMOTE.getOid() + "=50"), box.received(1));
        remote.findViewById(R.id.remoteOnOff).performClick();
        // After the on/off button, the box's second line carries the value 0.
        assertEquals("snmp " + OidType.OID_REMOTE.getOid() + "=0", box.received(2).get(1));
    }
}
