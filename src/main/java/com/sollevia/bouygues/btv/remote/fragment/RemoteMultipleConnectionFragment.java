/*
 * Lists the TV boxes found on the network and hands the tapped one to the activity's
 * OnRemoteDeviceSelectListener. initLayout builds a RecyclerView whose adapter reads the shared
 * devices list, shows the search spinner, registers this fragment as the presenter's view and
 * starts discovery. The presenter then calls onDeviceFound, onSensationDeviceFound, onDeviceLost
 * and onStopSearch, which edit that list or hide the spinner. Discovery follows the lifecycle: it
 * is restarted in onResume, paused in onPause and stopped in onDestroyView.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.remote.adapter.OnRemoteDeviceSelectListener;
import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;
import com.sollevia.bouygues.btv.remote.adapter.viewholder.RemoteItemViewHolder;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionPresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMultipleConnectionView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The boxes found on the home network (Android TV boxes and older boxes); a tap picks one.
 */
public class RemoteMultipleConnectionFragment extends BaseChildFragment<OnRemoteDeviceSelectListener> implements RemoteMultipleConnectionView {

    public static final String TAG = "RemoteMultipleConnectionFragment";

    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    NetworkService networkService;
    @Inject
    RemoteMultipleConnectionPresenter remoteMultipleConnectionPresenter;

    /**
     * Backing list of the adapter. Entries stay unique by RemoteDeviceItem equality (see add), and
     * each change is followed by notifyDataSetChanged.
     */
    private final List<RemoteDeviceItem> devices = new ArrayList<>();
    /**
     * Assigned in initLayout; the device callbacks below use it, so they rely on initLayout having
     * run first.
     */
    private RecyclerView.Adapter<RemoteItemViewHolder> adapter;

    public static RemoteMultipleConnectionFragment newInstance() {
        return new RemoteMultipleConnectionFragment();
    }

    @Override
    public Class<OnRemoteDeviceSelectListener> getActionListenerClass() {
        return OnRemoteDeviceSelectListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_multiple_connection;
    }

    @Override
    protected void initLayout() {
        RecyclerView list = getRootView().findViewById(R.id.remote_device_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // An anonymous adapter over devices. Each holder gets a lambda that forwards the tapped
        // device to fragmentActionListener.
        adapter = new RecyclerView.Adapter<RemoteItemViewHolder>() {
            @Override
            public RemoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RemoteItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_remote_device_item, parent, false),
                        device -> fragmentActionListener.onRemoteDeviceSelected(device));
            }

            @Override
            public void onBindViewHolder(RemoteItemViewHolder holder, int position) {
                holder.populateViews(devices.get(position));
            }

            @Override
            public int getItemCount() {
                return devices.size();
            }
        };
        list.setAdapter(adapter);
        // The spinner stays visible from the start of the search until the presenter calls
        // onStopSearch.
        getRootView().findViewById(R.id.remote_search_progress).setVisibility(View.VISIBLE);
        // The view is attached before initDiscovery, so results found from then on have a view to
        // go to.
        remoteMultipleConnectionPresenter.setRemoteMultipleConnectionView(this);
        remoteMultipleConnectionPresenter.initDiscovery();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Discovery is paused in onPause and restarted here, so leaving the screen and coming back
        // searches again.
        remoteMultipleConnectionPresenter.restartDiscovery();
    }

    @Override
    public void onPause() {
        // Pausing happens before super.onPause, while the fragment is still resumed.
        remoteMultipleConnectionPresenter.pauseDiscovery();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Discovery is stopped before the view is destroyed, because the callbacks below touch the
        // root view and the adapter.
        remoteMultipleConnectionPresenter.stopDiscovery();
        super.onDestroyView();
    }

    @Override
    public void onStopSearch() {
        getRootView().findViewById(R.id.remote_search_progress).setVisibility(View.GONE);
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        add(new RemoteDeviceItem(deviceInfo));
    }

    @Override
    public void onDeviceLost(DeviceInfo deviceInfo) {
        // Removal relies on RemoteDeviceItem equality: a fresh item built from the same DeviceInfo
        // must equal the stored one, or nothing is removed. The list is refreshed either way.
        devices.remove(new RemoteDeviceItem(deviceInfo));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSensationDeviceFound(RemoteDeviceItem remoteDeviceItem) {
        add(remoteDeviceItem);
    }

    /**
     * Shared by both found callbacks. A device already present (by equals) is ignored, so a
     * repeated announcement adds no duplicate row. Example: found A, found B, then found A again
     * leaves two rows.
     */
    private void add(RemoteDeviceItem device) {
        if (!devices.contains(device)) {
            devices.add(device);
            adapter.notifyDataSetChanged();
        }
    }
}
