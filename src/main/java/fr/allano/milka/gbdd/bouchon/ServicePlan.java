/*
 * Holds a service plan's channel and theme lists in two public fields; the constructor stores the
 * given list references as is, and either may be null.
 */
package fr.allano.milka.gbdd.bouchon;

import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.milka.gbdd.provider.content.RpvrTheme;

import java.util.ArrayList;

public class ServicePlan {

    public ArrayList<RpvrChannel> mChannelList = null;
    public ArrayList<RpvrTheme> mThemeList = null;

    public ServicePlan(ArrayList<RpvrChannel> channelList,
            ArrayList<RpvrTheme> themeList) {
        mChannelList = channelList;
        mThemeList = themeList;
    }

}
