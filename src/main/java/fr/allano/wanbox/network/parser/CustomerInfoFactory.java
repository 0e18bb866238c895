package fr.allano.wanbox.network.parser;

import fr.priremex.exception.BytelException;
import fr.allano.wanbox.data.model.CustomerInfo;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX factory class.
 */
public class CustomerInfoFactory {

    /**
     * Private constructor to avoid instanciation.
     */
    private CustomerInfoFactory() {
    }

    /**
     * Retrieve the customer Info from the WS response.
     *
     * @param wsContent the text content of the WS response
     * @return the customer Info (CustomerInfo). the error code is positionned inside
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     * @throws BytelException
     */
    public static CustomerInfo getCustomerInfo(String wsContent) throws ParserConfigurationException, SAXException, IOException,
            BytelException {

        /* Get a SAXParser from the SAXPArserFactory */
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Element names come as local names, as Android's parser gives them by default.
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();

        /* Get the XMLReader of the SAXParser we created */
        XMLReader xr = sp.getXMLReader();
        /* External entities are never resolved */
        xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        /* Create a new ContentHandler and pass it ti the XMLReader */
        CustomerInfoXmlHandler parser = new CustomerInfoXmlHandler();
        xr.setContentHandler(parser);

        /* Create the proper object and pass it to the parser */
        StringReader reader = new StringReader(wsContent);
        InputSource is = new InputSource(reader);
        // Parsing is synchronous: when this returns, the handler has seen the whole body.
        // Malformed XML throws SAXException and nothing is returned.
        xr.parse(is);

        CustomerInfo response = new CustomerInfo();
        // The result is the handler's object, which is null when the body has no response element,
        // so callers must check for null.
        response = parser.getCustomerInfo();
        return response;
    }
}
