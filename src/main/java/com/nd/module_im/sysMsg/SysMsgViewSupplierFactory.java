/*
 * Creates the display supplier for a system message from its command string. Two maps drive it.
 * One maps a command to a supplier class built by reflection, filled from the notify and
 * group-event registries and from the old-style creators. The other maps a command to an extension
 * creator found by AnnotationServiceLoader. createSupplier tries the class map first and falls
 * back to the creator, wrapping the extension supplier in ExtSysMsgViewSupplier, and returns null
 * whenever no supplier can be made.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.friend.notify.NotifyTypeRegistry;
import com.nd.module_im.group.sysmsg.GroupEventRegistry;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

public class SysMsgViewSupplierFactory {
    private Map<String, Class> supplierClasses;
    private Map<String, ISysMsgViewSupplierCreator> creators;
    private static SysMsgViewSupplierFactory instance = new SysMsgViewSupplierFactory();

    public static SysMsgViewSupplierFactory getInstance() {
        return instance;
    }

    private SysMsgViewSupplierFactory() {
        this.supplierClasses = new HashMap<>();
        // Registry order matters: registerSupplierClasses never overwrites, so a command found in
        // both registries keeps the NotifyTypeRegistry class.
        registerSupplierClasses(NotifyTypeRegistry.getTypeMap());
        registerSupplierClasses(GroupEventRegistry.getEventClasses());
        this.creators = new HashMap<>();
        loadCreators();
    }

    private void loadCreators() {
        AnnotationServiceLoader<ISysMsgViewSupplierCreator> creatorLoader = AnnotationServiceLoader.load(ISysMsgViewSupplierCreator.class);
        for (ISysMsgViewSupplierCreator creator: creatorLoader) {
            // A later creator with the same command replaces an earlier one.
            creators.put(creator.getCmd(), creator);
        }
        for (ISysMsgViewSupplierCreatorOld oldCreator : ServiceLoaderUtils.getFromServiceLoader(ISysMsgViewSupplierCreatorOld.class)) {
            // Unlike registerSupplierClasses, put here overwrites, so an old-style creator's class
            // wins over a registry class for the same command.
            supplierClasses.put(oldCreator.getCmd(), oldCreator.getSupplierClass());
        }
    }

    public void registerSupplierClasses(Map<String, Class> classes) {
        if (classes != null) {
            for (Map.Entry<String, Class> entry : classes.entrySet()) {
                // Skips keys already present and goes on registering the remaining
                // entries in iteration order.
                if (!supplierClasses.containsKey(entry.getKey())) {
                    supplierClasses.put(entry.getKey(), entry.getValue());
                } else {
                    continue;
                }
            }
        }
    }

    public ISysMsgViewSupplier createSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        if (message == null || TextUtils.isEmpty(message.getCommand())) {
            return null;
        }
        Class supplierClass = supplierClasses.get(message.getCommand());
        // A class entry takes precedence; the creator map is consulted only for commands that have
        // no class.
        if (supplierClass == null) {
            ISysMsgViewSupplierCreator creator = creators.get(message.getCommand());
            if (creator == null) {
                return null;
            } else {
                Class<? extends ISysMsgViewSupplierExt> extSupplierClazz = creator.getSupplierClass();
                ISysMsgViewSupplierExt extSupplier = null;
                try {
                    // This needs an accessible no-argument constructor; any failure is printed and
                    // leads to a null return.
                    extSupplier = extSupplierClazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (extSupplier == null) {
                    return null;
                } else {
                    // The extension receives the context and the message, but not the item view.
                    extSupplier.initParam(context, message);
                    return new ExtSysMsgViewSupplier(extSupplier);
                }
            }
        }
        try {
            // getConstructor finds only a public constructor with exactly these three parameter
            // types. Any exception the constructor throws arrives wrapped in
            // InvocationTargetException and, like the other reflection failures, yields null.
            Constructor constructor = supplierClass.getConstructor(Context.class, SystemMessageImpl.class, BaseSysMsgItemPresenter.View.class);
            return (ISysMsgViewSupplier)constructor.newInstance(context, message, view);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
