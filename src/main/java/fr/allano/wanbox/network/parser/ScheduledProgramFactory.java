package fr.allano.wanbox.network.parser;

import fr.priremex.exception.BytelException;
import fr.allano.wanbox.data.model.ScheduledProgramResult;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX factory which returns a ScheduledProgramResult object.
 */
public class ScheduledProgramFactory {

    /**
     * Parse wsContent and return a ScheduledProgramResult object.
     *
     * @param wsContent
     *            the wsContent
     * @return the ScheduledProgramResult object
     * @throws BytelException
     *             if the globalErrorCode is not ok
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public static ScheduledProgramResult getScheduledProgram(String wsContent) throws BytelException,
            ParserConfigurationException, SAXException, IOException {

        /** Get a SAXParser from the SAXPArserFactory */
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Element names come as local names, as Android's parser gives them by default.
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();

        /** Get the XMLReader of the SAXParser we created */
        XMLReader xr = sp.getXMLReader();
        /* External entities are never resolved */
        xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        /** Create a new ContentHandler and pass it ti the XMLReader */
        ScheduledProgramXmlHandler parser = new ScheduledProgramXmlHandler();
        xr.setContentHandler(parser);

        /** Create the proper object and pass it to the parser */
        StringReader reader = new StringReader(wsContent);
        InputSource is = new InputSource(reader);
        xr.parse(is);
        // The error is checked only after the whole body is parsed. Any non-zero check errorCode,
        // including one that failed to parse, is thrown, and any parsed result is discarded.
        BytelException exception = parser.getExceptionIfAny();
        if (exception != null) {
            throw exception;
        } else {

            // Null when the body has no result element, even though no error was reported.
            return parser.getScheduledProgram();
        }
    }

}
