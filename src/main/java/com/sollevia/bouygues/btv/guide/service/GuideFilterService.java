/*
 * Produces genre filter choices by keeping only those repository genres that appear in a
 * predefined resource list, with spaces removed on both sides before comparing. The repository's
 * own strings and order are returned, so a genre "Jeu Video" matches a resource entry "JeuVideo"
 * yet appears as "Jeu Video".
 */
package com.sollevia.bouygues.btv.guide.service;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GuideFilterService {

    private final Context context;
    private final PdsEntryRepository pdsEntryRepository;

    @Inject
    public GuideFilterService(Context context, PdsEntryRepository pdsEntryRepository) {
        this.context = context;
        this.pdsEntryRepository = pdsEntryRepository;
    }

    public List<String> getFilterOptions() {
        final List<String> predefinedFilters = FluentIterable.from(Arrays.asList(context.getResources().getStringArray(R.array.guide_genre_filters)))
                .transform(genre -> trim(genre))
                .toList();
        return FluentIterable.from(pdsEntryRepository.getPdsGenres())
                .filter(genre -> predefinedFilters.contains(trim(genre)))
                .toList();
    }

    @NonNull
    final String trim(String input) {
        // Only the plain space character is removed; tabs and other whitespace stay and would
        // prevent a match.
        return input.replaceAll(" ", "");
    }

}
