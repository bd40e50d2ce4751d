package com.velsavan.android.rt.convert.tag.latex;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.scilab.forge.jlatexmath.android.core.TeXFormula;

public class LatexConverter {

    /**
     * The %s receives the trimmed match text exactly as it appears in the source.
     */
    static final String LATEX_FORMAT = "<img src=\"latex://%s\"/>";

    Pattern pattern;
    /**
     * Zero or less uses plain sequential matching; a positive value moves the search back by this
     * many chars after a rejected match.
     */
    int fallbackIfNotLetex;
    int offsetStart;
    int offsetEnd;

    private LatexConverter(String regexMatcher, int fallbackIfNotLetex, int offsetStart, int offsetEnd) {
        this.pattern = Pattern.compile(regexMatcher);
        this.fallbackIfNotLetex = fallbackIfNotLetex;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String convert(String src) {
        int start = 0;
        List<TexInfo> list = new ArrayList<>();
        Matcher matcher = pattern.matcher(src);
        // After a rejected match, the next search starts fallbackIfNotLetex chars before that
        // match's end. For example, with an end of 10 and a fallback of 1, it starts at 9, so a
        // closing delimiter can open the next match.
        if (fallbackIfNotLetex > 0) {
            while (matcher.find(start)) {
                start = matcher.end();
                // Requires the pattern to have capture group 1; otherwise Matcher.group throws
                // IndexOutOfBoundsException.
                String tex = matcher.group(1);
                TeXFormula teXFormula = TeXFormula.getPartialTeXFormula(tex);

                if (teXFormula != null
                        && !teXFormula.isEmpty()) {
                    //加到正则表达式组中存起来
                    list.add(new TexInfo(teXFormula, matcher.start(), matcher.end()));
                } else {

                    start -= fallbackIfNotLetex;
                }
            }
        } else {
            // find() resumes after the previous match, so rejected text is skipped and kept
            // unchanged.
            while (matcher.find()) {
                String tex = matcher.group(1);
                TeXFormula teXFormula = TeXFormula.getPartialTeXFormula(tex);

                if (teXFormula != null
                        && !teXFormula.isEmpty()) {
                    //加到正则表达式组中存起来
                    list.add(new TexInfo(teXFormula, matcher.start(), matcher.end()));
                }
            }
        }

        return buildConvertString(src, list);
    }

    private String buildConvertString(String content, List<TexInfo> list) {
        String res = content;
        //****从后往前****过滤掉正则表达式中的内容
        int size = list.size();
        // Goes backwards so that replacing a later match does not shift the stored offsets of
        // earlier ones.
        int i = size;
        while (--i >= 0) {
            TexInfo texInfo = list.get(i);
            // Trims the delimiters: for "\(x\)" at 0 to 5 with offsets 2 and 2, this is
            // substring(2, 3), which is "x".
            String s = res.substring(texInfo.mStart + offsetStart, texInfo.mEnd - offsetEnd);
            res = res.substring(0, texInfo.mStart) + generateLatex(s) + res.substring(texInfo.mEnd);
        }
        return res;
    }

    private String generateLatex(String latex) {
        return String.format(LATEX_FORMAT, latex);
    }

    /**
     * Fields left unset default to 0; the pattern has no default, and Pattern.compile(null) throws
     * NullPointerException.
     */
    public static class Builder {

        private String regexMatcher;
        private int fallbackIfNotLatex;
        private int offsetStart;
        private int offsetEnd;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * @param regexMatcher if you want to get sub-pair 1, you need put CAPTURE
         *                     (ex. \\(.+?\\) -> "\\((.+?)\\)" )
         */
        public Builder setRegexMatcher(String regexMatcher) {
            this.regexMatcher = regexMatcher;
            return this;
        }

        public Builder setFallbackIfNotLatex(int fallbackIfNotLatex) {
            this.fallbackIfNotLatex = fallbackIfNotLatex;
            return this;
        }

        public Builder setOffset(int offsetStart, int offsetEnd) {
            this.offsetStart = offsetStart;
            this.offsetEnd = offsetEnd;
            return this;
        }

        public LatexConverter createLatexConverter() {
            return new LatexConverter(regexMatcher, fallbackIfNotLatex, offsetStart, offsetEnd);
        }
    }

    private static class TexInfo {
        TeXFormula mFormula;

        /**
         * Start is inclusive and end is exclusive, both indexes into the original string.
         */
        int mStart;
        int mEnd;

        public TexInfo(TeXFormula teXFormula, int start, int end) {
            mFormula = teXFormula;
            mStart = start;
            mEnd = end;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
