package com.nd.sdp.translation;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The translation of texts into the app's language, done by the translation component (event
 * "translation_translate": "texts" in, "translations" out); without the component, none.
 */
public final class TranslationFactory {

    private TranslationFactory() {
    }

    public static Translation create() {
        return new Translation();
    }

    /** A translation into the app's language. */
    public static final class Translation implements ITranslator {

        /** Error code of a request the translation component did not answer. */
        public static final int ERR_NO_TRANSLATION = -1;

        private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
        private static final AtomicLong NEXT_ID = new AtomicLong(1);
        private static final Set<Long> CANCELLED = ConcurrentHashMap.newKeySet();

        /** The texts translated on a background thread (see {@link #translate(List)}). */
        @Override
        public long translate(final List<String> texts, final IMulTranslationCallback callback) {
            final long id = NEXT_ID.getAndIncrement();
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    List<CharSequence> out = translate(new ArrayList<CharSequence>(texts));
                    if (CANCELLED.remove(id)) {
                        return;
                    }
                    if (out == null) {
                        callback.onComplete(id, null, ERR_NO_TRANSLATION, "no translation");
                        return;
                    }
                    List<String> result = new ArrayList<>();
                    for (CharSequence text : out) {
                        result.add(text == null ? "" : text.toString());
                    }
                    callback.onComplete(id, result, 0, null);
                }
            });
            return id;
        }

        @Override
        public void cancel(long id) {
            CANCELLED.add(id);
        }

        /** The language translated into (the app's). */
        public String getDestination() {
            return Locale.getDefault().getLanguage();
        }

        /** The texts translated, null when no translation was made. */
        @SuppressWarnings("unchecked")
        public List<CharSequence> translate(List<CharSequence> texts) {
            MapScriptable<String, Object> param = new MapScriptable<>();
            ArrayList<String> list = new ArrayList<>();
            for (CharSequence text : texts) {
                list.add(text == null ? "" : text.toString());
            }
            param.put("texts", list);
            param.put("destination", getDestination());
            MapScriptable[] answers = AppFactory.instance().triggerEventSync(AppFactory.instance().getApplicationContext(),
                    "translation_translate", param);
            if (answers == null) {
                return null;
            }
            for (MapScriptable answer : answers) {
                Object out = answer == null ? null : answer.get("translations");
                if (out instanceof List) {
                    return new ArrayList<CharSequence>((List<CharSequence>) out);
                }
            }
            return null;
        }
    }
}
