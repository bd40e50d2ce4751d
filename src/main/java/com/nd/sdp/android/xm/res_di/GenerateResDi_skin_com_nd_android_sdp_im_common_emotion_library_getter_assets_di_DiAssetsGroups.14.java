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
 * Generated emotion definitions. Each private helper builds one smiley emotion,
 * fills in its fields and localized names, adds it to the group and appends it to the list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
    private void func_emotion1_121(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        // Both Object parameters are cast without checks, so basketGroup must be a Group and
        // fileStragedy an IFileStragedy, or this throws ClassCastException. The group's runtime
        // class, not Group itself, is what gets passed to create.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        // The id is kept as a string and later used as the key when the emotion is added to the
        // group. It must be unique across every helper in this class.
        emotion.setId("11088");
        emotion.setFileName("emoji_712_e32f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_712_e32f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // All helpers here share group id "e" and directory "smiley_emoji". Changing one of them
        // alone moves that emotion out of the group its siblings use.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The group type is converted from the name "EMOJI" at run time rather than stored as a
        // constant. It therefore follows whatever mapping EmotionTypeUtils applies.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "نجمة");

        emotion.putLangText(Locale.TAIWAN, "e星星");

        // Locale.ENGLISH gets two texts in a row. If putLangText keeps one text per locale, the
        // later "star" replaces this one, so their order matters.
        emotion.putLangText(Locale.ENGLISH, "e星星");

        emotion.putLangText(Locale.ENGLISH, "star");

        emotion.putLangText(Locale.CHINA, "e星星");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same pattern as func_emotion1_121. The first English text is overridden by "sun" when each
     * locale holds only one text.
     */
    private void func_emotion1_122(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("9728");
        emotion.setFileName("emoji_713_e04a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_713_e04a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "شمس");

        emotion.putLangText(Locale.TAIWAN, "e太陽");

        emotion.putLangText(Locale.ENGLISH, "e太阳");

        // The second English text is the one that stays when a locale keeps a single entry.
        emotion.putLangText(Locale.ENGLISH, "sun");

        emotion.putLangText(Locale.CHINA, "e太阳");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Builds the moon emotion with the same field layout as its siblings. The file name doubles as
     * the thumbnail name.
     */
    private void func_emotion1_123(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("127769");
        emotion.setFileName("emoji_714_e04c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_714_e04c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "قمر");

        emotion.putLangText(Locale.TAIWAN, "e月亮");

        emotion.putLangText(Locale.ENGLISH, "e月亮");

        // The later ENGLISH call decides the English text if only one per locale is kept.
        emotion.putLangText(Locale.ENGLISH, "moon");

        emotion.putLangText(Locale.CHINA, "e月亮");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers. The file and thumbnail names are identical, and both use
     * the png extension.
     */
    private void func_emotion1_124(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128161");
        emotion.setFileName("emoji_715_e10f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_715_e10f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "لمبة المصباح");

        emotion.putLangText(Locale.TAIWAN, "e燈泡");

        emotion.putLangText(Locale.ENGLISH, "e灯泡");

        // The English name here keeps its mixed case exactly as written. Lookups that compare the
        // text see this spelling.
        emotion.putLangText(Locale.ENGLISH, "LampBulL");

        emotion.putLangText(Locale.CHINA, "e灯泡");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers. It registers the flame emotion under id "128293".
     */
    private void func_emotion1_125(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128293");
        emotion.setFileName("emoji_716_e11d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_716_e11d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "يُلْهِب");

        emotion.putLangText(Locale.TAIWAN, "e火焰");

        emotion.putLangText(Locale.ENGLISH, "e火焰");

        // Placed after the other ENGLISH text, so it wins if texts are kept per locale.
        emotion.putLangText(Locale.ENGLISH, "flame");

        emotion.putLangText(Locale.CHINA, "e火焰");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * The Arabic name is written as escape sequences. It is the same kind of Java string as the
     * literal texts in the other helpers.
     */
    private void func_emotion1_126(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128176");
        emotion.setFileName("emoji_717_e12f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_717_e12f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "\u06a9\u06cc\u0641 \u067e\u0648\u0644 \u0645\u062c\u0627\u0632\u06cc");

        emotion.putLangText(Locale.TAIWAN, "e錢袋");

        emotion.putLangText(Locale.ENGLISH, "e钱袋");

        // The second ENGLISH entry overrides the first under per-locale storage.
        emotion.putLangText(Locale.ENGLISH, "wallet");

        emotion.putLangText(Locale.CHINA, "e钱袋");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers. The file name number does not follow the method suffix.
     */
    private void func_emotion1_127(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128137");
        emotion.setFileName("emoji_721_e13b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_721_e13b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أخذ حقنة");

        emotion.putLangText(Locale.TAIWAN, "e打針");

        emotion.putLangText(Locale.ENGLISH, "e打针");

        // The English text is a single camel-case word.
        emotion.putLangText(Locale.ENGLISH, "TakeAnInjection");

        emotion.putLangText(Locale.CHINA, "e打针");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers. TAIWAN and CHINA share one text here.
     */
    private void func_emotion1_128(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128164");
        emotion.setFileName("emoji_722_e13c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_722_e13c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "نوم");

        emotion.putLangText(Locale.TAIWAN, "e睡觉");

        emotion.putLangText(Locale.ENGLISH, "e睡觉");

        // The later ENGLISH entry is the effective English name if only one is kept.
        emotion.putLangText(Locale.ENGLISH, "sleep");

        emotion.putLangText(Locale.CHINA, "e睡觉");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * A short id, like "9728" and "9748", still goes through the same string key path as the
     * longer ids.
     */
    private void func_emotion1_129(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("9889");
        emotion.setFileName("emoji_723_e13d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_723_e13d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "بَرْق");

        emotion.putLangText(Locale.TAIWAN, "e閃電");

        emotion.putLangText(Locale.ENGLISH, "e闪电");

        emotion.putLangText(Locale.ENGLISH, "lightning");

        emotion.putLangText(Locale.CHINA, "e闪电");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, for the wind emotion.
     */
    private void func_emotion1_130(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128168");
        emotion.setFileName("emoji_724_e330");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_724_e330");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "ريح");

        emotion.putLangText(Locale.TAIWAN, "e風");

        emotion.putLangText(Locale.ENGLISH, "e风");

        emotion.putLangText(Locale.ENGLISH, "wind");

        emotion.putLangText(Locale.CHINA, "e风");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers. The English name is camel case.
     */
    private void func_emotion1_131(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128166");
        emotion.setFileName("emoji_725_e331");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_725_e331");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "مطر");

        emotion.putLangText(Locale.TAIWAN, "e水滴");

        emotion.putLangText(Locale.ENGLISH, "e水滴");

        emotion.putLangText(Locale.ENGLISH, "WaterDrop");

        emotion.putLangText(Locale.CHINA, "e水滴");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, for the cigarette emotion.
     */
    private void func_emotion1_132(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128684");
        emotion.setFileName("emoji_726_e30e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_726_e30e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "سِيجَارَة");

        emotion.putLangText(Locale.TAIWAN, "e香煙");

        emotion.putLangText(Locale.ENGLISH, "e香烟");

        emotion.putLangText(Locale.ENGLISH, "cigarette");

        emotion.putLangText(Locale.CHINA, "e香烟");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, for the gift emotion.
     */
    private void func_emotion1_133(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("127873");
        emotion.setFileName("emoji_727_e112");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_727_e112");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "هدية");

        emotion.putLangText(Locale.TAIWAN, "e禮物");

        emotion.putLangText(Locale.ENGLISH, "e礼物");

        emotion.putLangText(Locale.ENGLISH, "gift");

        emotion.putLangText(Locale.CHINA, "e礼物");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, using one of the short ids.
     */
    private void func_emotion1_134(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("9748");
        emotion.setFileName("emoji_731_e04b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_731_e04b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "مظلة");

        emotion.putLangText(Locale.TAIWAN, "e雨傘");

        emotion.putLangText(Locale.ENGLISH, "e雨伞");

        emotion.putLangText(Locale.ENGLISH, "umbrella");

        emotion.putLangText(Locale.CHINA, "e雨伞");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, for the handgun emotion.
     */
    private void func_emotion1_135(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128299");
        emotion.setFileName("emoji_732_e113");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_732_e113");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "مسدس");

        emotion.putLangText(Locale.TAIWAN, "e手槍");

        emotion.putLangText(Locale.ENGLISH, "e手枪");

        emotion.putLangText(Locale.ENGLISH, "handgun");

        emotion.putLangText(Locale.CHINA, "e手枪");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, for the toilet emotion.
     */
    private void func_emotion1_136(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128701");
        emotion.setFileName("emoji_733_e140");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_733_e140");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "كرسي المرحاض");

        emotion.putLangText(Locale.TAIWAN, "e馬桶");

        emotion.putLangText(Locale.ENGLISH, "e马桶");

        emotion.putLangText(Locale.ENGLISH, "closestool");

        emotion.putLangText(Locale.CHINA, "e马桶");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers. The English text is camel case.
     */
    private void func_emotion1_137(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128677");
        emotion.setFileName("emoji_734_e14e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_734_e14e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "إشارة المرور");

        emotion.putLangText(Locale.TAIWAN, "e紅綠燈");

        emotion.putLangText(Locale.ENGLISH, "e红绿灯");

        emotion.putLangText(Locale.ENGLISH, "TrafficLight");

        emotion.putLangText(Locale.CHINA, "e红绿灯");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Same layout as the other helpers, for the underwear emotion.
     */
    private void func_emotion1_138(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128089");
        emotion.setFileName("emoji_735_e322");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_735_e322");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "ملابس داخلية");

        emotion.putLangText(Locale.TAIWAN, "e內衣");

        emotion.putLangText(Locale.ENGLISH, "e内衣");

        emotion.putLangText(Locale.ENGLISH, "underwear");

        emotion.putLangText(Locale.CHINA, "e内衣");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * The last helper in this class. Its Arabic text is written as escape sequences, like
     * func_emotion1_126.
     */
    private void func_emotion1_139(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128344");
        emotion.setFileName("emoji_736_e02c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_736_e02c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "\u0633\u0627\u0639\u064e\u0629");

        emotion.putLangText(Locale.TAIWAN, "e時鐘");

        emotion.putLangText(Locale.ENGLISH, "e时钟");

        // The later ENGLISH call sets the English text if each locale keeps only one.
        emotion.putLangText(Locale.ENGLISH, "clock");

        emotion.putLangText(Locale.CHINA, "e时钟");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }
}
