/*
 * Bound Android service that forwards remote-control orders to the box as SNMPv1 set requests. It
 * reads the box IP from RemoteSensationPreferences on creation and whenever that key changes,
 * rebuilding the communication interface on a new thread. sendOrder hands each order to an
 * AsyncTask, which picks the target OID from the order's prefix and writes the order as an octet
 * string. Clients reach the service through LocalBinder, and disconnectSensation clears the stored
 * address, which fires the preference listener again.
 */
package com.sollevia.bouygues.btv.remote.sensation;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sollevia.bouygues.btv.core.gson.GsonFactory;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences;
import com.sollevia.bouygues.btv.remote.sensation.snmp.SNMPOctetString;
import com.sollevia.bouygues.btv.remote.sensation.snmp.SNMPv1CommunicationInterface;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

@SuppressWarnings("FieldCanBeLocal")
public class SNMPService extends Service implements SNMPServiceInterface, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Standard SNMP agent port, used unless the btv.snmpPort system property supplies another
     * value.
     */
    private static final int SNMP_PORT = 161;
    /**
     * A version field of 0 means SNMPv1 in the protocol encoding.
     */
    private static final int SNMP_VERSION = 0;
    private static final String READ_COMMUNITY = "public";

    /**
     * Volatile because it is replaced on background threads and read by AsyncTask workers; it
     * stays null until an address has first been resolved.
     */
    private volatile SNMPv1CommunicationInterface mSNMPv1CommunicationInterface;
    private final IBinder binder = new LocalBinder();

    RemoteSensationPreferences remotePreferences;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (RemoteSensationPreferences.SENSATION_IP_ADDRESS_KEY.equals(key)) {
            // Resolving the address may hit the network, so the rebuild runs on its own thread
            // rather than the thread delivering the callback.
            new Thread(this::initialiseSNMPCOm).start();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        remotePreferences = new RemoteSensationPreferences(getApplicationContext(), new GsonFactory().buildGson());
        remotePreferences.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        new Thread(this::initialiseSNMPCOm).start();
    }

    /**
     * Synchronized so rebuilds started by onCreate and by preference changes run one at a time,
     * and each one closes exactly the interface it replaced.
     */
    public synchronized void initialiseSNMPCOm() {
        final String ipAddress = remotePreferences.getSensationIpAddress();
        // A null or empty address builds nothing and leaves the current interface in place.
        if (!TextUtils.isEmpty(ipAddress)) {
            try {
                final InetAddress hostAddress = InetAddress.getByName(ipAddress);
                // The new interface is published before the old one is closed, so the field never
                // points at an interface this method has already closed.
                final SNMPv1CommunicationInterface previousInterface = mSNMPv1CommunicationInterface;
                mSNMPv1CommunicationInterface = new SNMPv1CommunicationInterface(SNMP_VERSION, hostAddress, READ_COMMUNITY, Integer.getInteger("btv.snmpPort", SNMP_PORT));
                if (previousInterface != null) {
                    previousInterface.closeConnection();
                }
            } catch (Exception e) {
                // An unresolvable address or a failed connection is only logged, and the earlier
                // interface is kept.
                Logger.error(e);
            }

        }
    }

    @Override
    public void sendOrder(String inputUser) {
        try {
            // Each order runs in its own AsyncTask, and AsyncTask.execute has to be called from
            // the main thread.
            new SendObject().execute(inputUser);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void disconnectSensation() {
        // The change listener then starts a rebuild, which builds nothing if the stored address
        // reads back null or empty.
        remotePreferences.setSensationIpAddress(null);
    }

    private void setSNMP(SNMPv1CommunicationInterface communicationInterface, String inputUser) throws IOException, Exception {
        final SNMPOctetString newValue = new SNMPOctetString(inputUser);

        // Example: an order beginning with _swVOD_PLAYFICHE_ is written to the fiche OID, while a
        // key code such as "7" goes to the remote OID.
        if (inputUser.startsWith(OidType.OID_FICHE_VOD.getPrefix())) {
            communicationInterface.setMIBEntry(OidType.OID_FICHE_VOD.getOid(), newValue);
        } else {
            communicationInterface.setMIBEntry(OidType.OID_REMOTE.getOid(), newValue);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops preference changes made after destruction from starting rebuild
        // threads.
        if (remotePreferences != null) {
            remotePreferences.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
        // The connection only exists once a sensation IP address was set
        if (mSNMPv1CommunicationInterface != null) {
            try {
                mSNMPv1CommunicationInterface.closeConnection();
            } catch (SocketException e) {
                Logger.error(e);
            }
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so the task reads the service's interface field when it runs.
     */
    private class SendObject extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            if (params.length != 0) {
                String inputUser = params[0];
                try {
                    // The interface is read when the task runs, so the order uses whichever one is
                    // current then; any failure, including having no interface yet, is logged and
                    // the order is dropped.
                    setSNMP(mSNMPv1CommunicationInterface, inputUser);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            return null;
        }
    }

    /**
     * onBind returns this binder; a client in the same process casts the IBinder and calls
     * getService to reach sendOrder and disconnectSensation.
     */
    public class LocalBinder extends Binder {
        public SNMPServiceInterface getService() {
            // Return this service instance so clients can call public methods
            return SNMPService.this;
        }
    }
}
