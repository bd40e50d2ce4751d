package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfH5;
import com.nd.smartcan.appfactory.component.WebviewObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the observers of web pages by url prefix; the web container asks for the observers of
 * the page it shows.
 */
public class ApfH5Imp implements IApfH5 {
    private final Map<String, WebviewObserver> mObservers = new ConcurrentHashMap<>();

    @Override
    public void regiesterWebviewObserver(String url, WebviewObserver observer) {
        if (!TextUtils.isEmpty(url) && observer != null) {
            mObservers.put(url, observer);
        }
    }

    /**
     * @return the observers registered for a url that the page's url starts with
     */
    public List<WebviewObserver> getWebviewObservers(String pageUrl) {
        List<WebviewObserver> result = new ArrayList<>();
        if (pageUrl == null) {
            return result;
        }
        for (Map.Entry<String, WebviewObserver> entry : mObservers.entrySet()) {
            if (pageUrl.startsWith(entry.getKey())) {
                result.add(entry.getValue());
            }
        }
        return result;
    }
}
