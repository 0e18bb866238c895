/*
 * Requests the customer's channel list from the box web service and uses the reply only as a
 * check. A reply that parses gives a success result with an empty record list. A reply that fails
 * to parse throws one of the declared exceptions to the caller instead of returning a result.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;

import fr.priremex.exception.BytelException;
import fr.priremex.util.NetworkConnection;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.network.parser.GetChannelListFactory;
import fr.allano.wanbox.network.request.RPVRRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GetChannelListWorker extends AbstractSheduleProgramWorker {

    private static final String LOG_TAG = GetChannelListWorker.class.getSimpleName();

    public GetChannelListWorker(final Context pContext, final String appId) {
    	super(pContext, appId);
        mPriority = 0;
    }

    @Override
    public String generateContentRequest() {
    	// The body depends only on the customer id, so mCustomerInfo must be set before this runs.
    	return RPVRRequestBuilder.getChannelListRequest(mCustomerInfo.mCustomerId);
    }

	@Override
	public String getBuildRequestUrl() {
		return WanboxController.getWanboxUrl().concat(Config.API_BOX_GET_CHANNEL_LIST_URL);
	}

	@Override
	public ScheduledProgramResult getResult(final NetworkConnection.NetworkConnectionResult wsResponse)
			throws ParserConfigurationException, SAXException, IOException, BytelException {
		// The channel list is only checked; a well-formed answer is a success.
		GetChannelListFactory.getChannelServicePlan(wsResponse.mResult);
		// The parsed value is discarded, so callers never receive channel data from this worker,
		// only the success code.
		return new ScheduledProgramResult(ScheduledProgramResult.CODE_SUCCESS, new ArrayList<Record>());
	}

}
