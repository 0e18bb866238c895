/*
 * Builds XML request strings by concatenating constant tag fragments with the caller's values,
 * which go in without escaping. Every public method starts with the XML header and a request
 * element that carries the customer id, a fixed module attribute and an operation name, followed
 * by a tokenAAA element. Only the scheduling request adds a command element, which holds the
 * network, the gateway IP, at most one program to schedule and any number of programs to delete.
 * All methods are static and keep no state. When debug logs are enabled, each request is logged
 * after withoutToken masks its token.
 */
package fr.allano.milka.gres.factory;

import android.util.Log;

import fr.allano.milka.gres.config.Config;
import fr.allano.milka.gres.model.Record;

/**
 * Simple class that builds XML String Requests
 * 
 */
public class RequestBuilder {

	/**========================== Field ======================================**/
	private static final String LOG_TAG = RequestBuilder.class.getSimpleName();

	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"; 
	
	/**
	 * Each operation fragment adds the name attribute and also closes the opening request tag with
	 * '>'. It must therefore be appended after the customerId and module attributes.
	 */
	private static final String GET_CUSTOMER_INFO_OPERATION = " name=\"getCustomerInfoWS\">";
	private static final String GET_SCHEDULED_CHANNEL_LIST_OPERATION = " name=\"getScheduledChannelListWS\">";
	private static final String SEND_SCHEDULED_CHANNEL_LIST_OPERATION = " name=\"sendScheduledChannelListCommandWS\">";	
	private static final String DISCONNECT_OPERATION = " name=\"sendQuitCommandWS\">";
	
	/**
	 * The request fragment ends with a space and the customerId fragment begins with one, so the
	 * output reads '<request  customerId=' with two spaces.
	 */
	private static final String REQUEST_TAG_START = "<request ";
	private static final String REQUEST_TAG_END = "</request>";
	private static final String COMMAND_TAG_START = "<command>";
	private static final String COMMAND_TAG_END = "</command>";
	private static final String CHANNEL_LIST_TO_SCHEDULED_TAG_START = "<channelListToSchedule>";
	private static final String CHANNEL_LIST_TO_SCHEDULED_TAG_END = "</channelListToSchedule>";
	private static final String CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_START = "<channelListToDeleteSchedule>";
	private static final String CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_END = "</channelListToDeleteSchedule>";
	
	
	private static final String PROGRAM_TAG_START = "<program>";
	/**
	 * This fragment leaves the id attribute open, so callers append the id and then '">' to finish
	 * the start tag.
	 */
	private static final String PROGRAM_TAG_WITH_ATTR_START = "<program id=\"";
	private static final String PROGRAM_TAG_END = "</program>";
	
	/**
	 * The EPGId and setTopBox fragments are closed by appending '"/>' after the value, which makes
	 * them empty elements.
	 */
	private static final String EPG_ID_TAG_START = "<EPGId id=\"";
	
	private static final String PUBLIC_GATEWAY_IP_TAG_START = "<publicGatewayIp>";
	private static final String PUBLIC_GATEWAY_IP_TAG_END = "</publicGatewayIp>";

	
	
	private static final String SET_TOP_BOX_ID = "<setTopBox id=\"";
	
	
	private static final String BEGIN_RECORD_TIME_TAG_START = "<beginRecord>";
	private static final String BEGIN_RECORD_TIME_TAG_END = "</beginRecord>";
	
	private static final String END_RECORD_TIME_TAG_START = "<endRecord>";
	private static final String END_RECORD_TIME_TAG_END = "</endRecord>";
	
	/**
	 * Wrapping the title in CDATA lets characters such as & or < in titles pass without entity
	 * escaping.
	 */
	private static final String PROGRAM_TITLE_TAG_START = "<programTitle><![CDATA[";
	private static final String PROGRAM_TITLE_TAG_END = "]]></programTitle>";
	
	private static final String PRIORITY_TAG_START = "<priority>";
	private static final String PRIORITY_TAG_END = "</priority>";
	
	
	private static final String NETWORK_TAG_START = "<network>";
	private static final String NETWORK_TAG_END = "</network>";
	
	private static final String PERIODICITY_TAG_START = "<periodicity>";
	private static final String PERIODICITY_TAG_END = "</periodicity>";
	
	
	private static final String LOCK_TAG_START = "<lock>";
	private static final String LOCK_TAG_END = "</lock>";
	
	
	private static final String MANUAL_TAG_START = "<manual>";
	private static final String MANUAL_TAG_END = "</manual>";
	
	
	private static final String TOKEN_TAG_START = "<tokenAAA>";
	private static final String TOKEN_TAG_END = "</tokenAAA>";
	
	
	private static final String END_ATTR_QUOTE = "\"";
	private static final String CUSTOMER_ID_ATTR = " customerId=\"";
	private static final String MODULE_NAME_ATTR = " module=\"R-PVR\"";
	
	
	
	/** Hides the AAA token of a request before it is logged. **/
	private static String withoutToken(String request, String token) {
		// A null or empty token has nothing to mask, so the request is returned unchanged.
		if (token == null || token.length() == 0) {
			return request;
		}
		// Only the exact token text inside the tokenAAA element is replaced. The string returned
		// to callers keeps the real token; only the logged copy is masked.
		return request.replace(TOKEN_TAG_START + token + TOKEN_TAG_END, TOKEN_TAG_START + "***" + TOKEN_TAG_END);
	}

	/**
	 * With customer id 42 and token T, the result after the header is '<request  customerId="42"
	 * module="R-PVR" name="getCustomerInfoWS"><tokenAAA>T</tokenAAA></request>'.
	 */
	public static final String getCustomerInfoRequest(String lSMASHCustId, String token) {
		// StringBuffer.append writes "null" for a null String, so a null id or token appears as
		// that text in the XML.
		StringBuffer request = new StringBuffer(XML_HEADER);
		request.append(REQUEST_TAG_START);
		request.append(CUSTOMER_ID_ATTR);
		request.append(lSMASHCustId);
		request.append(END_ATTR_QUOTE);
		request.append(MODULE_NAME_ATTR);
		request.append(GET_CUSTOMER_INFO_OPERATION);
		request.append(TOKEN_TAG_START);
		request.append(token);
		request.append(TOKEN_TAG_END);
		request.append(REQUEST_TAG_END);

		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "getCustomerInfoRequest: " + withoutToken(request.toString(), token));
		}

		return request.toString();
	}

	/**
	 * Same layout as getCustomerInfoRequest; only the operation name differs.
	 */
	public static final String getScheduledChannelListRequest(String customerId, String token) {
		StringBuffer request = new StringBuffer(XML_HEADER);
		request.append(REQUEST_TAG_START);
		request.append(CUSTOMER_ID_ATTR);
		request.append(customerId);
		request.append(END_ATTR_QUOTE);
		request.append(MODULE_NAME_ATTR);
		request.append(GET_SCHEDULED_CHANNEL_LIST_OPERATION);
		request.append(TOKEN_TAG_START);
		request.append(token);
		request.append(TOKEN_TAG_END);		
		request.append(REQUEST_TAG_END);

		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "getScheduledChannelListRequest: " + withoutToken(request.toString(), token));
		}
		
		return request.toString();
	}

	/**
	 * Same layout again, with the quit operation name.
	 */
	public static final String getQuitRequest(String customerId, String token) {
		StringBuffer request = new StringBuffer(XML_HEADER);
		request.append(REQUEST_TAG_START);
		request.append(CUSTOMER_ID_ATTR);
		request.append(customerId);
		request.append(END_ATTR_QUOTE);
		request.append(MODULE_NAME_ATTR);
		request.append(DISCONNECT_OPERATION);
		request.append(TOKEN_TAG_START);
		request.append(token);
		request.append(TOKEN_TAG_END);
		request.append(REQUEST_TAG_END);

		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "getQuitRequest: " + withoutToken(request.toString(), token));
		}

		return request.toString();
	}
	
	/**
	 * 
	 * @param customerId
	 * @param token
	 * @param programToAdd
	 * @param forceRecord
	 * @param programsToDelete
	 * @param network
	 * @param publicGatewayIp
	 * @param setTopBoxId e.g. 00:01:02:03:04:05
	 * @return the XML request
	 */
	public static final String getSendScheduledChannelListRequest(
			String customerId, String token, 
			Record programToAdd, boolean forceRecord, Record[] programsToDelete,
			String network, String publicGatewayIp, String setTopBoxId) {
		// The body order is fixed: the token, then one command holding the network, the gateway
		// IP, the schedule list and the delete list.
		StringBuffer request = new StringBuffer(XML_HEADER);
		request.append(REQUEST_TAG_START);
		request.append(CUSTOMER_ID_ATTR);
		request.append(customerId);
		request.append(END_ATTR_QUOTE);
		request.append(MODULE_NAME_ATTR);
		request.append(SEND_SCHEDULED_CHANNEL_LIST_OPERATION);
		request.append(TOKEN_TAG_START);
		request.append(token);
		request.append(TOKEN_TAG_END);
		
		request.append(COMMAND_TAG_START);		
		
		/** <network> tag **/
		request.append(NETWORK_TAG_START);
		request.append(network);
		request.append(NETWORK_TAG_END);
		
		/** <publicGatewayIp> tag **/
		request.append(PUBLIC_GATEWAY_IP_TAG_START);
		// A null or empty gateway IP still produces the element, left empty as
		// '<publicGatewayIp></publicGatewayIp>'.
		if (publicGatewayIp != null && publicGatewayIp.length() > 0) {
			request.append(publicGatewayIp);
		}
		request.append(PUBLIC_GATEWAY_IP_TAG_END);
		
		
		/** <channelListToSchedule> **/
		request.append(CHANNEL_LIST_TO_SCHEDULED_TAG_START);
		
		// When there is nothing to add, the schedule list is still written, but with no program
		// inside.
		if (programToAdd != null) {
			/** <program id> **/
			if (programToAdd.mRecordId != null) {
				request.append(PROGRAM_TAG_WITH_ATTR_START);
				request.append(programToAdd.mRecordId);
				request.append("\">");
			} else {
				request.append(PROGRAM_TAG_START);
			}
				
			/** <programTitle> **/
			request.append(PROGRAM_TITLE_TAG_START);
			request.append(programToAdd.mProgramTitle);
			request.append(PROGRAM_TITLE_TAG_END);				
				
			/** <EPGId> **/
			request.append(EPG_ID_TAG_START);
			request.append(programToAdd.mChannelEPGId);
			request.append("\"/>");
	
			/** <setTopBox> **/
			request.append(SET_TOP_BOX_ID);
			request.append(setTopBoxId);
			request.append("\"/>");

			/** <beginRecord> **/
			request.append(BEGIN_RECORD_TIME_TAG_START);
			// Integer division by 60000 truncates. For example, 1,234,567 becomes 20, and the end
			// time is converted the same way.
			request.append(programToAdd.getBeginRecord() / 60000);
			request.append(BEGIN_RECORD_TIME_TAG_END);
		
			/** <endRecord> **/
			request.append(END_RECORD_TIME_TAG_START);
			request.append(programToAdd.getEndRecord() / 60000);
			request.append(END_RECORD_TIME_TAG_END);
			
			/** <periodicity> **/
			request.append(PERIODICITY_TAG_START);
			request.append(programToAdd.mPeriodicity);
			request.append(PERIODICITY_TAG_END);
			
			/** <lock> **/
			request.append(LOCK_TAG_START);
			request.append(programToAdd.mLock);
			request.append(LOCK_TAG_END);
			
			/** <priority> **/
			request.append(PRIORITY_TAG_START);
			// forceRecord true sends priority 1; false sends 2.
			request.append(forceRecord ? 1 : 2);
			request.append(PRIORITY_TAG_END);
			
			/** <manual> **/
			request.append(MANUAL_TAG_START);
			// The boolean manual flag is written as 1 or 0.
			request.append(programToAdd.mIsManualProgramming ? 1 : 0);
			request.append(MANUAL_TAG_END);
			
			
			
			request.append(PROGRAM_TAG_END);
		}
		
		request.append(CHANNEL_LIST_TO_SCHEDULED_TAG_END);



		/** <channelListToDeleteSchedule> **/
		request.append(CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_START);
		
		// A null or empty array leaves the delete list empty. Each entry always gets the id
		// attribute, written as id="null" if mRecordId is null.
		if (programsToDelete != null && programsToDelete.length > 0) {
			// Entries to delete carry only the id, title, EPG id, set-top box and begin time, with
			// no end, periodicity, lock, priority or manual elements.
			for (Record toDelete : programsToDelete) {
				/** <program id> **/
				request.append(PROGRAM_TAG_WITH_ATTR_START);
				request.append(toDelete.mRecordId);
				request.append("\">");
				
				/** <programTitle> **/
				request.append(PROGRAM_TITLE_TAG_START);
				request.append(toDelete.mProgramTitle);
				request.append(PROGRAM_TITLE_TAG_END);				
					
				/** <EPGId> **/
				request.append(EPG_ID_TAG_START);
				request.append(toDelete.mChannelEPGId);
				request.append("\"/>");
		
				/** <setTopBox> **/
				request.append(SET_TOP_BOX_ID);
				request.append(setTopBoxId);
				request.append("\"/>");

				/** <beginRecord> **/
				request.append(BEGIN_RECORD_TIME_TAG_START);
				// The begin time here is divided by 1000. For example, 1,200,000 becomes 1200.
				request.append(toDelete.getBeginRecord() / 1000);
				request.append(BEGIN_RECORD_TIME_TAG_END);
			
				request.append(PROGRAM_TAG_END);
			}
		}
		
		request.append(CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_END);	
		
		
		
		
		// The command and request elements are closed only after both lists, so every request has
		// both list elements, even when they are empty.
		request.append(COMMAND_TAG_END);
		request.append(REQUEST_TAG_END);

		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "getSendScheduledChannelListRequest: " + withoutToken(request.toString(), token));
		}
		
		return request.toString();
	}
}
