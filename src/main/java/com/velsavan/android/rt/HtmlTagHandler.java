package com.velsavan.android.rt;

import android.text.Editable;
import android.text.Html;

import com.velsavan.android.rt.convert.ConvertManager;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.convert.tag.ITagHolder;

import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tags Html does not know: each goes to its converter (the text's own ones first, by the tags
 * they take), which keeps what it needs of the open tag until it closes.
 */
class HtmlTagHandler implements Html.TagHandler {

    private final List<ITagConverter> mConverters;
    private final ISpanGenerator mSpanGenerator;
    private final Map<String, ITagHolder> mMarkMap = new HashMap<>();

    HtmlTagHandler(List<ITagConverter> converters, ISpanGenerator spanGenerator) {
        mConverters = converters;
        mSpanGenerator = spanGenerator;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Map<String, ITagConverter> custom = null;
        if (mConverters != null) {
            for (ITagConverter converter : mConverters) {
                if (converter != null && converter.interceptTag(tag)) {
                    if (custom == null) {
                        custom = new HashMap<>();
                    }
                    custom.put(tag, converter);
                }
            }
        }
        ConvertManager.handleTag(opening, tag, output, mMarkMap, custom);
    }
}
