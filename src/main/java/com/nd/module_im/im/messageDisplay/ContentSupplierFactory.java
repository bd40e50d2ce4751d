package com.nd.module_im.im.messageDisplay;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The supplier of a message's text, by the message's content type: the IM's own suppliers, and
 * those that other components add (service loader); a type without one gets the unknown
 * message's text.
 */
public enum ContentSupplierFactory {
    INSTANCE;

    private final Map<String, IContentSupplier> mSuppliers = new ConcurrentHashMap<>();
    private final IContentSupplier mUnknown = new UnknownMessageContentSupplier();
    private volatile boolean mLoaded;

    private void load() {
        if (mLoaded) {
            return;
        }
        synchronized (this) {
            if (mLoaded) {
                return;
            }
            IContentSupplier[] own = {new TextMessageContentSupplier(), new BurnTextMessageContentSupplier(),
                    new VideoMessageContentSupplier(), new BurnVideoMessageContentSupplier(),
                    new SmileyMessageContentSupplier(), new StreamMessageContentSupplier(),
                    new SystemMessageContentSupplier(), mUnknown};
            for (IContentSupplier supplier : own) {
                mSuppliers.put(supplier.getContentType(), supplier);
            }
            for (IContentSupplier supplier : ServiceLoaderUtils.getFromServiceLoader(IContentSupplier.class)) {
                mSuppliers.put(supplier.getContentType(), supplier);
            }
            mLoaded = true;
        }
    }

    /**
     * @return the supplier for the message's content type, the unknown message's for others; null
     * for no message
     */
    public IContentSupplier getContentSupplier(ISDPMessage message) {
        if (message == null) {
            return null;
        }
        load();
        String type = message.getContentType();
        IContentSupplier supplier = type == null ? null : mSuppliers.get(type);
        return supplier == null ? mUnknown : supplier;
    }
}
