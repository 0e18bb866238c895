package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds tonight's second section in the channel order of the first: each channel shows its
 * second-part programme, or, when it has none, its first-part programme if that one is still on
 * when the second part begins (a long film). Channels found only in the second part follow.
 */
@Singleton
public class TonightSecondSectionSupplementService {

    @Inject
    public TonightSecondSectionSupplementService() {
    }

    public List<EpgEntry> supplementSecondTonightSection(List<EpgEntry> firstSection, List<EpgEntry> secondSection) {
        Map<Integer, EpgEntry> secondByChannel = new HashMap<>();
        EpgEntry earliestSecond = null;
        for (EpgEntry entry : secondSection) {
            secondByChannel.put(entry.getEpgChannelNumber(), entry);
            if (earliestSecond == null || entry.getStartDate().isBefore(earliestSecond.getStartDate())) {
                earliestSecond = entry;
            }
        }
        List<EpgEntry> result = new ArrayList<>();
        for (EpgEntry first : firstSection) {
            EpgEntry second = secondByChannel.remove(first.getEpgChannelNumber());
            if (second != null) {
                result.add(second);
            } else if (earliestSecond != null && first.getEndDate().isAfter(earliestSecond.getStartDate())) {
                result.add(first);
            }
        }
        for (EpgEntry second : secondSection) {
            if (secondByChannel.containsKey(second.getEpgChannelNumber())) {
                result.add(second);
            }
        }
        return result;
    }
}
