/*
 * Base for the app's fragments. On attach it takes the host activity, checked against
 * getActionListenerClass, as its action listener, injects dependencies in onCreate, and inflates
 * and binds the layout in onCreateView. It forwards progress, error, permission and close requests
 * to the BaseActivity when one is present. As a parent, it hands itself to each attached
 * BaseChildFragment as that child's listener when it implements the child's listener type.
 */
package com.sollevia.bouygues.btv.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.core.view.PermissionCallback;

public abstract class BaseFragment<FragmentActionListenerType> extends Fragment implements BasePresenterView {

    /**
     * Set in onAttach and cleared in onDetach by the base hooks; child fragments override both and
     * receive it from their parent instead.
     */
    protected FragmentActionListenerType fragmentActionListener;

    private View rootView;

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachActionListener();
    }

    protected void attachActionListener() {
        // The check comes first because the generic cast is unchecked and would not fail here; a
        // wrong activity would only surface later, at the first listener call.
        throwIfActivityIsNotImplementingProperInterface();
        fragmentActionListener = (FragmentActionListenerType) getActivity();
    }

    private void throwIfActivityIsNotImplementingProperInterface() {
        if (!getActionListenerClass().isAssignableFrom(getActivity().getClass())) {
            throw new RuntimeException("Activity is not implementing proper interface! Required: " +
                    getActionListenerClass().getSimpleName() + ", in: " + getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before onCreateView, so initLayout can rely on injected
        // fields.
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The condition reduces to rootView == null || shouldReInitializeLayout(). With the
        // default of true, the layout is re-inflated, re-bound and re-initialised on every call; a
        // subclass must return false to reuse the kept view.
        if (rootView == null || (rootView != null && shouldReInitializeLayout())) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initLayout();
        }
        return rootView;
    }

    protected boolean shouldReInitializeLayout() {
        return true;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detachActionListener();
    }

    protected void detachActionListener() {
        fragmentActionListener = null;
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        // Each delegate below does nothing while getActivity() returns null, so calls made after
        // detach are dropped.
        if (getBaseActivity() != null) {
            getBaseActivity().handleThrowable(throwable);
        }
    }

    @Override
    public void handleException(ApiException exception) {
        if (getBaseActivity() != null) {
            getBaseActivity().handleException(exception);
        }
    }

    @Override
    public void showProgress() {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress();
        }
    }

    @Override
    public void showProgressMessage(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressMessage(message);
        }
    }

    @Override
    public void hideProgress() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }

    @Override
    public void hideProgressMessage() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgressMessage();
        }
    }

    @Override
    public void showErrorDialog(String errorMessage, String errorTitle, String errorButton) {
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorDialog(errorMessage, errorTitle, errorButton);
        }
    }

    public void showErrorDialog(ApiError apiError) {
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorDialog(apiError);
        }
    }


    protected abstract void injectDependencies();

    protected abstract void initLayout();

    protected abstract int getLayoutId();

    public abstract Class<FragmentActionListenerType> getActionListenerClass();

    @Override
    public void closeCurrentView() {
        if (getBaseActivity() != null) {
            // Closing the view finishes the whole host activity, not just this fragment.
            getBaseActivity().finish();
        }
    }

    @Override
    public void requestPermissions(PermissionCallback permissionCallback, String... permission) {
        if (getBaseActivity() != null) {
            getBaseActivity().requestPermissions(permissionCallback, permission);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Only BaseChildFragment children get a listener; the raw cast lets the helper tie the
        // child's type parameter to its listener class.
        if (childFragment instanceof BaseChildFragment) {
            final BaseChildFragment baseChildFragment = (BaseChildFragment) childFragment;
            setActionListenerToChild(baseChildFragment, baseChildFragment.getActionListenerClass());
        }
    }

    private <T> void setActionListenerToChild(BaseChildFragment<T> child, Class<T> clazz) {
        try {
            // The parent becomes the listener only if its class implements the child's listener
            // type. Otherwise the child's listener stays unset and nothing is logged.
            if (clazz.isAssignableFrom(getClass())) {
                child.setActionListener((T) this);
            }
        } catch (Exception e) {
            Logger.error("Failed to set child fragment listener! Parent: " +
                    getClass().getSimpleName() + " child: " + child.getClass().getSimpleName() + ", " + e.getMessage());
        }
    }

    @Override
    public void handleExceptionWithoutClosingView(ApiException exception) {
        if (getBaseActivity() != null) {
            getBaseActivity().handleExceptionWithoutClosingView(exception);
        }
    }

    protected boolean isFragmentStillOnTop() {
        // True only while hosted by a BaseActivity and added, so late callbacks can check this
        // before touching the view.
        return getBaseActivity() != null && isAdded();
    }
}
