/*
 * Shows a remote-control screen whose buttons, soft-keyboard input and application grid report
 * through the fragment action listener, while voice goes through a separately set remote
 * interface. initLayout gives every button one shared touch listener and one shared click
 * listener. The touch listener turns presses into key codes sent as down and up actions. The click
 * listener acts only for the mic, and only once the record-audio permission is granted. The
 * keyboard button adds a capture view over the activity content, and the interceptor made in
 * initLayout forwards its text edits, editor actions and keys, so initLayout must run before the
 * keyboard is first shown. A pause disconnects unless the disconnect button was clicked.
 */
package com.sollevia.bouygues.btv.remote.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.core.view.PermissionCallback;
import com.sollevia.bouygues.btv.remote.adapter.OnRemoteApplicationSelectListener;
import com.sollevia.bouygues.btv.remote.adapter.RemoteApplicationRecyclerAdapter;
import com.sollevia.bouygues.btv.remote.miami.RemoteInterface;
import com.sollevia.bouygues.btv.remote.presenter.RemoteMiamiPresenter;
import com.sollevia.bouygues.btv.remote.view.SpeechOrbView;

import javax.inject.Inject;

public class RemoteMiamiFragment extends BaseChildFragment<RemoteMiamiActionListener> implements OnRemoteApplicationSelectListener {

    /**
     * Simple class name, usable as a tag for this fragment.
     */
    public static final String REMOTE_MIAMI_FRAGMENT = RemoteMiamiFragment.class.getSimpleName();

    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1;

    /**
     * Key code the play/pause button sends on its next press; starts as play and flips on each
     * release in getPlayPauseKeyCode.
     */
    private int mNextPlayPauseKeyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
    /**
     * Last visibility requested through setKeyboardVisible; toggleKeyboard flips it.
     */
    private boolean keybordVisible = false;
    /**
     * The mic button itself, cast to SpeechOrbView in initLayout to show the listening state.
     */
    private SpeechOrbView speechOrb;

    @BindView(R.id.details_application_recycler_view)
    RecyclerView chooseApplicationRecyclerView;

    @Inject
    ImageLoader imageLoader;

    @Inject
    OrientationConfigService orientationConfigService;

    @Inject
    RemoteMiamiPresenter remoteMiamiPresenter;

    private RemoteApplicationRecyclerAdapter remoteApplicationRecyclerAdapter;

    private EditorInfo editorInfo;
    /**
     * Created in initLayout and handed to each new capture view; it turns typed input into calls
     * on the fragment action listener.
     */
    private ImeInterceptView.Interceptor interceptor;
    /**
     * Non-null only while the keyboard is shown; hiding clears it, so the next show builds a new
     * capture view.
     */
    private ImeInterceptView textCapture;
    private View textCaptureRoot;
    private ClipboardManager clipboardManager;

    /**
     * Needed for voice; until it is set, toggleVoice and startVoice(true) do nothing.
     */
    private RemoteInterface remoteInterface = null;

    public void setRemoteInterface(RemoteInterface remoteInterface){
        this.remoteInterface = remoteInterface;
    }

    public static RemoteMiamiFragment newInstance() {
        return new RemoteMiamiFragment();
    }

    /**
     * When the input method reports it is already accepting text, the tap does nothing; otherwise
     * the requested visibility is flipped.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(!imm.isAcceptingText())
            setKeyboardVisible(!keybordVisible);
    }

    private void setKeyboardVisible(boolean visible) {
        keybordVisible = visible;
        // Showing: the capture view gets the editor info, opens the keyboard and takes focus so
        // typed input reaches it.
        if (keybordVisible) {
            textCapture = getInterceptor();
            textCapture.setEditorInfo(editorInfo);
            textCapture.showKeyboard();
            textCapture.setFocusableInTouchMode(true);
            textCapture.requestFocus();
            // Returning true for back consumes that key at this view, so it is not passed on;
            // every other key goes on to normal handling.
            textCapture.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent event) {
                    return i == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            // Hiding when no capture view exists does nothing, so hideIme can be called
            // repeatedly.
            if (textCapture != null) {
                textCapture.hideKeyboard();
                textCapture.setEditorInfo(null);
                // Held in a local so the delayed removal still targets this root even if a later
                // show replaces textCaptureRoot.
                final View viewToRemove = textCaptureRoot;
                int shortAnimTime = viewToRemove.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
                // Removal waits one short animation time in milliseconds; the Handler posts to the
                // calling thread's looper, so this must run on a looper thread such as the UI
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup)viewToRemove.getParent()).removeView(viewToRemove);
                    }
                }, shortAnimTime);
                // Made transparent at once so the root does not show while it waits to be removed.
                textCaptureRoot.setAlpha(0);
                textCapture = null;
            }
        }
    }

    /**
     * Builds the capture view only when none exists, then reuses it; on creation it is attached
     * over the activity's content view.
     */
    private ImeInterceptView getInterceptor() {
        if (textCapture == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            ViewGroup rootView = (ViewGroup)getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            // Inflated against rootView without attaching, so it gets layout params from rootView
            // but is added only after its listeners are set.
            textCaptureRoot = layoutInflater.inflate(R.layout.ime_intercept, rootView, false);
            // A tap on the root closes the keyboard.
            textCaptureRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideIme();
                }
            });
            textCapture = (ImeInterceptView)textCaptureRoot.findViewById(R.id.ime_intercept);
            // Uses whatever interceptor exists now; before initLayout has run this is null.
            textCapture.setInterceptor(interceptor);
            rootView.addView(textCaptureRoot);
        }
        return textCapture;
    }

    public void hideIme() {
        setKeyboardVisible(false);
    }

    private void initInterceptor() {
        interceptor = new ImeInterceptView.Interceptor() {
            @Override
            public void closeView() {
                setKeyboardVisible(false);
            }

            @Override
            public void onDismiss() {

            }
            @Override
            public void performContextMenuAction(int key) {
                // Only paste is handled; other menu actions are ignored.
                switch(key) {
                    case android.R.id.paste: {
                        // Nothing to paste without a clipboard service or a primary clip.
                        if (clipboardManager == null || clipboardManager.getPrimaryClip() == null) {
                            break;
                        }
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        CharSequence paste = item.getText();
                        if(paste!=null) {
                            // A cursor position of 1 places the cursor just after the pasted text,
                            // in the sense used by InputConnection.commitText.
                            fragmentActionListener.commitText(paste, 1);
                        }
                        break;
                    }
                }
            }
            @Override
            public void onCommitText(CharSequence text, int newCursorPosition) {
                fragmentActionListener.commitText(text, newCursorPosition);
            }

            @Override
            public void onSetComposingText(CharSequence text, int newCursorPosition) {
                fragmentActionListener.setComposingText(text, newCursorPosition);
            }

            @Override
            public void onDeleteSurroundingText(int beforeLength, int afterLength) {
                fragmentActionListener.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public void onPerformEditorAction(int editorAction) {
                fragmentActionListener.performEditorAction(editorAction);
            }

            @Override
            public boolean onKeyEvent(KeyEvent keyEvent) {
                // Back closes the keyboard and returns false without being sent on; every other
                // key is forwarded with its action and reported as handled.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    hideIme();
                    return false;
                }
                fragmentActionListener.keyPress(keyEvent.getKeyCode(), keyEvent.getAction());
                return true;
            }
        };
    }

    @Override
    public Class<RemoteMiamiActionListener> getActionListenerClass() {
        return null;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_miami;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void initLayout() {
        // Each id here must exist in the layout, since setupButton uses the found view without a
        // null check.
        int[] btnsArray = {
                R.id.btn_mute,
                R.id.btn_power,
                R.id.btn_nav_up,
                R.id.btn_nav_left,
                R.id.btn_nav_down,
                R.id.btn_nav_right,
                R.id.btn_nav_ok,
                R.id.btn_back,
                R.id.btn_live,
                R.id.btn_menu,
                R.id.btn_menu_android,
                R.id.mic_btn,
                R.id.btn_sound_moins,
                R.id.btn_sound_plus,
                R.id.btn_program_moins,
                R.id.btn_program_plus,
                R.id.btn_play_pause,
                R.id.btn0,
                R.id.btn1,
                R.id.btn2,
                R.id.btn3,
                R.id.btn4,
                R.id.btn5,
                R.id.btn6,
                R.id.btn7,
                R.id.btn8,
                R.id.btn9,
                R.id.btn_rec,
                R.id.btn_keyboard
        };
        // The listener fields are set by their initializers before this runs, so they are ready to
        // attach.
        for (int id : btnsArray) {
            setupButton(getRootView().findViewById(id));
        }
        speechOrb = (SpeechOrbView) getRootView().findViewById(R.id.mic_btn);
        // Kept for paste in the interceptor, which treats a null service as nothing to paste.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        remoteApplicationRecyclerAdapter = new RemoteApplicationRecyclerAdapter(this, imageLoader);
        chooseApplicationRecyclerView.setAdapter(remoteApplicationRecyclerAdapter);

        // The presenter's application list is read once, when the layout is set up.
        remoteApplicationRecyclerAdapter.setData(remoteMiamiPresenter.getApplicationList());
        remoteApplicationRecyclerAdapter.notifyDataSetChanged();

        // Column count comes from an integer resource, so it can vary with the device
        // configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.remote_miami_application_columns));
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chooseApplicationRecyclerView.setLayoutManager(gridLayoutManager);

        initInterceptor();
    }


    /**
     * Handles clicks only for the mic button; the touch listener returns false, so click handling
     * still runs after it.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mic_btn:
                    // The voice toggle runs once the permission request reports it granted.
                    requestPermissions(new PermissionCallback() {
                        @Override
                        public void permissionResult(boolean granted) {
                            if (granted) {
                                toggleVoice();
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                    break;
            }
        }
    };

    /**
     * Maps each remote button to a key code and sends it as down on ACTION_DOWN and up on
     * ACTION_UP; moves, cancels and other actions send nothing.
     */
    private View.OnTouchListener mButtonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every case that reaches the send below assigns a code; cases that send nothing
            // return early.
            int keyCodeSelect = 0;
            switch (view.getId()) {
                case R.id.btn0:
                    keyCodeSelect = KeyEvent.KEYCODE_0;
                    break;
                case R.id.btn1:
                    keyCodeSelect = KeyEvent.KEYCODE_1;
                    break;
                case R.id.btn2:
                    keyCodeSelect = KeyEvent.KEYCODE_2;
                    break;
                case R.id.btn3:
                    keyCodeSelect = KeyEvent.KEYCODE_3;
                    break;
                case R.id.btn4:
                    keyCodeSelect = KeyEvent.KEYCODE_4;
                    break;
                case R.id.btn5:
                    keyCodeSelect = KeyEvent.KEYCODE_5;
                    break;
                case R.id.btn6:
                    keyCodeSelect = KeyEvent.KEYCODE_6;
                    break;
                case R.id.btn7:
                    keyCodeSelect = KeyEvent.KEYCODE_7;
                    break;
                case R.id.btn8:
                    keyCodeSelect = KeyEvent.KEYCODE_8;
                    break;
                case R.id.btn9:
                    keyCodeSelect = KeyEvent.KEYCODE_9;
                    break;
                case R.id.btn_mute:
                    keyCodeSelect = KeyEvent.KEYCODE_VOLUME_MUTE;
                    break;
                case R.id.btn_power:
                    keyCodeSelect = KeyEvent.KEYCODE_POWER;
                    break;
                case R.id.btn_nav_up:
                    keyCodeSelect = KeyEvent.KEYCODE_DPAD_UP;
                    break;
                case R.id.btn_nav_left:
                    keyCodeSelect = KeyEvent.KEYCODE_DPAD_LEFT;
                    break;
                case R.id.btn_nav_down:
                    keyCodeSelect = KeyEvent.KEYCODE_DPAD_DOWN;
                    break;
                case R.id.btn_nav_right:
                    keyCodeSelect = KeyEvent.KEYCODE_DPAD_RIGHT;
                    break;
                case R.id.btn_nav_ok:
                    keyCodeSelect = KeyEvent.KEYCODE_DPAD_CENTER;
                    break;
                case R.id.btn_back:
                    keyCodeSelect = KeyEvent.KEYCODE_BACK;
                    break;
                case R.id.btn_menu:
                    keyCodeSelect = KeyEvent.KEYCODE_F9;
                    break;
                case R.id.btn_menu_android:
                    keyCodeSelect = KeyEvent.KEYCODE_HOME;
                    break;
                case R.id.btn_rec:
                    keyCodeSelect = KeyEvent.KEYCODE_MEDIA_RECORD;
                    break;
                case R.id.btn_sound_moins:
                    keyCodeSelect = KeyEvent.KEYCODE_VOLUME_DOWN;
                    break;
                case R.id.btn_sound_plus:
                    keyCodeSelect = KeyEvent.KEYCODE_VOLUME_UP;
                    break;
                case R.id.btn_program_moins:
                    keyCodeSelect = KeyEvent.KEYCODE_CHANNEL_DOWN;
                    break;
                case R.id.btn_program_plus:
                    keyCodeSelect = KeyEvent.KEYCODE_CHANNEL_UP;
                    break;
                case R.id.btn_play_pause:
                    // Asked on every touch action, but the code only flips on ACTION_UP, so the
                    // down and up of one press carry the same code.
                    keyCodeSelect = getPlayPauseKeyCode(motionEvent.getAction());
                    break;
                case R.id.btn_live:

                    keyCodeSelect = KeyEvent.KEYCODE_TV;
                    break;

                case R.id.btn_keyboard:
                    // The keyboard toggles once per tap, on release, and no key code is sent for
                    // this button.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        toggleKeyboard();
                    }
                    return false;
                // Ids with no key code here, such as the mic, send nothing from this listener.
                default:
                    return false;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                fragmentActionListener.keyPress(keyCodeSelect, KeyEvent.ACTION_DOWN);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                fragmentActionListener.keyPress(keyCodeSelect, KeyEvent.ACTION_UP);
            }
            // Returning false leaves the touch unconsumed, so the view still gets its normal press
            // and click handling.
            return false;
        }
    };

    /**
     * Both listeners are set on every button, including the mic and keyboard buttons.
     */
    private void setupButton(View button) {
        button.setOnClickListener(mButtonClickListener);
        button.setOnTouchListener(mButtonTouchListener);
    }


    /**
     * Chooses start or stop from the remote interface's recording state; stopping only changes the
     * orb and sends nothing to the remote interface.
     */
    public void toggleVoice() {
        if (remoteInterface != null) {
            if (!remoteInterface.isRecording()) {
                startVoice(true);
            } else {
                stopVoice();
            }
        }
    }

    /**
     * true asks the remote interface to start recording; false only switches the orb to its
     * listening look.
     */
    public void startVoice(boolean isVoiceStarted) {
        if (isVoiceStarted) {
            if (remoteInterface != null)
                remoteInterface.startVoice();
        } else {
            speechOrb.showListening();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnects on every pause unless the listener reports that the disconnect button was
        // clicked.
        if(!fragmentActionListener.isDisconnectButtonClick()){
            fragmentActionListener.disconnect();
        }
    }

    public void stopVoice() {
        speechOrb.showNotListening();
    }

    /**
     * Helper method that returns the keycode of the play/pause button to be pressed.
     * It implements a toggle button behavior.
     */
    private int getPlayPauseKeyCode(int actionEvent) {
        // Returns the code stored before any flip. Example: starting at play, a press gives play
        // on down and play on up, then stores pause; the next press gives pause on down and up,
        // then stores play again.
        int keyPreviouslySelected = mNextPlayPauseKeyCode;
        if(actionEvent == MotionEvent.ACTION_UP){
            if (mNextPlayPauseKeyCode != KeyEvent.KEYCODE_MEDIA_PLAY) {
                mNextPlayPauseKeyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
            } else {
                mNextPlayPauseKeyCode = KeyEvent.KEYCODE_MEDIA_PAUSE;
            }
        }
        return keyPreviouslySelected;
    }

    @Override
    public void onApplicationClick(String miamiAppPackageName, String miamiComponent) {
        // Reached through the select listener given to the adapter in initLayout; the package name
        // and component are passed on unchanged.
        fragmentActionListener.openApplication(miamiAppPackageName,miamiComponent);
    }
}
