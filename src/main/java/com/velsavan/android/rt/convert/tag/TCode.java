/*
 * Handles <code> blocks so their contents survive HTML parsing as literal text. Before parsing,
 * the text inside each outermost code pair is URL-encoded, which removes characters such as '<'
 * from it. When the tag closes, the marked range is decoded back in the output. A monospace
 * typeface, reduced size and background colour are then supplied as replacements for that range.
 * It registers itself as the processor for the "code" key.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.matcher.CodeMatcher;
import com.velsavan.android.rt.convert.matcher.TagGroup;
import com.velsavan.android.rt.convert.process.ITagProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class TCode extends BaseConverter<TCode.TagHolder> implements ITagProcessor {

    private static final String CHAR_SET = "UTF-8";
    /**
     * Relative size factor: 0.8 renders code at 80% of the surrounding text size.
     */
    private static final float CODE_FONT_SIZE = 0.8f;
    private static final int CODE_BG_COLOR = 0xffeeeeee;


    public TCode() {
        super("code", TagHolder.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returning itself makes addTagConverter register onPreProcess and onSufProcess under the key
     * "code".
     */
    @Override
    public ITagProcessor getTagProcessor() {
        return this;
    }

    @Override
    protected TagHolder createMarkObject() {
        return new TagHolder();
    }

    @Override
    protected Object[] createReplaces(String tag) {
        return new Object[]{new TypefaceSpan("monospace"),
                new RelativeSizeSpan(CODE_FONT_SIZE),
                new BackgroundColorSpan(CODE_BG_COLOR)};
    }

    @Override
    protected boolean rebuildOutput(String tag, Editable output, int start, int end) {
        CharSequence decodeStr = output.subSequence(start, end);
        try {
            output.replace(start, end, URLDecoder.decode(decodeStr.toString(), CHAR_SET));
            Logger.v("decode str:" + output);
            return true;
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
        }
        return false;
    }

    @SuppressWarnings("unused")
    static class TagHolder implements ITagHolder {
        TagHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    @Override
    public String onPreProcess(String content) {
        List<TagGroup> players = CodeMatcher.matchCodeTagGroups(content);
        if (!players.isEmpty()) {
            // Groups are in ascending order and are replaced from last to first, so editing a
            // later group never shifts the offsets of groups still to be processed.
            for (int i = players.size(); --i >= 0; ) {
                TagGroup p = players.get(i);
                try {
                    String encode = URLEncoder.encode(content.substring(p.getLeftEnd(), p.getRightStart()), CHAR_SET);
                    content = content.substring(0, p.getLeftEnd()) + encode + content.substring(p.getRightStart());
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e);
                }
            }
        }
        return content;
    }

    @Override
    public Spanned onSufProcess(Spanned spanned) {
        return spanned;
    }

}
