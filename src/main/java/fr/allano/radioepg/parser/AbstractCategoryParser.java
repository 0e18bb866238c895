/*
 * Base for parsers that turn a category list response into objects of one category type. The
 * constructor registers actions: a <list> node starts a fresh result list, and the <id> and <name>
 * children of a <cat> fill the category object given to the action. Subclasses add the <cat>
 * action that creates the object, reads its children and appends it to mData, so <list> must come
 * before the first <cat>.
 */
package fr.allano.radioepg.parser;

import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.AbstractCategory;
import fr.solvanor.component.NFCuteXmlParser.NFCuteXmlParser;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;
import fr.solvanor.component.NFCuteXmlParser.NFNodeActionSonOf;

import java.util.ArrayList;

public abstract class AbstractCategoryParser <T extends AbstractCategory<?>> extends NFCuteXmlParser {

    protected RadioEPGDBHelper mDatabase;
    /**
     * Null until a <list> node is reached.
     */
    protected ArrayList<T> mData;

    public AbstractCategoryParser(RadioEPGDBHelper oDatabase) {
        mDatabase = oDatabase;

        // <radiocomfm>
        //   <version>152</version>
        //   <list>                         -->  mData = new ArrayList<oCategory>();
        //     <cat>                        -->  new oCategory(mDatabase);
        //                                       read_children(oCategory);
        //                                       mData.add(oCategory);
        addNodeAction(new NFNodeAction<Object>("list") {
            @Override
            public void onNode(Object cookie) {
                // Each <list> replaces the list, so a second <list> drops the categories gathered
                // before it.
                mData = new ArrayList<T>();
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <cat>
        //     <id>10</id>                  -->  oCategory.setId(Long.parseLong(read_content()));
        addNodeAction(new NFNodeActionSonOf<T>("id","cat") {
            @Override
            public void onNode(T oCategory) {
                // Long.parseLong throws NumberFormatException on empty or non-numeric content.
                oCategory.setId(Long.parseLong(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <cat>
        //     <name>Info</name>            -->  oCategory.setName(read_content());
        addNodeAction(new NFNodeActionSonOf<T>("name","cat") {
            @Override
            public void onNode(T oCategory) {
                oCategory.setName(read_content());
            }
        });

    }

    /**
     * Returns null if no <list> node was parsed.
     */
    public ArrayList<T> getCategories() {
        return mData;
    }

}
