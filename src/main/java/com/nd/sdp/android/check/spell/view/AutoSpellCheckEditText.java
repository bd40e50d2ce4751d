/*
 * An EditText that turns on automatic spell checking for itself during construction. The
 * constructors that take an AttributeSet first read the check strategy from the
 * SpellCheckViewStrategy styleable. init then hands that strategy and the context to Speller,
 * which attaches auto checking to this view. The one-argument constructor skips the attribute
 * step, so mStrategy is still null when passed to Speller.
 */
package com.nd.sdp.android.check.spell.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nd.sdp.android.spell.checker.SpellChecker;
import com.nd.sdp.imapp.fix.ImAppFix;

import unnamed.R;

/**
 * 自动拼写检查的EditText
 */
public class AutoSpellCheckEditText extends EditText {

    /**
     * Assigned only by initAttrs, and read by init, so it has to be set before init runs.
     */
    private SpellChecker.CheckStrategy mStrategy;

    public AutoSpellCheckEditText(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public AutoSpellCheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must come before init so that the strategy from XML is already set when
        // Speller receives it.
        initAttrs(context, attrs);
        init(context);
    }

    public AutoSpellCheckEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // Index 0 is the first attribute of the styleable. A missing attribute yields the
            // default 0, which selects CHECK_FROM_LOCAL, while a value of 2 in XML selects
            // CHECK_SERIAL_FROM_LOCAL_TO_SERVER.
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
                // Any value outside 0 to 3 also falls back to local checking.
                default:
                    mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_LOCAL;
                    break;
            }
            // Returns the TypedArray to the system for reuse, so it must not be read after this
            // point.
            typedArray.recycle();
        }
    }

}
