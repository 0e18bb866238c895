/*
 * Base for loaders that fetch a category list, turn it into RadioCategory objects and store them,
 * leaving the storing step to subclasses.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.db.objects.RadioCategory;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Load Category data from url
 */
public abstract class AbstractCategoryLoader extends NFDataLoader<Boolean> {
	
	private String mUrl;
	
	public AbstractCategoryLoader(Config.DATA_TYPE pType) {
	}
	
	/**
	 * Fetches the text at mUrl, converts it with parseData and returns whatever loadInDB reports;
	 * any of the four caught exceptions is printed and becomes false, so a failed fetch never
	 * reaches loadInDB.
	 */
	@Override
	protected boolean doLoad(Context arg0) throws NFDataException {
		NetworkConnection oNetworkConnection = new NetworkConnection();
		String res;
		try {
			res = oNetworkConnection.retrieveStringFromService(mUrl);
			ArrayList<RadioCategory> categs = parseData(res);
			return loadInDB(categs);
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

	public ArrayList<RadioCategory> parseData(String res) {
		return null;
	}
	
	/**
	 * Its return value is passed straight back as the result of doLoad, so it decides whether the
	 * load counts as a success.
	 */
	abstract public boolean loadInDB(ArrayList<RadioCategory> pCategories);
}
