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
 * Helper methods that each build one emotion entry with its file names,
 * group data and localized labels, then add it to a group and a list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{

    /**
     * Builds the entry with id 1077 and registers it in two places. The id is the method suffix
     * plus 1001 (76 + 1001 = 1077), and the later helpers keep that offset. ownerGroup must be a
     * non-null Group: getClass() throws NullPointerException on null, and the Group cast below
     * throws ClassCastException on anything else. fileStragedy must be an IFileStragedy or null,
     * or the cast fails before any state changes.
     */
    private void func_emotion0_76(final List Return, final Object ownerGroup, final Object fileStragedy){
        // The owner's runtime class goes to create() as a plain Class, so whatever create()
        // resolves from it depends on the concrete Group subclass passed in.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        // Set the id before addEmotion, because that call keys the group's entry by getId().
        emotion.setId("1077");
        // The image file name starts with the id and matches the thumbnail name. Keep the two in
        // step when renaming assets.
        emotion.setFileName("1077_stand_ty");
        // An empty shortcut string is stored on purpose. No entry in this class declares a text
        // shortcut.
        emotion.setShortcuts("");
        emotion.setThumbNail("1077_stand_ty");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Every helper here uses group id "sys" and directory "smiley_default". Changing one entry
        // alone splits it from the rest of the set.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The type comes from the string "TEXT_PIC" at run time, so a typo here surfaces only
        // inside EmotionTypeUtils, not at compile time.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic label uses a language-only Locale because the Locale class has no predefined
        // Arabic constant.
        emotion.putLangText(new Locale("ar"), "\u0634\u0645\u0633");
        emotion.putLangText(Locale.TAIWAN, "\u592a\u967d");
        emotion.putLangText(Locale.ENGLISH, "\u592a\u9633");
        emotion.putLangText(Locale.ENGLISH, "Sun");
        emotion.putLangText(Locale.CHINA, "\u592a\u9633");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        // Return is a raw List, so nothing checks its element type at compile time. Callers
        // reading it must cast to Emotion.
        Return.add(emotion);
    }

    /**
     * Same steps as the previous helper for id 1078 (77 + 1001), with the same preconditions on
     * ownerGroup and fileStragedy.
     */
    private void func_emotion0_77(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1078");
        emotion.setFileName("1078_stand_lw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1078_stand_lw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0647\u062f\u064a\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u79ae\u7269");
        emotion.putLangText(Locale.ENGLISH, "\u793c\u7269");
        emotion.putLangText(Locale.ENGLISH, "Gift");
        emotion.putLangText(Locale.CHINA, "\u793c\u7269");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1079 (78 + 1001). The group and the list receive the same Emotion
     * instance, not a copy made here.
     */
    private void func_emotion0_78(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1079");
        emotion.setFileName("1079_stand_yb");
        emotion.setShortcuts("");
        emotion.setThumbNail("1079_stand_yb");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u064f\u0639\u064e\u0627\u0646\u064e\u0642\u064e\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u64c1\u62b1");
        emotion.putLangText(Locale.ENGLISH, "\u62e5\u62b1");
        emotion.putLangText(Locale.ENGLISH, "Hug");
        emotion.putLangText(Locale.CHINA, "\u62e5\u62b1");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1080 (79 + 1001).
     */
    private void func_emotion0_79(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1080");
        emotion.setFileName("1080_stand_qiang");
        emotion.setShortcuts("");
        emotion.setThumbNail("1080_stand_qiang");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0631\u0627\u0626\u0639");
        emotion.putLangText(Locale.TAIWAN, "\u5f37");
        emotion.putLangText(Locale.ENGLISH, "\u5f3a");
        emotion.putLangText(Locale.ENGLISH, "Great");
        emotion.putLangText(Locale.CHINA, "\u5f3a");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1081 (80 + 1001).
     */
    private void func_emotion0_80(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1081");
        emotion.setFileName("1081_stand_ruo");
        emotion.setShortcuts("");
        emotion.setThumbNail("1081_stand_ruo");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0636\u0639\u064a\u0641");
        emotion.putLangText(Locale.TAIWAN, "\u5f31");
        emotion.putLangText(Locale.ENGLISH, "\u5f31");
        emotion.putLangText(Locale.ENGLISH, "Weak");
        emotion.putLangText(Locale.CHINA, "\u5f31");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1082 (81 + 1001). The Arabic label here holds a space, so label consumers
     * must not assume single words.
     */
    private void func_emotion0_81(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1082");
        emotion.setFileName("1082_stand_ws");
        emotion.setShortcuts("");
        emotion.setThumbNail("1082_stand_ws");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u0635\u0627\u0641\u062d\u0629 \u0628\u0627\u0644\u064a\u062f");
        emotion.putLangText(Locale.TAIWAN, "\u63e1\u624b");
        emotion.putLangText(Locale.ENGLISH, "\u63e1\u624b");
        emotion.putLangText(Locale.ENGLISH, "Handshake");
        emotion.putLangText(Locale.CHINA, "\u63e1\u624b");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1083 (82 + 1001).
     */
    private void func_emotion0_82(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1083");
        emotion.setFileName("1083_stand_shl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1083_stand_shl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0646\u0635\u0631");
        emotion.putLangText(Locale.TAIWAN, "\u52dd\u5229");
        emotion.putLangText(Locale.ENGLISH, "\u80dc\u5229");
        emotion.putLangText(Locale.ENGLISH, "Victory");
        emotion.putLangText(Locale.CHINA, "\u80dc\u5229");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1084 (83 + 1001).
     */
    private void func_emotion0_83(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1084");
        emotion.setFileName("1084_stand_bq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1084_stand_bq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062a\u062d\u064a\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u62b1\u62f3");
        emotion.putLangText(Locale.ENGLISH, "\u62b1\u62f3");
        emotion.putLangText(Locale.ENGLISH, "Salute");
        emotion.putLangText(Locale.CHINA, "\u62b1\u62f3");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1085 (84 + 1001).
     */
    private void func_emotion0_84(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1085");
        emotion.setFileName("1085_stand_gy");
        emotion.setShortcuts("");
        emotion.setThumbNail("1085_stand_gy");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0625\u064a\u0645\u0627\u0621\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u52fe\u5f15");
        emotion.putLangText(Locale.ENGLISH, "\u52fe\u5f15");
        emotion.putLangText(Locale.ENGLISH, "Beckon");
        emotion.putLangText(Locale.CHINA, "\u52fe\u5f15");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1086 (85 + 1001).
     */
    private void func_emotion0_85(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1086");
        emotion.setFileName("1086_stand_qt");
        emotion.setShortcuts("");
        emotion.setThumbNail("1086_stand_qt");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0642\u0628\u0636\u0629 \u064a\u062f");
        emotion.putLangText(Locale.TAIWAN, "\u62f3\u982d");
        emotion.putLangText(Locale.ENGLISH, "\u62f3\u5934");
        emotion.putLangText(Locale.ENGLISH, "Fist");
        emotion.putLangText(Locale.CHINA, "\u62f3\u5934");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1087 (86 + 1001).
     */
    private void func_emotion0_86(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1087");
        emotion.setFileName("1087_stand_cj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1087_stand_cj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062e\u0646\u0635\u0631");
        emotion.putLangText(Locale.TAIWAN, "\u5dee\u52c1");
        emotion.putLangText(Locale.ENGLISH, "\u5dee\u52b2");
        emotion.putLangText(Locale.ENGLISH, "Pinky");
        emotion.putLangText(Locale.CHINA, "\u5dee\u52b2");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1088 (87 + 1001).
     */
    private void func_emotion0_87(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1088");
        emotion.setFileName("1088_stand_aini");
        emotion.setShortcuts("");
        emotion.setThumbNail("1088_stand_aini");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062d\u0628");
        emotion.putLangText(Locale.TAIWAN, "\u611b\u59b3");
        emotion.putLangText(Locale.ENGLISH, "\u7231\u4f60");
        emotion.putLangText(Locale.ENGLISH, "Love");
        emotion.putLangText(Locale.CHINA, "\u7231\u4f60");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1089 (88 + 1001). All four non-Arabic labels are the ASCII text "NO".
     */
    private void func_emotion0_88(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1089");
        emotion.setFileName("1089_stand_bu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1089_stand_bu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0644\u0627");
        emotion.putLangText(Locale.TAIWAN, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.CHINA, "NO");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1090 (89 + 1001). All four non-Arabic labels are the ASCII text "OK".
     */
    private void func_emotion0_89(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1090");
        emotion.setFileName("1090_stand_hd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1090_stand_hd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u0648\u0627\u0641\u0642");
        emotion.putLangText(Locale.TAIWAN, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.CHINA, "OK");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1091 (90 + 1001). Its English label holds a space.
     */
    private void func_emotion0_90(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1091");
        emotion.setFileName("1091_stand_aiq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1091_stand_aiq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u063a\u0631\u0645");
        emotion.putLangText(Locale.TAIWAN, "\u611b\u60c5");
        emotion.putLangText(Locale.ENGLISH, "\u7231\u60c5");
        emotion.putLangText(Locale.ENGLISH, "In love");
        emotion.putLangText(Locale.CHINA, "\u7231\u60c5");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1092 (91 + 1001). Some labels end in the digit 1, so labels must not be
     * treated as unique keys. The id is the key.
     */
    private void func_emotion0_91(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1092");
        emotion.setFileName("1092_stand_fw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1092_stand_fw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0642\u0628\u0644\u0629 \u0639\u0644\u0649 \u0627\u0644\u0647\u0648\u0627\u0621");
        emotion.putLangText(Locale.TAIWAN, "\u98db\u543b1");
        emotion.putLangText(Locale.ENGLISH, "\u98de\u543b1");
        emotion.putLangText(Locale.ENGLISH, "Blow kiss");
        emotion.putLangText(Locale.CHINA, "\u98de\u543b1");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1093 (92 + 1001).
     */
    private void func_emotion0_92(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1093");
        emotion.setFileName("1093_stand_tiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1093_stand_tiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062a\u0647\u0627\u062f\u064a");
        emotion.putLangText(Locale.TAIWAN, "\u8df3\u8df3");
        emotion.putLangText(Locale.ENGLISH, "\u8df3\u8df3");
        emotion.putLangText(Locale.ENGLISH, "Waddle");
        emotion.putLangText(Locale.CHINA, "\u8df3\u8df3");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1094 (93 + 1001).
     */
    private void func_emotion0_93(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1094");
        emotion.setFileName("1094_stand_fad");
        emotion.setShortcuts("");
        emotion.setThumbNail("1094_stand_fad");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0631\u062c\u0641\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u767c\u6296");
        emotion.putLangText(Locale.ENGLISH, "\u53d1\u6296");
        emotion.putLangText(Locale.ENGLISH, "Tremble");
        emotion.putLangText(Locale.CHINA, "\u53d1\u6296");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Same steps for id 1095 (94 + 1001), the last id in this class. A new entry would take 1096
     * with suffix 95 to keep the offset.
     */
    private void func_emotion0_94(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1095");
        emotion.setFileName("1095_stand_oh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1095_stand_oh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0627\u0646\u0652\u0641\u0650\u0639\u0627\u0644");
        emotion.putLangText(Locale.TAIWAN, "\u616a\u706b");
        emotion.putLangText(Locale.ENGLISH, "\u6004\u706b");
        emotion.putLangText(Locale.ENGLISH, "Fury");
        emotion.putLangText(Locale.CHINA, "\u6004\u706b");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

}
