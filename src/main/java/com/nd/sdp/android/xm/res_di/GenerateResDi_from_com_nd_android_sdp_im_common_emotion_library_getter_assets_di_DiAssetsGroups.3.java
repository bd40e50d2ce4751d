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
 * Generated emotion definitions. Each helper method creates one standard
 * emotion entry, sets its ids, file names and localized labels, and adds it
 * to the group and the given list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the emotion with id 1021 in the "sys" group. The method suffix is one below the id
     * (suffix 20 gives 1021), and the same holds for every method below.
     */
    private void func_emotion0_20(List list, Object group, Object fileStragedy) {
        // The group parameter is typed Object, but it is cast to Group when the emotion is
        // registered. A caller passing anything else gets a ClassCastException only after the
        // emotion is fully built. The fileStragedy argument must likewise be an IFileStragedy.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        // The id is later used as the key in the group, so it has to differ from every other id
        // added to the same group.
        emotion.setId("1021");
        // The file name and thumbnail name are the same, so one image file serves as both the full
        // picture and its thumbnail.
        emotion.setFileName("1021_stand_tx");
        // An empty shortcut string means no typed shortcut is given for this emotion.
        emotion.setShortcuts("");
        emotion.setThumbNail("1021_stand_tx");
        // The extension is kept apart from the file name, so the name holds no ".png" suffix.
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // The group id and directory name must match the group this emotion is added to; they are
        // not read from the passed group.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The type is looked up from its string name at run time, so a misspelled name is not
        // caught when compiling.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // Arabic has no predefined Locale constant, so it is built from its language code.
        emotion.putLangText(new Locale("ar"), "ضحك");
        emotion.putLangText(Locale.TAIWAN, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "Chuckle");
        emotion.putLangText(Locale.CHINA, "偷笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // Entries reach the list in the order the helpers are called, which sets the order in
        // which callers get them.
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1022, file "1022_stand_ka".
     */
    private void func_emotion0_21(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1022");
        emotion.setFileName("1022_stand_ka");
        emotion.setShortcuts("");
        emotion.setThumbNail("1022_stand_ka");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "لطيف");
        emotion.putLangText(Locale.TAIWAN, "可愛1");
        emotion.putLangText(Locale.ENGLISH, "可爱1");
        emotion.putLangText(Locale.ENGLISH, "Cute");
        emotion.putLangText(Locale.CHINA, "可爱1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1023, file "1023_stand_by".
     */
    private void func_emotion0_22(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1023");
        emotion.setFileName("1023_stand_by");
        emotion.setShortcuts("");
        emotion.setThumbNail("1023_stand_by");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "طفيف");
        emotion.putLangText(Locale.TAIWAN, "白眼1");
        emotion.putLangText(Locale.ENGLISH, "白眼1");
        emotion.putLangText(Locale.ENGLISH, "Slight");
        emotion.putLangText(Locale.CHINA, "白眼1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1024, file "1024_stand_am".
     */
    private void func_emotion0_23(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1024");
        emotion.setFileName("1024_stand_am");
        emotion.setShortcuts("");
        emotion.setThumbNail("1024_stand_am");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "نَظِيف");
        emotion.putLangText(Locale.TAIWAN, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "Smug");
        emotion.putLangText(Locale.CHINA, "傲慢");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1025, file "1025_stand_jie".
     */
    private void func_emotion0_24(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1025");
        emotion.setFileName("1025_stand_jie");
        emotion.setShortcuts("");
        emotion.setThumbNail("1025_stand_jie");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جائع");
        emotion.putLangText(Locale.TAIWAN, "飢餓2");
        emotion.putLangText(Locale.ENGLISH, "饥饿2");
        emotion.putLangText(Locale.ENGLISH, "Hungry");
        emotion.putLangText(Locale.CHINA, "饥饿2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1026, file "1026_stand_kun".
     */
    private void func_emotion0_25(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1026");
        emotion.setFileName("1026_stand_kun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1026_stand_kun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "نعاس");
        emotion.putLangText(Locale.TAIWAN, "困");
        emotion.putLangText(Locale.ENGLISH, "困");
        emotion.putLangText(Locale.ENGLISH, "Sleepy");
        emotion.putLangText(Locale.CHINA, "困");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1027, file "1027_stand_jk".
     */
    private void func_emotion0_26(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1027");
        emotion.setFileName("1027_stand_jk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1027_stand_jk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ذُعْر");
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1028, file "1028_stand_lh".
     */
    private void func_emotion0_27(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1028");
        emotion.setFileName("1028_stand_lh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1028_stand_lh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عرق");
        emotion.putLangText(Locale.TAIWAN, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "Sweat");
        emotion.putLangText(Locale.CHINA, "流汗2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1029, file "1029_stand_hunx".
     */
    private void func_emotion0_28(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1029");
        emotion.setFileName("1029_stand_hunx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1029_stand_hunx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ضاحك");
        emotion.putLangText(Locale.TAIWAN, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "Laugh");
        emotion.putLangText(Locale.CHINA, "憨笑");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1030, file "1030_stand_db".
     */
    private void func_emotion0_29(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1030");
        emotion.setFileName("1030_stand_db");
        emotion.setShortcuts("");
        emotion.setThumbNail("1030_stand_db");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "الاسترخاء");
        emotion.putLangText(Locale.TAIWAN, "大兵");
        emotion.putLangText(Locale.ENGLISH, "大兵");
        emotion.putLangText(Locale.ENGLISH, "Relax");
        emotion.putLangText(Locale.CHINA, "大兵");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1031, file "1031_stand_fendou".
     */
    private void func_emotion0_30(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1031");
        emotion.setFileName("1031_stand_fendou");
        emotion.setShortcuts("");
        emotion.setThumbNail("1031_stand_fendou");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مجاهدة");
        emotion.putLangText(Locale.TAIWAN, "奮鬥1");
        emotion.putLangText(Locale.ENGLISH, "奋斗1");
        emotion.putLangText(Locale.ENGLISH, "Strive");
        emotion.putLangText(Locale.CHINA, "奋斗1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1032, file "1032_stand_zhm".
     */
    private void func_emotion0_31(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1032");
        emotion.setFileName("1032_stand_zhm");
        emotion.setShortcuts("");
        emotion.setThumbNail("1032_stand_zhm");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساخر");
        emotion.putLangText(Locale.TAIWAN, "咒罵");
        emotion.putLangText(Locale.ENGLISH, "咒骂");
        emotion.putLangText(Locale.ENGLISH, "Scold");
        emotion.putLangText(Locale.CHINA, "咒骂");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1033, file "1033_stand_yiw".
     */
    private void func_emotion0_32(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1033");
        emotion.setFileName("1033_stand_yiw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1033_stand_yiw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شك");
        emotion.putLangText(Locale.TAIWAN, "疑問2");
        emotion.putLangText(Locale.ENGLISH, "疑问2");
        emotion.putLangText(Locale.ENGLISH, "Doubt");
        emotion.putLangText(Locale.CHINA, "疑问2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1034, file "1034_stand_xu".
     */
    private void func_emotion0_33(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1034");
        emotion.setFileName("1034_stand_xu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1034_stand_xu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic label is a phrase rather than one word; labels are free text with no length
        // rule in this class.
        emotion.putLangText(new Locale("ar"), "تعبير لطلب الهدوء");
        emotion.putLangText(Locale.TAIWAN, "嘘");
        emotion.putLangText(Locale.ENGLISH, "嘘");
        emotion.putLangText(Locale.ENGLISH, "Shh");
        emotion.putLangText(Locale.CHINA, "嘘");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1035, file "1035_stand_yun".
     */
    private void func_emotion0_34(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1035");
        emotion.setFileName("1035_stand_yun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1035_stand_yun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "دوار");
        emotion.putLangText(Locale.TAIWAN, "暈3");
        emotion.putLangText(Locale.ENGLISH, "晕3");
        emotion.putLangText(Locale.ENGLISH, "Dizzy");
        emotion.putLangText(Locale.CHINA, "晕3");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1036, file "1036_stand_zhem".
     */
    private void func_emotion0_35(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1036");
        emotion.setFileName("1036_stand_zhem");
        emotion.setShortcuts("");
        emotion.setThumbNail("1036_stand_zhem");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بَائس");
        emotion.putLangText(Locale.TAIWAN, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "Torment");
        emotion.putLangText(Locale.CHINA, "折磨1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1037, file "1037_stand_shuai".
     */
    private void func_emotion0_36(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1037");
        emotion.setFileName("1037_stand_shuai");
        emotion.setShortcuts("");
        emotion.setThumbNail("1037_stand_shuai");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic label holds a space; labels are stored as given.
        emotion.putLangText(new Locale("ar"), "خبز محمص");
        emotion.putLangText(Locale.TAIWAN, "衰1");
        emotion.putLangText(Locale.ENGLISH, "衰1");
        emotion.putLangText(Locale.ENGLISH, "Toasted");
        emotion.putLangText(Locale.CHINA, "衰1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1038, file "1038_stand_kl".
     */
    private void func_emotion0_37(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1038");
        emotion.setFileName("1038_stand_kl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1038_stand_kl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جمجمة");
        emotion.putLangText(Locale.TAIWAN, "骷髏");
        emotion.putLangText(Locale.ENGLISH, "骷髅");
        emotion.putLangText(Locale.ENGLISH, "Skull");
        emotion.putLangText(Locale.CHINA, "骷髅");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Builds the emotion with id 1039, file "1039_stand_qiao". This is the last entry in this
     * class, so ids here run from 1021 to 1039, nineteen in all.
     */
    private void func_emotion0_38(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1039");
        emotion.setFileName("1039_stand_qiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1039_stand_qiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مطرقة");
        emotion.putLangText(Locale.TAIWAN, "敲");
        emotion.putLangText(Locale.ENGLISH, "敲");
        emotion.putLangText(Locale.ENGLISH, "Hammer");
        emotion.putLangText(Locale.CHINA, "敲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

}
