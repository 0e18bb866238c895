/*
 * Deletes scheduled recordings by sending the records to remove in a send-scheduled-list request
 * to the box web service. Its three overrides supply the request body, the service URL, and the
 * parsing of the reply into a ScheduledProgramResult. The body reads mCustomerInfo, so that must
 * be set before generateContentRequest runs.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;

import fr.priremex.util.NetworkConnection;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.network.parser.SendScheduledListFactory;
import fr.allano.wanbox.network.request.RPVRRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class DeleteScheduledProgramWorker extends AbstractSheduleProgramWorker  {
	
    private static final String LOG_TAG = DeleteScheduledProgramWorker.class.getSimpleName();
    /**
     * Read only when the request body is generated, so it must be set before that call to take
     * effect.
     */
    public boolean mForceRecord = false;

    /**
     * The caller's array is kept by reference, so changes made to it before the request is
     * generated are sent.
     */
    private Record[] mProgramsToDelete = null;
    
    public DeleteScheduledProgramWorker(final Context pContext, final String appId,
    		final Record[] records) {
    	super(pContext, appId);
		mProgramsToDelete = records;
    }  
    
	@Override
	public String generateContentRequest() {
		// Passes null as the second argument and the records to delete, with the customer's
		// network, public gateway IP and set-top box id taken from mCustomerInfo.
		final String request = RPVRRequestBuilder.getSendScheduledChannelListRequest(mCustomerInfo.mCustomerId, null,
						mForceRecord,
						mProgramsToDelete,
						mCustomerInfo.mNetwork,
						mCustomerInfo.mPublicGatewayIp,
						mCustomerInfo.mSetTopBoxId);
		return request;
	}


	@Override
	public String getBuildRequestUrl() {
		final String wsUrl = WanboxController.getWanboxUrl().concat(Config.API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL);
		return wsUrl;
	}

	@Override
	public ScheduledProgramResult getResult(final NetworkConnection.NetworkConnectionResult wsResponse)
			throws ParserConfigurationException, SAXException, IOException {
        final SendScheduledListFactory factory = new SendScheduledListFactory();
		// The parse returns the error code and fills the factory's delete list as a side effect,
		// so the list is read from the same instance only after this call.
		final int errCode = factory.getSendScheduledProgramsResponse(wsResponse.mResult);
		final ArrayList<Record> lstDelete = factory.mDeleteScheduledProgramList;
        final ScheduledProgramResult res = new ScheduledProgramResult(errCode, lstDelete);
		return res;
	}

}
