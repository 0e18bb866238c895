package fr.allano.radioepg.parser;

import fr.allano.radioepg.config.Config;
import fr.allano.radioepg.db.RadioEPGDBHelper;
import fr.allano.radioepg.db.objects.PodcastGroup;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;
import fr.solvanor.component.NFCuteXmlParser.NFNodeActionSonOf;

import java.util.ArrayList;

/**
 * Parses a podcast group page. The base class records <version>, and each <podcastGroup> becomes a
 * PodcastGroup added to mPodcasts.
 */
public class ParserGetPodcast extends ParserGetGeneric {

    private static final String TAG_PODCAST = "podcastGroup";

    private ArrayList<PodcastGroup> mPodcasts;
    
    /**
     * Returns null if the document had no <page>.
     */
    public ArrayList<PodcastGroup> getPodcasts() {
        return mPodcasts;
    }
    
    public ParserGetPodcast(RadioEPGDBHelper oDatabase) {
        super(oDatabase);

        // <radiocomfm>
        //  <version>128</version>
        //  <page>                              -->  mPodcasts = new ArrayList<PodcastGroup>();
        //    <podcastGroup>                    -->  oPodcast = new PodcastGroup(mDatabase);
        //                                           read_children(oPodcast);   mPodcasts.add(oPodcast);
        addNodeAction(new NFNodeAction<Object>("page") {
            @Override
            public void onNode(Object cookie) {
                // A new list per <page>, so a second <page> drops the groups read from the first.
                // A <podcastGroup> that comes before any <page> finds mPodcasts still null.
                mPodcasts = new ArrayList<PodcastGroup>();
            }
        });

        // <radiocomfm>
        //  <version>128</version>
        //  <page>
        //    <podcastGroup>                    -->  oPodcast = new PodcastGroup(mDatabase);
        //                                           read_children(oPodcast)  mPodcasts.add(oPodcast);
        addNodeAction(new NFNodeAction<Object>(TAG_PODCAST) {
            @Override
            public void onNode(Object cookie) {
                PodcastGroup oPodcast = new PodcastGroup(mDatabase);
                // The new group is the cookie for the son-of handlers below, which only fire for
                // tags directly under <podcastGroup>.
                read_children(oPodcast); // gather podcastGroup XML children for the oPodcast object
                mPodcasts.add(oPodcast);
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <podcastGroup>
        //       <id>13</id>                     -->  oPodcast.setId(Long.parseLong(read_content()));
        addNodeAction(new NFNodeActionSonOf<PodcastGroup>("id",TAG_PODCAST) {
            @Override
            public void onNode(PodcastGroup o) {
                // Group ids are parsed as long. Text that is not a number makes Long.parseLong
                // throw.
                o.setId(Long.parseLong(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <podcastGroup>
        //       <name>FRANCE INFO</name>        -->  oPodcast.setName(read_content());
        addNodeAction(new NFNodeActionSonOf<PodcastGroup>("name",TAG_PODCAST) {
            @Override
            public void onNode(PodcastGroup o) {
                o.setName(read_content());
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <podcastGroup>
        //       <desc>Desc</desc>               -->  oPodcast.setDescription(read_content());
        addNodeAction(new NFNodeActionSonOf<PodcastGroup>("desc",TAG_PODCAST) {
            @Override
            public void onNode(PodcastGroup o) {
                // The <desc> tag fills the description field. The group has no separate short
                // description.
                o.setDescription(read_content());
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <podcastGroup>
        //       <logo>logo.png</logo>           -->  oPodcast.setLogo(convertUrl(servicesUrl+read_content()));
        addNodeAction(new NFNodeActionSonOf<PodcastGroup>("logo",TAG_PODCAST) {
            @Override
            public void onNode(PodcastGroup o) {
                // The logo path is relative. It is joined onto the services base, so "logo.png"
                // becomes that base followed by "logo.png", and then any "&amp;" is turned back
                // into "&".
                o.setLogo(convertUrl(Config.URL_BASE_RADIO_EPG+read_content()));
            }
        });

        // <radiocomfm>
        //   <version>128</version>
        //   <page>
        //     <podcastGroup>
        //       <smallLogo>smallLogo.png</smallLogo>   -->  oPodcast.setSmallLogo(convertUrl(servicesUrl+read_content()));
        addNodeAction(new NFNodeActionSonOf<PodcastGroup>("smallLogo",TAG_PODCAST) {
            @Override
            public void onNode(PodcastGroup o) {
                // Same joining as for the logo. The podcast-by-id parser, by contrast, keeps its
                // image paths relative.
                o.setSmallLogo(convertUrl(Config.URL_BASE_RADIO_EPG+read_content()));
            }
        });

    }

}
