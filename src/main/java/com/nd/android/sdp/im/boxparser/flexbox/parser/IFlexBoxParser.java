/*
 * Contract for building child views of a root ViewGroup from markup under a Config and returning
 * the created ElementView objects, plus destroy for releasing held state.
 */
package com.nd.android.sdp.im.boxparser.flexbox.parser;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.nd.android.sdp.im.boxparser.flexbox.element.ElementView;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.List;

/**
 * 解析功能
 */

public interface IFlexBoxParser {
    List<ElementView> parse(@NonNull ViewGroup rootView, @NonNull String rawData, @NonNull Config config, @Nullable String dataId) throws ParseException;
    void destroy();
}
