/*
 * Parses a radio category list. The base class handles <list>, <id> and <name>, and this class
 * adds the <cat> step that builds a RadioCategory bound to the database helper.
 */
package fr.allano.radioepg.parser;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.RadioCategory;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetRadioCategories extends AbstractCategoryParser<RadioCategory> {

    public ParserGetRadioCategories(RadioEPGDBHelper oDatabase) {
        super(oDatabase);

        // <page>
        //   <list>
        //     <cat>                        -->  oCategory = new RadioCategory(mDatabase);
        //                                       read_children(oCategory);
        //                                       mData.add(oCategory);
        addNodeAction(new NFNodeAction<Object>("cat") {
            @Override
            public void onNode(Object cookie) {
                RadioCategory oCategory = new RadioCategory(mDatabase);
                read_children(oCategory);
                // Throws if no <list> preceded this <cat>, since mData is still null then.
                mData.add(oCategory);
            }
        });

    }

}
