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
 * Kept through code shrinking because nothing names this class directly, so only a by-name lookup
 * reaches it. Each private method below builds one emotion of the "sys" group and registers it in
 * two places: the group's map, keyed by id, and the caller's running list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * 再见
     */
    private void func_emotion0_39(List emows, Object group, Object fileStragedy) {
        // The group and strategy arrive as Object, so a group that is not a Group, or a strategy
        // that is not an IFileStragedy, fails here with a ClassCastException before any emotion
        // exists. A null group fails even earlier, on getClass(). The runtime class of the group,
        // not Group itself, is what Emotion.create receives.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                // Ids run one above the method suffix, so func_emotion0_39 holds "1040" and
                // func_emotion0_56 holds "1057". Since the group map is keyed by this id, reusing
                // one in a new method would make two emotions share a key in the group while both
                // still land in the list.
                emotion.setId("1040");
                // The file name is the id, then "_stand_", then a short tag, and the thumbnail
                // reuses the same base name. Together with the "png" extensions and the
                // "smiley_default" directory set below, this must match an image that ships with
                // the group.
                emotion.setFileName("1040_stand_zj");
                // The shortcut is left empty for every emotion in this file, so none of them
                // carries a typed shortcut of its own.
                emotion.setShortcuts("");
                emotion.setThumbNail("1040_stand_zj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                // The group type is parsed from the string "TEXT_PIC" by EmotionTypeUtils on every
                // call rather than held as a constant. Every emotion here therefore gets whatever
                // int that parser returns for this name.
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic text is keyed by a Locale built from the bare language code "ar". It has no
        // country, unlike TAIWAN and CHINA, which pair a language with a region.
        emotion.putLangText(new Locale("ar"), "إلى اللقاء");
        // Locale.TAIWAN carries the traditional-character spelling. Where the traditional form is
        // written the same, as in this method, the text is identical to the CHINA entry.
        emotion.putLangText(Locale.TAIWAN, "再見");
        // Locale.ENGLISH receives two texts in a row, first the Chinese label and then the English
        // word. Which one remains depends on how putLangText treats a repeated key, so keep both
        // calls in this order.
        emotion.putLangText(Locale.ENGLISH, "再见");
        emotion.putLangText(Locale.ENGLISH, "Bye");
        emotion.putLangText(Locale.CHINA, "再见");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         // The list is raw and is appended to without any check, so calling a method twice puts
         // the same id in the list twice.
         emows.add(emotion);
    }

    /**
     * 出汗
     */
    private void func_emotion0_40(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1041");
                emotion.setFileName("1041_stand_ch");
                emotion.setShortcuts("");
                emotion.setThumbNail("1041_stand_ch");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // In this method the Arabic and English texts mean "speechless", while the Chinese labels
        // and the heading read 出汗.
        emotion.putLangText(new Locale("ar"), "عاجز عن الكلام");
        emotion.putLangText(Locale.TAIWAN, "出汗");
        emotion.putLangText(Locale.ENGLISH, "出汗");
        emotion.putLangText(Locale.ENGLISH, "Speechless");
        emotion.putLangText(Locale.CHINA, "出汗");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 抠鼻
     */
    private void func_emotion0_41(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1042");
                emotion.setFileName("1042_stand_kb");
                emotion.setShortcuts("");
                emotion.setThumbNail("1042_stand_kb");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنظيف الأنف");
        emotion.putLangText(Locale.TAIWAN, "摳鼻");
        emotion.putLangText(Locale.ENGLISH, "抠鼻");
        emotion.putLangText(Locale.ENGLISH, "Nose-picking");
        emotion.putLangText(Locale.CHINA, "抠鼻");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 鼓掌
     */
    private void func_emotion0_42(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1043");
                emotion.setFileName("1043_stand_gz");
                emotion.setShortcuts("");
                emotion.setThumbNail("1043_stand_gz");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "يصفق");
        // The Chinese labels here end in "1" (鼓掌1), which does not match the heading 鼓掌. Any
        // lookup keyed on the label must use the suffixed form.
        emotion.putLangText(Locale.TAIWAN, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "Clap");
        emotion.putLangText(Locale.CHINA, "鼓掌1");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 糗大了
     */
    private void func_emotion0_43(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1044");
                emotion.setFileName("1044_stand_qd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1044_stand_qd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خَجِل");
        emotion.putLangText(Locale.TAIWAN, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "Shame");
        emotion.putLangText(Locale.CHINA, "糗大了");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 坏笑
     */
    private void func_emotion0_44(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1045");
                emotion.setFileName("1045_stand_huaix");
                emotion.setShortcuts("");
                emotion.setThumbNail("1045_stand_huaix");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ابتسامة");
        // The traditional spelling here is 壞笑1 and the simplified one is 坏笑1. Both keep the
        // numeric suffix that the heading lacks.
        emotion.putLangText(Locale.TAIWAN, "壞笑1");
        emotion.putLangText(Locale.ENGLISH, "坏笑1");
        emotion.putLangText(Locale.ENGLISH, "Smirk");
        emotion.putLangText(Locale.CHINA, "坏笑1");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 左哼哼
     */
    private void func_emotion0_45(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1046");
                emotion.setFileName("1046_stand_zhh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1046_stand_zhh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic and English texts both name a direction, "left" here and "right" for 1047.
        // This direction is the only thing that tells the two 哼哼 emotions apart.
        emotion.putLangText(new Locale("ar"), "تعجرف! يسار");
        emotion.putLangText(Locale.TAIWAN, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Left");
        emotion.putLangText(Locale.CHINA, "左哼哼");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 右哼哼
     */
    private void func_emotion0_46(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1047");
                emotion.setFileName("1047_stand_yhh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1047_stand_yhh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعجرف! يمين");
        emotion.putLangText(Locale.TAIWAN, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Right");
        emotion.putLangText(Locale.CHINA, "右哼哼");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 哈欠
     */
    private void func_emotion0_47(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1048");
                emotion.setFileName("1048_stand_hq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1048_stand_hq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تَثاؤب");
        emotion.putLangText(Locale.TAIWAN, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "Yawn");
        emotion.putLangText(Locale.CHINA, "哈欠");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 鄙视2
     */
    private void func_emotion0_48(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1049");
                emotion.setFileName("1049_stand_bs");
                emotion.setShortcuts("");
                emotion.setThumbNail("1049_stand_bs");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // This Arabic text, like the one for 1055, is written as Unicode escapes rather than
        // literal characters. Edit it as escapes so the code points stay exactly as they are.
        emotion.putLangText(new Locale("ar"), "\u0627\u0632\u0652\u062f\u0650\u0631\u064e\u0627\u0621");
        // The suffix "2" in 鄙视2 appears in every Chinese label, while the file tag is just "bs".
        emotion.putLangText(Locale.TAIWAN, "鄙視2");
        emotion.putLangText(Locale.ENGLISH, "鄙视2");
        emotion.putLangText(Locale.ENGLISH, "Disdain");
        emotion.putLangText(Locale.CHINA, "鄙视2");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 委屈1
     */
    private void func_emotion0_49(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1050");
                emotion.setFileName("1050_stand_wq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1050_stand_wq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مُضْطَهَد");
        // The Chinese labels keep the suffix "1" shown in the heading 委屈1.
        emotion.putLangText(Locale.TAIWAN, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "Wronged");
        emotion.putLangText(Locale.CHINA, "委屈1");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 快哭了
     */
    private void func_emotion0_50(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1051");
                emotion.setFileName("1051_stand_kk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1051_stand_kk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شبه البكاء");
        emotion.putLangText(Locale.TAIWAN, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "Almost cry");
        emotion.putLangText(Locale.CHINA, "快哭了");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 阴险
     */
    private void func_emotion0_51(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1052");
                emotion.setFileName("1052_stand_yx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1052_stand_yx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مخادع");
        // The traditional spelling 陰險 is the only difference from the CHINA entry.
        emotion.putLangText(Locale.TAIWAN, "陰險");
        emotion.putLangText(Locale.ENGLISH, "阴险");
        emotion.putLangText(Locale.ENGLISH, "Sly");
        emotion.putLangText(Locale.CHINA, "阴险");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 亲亲
     */
    private void func_emotion0_52(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1053");
                emotion.setFileName("1053_stand_qq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1053_stand_qq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "قبلة");
        emotion.putLangText(Locale.TAIWAN, "親親");
        emotion.putLangText(Locale.ENGLISH, "亲亲");
        emotion.putLangText(Locale.ENGLISH, "Kiss");
        emotion.putLangText(Locale.CHINA, "亲亲");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 吓
     */
    private void func_emotion0_53(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1054");
                emotion.setFileName("1054_stand_xia");
                emotion.setShortcuts("");
                emotion.setThumbNail("1054_stand_xia");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مرتعب");
        // The single character 嚇 is the traditional form, and the file tag for this emotion is
        // "xia".
        emotion.putLangText(Locale.TAIWAN, "嚇");
        emotion.putLangText(Locale.ENGLISH, "吓");
        emotion.putLangText(Locale.ENGLISH, "Frightened");
        emotion.putLangText(Locale.CHINA, "吓");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 可怜2
     */
    private void func_emotion0_54(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1055");
                emotion.setFileName("1055_stand_kel");
                emotion.setShortcuts("");
                emotion.setThumbNail("1055_stand_kel");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic text for this emotion is also written as Unicode escapes.
        emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0646\u064e\u0647\u0651\u062f \u0628\u0650\u0623\u0646\u0652\u0641\u0627\u0633 \u0633\u064e\u0631\u0650\u064a\u0639\u064e\u0629");
        // 可憐2 keeps the suffix "2" from the heading 可怜2, and the file tag is "kel".
        emotion.putLangText(Locale.TAIWAN, "可憐2");
        emotion.putLangText(Locale.ENGLISH, "可怜2");
        emotion.putLangText(Locale.ENGLISH, "Whimper");
        emotion.putLangText(Locale.CHINA, "可怜2");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 菜刀
     */
    private void func_emotion0_55(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1056");
                emotion.setFileName("1056_stand_cd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1056_stand_cd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساطور");
        emotion.putLangText(Locale.TAIWAN, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "Cleaver");
        emotion.putLangText(Locale.CHINA, "菜刀");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 西瓜
     */
    private void func_emotion0_56(List emows, Object group, Object fileStragedy) {
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                // This method is the last in the file and holds the highest id, "1057".
                emotion.setId("1057");
                emotion.setFileName("1057_stand_xig");
                emotion.setShortcuts("");
                emotion.setThumbNail("1057_stand_xig");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بطيخ");
        emotion.putLangText(Locale.TAIWAN, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "Watermelon");
        emotion.putLangText(Locale.CHINA, "西瓜");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

}
