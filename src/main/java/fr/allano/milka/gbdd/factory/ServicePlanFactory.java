package fr.allano.milka.gbdd.factory;

import android.util.Log;

import fr.allano.milka.gbdd.bouchon.ServicePlan;
import fr.allano.milka.gbdd.config.Config;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * ServicePlan content factory
 *
 */
public class ServicePlanFactory {

    private static final String LOG_TAG = ServicePlanFactory.class.getSimpleName();

    /**
     * Get the service plan content
     *
     * @param wsContent String
     * @return ServicePlan One ServicePlan
     */
    public ServicePlan getServicePlanContent(String wsContent) throws IOException, SAXException, ParserConfigurationException {

        // A new factory, parser and handler are made on every call, so separate calls share no
        // parsing state.
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        // Element names come as local names, as Android's parser gives them by default.
        saxParserFactory.setNamespaceAware(true);
        SAXParser saxParser = saxParserFactory.newSAXParser();
        XMLReader xmlReader = saxParser.getXMLReader();

        // Do not resolve external entities; ignored where the parser lacks these features
        try {
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            // parser default kept
        }

        ServicePlanXmlHandler parser = new ServicePlanXmlHandler();
        xmlReader.setContentHandler(parser);

        // A null wsContent fails here with a NullPointerException from StringReader.
        StringReader reader = new StringReader(wsContent);
        InputSource inputSource = new InputSource(reader);

        // Parsing runs synchronously, so the handler's lists are complete when it returns.
        // Malformed XML throws SAXException, and a bad number throws NumberFormatException.
        xmlReader.parse(inputSource);

        ServicePlan servicePlan = parser.getServicePlan();

        // Logging only, gated by a flag inherited from NFConfig.
        if (Config.INFO_LOGS_ENABLED) {
            Log.i(LOG_TAG, "number of element theme : " + (servicePlan != null ? servicePlan.mThemeList.size() : 0));
        }
        return servicePlan;
    }
}
