/*
 * Feeds a RecyclerView with application tiles built from RemoteElementData. The adapter keeps its
 * own list, inflates one row layout per holder and passes the shared click listener and image
 * loader to each RemoteApplicationItemViewHolder.
 */
package com.sollevia.bouygues.btv.remote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.animation.model.remote.RemoteElementData;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.remote.adapter.viewholder.RemoteApplicationItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemoteApplicationRecyclerAdapter extends RecyclerView.Adapter<RemoteApplicationItemViewHolder> {

    /**
     * Owned list that setData refills; never replaced, so getData always returns this same
     * instance.
     */
    private final List<RemoteElementData> data;
    protected final ImageLoader imageLoader;
    private OnRemoteApplicationSelectListener listener;

    public RemoteApplicationRecyclerAdapter(OnRemoteApplicationSelectListener listener, ImageLoader imageLoader) {
        this.listener = listener;
        this.data = new ArrayList<>();
        this.imageLoader = imageLoader;
    }

    /**
     * Copies the given elements rather than keeping the caller's list, then redraws every row
     * because no finer change information is known.
     */
    public void setData(List<RemoteElementData> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RemoteApplicationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_remote_application_list_item, parent, false);
        // Every holder gets the same listener, so clicks from any row reach one callback.
        return new RemoteApplicationItemViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RemoteApplicationItemViewHolder holder, int position) {
        RemoteElementData remoteDevice = data.get(position);
        holder.bind(remoteDevice, imageLoader);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live backing list; changing it directly skips notifyDataSetChanged, so the shown
     * rows can fall out of step.
     */
    public List<RemoteElementData> getData() {
        return data;
    }
}
