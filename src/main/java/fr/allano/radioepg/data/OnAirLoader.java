/*
 * Fetches what is on air for one radio and keeps the parsed OnAirs as the loader's data.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.config.WebService;
import fr.allano.radioepg.model.OnAirs;
import fr.allano.radioepg.parser.ParserGetOnAirs;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Load OnAirLoader data from url
 */
public class OnAirLoader  extends NFDataLoader<OnAirs> {
	
	/**
	 * Radio id appended unchanged to the on-air path.
	 */
	private int mRadioId;
	
	public OnAirLoader(int pRadioId) {
		mRadioId = pRadioId;
	}
	
	@Override
	protected boolean doLoad(Context ctx) throws NFDataException {
		boolean loaded = false;
		NetworkConnection oNetworkConnection = new NetworkConnection();
		// Builds base + radio/getOnAir?radioId= + id; for id 7 the URL ends in radioId=7.
		StringBuffer sb = new StringBuffer(Config.URL_BASE_RADIO_EPG);
		sb.append(WebService.RADIO_GET_ON_AIR);
		sb.append(mRadioId);
		String res;
		try {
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
		// Parsing runs outside the try, so an exception here is not turned into false; mData is
		// set only after parse returns.
		ParserGetOnAirs oParser = new ParserGetOnAirs();
		oParser.parse(res);
		mData = oParser.getOnAirs();
		return true;
	}
	
	/**
	 * Left empty, so mData keeps whatever value it had before the failed load.
	 */
	@Override
	protected void setErrorState() {
	}
}
