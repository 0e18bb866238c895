/*
 * Marks each radio whose <id> appears in the response as having podcasts.
 */
package fr.allano.radioepg.parser;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetRadiosWithPodcast extends ParserGetGeneric {

    protected static final String LOG_TAG = ParserGetRadiosWithPodcast.class.getSimpleName();

	public ParserGetRadiosWithPodcast(RadioEPGDBHelper oDatabase) {
        super(oDatabase);

        // <radiocomfm>
        //  <version>128</version>
        //  <id>      -->  mDatabase.mRadioTable.setHasPodcast(Long.parseLong(read_content()),true);
        addNodeAction(new NFNodeAction<Object>("id") {
            @Override
            public void onNode(Object cookie) {
                // Only sets the flag to true; radios absent from the list keep whatever value they
                // had.
                mDatabase.mRadioTable.setHasPodcast(Long.parseLong(read_content()),true);
            }
        });

    }

}
