/*
 * Collects the pairing code in a CodeLinearLayout and reports to the activity's
 * RemoteParingActionListener. The layout calls codeEntered once the code is complete, which sends
 * the layout's text to pairDevice. The cancel button calls cancelPairing. The fragment registers
 * itself as the layout's listener in initLayout, so codeEntered relies on initLayout having run.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayout;
import com.sollevia.bouygues.btv.remote.view.CodeLinearLayoutInterface;

/**
 * The 4-digit pairing code shown by the box; once the four digits are in, it goes to the box.
 */
public class RemoteParingFragment extends BaseChildFragment<RemoteParingFragment.RemoteParingActionListener> implements CodeLinearLayoutInterface {

    public static final String TAG = "RemoteParingFragment";

    /**
     * Implemented by the host, which is located through getActionListenerClass; pairDevice
     * receives the full text of the code field as the secret.
     */
    public interface RemoteParingActionListener {
        void pairDevice(String secret);

        void cancelPairing();
    }

    private CodeLinearLayout codeLinearLayout;

    public static RemoteParingFragment newInstance() {
        return new RemoteParingFragment();
    }

    @Override
    public Class<RemoteParingActionListener> getActionListenerClass() {
        return RemoteParingActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_paring;
    }

    @Override
    protected void initLayout() {
        codeLinearLayout = getRootView().findViewById(R.id.remote_paring_code);
        codeLinearLayout.setCodeLinearLayoutInterface(this);
        getRootView().findViewById(R.id.remote_paring_cancel).setOnClickListener(view -> fragmentActionListener.cancelPairing());
    }

    @Override
    public void codeEntered() {
        fragmentActionListener.pairDevice(codeLinearLayout.getText());
    }

    /**
     * Nothing is sent while the code is incomplete.
     */
    @Override
    public void notEntered() {
    }
}
