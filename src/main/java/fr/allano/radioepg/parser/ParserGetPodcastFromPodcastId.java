package fr.allano.radioepg.parser;

import fr.allano.radioepg.model.Podcast;
import fr.solvanor.component.NFCuteXmlParser.NFCuteXmlParser;
import fr.solvanor.component.NFCuteXmlParser.NFNodeAction;
import fr.solvanor.component.NFCuteXmlParser.NFNodeActionSonOf;

import java.util.ArrayList;

/**
 * Parses the podcast episodes of one page into plain Podcast objects. No database is involved, and
 * <version> is not recorded here.
 */
public class ParserGetPodcastFromPodcastId extends NFCuteXmlParser {

    private static final String TAG_PODCAST = "podcast";

    private ArrayList<Podcast> mPodcasts;
    
    public ArrayList<Podcast> getPodcasts() {
        return mPodcasts;
    }
    
    public ParserGetPodcastFromPodcastId() {

        // <radiocomfm>
        //  <version>152</version>
        //  <page>                                 --> mPodcasts = new ArrayList<Podcast>()
        //     <podcast>                           --> oPodcast = new Podcast()
        //                                                read_children(oPodcast);
        //                                                mPodcasts.add(oPodcast);
        addNodeAction(new NFNodeAction<Object>("page") {
            @Override
            public void onNode(Object cookie) {
                // A new list per <page>, so a later <page> replaces the earlier result. A
                // <podcast> seen before any <page> finds mPodcasts still null.
                mPodcasts = new ArrayList<Podcast>();
            }
        });

        // <radiocomfm>
        //  <version>128</version>
        //  <page>
        //    <podcast>                         -->  oPodcast = new Podcast();
        //                                           read_children(oPodcast);
        //                                           mPodcasts.add(oPodcast);
        addNodeAction(new NFNodeAction<Object>(TAG_PODCAST) {
            @Override
            public void onNode(Object cookie) {
                Podcast oPodcast = new Podcast();
                // The new Podcast is the cookie for every son-of handler below, which only match
                // tags directly under <podcast>.
                read_children(oPodcast); // gather podcast XML children for the oPodcast object
                mPodcasts.add(oPodcast);
            }
        });
        
        // --------------------------------------------------------------------------------
        // Podcast fields
        // --------------------------------------------------------------------------------
        
        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <id>280089</id>     -->  oPodcast.setId(Integer.parseInt(read_content()));
        addNodeAction(new NFNodeActionSonOf<Podcast>("id",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                // Episode ids are parsed as int, not long as for groups and radios. A value above
                // 2147483647, or text that is not a number, makes Integer.parseInt throw.
                o.setId(Integer.parseInt(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <radioId>363</radioId>             -->  oPodcast.setRadioId(Integer.parseInt(read_content()));
        addNodeAction(new NFNodeActionSonOf<Podcast>("radioId",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setRadioId(Integer.parseInt(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <name>Actu du 21 octobre</name>    -->  oPodcast.setName(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("name",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setName(read_content());
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <desc>547</desc>                   -->  oPodcast.setDesc(unescapeBadChars(read_content()));
        addNodeAction(new NFNodeActionSonOf<Podcast>("desc",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                // Only "&quot;" is turned back into a double quote. Other entities stay as they
                // arrived.
                o.setDesc(unescapeBadChars(read_content()));
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <date>1382437570000</date>         -->  oPodcast.setDate(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("date",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                // The date is kept as the raw text, with no parsing or range check, so malformed
                // values pass through unchanged.
                o.setDate(read_content());
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <description>Description...</description> -->  oPodcast.setDescription(unescapeBadChars(read_content()));
        addNodeAction(new NFNodeActionSonOf<Podcast>("description",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                // Same unescaping as for <desc>, so `say &quot;hi&quot;` is stored as `say "hi"`.
                o.setDescription(unescapeBadChars(read_content()));
            }
        });


        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <logo>logo/2013/10/54b6518ce99716866d4fef8b1c75bcc5_read.jpg</logo>       -->  oPodcast.setLogo(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("logo",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                // Image, url and audio paths are stored exactly as received: not prefixed with the
                // services base and not passed through convertUrl. Callers must build full
                // addresses themselves.
                o.setLogo(read_content());
            }
        });
        
        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <smallLogo>logo/2013/10/small.jpg</smallLogo> ---> oPodcast.setSmallLogo(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("smallLogo",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setSmallLogo(read_content());
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <preview>logo/2013/10/500_500/image.jpg</preview> ---> oPodcast.setPreview(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("preview",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setPreview(read_content());
            }
        });
        
        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <smallPreview>logo/2013/10/230_230/image.png</smallPreview> ---> oPodcast.setSmallPreview(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("smallPreview",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setSmallPreview(read_content());
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <url>8002334/download</url> ---> oPodcast.setUrl(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("url",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setUrl(read_content());
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <audio>logo/2013/10/audio.mp3</audio> ---> oPodcast.setAudio(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("audio",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                o.setAudio(read_content());
            }
        });

        // <radiocomfm>
        //   <version>152</version>
        //   <page>
        //     <podcast>
        //       <streamRateKbs>64</streamRateKbs> ---> oPodcast.setStreamRateKbs(read_content());
        addNodeAction(new NFNodeActionSonOf<Podcast>("streamRateKbs",TAG_PODCAST) {
            @Override
            public void onNode(Podcast o) {
                // The stream rate stays a string here, while the radio parser stores its rate as
                // an int.
                o.setStreamRateKbs(read_content());
            }
        });

    }

    /**
     * Plain text replacement, not regex, e.g. "a &quot;b&quot;" becomes "a \"b\"". A null text
     * makes this throw.
     */
    private String unescapeBadChars(String text){
        return text.replace("&quot;", "\"");
    }
    
}
