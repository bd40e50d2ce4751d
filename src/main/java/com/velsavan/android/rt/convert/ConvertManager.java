/*
 * Keeps a shared registry of tag converters and their tag processors, and routes HTML tag events
 * to them. preProcess passes a raw string through the onPreProcess of every registered processor.
 * sufProcess passes a Spanned through onSufProcess in the same way. For a single call, a
 * caller-supplied map can add processors or override them by key. handleTag picks a converter for
 * a tag name, calls its open or close handler, and stores the returned holder in the caller's
 * markMap under the converter's markKey. All registries are static, so a registration affects
 * every later call from any caller.
 */
package com.velsavan.android.rt.convert;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spanned;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.IStyling;
import com.velsavan.android.rt.convert.style.TagStyle;
import com.velsavan.android.rt.convert.tag.BaseConverter;
import com.velsavan.android.rt.convert.tag.Center;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.convert.tag.ITagHolder;
import com.velsavan.android.rt.convert.tag.Strike;
import com.velsavan.android.rt.convert.tag.TCode;
import com.velsavan.android.rt.convert.tag.TLatex;
import com.velsavan.android.rt.convert.tag.TList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertManager {

    /**
     * Registered converters in registration order. findConvert scans the whole list, so when
     * several converters intercept the same tag, the one added last wins.
     */
    private static List<ITagConverter> sConverts = new ArrayList<>();
    /**
     * Cache from tag name to the resolved converter, including the fallback. findConvert fills it
     * and addTagConverter empties it.
     */
    private static Map<String, ITagConverter<? extends ITagHolder>> sConvertMap = new HashMap<>();
    /**
     * Processors keyed by their converter's markKey. Registering a second processor under the same
     * key replaces the first.
     */
    private static Map<String, ITagProcessor> sTagProcessors = new HashMap<>();

    static {
        // Runs when the class is loaded, so these converters are in place before any tag is
        // handled or any content is pre-processed.
        addTagConverter(new Center(), new Strike(), new TList(), new TCode(), new TLatex());
    }

    public ConvertManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void addTagConverter(@NonNull ITagConverter converter, ITagConverter... converters) {
        // Processors are gathered in a local map and merged only after the cache is cleared.
        // Within one call, a later converter with the same markKey overrides an earlier one, and
        // converters returning a null processor add nothing.
        Map<String, ITagProcessor> processors = new HashMap<>();
        sConverts.add(converter);
        if (converter.getTagProcessor() != null) {
            processors.put(converter.markKey(), converter.getTagProcessor());
        }
        if (converters != null) {
            Collections.addAll(sConverts, converters);
            for (ITagConverter convert : converters) {
                if (convert.getTagProcessor() != null) {
                    processors.put(convert.markKey(), convert.getTagProcessor());
                }
            }
        }
        // Entries cached in sConvertMap are cleared, so a newly added converter is considered for
        // every tag on its next lookup.
        sConvertMap.clear();
        sTagProcessors.putAll(processors);
    }

    @Deprecated
    public static void addTagProcessor(@NonNull ITagProcessor processor, ITagProcessor... processors) {
        // Only processors that are also ITagConverter instances get registered, keyed by their
        // markKey; any other processor is silently dropped.
        putProcessorWhenConverter(processor);
        if (processors != null) {
            addTagProcessor(Arrays.asList(processors));
        }
    }

    private static void putProcessorWhenConverter(ITagProcessor processor) {
        if (processor instanceof ITagConverter) {
            sTagProcessors.put(((ITagConverter) processor).markKey(), processor);
        }
    }

    @Deprecated
    public static void addTagProcessor(@NonNull List<ITagProcessor> processors) {
        // Null list entries are skipped. Non-converter processors are ignored by
        // putProcessorWhenConverter.
        for (ITagProcessor processor : processors) {
            if (processor != null) {
                putProcessorWhenConverter(processor);
            }
        }
    }

    public static String preProcess(String content) {
        return preProcess(content, null);
    }

    /**
     * Each processor receives the previous one's output. The order comes from HashMap iteration,
     * not from registration order, so processors must not depend on running before one another.
     */
    public static String preProcess(String content, Map<String, ITagProcessor> customProcessors) {
        Collection<ITagProcessor> processors = genTagProcessors(customProcessors);

        for (ITagProcessor processor : processors) {
            content = processor.onPreProcess(content);
        }

        return content;
    }

    /**
     * A custom entry replaces the built-in processor with the same key, for example a custom
     * "code" processor replaces TCode's for this call only. With a null or empty map, the live
     * values view of sTagProcessors is returned without copying.
     */
    private static Collection<ITagProcessor> genTagProcessors(Map<String, ITagProcessor> customProcessors) {
        Collection<ITagProcessor> collection;
        if (customProcessors != null && !customProcessors.isEmpty()) {
            Map<String, ITagProcessor> result = new HashMap<>();
            result.putAll(sTagProcessors);
            result.putAll(customProcessors);
            collection = result.values();
        } else {
            collection = sTagProcessors.values();
        }
        return collection;
    }

    public static Spanned sufProcess(Spanned spanned) {
        return sufProcess(spanned, null);
    }

    /**
     * Mirrors preProcess on the rendered Spanned, using the same merged processor set and the same
     * unspecified order.
     */
    public static Spanned sufProcess(Spanned spanned, Map<String, ITagProcessor> customProcessors) {
        Collection<ITagProcessor> processors = genTagProcessors(customProcessors);

        for (ITagProcessor processor : processors) {
            spanned = processor.onSufProcess(spanned);
        }

        return spanned;
    }

    public static void handleTag(boolean isOpen, String tag, Editable output, Map<String, ITagHolder> markMap) {
        handleTag(isOpen, tag, output, markMap, null);
    }

    public static void handleTag(boolean isOpen, String tag, Editable output, Map<String, ITagHolder> markMap, Map<String, ITagConverter> customConverters) {
        handleTag(isOpen, tag, output, markMap, customConverters, null);
    }

    /**
     * A custom converter is looked up by exact tag name, not through interceptTag; only when it is
     * absent does the registry lookup run. markMap holds one holder per markKey for the caller's
     * parse. Example: opening "code" stores TCode's new holder under "code", and closing it
     * returns null, so nothing new is stored.
     */
    public static void handleTag(boolean isOpen, String tag, Editable output, Map<String, ITagHolder> markMap, Map<String, ITagConverter> customConverters, TagStyle tagStyle) {
        ITagConverter convert = findConverterFrom(tag, customConverters);
        if (convert == null) {
            convert = findConvert(tag);
        }
        String markKey = convert.markKey();
        ITagHolder holder;
        if (isOpen) {
            holder = convert.onHandleTagOpen(tag, output, markMap.get(markKey));
        } else {
            holder = convert.onHandleTagClose(tag, output, markMap.get(markKey));
        }
        // The style is attached only to holders that implement IStyling, such as the BaseHolder of
        // BaseConverter.DEFAULT, so that end() can apply it later.
        if (tagStyle != null && holder instanceof IStyling) {
            ((IStyling) holder).setup(tagStyle);
        }
        // The first holder stored for a key is kept; later holders for the same key do not replace
        // it.
        if (!markMap.containsKey(markKey) && holder != null) {
            markMap.put(markKey, holder);
        }
    }

    /**
     * Returns null when no custom map is given or it is empty, so the caller falls back to the
     * registry.
     */
    private static ITagConverter findConverterFrom(String tag, Map<String, ITagConverter> converters) {
        return converters != null && !converters.isEmpty() ? converters.get(tag)
                : null;
    }

    /**
     * Never returns null. After a cache miss it checks every converter without stopping early,
     * falls back to BaseConverter.DEFAULT, which accepts any tag, and caches the result, including
     * the fallback.
     */
    @NonNull
    private static <T extends ITagHolder> ITagConverter<T> findConvert(String tag) {
        ITagConverter<T> convert = (ITagConverter<T>) (ITagConverter) sConvertMap.get(tag);
        if (convert == null) {
            for (ITagConverter entry : sConverts) {
                if (entry.interceptTag(tag)) {
                    convert = entry;
                }
            }
            if (convert == null) {
                convert = (ITagConverter<T>) (ITagConverter) BaseConverter.DEFAULT;
            }
            sConvertMap.put(tag, convert);
        }
        return convert;
    }
}
