package com.nd.component.provider;

import android.content.Context;

import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.dataProvider.DefaultListDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The list data provider "main_component_performance": the app's start time and memory use, one
 * row ("name", "value") each, for the benchmark page.
 */
public class PerformanceDataProvider extends DefaultListDataProvider {
    public static final String PROVIDER_NAME = "main_component_performance";
    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";

    public PerformanceDataProvider(Context context) {
        super(PROVIDER_NAME, Arrays.asList(KEY_NAME, KEY_VALUE), collect(context));
    }

    /**
     * @return the current rows
     */
    public static List<HashMap<String, String>> collect(Context context) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        Runtime runtime = Runtime.getRuntime();
        rows.add(row("app_begin_time_ms", String.valueOf(MainComponentUtils.getBeginTimeMills())));
        rows.add(row("app_alive_ms",
                String.valueOf(System.currentTimeMillis() - MainComponentUtils.getBeginTimeMills())));
        rows.add(row("memory_used_kb",
                String.valueOf((runtime.totalMemory() - runtime.freeMemory()) / 1024)));
        rows.add(row("memory_max_kb", String.valueOf(runtime.maxMemory() / 1024)));
        rows.add(row("processors", String.valueOf(runtime.availableProcessors())));
        return rows;
    }

    private static HashMap<String, String> row(String name, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_NAME, name);
        map.put(KEY_VALUE, value);
        return map;
    }
}
