/*
 * SAX handler that builds the list of catch-up channels from element attributes alone. A catchup
 * element starts a fresh list and records the image base URL, and each later channel element
 * becomes a CatchUpChannel that is added only if activated. CatchUpChannelFactory runs the parse
 * and then reads the list through getCatchUpChannels.
 */
package fr.allano.tv.v2.android.network.parser;

import android.util.Log;

import fr.allano.tv.v2.android.config.Config;
import fr.allano.tv.v2.android.data.model.CatchUpChannel;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CatchUpChannelXmlHandler extends DefaultHandler {

	/**
	 * Takes WsConfigXmlHandler's simple name, so this handler's log lines appear under that tag.
	 */
	private static final String				LOG_TAG				= WsConfigXmlHandler.class.getSimpleName();
	// XML content
	private static final String				TAG_CATCHUP			= "catchup";
	private static final String				ATTR_VERSION		= "version";
	private static final String				ATTR_IMAGE_BASE_URL = "imageBaseUrl";
	
	private static final String				TAG_CHANNEL							= "channel";
	private static final String				ATTR_IMAGE							= "image";
	private static final String				ATTR_NAME							= "name";
	private static final String				ATTR_ANDROID_ENABLED				= "android-enabled";
	private static final String				ATTR_ANDROID_MIN_API				= "android-min-api";
	private static final String				ATTR_ANDROID_PACKAGE				= "android-package";
	
	
	// ===========================================================
	// Fields
	// ===========================================================
	final StringBuffer			mSb			= new StringBuffer();
	private String mBaseImageUrl;
	
	
	private String mVersion;
	/**
	 * Stays null until a catchup element starts, so a document without one yields null.
	 */
	private ArrayList<CatchUpChannel> mCatchUpChannels = null;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public ArrayList<CatchUpChannel> getCatchUpChannels() {
		return mCatchUpChannels;
	}

	// ===========================================================
	// Methods from SuperClass/Interfaces
	// ===========================================================

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
				/* Called each time a new element starts. */
				/* Reset the TextBuffer. */
				mSb.setLength(0);
				// Matches local names, which the factory obtains by making the parser
				// namespace-aware.
				if (TAG_CATCHUP.equals(localName)) {

					// A second catchup element replaces the list and drops the channels gathered
					// before it.
					mCatchUpChannels = new ArrayList<CatchUpChannel>();
					int size = atts.getLength();
					for (int i = 0; i < size; i++) {
						String valueTagAtt = atts.getLocalName(i);
						if (valueTagAtt.equals(ATTR_VERSION)) {
							mVersion = atts.getValue(i);
						} else if (valueTagAtt.equals(ATTR_IMAGE_BASE_URL)) {
							mBaseImageUrl = atts.getValue(i);

						}
					}
				} else if (TAG_CHANNEL.equals(localName)) {

					// A channel that comes before any catchup element finds the list null and
					// fails at the add below.
					CatchUpChannel c = new CatchUpChannel();

					int size = atts.getLength();
					for (int i = 0; i < size; i++) {
						String valueTagAtt = atts.getLocalName(i);
						if (valueTagAtt.equals(ATTR_ANDROID_ENABLED)) {
							c.mIsActivated = atts.getValue(i);
						} else if (valueTagAtt.equals(ATTR_ANDROID_MIN_API)) {
							c.mMinApi = atts.getValue(i);
						} else if (valueTagAtt.equals(ATTR_NAME)) {
							c.mName = atts.getValue(i);
						} else if (valueTagAtt.equals(ATTR_IMAGE)) {
							String img = atts.getValue(i);
							if(img.startsWith("http")){
								c.mImageUrl = img;
							} else {
								c.mImageUrl = mBaseImageUrl + img;
							}
						} else if (valueTagAtt.equals(ATTR_ANDROID_PACKAGE)) {
							c.mPackage = atts.getValue(i);

						}
					}
					// Channels whose isActivated() is false are parsed but never listed.
					if(c.isActivated()){
						mCatchUpChannels.add(c);
					}
				}




	}

	/**
	 * There is nothing to finish at a close tag, since all data come from start-tag attributes.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
	}

	/**
	 * Called with the character data of the current element.
	 */
	public void characters(char[] ch, int start, int length) {
		// Collects the text read since the last start tag; startElement clears mSb each time.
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
