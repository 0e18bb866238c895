package fr.allano.wanbox.network.parser;

import android.util.Log;

import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.model.Record;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX factory for the send scheduled program list response.
 */
public class SendScheduledListFactory {

    /**
     * DEBUG TAG.
     */
    private static final String LOG_TAG = SendScheduledListFactory.class.getSimpleName();

    /**
     * The list of removed programs when sending programs list.
     */
    public ArrayList<Record> mDeleteScheduledProgramList = null;

    /**
     * The parsed response (response of sent program list).
     */
    public Record mAddedProgramData = null;

    /**
     * Return the operation error code and the parsed execution response into global members : mAddedProgramData -->
     * response of added program mDeleteScheduledProgramList --> list of removed program.
     *
     * @param wsContent the wsContent (XML)
     * @return the operation error code
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public int getSendScheduledProgramsResponse(String wsContent) throws ParserConfigurationException, SAXException,
            IOException {

        /** Get a SAXParser from the SAXPArserFactory */
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Element names come as local names, as Android's parser gives them by default.
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();

        /** Get the XMLReader of the SAXParser we created */
        XMLReader xr = sp.getXMLReader();
        /* External entities are never resolved */
        xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        /* Create a new ContentHandler and pass it ti the XMLReader */
        ScheduledProgramListXmlHandler parser = new ScheduledProgramListXmlHandler();
        xr.setContentHandler(parser);

        /* Create the proper object and pass it to the parser */
        StringReader reader = new StringReader(wsContent);
        InputSource is = new InputSource(reader);
        // If parsing throws, the fields below keep the previous call's values, since they are
        // assigned only after a complete parse.
        xr.parse(is);

        // Only the last program of the scheduled list is kept; null when the body has none.
        mAddedProgramData = parser.mCurrentProgramData;
        if (Config.DEBUG_LOGS_ENABLED && mAddedProgramData != null) {
            Log.d(LOG_TAG, "add error code: " + mAddedProgramData.mOperationCode);
        }
        // Null when the body has no removedChannelList element.
        mDeleteScheduledProgramList = parser.mDeleteScheduledProgramList;

        // A non-zero code is returned, not thrown. The result is also 0 when the body has no
        // global check.
        return parser.mGlobalErrorCode;
    }
}
