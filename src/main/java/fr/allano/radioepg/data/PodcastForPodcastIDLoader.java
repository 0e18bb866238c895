/*
 * Fetches the podcasts of one group by id and stores the parsed list as the loader's data; parse
 * errors count as a failed load, not as thrown exceptions.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.config.WebService;
import fr.allano.radioepg.model.Podcast;
import fr.allano.radioepg.parser.ParserGetPodcastFromPodcastId;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Load the podcasts of a podcast group from url
 */
public class PodcastForPodcastIDLoader extends NFDataLoader<ArrayList<Podcast>> {
	
	/**
	 * Sent as the groupId query value.
	 */
	private final int mPodcastId;
	
	public PodcastForPodcastIDLoader(int pPodcastId) {
		super();
		
		mPodcastId = pPodcastId;
	}
	
	@Override
	protected boolean doLoad(Context oCtx) throws NFDataException {
		boolean loaded = false;
		NetworkConnection oNetworkConnection = new NetworkConnection();
		// URL is base + podcast/getPodcasts?groupId= + id; for id 42 it ends in groupId=42.
		StringBuffer sb = new StringBuffer(Config.URL_BASE_RADIO_EPG);
		sb.append(WebService.PODCAST_GET_PODCASTS);
		sb.append(mPodcastId);
		String res;
		// Fetch and parse share one try, and the last catch takes any other Exception, so loaded
		// turns true only after both succeed and mData has been assigned.
		try {
			res = oNetworkConnection.retrieveStringFromService(sb.toString());
			ParserGetPodcastFromPodcastId oParserGetPodcastFromPodcastId = new ParserGetPodcastFromPodcastId();
			oParserGetPodcastFromPodcastId.parse(res);
			mData = oParserGetPodcastFromPodcastId.getPodcasts();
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
