/*
 * Binds the replay details screen's views to ReplayDetailsFragment fields and wires its back
 * button, adding to the bindings made by the parent binding class. The constructor runs the parent
 * binding first. It then looks up each view by id in the source view and assigns it directly into
 * the fragment's fields. Butter Knife's required lookups throw if an id is absent or the view has
 * the wrong type, so the layout must contain every id listed here. unbind undoes this in reverse:
 * it nulls each field it set, detaches the click listener, then lets the parent clear its own
 * bindings.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.guos.widget.PlayerGuosInAppContainer;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer_ViewBinding;

public class ReplayDetailsFragment_ViewBinding extends BaseChildFragmentWithTopPlayer_ViewBinding {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private ReplayDetailsFragment target;
    /**
     * Keeps the back button view itself so unbind can still remove its click listener after the
     * fragment's btnBack field has been nulled.
     */
    private View view2131820875;

    @UiThread
    public ReplayDetailsFragment_ViewBinding(final ReplayDetailsFragment target, View source) {
        // The parent binding runs before any lookup here, so the fields the parent class declares
        // are bound first.
        super(target, source);

        this.target = target;

        target.realizedText = Utils.findRequiredViewAsType(source, R.id.realized_text, "field 'realizedText'", TextView.class);
        target.detailsRealizedLayout = Utils.findRequiredViewAsType(source, R.id.details_realized_layout, "field 'detailsRealizedLayout'", LinearLayout.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
        target.detailsTypeLayout = Utils.findRequiredViewAsType(source, R.id.details_type_layout, "field 'detailsTypeLayout'", LinearLayout.class);
        target.actorText = Utils.findRequiredViewAsType(source, R.id.actor_text, "field 'actorText'", TextView.class);
        target.detailsActorLayout = Utils.findRequiredViewAsType(source, R.id.details_actor_layout, "field 'detailsActorLayout'", LinearLayout.class);
        target.releaseDateText = Utils.findRequiredViewAsType(source, R.id.release_date_text, "field 'releaseDateText'", TextView.class);
        target.detailsReleaseDateLayout = Utils.findRequiredViewAsType(source, R.id.details_release_date_layout, "field 'detailsReleaseDateLayout'", LinearLayout.class);
        target.countryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryText'", TextView.class);
        target.detailsCountryLayout = Utils.findRequiredViewAsType(source, R.id.details_country_layout, "field 'detailsCountryLayout'", LinearLayout.class);
        target.playNowView = Utils.findRequiredViewAsType(source, R.id.details_play_now_recycler_view, "field 'playNowView'", RecyclerView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.details_description_text, "field 'description'", TextView.class);
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.details_description_layout, "field 'descriptionLayout'", LinearLayout.class);
        target.mainImageLayout = Utils.findRequiredViewAsType(source, R.id.details_main_image_layout, "field 'mainImageLayout'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.details_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.playerGuosInAppContainer = Utils.findRequiredViewAsType(source, R.id.replay_details_guos_container, "field 'playerGuosInAppContainer'", PlayerGuosInAppContainer.class);
        // Looked up as plain View with no type check, unlike most fields, so any view type under
        // this id is accepted.
        target.rootParentContainer = Utils.findRequiredView(source, R.id.root_parent_container, "field 'rootParentContainer'");
        target.trailerPlay = Utils.findRequiredView(source, R.id.details_trailer_play, "field 'trailerPlay'");
        target.detailsFollowUpLayout = Utils.findRequiredViewAsType(source, R.id.details_follow_up_layout, "field 'detailsFollowUpLayout'", LinearLayout.class);
        target.serviceNameText = Utils.findRequiredViewAsType(source, R.id.service_name_text, "field 'serviceNameText'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.broadcast_date_text, "field 'dateText'", TextView.class);
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
        View view;
        // The description names both the field and the click method, so a missing back_button view
        // reports both in its exception message.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'btnBack' and method 'backButtonClicked'");
        // Checks that the view found above is an ImageButton, throwing with the field name in the
        // message if it is not.
        target.btnBack = Utils.castView(view, R.id.back_button, "field 'btnBack'", ImageButton.class);
        view2131820875 = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the previous click
        // has been handled, so rapid taps call backButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter rather than this.target, so the
                // call does not depend on that field; unbind detaches the listener instead.
                target.backButtonClicked();
            }
        });
        target.lytDate = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'lytDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReplayDetailsFragment target = this.target;
        // A binding can be cleared only once; a second call fails here rather than nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that any later unbind call hits the check above.
        this.target = null;

        target.realizedText = null;
        target.detailsRealizedLayout = null;
        target.typeText = null;
        target.detailsTypeLayout = null;
        target.actorText = null;
        target.detailsActorLayout = null;
        target.releaseDateText = null;
        target.detailsReleaseDateLayout = null;
        target.countryText = null;
        target.detailsCountryLayout = null;
        target.playNowView = null;
        target.description = null;
        target.descriptionLayout = null;
        target.mainImageLayout = null;
        target.nestedScrollView = null;
        target.playerGuosInAppContainer = null;
        target.rootParentContainer = null;
        target.trailerPlay = null;
        target.detailsFollowUpLayout = null;
        target.serviceNameText = null;
        target.titleText = null;
        target.dateText = null;
        target.backgroundImageView = null;
        target.btnBack = null;
        target.lytDate = null;

        // Removing the listener stops the view from calling backButtonClicked on a fragment whose
        // views are already released.
        view2131820875.setOnClickListener(null);
        view2131820875 = null;

        // The parent clears its bindings last, after every field and listener owned by this class.
        super.unbind();
    }
}
