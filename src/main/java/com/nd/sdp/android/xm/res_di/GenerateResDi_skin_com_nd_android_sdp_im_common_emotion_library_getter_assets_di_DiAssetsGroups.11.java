package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Each helper builds one emoji entry, fills in its ids, file names and localized labels,
// adds it to the group and appends it to the supplied list.
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds one entry of the "smiley_emoji" group and registers it in two places: the group's own
     * map and the caller's list. Every sibling helper follows the same steps and differs only in
     * the id, file name and labels. The parameters arrive as Object, so a wrong type fails with
     * ClassCastException at the casts rather than at compile time.
     */
    private void func_emotion1_64(final List emotions, final Object group, final Object fileStragedy) {
        // The group's runtime class is passed to the factory, so a null group fails here with a
        // NullPointerException before any field is set. The file strategy cast also runs first, so
        // a wrong strategy type stops the method before anything is added.
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Set the id before anything reads it, because getId() later supplies the key under which
        // the group stores this entry. Ids must stay unique across helpers, or one group entry
        // would share a key with another.
        mEmotion.setId("127857");
        mEmotion.setFileName("emoji_415_e34c");
        // Shortcuts are left empty for this whole group, so these entries have no typed text
        // alias.
        mEmotion.setShortcuts("");
        // The thumbnail reuses the full image's file name, and both use the png extension.
        // Renaming an asset means changing both values together.
        mEmotion.setThumbNail("emoji_415_e34c");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        // Every helper in this class uses group id "e" and directory "smiley_emoji". An entry with
        // a different value would no longer match the group it is added to.
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        // The type is converted from the "EMOJI" string on every call, so the group type follows
        // whatever strToInt maps that name to.
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Labels are keyed by locale. Arabic has no Locale constant, so it is built from its
        // language code.
        mEmotion.putLangText(new Locale("ar"), "صندوق طعام الغداء");
        mEmotion.putLangText(Locale.TAIWAN, "e盒飯");
        // Two labels are written for Locale.ENGLISH, one after the other, and the order of these
        // two calls decides which pair is stored.
        mEmotion.putLangText(Locale.ENGLISH, "e盒饭");
        mEmotion.putLangText(Locale.ENGLISH, "BoxLunch");
        mEmotion.putLangText(Locale.CHINA, "e盒饭");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        // The entry is added to the group first and then to the list, so both hold the same
        // object. A failure inside addEmotion leaves the list untouched.
        emotions.add(mEmotion);
    }

    private void func_emotion1_65(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout as the helpers above, with id "127843" and file "emoji_416_e344".
        mEmotion.setId("127843");
        mEmotion.setFileName("emoji_416_e344");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_416_e344");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "سوشي");
        mEmotion.putLangText(Locale.TAIWAN, "e壽司");
        mEmotion.putLangText(Locale.ENGLISH, "e寿司");
        mEmotion.putLangText(Locale.ENGLISH, "Sushi");
        mEmotion.putLangText(Locale.CHINA, "e寿司");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_66(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127842"; the file name and thumbnail again match.
        mEmotion.setId("127842");
        mEmotion.setFileName("emoji_417_e343");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_417_e343");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "أودن");
        mEmotion.putLangText(Locale.TAIWAN, "e關東煮");
        mEmotion.putLangText(Locale.ENGLISH, "e关东煮");
        mEmotion.putLangText(Locale.ENGLISH, "Oden");
        mEmotion.putLangText(Locale.CHINA, "e关东煮");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_67(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127874". The number inside the file name is not in step with the
        // helper's own suffix, so do not derive one from the other.
        mEmotion.setId("127874");
        mEmotion.setFileName("emoji_421_e34b");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_421_e34b");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "كعك");
        mEmotion.putLangText(Locale.TAIWAN, "e蛋糕");
        mEmotion.putLangText(Locale.ENGLISH, "e蛋糕");
        mEmotion.putLangText(Locale.ENGLISH, "cake");
        mEmotion.putLangText(Locale.CHINA, "e蛋糕");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_68(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127838" and file "emoji_422_e339".
        mEmotion.setId("127838");
        mEmotion.setFileName("emoji_422_e339");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_422_e339");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "خُبْز");
        mEmotion.putLangText(Locale.TAIWAN, "e面包");
        mEmotion.putLangText(Locale.ENGLISH, "e面包");
        mEmotion.putLangText(Locale.ENGLISH, "bread");
        mEmotion.putLangText(Locale.CHINA, "e面包");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_69(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127847" and file "emoji_423_e43f".
        mEmotion.setId("127847");
        mEmotion.setFileName("emoji_423_e43f");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_423_e43f");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "ماء مُثلج");
        mEmotion.putLangText(Locale.TAIWAN, "e刨冰");
        mEmotion.putLangText(Locale.ENGLISH, "e刨冰");
        mEmotion.putLangText(Locale.ENGLISH, "WaterIce");
        mEmotion.putLangText(Locale.CHINA, "e刨冰");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_70(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // This id is four digits ("9749") while its siblings have six. Ids are strings here, so
        // length and number format are not checked.
        mEmotion.setId("9749");
        mEmotion.setFileName("emoji_424_e045");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_424_e045");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "قَهْوَة");
        mEmotion.putLangText(Locale.TAIWAN, "e咖啡");
        mEmotion.putLangText(Locale.ENGLISH, "e咖啡");
        mEmotion.putLangText(Locale.ENGLISH, "coffee");
        mEmotion.putLangText(Locale.CHINA, "e咖啡");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_71(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127828" and file "emoji_425_e120".
        mEmotion.setId("127828");
        mEmotion.setFileName("emoji_425_e120");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_425_e120");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "هامبرغر");
        mEmotion.putLangText(Locale.TAIWAN, "e漢堡");
        mEmotion.putLangText(Locale.ENGLISH, "e汉堡");
        mEmotion.putLangText(Locale.ENGLISH, "hamburger");
        mEmotion.putLangText(Locale.CHINA, "e汉堡");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_72(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127839" and file "emoji_426_e33b".
        mEmotion.setId("127839");
        mEmotion.setFileName("emoji_426_e33b");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_426_e33b");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "رقائق");
        mEmotion.putLangText(Locale.TAIWAN, "e薯條");
        mEmotion.putLangText(Locale.ENGLISH, "e薯条");
        mEmotion.putLangText(Locale.ENGLISH, "chips");
        mEmotion.putLangText(Locale.CHINA, "e薯条");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_73(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127846" and file "emoji_427_e33a".
        mEmotion.setId("127846");
        mEmotion.setFileName("emoji_427_e33a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_427_e33a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "مثلجات");
        mEmotion.putLangText(Locale.TAIWAN, "e冰泣淋");
        mEmotion.putLangText(Locale.ENGLISH, "e冰淇淋");
        mEmotion.putLangText(Locale.ENGLISH, "IceCream");
        mEmotion.putLangText(Locale.CHINA, "e冰淇淋");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_74(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127822" and file "emoji_431_e345".
        mEmotion.setId("127822");
        mEmotion.setFileName("emoji_431_e345");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_431_e345");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "تفاح");
        mEmotion.putLangText(Locale.TAIWAN, "e蘋果");
        mEmotion.putLangText(Locale.ENGLISH, "e苹果");
        mEmotion.putLangText(Locale.ENGLISH, "apple");
        mEmotion.putLangText(Locale.CHINA, "e苹果");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_75(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127827" and file "emoji_432_e347".
        mEmotion.setId("127827");
        mEmotion.setFileName("emoji_432_e347");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_432_e347");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "فراولة");
        mEmotion.putLangText(Locale.TAIWAN, "e草莓");
        mEmotion.putLangText(Locale.ENGLISH, "e草莓");
        mEmotion.putLangText(Locale.ENGLISH, "strawberry");
        mEmotion.putLangText(Locale.CHINA, "e草莓");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_76(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127818" and file "emoji_433_e346".
        mEmotion.setId("127818");
        mEmotion.setFileName("emoji_433_e346");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_433_e346");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "بُرْتُقال");
        mEmotion.putLangText(Locale.TAIWAN, "e橙子");
        mEmotion.putLangText(Locale.ENGLISH, "e橙子");
        mEmotion.putLangText(Locale.ENGLISH, "orange");
        mEmotion.putLangText(Locale.CHINA, "e橙子");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_77(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127817" and file "emoji_434_e348".
        mEmotion.setId("127817");
        mEmotion.setFileName("emoji_434_e348");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_434_e348");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "بطيخ");
        mEmotion.putLangText(Locale.TAIWAN, "e西瓜");
        mEmotion.putLangText(Locale.ENGLISH, "e西瓜");
        mEmotion.putLangText(Locale.ENGLISH, "watermelon");
        mEmotion.putLangText(Locale.CHINA, "e西瓜");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_78(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "127814" and file "emoji_435_e34a".
        mEmotion.setId("127814");
        mEmotion.setFileName("emoji_435_e34a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_435_e34a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "باذِنْجان");
        mEmotion.putLangText(Locale.TAIWAN, "e茄子");
        mEmotion.putLangText(Locale.ENGLISH, "e茄子");
        mEmotion.putLangText(Locale.ENGLISH, "eggplant");
        mEmotion.putLangText(Locale.CHINA, "e茄子");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_79(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "128138" and file "emoji_436_e30f".
        mEmotion.setId("128138");
        mEmotion.setFileName("emoji_436_e30f");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_436_e30f");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "حبوب الدواء");
        mEmotion.putLangText(Locale.TAIWAN, "e藥丸");
        mEmotion.putLangText(Locale.ENGLISH, "e药丸");
        mEmotion.putLangText(Locale.ENGLISH, "pills");
        mEmotion.putLangText(Locale.CHINA, "e药丸");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_80(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "128052". The file numbering jumps from the 43x range to 511 here,
        // so file names do not form a continuous sequence.
        mEmotion.setId("128052");
        mEmotion.setFileName("emoji_511_e01a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_511_e01a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "حصان");
        mEmotion.putLangText(Locale.TAIWAN, "e馬");
        mEmotion.putLangText(Locale.ENGLISH, "e马");
        mEmotion.putLangText(Locale.ENGLISH, "horse");
        mEmotion.putLangText(Locale.CHINA, "e马");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_81(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "128049" and file "emoji_512_e04f".
        mEmotion.setId("128049");
        mEmotion.setFileName("emoji_512_e04f");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_512_e04f");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "قطة");
        mEmotion.putLangText(Locale.TAIWAN, "e貓");
        mEmotion.putLangText(Locale.ENGLISH, "e猫");
        mEmotion.putLangText(Locale.ENGLISH, "cat");
        mEmotion.putLangText(Locale.CHINA, "e猫");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    private void func_emotion1_82(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        // Same layout, with id "128025" and file "emoji_513_e10a".
        mEmotion.setId("128025");
        mEmotion.setFileName("emoji_513_e10a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_513_e10a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "أخطبوط");
        mEmotion.putLangText(Locale.TAIWAN, "e八爪魚");
        mEmotion.putLangText(Locale.ENGLISH, "e八爪鱼");
        mEmotion.putLangText(Locale.ENGLISH, "octopus");
        mEmotion.putLangText(Locale.CHINA, "e八爪鱼");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

}
