package com.nd.module_im.translation;

import android.support.annotation.Keep;
import android.text.Html;
import android.util.Log;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.translation.IMulTranslationCallback;
import com.nd.sdp.translation.ITranslationCallback;
import com.nd.sdp.translation.ITranslator;
import com.nd.sdp.translation.TranslationFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

@Keep
public class Translation {

    public static final String EXT_KEY_TRANSLATION = "translation";
    public static final String EXT_KEY_TRANSLATION_STATU = "translation_statu";
    public static final String EXT_KEY_TRANSLATION_SESSION_ID = "translation_id";
    public static final String STATU_TRANSLATING = "translating";
    public static final String STATU_TRANSLATE_SUCCESS = "translate_success";
    public static final String STATU_TRANSLATE_FAILED = "translate_failed";

    public static ITranslator sTranslator;

    //[^\u0000-\uFFFF] 匹配所有非北美字节的字符
    //\\[\\w+:\\d+\\] 表情
    public static final String REG_BROW = "(\\[\\w+:\\d+\\]|[^\\u0000-\\uFFFF]){1,}";

    public Translation() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 翻译文本
     * @param text 需要翻译的文本
     * @param callback 回调
     * @return 请求会话ID
     */
    public static long translate(String text, final ITranslationCallback callback) {
        if (null == sTranslator) {
            sTranslator = TranslationFactory.create();
        }

        final List<String> texts = split(text);
        final List<String> parts = new ArrayList<>();
        StringUtils.replace(text, REG_BROW, new StringUtils.StrReplacement() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String replace(String res) {
                parts.add(res);
                return "";
            }
        });

        return sTranslator.translate(texts, new IMulTranslationCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onComplete(long id, List<String> result, int errCode, String errMsg) {
                if (0 == errCode) {
                    callback.onTranslateSuccess(id, concat(result, parts));
                } else {
                    callback.onTranslateFailed(id, errCode, errMsg);
                }
            }
        });
    }

    /**
     * 翻译列表
     * @param texts 列表文本
     * @param callback 回调
     * @return 请求会话ID
     */
    public static long translate(List<String> texts, final IMulTranslationCallback callback) {
        if (null == sTranslator) {
            sTranslator = TranslationFactory.create();
        }

        final List<Integer> counts = new ArrayList<>();
        final List<List<String>> groups = new ArrayList<>();

        List<String> all = new ArrayList<>();
        for (String text : texts) {
            List<String> buffer = split(text);
            final List<String> group = new ArrayList<>();
            groups.add(group);

            StringUtils.replace(text, REG_BROW, new StringUtils.StrReplacement() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public String replace(String res) {
                    group.add(res);
                    return "";
                }
            });

            all.addAll(buffer);
            counts.add(buffer.size());
        }

        return sTranslator.translate(all, new IMulTranslationCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onComplete(long id, List<String> result, int errCode, String errMsg) {
                if (0 == errCode) {
                    List<String> out = new ArrayList<>();
                    int base = 0;
                    for (int i = 0, c = counts.size(); i < c; ++i) {
                        out.add(concat(result.subList(base, base + counts.get(i)), groups.get(i)));
                        base += counts.get(i);
                    }
                    callback.onComplete(id, out, errCode, errMsg);
                } else {
                    callback.onComplete(id, null, errCode, errMsg);
                }
            }
        });
    }

    /**
     * 该消息是否可翻译
     * @param msg 消息
     * @return 是/否
     */
    public static boolean transaltable(ISDPMessage msg) {

        MessageHeader_Blink mhb = msg.getHeader(MessageHeader_Blink.class);

        return (msg instanceof ITextMessage || msg instanceof IRichMessage)
                && IMComConfig.isTranslationAvaiable()
                && (mhb == null || mhb.getCode() == 1000)
                && !STATU_TRANSLATING.equals(msg.getExtraValue(EXT_KEY_TRANSLATION_STATU));
    }

    /**
     * 该消息是否已翻译
     * @param msg 消息
     * @return 是/否
     */
    public static boolean translated(ISDPMessage msg) {
        return !StringUtils.isEmpty(msg.getExtraValue(EXT_KEY_TRANSLATION));
    }

    /**
     * 拆分需要翻译的文本
     * @param in 需要拆分的文本
     * @return 拆分列表
     */
    private static List<String> split(String in) {
        return Arrays.asList(in.split(REG_BROW));
    }

    /**
     * 拼接翻译结果
     * @param d 结果列表
     * @param s 符号列表
     * @return 拼接结果
     */
    private static String concat(List<String> d, List<String> s) {
        StringBuilder cat = new StringBuilder();
        if (0 == d.size())
        {
            cat.append(s.get(0));
        }
        else if (d.size() == s.size()) {
            for (int i = 0, c = d.size(); i < c;++i) {
                cat.append(d.get(i));
                cat.append(s.get(i));
            }
        } else {
            for (int i = 0, c = d.size() - 1; i < c;++i) {
                cat.append(d.get(i));
                cat.append(s.get(i));
            }
            cat.append(d.get(d.size() - 1));
        }
        return cat.toString();
    }

    /**
     * 请求翻译
     * @param message 消息
     * @param callback 回调
     * @return 请求会话ID
     */
    public static long translate(ISDPMessage message, final ITranslationCallback callback) {
        long convId = 0;
        if (message instanceof ITextMessage) {
            convId = translateNormal(message, callback);
        } else if (message instanceof IRichMessage) {
            convId = translateRich(message, callback);
        }
        return convId;
    }

    /**
     * 取消翻译
     * @param convId 请求会话ID
     */
    public static void cancel(long convId) {
        if (0 != convId) {
            sTranslator.cancel(convId);
        }
    }

    /**
     * 请求纯文本/表情混合的翻译
     * @param message 消息
     * @param callback 回调
     * @return 请求会话ID
     */
    private static long translateNormal(final ISDPMessage message, final ITranslationCallback callback) {
        message.addExtValue(EXT_KEY_TRANSLATION_STATU, STATU_TRANSLATING, false);
        long sessionId = translate(message.getRawMessage(), new ITranslationCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onTranslateSuccess(long id, String result) {
                message.addExtValue(EXT_KEY_TRANSLATION, result, true);
                callback.onTranslateSuccess(id, result);
                message.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
                message.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(id), true);
            }

            @Override
            public void onTranslateFailed(long id, int errCode, String errMsg) {
                Log.w("translate", errMsg);
                message.removeExtraValue(EXT_KEY_TRANSLATION_SESSION_ID, false);
                callback.onTranslateFailed(id, errCode, errMsg);
                message.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
            }
        });

        message.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(sessionId), false);

        return sessionId;
    }

    /**
     * 请求富文本的翻译
     * @param message 消息
     * @param callback 回调
     * @return 请求会话ID
     */
    private static long translateRich(final ISDPMessage message, final ITranslationCallback callback) {
        message.addExtValue(EXT_KEY_TRANSLATION_STATU, STATU_TRANSLATING, false);
        String in = message.getRawMessage();
        final List<String> parts = new ArrayList<>();

        final String template = StringUtils.replace(in, "<span>.*?</span>", new StringUtils.StrReplacement() {
            private int index = 0;

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String replace(String in) {
                parts.add(Html.fromHtml(in).toString());
                return String.format("<%d>", index++);
            }
        });

        long sessionId = Translation.translate(parts, new IMulTranslationCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onComplete(long id, final List<String> result, int errCode, String errMsg) {
                if (0 == errCode && null != result) {
                    String translation = StringUtils.replace(template, "<\\d+>", new StringUtils.StrReplacement() {
                        private int index = 0;

                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public String replace(String in) {
                            return String.format("<span>%s</span>", result.get(index++));
                        }
                    });
                    message.addExtValue(EXT_KEY_TRANSLATION, translation, true);
                    callback.onTranslateSuccess(id, translation);
                    message.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
                    message.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(id), true);
                } else {
                    Log.w("translate", errMsg);
                    message.removeExtraValue(EXT_KEY_TRANSLATION_SESSION_ID, false);
                    callback.onTranslateFailed(id, errCode, errMsg);
                    message.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
                }
            }
        });

        message.addExtValue(EXT_KEY_TRANSLATION_SESSION_ID, String.valueOf(sessionId), false);

        return sessionId;
    }

    /**
     * 恢复原始消息
     * @param message 消息
     * @param notifier 更新回调
     */
    public static void origin(ISDPMessage message, ITranslationNotifier notifier) {
        message.removeExtraValue(EXT_KEY_TRANSLATION_STATU, false);
        message.removeExtraValue(EXT_KEY_TRANSLATION, true);
        notifier.onItemUpdate(Long.valueOf(message.getExtraValue(EXT_KEY_TRANSLATION_SESSION_ID)));
        message.removeExtraValue(EXT_KEY_TRANSLATION_SESSION_ID, true);
    }
}
