/*
 * Builds a tappable card for a shared link and adds it to the given container. The card is a row
 * with a square icon and two-line ellipsized text, with an optional one-line source label below
 * it. The constructor runs init before buildViews because buildViews adds the card to the
 * container that init stores. bind fills the card from a microblog's link info and may be called
 * again on the same card; it resets the icon each time before loading a thumbnail. Tapping opens
 * the link through AppFactory.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.SharedLinkInfo;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;

import utils.LanguageUtils;

public class MicroblogLinkView extends LinearLayout {
    /**
     * Used by openLink to start navigation.
     */
    private Context context;
    /**
     * Parent that the card joins at the end of buildViews; it must be non-null.
     */
    private ViewGroup container;
    private ImageView iconView;
    private TextView contentText;
    private TextView fromText;

    /**
     * Null until bind succeeds, and null again after a JSON error; openLink checks for this.
     */
    private SharedLinkInfo linkInfo;

    public MicroblogLinkView(Context context, ViewGroup container) {
        super(context);
        init(context, container);
        buildViews();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.setLayoutParams(new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.drawable.weibo_source_tweet_bg);
        this.setClickable(true);
        this.setOrientation(VERTICAL);
        this.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                openLink(v);
            }
        });
    }

    /**
     * 打开链接
     */
    private void openLink(View v) {
        // Opens the component page when its URL is a valid page URI, otherwise falls back to the
        // web URL. Tapping while no link info is set does nothing.
        if (linkInfo == null) {
            return;
        }
        // The component URL is wrapped only so the page framework can be asked whether it can open
        // it.
        PageUri uri = new PageUri(linkInfo.componentUrl);
        if (AppFactory.instance().getIApfPage().isValidPageUrl(uri)) {
            AppFactory.instance().goPage(context, linkInfo.componentUrl);
        } else {
            AppFactory.instance().goPage(context, linkInfo.webUrl);
        }

    }

    private void buildViews() {
        LinearLayout ll = new LinearLayout(getContext());

        LayoutParams lp = new LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // The same small margin is used as padding on all four sides of the row.
        int pading = getResources().getDimensionPixelOffset(R.dimen.weibo_margin_small);
        ll.setPadding(pading, pading, pading, pading);
        ll.setLayoutParams(lp);


        iconView  = new ImageView(getContext());
        final int fontStyle = FontPref.getFontStyle();
        // The icon is square, and its side comes from font level 8 of the current font style, so
        // it scales with the user's font setting.
        int size = FontPref.getSizeByLevel(getContext(), fontStyle, 8);
        LayoutParams lp1 = new LayoutParams(size, size);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageResource(R.drawable.weibo_ic_share);
        ll.addView(iconView, lp1);

        // The content text uses level 3 and the source label uses level 1; the sizes are pixels,
        // which is why COMPLEX_UNIT_PX is used.
        size = FontPref.getSizeByLevel(getContext(), fontStyle, 3);
        contentText = new TextView(getContext());
        contentText.setTextColor(getResources().getColor(R.color.weibo_list_item_content_color));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Width 0 with weight 1 gives the text whatever row width the icon leaves, so long text is
        // cut at the end of its second line instead of pushing the icon aside.
        LayoutParams lp2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        int marginSize = getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
        lp2.leftMargin = marginSize;
        // In an Arabic locale the start margin is also set and the text direction is changed.
        if (LanguageUtils.isArabic()) {
            lp2.setMarginStart(marginSize);
            contentText.setTextDirection(117);
        }
        lp2.weight = 1.0f;
        contentText.setLines(2);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        ll.addView(contentText, lp2);

        addView(ll);

        fromText = new TextView(getContext());
        fromText.setTextColor(getResources().getColor(R.color.weibo_list_item_minor_text_color));
        size = FontPref.getSizeByLevel(getContext(), fontStyle, 1);
        fromText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.weibo_margin_xsmall);
        lp3.bottomMargin = margin;
        fromText.setEllipsize(TextUtils.TruncateAt.END);
        fromText.setSingleLine();
        // Stays hidden until bind finds a usable source.
        fromText.setVisibility(View.GONE);
        lp3.leftMargin = margin;
        lp3.rightMargin = margin;
        if(LanguageUtils.isArabic()) {
            lp3.setMarginStart(margin);
            lp3.setMarginEnd(margin);
        }
        addView(fromText, lp3);

        // The card is added last, so it joins the container fully built; constructing it therefore
        // changes the container.
        container.addView(this);
    }

    /**
     * Uses the ready-made shared-link info if present, otherwise parses it from the microblog's
     * share JSON. A JSON error clears the link info and resets the views to an empty card.
     */
    public void bind(MicroblogInfoExt microblogInfo)
    {
        try{
            linkInfo = microblogInfo.getSharedLinkInfo();

            if (linkInfo == null) {
                linkInfo = new SharedLinkInfo();
                linkInfo.getValueByJson(SharedLinkInfo.getShareJsonObject(microblogInfo));
            }

            contentText.setText(linkInfo.sharedContent);
            String txt = linkInfo.shareFrom;
            // Both an empty value and the literal text "null" in any case (for example "NULL")
            // count as having no source.
            if(TextUtils.isEmpty(txt) || txt.toLowerCase().equals("null")) {
                fromText.setVisibility(View.GONE);
            } else {
                fromText.setVisibility(View.VISIBLE);
                fromText.setText(txt);
            }

            //进行图片加载
            iconView.setImageResource(R.drawable.weibo_ic_share);
            if (!TextUtils.isEmpty(linkInfo.imageDentryId)) {
                // Loads the thumbnail URL for the dentry id at size 80, using the home page cache
                // options.
                ImageLoader.getInstance().displayImage(WbCsUtils.getDownloadUrl(linkInfo.imageDentryId, WbCsUtils.ImageSize.SIZE_80) ,iconView, GlobalSetting.getHomepageCacheOpt());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            linkInfo = null;
            contentText.setText("");
            fromText.setVisibility(View.GONE);
            // Cancelling a pending load keeps an earlier request from replacing the default icon
            // afterwards.
            ImageLoader.getInstance().cancelDisplayTask(iconView);
            iconView.setImageResource(R.drawable.weibo_ic_share);
        }
    }
}
