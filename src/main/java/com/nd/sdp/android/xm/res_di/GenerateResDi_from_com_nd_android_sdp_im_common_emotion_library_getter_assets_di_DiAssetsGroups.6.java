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
 * Generated class. Each helper method builds one emotion entry (ids, file names, group data
 * and localized labels), registers it with its group and adds it to the supplied list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the emotion with id 1077 in group "sys", registers it with the group and adds it to
     * the list. The id is the number in the method name plus 1001 (76 + 1001 = 1077), and every
     * method below follows that pattern up to 94 → 1095. group must be a Group and fileStragedy an
     * IFileStragedy, or the casts throw ClassCastException. A null group fails at getClass()
     * before anything is added to the list.
     */
    private void func_emotion0_76(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        // The runtime class of the group goes to create(), so the emotion is tied to whatever
        // concrete Group subclass the caller passes, not to Group itself.
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        // The id must be set before addEmotion below, because the group is keyed by getId().
        // Reordering these lines would register the emotion under whatever id create() left in
        // place.
        emotion.setId("1077");
        // The file name and thumbnail share one base name, "1077_stand_ty", and both use the "png"
        // extension. Renaming the asset means changing both setters and both extensions together.
        emotion.setFileName("1077_stand_ty");
        // An empty shortcut string gives this emotion no typed text alias.
        emotion.setShortcuts("");
        emotion.setThumbNail("1077_stand_ty");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // The group id "sys" and the directory "smiley_default" are the same for every entry in
        // this class. Changing one entry alone would split the set across groups or folders.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The group type is converted from the name "TEXT_PIC" at run time, so this string must
        // match a name EmotionTypeUtils accepts.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic label uses a language-only locale (empty country), unlike the predefined
        // Locale constants used below.
        emotion.putLangText(new Locale("ar", ""), "شمس");
        emotion.putLangText(Locale.TAIWAN, "太陽");
        // Locale.ENGLISH is written twice in a row, first with the Chinese text and then with the
        // English word. If putLangText keeps one text per locale, the later call decides, so the
        // English line has to stay after the Chinese one.
        emotion.putLangText(Locale.ENGLISH, "太阳");
        emotion.putLangText(Locale.ENGLISH, "Sun");
        emotion.putLangText(Locale.CHINA, "太阳");
        // The cast repeats the precondition already implied above: the group must be a Group.
        Group emotionGroup = (Group) group;
        // The emotion is registered with the group before it is appended to the list. If
        // addEmotion throws, the list is left unchanged.
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list is raw and only ever receives Emotion objects here. Calling this method twice
        // for the same list adds the entry twice, while the group gets the same id again.
        list.add(emotion);
    }

    private void func_emotion0_77(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        // Id 1078 (77 + 1001). The same build order as the 1077 entry applies: the id is set
        // before the group registration.
        emotion.setId("1078");
        emotion.setFileName("1078_stand_lw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1078_stand_lw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "هدية");
        emotion.putLangText(Locale.TAIWAN, "禮物");
        emotion.putLangText(Locale.ENGLISH, "礼物");
        // The English label must follow the Chinese text written under the same locale just above.
        emotion.putLangText(Locale.ENGLISH, "Gift");
        emotion.putLangText(Locale.CHINA, "礼物");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_78(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1079");
        emotion.setFileName("1079_stand_yb");
        emotion.setShortcuts("");
        emotion.setThumbNail("1079_stand_yb");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "مُعَانَقَة");
        emotion.putLangText(Locale.TAIWAN, "擁抱");
        emotion.putLangText(Locale.ENGLISH, "拥抱");
        emotion.putLangText(Locale.ENGLISH, "Hug");
        emotion.putLangText(Locale.CHINA, "拥抱");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_79(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        // Id 1080 (79 + 1001). The Taiwan label uses the traditional form, and the China and first
        // English entries use the simplified one.
        emotion.setId("1080");
        emotion.setFileName("1080_stand_qiang");
        emotion.setShortcuts("");
        emotion.setThumbNail("1080_stand_qiang");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "رائع");
        emotion.putLangText(Locale.TAIWAN, "強");
        emotion.putLangText(Locale.ENGLISH, "强");
        // The later English write carries "Great".
        emotion.putLangText(Locale.ENGLISH, "Great");
        emotion.putLangText(Locale.CHINA, "强");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_80(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1081");
        emotion.setFileName("1081_stand_ruo");
        emotion.setShortcuts("");
        emotion.setThumbNail("1081_stand_ruo");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "ضعيف");
        emotion.putLangText(Locale.TAIWAN, "弱");
        emotion.putLangText(Locale.ENGLISH, "弱");
        emotion.putLangText(Locale.ENGLISH, "Weak");
        emotion.putLangText(Locale.CHINA, "弱");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_81(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1082");
        emotion.setFileName("1082_stand_ws");
        emotion.setShortcuts("");
        emotion.setThumbNail("1082_stand_ws");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "مصافحة باليد");
        emotion.putLangText(Locale.TAIWAN, "握手");
        emotion.putLangText(Locale.ENGLISH, "握手");
        emotion.putLangText(Locale.ENGLISH, "Handshake");
        emotion.putLangText(Locale.CHINA, "握手");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_82(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1083");
        emotion.setFileName("1083_stand_shl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1083_stand_shl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "نصر");
        emotion.putLangText(Locale.TAIWAN, "勝利");
        emotion.putLangText(Locale.ENGLISH, "胜利");
        emotion.putLangText(Locale.ENGLISH, "Victory");
        emotion.putLangText(Locale.CHINA, "胜利");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_83(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1084");
        emotion.setFileName("1084_stand_bq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1084_stand_bq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "تحية");
        emotion.putLangText(Locale.TAIWAN, "抱拳");
        emotion.putLangText(Locale.ENGLISH, "抱拳");
        emotion.putLangText(Locale.ENGLISH, "Salute");
        emotion.putLangText(Locale.CHINA, "抱拳");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_84(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1085");
        emotion.setFileName("1085_stand_gy");
        emotion.setShortcuts("");
        emotion.setThumbNail("1085_stand_gy");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "إيماءة");
        emotion.putLangText(Locale.TAIWAN, "勾引");
        emotion.putLangText(Locale.ENGLISH, "勾引");
        emotion.putLangText(Locale.ENGLISH, "Beckon");
        emotion.putLangText(Locale.CHINA, "勾引");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_85(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1086");
        emotion.setFileName("1086_stand_qt");
        emotion.setShortcuts("");
        emotion.setThumbNail("1086_stand_qt");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "قبضة يد");
        emotion.putLangText(Locale.TAIWAN, "拳頭");
        emotion.putLangText(Locale.ENGLISH, "拳头");
        emotion.putLangText(Locale.ENGLISH, "Fist");
        emotion.putLangText(Locale.CHINA, "拳头");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_86(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1087");
        emotion.setFileName("1087_stand_cj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1087_stand_cj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "خنصر");
        emotion.putLangText(Locale.TAIWAN, "差勁");
        emotion.putLangText(Locale.ENGLISH, "差劲");
        emotion.putLangText(Locale.ENGLISH, "Pinky");
        emotion.putLangText(Locale.CHINA, "差劲");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_87(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1088");
        emotion.setFileName("1088_stand_aini");
        emotion.setShortcuts("");
        emotion.setThumbNail("1088_stand_aini");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "حب");
        // The Taiwan text differs from the China text by more than the script ("妳" vs "你"), so the
        // two labels are not direct script conversions of each other.
        emotion.putLangText(Locale.TAIWAN, "愛妳");
        emotion.putLangText(Locale.ENGLISH, "爱你");
        emotion.putLangText(Locale.ENGLISH, "Love");
        emotion.putLangText(Locale.CHINA, "爱你");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_88(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1089");
        emotion.setFileName("1089_stand_bu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1089_stand_bu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // Apart from the Arabic text, every label here is the literal "NO", so the repeated
        // English write gives the same result whichever call is kept.
        emotion.putLangText(new Locale("ar", ""), "لا");
        emotion.putLangText(Locale.TAIWAN, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.CHINA, "NO");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_89(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1090");
        emotion.setFileName("1090_stand_hd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1090_stand_hd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // As with 1089, the non-Arabic labels are all the literal "OK".
        emotion.putLangText(new Locale("ar", ""), "موافق");
        emotion.putLangText(Locale.TAIWAN, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.CHINA, "OK");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_90(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1091");
        emotion.setFileName("1091_stand_aiq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1091_stand_aiq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "مغرم");
        emotion.putLangText(Locale.TAIWAN, "愛情");
        emotion.putLangText(Locale.ENGLISH, "爱情");
        emotion.putLangText(Locale.ENGLISH, "In love");
        emotion.putLangText(Locale.CHINA, "爱情");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_91(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1092");
        emotion.setFileName("1092_stand_fw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1092_stand_fw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "قبلة على الهواء");
        // The Chinese labels include a trailing "1" ("飛吻1", "飞吻1"), but the later English write
        // "Blow kiss" does not.
        emotion.putLangText(Locale.TAIWAN, "飛吻1");
        emotion.putLangText(Locale.ENGLISH, "飞吻1");
        emotion.putLangText(Locale.ENGLISH, "Blow kiss");
        emotion.putLangText(Locale.CHINA, "飞吻1");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_92(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        // Id 1093 (92 + 1001). The file name and thumbnail again share the base name
        // "1093_stand_tiao".
        emotion.setId("1093");
        emotion.setFileName("1093_stand_tiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1093_stand_tiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "تهادي");
        emotion.putLangText(Locale.TAIWAN, "跳跳");
        emotion.putLangText(Locale.ENGLISH, "跳跳");
        emotion.putLangText(Locale.ENGLISH, "Waddle");
        emotion.putLangText(Locale.CHINA, "跳跳");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_93(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1094");
        emotion.setFileName("1094_stand_fad");
        emotion.setShortcuts("");
        emotion.setThumbNail("1094_stand_fad");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "رجفة");
        emotion.putLangText(Locale.TAIWAN, "發抖");
        emotion.putLangText(Locale.ENGLISH, "发抖");
        emotion.putLangText(Locale.ENGLISH, "Tremble");
        emotion.putLangText(Locale.CHINA, "发抖");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    private void func_emotion0_94(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        // Id 1095 (94 + 1001) is the last entry in this class. A new entry would follow as
        // func_emotion0_95 with id 1096, in the same group, directory and type.
        emotion.setId("1095");
        emotion.setFileName("1095_stand_oh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1095_stand_oh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "انْفِعال");
        emotion.putLangText(Locale.TAIWAN, "慪火");
        emotion.putLangText(Locale.ENGLISH, "怄火");
        // The later English write carries "Fury".
        emotion.putLangText(Locale.ENGLISH, "Fury");
        emotion.putLangText(Locale.CHINA, "怄火");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }
}
