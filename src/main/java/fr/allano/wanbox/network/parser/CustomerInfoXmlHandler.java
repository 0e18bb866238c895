package fr.allano.wanbox.network.parser;

import fr.allano.wanbox.data.model.CustomerInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The handler class which perform the parsing on the customer info WS response
 */
class CustomerInfoXmlHandler extends DefaultHandler {

    /**
     * the StringBuffer used for parsing
     */
    private final StringBuffer mSb = new StringBuffer();

    /**
     * The CustomerInfo being handled
     */
    private CustomerInfo mCustomerInfo = null;

    /**
     * flag to know if the set-top-box object had already been retrieved, so we don't retrieve it again
     */
    private boolean mIsSetTopBoxRetrieved = false;

    /**
     * Get the customer info object.
     *
     * @return the customer info object (may be null)
     */
    public CustomerInfo getCustomerInfo() {
        // Null until a response start tag has been parsed.
        return mCustomerInfo;
    }

    /**
     * Receive notification of the start of an element.
     *
     * @param namespaceURI the namespace
     * @param localName    the local name of the element
     * @param qName        the qualified name
     * @param atts         the element attributes
     * @throws SAXException
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // Every start tag clears the buffer, so at an end tag it holds only the text written since
        // the most recent start tag.
        mSb.setLength(0);

        // response must come before every other handled element, because the other branches write
        // into mCustomerInfo and throw NullPointerException while it is null. A second response
        // element starts a fresh object and drops the earlier values.
        if ("response".equals(localName)) {
            mCustomerInfo = new CustomerInfo();
            mCustomerInfo.mCustomerId = atts.getValue("customerId");
            mCustomerInfo.mModule = atts.getValue("module");
            mCustomerInfo.mName = atts.getValue("name");
        } else if ("setTopBox".equals(localName) && !mIsSetTopBoxRetrieved) {
            // Attributes come from the first setTopBox only. The flag is set at its end tag, so
            // later setTopBox start tags skip this branch.
            mCustomerInfo.mSetTopBoxId = atts.getValue("id");
            mCustomerInfo.mSetTopBoxManufacturer = atts.getValue("manufacturer");
            mCustomerInfo.mSetTopBoxModel = atts.getValue("model");
        } else if ("check".equals(localName)) {
            // A missing or non-numeric errorCode throws NumberFormatException, which ends the
            // parse.
            mCustomerInfo.mErrorCode = Integer.valueOf(atts.getValue("errorCode"));
        }
    }

    /**
     * Receive notification of the end of an element.
     *
     * @param namespaceURI the namespace
     * @param localName    the local name of the element
     * @param qName        the qualified name
     * @throws SAXException
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

        // srv_id
        if ("srv_id".equals(localName)) {
            mCustomerInfo.mSrvId = mSb.toString();
            // isPvrEnabled

        } else if ("isPvrEnabled".equals(localName)) {
            // Only the exact text "true" enables it; "TRUE" or surrounding whitespace gives false.
            mCustomerInfo.mIsPvrEnabled = mSb.toString().equals("true");
            // isRPvrEnabled

        } else if ("isRPvrEnabled".equals(localName)) {
            mCustomerInfo.mIsRpvrEnabled = mSb.toString().equals("true");
            // network

        } else if ("network".equals(localName)) {
            mCustomerInfo.mNetwork = mSb.toString();

            // publicGatewayIp
        } else if ("publicGatewayIp".equals(localName)) {
            mCustomerInfo.mPublicGatewayIp = mSb.toString();

            // setTopBox name
        } else if ("setTopBox".equals(localName) && !mIsSetTopBoxRetrieved) {
            mIsSetTopBoxRetrieved = true;
            mCustomerInfo.mSetTopBoxName = mSb.toString();
        }
    }


    /**
     * Receive notification of character data inside an element.
     *
     * @param ch     the characters
     * @param start  the start position in the character array
     * @param length the number of characters to use from the character array
     * @throws SAXException
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // One element's text can arrive in several calls, so the chunks are appended rather than
        // assigned.
        mSb.append(ch, start, length);
    }

}
