/*
 * Collects on-air program entries from a result document into one OnAirs holder. Each <onAir> node
 * makes a fresh OnAir and has its children read into it, so the author, description and coverUrl
 * actions fill its fields. Then it is appended. Document order is kept, so the first entry becomes
 * the current program.
 */
package fr.allano.radioepg.parser;

import fr.allano.radioepg.model.OnAir;
import fr.allano.radioepg.model.OnAirs;
import fr.solvanor.component.NFCuteXmlParser.NFCuteXmlParser;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;

public class ParserGetOnAirs extends NFCuteXmlParser {

    /**
     * Built once per parser, so parsing again with the same instance appends to the earlier
     * entries.
     */
    private OnAirs mOnAirs = new OnAirs();

    public ParserGetOnAirs(){

        // <result>
        //   <onAir> -->  oOnAir = new OnAir();
        //             read_children(oOnAir); mOnAirs.mPrograms.add(oOnAir);
        addNodeAction(new NFNodeAction<Object>("onAir") {
            @Override
            public void onNode(Object cookie) {
                OnAir oOnAir = new OnAir();
                read_children(oOnAir); // gather onAir XML children for the oOnAir object
                // The object is added only after its children have been read, so it is complete
                // when it joins the list.
                mOnAirs.mPrograms.add(oOnAir);
            }
        });

        //     <author></author>                  -->  oOnAir.mAuthor      = read_content()
        addNodeAction(new NFNodeAction<OnAir>("author") {
            @Override
            public void onNode(OnAir oOnAir) {
                oOnAir.mAuthor = read_content();
            }
        });

        //       <description></description>      -->  oOnAir.mDescription = read_content()
        addNodeAction(new NFNodeAction<OnAir>("description") {
            @Override
            public void onNode(OnAir oOnAir) {
                oOnAir.mDescription = read_content();
            }
        });

        //       <coverUrl></coverUrl>            -->  oOnAir.mCoverUrl    = read_content()
        addNodeAction(new NFNodeAction<OnAir>("coverUrl") {
            @Override
            public void onNode(OnAir oOnAir) {
                // Stored exactly as read, with no base URL joined and no "&amp;" conversion.
                oOnAir.mCoverUrl = read_content();
            }
        });

    }

    public OnAirs getOnAirs() {
        return mOnAirs;
    }

}
