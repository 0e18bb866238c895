package fr.allano.wanbox.network.parser;

import fr.priremex.exception.BytelException;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse the scheduled program query response.
 */
class ScheduledProgramXmlHandler extends DefaultHandler {

    /**
     * set-top box tag.
     */
    public static final String TAG_SETTOP_BOX = "setTopBox";

    /*
     * Parsing data
     */
    /**
     * the StringBuffer used for parsing.
     */
    private final StringBuffer mSb = new StringBuffer();

    /**
     * The list of Scheduled Programs.
     */
    private ArrayList<Record> mScheduledProgramList = new ArrayList<>();

    /**
     * The operation result.
     */
    private int mScheduledProgramErrorCode = 0;

    /**
     * Scheduled Program.
     */
    private Record mScheduledProgram;
    /**
     * The text of the check element and its errorCode; 0 means no error was reported.
     */
    private String mErrorMsg = null;
    private int mErrorCode = 0;
    /**
     * Built only at the end of a result element, and null otherwise.
     */
    private ScheduledProgramResult mScheduledProgramResult;

    /**
     * Return the scheduled program.
     *
     * @return the scheduled program result (null if no result tag was parsed)
     * @throws BytelException
     */
    public ScheduledProgramResult getScheduledProgram() throws BytelException {
        return mScheduledProgramResult;
    }

    public BytelException getExceptionIfAny() {
        // Any non-zero code yields a new exception on each call, carrying the check element's text
        // as its message.
        return (mErrorCode == 0 ? null : new BytelException(mErrorCode, mErrorMsg));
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
        mSb.setLength(0);
        if ("check".equals(localName)) {
            try {
                // Integer.parseInt throws NumberFormatException on a missing or non-numeric value.
                // That case is mapped to 12, so the failure still reads as a non-zero error.
                mErrorCode = Integer.parseInt(atts.getValue("errorCode"));
            } catch (NumberFormatException e) {
                mErrorCode = 12;
            }
        } else if ("program".equals(localName)) {
            // program must start before EPGId and its other children, which write into this record
            // and would otherwise throw NullPointerException.
            mScheduledProgram = new Record();
            String recordId = atts.getValue("id");
            if (recordId != null) {
                mScheduledProgram.mRecordId = recordId;
            }
        } else if ("EPGId".equals(localName)) {
            String epgId = atts.getValue("id");
            if (epgId != null) {
                mScheduledProgram.mChannelEPGId = epgId;
            }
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
            // The record is added at the end tag, so the children parsed in between are already
            // set.
            mScheduledProgramList.add(mScheduledProgram);
        } else if ("programTitle".equals(localName)) {
            // Empty text keeps the field's earlier value.
            if (mSb.length() > 0) {
                mScheduledProgram.mProgramTitle = mSb.toString();
            }
        } else if ("beginRecord".equals(localName)) {
            if (mSb.length() > 0) {
                long beginRecord;
                try {
                    // The value is multiplied by 60 000, minutes to milliseconds: "90" becomes 5
                    // 400 000. Unparsable text gives -1, and a very large value wraps around
                    // silently instead of failing.
                    beginRecord = Long.parseLong(mSb.toString()) * 60 * 1000;
                    mScheduledProgram.setBeginRecord(beginRecord);
                } catch (Exception e) {
                    mScheduledProgram.setBeginRecord(-1L);
                }
            }
        } else if ("endRecord".equals(localName)) {
            if (mSb.length() > 0) {
                long endRecord;
                try {
                    endRecord = Long.parseLong(mSb.toString()) * 60 * 1000;
                    mScheduledProgram.setEndRecord(endRecord);
                } catch (Exception e) {
                    mScheduledProgram.setEndRecord(-1L);
                }
            }
        } else if ("periodicity".equals(localName)) {
            if (mSb.length() > 0) {
                mScheduledProgram.mPeriodicity = mSb.toString();
            }
        } else if ("lock".equals(localName)) {
            if (mSb.length() > 0) {
                mScheduledProgram.mLock = mSb.toString();
            }
        } else if ("result".equals(localName)) {
            mScheduledProgramResult = new ScheduledProgramResult(mScheduledProgramErrorCode, mScheduledProgramList);
        } else if ("check".equals(localName)) {
            // The buffer was cleared at the check start tag, so this is the check element's own
            // text when it has no children.
            mErrorMsg = mSb.toString();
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
        mSb.append(ch, start, length);
    }

}
