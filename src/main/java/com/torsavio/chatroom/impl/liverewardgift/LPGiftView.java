/*
 * Builds one row of the live gift animation from an AnimMessage. The two-argument constructor
 * stores the message and then runs init. init picks a small, normal or big layout by gift price,
 * loads the sender avatar, fills in the sender name and gift name, loads the gift icon through
 * displayImage, and draws the count as image spans built by strToSpannableString. The sender label
 * first shows the user id and is replaced when NameCache's observable emits a name. At the end
 * this view holds the message as its tag, and the count view holds the starting count as its tag.
 */
package com.torsavio.chatroom.impl.liverewardgift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import rx.functions.Action1;

import utils.DisplayUtil;

/**
 * 直播礼物动画的单个条目视图
 */
public class LPGiftView extends RelativeLayout{
    /**
     * The message this row shows. Only the two-argument constructor sets it, and it does so before
     * init reads it, so it stays null for views inflated from XML.
     */
    private AnimMessage mAnimMessage;

    /**
     * The message must be assigned before init runs, because init returns early while the field is
     * null and the row would then get no children.
     */
    public LPGiftView(Context context,AnimMessage message) {
        super(context);
        this.mAnimMessage = message;
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The inflation constructors never set the message, so init adds no child views and the row
     * stays empty.
     */
    public LPGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LPGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates exactly one layout into this view and then looks up six child ids without null
     * checks, so each of the three gift layouts must contain every one of those ids.
     */
    private void init() {
        // Views built from an attribute set have no message, so there is nothing to show yet.
        if (mAnimMessage == null) {
            return;
        }
        //根据礼物价值动态加载View样式
        double totalPrice = mAnimMessage.getGiftPrice();
        // The three price checks are disjoint: at or below SMALL_LIMIT, above SMALL_LIMIT up to
        // BIG_LIMIT, and above BIG_LIMIT. This holds provided SMALL_LIMIT is not greater than
        // BIG_LIMIT.
        if (totalPrice <= VLC_Config.SMALL_LIMIT) {
            LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal_small, this);
        }

        if (totalPrice > VLC_Config.SMALL_LIMIT && totalPrice <= VLC_Config.BIG_LIMIT) {
            LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal_normal, this);
        }

        if (totalPrice > VLC_Config.BIG_LIMIT) {
            LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal_big, this);
        }

        // The row wraps its content on both axes, and these params are created as the LinearLayout
        // type.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        TextView giftNumView = (TextView) findViewById(R.id
                .giftNum);//控制礼物的数量（animation 需要频繁的更新TextView中数字）
        TextView sendUser = (TextView) findViewById(R.id.send_user);//送礼者
        TextView giftName = (TextView) findViewById(R.id.gift_name);//控制礼物名字
        ImageView giftIcon = (ImageView) findViewById(R.id.ivgift);//礼物图标
        RelativeLayout giftTextContainerLayout = (RelativeLayout) findViewById(R.id.rlparent);//礼物文字容器
        ImageView userIcon = (ImageView) findViewById(R.id.user_icon);//用户头像

        //读取头像
        NDAvatarDisplay avatarDisplay = NDAvatarLoader.with(getContext())
                .placeHolder(getResources().getDrawable(R.drawable.common_ui_avatar_ic_circle_default))
                .uid(mAnimMessage.getUserId());
        avatarDisplay.into(userIcon);

        // The raw user id is shown at once. The success callback replaces it with the emitted
        // name, and the error callback is empty, so after a failure the label keeps the id.
        sendUser.setText(mAnimMessage.getUserId());
        NameCache.instance.getUserNameObservable(mAnimMessage.getUserId()).subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(String s) {
                sendUser.setText(s);

            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {

            }
        });

        // The gift_tip string is the format pattern, and the gift name is its single argument.
        giftName.setText(String.format(getContext().getResources().getString(R.string.gift_tip)
                , mAnimMessage.getGiftName()));
        displayImage(giftIcon, mAnimMessage.getGitIconPath());//设置礼物图片
        // The starting count is kept as the count view's tag, separate from the image spans it
        // displays.
        giftNumView.setTag(mAnimMessage.getGiftNum());//设置初始值
        // Stamps the message with the current time in milliseconds before attaching it to this
        // view as its tag, so any reader of the tag sees the build time.
        mAnimMessage.setUpdateTime(System.currentTimeMillis());
        setTag(mAnimMessage);//给View设置参数
        sendUser.setVisibility(VISIBLE);
        giftName.setVisibility(VISIBLE);
        giftTextContainerLayout.setVisibility(VISIBLE);
        giftNumView.setVisibility(VISIBLE);
        giftIcon.setVisibility(VISIBLE);

        // For example, a count of 12 becomes the text "x12", which strToSpannableString turns into
        // three image spans.
        String giftNumText = "x" + mAnimMessage.getGiftNum();
        // The scale reuses the SMALL_LIMIT and BIG_LIMIT ranges but applies them to the gift
        // count, not the price. A count at or below SMALL_LIMIT gets 0.8, so each digit is 12 ×
        // 0.8 = 9.6 dp wide and 16 × 0.8 = 12.8 dp high.
        float scale = 1.0f;
        if (mAnimMessage.getGiftNum() <= VLC_Config.SMALL_LIMIT) {
            scale = 0.8f;
        }

        if (mAnimMessage.getGiftNum() > VLC_Config.SMALL_LIMIT
                && mAnimMessage.getGiftNum() <= VLC_Config.BIG_LIMIT) {
            scale = 0.9f;
        }

        if (mAnimMessage.getGiftNum() > VLC_Config.BIG_LIMIT) {
            scale = 1.0f;
        }

        SpannableStringBuilder SpannableStringBuilder =
                strToSpannableString(giftNumText, scale);

        giftNumView.setText(SpannableStringBuilder);


    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    void displayImage(ImageView imageView, String url) {
        // The url is passed to Monet unchanged unless StringUtils.isEmpty reports it empty, in
        // which case an empty string is loaded instead. All three listener callbacks are empty, so
        // this method does not act on progress, failure or completion.
        Monet.with(imageView.getContext())
                .load(StringUtils.isEmpty(url) ? "" : url)
                .listener(new LoadListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }

                    @Override
                    public void onException(LoadException exception) {

                    }

                    @Override
                    public void onFinish(LoadResult result) {

                    }

                })
                .into(imageView);
    }

    /**
     * 将数量文本转换为数字图片
     *
     * @param str
     */
    @SuppressWarnings("all")
    private SpannableStringBuilder strToSpannableString(String str, float scalar) {
        // Builds the result by appending one placeholder per recognised character, with an
        // ImageSpan of the matching drawable laid over it. Characters other than 'x' and the
        // digits 0 to 9 add nothing, and an empty string returns an empty builder.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Sizes are in dp and are converted with DisplayUtil.dip2px. The base size is 12 by 16
        // times the scale, so a scale of 0.9 gives 10.8 by 14.4 dp.
        float numberWidth = 12 * scalar;
        float numberHeitht = 16 * scalar;
        // Every character is tested against all eleven cases in turn. Because each case compares
        // against a different character, at most one branch appends for any given character.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The 'x' sign is 14 dp times the scale high instead of 16, so it sits slightly
            // shorter than most digits.
            if (c == 'x') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_x);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        14 * scalar)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[x]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                // The span covers the whole placeholder, so the drawable replaces all three of its
                // characters on screen.
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '0') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_0);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[0]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            // The '1' glyph is half the normal width, 6 dp times the scale, so a narrow digit does
            // not leave a gap.
            if (c == '1') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_1);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth / 2), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[1]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '2') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_2);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[2]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '3') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_3);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[3]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '4') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_4);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[4]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '5') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_5);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[5]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '6') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_6);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[6]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);


            }
            if (c == '7') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_7);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[7]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }
            if (c == '8') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_8);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        14 * scalar)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[8]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);

            }
            if (c == '9') {
                Drawable drawable = getResources().getDrawable(R.drawable
                        .live_icon_numbers_9);
                drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(),
                        numberWidth), DisplayUtil.dip2px(getContext(),
                        numberHeitht)); //这里设置图片的大小
                ImageSpan imageSpan = new ImageSpan(drawable);
                String emojContent = "[9]"; //新建一个文本，用于占位，此文本不要和文字中能找到的文本一样
                SpannableString spanStr = new SpannableString(emojContent);
                spanStr.setSpan(imageSpan, 0, spanStr.length(), 1);
                sb.append(spanStr);
            }

        }

        // The result holds three placeholder characters per recognised input character, each one
        // covered by its image. For example, "x12" yields nine characters.
        return sb;
    }


}
