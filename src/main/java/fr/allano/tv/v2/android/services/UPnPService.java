/*
 * Discovers media renderers on the network through a native UPnP controller and records in shared
 * preferences whether a set-top box is present, its address, and which remote features its
 * firmware allows. onCreate clears the presence flags and calls initService, which creates the
 * controller once, processes the current renderer list and then reprocesses each list change
 * through updateData. Losing any renderer clears the flags. updateData parses each box's model
 * number into a firmware version, and isVioletteRun tests it against two version patterns.
 */
package fr.allano.tv.v2.android.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import fr.allano.mediacenter.wrapper.android.UPnPConstants;
import fr.allano.mediacenter.wrapper.android.UPnPController;
import fr.allano.mediacenter.wrapper.android.UPnPDevice;
import fr.allano.mediacenter.wrapper.android.listeners.OnMRListener;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.utils.LogMilka;

import java.util.ArrayList;

public class UPnPService extends Service {
	static final String TAG = "UPnPService";
	UPnPController upnpController;
	private final IBinder mBinder = new LocalBinder();
	public UPnPDevice mDeviceBbox;
	private ArrayList<UPnPDevice> dmrList;
	private SharedPreferences.Editor mPrefsEditor;
	private SharePref mPrefs;
	private SharedPreferences mSharedPreferences;

	static {
		LogMilka.setLog(1, TAG, 36, "Static", "DataManager : OnUPNP Service");
		try {
			LogMilka.setLog(1, TAG, 36, "Static", "DataManager : Trying to load libPlatinumJNI.so");
			System.loadLibrary("PlatinumJNI");
			LogMilka.setLog(1, TAG, 38, "Static", "Loaded libPlatinumJNI.so");
		} catch (UnsatisfiedLinkError error) {
			LogMilka.setLog(3, TAG, 43, "Static", "UnsatisfiedLinkError Could not load libPlatinumJNI.so");
		} catch (SecurityException error2) {
			LogMilka.setLog(3, TAG, 48, "Static", "SecurityException Could not load libPlatinumJNI.so");
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogMilka.setLog(1, TAG, 61, "onStart", "onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogMilka.setLog(1, TAG, 61, "onStartCommand", "onStartCommand end");
		// START_NOT_STICKY means the system does not recreate the service on its own after killing
		// it.
		return START_NOT_STICKY;
	}

	@Override
	public void onCreate() {
		LogMilka.setLog(1, TAG, 61, "onCreate", "onCreate");
		BuenoApplicationManager buenoApplicationManager = BuenoApplicationManager.getInstance(this);
		mPrefs = buenoApplicationManager.getSharedPrefManager();
		mSharedPreferences = mPrefs.getSharedPreferences();
		mPrefsEditor = mSharedPreferences.edit();
		// The flags start false so that nothing left from an earlier run shows a remote button
		// before discovery reports a box.
		mPrefsEditor.putBoolean("show_remote_button", false);
		mPrefsEditor.putBoolean("stbPresents", false);
		mPrefsEditor.commit();
		initService();
	}

	public void initService() {
		// The null check makes repeated calls harmless: the controller and its listener are
		// created only on the first call.
		if (upnpController == null) {
			upnpController = new UPnPController();
			upnpController.Create();
			// run() is called directly, so this block executes synchronously on the calling
			// thread. The two thread-policy hooks return immediately in this class.
			new Runnable() {
				public void run() {
					setPermissiveThreadPolicy();
					mPrefsEditor.putBoolean("show_remote_button", false);
					mPrefsEditor.putBoolean("stbPresents", false);
					mPrefsEditor.commit();
					resetThreadPolicy();
				}
			}.run();
			// Pour traiter l'absence de MediaServeur
			UPnPConstants.M_DMS_UUID = "0";
			LogMilka.setLog(1, TAG, 61, "initService", "initService");
			// Processes the renderers already known at creation, so the flags are right before the
			// first change event arrives.
			updateData(upnpController.getMediaRenderers());
			// register the base listener
			upnpController.addOnMRListener(new OnMRListener() {

				@Override
				public void MRLost(UPnPDevice device) {
					Log.e(TAG, "initService MRLost");
					// Any lost renderer clears both flags, even if the box itself remains. A later
					// list change that still contains the box sets show_remote_button and
					// stbPresents again.
					new Runnable() {
						public void run() {
							mPrefsEditor.putBoolean("show_remote_button", false);
							mPrefsEditor.putBoolean("stbPresents", false);
							mPrefsEditor.commit();
						}
					}.run();
				}

				@Override
				public void MRListChange(ArrayList<UPnPDevice> oldList, ArrayList<UPnPDevice> newList) {
					Log.e(TAG, "initService MRListChange");
					updateData(newList);
				}
			});
		}
	}

	private void updateData(ArrayList<UPnPDevice> newList) {

		// With these defaults, an empty list or a list without a box ends with show_remote_button
		// and violette_run both false.
		boolean showRemote = false;
		boolean isVioletteRemote = false;

		if (!newList.isEmpty()) {
			LogMilka.setLog(3, TAG, 142, "MRListChange", "DataManager MRListChange newList ");
			try {
				LogMilka.setLog(1, TAG, 146, "MRListChange", getClass().toString() + " : " + "MR LIST !!! ");
				// Reset so that a list without a box leaves mDeviceBbox null. When several boxes
				// are listed, the last one wins here, in the flags and in the stored address.
				mDeviceBbox = null;
				for (int i = 0; i < newList.size(); i++) {
					LogMilka.setLog(1, TAG, 153, "MRListChange", getClass().toString() + " : " + newList.get(i).getName());
					if (checkIsSTBPresent(newList.get(i))) {
						LogMilka.setLog(3, TAG, 161, "MRListChange", "firmWare device  " + newList.get(i).getModelNumber());
						boolean showRemoteButton = false;
						String[] decompose = null;
						boolean violetteRun = false;
						String modelNumber = newList.get(i).getModelNumber();
						int firmWareVersion = -1;
						// The model number is split on dots, or on underscores when it has no dot;
						// only numbers with exactly three parts are parsed.
						if (modelNumber.indexOf(".") > -1) {
							decompose = modelNumber.split("\\.");
						} else if (modelNumber.indexOf("_") > -1) {
							decompose = modelNumber.split("_");
						}
						if (decompose != null && decompose.length == 3) {
							// la version est soit après la lettre du premier bloc, soit le deuxième bloc
							if (!Character.isDigit(decompose[0].charAt(0))) {
								try {
									// Example: "G07.24.10" splits into {"G07","24","10"}; the
									// first block starts with a letter, so the version is 7, read
									// from "07".
									firmWareVersion = Integer.valueOf(decompose[0].substring(1));
								} catch (Exception e) {
									// la version reste à -1
								}
							} else {
								// Example: "5.7.03" gives {"5","7","03"} and version 7. A
								// non-numeric block throws here, and the outer catch ends the
								// whole loop.
								firmWareVersion = Integer.valueOf(decompose[1]);
							}
							// Only firmware version 7 enables the remote button and the violette
							// check.
							if (firmWareVersion == 7) {
								showRemoteButton = true;
								violetteRun = isVioletteRun(modelNumber, decompose);
							}
						}
						LogMilka.setLog(1, TAG, 196, "MRListChange", " FriendlyName : " + newList.get(i).getFriendlyName());
						LogMilka.setLog(1, TAG, 196, "MRListChange", " showRemoteButton : " + showRemoteButton);
						showRemote = showRemoteButton;
						isVioletteRemote = violetteRun;
					}
				}
			} catch (Throwable t) {
				LogMilka.setLog(3, TAG, 207, "MRListChange", "DataManager MRListChange CATCH : " + t);
			}
		} else {
			LogMilka.setLog(1, TAG, 213, "MRListChange", "DataManager MRListChange  : MR LIST Vide!!! ");
			showRemote = false;
		}
		// These values are written on every update, whatever the list holds.
		mPrefsEditor.putBoolean("configVodNoRemoteDialogTested", true);
		mPrefsEditor.putBoolean("show_remote_button", showRemote);
		mPrefsEditor.putBoolean("violette_run", isVioletteRemote);
		mPrefsEditor.commit();
		// The list object itself is stored as-is and later returned by getDmrList.
		setDmrList(newList);
	}

	private boolean isVioletteRun(String modelNumber, String[] decompose) {
		// Re-splits modelNumber with the same rules updateData uses, so it yields the same three
		// blocks.
		if (modelNumber.indexOf(".") > -1) {
			decompose = modelNumber.split("\\.");
		} else if (modelNumber.indexOf("_") > -1) {
			decompose = modelNumber.split("_");
		}
		boolean isSpecialCrossedVcis = true;
		String g07VciPlatinVioletteFormat = "[gefGEF]07\\.[0-9]{2}\\.[0-9]{2}";
		String typeCrossedFormat = "[456]\\.7\\.[0-9]{2}";
		LogMilka.setLog(1, TAG, 240, "isVioletteRun", "modelNumber  : " + modelNumber + " decomposed : " + decompose);
		// Letter-first form such as "g07.24.10" gives true when the second block is 24 and the
		// third is at least 10, or when the second is above 24. For example, "E07.23.99" gives
		// false.
		if (modelNumber.matches(g07VciPlatinVioletteFormat)) {
			int secondDigit = Integer.valueOf(decompose[1]);
			int thirdDigit = Integer.valueOf(decompose[2]);
			LogMilka.setLog(1, TAG, 240, "isVioletteRun", "secondDigit  : " + secondDigit + " thirdDigit : " + thirdDigit);
			if (secondDigit == 24 && thirdDigit >= 10) {
				LogMilka.setLog(1, TAG, 240, "isVioletteRun", "secondDigit == 24 && thirdDigit>=10");
				isSpecialCrossedVcis = true;
			} else if (secondDigit > 24) {
				LogMilka.setLog(1, TAG, 240, "isVioletteRun", "secondDigit > 24");
				isSpecialCrossedVcis = true;
			} else {
				LogMilka.setLog(1, TAG, 240, "isVioletteRun", "false");
				isSpecialCrossedVcis = false;
			}
		} else {
			// Digit-first form such as "4.7.05" gives true for a first block of 4, 5 or 6;
			// "3.7.05" matches neither pattern and gives false.
			if (modelNumber.matches(typeCrossedFormat)) {
				isSpecialCrossedVcis = true;
				LogMilka.setLog(1, TAG, 240, "isVioletteRun", "case " + typeCrossedFormat);
			} else {
				LogMilka.setLog(1, TAG, 240, "isVioletteRun", "other case ");
				isSpecialCrossedVcis = false;
			}
		}
		return isSpecialCrossedVcis;
	}

	@Override
	public IBinder onBind(Intent intent) {

		return mBinder;
	}

	public class LocalBinder extends Binder {
		public UPnPService getService() {
			return UPnPService.this;
		}
	}

	/**
	 * enregistre l'adresse de la STB si l'appareil en est une
	 */
	private boolean checkIsSTBPresent(final UPnPDevice device) {
		LogMilka.setLog(1, TAG, 245, "checkIsSTBPresent", "device :  " + device.getName() + " Manufacturer : '" + device.getManufacturer() + "' adresse : "
				+ device.getAddressIp());
		// A renderer counts as the box when its manufacturer string contains the fixed vendor
		// name. The match also stores the box's address under stbIpAddress, the key SNMPService
		// reads.
		if (device.getManufacturer().contains("Bouygues Telecom")) {
			mDeviceBbox = device;
			LogMilka.setLog(1, TAG, 250, "checkIsSTBPresent", "we found an STB " + mDeviceBbox.getAddressIp() + " Model Number " + mDeviceBbox.getModelNumber());
			mPrefsEditor.putBoolean("stbPresents", true);
			mPrefsEditor.putString("stbIpAddress", mDeviceBbox.getAddressIp());
			mPrefsEditor.commit();
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Hook called around the preference writes in initService; it does nothing in this class.
	 */
	protected void setPermissiveThreadPolicy() {
		return;
	}

	protected void resetThreadPolicy() {
		return;
	}

	public void setDmrList(ArrayList<UPnPDevice> newList) {
		dmrList = newList;
	}

	public ArrayList<UPnPDevice> getDmrList() {
		return dmrList;
	}

}
