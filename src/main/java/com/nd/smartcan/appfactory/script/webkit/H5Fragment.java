package com.nd.smartcan.appfactory.script.webkit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfH5Imp;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.ProtocolParser;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.WebContainerDelegate;

import java.util.Collections;
import java.util.List;

/**
 * A web page of the app: the url of the start intent ("wantLoadURL", an app url such as
 * "local://..." or a web url) in the app factory's web container.
 */
public class H5Fragment extends Fragment {
    private static final String TAG = "H5Fragment";

    private WebContainerDelegate mDelegate;
    private String mUrl;

    /**
     * @param intent the start intent; its extras become the fragment's arguments
     */
    public static H5Fragment newInstance(Intent intent) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = intent == null || intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @return the web container, null before the view is made
     */
    public WebContainerDelegate getWebContainer() {
        return mDelegate;
    }

    /**
     * @return true when the web view went back in its history
     */
    public boolean goBack() {
        if (mDelegate != null && mDelegate.getWebView() != null && mDelegate.getWebView().canGoBack()) {
            mDelegate.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mUrl = args.getString(WebViewConst.WANT_LOAD_URL);
        mDelegate = WebContainerFactory.generateWebContainerDelegate(getActivity(), null,
                args.getBoolean(WebViewConst.IS_USE_X5, false));
        mDelegate.setDispatcher(AppFactory.instance().getAppFactoryEventManger());
        if (getActivity() != null && getActivity().getParent() != null) {
            mDelegate.setActivityInOtherContainer(true);
        }
        String url = new ProtocolParser(getContext(), mUrl).getUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "no url to load");
        } else if (mDelegate.getWebView() != null) {
            mDelegate.getWebView().loadUrl(url);
        }
        for (WebviewObserver observer : getObservers()) {
            observer.onCreate(getActivity(), null, mUrl);
        }
        return mDelegate.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDelegate != null) {
            mDelegate.onActivityResume();
        }
        for (WebviewObserver observer : getObservers()) {
            observer.onResume(getActivity(), null, mUrl);
        }
    }

    @Override
    public void onPause() {
        for (WebviewObserver observer : getObservers()) {
            observer.onPause(getActivity(), null, mUrl);
        }
        if (mDelegate != null) {
            mDelegate.onActivityPause();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) {
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        for (WebviewObserver observer : getObservers()) {
            observer.onDestory(getActivity(), null, mUrl);
        }
        if (mDelegate != null) {
            mDelegate.onActivityDestory();
            mDelegate = null;
        }
        super.onDestroyView();
    }

    private List<WebviewObserver> getObservers() {
        if (AppFactory.instance().getIApfH5() instanceof ApfH5Imp) {
            return ((ApfH5Imp) AppFactory.instance().getIApfH5()).getWebviewObservers(mUrl);
        }
        return Collections.emptyList();
    }
}
