/*
 * Schedules one recording on the box. The base worker's doLoad posts the XML built here from the
 * record and the customer info, then calls getResult, whose error code decides whether the
 * listener gets onDataAvailable or onError.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;
import android.util.Log;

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

public class AddScheduledProgramsWorker extends AbstractSheduleProgramWorker {

	private final static String LOG_TAG = AddScheduledProgramsWorker.class.getSimpleName();

	/** Selected planned programs */
	private Record mProgramsToAdd = null;


	public AddScheduledProgramsWorker(Context pContext, Record programsToAdd, String appId) {
		super(pContext, appId);

		mProgramsToAdd = programsToAdd;
	}

	@Override
	public String getBuildRequestUrl() {

		return WanboxController.getWanboxUrl().concat(
						Config.API_BOX_SEND_SCHEDULED_CHANNEL_LIST_URL);
	}

	@Override
	public String generateContentRequest() {
		// The second constructor argument, kept in mCustomerId, is sent as the customer id, while
		// the network, gateway IP and set top box id come from mCustomerInfo. A null record throws
		// here, and doLoad's outer catch reports CODE_INTERNAL_ERROR.
		return	RPVRRequestBuilder.getSendScheduledChannelListRequest(
						mCustomerId, mProgramsToAdd, mProgramsToAdd.mForceRecord, 
						null, mCustomerInfo.mNetwork, 
						mCustomerInfo.mPublicGatewayIp, 
						mCustomerInfo.mSetTopBoxId);
	}

	@Override
	public ScheduledProgramResult getResult(NetworkConnection.NetworkConnectionResult wsResponse)
					throws ParserConfigurationException, SAXException, IOException {
		ScheduledProgramResult result;
		
		ArrayList<Record> lstAdd = new ArrayList<Record>();
		
		SendScheduledListFactory factory = new SendScheduledListFactory();
		int errorCode = factory.getSendScheduledProgramsResponse(wsResponse.mResult);
		
		// The list holds at most one record: the program the factory parsed, or nothing when the
		// response carried none, so callers get an empty list rather than null.
		Record prg = factory.mAddedProgramData;
		if(null != prg){
			lstAdd.add(prg);
			if (Config.DEBUG_LOGS_ENABLED) {
				Log.d(LOG_TAG, "error code: " + prg.mOperationCode);
			}
		}

		//Build result
		result = new ScheduledProgramResult(errorCode, lstAdd);
		return result;
	}
}
