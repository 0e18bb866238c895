/*
 * Fetches the podcast groups of one radio through ParserGetPodcast, which is given the database
 * helper, and stores the resulting PodcastGroup list as the loader's data.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.config.WebService;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.allano.radioepg.parser.ParserGetPodcast;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Load the podcast groups of a radio from url
 */
public class PodcastForRadioLoader extends NFDataLoader<ArrayList<PodcastGroup>> {
	
	/**
	 * Appended to podcast/getByRadio?radioId= to form the request.
	 */
	private final int mRadioId;
	private RadioEPGDBHelper mDatabase;
	
	public PodcastForRadioLoader(RadioEPGDBHelper pDatabase, int pRadioId) {
		super();
		
		mDatabase = pDatabase;
		mRadioId = pRadioId;
	}
	
	@Override
	protected boolean doLoad(Context context) throws NFDataException {
		boolean loaded = false;
		NetworkConnection oNetworkConnection = new NetworkConnection();
		StringBuffer sb = new StringBuffer(Config.URL_BASE_RADIO_EPG);
		sb.append(WebService.PODCAST_GET_BY_RADIO);
		sb.append(mRadioId);
		String res;
		// Any exception from the fetch or the parse, checked or not, is printed and leaves loaded
		// false, so mData changes only once getPodcasts is reached.
		try {
			res = oNetworkConnection.retrieveStringFromService(sb.toString());
			ParserGetPodcast oParserGetBydRadio = new ParserGetPodcast(mDatabase);
			oParserGetBydRadio.parse(res);
			mData = oParserGetBydRadio.getPodcasts();
			loaded = true;
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (NFRestClientException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loaded;
	}
	
	/**
	 * Sets the data to null, dropping any list held before.
	 */
	@Override
	protected void setErrorState() {
		mData = null;
	}

}
