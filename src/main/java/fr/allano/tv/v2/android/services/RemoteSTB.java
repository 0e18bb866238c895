/*
 * Bound service that turns a channel number into remote-control key presses for the set-top box.
 * On creation it binds to SNMPService through the application context and keeps the ISNMPService
 * handed back in onServiceConnected. zapChannel maps each character to a key code with
 * getCodeTouch and sends the whole array in one sendOrder call. Clients reach the service through
 * LocalBinder, which returns the service itself as IRemoteSTB.
 */
package fr.allano.tv.v2.android.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import fr.allano.tv.v2.android.snmp.IRemoteSTB;
import fr.allano.tv.v2.android.utils.LogMilka;

public class RemoteSTB extends Service implements IRemoteSTB {
	protected static final String TAG = RemoteSTB.class.getSimpleName();
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Cleared so that a dropped connection leaves no stale reference; it is set again on
			// the next onServiceConnected.
			snmpService = null;
			LogMilka.setLog(1, TAG, 90, "onServiceDisconnected", "service disconnected");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast holds because SNMPService.onBind returns its own LocalBinder within the
			// same process.
			snmpService = ((SNMPService.LocalBinder) service).getService();
			LogMilka.setLog(1, TAG, 97, "onServiceConnected", "service connected");

		}
	};
	private ISNMPService snmpService;
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public IRemoteSTB getService() {
			return RemoteSTB.this;
		}
	}

	@Override
	public void onCreate() {

		super.onCreate();
		LogMilka.setLog(1, TAG, 45, "onCreate", "onCreate");
		getApplicationContext().bindService(new Intent(getApplicationContext(), SNMPService.class), serviceConnection, Context.BIND_AUTO_CREATE);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		LogMilka.setLog(1, TAG, 50, "onDestroy", "onDestroy");
		// Unbinds through the same application context that was used for bindService in onCreate.
		getApplicationContext().unbindService(serviceConnection);
		snmpService = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {

		return mBinder;
	}

	@Override
	public void zapChannel(String channelString) {
		// renvoie un tableau de caractères
		final char[] charsString = channelString.toCharArray();
		String[] tabOpcodeDigit = new String[charsString.length];
		int c = 0;
		// pour chaque caractère, trouver son opcode
		for (char digit : charsString) {
			// Example: "12" yields {"50", "51"}; a character that is not a digit leaves null in
			// its slot.
			String opcode = snmpService.getCodeTouch(String.valueOf(digit));
			LogMilka.setLog(1, TAG, 50, "zapChannel DAF", opcode);
			tabOpcodeDigit[c] = opcode;
			c++;
		}
		// envoyer le tableau d'opcode
		snmpService.sendOrder(tabOpcodeDigit);
	}

}
