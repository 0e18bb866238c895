package fr.allano.radioepg.parser;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.solvanor.component.NFCuteXmlParser.NFCuteXmlParser;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetGeneric extends NFCuteXmlParser {

    private static final String LOG_TAG = ParserGetGeneric.class.getSimpleName();

    protected RadioEPGDBHelper mDatabase;

    protected int mVersion;

    public int getVersion() {
        return mVersion;
    }

    public ParserGetGeneric(RadioEPGDBHelper oDatabase) {
        mDatabase = oDatabase;

        // -1 means no <version> tag was seen, so callers can tell it apart from any version the
        // server sends.
        mVersion = -1;

        // <radiocomfm>
        //   <version>128</version>
        //
        addNodeAction(new NFNodeAction<Object>("version") {
            @Override
            public void onNode(Object cookie) {
                mVersion = Integer.parseInt(read_content());
            }
        });
    }

    /**
     * Turns the XML-escaped ampersand back into a plain one, so "a.png?x=1&amp;y=2" becomes
     * "a.png?x=1&y=2". The pattern has no regex metacharacters, so replaceAll matches it
     * literally.
     */
    protected String convertUrl(String url){
        return url.replaceAll("&amp;", "&");
    }

}
