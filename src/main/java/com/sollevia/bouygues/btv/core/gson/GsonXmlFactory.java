/*
 * Builds a GsonXml that maps XML onto objects through Gson, reading with pull parsers obtained
 * from XmlPullParserFactory.
 */
package com.sollevia.bouygues.btv.core.gson;

import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Gson for XML answers (radio lists): repeated elements of one name read as a list.
 */
public class GsonXmlFactory {

    public GsonXml gsonXml() {
        XmlParserCreator parserCreator = new XmlParserCreator() {
            @Override
            public XmlPullParser createParser() {
                try {
                    return XmlPullParserFactory.newInstance().newPullParser();
                } catch (XmlPullParserException e) {
                    // createParser cannot throw the checked exception, so a parser that cannot be
                    // created comes out as an unchecked IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        };
        return new GsonXmlBuilder()
                .setXmlParserCreator(parserCreator)
                .setSameNameLists(true)
                .create();
    }
}
