/*
 * Parses the answer to the quit command with SAX. The errorCode attribute of a check element is
 * kept, a later element replacing an earlier one, and is returned in a ScheduledProgramResult with
 * null as its second argument.
 */
package fr.allano.wanbox.network.parser;

import fr.allano.wanbox.data.model.ScheduledProgramResult;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX factory for the answer to the quit (disconnect) command: its global check code.
 */
public class SendQuitCommandResultFactory {

    public static ScheduledProgramResult getResponseCode(String wsContent)
            throws ParserConfigurationException, SAXException, IOException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        XMLReader xr = spf.newSAXParser().getXMLReader();
        /* External entities are never resolved */
        xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        // A one-element array, because the handler cannot assign a captured local. It stays 0 when
        // no check element carries errorCode.
        final int[] errorCode = { 0 };
        xr.setContentHandler(new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                // localName is filled because the parser is namespace-aware. A value that is not a
                // number throws NumberFormatException out of parse.
                if ("check".equals(localName) && atts.getValue("errorCode") != null) {
                    errorCode[0] = Integer.valueOf(atts.getValue("errorCode"));
                }
            }
        });
        xr.parse(new InputSource(new StringReader(wsContent)));
        return new ScheduledProgramResult(errorCode[0], null);
    }
}
