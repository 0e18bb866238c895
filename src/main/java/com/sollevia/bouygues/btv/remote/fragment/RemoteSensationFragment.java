/*
 * A remote-control key pad screen. initLayout attaches this fragment as the click listener of each
 * button found in the inflated layout. onClick turns the clicked view id into a fixed numeric key
 * string and passes it to fragmentActionListener.keyPress. The action listener type is reported to
 * the base class through getActionListenerClass, and dependencies are injected from the
 * application component.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.view.View;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

public class RemoteSensationFragment extends BaseChildFragment<RemoteSensationActionListener> implements View.OnClickListener {

    /**
     * Holds the simple class name, "RemoteSensationFragment", so callers have one string to
     * identify this fragment by.
     */
    public static final String REMOTE_SENSATION_FRAGMENT = RemoteSensationFragment.class.getSimpleName();

    /**
     * Takes no arguments and builds a new instance on each call.
     */
    public static RemoteSensationFragment newInstance() {
        return new RemoteSensationFragment();
    }

    @Override
    public Class<RemoteSensationActionListener> getActionListenerClass() {
        // Matches the generic parameter of BaseChildFragment, so the base class and this override
        // name the same listener interface.
        return RemoteSensationActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        // The application is reached through getActivity, so this only works while the fragment is
        // attached to an activity.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_sensation;
    }

    @Override
    protected void initLayout() {
        // Every id handled in onClick is registered here. An id missing from the layout is skipped
        // by setListenerSafe instead of throwing a NullPointerException.
        setListenerSafe(R.id.btn_power);
        setListenerSafe(R.id.btn1);
        setListenerSafe(R.id.btn2);
        setListenerSafe(R.id.btn3);
        setListenerSafe(R.id.btn4);
        setListenerSafe(R.id.btn5);
        setListenerSafe(R.id.btn6);
        setListenerSafe(R.id.btn7);
        setListenerSafe(R.id.btn8);
        setListenerSafe(R.id.btn9);
        setListenerSafe(R.id.btn0);
        setListenerSafe(R.id.btn_zoom);
        setListenerSafe(R.id.btn_av);
        setListenerSafe(R.id.btn_home);
        setListenerSafe(R.id.btn_vod);
        setListenerSafe(R.id.btn_list);
        setListenerSafe(R.id.btn_m_tv);
        setListenerSafe(R.id.btn_guide);
        setListenerSafe(R.id.btn_sound_plus);
        setListenerSafe(R.id.btn_sound_minus);
        setListenerSafe(R.id.btn_mute);
        setListenerSafe(R.id.btn_program_plus);
        setListenerSafe(R.id.btn_program_minus);
        setListenerSafe(R.id.btn_nav_down);
        setListenerSafe(R.id.btn_nav_up);
        setListenerSafe(R.id.btn_nav_left);
        setListenerSafe(R.id.btn_nav_right);
        setListenerSafe(R.id.btn_nav_ok);
        setListenerSafe(R.id.btn_return);
        setListenerSafe(R.id.btn_info);
        setListenerSafe(R.id.btn_exit);
        setListenerSafe(R.id.btn_backward);
        setListenerSafe(R.id.btn_record);
        setListenerSafe(R.id.btn_stop);
        setListenerSafe(R.id.btn_forward);
        setListenerSafe(R.id.btn_play_pause);
    }

    @Override
    public void onClick(View v) {
        // The same instance listens to all the buttons, so the view id is the only way to tell
        // which key was pressed.
        int id = v.getId();

        switch (id) {
            case R.id.btn_power:
                fragmentActionListener.keyPress("0");
                break;
            // Digit keys 1 to 9 and then 0 map in order to "50" through "59"; for example, btn5
            // sends "54" and btn0 sends "59".
            case R.id.btn1:
                fragmentActionListener.keyPress("50");
                break;
            case R.id.btn2:
                fragmentActionListener.keyPress("51");
                break;
            case R.id.btn3:
                fragmentActionListener.keyPress("52");
                break;
            case R.id.btn4:
                fragmentActionListener.keyPress("53");
                break;
            case R.id.btn5:
                fragmentActionListener.keyPress("54");
                break;
            case R.id.btn6:
                fragmentActionListener.keyPress("55");
                break;
            case R.id.btn7:
                fragmentActionListener.keyPress("56");
                break;
            case R.id.btn8:
                fragmentActionListener.keyPress("57");
                break;
            case R.id.btn9:
                fragmentActionListener.keyPress("58");
                break;
            case R.id.btn0:
                fragmentActionListener.keyPress("59");
                break;
            case R.id.btn_zoom:
                fragmentActionListener.keyPress("48");
                break;
            case R.id.btn_av:
                fragmentActionListener.keyPress("44");
                break;
            case R.id.btn_vod:
                fragmentActionListener.keyPress("30");
                break;
            case R.id.btn_list:
                fragmentActionListener.keyPress("45");
                break;
            case R.id.btn_m_tv:
                fragmentActionListener.keyPress("46");
                break;
            case R.id.btn_guide:
                fragmentActionListener.keyPress("31");
                break;
            case R.id.btn_sound_minus:
                fragmentActionListener.keyPress("28");
                break;
            case R.id.btn_sound_plus:
                fragmentActionListener.keyPress("27");
                break;
            case R.id.btn_mute:
                fragmentActionListener.keyPress("32");
                break;
            case R.id.btn_home:
                fragmentActionListener.keyPress("12");
                break;
            case R.id.btn_program_plus:
                fragmentActionListener.keyPress("25");
                break;
            case R.id.btn_program_minus:
                fragmentActionListener.keyPress("26");
                break;
            // The navigation keys use a small range of codes: up "5", left "6", ok "7", right "8"
            // and down "9".
            case R.id.btn_nav_up:
                fragmentActionListener.keyPress("5");
                break;
            case R.id.btn_nav_left:
                fragmentActionListener.keyPress("6");
                break;
            case R.id.btn_nav_down:
                fragmentActionListener.keyPress("9");
                break;
            case R.id.btn_nav_right:
                fragmentActionListener.keyPress("8");
                break;
            case R.id.btn_nav_ok:
                fragmentActionListener.keyPress("7");
                break;
            case R.id.btn_return:
                fragmentActionListener.keyPress("13");
                break;
            case R.id.btn_info:
                fragmentActionListener.keyPress("15");
                break;
            case R.id.btn_exit:
                fragmentActionListener.keyPress("16");
                break;
            case R.id.btn_backward:
                fragmentActionListener.keyPress("18");
                break;
            case R.id.btn_record:
                fragmentActionListener.keyPress("24");
                break;
            case R.id.btn_stop:
                fragmentActionListener.keyPress("20");
                break;
            case R.id.btn_forward:
                fragmentActionListener.keyPress("19");
                break;
            case R.id.btn_play_pause:
                fragmentActionListener.keyPress("23");
                break;
            // Any other view wired to this listener is ignored, and nothing is sent.
            default:
                break;
        }
    }

    /**
     * Looks the view up under getRootView, so it only works once the layout is inflated, which is
     * why it is called from initLayout.
     */
    private void setListenerSafe(int viewId) {
        View v = getRootView().findViewById(viewId);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }
}
