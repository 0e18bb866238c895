package fr.allano.tv.v2.android.network.parser;

import android.util.Log;

import fr.allano.milka.gbdd.exception.BytelException;
import fr.allano.tv.v2.android.config.Config;
import fr.allano.tv.v2.android.data.model.CatchUpChannel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CatchUpChannelFactory {

	private final static String LOG_TAG						= CatchUpChannelFactory.class.getSimpleName();

	/**
	 * Pulls the HTML-escaped XML out of a page and parses it into the enabled catch-up channels.
	 * Any failure becomes a BytelException. The list returned can be null if there is no catchup
	 * element.
	 */
	public static ArrayList<CatchUpChannel> getCatchupChannels(String html) throws BytelException {
		try {
			int ltPos = html.indexOf("&lt;");
			int gtPos = html.lastIndexOf("&gt;");

			if (ltPos > -1 && gtPos > -1) {
				// The span runs from the first "&lt;" through the whole last "&gt;" (4 chars,
				// hence +4). In "x&lt;a/&gt;y", ltPos is 1 and gtPos is 7, so substring(1, 11)
				// gives "&lt;a/&gt;".
				String wsXmlContent = html.substring(ltPos, gtPos + 4);
				wsXmlContent = StringEscapeUtils.unescapeHtml(wsXmlContent);

				/* Get a SAXParser from the SAXPArserFactory. */
				SAXParserFactory spf = SAXParserFactory.newInstance();
				// The handler reads local names, which the parser gives only with namespaces on (as Android's parser does by default).
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();

				/* Get the XMLReader of the SAXParser we created. */
				XMLReader xr = sp.getXMLReader();
				/* Never load external entities. */
				xr.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						// Every external entity resolves to an empty document, so parsing never
						// reads anything outside the given string.
						return new InputSource(new StringReader(""));
					}
				});
				/* Create a new ContentHandler and apply it to the XML-Reader. */
				CatchUpChannelXmlHandler parser = new CatchUpChannelXmlHandler();
				xr.setContentHandler(parser);

				/* Parse the extracted xml content. */
				StringReader reader = new StringReader(wsXmlContent);
				InputSource is = new InputSource(reader);
				xr.parse(is);

				/* Parsing has finished. */
				/* The handler now provides the parsed data. */
				return parser.getCatchUpChannels();
			}
		} catch (IOException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "IOException during parsing: ", e);
		} catch (SAXException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "SAXException during parsing: ", e);
		} catch (ParserConfigurationException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "ParserConfigurationException during parsing: ", e);
		} catch (StringIndexOutOfBoundsException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "StringIndexOutOfBoundsException during parsing: ", e);
		}
		// This is reached when either marker is missing or any caught error occurred. Callers get
		// one generic exception either way.
		throw new BytelException(1, "Error");
	}

}
