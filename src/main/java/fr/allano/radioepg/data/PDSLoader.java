/*
 * Calls the radio or podcast version service only to learn whether the request goes through; the
 * response body is never read.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.config.WebService;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 *
 * Calls the version web service
 *
 * then returns true if the request succeeded
 *
 */
public class PDSLoader extends NFDataLoader<Boolean> {
	
	private String mUrl;
	
	public PDSLoader(Config.DATA_TYPE pType) {
		StringBuffer sb = new StringBuffer(Config.URL_BASE_RADIO_EPG);
		// Podcast picks the podcast version path; Radio, and any other value, gets the radio one.
		if (pType == Config.DATA_TYPE.Podcast) {
			sb.append(WebService.PODCAST_GET_VERSION);
		} else {
			sb.append(WebService.RADIO_GET_VERSION);
		}
		mUrl = sb.toString();
	}
	
	@Override
	protected boolean doLoad(Context arg0) throws NFDataException {
		NetworkConnection oNetworkConnection = new NetworkConnection();
		try {
			// The returned text is discarded: success means only that no exception was thrown.
			oNetworkConnection.retrieveStringFromService(mUrl);
			return true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (NFRestClientException e) {
			e.printStackTrace();
		} 
		return false;
	}
	
	/**
	 * Sets the data to false for the failure case.
	 */
	@Override
	protected void setErrorState() {
		mData = false;
	}

}
