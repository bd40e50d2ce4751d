package com.nd.qrcode.registry;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.qrcode.model.SchemaCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps that scanned urls may open: the "qrcode_open" switch of the component and the schema
 * categories (url scheme or prefix to app package) the service knows.
 */
public final class AppRegistry {

    private static volatile boolean sQrcodeOpen = true;
    private static final AppRegistry INSTANCE = new AppRegistry();

    private final List<SchemaCategory> categories = new ArrayList<>();

    private AppRegistry() {
    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public static void setQrcodeOpen(boolean open) {
        sQrcodeOpen = open;
    }

    public static boolean isQrcodeOpen() {
        return sQrcodeOpen;
    }

    /** Whether scanned urls are first looked up among the registered apps. */
    public static boolean isDynamicEnabled() {
        return sQrcodeOpen;
    }

    public synchronized void setCategories(List<SchemaCategory> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
    }

    /** The category whose name is the url's scheme or a prefix of the url; null if none. */
    public synchronized SchemaCategory getCategory(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        for (SchemaCategory category : categories) {
            String name = category.getCategoryName();
            if (!TextUtils.isEmpty(name) && (name.equalsIgnoreCase(scheme) || url.startsWith(name))) {
                return category;
            }
        }
        return null;
    }
}
