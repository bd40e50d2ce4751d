/*
 * Pre-processes LaTeX delimiters in content through a chain of LatexConverter instances and
 * handles "latex" tags with the base marker behaviour. Each converter's output feeds the next. The
 * chain is registered as a processor only when LatexSupport.HAS_SUPPORT is true. The default chain
 * handles ${...}$ and then $...$.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Spanned;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.tag.latex.LatexConverter;
import com.velsavan.android.rt.module.LatexSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TLatex extends BaseConverter<TLatex.Holder> implements ITagProcessor {

    /**
     * Non-greedy, so "$a$ and $b$" yields two matches, "a" and "b", rather than one spanning both.
     */
    static final String REGEX_MATCHER_0 = "\\$(.*?)\\$";
    static final String REGEX_MATCHER_1 = "\\$\\$(.*?)\\$\\$";
    static final String REGEX_MATCHER_2 = "\\$\\{(.*?)\\}\\$";

    /**
     * The offsets equal the delimiter length on each side: 2 for "$$" and for "${"/"}$", and 1 for
     * "$".
     */
    public static final LatexConverter CONVERTER_$$ = new LatexConverter.Builder()
            .setRegexMatcher(REGEX_MATCHER_1)
            .setFallbackIfNotLatex(2)
            .setOffset(2, 2)
            .createLatexConverter();

    public static final LatexConverter CONVERTER_$ = new LatexConverter.Builder()
            .setRegexMatcher(REGEX_MATCHER_0)
            .setFallbackIfNotLatex(1)
            .setOffset(1, 1)
            .createLatexConverter();

    public static final LatexConverter CONVERTER_$_BRACE = new LatexConverter.Builder()
            .setRegexMatcher(REGEX_MATCHER_2)
            .setFallbackIfNotLatex(0)
            .setOffset(2, 2)
            .createLatexConverter();

    /**
     * Applied in list order during onPreProcess.
     */
    List<LatexConverter> converters = new ArrayList<>();

    public TLatex(LatexConverter... converters) {
        super("latex", Holder.class);
        this.converters.addAll(Arrays.asList(converters));
    }

    public TLatex() {
        // The brace form runs first: single-dollar matching on "${x}$" would also match the whole
        // span, with "{x}" as its group.
        this(CONVERTER_$_BRACE, CONVERTER_$);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    protected Holder createMarkObject() {
        return new Holder();
    }

    @Override
    public ITagProcessor getTagProcessor() {
        // Returns null when LaTeX is unsupported, so addTagConverter registers no processor and
        // content passes through preProcess unchanged by this class.
        return !LatexSupport.HAS_SUPPORT ? super.getTagProcessor() : this;
    }

    @Override
    public String onPreProcess(String content) {
        String result = content;
        for (LatexConverter converter : converters) {
            result = converter.convert(result);
        }
        return result;
    }

    @Override
    public Spanned onSufProcess(Spanned spanned) {
        return spanned;
    }

    static class Holder implements ITagHolder {
        Holder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
