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
 * Generated DiAssetsGroups implementation.
 * Each of these methods builds one emotion, fills in its ids, file names, groups and localized
 * labels, adds it to its group and appends it to the supplied list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the emotion for id "1096" in group "sys". All fourteen builders share this same shape
     * and differ only in literals. Each needs three things from the caller: an IFileStragedy for
     * fileStragedy, a Group for tempRootGroup, and a list that accepts new elements. A wrong type
     * fails at the casts with a ClassCastException. A null root group fails earlier, in
     * getClass().
     */
    private void func_emotion0_95(List tempList, Object tempRootGroup, Object fileStragedy) {
        // The root group's runtime class goes into create(). If a different Group subclass is
        // passed, the class handed to every emotion built here changes too. The cast on
        // fileStragedy runs before any field is set, so a bad strategy leaves nothing half-built
        // in the group or the list.
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        // The id is a string and also the key passed to addEmotion below. The method suffix and
        // the id differ by a fixed step in this group: 0_95 gives "1096" and 0_104 gives "1105".
        // When adding entries, set the id explicitly rather than deriving it from the method name.
        tempEmotion.setId("1096");
        tempEmotion.setFileName("1096_stand_zhq");
        // Shortcuts are always the empty string in every builder shown.
        tempEmotion.setShortcuts("");
        // The thumbnail name is always equal to the file name here, and both use the "png"
        // extension. So one image base name, "1096_stand_zhq" with "png", serves as both full
        // image and thumbnail.
        tempEmotion.setThumbNail("1096_stand_zhq");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        // The group id "sys" and the directory "smiley_default" are set together in every "sys"
        // entry. Change them as a pair, or the emotion will report a group whose directory does
        // not match.
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        // The type name is converted through EmotionTypeUtils on every call instead of being
        // stored as a constant. "TEXT_PIC" must stay a name that strToInt recognizes.
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic label is keyed by a Locale built from the bare language "ar", with no
        // country. TAIWAN, ENGLISH and CHINA use the JDK constants.
        tempEmotion.putLangText(new Locale("ar"), "دوران");
        tempEmotion.putLangText(Locale.TAIWAN, "轉圈");
        // ENGLISH is passed twice: first with the Chinese text, then with the English word on the
        // next line. Both calls stay in the same order in every builder.
        tempEmotion.putLangText(Locale.ENGLISH, "转圈");
        tempEmotion.putLangText(Locale.ENGLISH, "Twirl");
        tempEmotion.putLangText(Locale.CHINA, "转圈");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        // The emotion is registered in the root group by id before it is appended to the list. A
        // failure in addEmotion therefore leaves the list unchanged for this entry.
        tempList.add(tempEmotion);
    }

    private void func_emotion0_96(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1097");
        tempEmotion.setFileName("1097_stand_kt");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1097_stand_kt");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
        tempEmotion.putLangText(Locale.TAIWAN, "磕頭");
        tempEmotion.putLangText(Locale.ENGLISH, "磕头");
        tempEmotion.putLangText(Locale.ENGLISH, "Kowtow");
        tempEmotion.putLangText(Locale.CHINA, "磕头");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion0_97(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1098");
        tempEmotion.setFileName("1098_stand_ht");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1098_stand_ht");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "\u0627\u0633\u0652\u062a\u064e\u062f\u064e\u0627\u0631");
        tempEmotion.putLangText(Locale.TAIWAN, "回頭");
        tempEmotion.putLangText(Locale.ENGLISH, "回头");
        tempEmotion.putLangText(Locale.ENGLISH, "Turn around");
        tempEmotion.putLangText(Locale.CHINA, "回头");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1099", in the same "sys"/"smiley_default" group with the TEXT_PIC type.
     */
    private void func_emotion0_98(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1099");
        tempEmotion.setFileName("1099_stand_tsh");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1099_stand_tsh");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "نط الحبل");
        tempEmotion.putLangText(Locale.TAIWAN, "跳繩");
        tempEmotion.putLangText(Locale.ENGLISH, "跳绳");
        tempEmotion.putLangText(Locale.ENGLISH, "Jump rope");
        tempEmotion.putLangText(Locale.CHINA, "跳绳");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1100". The file and thumbnail base name is "1100_stand_hsh".
     */
    private void func_emotion0_99(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1100");
        tempEmotion.setFileName("1100_stand_hsh");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1100_stand_hsh");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "تلويح");
        tempEmotion.putLangText(Locale.TAIWAN, "揮手");
        tempEmotion.putLangText(Locale.ENGLISH, "挥手");
        tempEmotion.putLangText(Locale.ENGLISH, "Wave");
        tempEmotion.putLangText(Locale.CHINA, "挥手");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1101". The Chinese labels end in the digit 3 while the English label does
     * not. The labels are stored exactly as written.
     */
    private void func_emotion0_100(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1101");
        tempEmotion.setFileName("1101_stand_jd");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1101_stand_jd");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "إثارة");
        tempEmotion.putLangText(Locale.TAIWAN, "激動3");
        tempEmotion.putLangText(Locale.ENGLISH, "激动3");
        tempEmotion.putLangText(Locale.ENGLISH, "Excited");
        tempEmotion.putLangText(Locale.CHINA, "激动3");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1102". Here the TAIWAN label uses the same characters as the CHINA label.
     */
    private void func_emotion0_101(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1102");
        tempEmotion.setFileName("1102_stand_jw");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1102_stand_jw");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "\u0631\u064e\u0642\u0652\u0635");
        tempEmotion.putLangText(Locale.TAIWAN, "街舞");
        tempEmotion.putLangText(Locale.ENGLISH, "街舞");
        tempEmotion.putLangText(Locale.ENGLISH, "Dance");
        tempEmotion.putLangText(Locale.CHINA, "街舞");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1103", image "1103_stand_xw".
     */
    private void func_emotion0_102(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1103");
        tempEmotion.setFileName("1103_stand_xw");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1103_stand_xw");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "قبلة على الهواء");
        tempEmotion.putLangText(Locale.TAIWAN, "獻吻");
        tempEmotion.putLangText(Locale.ENGLISH, "献吻");
        tempEmotion.putLangText(Locale.ENGLISH, "Throw kiss");
        tempEmotion.putLangText(Locale.CHINA, "献吻");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1104". It is paired with the next builder, id "1105": the two share the text
     * pattern and differ in file name and in the left or right hand in each label.
     */
    private void func_emotion0_103(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1104");
        tempEmotion.setFileName("1104_stand_zoutj");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1104_stand_zoutj");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "التلويح باليد اليسرى");
        tempEmotion.putLangText(Locale.TAIWAN, "左太極");
        tempEmotion.putLangText(Locale.ENGLISH, "左太极");
        tempEmotion.putLangText(Locale.ENGLISH, "Wave left hand");
        tempEmotion.putLangText(Locale.CHINA, "左太极");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Builder for id "1105", the right-hand counterpart of id "1104".
     */
    private void func_emotion0_104(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1105");
        tempEmotion.setFileName("1105_stand_youtj");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1105_stand_youtj");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "التلويح باليد اليمنى");
        tempEmotion.putLangText(Locale.TAIWAN, "右太極");
        tempEmotion.putLangText(Locale.ENGLISH, "右太极");
        tempEmotion.putLangText(Locale.ENGLISH, "Wave right hand");
        tempEmotion.putLangText(Locale.CHINA, "右太极");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * First builder of the second group. Entries here use group id "e", directory "smiley_emoji"
     * and type "EMOJI" in place of the "sys" values. The ids are larger numbers that do not follow
     * the method order: 1_0 is "128516" and 1_1 is "128515". Look up entries by id, not by
     * position.
     */
    private void func_emotion1_0(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        // The id is unrelated to the file name "emoji_111_e415", so renaming the image does not
        // change the key used in the group.
        tempEmotion.setId("128516");
        tempEmotion.setFileName("emoji_111_e415");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_111_e415");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        // A short group id "e" paired with directory "smiley_emoji". Every builder from 1_0 to 1_7
        // repeats this pair.
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        // "EMOJI" goes through the same strToInt conversion as "TEXT_PIC". The resulting int is
        // what separates the two groups' types.
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "سعادة");
        // Chinese labels in this group carry an "e" prefix, for example "e高興". This keeps the text
        // apart from similar-looking labels in the "sys" group.
        tempEmotion.putLangText(Locale.TAIWAN, "e高興");
        tempEmotion.putLangText(Locale.ENGLISH, "e高兴");
        tempEmotion.putLangText(Locale.ENGLISH, "Happy");
        tempEmotion.putLangText(Locale.CHINA, "e高兴");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_1(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128515");
        tempEmotion.setFileName("emoji_112_e057");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_112_e057");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "ابتسامة");
        tempEmotion.putLangText(Locale.TAIWAN, "e笑臉");
        tempEmotion.putLangText(Locale.ENGLISH, "e笑脸");
        tempEmotion.putLangText(Locale.ENGLISH, "smiling");
        tempEmotion.putLangText(Locale.CHINA, "e笑脸");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_2(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128522");
        tempEmotion.setFileName("emoji_113_e056");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_113_e056");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "لطيف");
        tempEmotion.putLangText(Locale.TAIWAN, "e可愛");
        tempEmotion.putLangText(Locale.ENGLISH, "e可爱");
        tempEmotion.putLangText(Locale.ENGLISH, "Cute");
        tempEmotion.putLangText(Locale.CHINA, "e可爱");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_3(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        // This id is far smaller than its neighbours' ids, yet the entry sits in the same "e"
        // group. Nothing here requires ids within a group to be contiguous or ordered.
        tempEmotion.setId("9786");
        tempEmotion.setFileName("emoji_114_e414");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_114_e414");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "خجول");
        tempEmotion.putLangText(Locale.TAIWAN, "e害羞");
        tempEmotion.putLangText(Locale.ENGLISH, "e害羞");
        tempEmotion.putLangText(Locale.ENGLISH, "Shy");
        tempEmotion.putLangText(Locale.CHINA, "e害羞");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_4(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128521");
        tempEmotion.setFileName("emoji_115_e405");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_115_e405");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "غمز باختلاج");
        tempEmotion.putLangText(Locale.TAIWAN, "e眨眼");
        tempEmotion.putLangText(Locale.ENGLISH, "e眨眼");
        tempEmotion.putLangText(Locale.ENGLISH, "Blink");
        tempEmotion.putLangText(Locale.CHINA, "e眨眼");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_5(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128525");
        tempEmotion.setFileName("emoji_116_e106");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_116_e106");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "متقلب في الحب");
        tempEmotion.putLangText(Locale.TAIWAN, "e花心");
        tempEmotion.putLangText(Locale.ENGLISH, "e花心");
        tempEmotion.putLangText(Locale.ENGLISH, "FickleInLove");
        tempEmotion.putLangText(Locale.CHINA, "e花心");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_6(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128536");
        tempEmotion.setFileName("emoji_117_e418");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_117_e418");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "إهداء شخص ما قبلة على الهواء");
        tempEmotion.putLangText(Locale.TAIWAN, "e飛吻");
        tempEmotion.putLangText(Locale.ENGLISH, "e飞吻");
        tempEmotion.putLangText(Locale.ENGLISH, "ThrowSomeoneAKiss");
        tempEmotion.putLangText(Locale.CHINA, "e飞吻");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion1_7(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        // The file number jumps from 117 to 121 between this builder and the previous one. File
        // names need not be consecutive; each is used as given.
        tempEmotion.setId("128538");
        tempEmotion.setFileName("emoji_121_e417");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_121_e417");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "صفارة");
        tempEmotion.putLangText(Locale.TAIWAN, "e吹口哨");
        tempEmotion.putLangText(Locale.ENGLISH, "e吹口哨");
        tempEmotion.putLangText(Locale.ENGLISH, "Whistle");
        tempEmotion.putLangText(Locale.CHINA, "e吹口哨");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

}
