package fr.allano.wanbox.network.parser;

import android.util.Log;

import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.model.Record;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The handler class which perform the parsing on the scheduled program list WS response.
 */
class ScheduledProgramListXmlHandler extends DefaultHandler {

    /**
     * DEBUG TAG.
     */
    private static final String LOG_TAG = ScheduledProgramListXmlHandler.class.getSimpleName();

    /**
     * decoding position outside any program list (global check).
     */
    private static final int GLOBAL_TAG_CODE = 0;
    /**
     * after sending a scheduledProgramList, the result would be a scheduledProgramList response containing the list
     * of added/modified programs.
     */
    private static final int SCHEDULED_TAG_CODE = 1;
    /**
     * after sending a scheduledProgramList, the result would be a removeScheduledProgramList response containing the
     * list of removed programs.
     */
    private static final int REMOVED_TAG_CODE = 2;

    /**
     * the list currently being decoded.
     */
    private int mDecodingListPosition = 0;

    /**
     * set to true when decoding the conflicted programs.
     */
    private boolean inConflictList = false;

    /**
     * the current removed program being decoding.
     */
    private Record mDeleteScheduledProgramData = null;

    /**
     * The list of removed scheduled programs.
     */
    public ArrayList<Record> mDeleteScheduledProgramList = null;

    /**
     * the scheduled program response.
     */
    public Record mCurrentProgramData = null;

    /**
     * the global operation result.
     */
    public int mGlobalErrorCode = 0;

    /**
     * the StringBuilder which store current XML tag result while parsing.
     */
    private StringBuilder mSb = new StringBuilder();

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
        // Clearing on every start tag leaves the end handlers only the text since the last start
        // tag, such as a programTitle's own text.
        mSb.setLength(0);
        /* All action to do with program tag start here */
        if ("program".equals(localName)) {
            // only decoding program tag if not inside conflict list as the conflict list is using program tag
            // as its sub tag.
            if (!inConflictList) {
                // Null when the program tag has no id attribute; the record then keeps a null id.
                String prgId = atts.getValue("id");
                // Before either list has started, the position is GLOBAL_TAG_CODE and a program
                // tag creates no record.
                switch (mDecodingListPosition) {
                    case SCHEDULED_TAG_CODE:
                        // Each program in the scheduled list replaces the previous record, so only
                        // the last one is left for the caller.
                        mCurrentProgramData = new Record();
                        if (Config.DEBUG_LOGS_ENABLED) {
                            Log.d(LOG_TAG, "decoding - new program: " + prgId);
                        }
                        mCurrentProgramData.mRecordId = prgId;
                        break;
                    case REMOVED_TAG_CODE:
                        mDeleteScheduledProgramData = new Record();
                        mDeleteScheduledProgramData.mRecordId = prgId;
                        break;
                }
            }
        } else if ("check".equals(localName)) {
            // A missing or non-numeric errorCode throws NumberFormatException and ends the parse.
            int errorCode = Integer.valueOf(atts.getValue("errorCode"));
            // The check is credited to the list being decoded. Inside a list it needs a preceding
            // program start tag; otherwise the record is null and this throws
            // NullPointerException.
            switch (mDecodingListPosition) {
                case GLOBAL_TAG_CODE:
                    mGlobalErrorCode = errorCode;
                    break;
                case SCHEDULED_TAG_CODE:
                    mCurrentProgramData.mOperationCode = errorCode;
                    if (Config.DEBUG_LOGS_ENABLED) {
                        Log.d(LOG_TAG, "decoding - add error code: " + mCurrentProgramData.mOperationCode);
                    }
                    break;
                case REMOVED_TAG_CODE:
                    mDeleteScheduledProgramData.mOperationCode = errorCode;
                    break;
            }
        } else if ("removedChannelList".equals(localName)) {
            // The position is not reset at the end of a list, so checks and programs after it are
            // still credited to that list. A second removedChannelList replaces the earlier list.
            mDecodingListPosition = REMOVED_TAG_CODE;
            mDeleteScheduledProgramList = new ArrayList<Record>();
        } else if ("scheduledChannelList".equals(localName)) {
            mDecodingListPosition = SCHEDULED_TAG_CODE;
        } else if ("conflictList".equals(localName)) {
            inConflictList = true;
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
        if ("program".equals(localName)) {
            switch (mDecodingListPosition) {
                case REMOVED_TAG_CODE:
                    // The record is added at the end tag, after its check child has set the
                    // operation code.
                    mDeleteScheduledProgramList.add(mDeleteScheduledProgramData);
                    break;
            }
        } else if ("programTitle".equals(localName)) {
            // inside the conflict list only the title of each conflicted program is kept,
            // so it can be displayed later.
            if (inConflictList) {
                // Conflicts attach to the scheduled program most recently started. The list stays
                // null when that program has no conflicts.
                if (mCurrentProgramData.mConflictedRecords == null) {
                    mCurrentProgramData.mConflictedRecords = new ArrayList<Record>();
                }
                Record conflict = new Record();
                conflict.mProgramTitle = mSb.toString();
                mCurrentProgramData.mConflictedRecords.add(conflict);
            }
        } else if ("conflictList".equals(localName)) {
            inConflictList = false;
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
        // One element's text can arrive in several calls, so the chunks are appended.
        mSb.append(ch, start, length);
    }

}
