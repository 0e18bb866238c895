package fr.allano.wanbox.network.parser;

import fr.priremex.exception.BytelException;
import fr.allano.milka.gbdd.bouchon.TvChannel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX factory class.
 */
public class GetChannelListFactory {

    /**
     * Parse wsContent and return a list of TvChannel objects.
     *
     * @param wsContent the xml content
     * @return the list of TvChannel objects (the handler extracts nothing, so it is empty)
     *
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     * @throws BytelException
     */
    public static ArrayList<TvChannel> getChannelServicePlan(String wsContent)
            throws ParserConfigurationException, SAXException, IOException, BytelException {

        /** Get a SAXParser from the SAXPArserFactory */
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Element names come as local names, as Android's parser gives them by default.
        spf.setNamespaceAware(true);
        // Each call builds its own factory and parser, so concurrent calls share no parser state.
        SAXParser sp = spf.newSAXParser();

        /** Get the XMLReader of the SAXParser we created */
        XMLReader xr = sp.getXMLReader();
        /* External entities are never resolved */
        xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        /* Create a new ContentHandler and pass it ti the XMLReader */
        GetChannelListXmlHandler parser = new GetChannelListXmlHandler();
        xr.setContentHandler(parser);

        /* Create the proper object and pass it to the parser */
        StringReader reader = new StringReader(wsContent);
        InputSource is = new InputSource(reader);
        // The handler overrides no callbacks, so this parse only checks that the body is
        // well-formed. Malformed XML throws SAXException before the list is created.
        xr.parse(is);

        ArrayList<TvChannel> data = new ArrayList<TvChannel>();

        return data;
    }

    /**
     * Handler class to parse XML response body.
     */
    private static class GetChannelListXmlHandler extends DefaultHandler {

        /**
         * the StringBuffer used for parsing.
         */
        private final StringBuffer mSb = new StringBuffer();
    }
}
