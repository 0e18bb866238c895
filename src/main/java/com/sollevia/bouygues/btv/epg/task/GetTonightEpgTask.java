/*
 * Builds a two-part tonight programme listing, filtered by the types and genres the caller picked.
 * Callers set pickedTypes and pickedGenres through the setters before the task runs. executeAction
 * queries the repository for the first and second evening parts in parallel and collects both into
 * a TonightEpgResult. It then passes both parts to TonightSecondSectionSupplementService, whose
 * output becomes the second part. The first part is returned exactly as fetched.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.parallel.ParallelExecutor;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService;

import java.util.List;

import javax.inject.Inject;

import lombok.Builder;
import lombok.Getter;

public class GetTonightEpgTask extends BaseAsyncTaskFactory<GetTonightEpgTask.TonightEpgResult, GetTonightEpgTask.GetTonightEpgListener> {

    private final EpgEntryRepository epgEntryRepository;
    private final TonightSecondSectionSupplementService tonightSecondSectionSupplementService;
    /**
     * These filters are passed unchanged to both repository queries. They stay null until the
     * setters are called.
     */
    private List<String> pickedTypes;
    private List<String> pickedGenres;

    public void setPickedTypes(List<String> pickedTypes) {
        this.pickedTypes = pickedTypes;
    }

    public void setPickedGenres(List<String> pickedGenres) {
        this.pickedGenres = pickedGenres;
    }

    @Inject
    public GetTonightEpgTask(EpgEntryRepository epgEntryRepository, TonightSecondSectionSupplementService tonightSecondSectionSupplementService) {
        this.epgEntryRepository = epgEntryRepository;
        this.tonightSecondSectionSupplementService = tonightSecondSectionSupplementService;
    }

    @Override
    protected TonightEpgResult executeAction() throws ApiException {
        TonightEpgResult.TonightEpgResultBuilder resultBuilder = TonightEpgResult.builder();
        // Each appended lambda sets only its own builder field, firstPart or secondPart. The
        // builder is read only after executeAndWait returns.
        ParallelExecutor parallelExecutor = new ParallelExecutor();
        parallelExecutor.append(() -> resultBuilder.firstPart(epgEntryRepository.getEpgForFirstEveningPart(pickedTypes, pickedGenres)));
        parallelExecutor.append(() -> resultBuilder.secondPart(epgEntryRepository.getEpgForSecondEveningPart(pickedTypes, pickedGenres)));
        parallelExecutor.executeAndWait();

        // This intermediate result only carries the two fetched parts into the supplement step
        // below.
        final TonightEpgResult rawResult = resultBuilder.build();

        // The supplement service also receives the first part. Only the second part of the
        // returned result is its output.
        return TonightEpgResult.builder()
                .firstPart(rawResult.getFirstPart())
                .secondPart(tonightSecondSectionSupplementService.supplementSecondTonightSection(
                        rawResult.getFirstPart(),
                        rawResult.getSecondPart()
                ))
                .build();
    }

    public interface GetTonightEpgListener extends AsyncCallback<TonightEpgResult> {

    }

    @Getter
    public static class TonightEpgResult {
        private final List<EpgEntry> firstPart;
        private final List<EpgEntry> secondPart;

        @Builder
        TonightEpgResult(List<EpgEntry> firstPart, List<EpgEntry> secondPart) {
            this.firstPart = firstPart;
            this.secondPart = secondPart;
        }

        /**
         * The first part comes before the second. Guava's ImmutableList builder throws on a null
         * list or a null element, so both parts must be non-null and free of nulls here.
         */
        public ImmutableList<EpgEntry> getAllEntries() {
            return ImmutableList.<EpgEntry>builder()
                    .addAll(firstPart)
                    .addAll(secondPart)
                    .build();
        }
    }
}
