package com.nd.sdp.translation;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    public static final class Translation {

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
