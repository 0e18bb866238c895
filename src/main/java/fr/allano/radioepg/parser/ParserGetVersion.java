/*
 * Reads only the <version> number from a response.
 */
package fr.allano.radioepg.parser;

import fr.solvanor.component.NFCuteXmlParser.NFCuteXmlParser;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetVersion extends NFCuteXmlParser {

    protected static final String LOG_TAG = ParserGetVersion.class.getSimpleName();

    /**
     * Stays 0 until a <version> node is read, unlike ParserGetGeneric, which starts at -1.
     */
    private int mVersion;

    public int getVersion() {
        return mVersion;
    }

    public ParserGetVersion() {

        // <radiocomfm>
        //  <version>128</version>
        //
        addNodeAction(new NFNodeAction<Object>("version") {
            @Override
            public void onNode(Object cookie) {
                // Integer.parseInt throws on empty or non-numeric content.
                mVersion = Integer.parseInt(read_content());
            }
        });

    }

}
