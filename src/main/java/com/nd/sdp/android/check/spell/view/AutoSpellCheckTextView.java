/*
 * A TextView that enables automatic spell checking on itself when it is constructed. When an
 * AttributeSet is given, the check strategy is first taken from the SpellCheckViewStrategy
 * styleable. It is then passed with the context to Speller, which attaches auto checking to this
 * view. The context-only constructor never reads attributes, so Speller receives a null mStrategy
 * in that case.
 */
package com.nd.sdp.android.check.spell.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.sdp.android.spell.checker.SpellChecker;
import com.nd.sdp.imapp.fix.ImAppFix;

import unnamed.R;

/**
 * 带自动拼写检查的TextView
 */
public class AutoSpellCheckTextView extends TextView {

    /**
     * Only initAttrs writes this field, and init reads it, so the constructors must call them in
     * that order.
     */
    private SpellChecker.CheckStrategy mStrategy;

    public AutoSpellCheckTextView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AutoSpellCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        // Calling init before initAttrs would hand Speller a null strategy even when XML specifies
        // one.
        init(context);
    }

    public AutoSpellCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {

        Speller.with(context)
                .checkStrategy(mStrategy)
                .autoCheck(this);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SpellCheckViewStrategy);
        if (typedArray != null) {
            // Reads the first styleable attribute, defaulting to 0 when unset. For example, 1 maps
            // to CHECK_FROM_SERVER and 3 maps to CHECK_CONCURRENCY_LOCAL_WITH_SERVER.
            final int strategy = typedArray.getInt(0, 0);
            switch (strategy) {
                case 0:
                    mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_LOCAL;
                    break;
                case 1:
                    mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_SERVER;
                    break;
                case 2:
                    mStrategy = SpellChecker.CheckStrategy.CHECK_SERIAL_FROM_LOCAL_TO_SERVER;
                    break;
                case 3:
                    mStrategy = SpellChecker.CheckStrategy.CHECK_CONCURRENCY_LOCAL_WITH_SERVER;
                    break;
                // Unknown values, such as 7, fall back to CHECK_FROM_LOCAL, the same strategy as
                // case 0.
                default:
                    mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_LOCAL;
                    break;
            }
            // Releases the TypedArray back to the system, and the array must not be used after
            // this call.
            typedArray.recycle();
        }
    }
}
