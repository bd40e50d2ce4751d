/*
 * Subclasses override only the lifecycle hooks they need and inherit empty bodies for the rest.
 * Because no method keeps state or depends on another, overriding one hook leaves the others
 * unaffected, and an override need not call super.
 */
package com.nd.module_im.appFactoryComponent;

import android.content.Context;

import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 生命周期回调均为空实现的ComponentLifeCycle，以方便在实现的时候选择性的处理相关回调
 */
public class NoOpComponentLifeCycle implements IComponentLifeCycle
{
    public NoOpComponentLifeCycle()
    {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit(Context context)
    {

    }

    @Override
    public void afterInit(Context context)
    {

    }

    @Override
    public void afterInitByAsyn(Context context)
    {

    }

    @Override
    public void onDestroy(Context context)
    {

    }

    /**
     * The event name and payload are ignored here, so a subclass that reacts to framework events
     * must override this method itself.
     */
    @Override
    public void receiveEvent(Context context, String event,MapScriptable mapScriptable)
    {

    }

    @Override
    public void loginEvent(Context context, MapScriptable mapScriptable){

    }

    @Override
    public void logOutEvent(Context context, MapScriptable mapScriptable){

    }
}
