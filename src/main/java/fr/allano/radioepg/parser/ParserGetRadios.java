package fr.allano.radioepg.parser;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.Radio;
import fr.allano.radioepg.db.objects.RadioHasRadioCategory;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;
import fr.solvanor.component.NFCuteXmlParser.NFNodeActionSonOf;

import java.util.ArrayList;

/**
 * Parses the radio list. Each <radio> becomes a Radio, and each <catId> under it is written
 * straight into the radio-to-category link table while parsing.
 */
public class ParserGetRadios extends ParserGetGeneric {

    protected static final String LOG_TAG = ParserGetRadios.class.getSimpleName();

    private ArrayList<Radio> mRadios;
    
    public ArrayList<Radio> getRadios() {
        return mRadios;
    }
    
    public ParserGetRadios(RadioEPGDBHelper oDatabase) {
        super(oDatabase);
        
        // <radiocomfm>
        //  <version>128</version>
        //  <page>                   -->  mRadios = new ArrayList<Radio>();
        //                                read_children(mRadios);
        addNodeAction(new NFNodeAction<Object>("page") {
            @Override
            public void onNode(Object cookie) {
                // The old links are deleted only once the response's <page> is reached, before any
                // <catId> insert, so the link rows written during the parse form a new set.
                mDatabase.mRadioHasRadioCategoryTable.delete();
                mRadios = new ArrayList<Radio>();
                // The list is handed down as the cookie, but the <radio> handler below adds to the
                // mRadios field directly.
                read_children(mRadios);
            }
        });

        // <radiocomfm>
        //  <version>128</version>
        //  <page>
        //    <radio>                           -->  oRadio = new Radio(mDatabase);
        //                                           read_children(oRadio);
        //                                           mRadios.add(oRadio);
        addNodeAction(new NFNodeAction<Object>("radio") {
            @Override
            public void onNode(Object cookie) {
                Radio oRadio = new Radio(mDatabase);
                // The new Radio is the cookie for the son-of handlers below. The <categories>
                // handler passes it on to <catId>.
                read_children(oRadio); // gather radio XML children for the oRadio object
                mRadios.add(oRadio);
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <radio>
        //       <id>13</id>                     -->  oRadio.setId(Long.parseLong(read_content()));
        addNodeAction(new NFNodeActionSonOf<Radio>("id","radio") {
            @Override
            public void onNode(Radio oRadio) {
                oRadio.setId(Long.parseLong(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <radio>
        //       <name>FRANCE INFO</name>        -->  oRadio.setName(read_content());
        addNodeAction(new NFNodeActionSonOf<Radio>("name","radio") {
            @Override
            public void onNode(Radio oRadio) {
                oRadio.setName(read_content());
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <radio>
        //       <desc>Desc</desc>               -->  oRadio.setDescription(read_content());
        addNodeAction(new NFNodeActionSonOf<Radio>("desc","radio") {
            @Override
            public void onNode(Radio oRadio) {
                oRadio.setDescription(read_content());
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <radio>
        //       <logo>logo.png</logo>           -->  oRadio.setLogo(convertUrl(servicesUrl+read_content()));
        addNodeAction(new NFNodeActionSonOf<Radio>("logo","radio") {
            @Override
            public void onNode(Radio oRadio) {
                // The relative logo path is joined onto the services base and then "&amp;" is
                // turned back into "&", e.g. "logo.png?v=1&amp;s=2" ends with "logo.png?v=1&s=2".
                oRadio.setLogo(convertUrl(Config.URL_BASE_RADIO_EPG+read_content()));
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <radio>
        //       <smallLogo>smallLogo.png</smallLogo>   -->  oRadio.setSmallLogo(convertUrl(servicesUrl+read_content()));
        addNodeAction(new NFNodeActionSonOf<Radio>("smallLogo","radio") {
            @Override
            public void onNode(Radio oRadio) {
                oRadio.setSmallLogo(convertUrl(Config.URL_BASE_RADIO_EPG+read_content()));
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //    <radio>
        //      <unicast>http://203.0.113.10:7000</unicast> -->  oRadio.setUnicast(read_content());
        addNodeAction(new NFNodeActionSonOf<Radio>("unicast","radio") {
            @Override
            public void onNode(Radio oRadio) {
                oRadio.setUnicast(read_content());
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //    <radio>
        //      <unicastStreamRateKbs>64</unicastStreamRateKbs> -->  oRadio.setUnicastStreamRateKbs(Integer.parseInt(read_content()));
        addNodeAction(new NFNodeActionSonOf<Radio>("unicastStreamRateKbs","radio") {
            @Override
            public void onNode(Radio oRadio) {
                // Text that is not an integer makes Integer.parseInt throw and stops the parse.
                oRadio.setUnicastStreamRateKbs(Integer.parseInt(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //    <radio>
        //      <categories>                        -->  read_children(oRadio);
        addNodeAction(new NFNodeActionSonOf<Radio>("categories","radio") {
            @Override
            public void onNode(Radio oRadio) {
                // Passes the same Radio down, so each <catId> inside <categories> can read the
                // radio's id.
                read_children(oRadio);
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //    <radio>
        //      <categories>
        //        <catId>14</catId>                 -->  oRadioHasRadioCategory = new RadioHasRadioCategory(mDatabase);
        //                                               oRadioHasRadioCategory.setRadioId((int)oRadio.getId());
        //                                               oRadioHasRadioCategory.setCategoryId(Integer.valueOf(read_content()));
        //                                               mDatabase.mRadioHasRadioCategoryTable.insert(oRadioHasRadioCategory, false);
        addNodeAction(new NFNodeActionSonOf<Radio>("catId","categories") {
            @Override
            public void onNode(Radio oRadio) {
                RadioHasRadioCategory oRadioHasRadioCategory = new RadioHasRadioCategory(mDatabase);
                // The radio id is read when the <catId> is reached, so <id> must come before
                // <categories> inside <radio>, or the link gets whatever id the Radio holds by
                // default. The int cast keeps only the low 32 bits, so 2147483648 becomes
                // -2147483648.
                oRadioHasRadioCategory.setRadioId((int)oRadio.getId());
                oRadioHasRadioCategory.setCategoryId(Integer.valueOf(read_content()));
                // Inserted at once, one row per <catId>, so the links are in the database even if
                // the Radio object is later discarded.
                mDatabase.mRadioHasRadioCategoryTable.insert(oRadioHasRadioCategory, false);
            }
        });

    }

   
}
