/*
 * Passes every IDrawStrategy call to the strategy of the current type, so a badge can switch
 * between number, dot and text drawing without its caller changing. setCurrentType picks the
 * strategy: a user strategy registered through addStrategy wins, and otherwise a built-in one is
 * created. Null or unknown types fall back to numbers. A newly built strategy starts with no
 * content, so setNumber or setText must be called again after a type change.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.util.ArrayMap;

import com.nd.sdp.android.common.ui.badge.IBadge;
import com.nd.sdp.imapp.fix.ImAppFix;

public class StrategyManager implements IDrawStrategy, IDrawStrategyManager {

    private String mType;
    private IDrawStrategy mCurrentStrategy;
    /**
     * Holds user strategies keyed by type. makeStrategy checks this map before the built-in types.
     */
    private final ArrayMap<String, IDrawStrategy> mUserStrategyMap =
            new ArrayMap<String, IDrawStrategy>();

    private Context mContext;


    private StrategyManager(){
        this(null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public StrategyManager(Context context) {
        this(context, IBadge.TYPE_NUM);
    }

    public StrategyManager(Context context, String type) {
        mContext = context;
        setCurrentType(type);
    }

    @Override
    public void setCurrentType(String type) {
        if(null == type){
            type = IBadge.TYPE_NUM;
        }
        // The same type keeps the existing strategy and its content. Only a different type, or a
        // missing strategy, builds a new one. A strategy added for the current type therefore
        // takes effect only after a switch away from that type and back.
        if(!type.equals(mType)){
            mType = type;
            mCurrentStrategy = makeStrategy(mType);
        }else{
            if(null == mCurrentStrategy){
                mCurrentStrategy = makeStrategy(mType);
            }
        }
    }

    @Override
    public void setNumber(int num) {
        // mCurrentStrategy is never null here, because the constructor calls setCurrentType and
        // makeStrategy always returns a strategy.
        mCurrentStrategy.setNumber(num);
    }

    @Override
    public void setText(String txt) {
        mCurrentStrategy.setText(txt);
    }

    @Override
    public String getType() {
        return mCurrentStrategy.getType();
    }

    @Override
    public boolean drawOrNot() {
        return mCurrentStrategy.drawOrNot();
    }

    @Override
    public void onDraw(Context context, Canvas canvas, Paint textPaint, Paint bgPaint) {
        mCurrentStrategy.onDraw(context, canvas, textPaint, bgPaint);
    }

    @Override
    public String getRenderText() {
        return mCurrentStrategy.getRenderText();
    }

    @Override
    public RectF getMeasureWH(Paint p) {
        return mCurrentStrategy.getMeasureWH(p);
    }

    @Override
    public void setRealWH(RectF realRect) {
        mCurrentStrategy.setRealWH(realRect);
    }

    @Override
    public RectF getRealWH() {
        return mCurrentStrategy.getRealWH();
    }

    private IDrawStrategy makeStrategy(String type){
        if(null == type){
            type = IBadge.TYPE_NUM;
        }
        // A registered instance is reused as-is and keeps its state across type switches. Built-in
        // strategies are created fresh on each switch.
        IDrawStrategy strategy = mUserStrategyMap.get(type);
        if(null == strategy){
            // 默认
            switch (type){
                case IBadge.TYPE_NUM:
                    strategy = new NumStrategy(mContext);
                    break;
                case IBadge.TYPE_DOT:
                    strategy = new DotStrategy(mContext);
                    break;
                case IBadge.TYPE_TEXT:
                    strategy = new TextStrategy(mContext);
                    break;
                default:
                    strategy = new NumStrategy(mContext);
                    break;
            }
        }
        return strategy;
    }

    @Override
    public void addStrategy(String type, IDrawStrategy s) {
        // Replaces any earlier registration for the type. The current strategy does not change.
        mUserStrategyMap.remove(type);
        mUserStrategyMap.put(type, s);
    }

    @Override
    public void removeStrategy(String type) {
        mUserStrategyMap.remove(type);
    }
}
