/*
 * Abstract base for the group-share layer's key-value data providers: it ignores map updates, only
 * logs single-key updates, and returns null from the float, int and long getters for any key.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Map;

/**
 * 群共享业务层的数据提供者继承的基类
 *
 */
public abstract class GroupShareProviderBase extends KvDataProviderBase
{
    private static final String TAG = "TestSettingProviderBase";

    public GroupShareProviderBase()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> vParams)
    {

    }

    @Override
    public void upDate(String key, String data)
    {
        Log.d(TAG, "upDate: ");
    }

    /**
     * Uses the runtime class, so each subclass reports its own fully qualified name without
     * overriding this.
     */
    @Override
    public String getProviderName()
    {
        return getClass().getName();
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException
    {
        return null;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException
    {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException
    {
        return null;
    }
}
