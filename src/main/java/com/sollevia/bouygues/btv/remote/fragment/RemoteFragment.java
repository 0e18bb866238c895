/*
 * Shows one child screen at a time in remote_container: the device list, the pairing screen, or
 * one of the two remote screens. Each is built through show(), which also sets the disconnect and
 * cancel buttons. The presenter decides which screen opens and calls back through the RemoteView
 * methods, while key presses, text edits and pairing actions from the child screens go straight to
 * the presenter. The device list is the screen after start, disconnect, cancel and close.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.view.View;
import android.widget.ImageView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.remote.adapter.OnRemoteDeviceSelectListener;
import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;
import com.sollevia.bouygues.btv.remote.miami.ClientListenerService;
import com.sollevia.bouygues.btv.remote.presenter.RemotePresenter;
import com.sollevia.bouygues.btv.remote.presenter.RemoteView;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * The Remote tab: the boxes found on the home network, then pairing and the Android TV remote,
 * or the older box's keypad.
 */
public class RemoteFragment extends BaseChildFragment<RemoteFragmentActionListener> implements RemoteView, OnRemoteDeviceSelectListener,
        RemoteMiamiActionListener, RemoteSensationActionListener, RemoteParingFragment.RemoteParingActionListener {

    public static final String REMOTE_FRAGMENT = "RemoteFragment";

    @Inject
    RemotePresenter remotePresenter;
    @Inject
    EventBus eventBus;
    @Inject
    NetworkService networkService;
    @Inject
    AtInternetTracker atInternetTracker;

    ImageView disconnectButton;
    ImageView cancelButton;

    /**
     * Raised by the disconnect button and cleared when a device is selected; exposed through
     * isDisconnectButtonClick so callers can tell whether the last disconnect came from the
     * button.
     */
    private boolean disconnectButtonClick;
    /**
     * Last client service handed over by attachedClientServiceInterface; preferred over the
     * presenter's one when the remote screen opens.
     */
    private ClientListenerService clientService;

    public static RemoteFragment newInstance() {
        return new RemoteFragment();
    }

    @Override
    public Class<RemoteFragmentActionListener> getActionListenerClass() {
        return RemoteFragmentActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote;
    }

    @Override
    protected void initLayout() {
        // The view is linked before init, so any screen the presenter asks for during init reaches
        // this fragment.
        remotePresenter.setRemoteView(this);
        remotePresenter.init();
        showDeviceList();
    }

    /**
     * connected shows the disconnect button and pairing shows cancel; the pairing screen passes
     * false and true, so only cancel is visible there.
     */
    private void show(BaseChildFragment fragment, String tag, boolean connected, boolean pairing) {
        disconnectButton.setVisibility(connected ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(pairing ? View.VISIBLE : View.GONE);
        // commitAllowingStateLoss lets the switch happen even after the fragment state was saved,
        // at the cost of losing that switch if the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.remote_container, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void showDeviceList() {
        RemoteMultipleConnectionFragment fragment = RemoteMultipleConnectionFragment.newInstance();
        fragment.setActionListener(this);
        show(fragment, RemoteMultipleConnectionFragment.TAG, false, false);
    }

    @Override
    public void onRemoteDeviceSelected(RemoteDeviceItem device) {
        // Selecting a device clears the flag, so a later disconnect is not taken for a button
        // press.
        disconnectButtonClick = false;
        remotePresenter.setSelectedDevice(device);
    }

    @Override
    public void openParingScreen() {
        RemoteParingFragment fragment = RemoteParingFragment.newInstance();
        fragment.setActionListener(this);
        show(fragment, RemoteParingFragment.TAG, false, true);
    }

    @Override
    public void openRemoteScreen() {
        RemoteMiamiFragment fragment = RemoteMiamiFragment.newInstance();
        fragment.setActionListener(this);
        // Falls back to the presenter's client service; with neither of them, the remote screen
        // opens without a remote interface.
        ClientListenerService service = clientService != null ? clientService : remotePresenter.getClientService();
        if (service != null) {
            fragment.setRemoteInterface(service);
        }
        show(fragment, RemoteMiamiFragment.REMOTE_MIAMI_FRAGMENT, true, false);
    }

    @Override
    public void openSensationRemoteScreen() {
        RemoteSensationFragment fragment = RemoteSensationFragment.newInstance();
        fragment.setActionListener(this);
        show(fragment, RemoteSensationFragment.REMOTE_SENSATION_FRAGMENT, true, false);
    }

    @Override
    public void closeBoxRemotePage() {
        showDeviceList();
    }

    @Override
    public void attachedClientServiceInterface(ClientListenerService clientService) {
        this.clientService = clientService;
    }

    @Override
    public void startMicrofonRecording() {
        if (clientService != null) {
            clientService.startVoice();
        }
    }

    public void onDisconnectClick() {
        // The flag is raised before disconnectDevice, so anything that reads it during the
        // disconnect already sees a button disconnect.
        disconnectButtonClick = true;
        remotePresenter.disconnectDevice();
        showDeviceList();
    }

    public void setCancelClick() {
        // Behaves the same as the pairing screen's cancel: the presenter cancels, then the device
        // list comes back.
        cancelPairing();
    }

    @Override
    public void pairDevice(String secret) {
        remotePresenter.pairDevice(secret);
    }

    @Override
    public void cancelPairing() {
        remotePresenter.cancelPairing();
        showDeviceList();
    }

    /**
     * The int overload sends a key code with its action as a key event; the String overload sends
     * a keypad code for the older box.
     */
    @Override
    public void keyPress(int keyCode, int action) {
        remotePresenter.onKeyPressEvent(keyCode, action);
    }

    @Override
    public void keyPress(String keyCode) {
        remotePresenter.sendSensationKeyCode(keyCode);
    }

    @Override
    public void disconnect() {
        // Unlike onDisconnectClick, this leaves disconnectButtonClick unchanged.
        remotePresenter.disconnectDevice();
        showDeviceList();
    }

    @Override
    public boolean isDisconnectButtonClick() {
        return disconnectButtonClick;
    }

    /**
     * The edit callbacks pass the keyboard's arguments to the presenter unchanged.
     */
    @Override
    public void commitText(CharSequence text, int newCursorPosition) {
        remotePresenter.onTextCommitEvent(text, newCursorPosition);
    }

    @Override
    public void setComposingText(CharSequence text, int newCursorPosition) {
        remotePresenter.onSetComposingText(text, newCursorPosition);
    }

    @Override
    public void deleteSurroundingText(int beforeLength, int afterLength) {
        remotePresenter.onDeleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public void performEditorAction(int editorAction) {
        remotePresenter.onPerformEditorAction(editorAction);
    }

    @Override
    public void openApplication(String miamiAppPackageName, String miamiComponent) {
        // Both names are passed unchanged to the presenter, which opens the application.
        remotePresenter.openApplication(miamiAppPackageName, miamiComponent);
    }
}
