/*
 * Sections screen. The progress and error callbacks come from BasePresenterView, and
 * showReplayData receives the pruned sections.
 */
package com.sollevia.bouygues.btv.replay.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.replay.model.Section;

import java.util.List;

public interface ReplaySectionsView extends BasePresenterView {

    void showReplayData(List<Section> sectionList);

}
