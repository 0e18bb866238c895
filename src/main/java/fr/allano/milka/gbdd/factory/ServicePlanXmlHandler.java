/*
 * Turns a service plan XML document into lists of channels and themes, reacting only to start
 * tags. A Plan element supplies base URLs that later channel attributes are appended to, so it
 * must come before the channels for those prefixes to apply; otherwise they are empty strings. The
 * channels and themes elements create the lists that each channel and theme element is then added
 * to. After parsing, getServicePlan wraps whatever lists were built, which stay null if their
 * container element never appeared.
 */
package fr.allano.milka.gbdd.factory;

import android.text.TextUtils;

import fr.allano.milka.gbdd.bouchon.ServicePlan;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.provider.content.RpvrTheme;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XmlHandler for ServicePlan
 *
 */
class ServicePlanXmlHandler extends DefaultHandler {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final String BOOLEAN_VALUE_TRUE = "1";
    /**
     * Prefix test for stream URLs; it also matches values starting with https, which are then used
     * unchanged.
     */
    private static final String PROTOCOL_HTTP = "http";

    // ===========================================================
    // Fields
    // ===========================================================

    private String mStreamBboxUrl = "";
    /**
     * Like mStreamBboxUrl above, these bases come trimmed from the Plan element and stay empty
     * until it is parsed.
     */
    private String mStreamBase3GUrl = "";
    private String mStreamBase3GUnauthenticatedUrl = "";
    private String mLogoBaseUrl = "";

    /**
     * Last channel and theme built; each is replaced on the next matching start tag and is only
     * used while its attributes are read.
     */
    private RpvrChannel mCurrentChannelData = null;
    private RpvrTheme mCurrentThemeData = null;
    /**
     * Stay null until the channels or themes start tag, so a channel or theme element seen before
     * its container would fail when added.
     */
    private ArrayList<RpvrChannel> mChannelList = null;
    private ArrayList<RpvrTheme> mThemeList = null;
    /**
     * Sequence number given to each channel in document order, starting at 1 and never reset, even
     * when a new channels list begins.
     */
    private int mCurrentServicePlanId = 1;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public ServicePlan getServicePlan() {
        // A new ServicePlan is built on each call from whatever lists parsing produced, possibly
        // null.
        return new ServicePlan(mChannelList, mThemeList);
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

        // Matching uses local names, which SAX parsers fill in only when namespace processing is
        // on.
        if ("channels".equals(localName)) {
            // A repeated channels element replaces the list, dropping channels gathered earlier.
            mChannelList = new ArrayList<>();

        } else if ("themes".equals(localName)) {
            mThemeList = new ArrayList<>();

        } else if ("channel".equals(localName)) {
            mCurrentChannelData = new RpvrChannel();
            // Attributes are read one by one by local name; unknown names are ignored, and numeric
            // ones go through Integer.parseInt, whose NumberFormatException for non-numeric text
            // ends the whole parse.
            int size = atts.getLength();
            for (int i = 0; i < size; i++) {
                String attName = atts.getLocalName(i);

                if ("EPG-ID".equals(attName)) {
                    String epgId = atts.getValue(i);
                    mCurrentChannelData.mEpgId = Integer.parseInt(epgId);
                } else if ("Logo".equals(attName)) {
                    mCurrentChannelData.mLogoUrl = mLogoBaseUrl + atts.getValue(i);
                } else if ("Nom".equals(attName)) {
                    mCurrentChannelData.mName = atts.getValue(i);
                } else if ("Epg".equals(attName)) {
                    // Only the exact value 1 means true; unlike BroadcastRights, surrounding
                    // spaces are not trimmed here.
                    mCurrentChannelData.mHasEpgInformation = atts.getValue(i).equals(BOOLEAN_VALUE_TRUE);
                } else if ("Them-ID".equals(attName)) {
                    String epgId = atts.getValue(i);
                    mCurrentChannelData.mThemeEpgId = Integer.parseInt(epgId);
                } else if ("StreamURL".equals(attName)) {
                    // A relative snippet gets each of the three Plan bases in front, for example
                    // base B/ and snippet ch1 give B/ch1; a snippet already starting with http, or
                    // an empty one, is copied into all three fields as is.
                    String urlSnippet = atts.getValue(i);
                    // urlSnippet may already be a full "http" URL
                    if (!urlSnippet.startsWith(PROTOCOL_HTTP) && !TextUtils.isEmpty(urlSnippet)) {
                        mCurrentChannelData.mStreamingHdUrl = mStreamBboxUrl + urlSnippet;
                        mCurrentChannelData.mStreaming3GUrl = mStreamBase3GUrl + urlSnippet;
                        mCurrentChannelData.mStreaming3GUnauthenticatedUrl = mStreamBase3GUnauthenticatedUrl
                                + urlSnippet;
                    } else {
                        // startsWith is false for an empty string, so empty snippets land here and
                        // leave all three URLs empty.
                        mCurrentChannelData.mStreamingHdUrl = urlSnippet;
                        mCurrentChannelData.mStreaming3GUrl = urlSnippet;
                        mCurrentChannelData.mStreaming3GUnauthenticatedUrl = urlSnippet;
                    }
                } else if ("BroadcastRights".equals(attName)) {
                    mCurrentChannelData.mBroadcastRight = atts.getValue(i).trim().equals(BOOLEAN_VALUE_TRUE);
                } else if ("Description".equals(attName)) {
                    mCurrentChannelData.mDescription = atts.getValue(i);
                } else if ("LogoBIG".equals(attName)) {
                    mCurrentChannelData.mBigLogoUrl = mLogoBaseUrl + atts.getValue(i);
                } else if ("LogoSMALL".equals(attName)) {
                    mCurrentChannelData.mSmallLogoUrl = mLogoBaseUrl + atts.getValue(i);
                } else if ("PositionID".equals(attName)) {
                    String integer = atts.getValue(i);
                    mCurrentChannelData.mPositionId = Integer.parseInt(integer);
                    // The zapping number mirrors the position, so both hold the same value after
                    // this attribute.
                    mCurrentChannelData.mZappingNumberId = mCurrentChannelData.mPositionId;
                } else if ("DRMOptions".equals(attName)) {
                    mCurrentChannelData.mDRMOptions = atts.getValue(i);
                } else if ("ProtectionLevel".equals(attName)) {
                    String integer = atts.getValue(i);
                    mCurrentChannelData.mProtectionLevel = Integer.parseInt(integer);
                } else if ("PrivateData1".equals(attName)) {
                    mCurrentChannelData.mPrivateData1 = atts.getValue(i);
                } else if ("PrivateData2".equals(attName)) {
                    mCurrentChannelData.mPrivateData2 = atts.getValue(i);
                } else if ("ZapADSL".equals(attName)) {
                    String integer = atts.getValue(i);
                    mCurrentChannelData.mZapADSL = Integer.parseInt(integer);
                } else if ("ZapCABLE".equals(attName)) {
                    String integer = atts.getValue(i);
                    mCurrentChannelData.mZapCABLE = Integer.parseInt(integer);
                } else if ("ZapFTTH".equals(attName)) {
                    String integer = atts.getValue(i);
                    mCurrentChannelData.mZapFTTH = Integer.parseInt(integer);
                } else if ("RPVR".equals(attName)) {
                    mCurrentChannelData.mRPVR = atts.getValue(i).equals("1");
                } else if ("RESEAU2G".equals(attName)) {
                    mCurrentChannelData.mReseau2G = atts.getValue(i).equals("1");
                } else if ("RESEAU3G".equals(attName)) {
                    mCurrentChannelData.mReseau3G = atts.getValue(i).equals("1");
                } else if ("RESEAU4G".equals(attName)) {
                    mCurrentChannelData.mReseau4G = atts.getValue(i).equals("1");
                } else if ("WIFI".equals(attName)) {
                    mCurrentChannelData.mWifi = atts.getValue(i).equals("1");
                } else if ("WIFIBBOX".equals(attName)) {
                    mCurrentChannelData.mWifiBbox = atts.getValue(i).equals("1");
                }
            }
            // Set after the loop, so these do not depend on attribute order; the theme key is
            // always -1 here, and the theme link read from the XML is kept in mThemeEpgId.
            mCurrentChannelData.mServicePlanId = mCurrentServicePlanId;
            mCurrentChannelData.mThemeKey = -1L;
            mChannelList.add(mCurrentChannelData);
            // Increments per channel, so three channels get ids 1, 2 and 3.
            mCurrentServicePlanId++;

        } else if ("Plan".equals(localName)) {
            // The Plan element's four URL attributes are trimmed before use; the two OAuth ones
            // match their names ignoring case, the others need an exact match.
            int size = atts.getLength();
            for (int i = 0; i < size; i++) {
                String attName = atts.getLocalName(i);
                if ("url-stream".equals(attName)) {
                    mStreamBboxUrl = atts.getValue(i).trim();
                } else if ("url-logos".equals(attName)) {
                    mLogoBaseUrl = atts.getValue(i).trim();
                } else if ("url-stream_Oauth1".equalsIgnoreCase(attName)) {
                    mStreamBase3GUrl = atts.getValue(i).trim();
                } else if ("url-stream_Oauth0".equalsIgnoreCase(attName)) {
                    mStreamBase3GUnauthenticatedUrl = atts.getValue(i).trim();
                }
            }

        } else if ("theme".equals(localName)) {
            // Themes read only their ID and name; other attributes are ignored.
            mCurrentThemeData = new RpvrTheme();
            int size = atts.getLength();
            for (int i = 0; i < size; i++) {
                String attName = atts.getLocalName(i);

                if ("Them-ID".equals(attName)) {
                    String epgId = atts.getValue(i);
                    mCurrentThemeData.mThemeEpgId = Integer.parseInt(epgId);
                } else if ("Nom".equals(attName)) {
                    mCurrentThemeData.mName = atts.getValue(i);

                }
            }
            // Added as soon as the start tag is read, since the handler has no end tag logic.
            mThemeList.add(mCurrentThemeData);
        }
    }
}
