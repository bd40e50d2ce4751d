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
 * Generated provider of the asset emotion groups. Each private helper builds a
 * single emotion with its localized texts, registers it with a group and appends
 * it to a list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{
    /**
     * Builds the emotion with id "1040" in group "sys". In every helper here the numeric suffix
     * plus 1001 gives the id, e.g. 39 + 1001 = 1040 and 56 + 1001 = 1057. Keep that pairing when
     * adding or renumbering helpers.
     */
    private void func_emotion0_39(List list, Object object, Object strageg0) {
        // The parameters are untyped, so the casts are the only type check. A strategy that is not
        // an IFileStragedy throws ClassCastException before anything is built.
        IFileStragedy strageg = (IFileStragedy) strageg0;
        // The same rule applies to the group argument. A non-Group object fails here, so nothing
        // is added to the group or the list.
        Group group = (Group) object;
        // The emotion is tied to the runtime class of the group passed in, not to a fixed type.
        // Two group subclasses therefore yield emotions created with different classes.
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            // The id is also the key under which the group stores the emotion. It must stay unique
            // within "sys", or a later helper's entry would share its key.
            em.setId("1040");
            // The file name starts with the id followed by "_", e.g. "1040" and "1040_stand_zj".
            // Together with the extension below this names the image "1040_stand_zj.png" inside
            // "smiley_default".
            em.setFileName("1040_stand_zj");
            // No shortcut text is given, so this emotion has only the empty string as its
            // shortcut.
            em.setShortcuts("");
            // The thumbnail reuses the full image's base name and the same "png" extension, so
            // thumbnail and picture resolve to the same asset name.
            em.setThumbNail("1040_stand_zj");
            em.setExt("png");
            em.setThumbExt("png");
            // The group id and directory name are identical across all helpers. Changing one here
            // without the others would split the "sys" set.
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            // The type comes from a string lookup rather than a constant. A misspelled name is
            // passed straight to strToInt, and this code does not check the result.
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            // Arabic has no predefined Locale constant, so it is built from the language code
            // "ar".
            em.putLangText(new Locale("ar"), "إلى اللقاء");
            // Locale.TAIWAN carries the traditional-character text and Locale.CHINA the simplified
            // one, e.g. "再見" versus "再见".
            em.putLangText(Locale.TAIWAN, "再見");
            // Locale.ENGLISH receives two texts in a row. Which one is kept is decided by
            // putLangText, not by this code.
            em.putLangText(Locale.ENGLISH, "再见");
            em.putLangText(Locale.ENGLISH, "Bye");
            em.putLangText(Locale.CHINA, "再见");
        }
        // The emotion is registered with the group before it is appended to the list, keyed by the
        // id set above. The group and the caller's list therefore receive the same instance.
        group.addEmotion(em.getId(), em);

        // The list is raw, so any List implementation the caller passes is accepted. The append
        // order follows the order in which the caller runs these helpers.
        list.add(em);

    }

    /**
     * Same steps as the helper above, for id "1041" whose file base name is "1041_stand_ch".
     */
    private void func_emotion0_40(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1041");
            em.setFileName("1041_stand_ch");
            em.setShortcuts("");
            em.setThumbNail("1041_stand_ch");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "عاجز عن الكلام");
            em.putLangText(Locale.TAIWAN, "出汗");
            em.putLangText(Locale.ENGLISH, "出汗");
            em.putLangText(Locale.ENGLISH, "Speechless");
            em.putLangText(Locale.CHINA, "出汗");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1042". The Taiwan text "摳鼻" differs from the China text "抠鼻" only in script.
     */
    private void func_emotion0_41(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1042");
            em.setFileName("1042_stand_kb");
            em.setShortcuts("");
            em.setThumbNail("1042_stand_kb");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تنظيف الأنف");
            em.putLangText(Locale.TAIWAN, "摳鼻");
            em.putLangText(Locale.ENGLISH, "抠鼻");
            em.putLangText(Locale.ENGLISH, "Nose-picking");
            em.putLangText(Locale.CHINA, "抠鼻");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1043". The trailing "1" in the Chinese texts is part of the stored text, not a counter.
     */
    private void func_emotion0_42(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1043");
            em.setFileName("1043_stand_gz");
            em.setShortcuts("");
            em.setThumbNail("1043_stand_gz");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "يصفق");
            em.putLangText(Locale.TAIWAN, "鼓掌1");
            em.putLangText(Locale.ENGLISH, "鼓掌1");
            em.putLangText(Locale.ENGLISH, "Clap");
            em.putLangText(Locale.CHINA, "鼓掌1");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1044". The same Chinese text is used for Taiwan, China and one English entry.
     */
    private void func_emotion0_43(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1044");
            em.setFileName("1044_stand_qd");
            em.setShortcuts("");
            em.setThumbNail("1044_stand_qd");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "خَجِل");
            em.putLangText(Locale.TAIWAN, "糗大了");
            em.putLangText(Locale.ENGLISH, "糗大了");
            em.putLangText(Locale.ENGLISH, "Shame");
            em.putLangText(Locale.CHINA, "糗大了");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1045". The file base name has a longer tag after "_stand_", so base names do not share a
     * fixed length.
     */
    private void func_emotion0_44(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1045");
            em.setFileName("1045_stand_huaix");
            em.setShortcuts("");
            em.setThumbNail("1045_stand_huaix");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "ابتسامة");
            em.putLangText(Locale.TAIWAN, "壞笑1");
            em.putLangText(Locale.ENGLISH, "坏笑1");
            em.putLangText(Locale.ENGLISH, "Smirk");
            em.putLangText(Locale.CHINA, "坏笑1");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1046", the left-facing counterpart of id "1047" built by the next helper.
     */
    private void func_emotion0_45(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1046");
            em.setFileName("1046_stand_zhh");
            em.setShortcuts("");
            em.setThumbNail("1046_stand_zhh");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تعجرف! يسار");
            em.putLangText(Locale.TAIWAN, "左哼哼");
            em.putLangText(Locale.ENGLISH, "左哼哼");
            em.putLangText(Locale.ENGLISH, "Bah! Left");
            em.putLangText(Locale.CHINA, "左哼哼");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1047", paired with id "1046". Keep the two texts distinct so the directions stay
     * separable.
     */
    private void func_emotion0_46(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1047");
            em.setFileName("1047_stand_yhh");
            em.setShortcuts("");
            em.setThumbNail("1047_stand_yhh");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تعجرف! يمين");
            em.putLangText(Locale.TAIWAN, "右哼哼");
            em.putLangText(Locale.ENGLISH, "右哼哼");
            em.putLangText(Locale.ENGLISH, "Bah! Right");
            em.putLangText(Locale.CHINA, "右哼哼");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1048", built with the same group, directory and type as its neighbours.
     */
    private void func_emotion0_47(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1048");
            em.setFileName("1048_stand_hq");
            em.setShortcuts("");
            em.setThumbNail("1048_stand_hq");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تَثاؤب");
            em.putLangText(Locale.TAIWAN, "哈欠");
            em.putLangText(Locale.ENGLISH, "哈欠");
            em.putLangText(Locale.ENGLISH, "Yawn");
            em.putLangText(Locale.CHINA, "哈欠");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1049". The "2" suffix in the Chinese texts belongs to the stored text.
     */
    private void func_emotion0_48(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1049");
            em.setFileName("1049_stand_bs");
            em.setShortcuts("");
            em.setThumbNail("1049_stand_bs");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "ازْدِرَاء");
            em.putLangText(Locale.TAIWAN, "鄙視2");
            em.putLangText(Locale.ENGLISH, "鄙视2");
            em.putLangText(Locale.ENGLISH, "Disdain");
            em.putLangText(Locale.CHINA, "鄙视2");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1050", the same layout as the other "sys" helpers.
     */
    private void func_emotion0_49(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1050");
            em.setFileName("1050_stand_wq");
            em.setShortcuts("");
            em.setThumbNail("1050_stand_wq");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "مُضْطَهَد");
            em.putLangText(Locale.TAIWAN, "委屈1");
            em.putLangText(Locale.ENGLISH, "委屈1");
            em.putLangText(Locale.ENGLISH, "Wronged");
            em.putLangText(Locale.CHINA, "委屈1");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1051". Its English text contains a space, so these texts are not single tokens.
     */
    private void func_emotion0_50(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1051");
            em.setFileName("1051_stand_kk");
            em.setShortcuts("");
            em.setThumbNail("1051_stand_kk");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "شبه البكاء");
            em.putLangText(Locale.TAIWAN, "快哭了");
            em.putLangText(Locale.ENGLISH, "快哭了");
            em.putLangText(Locale.ENGLISH, "Almost cry");
            em.putLangText(Locale.CHINA, "快哭了");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1052". The Taiwan text uses traditional characters that differ from the China text.
     */
    private void func_emotion0_51(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1052");
            em.setFileName("1052_stand_yx");
            em.setShortcuts("");
            em.setThumbNail("1052_stand_yx");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "مخادع");
            em.putLangText(Locale.TAIWAN, "陰險");
            em.putLangText(Locale.ENGLISH, "阴险");
            em.putLangText(Locale.ENGLISH, "Sly");
            em.putLangText(Locale.CHINA, "阴险");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1053". Taiwan "親親" and China "亲亲" differ only in script.
     */
    private void func_emotion0_52(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1053");
            em.setFileName("1053_stand_qq");
            em.setShortcuts("");
            em.setThumbNail("1053_stand_qq");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "قبلة");
            em.putLangText(Locale.TAIWAN, "親親");
            em.putLangText(Locale.ENGLISH, "亲亲");
            em.putLangText(Locale.ENGLISH, "Kiss");
            em.putLangText(Locale.CHINA, "亲亲");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1054". Its Chinese text is a single character.
     */
    private void func_emotion0_53(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1054");
            em.setFileName("1054_stand_xia");
            em.setShortcuts("");
            em.setThumbNail("1054_stand_xia");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "مرتعب");
            em.putLangText(Locale.TAIWAN, "嚇");
            em.putLangText(Locale.ENGLISH, "吓");
            em.putLangText(Locale.ENGLISH, "Frightened");
            em.putLangText(Locale.CHINA, "吓");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1055". The Arabic text here is the longest in this set.
     */
    private void func_emotion0_54(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1055");
            em.setFileName("1055_stand_kel");
            em.setShortcuts("");
            em.setThumbNail("1055_stand_kel");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تَنَهّد بِأنْفاس سَرِيعَة");
            em.putLangText(Locale.TAIWAN, "可憐2");
            em.putLangText(Locale.ENGLISH, "可怜2");
            em.putLangText(Locale.ENGLISH, "Whimper");
            em.putLangText(Locale.CHINA, "可怜2");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1056", with an object image rather than a face, still in the same "sys" group.
     */
    private void func_emotion0_55(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1056");
            em.setFileName("1056_stand_cd");
            em.setShortcuts("");
            em.setThumbNail("1056_stand_cd");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "ساطور");
            em.putLangText(Locale.TAIWAN, "菜刀");
            em.putLangText(Locale.ENGLISH, "菜刀");
            em.putLangText(Locale.ENGLISH, "Cleaver");
            em.putLangText(Locale.CHINA, "菜刀");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

    /**
     * Id "1057", the highest id built in this class, from helper suffix 56.
     */
    private void func_emotion0_56(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1057");
            em.setFileName("1057_stand_xig");
            em.setShortcuts("");
            em.setThumbNail("1057_stand_xig");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "بطيخ");
            em.putLangText(Locale.TAIWAN, "西瓜");
            em.putLangText(Locale.ENGLISH, "西瓜");
            em.putLangText(Locale.ENGLISH, "Watermelon");
            em.putLangText(Locale.CHINA, "西瓜");
        }
        group.addEmotion(em.getId(), em);

        list.add(em);

    }

}
