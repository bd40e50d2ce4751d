package com.nd.android.weiboui;

import android.view.View;

import com.nd.android.weiboui.widget.weibo.BarrageTranslateTextView;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.translation.TranslationFactory;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * Translates a microblog's texts in the background (through the translation component) and hands
 * the result to the view that asked, when it still shows that microblog (its tag).
 */
public class WeiboTranslateManager {

    public void translate(List<CharSequence> texts, String tag, MicroblogView view) {
        start(texts, tag, view, view);
    }

    public void translate(List<CharSequence> texts, String tag, BarrageTranslateTextView view) {
        start(texts, tag, view, view);
    }

    private void start(final List<CharSequence> texts, final String tag, final View view, final MicroblogItemView item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TranslationFactory.Translation translation = TranslationFactory.create();
                final List<CharSequence> result = translation.translate(texts);
                if (result == null) {
                    return;
                }
                AppFactory.instance().getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Object shown = view.getTag(R.id.weibo_translate_tag_id);
                        if (shown == null || tag.equals(shown)) {
                            item.onTranslated(translation.getDestination(), result);
                        }
                    }
                });
            }
        }).start();
    }
}
