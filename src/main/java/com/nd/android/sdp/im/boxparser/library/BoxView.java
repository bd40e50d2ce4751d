/*
 * Card-styled container that renders box markup into an inner vertical LinearLayout. init sets
 * radius, elevation, compat padding and background from resources, adds the inner layout and
 * creates a BoxLayoutRenderer. loadBoxData renders with the card as host and the inner layout as
 * target, then picks the card colour from the returned element's background-color style. If that
 * style is missing it uses the config default, and if that is unavailable it uses the resource
 * colour. parseMsgSummary reads the data-summary attribute from raw markup without building any
 * views.
 */
package com.nd.android.sdp.im.boxparser.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.layout.BoxLayoutRenderer;
import com.nd.android.sdp.im.boxparser.library.layout.BoxRenderer;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class BoxView extends CardView implements Configable{

    private LinearLayout mLinearLayout;
    private BoxRenderer mParser;

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public BoxView(Context context) {
        super(context);
        init();
    }

    private void init() {
        Utils.initImageLoader(getContext());
        setRadius(getResources().getDimensionPixelSize(R.dimen.boxview_radius));
        setCardBackgroundColor(getResources().getColor(R.color.msg_box_view_bg));

        Context context = getContext();
        mLinearLayout = new LinearLayout(context);
        // The inner layout takes the card's width and wraps its content height; rendered content
        // goes into it, not into the card directly.
        addView(mLinearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.boxview_elevation));
        setUseCompatPadding(true);

        mParser = new BoxLayoutRenderer();
    }
    private static final String ATTRUBE_SUMMARY = "data-summary";

    public void loadBoxData(String data, Config config) throws ParseException {
        // dataId is passed as null here, while BoxContent requires one.
        Map<String, String> styles = Utils.getStyles(mParser.render(this, mLinearLayout, data, config, null));
        String bgColor = styles.get("background-color");
        if (!TextUtils.isEmpty(bgColor)) {
            Integer integer = CSSCompiler.parseCSSColor(bgColor);
            setCardBackgroundColor(integer.intValue());
        } else {
            int color = config.getDefaultBgColor();
            // -1 is the int form of 0xFFFFFFFF, so an opaque white default counts as unset and is
            // replaced by the resource colour, as is any colour left unset in ConfigBuilder.
            if (!Config.colorAvailable(color)) {
                color = ContextCompat.getColor(getContext(), R.color.msg_box_view_bg);
            }
            setCardBackgroundColor(color);
        }
    }

    /**
     * Renaming the box root to body lets its attributes land on Jsoup's body element. Example:
     * "<box data-summary=\"New task\"><p>x</p></box>" yields "New task"; without the attribute,
     * attr returns an empty string.
     */
    public static String parseMsgSummary(String html) {
        html = html.replaceAll("<box", "<body");
        html = html.replaceAll("</box>", "</body>");
        Element msgTree = Jsoup.parse(html).body();
        return msgTree != null ? msgTree.attr(ATTRUBE_SUMMARY) : "";
    }

    /**
     * The listener goes on the inner layout rather than on the card itself.
     */
    public void setOnLongClickListenerFix(View.OnLongClickListener listener) {
        mLinearLayout.setOnLongClickListener(listener);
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
}
