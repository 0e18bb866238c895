/*
 * Reads the current data version of either the radio or the podcast service and stores it as an
 * Integer; the constructor fixes the URL once and each doLoad call fetches it again.
 */
package fr.allano.radioepg.data;

import android.content.Context;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.config.WebService;
import fr.allano.radioepg.parser.ParserGetVersion;
import fr.solvanor.template.data.NFDataException;
import fr.solvanor.template.data.NFDataLoader;
import fr.solvanor.template.util.NetworkConnection;
import fr.solvanor.template.util.exception.NFRestClientException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Load data version from url
 */
public class VersionLoader extends NFDataLoader<Integer> {

    /**
     * Full URL, chosen once at construction from the data type.
     */
    private String mURL;

    public VersionLoader(Config.DATA_TYPE oDataType) {
        StringBuffer sb = new StringBuffer(Config.URL_BASE_RADIO_EPG);

        // Both enum values are handled; a null type makes the enum switch throw
        // NullPointerException, and the default branch would leave the URL equal to the bare base.
        switch (oDataType) {
            case Radio:
                sb.append(WebService.RADIO_GET_VERSION);
                break;
            case Podcast:
                sb.append(WebService.PODCAST_GET_VERSION);
                break;
            default:
                break;
        }
        mURL = sb.toString();
    }

    @Override
    protected boolean doLoad(Context ctx) throws NFDataException {
        boolean loaded = false;
        NetworkConnection oNetworkConnection = new NetworkConnection();
        String res;
        try {
            // Any of the four caught exceptions is printed and returns false without touching
            // mData.
            res = oNetworkConnection.retrieveStringFromService(mURL);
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
        // Parsing is outside the try, so its exceptions propagate; mData takes getVersion only
        // after parse returns.
        ParserGetVersion oParserGetVersion = new ParserGetVersion();
        oParserGetVersion.parse(res);
        mData = oParserGetVersion.getVersion();
        return true;
    }

    /**
     * No reset on failure: the last version read stays in mData.
     */
    @Override
    protected void setErrorState() {
    }
}
