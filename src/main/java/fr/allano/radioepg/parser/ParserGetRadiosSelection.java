/*
 * Records the display order of a radio selection: each <id> in the response gets the next
 * position, starting at 1, in document order.
 */
package fr.allano.radioepg.parser;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetRadiosSelection extends ParserGetGeneric {

    protected static final String LOG_TAG = ParserGetRadiosSelection.class.getSimpleName();
  
    private int mCounter = 0;
    
    public ParserGetRadiosSelection(RadioEPGDBHelper oDatabase) {
        super(oDatabase);

        // Runs in the constructor, so creating the parser clears the stored selection order even
        // before any parse.
        mDatabase.mRadioTable.resetDisplayOrderSelection();
        
        // <radiocomfm>
        //  <version>128</version>
        //  <id>      -->  mCounter++; mDatabase.mRadioTable.setDisplayOrderSelection(Long.parseLong(read_content()),mCounter);
        addNodeAction(new NFNodeAction<Object>("id") {
            @Override
            public void onNode(Object cookie) {
                // Incremented before use, so the first id gets 1, the second 2, and so on.
                mCounter++;
                mDatabase.mRadioTable.setDisplayOrderSelection(Long.parseLong(read_content()),mCounter);
            }
        });

    }

}
