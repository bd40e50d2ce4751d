/*
 * Finds implementations named in the app's manifest meta-data and hands them to callers. The
 * callback overload scans each meta-data entry whose value equals the category string, treats its
 * key as a class name, creates an instance with the no-argument constructor and passes each
 * instance to IInitCallBack.onGet. The typed overload instead asks ManifestSetLoader for a Set of
 * the given class and returns an empty HashSet when it gets null, so it never returns null.
 */
package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class MetaDataUtils {

    public MetaDataUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Deprecated
    public static void initFromMetaData(String category, IInitCallBack callBack) {
        // Without a callback there is nowhere to deliver instances, so nothing is scanned.
        if (callBack == null) {
            return;
        }

        try {
            Context context = IMSDKGlobalVariable.getContext();
            // A null global context skips the scan without any log.
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();

                ApplicationInfo appliCationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Bundle metaData = appliCationInfo.metaData;
                if (metaData != null) {
                    // Bundle key order is not specified, so the callback order across several
                    // matches is not fixed.
                    Set<String> keySet = metaData.keySet();
                    for (String key : keySet) {
                        Object object = metaData.get(key);
                        if (object instanceof String) {
                            // Matching is on the value; e.g. an entry named "com.x.Foo" whose
                            // value equals the category loads class com.x.Foo.
                            if (object.equals(category)) {//key为类名
                                try {
                                    // Needs an accessible no-argument constructor; any exception
                                    // not caught below, including one thrown by onGet, escapes and
                                    // stops the scan.
                                    Object obj = Class.forName(key).newInstance();
                                    callBack.onGet(obj);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Each failure is only printed; a class that fails is skipped inside the loop, so
            // later matches are still delivered.
            e.printStackTrace();
        }
    }

    @NonNull
    public static <T> Set<T> initFromMetaData(String category, Class<T> classType) {
        Set<T> load = ManifestSetLoader.create(IMSDKGlobalVariable.getContext(), category, classType).load();
        return load == null ? new HashSet<T>() : load;
    }

    // get Object callback
    public interface IInitCallBack {
        /**
         * Receives each created instance as Object; the receiver must cast it to the type it
         * expects.
         */
        void onGet(Object obj);
    }
}
