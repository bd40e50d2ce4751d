package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/**
 * Generated emoji registry. Each private helper builds one smiley emoji entry,
 * registers it with the given group and appends it to the given list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
	

    /**
     * Builds one emoji entry of the "smiley_emoji" group, registers it in the Group passed as
     * context and appends it to emotionList. Every helper below follows the same steps and differs
     * only in its literal values.
     */
    private void func_emotion1_27(List emotionList, Object context, Object strategy) {
        // The context must be a Group and the strategy an IFileStragedy. A context of any other
        // type passes this line but throws ClassCastException at the addEmotion cast, after the
        // entry has already been built. The class handed to create is the runtime class of the
        // context.
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        // The id must be set before addEmotion, because the group registers the entry under
        // getId().
        e.setId("128562");

        // The file name and the thumbnail name are the same string, so the full image and its
        // thumbnail resolve to the same base name; only the extensions could make them differ, and
        // both are "png".
        e.setFileName("emoji_221_e410");

        // The empty string gives this entry no text shortcut.
        e.setShortcuts("");

        e.setThumbNail("emoji_221_e410");

        e.setExt("png");

        e.setThumbExt("png");

        // All helpers share group id "e" and directory "smiley_emoji", so renaming either one
        // means changing every helper to keep the group together.
        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        // The type is converted from the string "EMOJI" on every call, so it always matches what
        // EmotionTypeUtils maps that name to.
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // Arabic text uses a Locale built from the bare language code "ar", with no country.
        e.putLangText(new Locale("ar"), "أسلة مكفوفين");
        // The Taiwan text and the China text carry the same "e" prefix as the group id.
        e.putLangText(java.util.Locale.TAIWAN, "e\u523a\u778e");
        e.putLangText(java.util.Locale.ENGLISH, "e\u523a\u778e");
        // The same Locale.ENGLISH key is passed twice in a row; which text stays depends on how
        // putLangText handles a repeated locale.
        e.putLangText(java.util.Locale.ENGLISH, "ThornBlind");
        e.putLangText(java.util.Locale.CHINA, "e\u523a\u778e");
        ((Group) context).addEmotion(e.getId(), e);

        // The entry is appended last, so the list order follows the order in which the helpers are
        // called. The list is raw, so nothing stops other element types from being added.
        emotionList.add(e);
    }



    /**
     * Same steps as the helpers above; any change to the shared group fields has to be repeated
     * here.
     */
    private void func_emotion1_28(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        // The id is the key in the Group, so it must stay distinct from the other helpers' ids to
        // keep separate entries.
        e.setId("128544");

        e.setFileName("emoji_222_e059");

        e.setShortcuts("");

        e.setThumbNail("emoji_222_e059");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "غضب");
        e.putLangText(java.util.Locale.TAIWAN, "e生氣");
        e.putLangText(java.util.Locale.ENGLISH, "e生气");
        e.putLangText(java.util.Locale.ENGLISH, "anger");
        e.putLangText(java.util.Locale.CHINA, "e生气");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction; only the id, file name and texts differ.
     */
    private void func_emotion1_29(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128545");

        e.setFileName("emoji_223_e416");

        e.setShortcuts("");

        e.setThumbNail("emoji_223_e416");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "مجنون كالدجاجة المبللة");
        e.putLangText(java.util.Locale.TAIWAN, "e非常生氣");
        e.putLangText(java.util.Locale.ENGLISH, "e非常生气");
        e.putLangText(java.util.Locale.ENGLISH, "AsMadAsAWetHen");
        e.putLangText(java.util.Locale.CHINA, "e非常生气");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_30(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128554");

        e.setFileName("emoji_224_e408");

        e.setShortcuts("");

        e.setThumbNail("emoji_224_e408");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "نعاس");
        e.putLangText(java.util.Locale.TAIWAN, "e困");
        e.putLangText(java.util.Locale.ENGLISH, "e困");
        e.putLangText(java.util.Locale.ENGLISH, "sleepy");
        e.putLangText(java.util.Locale.CHINA, "e困");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_31(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128567");

        e.setFileName("emoji_225_e40c");

        e.setShortcuts("");

        e.setThumbNail("emoji_225_e40c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "ارتداء قناع");
        e.putLangText(java.util.Locale.TAIWAN, "e戴口罩");
        e.putLangText(java.util.Locale.ENGLISH, "e戴口罩");
        e.putLangText(java.util.Locale.ENGLISH, "WearingAMask");
        e.putLangText(java.util.Locale.CHINA, "e戴口罩");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_32(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128127");

        e.setFileName("emoji_226_e11a");

        e.setShortcuts("");

        e.setThumbNail("emoji_226_e11a");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "شيطان");
        e.putLangText(java.util.Locale.TAIWAN, "e魔鬼");
        e.putLangText(java.util.Locale.ENGLISH, "e魔鬼");
        e.putLangText(java.util.Locale.ENGLISH, "demon");
        e.putLangText(java.util.Locale.CHINA, "e魔鬼");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_33(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128125");

        e.setFileName("emoji_227_e10c");

        e.setShortcuts("");

        e.setThumbNail("emoji_227_e10c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "فضائي");
        e.putLangText(java.util.Locale.TAIWAN, "e外星人");
        e.putLangText(java.util.Locale.ENGLISH, "e外星人");
        e.putLangText(java.util.Locale.ENGLISH, "extra-terrestrial");
        e.putLangText(java.util.Locale.CHINA, "e外星人");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern; the number in the file name does not follow on from the previous
     * helper's file name.
     */
    private void func_emotion1_34(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128123");

        e.setFileName("emoji_231_e11b");

        e.setShortcuts("");

        e.setThumbNail("emoji_231_e11b");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "شَبَح");
        e.putLangText(java.util.Locale.TAIWAN, "e幽靈");
        e.putLangText(java.util.Locale.ENGLISH, "e幽灵");
        e.putLangText(java.util.Locale.ENGLISH, "ghost");
        e.putLangText(java.util.Locale.CHINA, "e幽灵");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_35(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128128");

        e.setFileName("emoji_232_e11c");

        e.setShortcuts("");

        e.setThumbNail("emoji_232_e11c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "هيكل عظمي بشري");
        e.putLangText(java.util.Locale.TAIWAN, "e骷髏");
        e.putLangText(java.util.Locale.ENGLISH, "e骷髅");
        e.putLangText(java.util.Locale.ENGLISH, "HumanSkeleton");
        e.putLangText(java.util.Locale.CHINA, "e骷髅");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_36(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128124");

        e.setFileName("emoji_233_e04e");

        e.setShortcuts("");

        e.setThumbNail("emoji_233_e04e");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "مَلَك");
        e.putLangText(java.util.Locale.TAIWAN, "e天使");
        e.putLangText(java.util.Locale.ENGLISH, "e天使");
        e.putLangText(java.util.Locale.ENGLISH, "angel");
        e.putLangText(java.util.Locale.CHINA, "e天使");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_37(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("127877");

        e.setFileName("emoji_234_e448");

        e.setShortcuts("");

        e.setThumbNail("emoji_234_e448");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "بابا نويل");
        e.putLangText(java.util.Locale.TAIWAN, "e聖誕老人");
        e.putLangText(java.util.Locale.ENGLISH, "e圣诞老人");
        e.putLangText(java.util.Locale.ENGLISH, "SantaClaus");
        e.putLangText(java.util.Locale.CHINA, "e圣诞老人");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_38(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128169");

        e.setFileName("emoji_235_e05a");

        e.setShortcuts("");

        e.setThumbNail("emoji_235_e05a");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // This Arabic text is written with Unicode escapes instead of literal characters, so the
        // source stays readable in non-UTF-8 editors; the resulting string is the same either way.
        e.putLangText(new Locale("ar"),
                "\u0628\u0650\u0631\u0627\u0632 \u063a\u0627\u0626\u0637 \u0645\u0648\u0627\u062f \u0628\u0631\u0627\u0632\u064a\u0629");
        e.putLangText(java.util.Locale.TAIWAN, "e大便");
        e.putLangText(java.util.Locale.ENGLISH, "e大便");
        e.putLangText(java.util.Locale.ENGLISH, "excrement");
        e.putLangText(java.util.Locale.CHINA, "e大便");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_39(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128145");

        e.setFileName("emoji_236_e425");

        e.setShortcuts("");

        e.setThumbNail("emoji_236_e425");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "حب");
        e.putLangText(java.util.Locale.TAIWAN, "e愛情");
        e.putLangText(java.util.Locale.ENGLISH, "e爱情");
        e.putLangText(java.util.Locale.ENGLISH, "love");
        e.putLangText(java.util.Locale.CHINA, "e爱情");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern; the file name numbers jump here, so there is no running sequence
     * to rely on.
     */
    private void func_emotion1_40(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128170");

        e.setFileName("emoji_311_e14c");

        e.setShortcuts("");

        e.setThumbNail("emoji_311_e14c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "عضلات");
        e.putLangText(java.util.Locale.TAIWAN, "e肌肉");
        e.putLangText(java.util.Locale.ENGLISH, "e肌肉");
        e.putLangText(java.util.Locale.ENGLISH, "muscle");
        e.putLangText(java.util.Locale.CHINA, "e肌肉");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_41(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128074");

        e.setFileName("emoji_312_e00d");

        e.setShortcuts("");

        e.setThumbNail("emoji_312_e00d");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "قبضة");
        e.putLangText(java.util.Locale.TAIWAN, "e拳頭");
        e.putLangText(java.util.Locale.ENGLISH, "e拳头");
        e.putLangText(java.util.Locale.ENGLISH, "fist");
        e.putLangText(java.util.Locale.CHINA, "e拳头");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_42(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        // This id has fewer digits than the others, so any code that assumes a fixed id length
        // would not hold.
        e.setId("9757");

        e.setFileName("emoji_313_e00f");

        e.setShortcuts("");

        e.setThumbNail("emoji_313_e00f");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "السبابة");
        e.putLangText(java.util.Locale.TAIWAN, "e食指");
        e.putLangText(java.util.Locale.ENGLISH, "e食指");
        e.putLangText(java.util.Locale.ENGLISH, "IndexFinger");
        e.putLangText(java.util.Locale.CHINA, "e食指");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_43(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128079");

        e.setFileName("emoji_314_e41f");

        e.setShortcuts("");

        e.setThumbNail("emoji_314_e41f");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "تصفيق");
        e.putLangText(java.util.Locale.TAIWAN, "e鼓掌");
        e.putLangText(java.util.Locale.ENGLISH, "e鼓掌");
        e.putLangText(java.util.Locale.ENGLISH, "handclap");
        e.putLangText(java.util.Locale.CHINA, "e鼓掌");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Same construction pattern for another smiley entry.
     */
    private void func_emotion1_44(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        // Like the other short id above, this one must not be padded, since the Group matches on
        // the exact string.
        e.setId("9994");

        e.setFileName("emoji_315_e010");

        e.setShortcuts("");

        e.setThumbNail("emoji_315_e010");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "حَجَر");
        e.putLangText(java.util.Locale.TAIWAN, "e石頭");
        e.putLangText(java.util.Locale.ENGLISH, "e石头");
        e.putLangText(java.util.Locale.ENGLISH, "stone");
        e.putLangText(java.util.Locale.CHINA, "e石头");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



}
