/*
 * Shows a station grid from a list that can be replaced after construction. Each station's logo
 * field is turned into a full URL by this adapter's own RadioMediaResolver before it goes to the
 * image loader. The click listener is optional and set separately; a tap made while it is null
 * does nothing. setRadioPdsEntryList only swaps the reference, so the caller must notify the
 * adapter for the grid to show the new list.
 */
package com.sollevia.bouygues.btv.radio.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.radio.interfaces.RadioListAdapterListener;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;

import java.util.List;

/**
 * The station grid: logo and name of each station; a tap goes to the listener.
 */
public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioViewHolder> {

    private final ImageLoader imageLoader;
    private final RadioMediaResolver radioMediaResolver;
    private final Activity activity;
    private List<RadioPdsEntry> radioPdsEntryList;
    private RadioListAdapterListener radioListAdapterListener;

    public RadioListAdapter(ImageLoader imageLoader, List<RadioPdsEntry> radioPdsEntryList, GeneralConfigurationService generalConfigurationService, Activity activity) {
        this.imageLoader = imageLoader;
        this.radioPdsEntryList = radioPdsEntryList;
        // The resolver is built here from the configuration service rather than injected, so each
        // adapter has its own.
        this.radioMediaResolver = new RadioMediaResolver(generalConfigurationService);
        this.activity = activity;
    }

    /**
     * Can be set or replaced at any time. Bound rows read this field when tapped, so a later
     * listener applies to rows that are already on screen.
     */
    public void setRadioListAdapterListener(RadioListAdapterListener radioListAdapterListener) {
        this.radioListAdapterListener = radioListAdapterListener;
    }

    public void setRadioPdsEntryList(List<RadioPdsEntry> radioPdsEntryList) {
        this.radioPdsEntryList = radioPdsEntryList;
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so rows take the activity's
        // theme.
        return new RadioViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_radio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, int position) {
        RadioPdsEntry radioPdsEntry = radioPdsEntryList.get(position);
        holder.name.setText(radioPdsEntry.getName());
        imageLoader.loadFitCenterInsideImage(radioMediaResolver.resolveRadioLogoUrl(radioPdsEntry.getLogo()), holder.logo);
        // The lambda captures the entry that was bound at this moment. Rebinding the row replaces
        // the handler along with the entry.
        holder.itemView.setOnClickListener(view -> {
            if (radioListAdapterListener != null) {
                radioListAdapterListener.onRadioPdsEntryClicked(radioPdsEntry);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder, which reads the list without a null
        // check, is never called.
        return radioPdsEntryList == null ? 0 : radioPdsEntryList.size();
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        RadioViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.radio_item_logo);
            name = itemView.findViewById(R.id.radio_item_name);
        }
    }
}
