/*
 * Sends the quit command to the box through the base worker's shared POST flow: it supplies the
 * endpoint, an XML body keyed by the customer info's customer id, and a parser whose result code
 * becomes the task's error code.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;

import fr.priremex.util.NetworkConnection;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.network.parser.SendQuitCommandResultFactory;
import fr.allano.wanbox.network.request.RPVRRequestBuilder;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class APIBoxDeconnectionWorker extends AbstractSheduleProgramWorker {

	private static final String LOG_TAG = APIBoxDeconnectionWorker.class.getSimpleName();


	public APIBoxDeconnectionWorker(Context pContext, String pAppId) {
		super(pContext, pAppId);
	}

	@Override
	public String getBuildRequestUrl() {

		return WanboxController.getWanboxUrl().concat(
						Config.API_BOX_SEND_QUIT_COMMAND);
	}

	@Override
	public String generateContentRequest() {
		// This reads mCustomerInfo rather than mCustomerId; doLoad only reaches here when
		// setCustomerInfo was called with a non-null value.
		return	RPVRRequestBuilder.getQuitRequest(mCustomerInfo.mCustomerId);
	}

	@Override
	public ScheduledProgramResult getResult(NetworkConnection.NetworkConnectionResult wsResponse)
					throws ParserConfigurationException, SAXException, IOException {
		ScheduledProgramResult result = SendQuitCommandResultFactory.getResponseCode(wsResponse.mResult);
		return result;
	}

}
