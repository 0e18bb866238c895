/*
 * Checks the callback XML parser. Actions are registered per element name, optionally only under a
 * given parent. A parent's action passes an object to its children's actions as a cookie through
 * read_children.
 */
package fr.solvanor.component.NFCuteXmlParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NFCuteXmlParserTest {

    /**
     * Covers an XML declaration, a comment, both quote styles, an empty element, CDATA, a name
     * outside any radio, and an element after the root.
     */
    private static final String DOCUMENT = "<?xml version=\"1.0\"?>\n<!-- catalogue -->\n"
            + "<catalogue version='2'><radio id=\"1\"><name>Radio A</name><desc/></radio>\n"
            + "<radio id=\"2\"><name><![CDATA[Radio <B>]]></name></radio>"
            + "<podcast><name>not a radio</name></podcast></catalogue><ignored/>";

    @Test
    public void actionsReadTheContentOfTheNodesTheyMatchAndTheirCookie() {
        final List<String> names = new ArrayList<>();
        NFCuteXmlParser parser = new NFCuteXmlParser();
        parser.addNodeAction(new NFNodeAction<Object>("radio") {
            @Override
            public void onNode(Object cookie) {
                StringBuilder radio = new StringBuilder();
                // Runs the child actions with radio as their cookie, and each adds its text to it.
                read_children(radio);
                names.add(radio.toString());
            }
        });
        parser.addNodeAction(new NFNodeActionSonOf<StringBuilder>("name", "radio") {
            @Override
            public void onNode(StringBuilder radio) {
                radio.append(read_content());
            }
        });
        parser.addNodeAction(new NFNodeActionSonOf<StringBuilder>("desc", "radio") {
            @Override
            public void onNode(StringBuilder radio) {
                radio.append("|").append(read_content());
            }
        });

        NFCuteXmlParserResult result = parser.parse(DOCUMENT);

        assertEquals(0, result.getErrorCode());
        // The empty desc adds just the separator |, CDATA text is kept as written, and the
        // podcast's name matches no action.
        assertEquals(List.of("Radio A|", "Radio <B>"), names);
    }

    @Test
    public void aTruncatedDocumentIsAnError() {
        NFCuteXmlParser parser = new NFCuteXmlParser();
        // Unclosed radio and catalogue elements give a non-zero error code.
        assertNotEquals(0, parser.parse("<catalogue><radio><name>Radio A</name>").getErrorCode());
    }
}
