/*
 * Loads the radio selection from radio/getSelect, also excluding multicast, and keeps as the
 * loader's data the ParserGetRadiosSelection that parsed it, built on the database helper.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.config.WebService;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.parser.ParserGetRadiosSelection;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Load Radio data from url
 */
public class RadioSelectionLoader extends NFDataLoader<ParserGetRadiosSelection> {
	
	/**
	 * Passed to each parser this loader creates.
	 */
	private RadioEPGDBHelper mDatabase;
	
	public RadioSelectionLoader(RadioEPGDBHelper pDatabase) {
		mDatabase = pDatabase;
	}
	
	@Override
	protected boolean doLoad(Context ctx) throws NFDataException {
		boolean loaded = false;
		NetworkConnection oNetworkConnection = new NetworkConnection();
		StringBuffer sb = new StringBuffer(Config.URL_BASE_RADIO_EPG);
		sb.append(WebService.RADIO_GET_SELECT);
		String res;
		try {
			// Failures of the four caught types are printed and return false; other runtime
			// exceptions leave doLoad.
			res = oNetworkConnection.retrieveStringFromService(sb.toString());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return loaded;
		} catch (IOException e) {
			e.printStackTrace();
			return loaded;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return loaded;
		} catch (NFRestClientException e) {
			e.printStackTrace();
			return loaded;
		}
		// Parsing is unguarded and happens after mData is set, so true is returned only when parse
		// completed.
		mData = new ParserGetRadiosSelection(mDatabase);
		mData.parse(res);
		return true;
	}
	
	@Override
	protected void setErrorState() {
	}
}
