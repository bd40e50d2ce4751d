/*
 * Placeholder UI that installs a component's dynamic feature module through the Play Core
 * SplitInstallManager and shows progress. onCreateView inflates the layout and, when the arguments
 * carry a component id, requests the module. An already-installed module triggers the
 * install-complete local broadcast at once. Otherwise a state listener, filtered to this module's
 * name, updates the progress bar and text, and asks for user confirmation through the hosting
 * activity when required. On INSTALLED it initialises the component lazily and broadcasts. On
 * FAILED it shows a toast. The listener is unregistered in onDestroyView.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.ACTION_DYNAMIC_MODULE_INSTALLED;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.COMPONENT_ID;
import static com.nd.smartcan.appfactory.dynamicModule.DynamicModuleConstants.MY_REQUEST_CODE;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;

public class DynamicModuleDefaultFragment extends Fragment {

    private static final String TAG = DynamicModuleDefaultFragment.class.getSimpleName();

    private ProgressBar mPb;
    private TextView mTv;
    private SplitInstallManager mSplitInstallManager;
    /**
     * Kept with the manager so onDestroyView can unregister it. Both stay null when no install was
     * started.
     */
    private SplitInstallStateUpdatedListener mListener;

    public DynamicModuleDefaultFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_factory_dynamic_module_fragment, container, false);
        initComponent(view);

        Bundle bundle = getArguments();
        // Without arguments no install is requested, and only the inflated layout is shown.
        if (bundle != null) {
            String componentId = bundle.getString(COMPONENT_ID);
            requestDynamicModule(componentId);
        }
        return view;
    }

    private void initComponent(View view) {
        mPb = (ProgressBar) view.findViewById(R.id.progress_bar);
        mTv = (TextView) view.findViewById(R.id.progress_text);
    }

    @Override
    public void onDestroyView() {
        // Skipped when no listener was registered. Clearing the field makes a repeated call a
        // no-op.
        if (mSplitInstallManager != null && mListener != null) {
            mSplitInstallManager.unregisterListener(mListener);
            mListener = null;
        }
        super.onDestroyView();
    }


    private void displayLoadingState(SplitInstallSessionState state, int resId) {
        long progress = state.bytesDownloaded();
        // Byte counts from the session. For example, 3,000,000 of 10,000,000 bytes shows the bar
        // at 30 percent.
        long max = state.totalBytesToDownload();
        String name = state.moduleNames().toString();
        Log.d(TAG, "progress = " + progress + ", max = " + max + ", name = " + name);

        if (mPb.getVisibility() != View.VISIBLE) {
            mPb.setVisibility(View.VISIBLE);
        }
        // max first, otherwise the progress is clamped to the previous max
        mPb.setMax((int) max);
        mPb.setProgress((int) progress);
        if (mTv.getVisibility() != View.VISIBLE) {
            mTv.setVisibility(View.VISIBLE);
        }
        mTv.setText(resId);
    }

    /**
     * GONE hides the bar and text and removes them from layout.
     */
    private void dismissLoadingState() {
        mPb.setVisibility(View.GONE);
        mTv.setVisibility(View.GONE);
    }

    private void requestDynamicModule(final String componentId) {
        // An empty id logs an error. Nothing is installed or broadcast, so the placeholder stays.
        if (TextUtils.isEmpty(componentId)) {
            Log.e(TAG, "componentId is null");
            return;
        }
        final SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(getContext());
        // Already installed: the receiver is notified at once, and no listener or install request
        // is made.
        if (DynamicModuleUtils.isDynamicModuleInstalled(getContext(), componentId)) {
            notifyModuleInstalled();
            return;
        }

        SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onStateUpdate(SplitInstallSessionState state) {
                // The listener sees updates for any module being installed, so updates for other
                // modules are ignored.
                if (!state.moduleNames().contains(DynamicModuleUtils.componentId2ModuleName(componentId))) {
                    return;
                }
                switch (state.status()) {
                    case SplitInstallSessionStatus.DOWNLOADING:
                        Log.i(TAG, "dynamic module " + componentId + " is downloading");
                        displayLoadingState(state, R.string.appfactory_dynamic_module_downloading);
                        break;
                    case SplitInstallSessionStatus.INSTALLING:
                        Log.i(TAG, "dynamic module " + componentId + " is installing");
                        displayLoadingState(state, R.string.appfactory_dynamic_module_installing);
                        break;
                    case SplitInstallSessionStatus.INSTALLED:
                        dismissLoadingState();
                        Log.i(TAG, "dynamic module " + componentId + " is installed");
                        // 动态加载模块所要运行的逻辑
                        LazyInitUtils.initLazyComponentBase(componentId);

                        // The broadcast is sent after the lazy init, so the receiver swaps in or
                        // opens the page with the component already initialised.
                        notifyModuleInstalled();
                        break;
                    case SplitInstallSessionStatus.FAILED: {
                        dismissLoadingState();
                        // The message names the session's modules and the Play Core error code,
                        // and is shown as a toast and logged.
                        String msg = "dynamic module " + state.moduleNames() + " install failed, errorCode = " + state.errorCode();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        Log.e(TAG, msg);
                    }
                    break;
                    case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                        Log.i(TAG, "dynamic module " + componentId + " requires user confirmation");
                        try {
                            // Started against the hosting activity with MY_REQUEST_CODE, so the
                            // result arrives in DynamicModuleActivity.onActivityResult.
                            splitInstallManager.startConfirmationDialogForResult(state,
                                                                                 getActivity(),
                                                                                 MY_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            Log.w(TAG, "catch IntentSender.SendIntentException : " + e.getMessage());
                        }
                        break;
                }
            }
        };
        // The listener is registered before startInstall so no early state updates are missed;
        // it is unregistered when the view is destroyed.
        mSplitInstallManager = splitInstallManager;
        mListener = listener;
        splitInstallManager.registerListener(listener);
        // The same id-to-name mapping the listener uses as its filter.
        String moduleName = DynamicModuleUtils.componentId2ModuleName(componentId);
        SplitInstallRequest request = SplitInstallRequest.newBuilder()
                .addModule(moduleName)
                .build();
        // The failure listener reports errors in starting the request. Failures inside the session
        // arrive through the listener's FAILED case. The success value is the session id.
        splitInstallManager.startInstall(request)
                .addOnFailureListener(new OnFailureListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        String msg = "install dynamic module " + componentId + " failed, e = " + e.getMessage();
                        Log.e(TAG, msg);
                        // getContext() is null once the fragment is detached, and then only the
                        // log is written.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        Log.i(TAG, "install dynamic module " + componentId + " success, sessionId = " + integer);
                    }
                });
    }

    private void notifyModuleInstalled() {
        Intent intent = new Intent(getContext(), DynamicModuleBroadcastReceiver.class);
        intent.setAction(ACTION_DYNAMIC_MODULE_INSTALLED);
        // Delivered in-process to receivers registered for ACTION_DYNAMIC_MODULE_INSTALLED, such
        // as the one DynamicModuleActivity registers in onCreate.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
