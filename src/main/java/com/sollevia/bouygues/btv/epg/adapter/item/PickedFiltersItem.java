/*
 * Shows the picked type, genre and favourite filters in three views of a PickedFiltersViewHolder
 * and reports each removal to an OnFilterUpdated listener. The item keeps its own copies of the
 * three lists. Bind hands those copies and a theme helper to the views, then wires each view's
 * removal callback to a method here that updates the copy and notifies the listener.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.PickedFiltersViewHolder;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

public class PickedFiltersItem extends EpgListItem<PickedFiltersItem.PickedFiltersData> {

    public static final int VIEW_TYPE = 3;
    private final OnFilterUpdated onFilterUpdated;

    private final ThemeModesUtils themeModesUtils;

    public PickedFiltersItem(PickedFiltersData pickedFilters, OnFilterUpdated onFilterUpdated, int colSpan, ThemeModesUtils themeModesUtils) {
        // Each list is copied into a new LinkedList, so the removals below change only this item's
        // copy and never the caller's PickedFiltersData. A null argument or a null list throws
        // NullPointerException.
        super(VIEW_TYPE, new PickedFiltersData(new LinkedList<>(pickedFilters.getTypes()), new LinkedList<>(pickedFilters.getGenres()),
                new LinkedList<>(pickedFilters.getFavourites())), colSpan);
        this.onFilterUpdated = onFilterUpdated;
        this.themeModesUtils = themeModesUtils;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader,
                     boolean isCurrentEntry) {
        PickedFiltersViewHolder holder = (PickedFiltersViewHolder) viewHolder;

        holder.getPickedTypesView().setThemeModesUtils(themeModesUtils);
        holder.getPickedGenresView().setThemeModesUtils(themeModesUtils);
        holder.getPickedFavouritesView().setThemeModesUtils(themeModesUtils);

        holder.getPickedTypesView().setItems(data.getTypes());
        holder.getPickedGenresView().setItems(data.getGenres());
        holder.getPickedFavouritesView().setItems(data.getFavourites());

        holder.getPickedTypesView().setOnItemRemoved(this::removeType);
        holder.getPickedGenresView().setOnItemRemoved(this::removeGenre);
        holder.getPickedFavouritesView().setOnItemRemoved(this::removeFavourite);
    }

    /**
     * List.remove(Object) drops only the first equal entry and does nothing if the genre is
     * absent, but the listener is told either way.
     */
    final void removeGenre(String genre) {
        data.getGenres().remove(genre);
        onFilterUpdated.genreRemoved(genre);
    }

    final void removeType(String type) {
        data.getTypes().remove(type);
        onFilterUpdated.typeRemoved(type);
    }

    /**
     * Unlike the genre and type handlers, this one leaves the copied favourites list as it is and
     * only notifies the listener.
     */
    final void removeFavourite(String favourite) {
        onFilterUpdated.favouriteRemoved(favourite);
    }

    public interface OnFilterUpdated {
        void genreRemoved(String genre);
        void typeRemoved(String type);
        void favouriteRemoved(String favourite);
    }

    /**
     * Lombok generates getters, an all-arguments constructor and value equality over the three
     * lists, so two instances holding equal lists in the same order compare equal.
     */
    @Getter
    @EqualsAndHashCode
    @AllArgsConstructor
    public static class PickedFiltersData {
        private final List<String> types;
        private final List<String> genres;
        private final List<String> favourites;
    }
}
