/*
 * Sends set-top box remote-control key codes and VOD-sheet requests as SNMP v1 set requests.
 * onCreate builds the SNMP interface on a background thread from the stored box address and
 * registers as a preference listener, so any preference change rebuilds it. The sendOrder variants
 * push values either one at a time through the SendObject AsyncTask or as a sequence on a fresh
 * thread. setSNMP picks the target OID from the value's prefix. comInterface is shared by these
 * threads and is replaced rather than changed on re-initialisation.
 */
package fr.allano.tv.v2.android.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.data.model.OidType;
import fr.allano.tv.v2.android.snmp.SNMPBadValueException;
import fr.allano.tv.v2.android.snmp.SNMPOctetString;
import fr.allano.tv.v2.android.snmp.SNMPSetException;
import fr.allano.tv.v2.android.snmp.SNMPv1CommunicationInterface;
import fr.allano.tv.v2.android.utils.LogMilka;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Envoie les touches de la télécommande à la STB par SNMP
 */
public class SNMPService extends Service implements ISNMPService, SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Community string passed to the interface in initialiseSNMPCOm.
	 */
	public static final String READ_COMMUNITY = "public";
	public static final String WRITE_COMMUNITY = "private";
	public static final String OID = "1.3.6.1.4.1.8711.101.13.1.3.28.0";
	public static final String OID_FICHE_VOD = "1.3.6.1.4.1.8711.101.13.1.3.52.0";
	public static final String OID_UPS_BATTERY_CAPACITY = "1.3.6.1.4.1.318.1.1.1.2.2.1.0";
	public static final String OID_UPS_OUTLET_GROUP1 = "1.3.6.1.4.1.318.1.1.1.12.3.2.1.3.1";
	public static final String SNMP_PORT = "161";
	/**
	 * Version value given to SNMPv1CommunicationInterface; in the SNMP encoding, 0 denotes version
	 * 1.
	 */
	public static final int mSNMPVersion = 0;
	public static String TAG = SNMPService.class.getSimpleName();
	Address address;
	private SNMPv1CommunicationInterface comInterface;
	private SharePref mPrefs;
	private SharedPreferences mSharedPreferences;
	String ipAddress;
	private final IBinder mBinder = new LocalBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		mPrefs = new SharePref(getApplicationContext());
		mSharedPreferences = mPrefs.getSharedPreferences();
		LogMilka.setLog(1, TAG, 49, "onCreate", "onCreate");
		// Initialisation runs off the main thread because InetAddress.getByName may perform a DNS
		// lookup, and Android forbids network access on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				initialiseSNMPCOm();
			}
		}).start();
		// Any changed key, not only the address, triggers a full synchronous re-initialisation in
		// onSharedPreferenceChanged.
		mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * initialise le client snmp
	 */
	private void initialiseSNMPCOm() {

		// The address comes from "stbIpAddress", the key UPnPService.checkIsSTBPresent writes. It
		// falls back to the btv.stbIpAddress system property, then to 192.168.1.1.
		ipAddress = mSharedPreferences.getString("stbIpAddress", System.getProperty("btv.stbIpAddress", "192.168.1.1"));
		LogMilka.setLog(1, TAG, 68, "initialiseSNMPCOm", "ip adress :" + ipAddress);
		try {
			final InetAddress host = InetAddress.getByName(ipAddress);
			final String community = READ_COMMUNITY;
			final int version = SNMPService.mSNMPVersion;
			// The port comes from btv.stbSnmpPort or defaults to 161. A non-numeric value throws
			// NumberFormatException, which the outer Throwable handler logs, and comInterface
			// keeps its old value.
			final int snmp_port_defaut = Integer.valueOf(System.getProperty("btv.stbSnmpPort", SNMPService.SNMP_PORT));
			try {
				// The new interface is assigned before the old one is closed. Once one
				// initialisation has succeeded, a sender thread reading comInterface therefore
				// sees either the old or the new interface, never null.
				SNMPv1CommunicationInterface previous = comInterface;
				comInterface = new SNMPv1CommunicationInterface(version, host, community, snmp_port_defaut);
				if (previous != null) {
					previous.closeConnection();
				}
			} catch (Exception e) {
				LogMilka.setLog(3, TAG, 81, "initialiseSNMPCOm", "Exception during SNMP operation:  " + e + "\n");
			}
		} catch (Throwable t) {
			LogMilka.setLog(3, TAG, 87, "initialiseSNMPCOm", "SNMPService - Throwable : " + t);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		return mBinder;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		initialiseSNMPCOm();

	}

	@Override
	public void sendOrder(final String[] codeTouches) {
		new Thread() {
			@Override
			public void run() {
				// Until the first initialisation succeeds, comInterface is null and the whole
				// batch is dropped without a log.
				if (comInterface == null) {
					return;
				}
				// Keys are sent in array order on one thread, so a channel number reaches the box
				// digit by digit. A failure on one key is printed and the loop goes on with the
				// next key.
				for (String inputUser : codeTouches) {
					try {
						setSNMP(comInterface, inputUser);
					} catch (SNMPSetException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (SNMPBadValueException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();

	}

	@Override
	public void sendOrder(String inputUser) {
		final String Data = inputUser;
		LogMilka.setLog(1, TAG, 121, "sendOrder", "send data " + Data);
		try {
			// The send happens on the AsyncTask's background thread; failures there are only
			// logged inside SendObject.
			new SendObject().execute(Data);
		} catch (Exception e) {
			LogMilka.setLog(3, TAG, 153, "sendOrder", "SNMPService error --> " + e.getMessage());
		}
	}

	@Override
	public void sendOrder(final String inputUser, Enum<OidType> oidType) {
		LogMilka.setLog(1, TAG, 187, "sendOrder", "oid.prefix + extrait CRID +  " + OidType.OID_FICHE_VOD.getPrefix() + "_" + inputUser);
		// Example: a VOD request for CRID "abc" is sent as the VOD prefix followed by "abc", and
		// setSNMP later recognises that prefix to choose the VOD OID.
		if (oidType.equals(OidType.OID_FICHE_VOD)) {
			sendOrder(OidType.OID_FICHE_VOD.getPrefix() + inputUser);
		} else {
			sendOrder(inputUser);
		}
	}

	private void setSNMP(SNMPv1CommunicationInterface comInter, String inputUser) throws IOException, SNMPBadValueException, SNMPSetException {
		SNMPOctetString str_octet;
		// The whole string, prefix included, becomes the octet-string value; only the target OID
		// depends on the prefix.
		str_octet = new SNMPOctetString(inputUser);
		// le préfixe de la fiche VOD choisit l'OID, sinon c'est une touche de télécommande
		if (inputUser.startsWith(OidType.OID_FICHE_VOD.getPrefix())) {
			comInter.setMIBEntry(OidType.OID_FICHE_VOD.getOid(), str_octet);
		} else {
			comInter.setMIBEntry(OidType.OID_REMOTE.getOid(), str_octet);
		}
	}

	@Override
	public void onDestroy() {

		LogMilka.setLog(1, TAG, 178, "onDestroy", "onDestroy");

		// The listener is unregistered before the interface is closed, so a late preference change
		// cannot rebuild an interface during shutdown.
		if (mSharedPreferences != null)
			mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		try {
			if (comInterface != null) {
				comInterface.closeConnection();
			}
		} catch (SocketException e) {
			LogMilka.setLog(3, TAG, 178, "onDestroy", "SNMPService - onDestroy : error --> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * retourne le code télécommande associé à un chiffre
	 */
	public String getCodeTouch(String c) {
		// Digits 1 to 9 map to 50 to 58 in order, and 0 comes last at 59. Any other input,
		// including strings of more than one character, returns null.
		if (c.equals("1")) {
			return "50";
		} else if (c.equals("2")) {
			return "51";
		} else if (c.equals("3")) {
			return "52";
		} else if (c.equals("4")) {
			return "53";
		} else if (c.equals("5")) {
			return "54";
		} else if (c.equals("6")) {
			return "55";
		} else if (c.equals("7")) {
			return "56";
		} else if (c.equals("8")) {
			return "57";
		} else if (c.equals("9")) {
			return "58";
		} else if (c.equals("0")) {
			return "59";
		} else
			return null;
	}

	public class LocalBinder extends Binder {
		public ISNMPService getService() {
			return SNMPService.this;
		}
	}

	/**
	 * Sends one value per execution. Only params[0] is used, and an empty call does nothing.
	 */
	class SendObject extends AsyncTask<String, Void, Void> {

		private static final String TAG = "SEND_OBJECT_THREAD";

		@Override
		protected Void doInBackground(String... params) {
			if (params.length != 0) {
				String inputUser = params[0];
				try {
					setSNMP(comInterface, inputUser);
				} catch (SocketTimeoutException e) {
					// Timeouts and every other throwable, including the one raised when
					// comInterface is still null, end with only a log line.
					LogMilka.setLog(3, TAG, 150, "doInBackground", "timed out so resetting stb state");
				} catch (Throwable t) {
					LogMilka.setLog(3, TAG, 150, "doInBackground", t.toString());
				}
			}
			return null;
		}
	}
}
