/*
 * Draws a cover over hidden content. It first paints a filled shape in the border color, then a
 * lock icon centered horizontally with the text below it, with icon and text centered vertically
 * as a pair. onLayout rebuilds a full-view rectangle used by default. setPath swaps in a
 * caller-supplied shape and makes the background transparent so only that shape is painted. Text
 * color, text size and the icon come from resources in initView.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 自定义覆盖在view 上面的的遮盖view
 */
public class SecretCoverView extends TextView {

    // 边框线条颜色-清除内容部分
    private int                   borderColor;
    /**
     * Fill paint for the cover shape, given borderColor and anti-aliasing in initView.
     */
    private Paint                 paint      = new Paint();

    private Path                  defaultPath;
    /**
     * Shape supplied through setPath; while it is non-null it is drawn in place of defaultPath.
     */
    private Path                  customPath;

    private int                   iconWidth;
    private int                   iconHeight;
    private int                   margin;

    private Drawable              icon;
    /**
     * Reused on each draw and refreshed with the current text height for the layout maths.
     */
    private Rect                  textBounds;

    public SecretCoverView ( Context context ) {
        super( context );
        defaultPath = new Path();
        initView();
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    public SecretCoverView ( Context context, AttributeSet attrs ) {
        super( context, attrs );
        defaultPath = new Path();
        initView();
    }

    private void initView () {
        setGravity( Gravity.CENTER_HORIZONTAL );
        margin = getResources().getDimensionPixelOffset( R.dimen.weibo_margin_large );
        borderColor = getContext().getResources().getColor( R.color.weibo_bg_border_secret_content );
        setTextColor( getResources().getColor( R.color.weibo_tv_image_lock ) );
        setTextSize( TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize( R.dimen.weibo_secret_tv ) );
        icon = getResources().getDrawable( R.drawable.jurisdictionl_icon_pic_show_locking );
        iconHeight = icon.getIntrinsicHeight();
        iconWidth = icon.getIntrinsicWidth();
        // Bounds start at the origin so onDraw can place the icon purely by translating the
        // canvas.
        icon.setBounds( 0, 0, iconWidth, iconHeight );

        paint.setColor( borderColor );
        paint.setStyle( Style.FILL );
        paint.setAntiAlias( true );
    }

    public void setTipText ( String tipText ) {
        setText( tipText );
    }

    public void setTipText ( int tipTextRes ) {
        setText( tipTextRes );
    }

    @Override
    protected void onLayout ( boolean changed, int left, int top, int right, int bottom ) {
        super.onLayout( changed, left, top, right, bottom );
        // Resetting and rebuilding on every layout keeps the default shape matched to the current
        // size.
        defaultPath.reset();
        // The path uses the view's local bounds, matching the canvas coordinates used in onDraw.
        defaultPath.moveTo( 0, 0 );
        defaultPath.lineTo( right - left, 0 );
        defaultPath.lineTo( right - left, bottom - top );
        defaultPath.lineTo( 0, bottom - top );
        defaultPath.close();
    }

    @Override
    protected void onDraw ( Canvas canvas ) {
        if ( customPath != null ){
            canvas.drawPath( customPath, paint);
        }else {
            canvas.drawPath( defaultPath, paint);
        }

        int viewH = getHeight();
        int viewW = getWidth();
        if ( textBounds == null ) {
            textBounds = new Rect();
        }
        // Measures the whole text as one line, and only its height is used for vertical centering.
        getPaint().getTextBounds( getText().toString(), 0, getText().length(), textBounds );
        // 如果图片高度大于view 的一半
        int gap = margin;
        if ( iconHeight > (viewH / 2) ) {
            // When the icon is taller than half the view, the gap is dropped for this draw.
            gap = 0;
        }

        // Centers icon, gap and text height together. For example, height 300, icon 80, gap 20 and
        // text 30 give (300-80-20-30)/2 = 85.
        int translateY = (viewH - iconHeight - gap - textBounds.height()) / 2;
        canvas.translate( (viewW - iconWidth) / 2, translateY );
        icon.draw( canvas );

        // Moves back to x 0 and down past the icon and gap, so the TextView's own horizontally
        // centered text is drawn below the icon.
        canvas.translate( -( (viewW - iconWidth) / 2 ), iconHeight + gap );
        super.onDraw( canvas );
    }

    /**
     * invalidate shows the new shape at once. Passing null falls back to defaultPath, but the
     * background stays transparent.
     */
    public void setPath(Path mPath){
        customPath = mPath;
        setBackgroundColor(Color.TRANSPARENT);
        invalidate();
    }

}
