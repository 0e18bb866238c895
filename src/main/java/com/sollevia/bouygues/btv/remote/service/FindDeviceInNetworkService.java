/*
 * Asks the network API client about the device on the local network and its host list, and parses
 * each JSON reply with Gson. isNewRole turns the reply into a yes/no check on the first device's
 * model name. getDevices turns its reply into a filtered list of Host entries taken from the first
 * Hosts element. Both calls run synchronously through execute(), so they block the calling thread.
 * Any exception during the call or the parsing is logged and rethrown as an ApiException carrying
 * ApiError.DEFAULT_ERROR.
 */
package com.sollevia.bouygues.btv.remote.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.model.Device;
import com.sollevia.bouygues.btv.remote.model.DeviceInformation;
import com.sollevia.bouygues.btv.remote.model.DeviceItem;
import com.sollevia.bouygues.btv.remote.model.Hosts;
import com.sollevia.bouygues.btv.remote.model.HostsList;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FindDeviceInNetworkService {

    /**
     * Exact model name that isNewRole compares against with String.equals, so the match is
     * case-sensitive.
     */
    private static final String DEVICE_NAME = "F@st3504";
    private static final String STB_DEVICE_TYPE = "STB";
    /**
     * Serial prefix that excludes a set-top box from getDevices: a serial such as 2701 is skipped,
     * while 1901 is kept.
     */
    private static final String MIAMI_PREFIX = "27";

    private final FindDeviceInNetworkApiClinet findDeviceInNetworkApiClinet;
    private final Gson gson;

    @Inject
    public FindDeviceInNetworkService(FindDeviceInNetworkApiClinet findDeviceInNetworkApiClinet, Gson gson) {
        this.findDeviceInNetworkApiClinet = findDeviceInNetworkApiClinet;
        this.gson = gson;
    }

    /**
     * Returns true only when the request succeeds and the first device's model name equals
     * DEVICE_NAME; a non-successful HTTP status gives false without throwing.
     */
    public boolean isNewRole() throws ApiException {
        boolean newRole = false;

        try {
            Response<ResponseBody> response = findDeviceInNetworkApiClinet.getDevice().execute();
            if (response.isSuccessful()) {
                String string = response.body().string();
                Device[] devices = gson.fromJson(string, Device[].class);
                // Only the first element is read; an empty JSON array makes this index throw, and
                // the catch below turns that into an ApiException.
                Device device = devices[0];
                DeviceItem deviceItem = device.getDevice();
                newRole = deviceItem.getModelName().equals(DEVICE_NAME);

            }
        } catch (Exception e) {
            Logger.error(e);
            throw ApiException.builder()
                    .apiError(ApiError.DEFAULT_ERROR)
                    .cause(e)
                    .build();
        }
        return newRole;
    }

    /**
     * Returns null when the HTTP status is not successful or the first Hosts entry has a missing
     * or empty host list. Returns an empty list when hosts exist but none match, and otherwise the
     * hostname and IP address of each match.
     */
    public List<Host> getDevices() throws ApiException {
        List<Host> result = null;
        try {
            Response<ResponseBody> response = findDeviceInNetworkApiClinet.getDeviceList().execute();
            if (!response.isSuccessful()) {
                return result;
            }
            result = new ArrayList<>();
            String string = response.body().string();
            Hosts[] hostsList = gson.fromJson(string, Hosts[].class);
            Hosts host = hostsList[0];
            HostsList hosts = host.getHostsList();
            if (hosts != null && hosts.getHostsList() != null && !hosts.getHostsList().isEmpty()) {
                for (DeviceInformation deviceItem : hosts.getHostsList()) {
                    // All three must hold: device type exactly STB, active flag equal to 1, and a
                    // serial not starting with MIAMI_PREFIX. A null type or stb object throws
                    // here, and the catch turns that into an ApiException.
                    if (deviceItem.getDevicetype().equals(STB_DEVICE_TYPE) && deviceItem.getActive() == 1 && !deviceItem.getStb().getSerial().startsWith(MIAMI_PREFIX)) {
                        Host helperHost = Host.builder().hostname(deviceItem.getHostname())
                                .ipaddress(deviceItem.getIpAddress()).build();
                        result.add(helperHost);
                    }
                }

            } else {
                result = null;
            }
        } catch (Exception e) {
            Logger.error(e);
            throw ApiException.builder()
                    .apiError(ApiError.DEFAULT_ERROR)
                    .cause(e)
                    .build();
        }
        return result;
    }
}
