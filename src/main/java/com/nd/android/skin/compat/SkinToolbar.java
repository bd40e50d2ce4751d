/*
 * A Toolbar that takes its navigation icon from a chain of skin contexts and keeps custom title
 * and subtitle text appearances applied after each text change. The constructor walks from the
 * given SkinContext through its base contexts until one defines navigationIcon. It sets that
 * drawable as the navigation icon and, by reflection on private Toolbar fields, as the collapse
 * icon and the collapse button image. The text-appearance setters store their context and style
 * id, and every setTitle or setSubtitle call reapplies them.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Field;

@Keep
public class SkinToolbar extends Toolbar {

    /**
     * Context and style id saved by setTitleTextAppearance. A null context or a 0 id means nothing
     * is reapplied.
     */
    int mTitleTextAppearance;
    Context mTitleTextContext;

    /**
     * The same pair for the subtitle, saved by setSubtitleTextAppearance.
     */
    int mSubtitleTextAppearance;
    Context mSubtitleTextContext;

    public SkinToolbar(Context context, SkinContext RContext, AttributeSet attrs) {
        super(context, attrs);
        // 沿皮肤上下文链查找导航图标，找到后停止
        while (RContext != null) {
            TypedArray array = null;
            try {
                // The attribute id is passed through convertResourceId before the lookup in this
                // skin context's theme. A default of -1 marks the attribute as undefined.
                array = RContext.getTheme().obtainStyledAttributes(null
                        , new int[]{RContext.convertResourceId(R.attr.navigationIcon)}, 0, 0);
                int resId = array.getResourceId(0, -1);
                if (resId != -1) {
                    Drawable icon = RContext.getResources().getDrawable(resId);
                    setNavigationIcon(icon);
                    replaceCollapseIcon("mCollapseIcon", icon);
                    ensureCollapseButtonView(icon);
                } else {
                    // No icon in this context, so the search moves to its base. A null base ends
                    // the loop and keeps the icon from attrs.
                    RContext = RContext.getBase();
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(this.getClass(), e.getMessage());
                // A context that throws is logged and skipped in the same way as one without the
                // attribute.
                RContext = RContext.getBase();
                continue;
            } finally {
                if (array != null) {
                    // Recycling in finally releases the TypedArray on success, on continue and on
                    // exceptions alike.
                    array.recycle();
                }
            }
            // Reached only after an icon was applied, so the search stops at the first context
            // that has one.
            break;
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 反射方式更换收缩时左侧按钮Drawable
     */
    private void ensureCollapseButtonView(Drawable drawable) {
        try {
            Field expandedButtonField = Toolbar.class.getDeclaredField("mCollapseButtonView");
            expandedButtonField.setAccessible(true);
            // When the collapse button has not been created yet the field is null, and only the
            // mCollapseIcon value set by replaceCollapseIcon supplies the icon.
            Object mCollapseButtonView = expandedButtonField.get(this);
            if (mCollapseButtonView != null) {
                ((ImageButton) mCollapseButtonView).setImageDrawable(drawable);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射方式更换收缩时左侧按钮Drawable
     */
    private void replaceCollapseIcon(String field, Object drawable) {
        try {
            Field expandedButtonField = Toolbar.class.getDeclaredField(field);
            expandedButtonField.setAccessible(true);
            // Writes the value straight into the named private Toolbar field. A missing field or
            // an access failure is printed and otherwise ignored.
            expandedButtonField.set(this, drawable);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void resetSubtitleTextAppearance() {
        if (mSubtitleTextContext != null && mSubtitleTextAppearance != 0) {
            try {
                super.setSubtitleTextAppearance(mSubtitleTextContext, mSubtitleTextAppearance);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("all")
    private void resetTitleTextAppearance() {
        if (mTitleTextContext != null && mTitleTextAppearance != 0) {
            // On API 28 and later, the TextAppearance styleable array and its textColor index are
            // fetched by reflection, and only the text color is applied. Earlier versions hand the
            // whole appearance to the superclass.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                try {
                    Field f1 = Class.forName("com.android.internal.R$styleable").getDeclaredField("TextAppearance");
                    f1.setAccessible(true);
                    int[] TextAppearance = (int[]) f1.get(null);

                    Field f2 = Class.forName("com.android.internal.R$styleable").getDeclaredField("TextAppearance_textColor");
                    f2.setAccessible(true);
                    int TextAppearance_textColor = (int) f2.get(null);

                    TypedArray appearance =
                            mTitleTextContext.obtainStyledAttributes(mTitleTextAppearance, TextAppearance);
                    // getIndexCount covers only the attributes the style defines, so when
                    // textColor is absent the title color stays as it was.
                    for (int i =0;i <appearance.getIndexCount(); i++){
                        int attr = appearance.getIndex(i);
                        if (attr==TextAppearance_textColor){
                            ColorStateList colors = appearance.getColorStateList(attr);
                            if (colors!=null){
                                // Only the default color of the ColorStateList is used, so
                                // state-dependent colors collapse into one.
                                setTitleTextColor(colors.getDefaultColor());
                            }
                        }
                    }
                    appearance.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    super.setTitleTextAppearance(mTitleTextContext, mTitleTextAppearance);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setSubtitle(int resId) {
        super.setSubtitle(resId);
        // Reapplied after each subtitle change so the stored appearance stays in effect.
        resetSubtitleTextAppearance();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        resetSubtitleTextAppearance();
    }

    @Override
    public void setSubtitleTextAppearance(Context context, int resId) {
        // Stored before applying so that later setSubtitle calls can reapply it. The superclass
        // method is reached only through resetSubtitleTextAppearance, and not at all when resId is
        // 0 or context is null.
        mSubtitleTextContext = context;
        mSubtitleTextAppearance = resId;

        resetSubtitleTextAppearance();
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        // Reapplied after each title change so the stored appearance stays in effect.
        resetTitleTextAppearance();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        resetTitleTextAppearance();
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        // Stored before applying so that later setTitle calls can reapply it. The same
        // null-context and zero-id conditions apply as for the subtitle.
        mTitleTextContext = context;
        mTitleTextAppearance = resId;
        resetTitleTextAppearance();
    }
}
