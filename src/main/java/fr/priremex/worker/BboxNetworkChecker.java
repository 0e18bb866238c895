package fr.priremex.worker;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Effectue le test pour savoir si l’appareil est connecté à une Bbox ou non
 */
public class BboxNetworkChecker extends AsyncTask<Void, Void, Boolean> {
	private static final String TAG = BboxNetworkChecker.class.getSimpleName();

	private static final String LAN_ADDRESS_BBOX = System.getProperty("btv.bboxLanAddress", "http://gestionbbox.lan");


	private NetworkIsBboxListener mListener;

	/**
	 * Le listener
	 */
	public interface NetworkIsBboxListener {
		void onReponse(boolean isBbox);
	}

	public BboxNetworkChecker(NetworkIsBboxListener listener) {
		this.mListener = listener;
	}



	@Override
	protected Boolean doInBackground(Void... params) {
		InetAddress address = null;
		
		// Do the request to check if the device is connected to a Bbox
		try {
			address = InetAddress.getByName(Uri.parse(LAN_ADDRESS_BBOX).getHost());
		} catch (UnknownHostException e) {
			Log.i(TAG, "isBboxNetwork: No (UnknownHostException)");
		}
		
		boolean isBbox = (address != null);

		if(address != null) {
			Log.i(TAG, "isBboxNetwork: Yes: portail bbox disponible");
		} 
		
		return isBbox;
	}



	@Override
	protected void onPostExecute(Boolean isBbox) {
		if (mListener != null) {
			mListener.onReponse(isBbox);
		}
		
	}
}
