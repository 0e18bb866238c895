// Stand-in for the player SDK's SAXParserProvider (com.cytavex.hss, not in the tree): the SAX parser factory of the
// manifest handlers.
package com.cytavex.hss;

import javax.xml.parsers.SAXParserFactory;

class SAXParserProvider {
	private static SAXParserFactory factory = null;

	static synchronized SAXParserFactory getFactory() {
		if (factory == null) {
			factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(false);
		}
		return factory;
	}
}
