package fr.allano.milka.gbdd.tools;

import android.content.Context;

import fr.priremex.helper.AuthentificationNetworkStateHelper;
import fr.priremex.worker.BboxNetworkChecker;

/**
 * Operator network checks: whether the Wi-Fi is a box's home network, and whether the SIM is the
 * operator's. Both are done by the sign-in library's helpers.
 */
public class BytelNetworkUtils {

    public interface NetworkIsBboxListener extends BboxNetworkChecker.NetworkIsBboxListener {
    }

    /** Looks for the box on the local network in the background; the answer comes on the main thread. */
    public static void isBBoxNetwork(NetworkIsBboxListener listener) {
        new BboxNetworkChecker(listener).execute();
    }

    public static boolean isBytelCustomer(Context context) {
        return new AuthentificationNetworkStateHelper(context).isBytelCustomer();
    }
}
