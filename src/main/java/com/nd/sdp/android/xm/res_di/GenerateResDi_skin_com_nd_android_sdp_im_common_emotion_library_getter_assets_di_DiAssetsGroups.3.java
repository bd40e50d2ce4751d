package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds emotion "1021" and registers it in both the group and the list. The suffix and the id
     * differ by a fixed offset: suffix 20 gives id 1021, and suffix 38 gives id 1039.
     */
    private void func_emotion0_20(List list, Object group, Object fileStragedy){
        // The group's class is read before any cast, so a null group throws here before anything
        // is created. A non-Group object passes this line and fails only at the cast when the
        // emotion is added.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        // The id must be set before addEmotion, because the group stores the emotion under
        // getId().
        emotion.setId("1021");
        // The file name and the thumbnail share one base name. Together with the "png" extensions
        // below, the full picture and its thumbnail are looked up under the same stem.
        emotion.setFileName("1021_stand_tx");
        // An empty shortcut string is given rather than leaving the value unset.
        emotion.setShortcuts("");
        emotion.setThumbNail("1021_stand_tx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Every emotion in this class has group id "sys" and directory "smiley_default". Changing
        // only one of them for a single entry would separate it from its siblings.
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // The type is converted from its text name at each call, so the string must match a name
        // that EmotionTypeUtils recognises.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ضحك");
        emotion.putLangText(Locale.TAIWAN, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "Chuckle");
        emotion.putLangText(Locale.CHINA, "偷笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list is raw and is appended to in call order. Calling this method twice adds a
        // duplicate entry.
        list.add(emotion);
    }

    /**
     * Same steps as the method above, for id "1022" (suffix 21 + 1001).
     */
    private void func_emotion0_21(List list, Object group, Object fileStragedy){
        // A null group fails at getClass() here, before the Group cast.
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
     * Same layout, for id "1023" (suffix 22 + 1001).
     */
    private void func_emotion0_22(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1024". The Arabic text in this entry is written with unicode escapes
     * rather than literal characters.
     */
    private void func_emotion0_23(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "\u0646\u064e\u0638\u0650\u064a\u0641");
        emotion.putLangText(Locale.TAIWAN, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "Smug");
        emotion.putLangText(Locale.CHINA, "傲慢");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same layout, for id "1025" (suffix 24 + 1001).
     */
    private void func_emotion0_24(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(Locale.TAIWAN, "饑餓2");
        emotion.putLangText(Locale.ENGLISH, "饥饿2");
        emotion.putLangText(Locale.ENGLISH, "Hungry");
        emotion.putLangText(Locale.CHINA, "饥饿2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same layout, for id "1026". Here the Taiwan and mainland texts are identical.
     */
    private void func_emotion0_25(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1027". The Arabic text is given as unicode escapes.
     */
    private void func_emotion0_26(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "\u0630\u064f\u0639\u0652\u0631");
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same layout, for id "1028" (suffix 27 + 1001).
     */
    private void func_emotion0_27(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1029" (suffix 28 + 1001).
     */
    private void func_emotion0_28(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1030" (suffix 29 + 1001).
     */
    private void func_emotion0_29(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1031". The file stem here is longer than the others, so no fixed length
     * is assumed for file names.
     */
    private void func_emotion0_30(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1032" (suffix 31 + 1001).
     */
    private void func_emotion0_31(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1033" (suffix 32 + 1001).
     */
    private void func_emotion0_32(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1034". The Arabic text contains spaces, so locale texts are not limited
     * to single words.
     */
    private void func_emotion0_33(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "تعبير لطلب الهدوء");
        emotion.putLangText(Locale.TAIWAN, "嘘");
        emotion.putLangText(Locale.ENGLISH, "嘘");
        emotion.putLangText(Locale.ENGLISH, "Shh");
        emotion.putLangText(Locale.CHINA, "嘘");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same layout, for id "1035" (suffix 34 + 1001).
     */
    private void func_emotion0_34(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1036". The Arabic text is given as unicode escapes.
     */
    private void func_emotion0_35(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "\u0628\u064e\u0627\u0626\u0633");
        emotion.putLangText(Locale.TAIWAN, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "Torment");
        emotion.putLangText(Locale.CHINA, "折磨1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same layout, for id "1037". The Arabic text contains a space.
     */
    private void func_emotion0_36(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "خبز محمص");
        emotion.putLangText(Locale.TAIWAN, "衰1");
        emotion.putLangText(Locale.ENGLISH, "衰1");
        emotion.putLangText(Locale.ENGLISH, "Toasted");
        emotion.putLangText(Locale.CHINA, "衰1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Same layout, for id "1038" (suffix 37 + 1001).
     */
    private void func_emotion0_37(List list, Object group, Object fileStragedy){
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
     * Same layout, for id "1039". This is the highest suffix and id in this class.
     */
    private void func_emotion0_38(List list, Object group, Object fileStragedy){
        // As in every method here, fileStragedy is cast to IFileStragedy without a check. Any
        // other type throws ClassCastException before an emotion exists, so nothing is added to
        // the group or the list.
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
        // The list is appended to last, after the group, so a failure in addEmotion leaves the
        // list unchanged for this entry.
        list.add(emotion);
    }

}
