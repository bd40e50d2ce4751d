/*
 * Holds one process-wide registry of chat fragment lifecycle callbacks and top-menu services:
 * callers register into it, and other code reads the lists back to dispatch to them.
 */
package com.nd.module_im.plugin;

import android.support.annotation.Keep;

import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

@Keep
public class ChatFragmentManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ChatFragmentManager ourInstance = new ChatFragmentManager();

    public static ChatFragmentManager getInstance() {
        return ourInstance;
    }

    private ArrayList<ChatFragment.ChatFragmentLifeCycle> mFragmentLifeCycles = new ArrayList<>();
    private ArrayList<ChatFragment.TopMenuService> mTopMenuServices = new ArrayList<>();

    private ChatFragmentManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Appends without checking for null or duplicates, so a callback registered twice is kept
     * twice.
     */
    public void registerLifeCycleCallback(ChatFragment.ChatFragmentLifeCycle mFragmentLifeCycle) {
        mFragmentLifeCycles.add(mFragmentLifeCycle);
    }

    /**
     * Returns the live list, not a copy, so whatever a caller adds or removes changes the registry
     * itself.
     */
    public ArrayList<ChatFragment.ChatFragmentLifeCycle> getFragmentLifeCycles() {
        return mFragmentLifeCycles;
    }

    public void registerOnTopMenuPopup(ChatFragment.TopMenuService mTopMenuService) {
        mTopMenuServices.add(mTopMenuService);
    }

    public ArrayList<ChatFragment.TopMenuService> getTopMenuServices() {
        return mTopMenuServices;
    }
}
