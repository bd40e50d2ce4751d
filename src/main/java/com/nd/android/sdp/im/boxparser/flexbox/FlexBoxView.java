/*
 * Hosts a parsed flexbox markup document inside a rounded, elevated card and collects the user's
 * input from it. loadBoxData hands the markup to the parser, which builds the child views into
 * this card and returns the element views; getAllViewResult later gathers their values into JSON.
 * The parser is released when the view leaves the window, and the long-click helper spreads one
 * listener over the card and the views found inside it.
 */
package com.nd.android.sdp.im.boxparser.flexbox;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.nd.android.sdp.im.boxparser.flexbox.element.ElementView;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.android.sdp.im.boxparser.flexbox.parser.FlexBoxParser;
import com.nd.android.sdp.im.boxparser.flexbox.parser.IFlexBoxParser;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description :  flexbox 布局解析
 */
@SuppressWarnings("all")
public class FlexBoxView extends CardView {
    private IFlexBoxParser mParser = new FlexBoxParser();
    /**
     * Replaced by each loadBoxData call; until one succeeds it is empty and getAllViewResult
     * returns an empty object.
     */
    private List<ElementView> elementViews = new ArrayList<>();

    public FlexBoxView(Context context) {
        super(context);
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public FlexBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlexBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setRadius(getResources().getDimensionPixelSize(R.dimen.flexboxview_radius));
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.flexview_elevation));
        // Compat padding reserves room for the card shadow so content is not clipped by it.
        setUseCompatPadding(true);

        setFocusableInTouchMode(true);
        setFocusable(true);
    }


    public void loadBoxData(String html, Config config) throws ParseException {
        elementViews = mParser.parse(this, html, config, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mParser != null){
            mParser.destroy();
        }
        //去除焦点
        clearFocus();
    }

    /**
     * 获取界面内容
     *
     * @return
     */
    public JSONObject getAllViewResult() {
        JSONObject json = new JSONObject();

        // Elements with no value return null and are skipped. With duplicate names, the later
        // element's value replaces the earlier one in the JSON. A failing put is caught so one bad
        // entry does not drop the rest.
        for (ElementView e : elementViews) {
            Pair<String, Object> pair = e.getValue();
            if (pair != null) {
                try {
                    json.put(pair.first, pair.second);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }

        return json;
    }

    /**
     * 处理长按事件
     */
    public void setOnLongClickListenerFix(View.OnLongClickListener listener) {
        setOnLongClickListener(listener);
        List<View> list = new ViewDataBinder().traverseViewGroup(this);
        for (View view : list) {
            view.setOnLongClickListener(listener);
        }

    }
}
