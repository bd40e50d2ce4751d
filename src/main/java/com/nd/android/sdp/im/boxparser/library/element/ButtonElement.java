/*
 * Renders a button element as an InfoElement text view. The constructor reads inline styles from
 * the jsoup element and installs the theme's selectable-item drawable as the view background. It
 * also records any CSS background-color, which draw paints underneath that drawable and the text.
 * Text color falls back to the configured default button color only when the element has no color
 * style, and disabled="disabled" turns the view off.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.jsoup.nodes.Element;

public class ButtonElement extends InfoElement {

    /**
     * Color painted over the whole canvas in draw. It stays 0, which is fully transparent, when no
     * background-color style is given or its parsing throws.
     */
    private int backgroundColor = 0;

    public ButtonElement(Context context, Element element, Config config) {
        super(context);

        setMinHeight(0);
        setMinimumHeight(0);
        setGravity(Gravity.CENTER);
        // Any failure while reading styles or the theme attribute is only logged. The view keeps
        // whatever was set before the failure, and the padding below is still applied.
        try {
            HashMap<String, String> styles = Utils.getStyles(element);
            String background = styles.get("background-color");
            //设置默认点击效果
            TypedArray a = context
                    .obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            Drawable drawable = a.getDrawable(0);
            a.recycle();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
            if (!TextUtils.isEmpty(background)) {
                backgroundColor = CSSCompiler.parseCSSColor(background);
            }
            String color = styles.get("color");
            if (TextUtils.isEmpty(color)) {
                int buttonColor = config.getDefaultButtonColor();
                if (Config.colorAvailable(buttonColor)) {
                    setTextColor(buttonColor);
                }
            }
            if (element.hasAttr("disabled")) {
                String disabled = element.attr("disabled");
                if (disabled.equals("disabled")) {
                    setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Raw pixels, not dp: 10 above and 10 below, with no horizontal padding.
        setPadding(0, 10, 0, 10);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        super.draw(canvas);
    }

}
