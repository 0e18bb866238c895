/*
 * Holds four URL strings that are checked once in the constructor. The fields are package-visible,
 * and nothing in this class changes them after construction.
 */
package fr.allano.milka.gres;

import fr.allano.milka.gres.exception.GRESMalformedConfigException;

public class GRESConfiguration {


	String mEPGUrl;
	String mSmashUrl;
	String mServicePlanUrl;
	String mAAAUrl;
	
	/**
	 * Checks the EPG, service plan and Smash URLs in that order and throws on the first one that
	 * is null or empty. The AAA URL is stored without any check, so it may be null or empty.
	 */
	public GRESConfiguration(String epgUrl, String smashUrl, String servicePlanUrl, String aaaUrl) throws GRESMalformedConfigException {
		if(epgUrl == null || epgUrl.length() ==0) {
			throw new GRESMalformedConfigException("Please init the EPG platform base url");
		}
		if(servicePlanUrl == null || servicePlanUrl.length() ==0) {
			throw new GRESMalformedConfigException("Please init Service Plan file url");
		}
		if(smashUrl == null || smashUrl.length() ==0) {
			throw new GRESMalformedConfigException("Please init Smash platform base url");
		}
		mEPGUrl = epgUrl;
		mSmashUrl = smashUrl;
		mServicePlanUrl = servicePlanUrl;
		mAAAUrl = aaaUrl;
	}
}
