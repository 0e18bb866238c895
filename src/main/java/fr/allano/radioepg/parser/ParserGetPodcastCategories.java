/*
 * Parses a podcast category list. The base class handles <list>, <id> and <name>, and this class
 * adds the <cat> step that builds a PodcastCategory tied to the database helper.
 */
package fr.allano.radioepg.parser;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastCategory;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetPodcastCategories extends AbstractCategoryParser<PodcastCategory> {

    public ParserGetPodcastCategories(RadioEPGDBHelper oDatabase) {
        super(oDatabase);

        // <page>
        //   <list>
        //     <cat>                        -->  oCategory = new PodcastCategory(mDatabase);
        //                                       read_children(oCategory);
        //                                       mData.add(oCategory);
        addNodeAction(new NFNodeAction<Object>("cat") {
            @Override
            public void onNode(Object cookie) {
                PodcastCategory oCategory = new PodcastCategory(mDatabase);
                read_children(oCategory);
                // Requires mData to have been created by an earlier <list>; otherwise this add
                // throws.
                mData.add(oCategory);
            }
        });

    }

}
