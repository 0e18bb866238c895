package fr.allano.tv.v2.android.data.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import fr.allano.milka.gbdd.exception.BytelException;
import fr.allano.tv.v2.android.data.model.WsConfigData;
import fr.allano.tv.v2.android.network.loader.ConfigLoader;
import fr.allano.tv.v2.android.ui.SplashScreenActivity;
import fr.solvanor.nftools.NetworkUtils;

/**
 * The configuration file: download, update rules of the application and billing notice.
 */
public class ConfigManager {

	/**
	 * Downloads and parses the configuration file, saves it in the preferences, then calls the listener.
	 */
	public static void getConfigFile(Context context, SplashScreenActivity.NetworkConfigFileListener listener) throws BytelException {
		ConfigLoader.getConfigFile(context, listener);
	}

	/**
	 * A major update is due when the configuration's major version is above the application's.
	 */
	public static boolean isAppMustBeUpdateForMajorReleaseVersion(Context context, WsConfigData configData) {
		return configData.getAndroidAppMajorVer() > getAppVersion(context)[0];
	}

	/**
	 * A minor update is due when the major versions are the same and the configuration's minor version is above the
	 * application's.
	 */
	public static boolean isAppMustBeUpdateForMinorReleaseVersion(Context context, WsConfigData configData) {
		int[] version = getAppVersion(context);
		return configData.getAndroidAppMajorVer() == version[0] && configData.getAndroidAppMinorVer() > version[1];
	}

	/**
	 * Major and minor numbers of the application's version name ("2.3.1" gives 2 and 3); 0 where there is none.
	 */
	private static int[] getAppVersion(Context context) {
		int[] version = new int[2];
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
			for (int i = 0; i < version.length && i < parts.length; i++) {
				version[i] = Integer.parseInt("0" + parts[i].replaceAll("\\D.*", ""));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no version: 0.0
		}
		return version;
	}

	/**
	 * The billing notice for the customer's line, as written in the configuration; null once it has been accepted.
	 */
	public static String getFacturationMessage(Context context, WsConfigData configData, boolean factRead) {
		if (factRead) {
			return null;
		}
		if (NetworkUtils.isConnectedWifi(context)) {
			return configData.getMessageWifiFacturation();
		}
		int numberUNL;
		try {
			numberUNL = Integer.parseInt(configData.getNetworkXUNL());
		} catch (NumberFormatException e) {
			numberUNL = 0;
		}
		// UNL - Forfait illimité
		boolean isUnl = (numberUNL & 4) != 0;
		String numberXLM = configData.getNetworkXLM();
		int numberXRDS = configData.getNetworkXRDS();

		if ("PP".equals(numberXLM)) {
			if (1 == numberXRDS) {
				return isUnl ? configData.getMessagesFactGp2() : configData.getMessagesFactUm1();
			}
			return 0 == numberXRDS ? configData.getMessagesFactPP() : configData.getMessagesFactAutres();
		} else if ("GPPRO".equals(numberXLM) || "PPPRO".equals(numberXLM)) {
			return configData.getMessagesFactPro();
		} else if ("GP".equals(numberXLM) && 0 == numberXRDS) {
			return isUnl ? configData.getMessagesFactGp2() : configData.getMessagesFactGp1();
		} else if ("ENT".equals(numberXLM)) {
			boolean entUnl = isUnl && (10 == numberXRDS || 100 == numberXRDS || 110 == numberXRDS);
			return entUnl ? configData.getMessagesFactEntIllimite() : configData.getMessagesFactEntNonIllimite();
		}
		return configData.getMessagesFactAutres();
	}

	/**
	 * User agent of the application's requests.
	 */
	public static String generateUserAgent(Context context) {
		return fr.allano.wanbox.config.Config.generateUserAgent(context);
	}
}
