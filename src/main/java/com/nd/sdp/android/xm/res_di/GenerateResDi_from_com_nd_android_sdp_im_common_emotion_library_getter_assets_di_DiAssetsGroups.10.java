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
 * Generated emotion definitions. Each method builds one emoji emotion, fills in its ids,
 * file names, group data and localized labels, adds it to the group and appends it to the list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds the scissor emotion, registers it in the group under its id and appends it to the
     * list. The group must be a Group and the strategy an IFileStragedy, or the casts throw
     * ClassCastException. A null group throws NullPointerException at getClass() before anything
     * is registered.
     */
    private void func_emotion1_45(List<Emotion> emotions, Object group, Object stragedy) {
        // The runtime class of the group object is passed to create, so the emotion is tied to
        // whatever concrete Group subtype the caller supplies.
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        // The id is the key used when the emotion is added to the group below, so it must differ
        // from every other id registered in the same group.
        emotion.setId("9996");
        // The file name and thumbnail name are the same base name, and both extensions are png.
        // The image and its thumbnail therefore resolve to one asset unless the file strategy
        // separates them.
        emotion.setFileName("emoji_316_e011");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_316_e011");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // The group id, directory name and type match every other method in this class, so all
        // these emotions land in the same group and asset directory.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is converted from its string name on each call rather than stored as a
        // constant. It must stay the same string across methods for the group to hold one type.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // new Locale("ar") carries only a language, with no country. Lookups for Arabic regional
        // locales match it only if putLangText or its reader falls back from country to language.
        emotion.putLangText(new Locale("ar"), "مقص");
        // Locale.TAIWAN and Locale.CHINA are zh_TW and zh_CN. Traditional and simplified Chinese
        // labels are keyed separately even where the text is identical.
        emotion.putLangText(Locale.TAIWAN, "e剪刀");
        // Locale.ENGLISH receives two labels in a row. The plain English word is the later call,
        // so it is the one left in place if putLangText replaces earlier text for the same locale.
        emotion.putLangText(Locale.ENGLISH, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "scissor");
        emotion.putLangText(Locale.CHINA, "e剪刀");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The list is appended to unconditionally, so calling this method twice adds the emotion
        // twice to the list even if the group keeps only one per id.
        emotions.add(emotion);
    }

    /**
     * Same steps as the scissor emotion, for the cloth emotion with its own id and file.
     */
    private void func_emotion1_46(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9995");
        emotion.setFileName("emoji_317_e012");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_317_e012");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "قطعة قماش");
        emotion.putLangText(Locale.TAIWAN, "e布");
        emotion.putLangText(Locale.ENGLISH, "e布");
        // As above, the plain English word follows the Chinese-prefixed text for the same English
        // locale.
        emotion.putLangText(Locale.ENGLISH, "cloth");
        emotion.putLangText(Locale.CHINA, "e布");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the up emotion. Its id is numeric text in a different range from the two preceding
     * emotions, so ids are not assumed to be sequential across methods.
     */
    private void func_emotion1_47(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128070");
        emotion.setFileName("emoji_321_e22e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_321_e22e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أعلى");
        emotion.putLangText(Locale.TAIWAN, "e上");
        emotion.putLangText(Locale.ENGLISH, "e上");
        emotion.putLangText(Locale.ENGLISH, "up");
        emotion.putLangText(Locale.CHINA, "e上");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the down emotion. Its id is one more than the up emotion's, but nothing here depends
     * on that adjacency.
     */
    private void func_emotion1_48(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128071");
        emotion.setFileName("emoji_322_e22f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_322_e22f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أسفل");
        emotion.putLangText(Locale.TAIWAN, "e下");
        emotion.putLangText(Locale.ENGLISH, "e下");
        emotion.putLangText(Locale.ENGLISH, "down");
        emotion.putLangText(Locale.CHINA, "e下");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_49(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128072");
        emotion.setFileName("emoji_323_e230");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_323_e230");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "يسار");
        emotion.putLangText(Locale.TAIWAN, "e左");
        emotion.putLangText(Locale.ENGLISH, "e左");
        emotion.putLangText(Locale.ENGLISH, "left");
        emotion.putLangText(Locale.CHINA, "e左");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_50(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128073");
        emotion.setFileName("emoji_324_e231");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_324_e231");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "يمين");
        emotion.putLangText(Locale.TAIWAN, "e右");
        emotion.putLangText(Locale.ENGLISH, "e右");
        emotion.putLangText(Locale.ENGLISH, "right");
        emotion.putLangText(Locale.CHINA, "e右");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the fierce emotion. Here the Taiwan label uses traditional characters while the
     * English and China labels share the simplified form.
     */
    private void func_emotion1_51(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128077");
        emotion.setFileName("emoji_325_e00e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_325_e00e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "عنيف");
        emotion.putLangText(Locale.TAIWAN, "e厲害");
        emotion.putLangText(Locale.ENGLISH, "e厉害");
        emotion.putLangText(Locale.ENGLISH, "fierce");
        emotion.putLangText(Locale.CHINA, "e厉害");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_52(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128078");
        emotion.setFileName("emoji_326_e421");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_326_e421");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "سيء");
        emotion.putLangText(Locale.TAIWAN, "e差勁");
        emotion.putLangText(Locale.ENGLISH, "e差劲");
        emotion.putLangText(Locale.ENGLISH, "badly");
        emotion.putLangText(Locale.CHINA, "e差劲");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the Okay emotion. The id is lower than the two before it, so list order follows the
     * call order of these methods, not the id values.
     */
    private void func_emotion1_53(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128076");
        emotion.setFileName("emoji_327_e420");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_327_e420");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // The Arabic label is a phrase with spaces. Labels are stored as given, with no
        // single-word rule.
        emotion.putLangText(new Locale("ar"), "على ما يرام");
        emotion.putLangText(Locale.TAIWAN, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "Okay");
        emotion.putLangText(Locale.CHINA, "eOkay");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the eye emotion. The number in the file name jumps here, so file names are not
     * derived from the method's position.
     */
    private void func_emotion1_54(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128064");
        emotion.setFileName("emoji_331_e419");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_331_e419");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "عين");
        emotion.putLangText(Locale.TAIWAN, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "eye");
        emotion.putLangText(Locale.CHINA, "e眼睛");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_55(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128067");
        emotion.setFileName("emoji_332_e41a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_332_e41a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // The Arabic text includes diacritic marks. Any code matching on this label must compare
        // the exact stored string.
        emotion.putLangText(new Locale("ar"), "أَنْف");
        emotion.putLangText(Locale.TAIWAN, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "nose");
        emotion.putLangText(Locale.CHINA, "e鼻子");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_56(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128139");
        emotion.setFileName("emoji_333_e003");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_333_e003");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // The Arabic label has two words, while the English label below is a single camel-cased
        // token. Labels in different locales need not share a form.
        emotion.putLangText(new Locale("ar"), "صورة شفاه");
        emotion.putLangText(Locale.TAIWAN, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "LipPrint");
        emotion.putLangText(Locale.CHINA, "e唇印");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_57(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128066");
        emotion.setFileName("emoji_334_e41b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_334_e41b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أُذُن");
        emotion.putLangText(Locale.TAIWAN, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "ear");
        emotion.putLangText(Locale.CHINA, "e耳朵");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_58(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128591");
        emotion.setFileName("emoji_335_e41d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_335_e41d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "تحية بالكف");
        emotion.putLangText(Locale.TAIWAN, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "bless");
        emotion.putLangText(Locale.CHINA, "e保佑");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the beer emotion, still in the same group and directory as the emoji before it.
     */
    private void func_emotion1_59(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127867");
        emotion.setFileName("emoji_336_e30c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_336_e30c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "بِيرَة");
        emotion.putLangText(Locale.TAIWAN, "e啤酒");
        emotion.putLangText(Locale.ENGLISH, "e啤酒");
        emotion.putLangText(Locale.ENGLISH, "beer");
        emotion.putLangText(Locale.CHINA, "e啤酒");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    /**
     * Builds the rice emotion. The file name number jumps again, so file names cannot be computed
     * from neighbouring entries.
     */
    private void func_emotion1_60(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127834");
        emotion.setFileName("emoji_411_e33e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_411_e33e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أرز");
        emotion.putLangText(Locale.TAIWAN, "e米飯");
        emotion.putLangText(Locale.ENGLISH, "e米饭");
        emotion.putLangText(Locale.ENGLISH, "rice");
        emotion.putLangText(Locale.CHINA, "e米饭");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_61(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127858");
        emotion.setFileName("emoji_412_e34d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_412_e34d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "حساء");
        emotion.putLangText(Locale.TAIWAN, "e湯");
        emotion.putLangText(Locale.ENGLISH, "e汤");
        emotion.putLangText(Locale.ENGLISH, "soup");
        emotion.putLangText(Locale.CHINA, "e汤");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_62(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127836");
        emotion.setFileName("emoji_413_e340");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_413_e340");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "معكرونة");
        emotion.putLangText(Locale.TAIWAN, "e面條");
        emotion.putLangText(Locale.ENGLISH, "e面条");
        emotion.putLangText(Locale.ENGLISH, "noodle");
        emotion.putLangText(Locale.CHINA, "e面条");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }

    private void func_emotion1_63(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127833");
        emotion.setFileName("emoji_414_e342");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_414_e342");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        // This Arabic label is a multi-word phrase, while the English label below is one
        // camel-cased token. Label length differs widely across locales.
        emotion.putLangText(new Locale("ar"), "لفة أرز وخضراوات");
        emotion.putLangText(Locale.TAIWAN, "e飯團");
        emotion.putLangText(Locale.ENGLISH, "e饭团");
        // The English text joins several words without spaces. It is stored as given, and the
        // earlier Chinese-prefixed English call runs before it.
        emotion.putLangText(Locale.ENGLISH, "RiceAndVegetableRoll");
        emotion.putLangText(Locale.CHINA, "e饭团");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        emotions.add(emotion);
    }


}
