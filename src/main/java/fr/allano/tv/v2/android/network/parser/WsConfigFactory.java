package fr.allano.tv.v2.android.network.parser;

import android.content.Context;
import android.util.Log;

import fr.allano.milka.gbdd.exception.BytelException;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.config.Config;
import fr.allano.tv.v2.android.data.model.WsConfigData;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WsConfigFactory {

	private final static String LOG_TAG						= WsConfigFactory.class.getSimpleName();

	/**
	 * Returns null instead of throwing when either marker is missing, parsing fails, or there is
	 * no config element. Errors are only logged.
	 */
	public static WsConfigData extractDataFromConfigFile(String wsHtmlContent, Context ctx) throws BytelException {

		WsConfigData wsConfigData = null;

		try {
			int ltPos = wsHtmlContent.indexOf("&lt;");
			int gtPos = wsHtmlContent.lastIndexOf("&gt;");

			if (ltPos > -1 && gtPos > -1) {
				// As in CatchUpChannelFactory, +4 keeps the whole final "&gt;".
				String wsXmlContent = wsHtmlContent.substring(ltPos, gtPos + 4);
				wsXmlContent = StringEscapeUtils.unescapeHtml(wsXmlContent);
				// The accent repair runs after unescaping, so its patterns are matched against the
				// unescaped text.
				wsXmlContent = getAccentuatedString(ctx, wsXmlContent);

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
						// Every external entity resolves to an empty document, so nothing outside
						// the string is read.
						return new InputSource(new StringReader(""));
					}
				});
				/* Create a new ContentHandler and apply it to the XML-Reader. */
				WsConfigXmlHandler parser = new WsConfigXmlHandler(ctx);
				xr.setContentHandler(parser);

				/* Parse the extracted xml content. */

				StringReader reader = new StringReader(wsXmlContent);
				InputSource is = new InputSource(reader);
				xr.parse(is);

				/* Parsing has finished. */

				/* The handler now provides the parsed data. */
				wsConfigData = parser.getWSConfig();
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
			// substring throws this when the last "&gt;" comes before the first "&lt;". The result
			// is then null.
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "StringIndexOutOfBoundsException during parsing: ", e);
		}

		return wsConfigData;
	}
	
	/**
	 * Each bad_* resource string is replaced by its good_* counterpart, in the order listed. Every
	 * replace covers all occurrences. A Context is needed to read the resources.
	 */
	private static String getAccentuatedString(Context c, String s) {
		return s
		.replace(c.getString(R.string.bad_eacute), c.getString(R.string.good_eacute))
		.replace(c.getString(R.string.bad_egrave), c.getString(R.string.good_egrave))
		.replace(c.getString(R.string.bad_ecirc), c.getString(R.string.good_ecirc))
		
		.replace(c.getString(R.string.bad_icirc), c.getString(R.string.good_icirc))
		.replace(c.getString(R.string.bad_itrema), c.getString(R.string.good_itrema))
		
		.replace(c.getString(R.string.bad_agrave), c.getString(R.string.good_agrave))
		.replace(c.getString(R.string.bad_ugrave), c.getString(R.string.good_ugrave));
	}

}
