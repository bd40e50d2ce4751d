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
 * Generated implementation of DiAssetsGroups.
 * Each func_emotion1_* method builds one smiley emotion, fills in its ids,
 * file names, and localized texts, and adds it to the group and to the list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the emotion with id 128563 and registers it in both the group and the list. The group
     * argument must be a Group and fileStragedy an IFileStragedy; otherwise a cast throws
     * ClassCastException and nothing is added to either collection. Every func_emotion1_* method
     * follows this same pattern and has the same preconditions.
     */
    private void func_emotion1_8(List list, Object group, Object fileStragedy) {
        // The group's runtime class is passed to Emotion.create, so the same emotion can be tied
        // to a different class depending on which Group subclass the caller supplies.
        Emotion item_8 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // The id is the key used when the emotion is added to the group below. Each method here
        // uses a different id, so these emotions do not overlap within one group.
        item_8.setId("128563");
        // The file name and the thumbnail share one base name, and both use the png extension, so
        // one asset serves as both image and thumbnail.
        item_8.setFileName("emoji_122_e40d");
        item_8.setShortcuts("");
        item_8.setThumbNail("emoji_122_e40d");
        item_8.setExt("png");
        item_8.setThumbExt("png");
        // All methods shown set the same group id, directory and type, so every emotion here
        // belongs to one smiley_emoji group.
        item_8.setGroupID("e");
        item_8.setGroupDirName("smiley_emoji");
        // The type is converted from its string form on every call, not cached. If that conversion
        // changes, every emotion built here changes with it.
        item_8.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_8.putLangText(new Locale("ar"), "وهج");
        item_8.putLangText(Locale.TAIWAN, "e\u77aa\u773c");
        // Locale.ENGLISH is set twice in a row. Whatever putLangText keeps for a repeated locale
        // decides whether the first text or the next one applies. Keep both calls in this order
        // unless that behaviour is checked.
        item_8.putLangText(Locale.ENGLISH, "e\u77aa\u773c");
        item_8.putLangText(Locale.ENGLISH, "glare");
        item_8.putLangText(Locale.CHINA, "e\u77aa\u773c");
        ((Group) group).addEmotion(item_8.getId(), item_8);
        // The list is raw, so no element type is checked. Callers read these entries back as
        // Emotion objects.
        list.add(item_8);
    }

    /**
     * Builds and registers the emotion with id 128524. The layout and preconditions are the same
     * as func_emotion1_8.
     */
    private void func_emotion1_9(List list, Object group, Object fileStragedy) {
        Emotion item_9 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_9.setId("128524");
        item_9.setFileName("emoji_123_e40a");
        item_9.setShortcuts("");
        item_9.setThumbNail("emoji_123_e40a");
        item_9.setExt("png");
        item_9.setThumbExt("png");
        item_9.setGroupID("e");
        item_9.setGroupDirName("smiley_emoji");
        item_9.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_9.putLangText(new Locale("ar"), "استرضاء");
        item_9.putLangText(Locale.TAIWAN, "e滿足");
        // As in the other methods, the ENGLISH text is set twice here, and the call order matters.
        item_9.putLangText(Locale.ENGLISH, "e满足");
        item_9.putLangText(Locale.ENGLISH, "satisfy");
        item_9.putLangText(Locale.CHINA, "e满足");
        ((Group) group).addEmotion(item_9.getId(), item_9);
        list.add(item_9);
    }

    /**
     * Builds and registers the emotion with id 128513. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_10(List list, Object group, Object fileStragedy) {
        Emotion item_10 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_10.setId("128513");
        item_10.setFileName("emoji_124_e404");
        item_10.setShortcuts("");
        item_10.setThumbNail("emoji_124_e404");
        item_10.setExt("png");
        item_10.setThumbExt("png");
        item_10.setGroupID("e");
        item_10.setGroupDirName("smiley_emoji");
        item_10.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_10.putLangText(new Locale("ar"), "\u062a\u064e\u0643\u0652\u0634\u064a\u0631\u064e\u0629");
        item_10.putLangText(Locale.TAIWAN, "e大笑");
        item_10.putLangText(Locale.ENGLISH, "e大笑");
        item_10.putLangText(Locale.ENGLISH, "risus");
        item_10.putLangText(Locale.CHINA, "e大笑");
        ((Group) group).addEmotion(item_10.getId(), item_10);
        list.add(item_10);
    }

    /**
     * Builds and registers the emotion with id 128540. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_11(List list, Object group, Object fileStragedy) {
        Emotion item_11 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_11.setId("128540");
        item_11.setFileName("emoji_125_e105");
        item_11.setShortcuts("");
        item_11.setThumbNail("emoji_125_e105");
        item_11.setExt("png");
        item_11.setThumbExt("png");
        item_11.setGroupID("e");
        item_11.setGroupDirName("smiley_emoji");
        item_11.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_11.putLangText(new Locale("ar"), "غير مطيع");
        item_11.putLangText(Locale.TAIWAN, "e調皮");
        item_11.putLangText(Locale.ENGLISH, "e调皮");
        item_11.putLangText(Locale.ENGLISH, "naughty");
        item_11.putLangText(Locale.CHINA, "e调皮");
        ((Group) group).addEmotion(item_11.getId(), item_11);
        list.add(item_11);
    }

    /**
     * Builds and registers the emotion with id 128541. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_12(List list, Object group, Object fileStragedy) {
        Emotion item_12 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_12.setId("128541");
        item_12.setFileName("emoji_126_e409");
        item_12.setShortcuts("");
        item_12.setThumbNail("emoji_126_e409");
        item_12.setExt("png");
        item_12.setThumbExt("png");
        item_12.setGroupID("e");
        item_12.setGroupDirName("smiley_emoji");
        item_12.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_12.putLangText(new Locale("ar"), "التصاق اللسان");
        item_12.putLangText(Locale.TAIWAN, "e吐舌頭");
        item_12.putLangText(Locale.ENGLISH, "e吐舌头");
        item_12.putLangText(Locale.ENGLISH, "StickingTongueOut");
        item_12.putLangText(Locale.CHINA, "e吐舌头");
        ((Group) group).addEmotion(item_12.getId(), item_12);
        list.add(item_12);
    }

    /**
     * Builds and registers the emotion with id 128530. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_13(List list, Object group, Object fileStragedy) {
        Emotion item_13 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_13.setId("128530");
        item_13.setFileName("emoji_127_e40e");
        item_13.setShortcuts("");
        item_13.setThumbNail("emoji_127_e40e");
        item_13.setExt("png");
        item_13.setThumbExt("png");
        item_13.setGroupID("e");
        item_13.setGroupDirName("smiley_emoji");
        item_13.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_13.putLangText(new Locale("ar"), "\u062d\u064e\u0648\u064e\u0644");
        item_13.putLangText(Locale.TAIWAN, "e斜眼");
        item_13.putLangText(Locale.ENGLISH, "e斜眼");
        item_13.putLangText(Locale.ENGLISH, "tropia");
        item_13.putLangText(Locale.CHINA, "e斜眼");
        ((Group) group).addEmotion(item_13.getId(), item_13);
        list.add(item_13);
    }

    /**
     * Builds and registers the emotion with id 128527. Unlike its neighbours, it calls putLangText
     * for ENGLISH only once.
     */
    private void func_emotion1_14(List list, Object group, Object fileStragedy) {
        Emotion item_14 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_14.setId("128527");
        item_14.setFileName("emoji_131_e402");
        item_14.setShortcuts("");
        item_14.setThumbNail("emoji_131_e402");
        item_14.setExt("png");
        item_14.setThumbExt("png");
        item_14.setGroupID("e");
        item_14.setGroupDirName("smiley_emoji");
        item_14.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // The Arabic text here is an empty string, so any lookup for that locale gets an empty
        // string back.
        item_14.putLangText(new Locale("ar"), "");
        item_14.putLangText(Locale.TAIWAN, "e得意");
        // This is the only ENGLISH entry in this method, so no later call replaces it.
        item_14.putLangText(Locale.ENGLISH, "e得意");
        item_14.putLangText(Locale.CHINA, "e得意");
        ((Group) group).addEmotion(item_14.getId(), item_14);
        list.add(item_14);
    }

    /**
     * Builds and registers the emotion with id 128560. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_15(List list, Object group, Object fileStragedy) {
        Emotion item_15 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_15.setId("128560");
        item_15.setFileName("emoji_132_e40f");
        item_15.setShortcuts("");
        item_15.setThumbNail("emoji_132_e40f");
        item_15.setExt("png");
        item_15.setThumbExt("png");
        item_15.setGroupID("e");
        item_15.setGroupDirName("smiley_emoji");
        item_15.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_15.putLangText(new Locale("ar"), "\u0639\u064e\u0635\u064e\u0628\u0650\u064a\u0651");
        item_15.putLangText(Locale.TAIWAN, "e緊張");
        item_15.putLangText(Locale.ENGLISH, "e紧张");
        item_15.putLangText(Locale.ENGLISH, "nervous");
        item_15.putLangText(Locale.CHINA, "e紧张");
        ((Group) group).addEmotion(item_15.getId(), item_15);
        list.add(item_15);
    }

    /**
     * Builds and registers the emotion with id 128557. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_16(List list, Object group, Object fileStragedy) {
        Emotion item_16 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_16.setId("128557");
        item_16.setFileName("emoji_133_e411");
        item_16.setShortcuts("");
        item_16.setThumbNail("emoji_133_e411");
        item_16.setExt("png");
        item_16.setThumbExt("png");
        item_16.setGroupID("e");
        item_16.setGroupDirName("smiley_emoji");
        item_16.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_16.putLangText(new Locale("ar"), "بكاء");
        item_16.putLangText(Locale.TAIWAN, "e哭");
        item_16.putLangText(Locale.ENGLISH, "e哭");
        item_16.putLangText(Locale.ENGLISH, "cry");
        item_16.putLangText(Locale.CHINA, "e哭");
        ((Group) group).addEmotion(item_16.getId(), item_16);
        list.add(item_16);
    }

    /**
     * Builds and registers the emotion with id 128514. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_17(List list, Object group, Object fileStragedy) {
        Emotion item_17 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_17.setId("128514");
        item_17.setFileName("emoji_134_e412");
        item_17.setShortcuts("");
        item_17.setThumbNail("emoji_134_e412");
        item_17.setExt("png");
        item_17.setThumbExt("png");
        item_17.setGroupID("e");
        item_17.setGroupDirName("smiley_emoji");
        item_17.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_17.putLangText(new Locale("ar"), "بكاء بفرح");
        item_17.putLangText(Locale.TAIWAN, "e喜極而泣");
        item_17.putLangText(Locale.ENGLISH, "e喜极而泣");
        item_17.putLangText(Locale.ENGLISH, "CryWithJoy");
        item_17.putLangText(Locale.CHINA, "e喜极而泣");
        ((Group) group).addEmotion(item_17.getId(), item_17);
        list.add(item_17);
    }

    /**
     * Builds and registers the emotion with id 128561. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_18(List list, Object group, Object fileStragedy) {
        Emotion item_18 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_18.setId("128561");
        item_18.setFileName("emoji_135_e107");
        item_18.setShortcuts("");
        item_18.setThumbNail("emoji_135_e107");
        item_18.setExt("png");
        item_18.setThumbExt("png");
        item_18.setGroupID("e");
        item_18.setGroupDirName("smiley_emoji");
        item_18.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_18.putLangText(new Locale("ar"), "مذعور");
        item_18.putLangText(Locale.TAIWAN, "e驚悚");
        item_18.putLangText(Locale.ENGLISH, "e惊悚");
        item_18.putLangText(Locale.ENGLISH, "terrified");
        item_18.putLangText(Locale.CHINA, "e惊悚");
        ((Group) group).addEmotion(item_18.getId(), item_18);
        list.add(item_18);
    }

    /**
     * Builds and registers the emotion with id 128534. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_19(List list, Object group, Object fileStragedy) {
        Emotion item_19 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_19.setId("128534");
        item_19.setFileName("emoji_136_e407");
        item_19.setShortcuts("");
        item_19.setThumbNail("emoji_136_e407");
        item_19.setExt("png");
        item_19.setThumbExt("png");
        item_19.setGroupID("e");
        item_19.setGroupDirName("smiley_emoji");
        item_19.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_19.putLangText(new Locale("ar"), "جنون");
        item_19.putLangText(Locale.TAIWAN, "e抓狂");
        item_19.putLangText(Locale.ENGLISH, "e抓狂");
        item_19.putLangText(Locale.ENGLISH, "GoCrazy");
        item_19.putLangText(Locale.CHINA, "e抓狂");
        ((Group) group).addEmotion(item_19.getId(), item_19);
        list.add(item_19);
    }

    /**
     * Builds and registers the emotion with id 128531. Its file name prefix continues from 211, so
     * the numbering in the file names is not contiguous with the previous method's 136.
     */
    private void func_emotion1_20(List list, Object group, Object fileStragedy) {
        Emotion item_20 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_20.setId("128531");
        item_20.setFileName("emoji_211_e108");
        item_20.setShortcuts("");
        item_20.setThumbNail("emoji_211_e108");
        item_20.setExt("png");
        item_20.setThumbExt("png");
        item_20.setGroupID("e");
        item_20.setGroupDirName("smiley_emoji");
        item_20.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_20.putLangText(new Locale("ar"), "\u062a\u064e\u0639\u064e\u0631\u0651\u064f\u0642");
        item_20.putLangText(Locale.TAIWAN, "e汗");
        item_20.putLangText(Locale.ENGLISH, "e汗");
        item_20.putLangText(Locale.ENGLISH, "perspiration");
        item_20.putLangText(Locale.CHINA, "e汗");
        ((Group) group).addEmotion(item_20.getId(), item_20);
        list.add(item_20);
    }

    /**
     * Builds and registers the emotion with id 128552. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_21(List list, Object group, Object fileStragedy) {
        Emotion item_21 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_21.setId("128552");
        item_21.setFileName("emoji_212_e40b");
        item_21.setShortcuts("");
        item_21.setThumbNail("emoji_212_e40b");
        item_21.setExt("png");
        item_21.setThumbExt("png");
        item_21.setGroupID("e");
        item_21.setGroupDirName("smiley_emoji");
        item_21.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_21.putLangText(new Locale("ar"), "اندهاش");
        item_21.putLangText(Locale.TAIWAN, "e吃驚");
        item_21.putLangText(Locale.ENGLISH, "e吃惊");
        item_21.putLangText(Locale.ENGLISH, "surprise");
        item_21.putLangText(Locale.CHINA, "e吃惊");
        ((Group) group).addEmotion(item_21.getId(), item_21);
        list.add(item_21);
    }

    /**
     * Builds and registers the emotion with id 128547. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_22(List list, Object group, Object fileStragedy) {
        Emotion item_22 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_22.setId("128547");
        item_22.setFileName("emoji_213_e406");
        item_22.setShortcuts("");
        item_22.setThumbNail("emoji_213_e406");
        item_22.setExt("png");
        item_22.setThumbExt("png");
        item_22.setGroupID("e");
        item_22.setGroupDirName("smiley_emoji");
        item_22.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_22.putLangText(new Locale("ar"), "شعور بالمرض");
        item_22.putLangText(Locale.TAIWAN, "e難受");
        item_22.putLangText(Locale.ENGLISH, "e难受");
        item_22.putLangText(Locale.ENGLISH, "FeelIll");
        item_22.putLangText(Locale.CHINA, "e难受");
        ((Group) group).addEmotion(item_22.getId(), item_22);
        list.add(item_22);
    }

    /**
     * Builds and registers the emotion with id 128546. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_23(List list, Object group, Object fileStragedy) {
        Emotion item_23 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_23.setId("128546");
        item_23.setFileName("emoji_214_e413");
        item_23.setShortcuts("");
        item_23.setThumbNail("emoji_214_e413");
        item_23.setExt("png");
        item_23.setThumbExt("png");
        item_23.setGroupID("e");
        item_23.setGroupDirName("smiley_emoji");
        item_23.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_23.putLangText(new Locale("ar"), "\u062d\u064e\u0632\u0650\u0646");
        item_23.putLangText(Locale.TAIWAN, "e難過");
        item_23.putLangText(Locale.ENGLISH, "e难过");
        item_23.putLangText(Locale.ENGLISH, "grieve");
        item_23.putLangText(Locale.CHINA, "e难过");
        ((Group) group).addEmotion(item_23.getId(), item_23);
        list.add(item_23);
    }

    /**
     * Builds and registers the emotion with id 128549. The Arabic text is empty, and both ENGLISH
     * texts are Chinese.
     */
    private void func_emotion1_24(List list, Object group, Object fileStragedy) {
        Emotion item_24 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_24.setId("128549");
        item_24.setFileName("emoji_215_e401");
        item_24.setShortcuts("");
        item_24.setThumbNail("emoji_215_e401");
        item_24.setExt("png");
        item_24.setThumbExt("png");
        item_24.setGroupID("e");
        item_24.setGroupDirName("smiley_emoji");
        item_24.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // This Arabic text is empty, the same as in func_emotion1_14.
        item_24.putLangText(new Locale("ar"), "");
        item_24.putLangText(Locale.TAIWAN, "e尷尬");
        item_24.putLangText(Locale.ENGLISH, "e尴尬");
        // The second ENGLISH text matches the TAIWAN text, not the first ENGLISH text. Which of
        // the two is kept depends on putLangText.
        item_24.putLangText(Locale.ENGLISH, "e尷尬");
        item_24.putLangText(Locale.CHINA, "e尴尬");
        ((Group) group).addEmotion(item_24.getId(), item_24);
        list.add(item_24);
    }

    /**
     * Builds and registers the emotion with id 128532. The structure is the same as
     * func_emotion1_8.
     */
    private void func_emotion1_25(List list, Object group, Object fileStragedy) {
        Emotion item_25 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_25.setId("128532");
        item_25.setFileName("emoji_216_e403");
        item_25.setShortcuts("");
        item_25.setThumbNail("emoji_216_e403");
        item_25.setExt("png");
        item_25.setThumbExt("png");
        item_25.setGroupID("e");
        item_25.setGroupDirName("smiley_emoji");
        item_25.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_25.putLangText(new Locale("ar"), "كآبة");
        item_25.putLangText(Locale.TAIWAN, "e\u6182\u90c1");
        item_25.putLangText(Locale.ENGLISH, "e忧郁");
        item_25.putLangText(Locale.ENGLISH, "melancholy");
        item_25.putLangText(Locale.CHINA, "e忧郁");
        ((Group) group).addEmotion(item_25.getId(), item_25);
        list.add(item_25);
    }

    /**
     * Builds and registers the emotion with id 128542. Its file name ends in e058, while most
     * neighbouring methods use the e4xx range. The asset must exist under that exact name.
     */
    private void func_emotion1_26(List list, Object group, Object fileStragedy) {
        Emotion item_26 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_26.setId("128542");
        item_26.setFileName("emoji_217_e058");
        item_26.setShortcuts("");
        item_26.setThumbNail("emoji_217_e058");
        item_26.setExt("png");
        item_26.setThumbExt("png");
        item_26.setGroupID("e");
        item_26.setGroupDirName("smiley_emoji");
        item_26.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_26.putLangText(new Locale("ar"), "خسارة");
        item_26.putLangText(Locale.TAIWAN, "e失落");
        item_26.putLangText(Locale.ENGLISH, "e失落");
        item_26.putLangText(Locale.ENGLISH, "lose");
        item_26.putLangText(Locale.CHINA, "e失落");
        ((Group) group).addEmotion(item_26.getId(), item_26);
        list.add(item_26);
    }

}
