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
 * Methods that each build one smiley-group emoji entry, fill in its fields and
 * localized names, add it to the group and append it to the given list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds one entry and registers it in two places: the group's map, keyed by id, and the
     * caller's list. g must be a Group and strategy an IFileStragedy, or the casts throw
     * ClassCastException before anything is added to either. The same shape repeats in every
     * method below, with only the id, file names and localized texts changing.
     */
    private void func_emotion1_64(List result, Object g, Object strategy) {
        Emotion temp;
        // The concrete class of g is passed to the factory, so the entry is created against
        // whatever Group subclass the caller supplied.
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        // The id is also the key passed to addEmotion below, so it must be set before that call. A
        // different id here changes which key the entry is stored under.
        temp.setId("127857");
        // File name and thumbnail are the same base name. The extension is kept apart in setExt
        // and setThumbExt, so the base name carries no suffix.
        temp.setFileName("emoji_415_e34c");
        // An empty shortcut string means no typed shortcut is given for this entry.
        temp.setShortcuts("");
        temp.setThumbNail("emoji_415_e34c");
        temp.setExt("png");
        temp.setThumbExt("png");
        // Group id, directory name and type are the same for every entry in this class. Changing
        // one here alone would put this entry out of step with its siblings.
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        // The type is resolved from the string at run time on every call, rather than held as a
        // constant.
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Arabic is built with new Locale("ar") because Locale has no predefined constant for it.
        temp.putLangText(new Locale("ar"), "\u0635\u0646\u062f\u0648\u0642 \u0637\u0639\u0627\u0645 \u0627\u0644\u063a\u062f\u0627\u0621");
        temp.putLangText(Locale.TAIWAN, "e盒飯");
        // ENGLISH is passed twice, first with the Chinese text and then with the Latin name. Which
        // one survives depends on how putLangText handles a repeated locale, so keep this order
        // when editing.
        temp.putLangText(Locale.ENGLISH, "e盒饭");
        temp.putLangText(Locale.ENGLISH, "BoxLunch");
        temp.putLangText(Locale.CHINA, "e盒饭");
        ((Group) g).addEmotion(temp.getId(), temp);
        // result is a raw List, so nothing checks the element type at compile time.
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_65(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127843");
        temp.setFileName("emoji_416_e344");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_416_e344");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0633\u0648\u0634\u064a");
        temp.putLangText(Locale.TAIWAN, "e壽司");
        temp.putLangText(Locale.ENGLISH, "e寿司");
        // The second ENGLISH call comes after the Chinese one, as in every method here.
        temp.putLangText(Locale.ENGLISH, "Sushi");
        temp.putLangText(Locale.CHINA, "e寿司");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_66(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127842");
        temp.setFileName("emoji_417_e343");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_417_e343");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0623\u0648\u062f\u0646");
        temp.putLangText(Locale.TAIWAN, "e關東煮");
        temp.putLangText(Locale.ENGLISH, "e关东煮");
        temp.putLangText(Locale.ENGLISH, "Oden");
        temp.putLangText(Locale.CHINA, "e关东煮");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64. The file number jumps here (417 to 421), so file names are
     * not consecutive across methods.
     */
    private void func_emotion1_67(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127874");
        temp.setFileName("emoji_421_e34b");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_421_e34b");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0643\u0639\u0643");
        temp.putLangText(Locale.TAIWAN, "e蛋糕");
        temp.putLangText(Locale.ENGLISH, "e蛋糕");
        temp.putLangText(Locale.ENGLISH, "cake");
        temp.putLangText(Locale.CHINA, "e蛋糕");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_68(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127838");
        temp.setFileName("emoji_422_e339");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_422_e339");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062e\u064f\u0628\u0652\u0632");
        // TAIWAN and CHINA get the same text here, unlike most entries, which use traditional
        // characters for TAIWAN.
        temp.putLangText(Locale.TAIWAN, "e面包");
        temp.putLangText(Locale.ENGLISH, "e面包");
        temp.putLangText(Locale.ENGLISH, "bread");
        temp.putLangText(Locale.CHINA, "e面包");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_69(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127847");
        temp.setFileName("emoji_423_e43f");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_423_e43f");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0645\u0627\u0621 \u0645\u064f\u062b\u0644\u062c");
        temp.putLangText(Locale.TAIWAN, "e刨冰");
        temp.putLangText(Locale.ENGLISH, "e刨冰");
        temp.putLangText(Locale.ENGLISH, "WaterIce");
        temp.putLangText(Locale.CHINA, "e刨冰");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64. The id here is four digits, while most others are six, so
     * ids are not all the same length.
     */
    private void func_emotion1_70(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("9749");
        temp.setFileName("emoji_424_e045");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_424_e045");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0642\u064e\u0647\u0652\u0648\u064e\u0629");
        temp.putLangText(Locale.TAIWAN, "e咖啡");
        temp.putLangText(Locale.ENGLISH, "e咖啡");
        temp.putLangText(Locale.ENGLISH, "coffee");
        temp.putLangText(Locale.CHINA, "e咖啡");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_71(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127828");
        temp.setFileName("emoji_425_e120");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_425_e120");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0647\u0627\u0645\u0628\u0631\u063a\u0631");
        temp.putLangText(Locale.TAIWAN, "e漢堡");
        temp.putLangText(Locale.ENGLISH, "e汉堡");
        temp.putLangText(Locale.ENGLISH, "hamburger");
        temp.putLangText(Locale.CHINA, "e汉堡");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_72(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127839");
        temp.setFileName("emoji_426_e33b");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_426_e33b");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0631\u0642\u0627\u0626\u0642");
        temp.putLangText(Locale.TAIWAN, "e薯條");
        temp.putLangText(Locale.ENGLISH, "e薯条");
        temp.putLangText(Locale.ENGLISH, "chips");
        temp.putLangText(Locale.CHINA, "e薯条");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_73(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127846");
        temp.setFileName("emoji_427_e33a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_427_e33a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0645\u062b\u0644\u062c\u0627\u062a");
        temp.putLangText(Locale.TAIWAN, "e冰泣淋");
        temp.putLangText(Locale.ENGLISH, "e冰淇淋");
        temp.putLangText(Locale.ENGLISH, "IceCream");
        temp.putLangText(Locale.CHINA, "e冰淇淋");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64. The file number jumps again (427 to 431).
     */
    private void func_emotion1_74(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127822");
        temp.setFileName("emoji_431_e345");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_431_e345");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062a\u0641\u0627\u062d");
        temp.putLangText(Locale.TAIWAN, "e蘋果");
        temp.putLangText(Locale.ENGLISH, "e苹果");
        temp.putLangText(Locale.ENGLISH, "apple");
        temp.putLangText(Locale.CHINA, "e苹果");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_75(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127827");
        temp.setFileName("emoji_432_e347");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_432_e347");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0641\u0631\u0627\u0648\u0644\u0629");
        temp.putLangText(Locale.TAIWAN, "e草莓");
        temp.putLangText(Locale.ENGLISH, "e草莓");
        temp.putLangText(Locale.ENGLISH, "strawberry");
        temp.putLangText(Locale.CHINA, "e草莓");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_76(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127818");
        temp.setFileName("emoji_433_e346");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_433_e346");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0628\u064f\u0631\u0652\u062a\u064f\u0642\u0627\u0644");
        temp.putLangText(Locale.TAIWAN, "e橙子");
        temp.putLangText(Locale.ENGLISH, "e橙子");
        temp.putLangText(Locale.ENGLISH, "orange");
        temp.putLangText(Locale.CHINA, "e橙子");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_77(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127817");
        temp.setFileName("emoji_434_e348");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_434_e348");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0628\u0637\u064a\u062e");
        temp.putLangText(Locale.TAIWAN, "e西瓜");
        temp.putLangText(Locale.ENGLISH, "e西瓜");
        temp.putLangText(Locale.ENGLISH, "watermelon");
        temp.putLangText(Locale.CHINA, "e西瓜");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_78(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127814");
        temp.setFileName("emoji_435_e34a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_435_e34a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0628\u0627\u0630\u0650\u0646\u0652\u062c\u0627\u0646");
        temp.putLangText(Locale.TAIWAN, "e茄子");
        temp.putLangText(Locale.ENGLISH, "e茄子");
        temp.putLangText(Locale.ENGLISH, "eggplant");
        temp.putLangText(Locale.CHINA, "e茄子");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_79(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128138");
        temp.setFileName("emoji_436_e30f");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_436_e30f");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062d\u0628\u0648\u0628 \u0627\u0644\u062f\u0648\u0627\u0621");
        temp.putLangText(Locale.TAIWAN, "e藥丸");
        temp.putLangText(Locale.ENGLISH, "e药丸");
        temp.putLangText(Locale.ENGLISH, "pills");
        temp.putLangText(Locale.CHINA, "e药丸");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64. The file number jumps from 436 to 511, so the numbering has
     * large gaps.
     */
    private void func_emotion1_80(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128052");
        temp.setFileName("emoji_511_e01a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_511_e01a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062d\u0635\u0627\u0646");
        temp.putLangText(Locale.TAIWAN, "e馬");
        temp.putLangText(Locale.ENGLISH, "e马");
        temp.putLangText(Locale.ENGLISH, "horse");
        temp.putLangText(Locale.CHINA, "e马");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64, for a different id and name set.
     */
    private void func_emotion1_81(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128049");
        temp.setFileName("emoji_512_e04f");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_512_e04f");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0642\u0637\u0629");
        temp.putLangText(Locale.TAIWAN, "e貓");
        temp.putLangText(Locale.ENGLISH, "e猫");
        temp.putLangText(Locale.ENGLISH, "cat");
        temp.putLangText(Locale.CHINA, "e猫");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }

    /**
     * Same steps as func_emotion1_64. This is the last builder in this class, and each one appends
     * exactly one entry to result.
     */
    private void func_emotion1_82(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128025");
        temp.setFileName("emoji_513_e10a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_513_e10a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0623\u062e\u0637\u0628\u0648\u0637");
        temp.putLangText(Locale.TAIWAN, "e八爪魚");
        temp.putLangText(Locale.ENGLISH, "e八爪鱼");
        temp.putLangText(Locale.ENGLISH, "octopus");
        temp.putLangText(Locale.CHINA, "e八爪鱼");
        ((Group) g).addEmotion(temp.getId(), temp);
        result.add(temp);
    }
}
