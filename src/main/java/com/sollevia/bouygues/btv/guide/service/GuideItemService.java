/*
 * Builds the adapter list for one DayTime of a guide day and finds where to scroll in it. getItems
 * wraps each EPG entry as a list item and, when the DayTime is the first or last of the loaded
 * ones, adds a progress placeholder naming the neighbouring DayTime still to load. The position
 * helpers then scan such a list, preferring the item after the first evening entry and otherwise
 * the first entry at the DayTime's scroll time. The class holds no state.
 */
package com.sollevia.bouygues.btv.guide.service;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.guide.adapter.item.GuideEpgListItem;
import com.sollevia.bouygues.btv.guide.model.DayTime;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class GuideItemService {

    /**
     * Added to the index of the first prime-time item, so the scroll target is the item just after
     * it.
     */
    private static final int ITEM_INDEX_OFFSET = 1;

    @Inject
    public GuideItemService() {
        //empty
    }

    /**
     * The builder keeps insertion order, giving leading placeholder, entries, trailing
     * placeholder; loadedDayTimes must not be empty, since both placeholder checks index into it.
     */
    public List<GuideEpgListItem> getItems(List<EpgEntry> epgEntries, DayTime dayTime, List<DayTime> loadedDayTimes) {
        ImmutableList.Builder<GuideEpgListItem> listBuilder = ImmutableList.builder();
        addProgressAsFirstItem(dayTime, loadedDayTimes, listBuilder);
        listBuilder.addAll(getGuideEpgListItems(epgEntries));
        addProgressAsLastItem(dayTime, loadedDayTimes, listBuilder);
        return listBuilder.build();
    }

    private void addProgressAsFirstItem(DayTime dayTime, List<DayTime> loadedDayTimes, ImmutableList.Builder<GuideEpgListItem> listBuilder) {
        if (dayTime.equals(loadedDayTimes.get(0))) {
            DayTime previousDayTimeToLoad = getPreviousDayTimeToLoad(loadedDayTimes);
            if (previousDayTimeToLoad != null) {
                listBuilder.add(new GuideEpgListItem.ProgressPlaceHolder(previousDayTimeToLoad));
            }
        }
    }

    private void addProgressAsLastItem(DayTime dayTime, List<DayTime> loadedDayTimes, ImmutableList.Builder<GuideEpgListItem> listBuilder) {
        if (dayTime.equals(loadedDayTimes.get(loadedDayTimes.size() - 1))) {
            DayTime nextDayTimeToLoad = getNextDayTimeToLoad(loadedDayTimes);
            if (nextDayTimeToLoad != null) {
                listBuilder.add(new GuideEpgListItem.ProgressPlaceHolder(nextDayTimeToLoad));
            }
        }
    }

    private DayTime getPreviousDayTimeToLoad(List<DayTime> loadedDayTimes) {
        DayTime previousDayTime = null;
        if (loadedDayTimes.isEmpty()) {
            previousDayTime = DayTime.EVENING;
        } else {
            previousDayTime = DayTime.sort(loadedDayTimes).get(0);
            // Ordinal 0 has no earlier DayTime, so null means no leading placeholder is added;
            // e.g. an earliest loaded DayTime at ordinal 2 yields the constant at ordinal 1.
            boolean addProgressPlaceholder = (previousDayTime.ordinal() != 0);
            if (addProgressPlaceholder) {
                previousDayTime = DayTime.values()[previousDayTime.ordinal() - 1];
            } else {
                previousDayTime = null;
            }
        }
        return previousDayTime;
    }

    private DayTime getNextDayTimeToLoad(List<DayTime> loadedDayTimes) {
        DayTime nextDayTime = null;
        if (loadedDayTimes.isEmpty()) {
            nextDayTime = DayTime.EVENING;
        } else {
            nextDayTime = DayTime.sort(loadedDayTimes).get(loadedDayTimes.size() - 1);
            // The last constant has no successor, so null suppresses the trailing placeholder;
            // otherwise the constant one ordinal higher is returned.
            boolean addProgressPlaceholder = nextDayTime.ordinal() != DayTime.values().length - 1;
            if (addProgressPlaceholder) {
                nextDayTime = DayTime.values()[nextDayTime.ordinal() + 1];
            } else {
                nextDayTime = null;
            }
        }
        return nextDayTime;
    }

    private List<GuideEpgListItem> getGuideEpgListItems(List<EpgEntry> entries) {
        // The widening cast makes the chain yield GuideEpgListItem rather than GuideEpg, because a
        // List<GuideEpg> is not assignable to the declared return type.
        Function<Object, GuideEpgListItem> objectGuideEpgListItemFunction = input -> (GuideEpgListItem) input;
        return FluentIterable.from(entries)
                .transform(epgEntry -> new GuideEpgListItem.GuideEpg(epgEntry))
                .transform(objectGuideEpgListItemFunction)
                .toList();
    }

    public int getPositionForHour(List<GuideEpgListItem> items, DayTime dayTime) {
        int position = 0;
        for (GuideEpgListItem item : items) {
            if (!(item instanceof GuideEpgListItem.GuideEpg)) {
                continue;
            }
            GuideEpgListItem.GuideEpg epgListItem = (GuideEpgListItem.GuideEpg) item;
            // The border is the item's own start date with hour and minute replaced by the
            // DayTime's scroll time; e.g. scroll 20:45 skips an entry at 20:30 and stops at one at
            // 20:50.
            DateTime borderDatetime = epgListItem.getData().getStartDate()
                    .withHourOfDay(dayTime.getScrollHourLocalTime())
                    .withMinuteOfHour(dayTime.getScrollMinuteLocalTime());

            if (epgListItem.getData().getStartDate().isBefore(borderDatetime)) {
                continue;
            }

            position = items.indexOf(item);
            break;
        }
        // Stays 0 when no entry starts at or after its border.
        return position;
    }

    public int getPositionForPrimeTimeOrHour(List<GuideEpgListItem> items, DayTime dayTime) {
        Optional<Integer> position = FluentIterable.from(items)
                .firstMatch(item -> isPrimeTime(item))
                .transform(items::indexOf)
                .transform((index) -> index + ITEM_INDEX_OFFSET);

        // or() receives an already computed value, so getPositionForHour runs even when a
        // prime-time item is found.
        return position.or(getPositionForHour(items, dayTime));
    }

    final boolean isPrimeTime(GuideEpgListItem guideEpgListItem) {
        return guideEpgListItem.getViewType() == GuideEpgListItem.GuideEpg.VIEW_TYPE && ((GuideEpgListItem.GuideEpg) guideEpgListItem).getData().isEvening();
    }
}
