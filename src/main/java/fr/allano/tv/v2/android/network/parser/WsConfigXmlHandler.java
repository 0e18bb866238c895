/*
 * SAX handler that copies the attributes of the config, android, messages and network elements
 * into one WsConfigData; WsConfigFactory runs the parse and then reads the result through
 * getWSConfig. The config element creates the object, so it has to start before the other three,
 * which only write into it. Attribute names are matched exactly and case-sensitively, and names
 * not listed are ignored. Numeric attributes are parsed as ints, and each has its own fallback
 * when the text is not a number.
 */
package fr.allano.tv.v2.android.network.parser;

import android.content.Context;
import android.util.Log;

import fr.allano.tv.v2.android.config.Config;
import fr.allano.tv.v2.android.data.model.WsConfigData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class WsConfigXmlHandler extends DefaultHandler {

	private static final String LOG_TAG = WsConfigXmlHandler.class.getSimpleName();

	// ===========================================================
	// Fields
	// ===========================================================
	final StringBuffer mSb = new StringBuffer();
	/**
	 * null until a config element starts; a second config element replaces it with a fresh object,
	 * and the values set earlier are lost.
	 */
	private WsConfigData mWsConfigData = null;
	/**
	 * Kept only to hand to the WsConfigData constructor.
	 */
	private Context mContext;

	// ===========================================================
	// Constructors
	// ===========================================================

	public WsConfigXmlHandler(Context ctx) {
		mContext = ctx;
	}

	// ===========================================================
	// Methods from SuperClass/Interfaces
	// ===========================================================

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		/* Called each time a new element starts. */
		/* Reset the TextBuffer. */
		mSb.setLength(0);

		// Compares local names, which relies on the namespace-aware parser set up by
		// WsConfigFactory.
		if ("config".equals(localName)) {
			mWsConfigData = new WsConfigData(mContext);
			int size = atts.getLength();
			// Loops over every attribute, so the order of attributes within the element does not
			// matter.
			for (int i = 0; i < size; i++) {
				String valueTagAtt = atts.getLocalName(i);
				if (valueTagAtt.equals("Connectivite_2G")) {
					mWsConfigData.setConfig2GConnectivity(atts.getValue(i));
				} else if (valueTagAtt.equals("Banniere-image")) {
					mWsConfigData.setConfigBanniereImage(atts.getValue(i));
				} else if (valueTagAtt.equals("Banniere-url")) {
					mWsConfigData.setConfigBanniereUrl(atts.getValue(i));
				} else if (valueTagAtt.equals("EPG-url")) {
					mWsConfigData.setConfigEpgUrl(atts.getValue(i));
				} else if (valueTagAtt.equals("image_url")) {
					mWsConfigData.setConfigImageEpgUrl(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_lien")) {
					mWsConfigData.setConfigFactLien(atts.getValue(i));
				} else if (valueTagAtt.equals("Numero_pds")) {
					try{
						// A non-integer value falls back to 0: "12" gives 12, while "12a" or an
						// empty value gives 0.
						mWsConfigData.setConfigNumeroPdsDefault(Integer.valueOf(atts.getValue(i)));
					}catch(NumberFormatException e){
						mWsConfigData.setConfigNumeroPdsDefault(0);
					}
				} else if (valueTagAtt.equals("pds-url")) {
					mWsConfigData.setConfigUrlPdsDefault(atts.getValue(i));
				} else if (valueTagAtt.equals("Url_assistance")) {
					mWsConfigData.setConfigUrlAssistance(atts.getValue(i));
				} else if (valueTagAtt.equals("Url_facturation")) {
					mWsConfigData.setConfigUrlFacturation(atts.getValue(i));
				} else if (valueTagAtt.equals("Url-OAuth-expl")) {
					mWsConfigData.setConfigOAuthUrlExplicite(atts.getValue(i));
				} else if (valueTagAtt.equals("Url-OAuth-impl")) {
					mWsConfigData.setConfigOAuthUrlImplicite(atts.getValue(i));
				} else if (valueTagAtt.equals("Wanbox-url")) {
					mWsConfigData.setConfigWanboxUrl(atts.getValue(i));
				} else if (valueTagAtt.equals("Url_Catch_up")) {
					mWsConfigData.setConfigCatchUpUrl(atts.getValue(i));
				} else if (valueTagAtt.equals("Oauth")) {
					// Only the exact string "1" means true; "true", "yes" or " 1" all give false.
					mWsConfigData.setUseOAuth(atts.getValue(i).equals("1"));
				} else if (valueTagAtt.equals("PushRating-Android")) {
					mWsConfigData.setUsePushRating(atts.getValue(i).equals("1"));
				}
			}
		} else if ("android".equals(localName)) {
			// Writes into the object made by the config element. If no config element has started
			// yet, mWsConfigData is null and the first setter call throws NullPointerException.
			int size = atts.getLength();
			for (int i = 0; i < size; i++) {
				String valueTagAtt = atts.getLocalName(i);
				if (valueTagAtt.equals("Application-name")) {
					mWsConfigData.setAndroidApplicationName(atts.getValue(i));
				} else if (valueTagAtt.equals("App_major_ver")) {
					// Here and for App_minor_ver there is no fallback: a non-integer value throws
					// NumberFormatException out of startElement and so out of the parse.
					mWsConfigData.setAndroidAppMajorVer(Integer.parseInt(atts.getValue(i)));
				} else if (valueTagAtt.equals("App_minor_ver")) {
					mWsConfigData.setAndroidAppMinorVer(Integer.parseInt(atts.getValue(i)));
				} else if (valueTagAtt.equals("Text_popup")) {
					mWsConfigData.setAndroidTextPopup(atts.getValue(i));
				} else if (valueTagAtt.equals("Url_update")) {
					mWsConfigData.setAndroidUrlUpdate(atts.getValue(i));
				} else if (valueTagAtt.equals("Version")) {
					// Kept as a string, separate from the integer major and minor parts above.
					mWsConfigData.setAndroidVersion(atts.getValue(i));
				}
			}
		} else if ("messages".equals(localName)) {
			// Same precondition as the android element: config must have started.
			int size = atts.getLength();
			for (int i = 0; i < size; i++) {
				String valueTagAtt = atts.getLocalName(i);
				if (valueTagAtt.equals("Connexion_indispo")) {
					mWsConfigData.setMessagesConnexionIndispo(atts.getValue(i));
				} else if (valueTagAtt.equals("Couv_gsm")) {
					mWsConfigData.setMessagesCouvGsm(atts.getValue(i));
				} else if (valueTagAtt.equals("Couv_wifi")) {
					mWsConfigData.setMessagesCouvWifi(atts.getValue(i));
				} else if (valueTagAtt.equals("DL_conf")) {
					mWsConfigData.setMessagesDLConf(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_autres")) {
					mWsConfigData.setMessagesFactAutres(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_ent")) {
					mWsConfigData.setMessagesFactEnt(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_ent_illimite")) {
					mWsConfigData.setMessagesFactEntIllimite(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_ent_non_illimite")) {
					mWsConfigData.setMessagesFactEntNonIllimite(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_gp1")) {
					mWsConfigData.setMessagesFactGp1(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_gp2")) {
					mWsConfigData.setMessagesFactGp2(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_pp")) {
					mWsConfigData.setMessagesFactPP(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_pro")) {
					mWsConfigData.setMessagesFactPro(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_um1")) {
					mWsConfigData.setMessagesFactUm1(atts.getValue(i));
				} else if (valueTagAtt.equals("Fact_um2")) {
					mWsConfigData.setMessagesFactUm2(atts.getValue(i));
				} else if (valueTagAtt.equals("Roaming_gsm")) {
					mWsConfigData.setMessagesRoamingGsm(atts.getValue(i));
				} else if (valueTagAtt.equals("Xrat1")) {
					mWsConfigData.setMessagesXrat1(atts.getValue(i));
				} else if (valueTagAtt.equals("Xrat2")) {
					mWsConfigData.setMessagesXrat2(atts.getValue(i));
				} else if (valueTagAtt.equals("Occultation_wifi")) {
					mWsConfigData.setMessagesWifiOccultation(atts.getValue(i));
				}
			}
		} else if ("network".equals(localName)) {
			// Same precondition as the android element.
			int size = atts.getLength();
			for (int i = 0; i < size; i++) {
				String valueTagAtt = atts.getLocalName(i);
				if (valueTagAtt.equals("X-LM")) {
					mWsConfigData.setNetworkXLM(atts.getValue(i));
				} else if (valueTagAtt.equals("X-RAT")) {
					mWsConfigData.setNetworkXRAT(atts.getValue(i));
				} else if (valueTagAtt.equals("X-RDS")) {
					try{
						// Any exception, not only a bad number, falls back to -1, so "abc" gives
						// -1 here where X-SA below would give 0.
						mWsConfigData.setNetworkXRDS(Integer.parseInt(atts.getValue(i)));
					}catch(Exception e){
						mWsConfigData.setNetworkXRDS(-1);
					}
				} else if (valueTagAtt.equals("X-UNL")) {
					mWsConfigData.setNetworkXUNL(atts.getValue(i));
				} else if (valueTagAtt.equals("X-RIH")) {
					mWsConfigData.setNetworkXRIH(atts.getValue(i));
				} else if (valueTagAtt.equals("X-SA")) {
					try{
						// A non-integer falls back to 0, as Numero_pds does.
						mWsConfigData.setXSAValue(Integer.parseInt(atts.getValue(i)));
					}catch(NumberFormatException e){
						mWsConfigData.setXSAValue(0);
					}
				} else if (valueTagAtt.equals("X-APN")) {
					mWsConfigData.setNetworkApn(atts.getValue(i));
				} else if (valueTagAtt.equals("X-Msid")) {
					mWsConfigData.setNetworkMSID(atts.getValue(i));
				}
			}
		}
	}

	/**
	 * @return the WSConfig
	 */
	public WsConfigData getWSConfig() {
		// null when no config element was parsed; read it once the parse has returned.
		return mWsConfigData;
	}

	/**
	 * There is nothing to do at a close tag, since every value comes from start-tag attributes.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
	}

	/**
	 * Called with the character data of the current element.
	 */
	public void characters(char[] ch, int start, int length) {
		// Collects the text read since the last start tag, because startElement clears mSb each
		// time.
		try {
			super.characters(ch, start, length);

			/* Put all characters into a StringBuffer. */
			mSb.append(ch, start, length);
		} catch (SAXException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "Content tag decoding: ", e);
		}
	}
}
