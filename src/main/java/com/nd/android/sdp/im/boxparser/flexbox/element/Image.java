/*
 * Renders an img element as an ImageView and delegates both loading and click handling to the
 * image loader in the config, passing the element's src attribute each time. Without a loader the
 * view stays empty and clicks do nothing.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Description :  Image
 */
@SuppressWarnings("all")
public class Image extends ElementView<ImageView> {

    public static final String ELEMENT_TAG = "img";

    public Image(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected ImageView constructOutputView(Context ctx) {
        return new ImageView(context);
    }

    @Override
    protected void initOutputViewID(ImageView outputView, Element element) {

        //do nothing
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, final Config config) {
        super.afterConstructOutputView(element, styles, config);
        // An absent src attribute reaches the loader as an empty string.
        final String src = element.attr("src");
        if (config != null && config.getImageDisplayLoader() != null) {
            config.getImageDisplayLoader().loadImgSrc(outputView, src);
        }
        outputView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // The loader is looked up at click time, so the click uses whatever loader the
                // config holds then.
                if (config != null && config.getImageDisplayLoader() != null) {
                    config.getImageDisplayLoader().onImgClick(outputView, src);
                }
            }
        });
    }
}
