/*
 * Vertical LinearLayout that renders box markup into itself. loadBoxData passes this view to a
 * BoxLayoutRenderer as both the host and the target, then applies the background-color style of
 * the element the renderer returns. getConfig, isAutoWidth and getBoxWeightSum all ask that same
 * renderer, so descendants can reach the config through Config.getConfig.
 */
package com.nd.android.sdp.im.boxparser.library;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.layout.BoxLayoutRenderer;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

public class BoxContent extends LinearLayout implements Configable {

    private BoxLayoutRenderer mParser;

    public BoxContent(Context context) {
        super(context);
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public BoxContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this, so the image loader is initialised and the renderer exists
     * before any loadBoxData call.
     */
    private void init() {
        Utils.initImageLoader(getContext());
        setOrientation(VERTICAL);
        mParser = new BoxLayoutRenderer();
    }

    /**
     * Without a background-color style the current background is left untouched, unlike BoxView,
     * which falls back to default colours.
     */
    public void loadBoxData(@NonNull String data, @NonNull Config config, @NonNull String dataId) throws ParseException {
        Map<String, String> styles = Utils.getStyles(mParser.render(this, this, data, config, dataId));
        String bgColor = styles.get("background-color");
        if (!TextUtils.isEmpty(bgColor)) {
            Integer integer = CSSCompiler.parseCSSColor(bgColor);
            setBackgroundColor(integer);
        }
    }
    @Override
    public Config getConfig() {
        return mParser.getConfig();
    }

    @Override
    public boolean isAutoWidth() {
        return mParser.isAutoWidth();
    }

    public int getBoxWeightSum() {
        return mParser.getBoxWeightSum();
    }
    public void setOnLongClickListenerFix(View.OnLongClickListener listener) {
        setOnLongClickListener(listener);
    }

}
