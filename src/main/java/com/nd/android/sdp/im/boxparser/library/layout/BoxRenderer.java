package com.nd.android.sdp.im.boxparser.library.layout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;

import org.jsoup.nodes.Element;

/**
 * Renders box markup into a layout: returns the box's root element; tells the box's column sum
 * (6 for full width) and whether it is narrower than full width.
 */
public interface BoxRenderer {

    Element render(@NonNull View view, @NonNull LinearLayout layout, @NonNull String html,
                   @NonNull Config config, @Nullable String rowId);

    Config getConfig();

    boolean isAutoWidth();

    int getBoxWeightSum();
}
