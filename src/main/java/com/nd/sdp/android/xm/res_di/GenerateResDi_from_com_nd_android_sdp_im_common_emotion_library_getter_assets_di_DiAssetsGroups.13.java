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
 * Generated class that supplies emotion definitions from the bundled assets.
 * Each helper method builds one smiley-group emoji emotion, sets its identifiers,
 * file names and localized labels, registers it with the group and adds it to the list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Adds one emotion to both the group and the caller's list. The group argument must be a
     * Group: getClass() is read before the cast, so a null group fails at Emotion.create, and a
     * non-Group object only fails after the emotion is fully built.
     */
    private void func_emotion1_102(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        // The cast runs before anything is created, so a strategy that is not an IFileStragedy
        // throws ClassCastException with the group and list unchanged.
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            // The emotion is created from the runtime class of the group object, not from a fixed
            // type, so a Group subclass passes its own class through.
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            // The id is a string key. The same value is later passed to addEmotion, so two
            // emotions with the same id in one group share a key.
            emotion.setId("9824");
            emotion.setFileName("emoji_613_e20e");
            emotion.setShortcuts("");
            // The thumbnail names the same asset as the full image, and both use the png extension
            // set below. Renaming the file means changing both values.
            emotion.setThumbNail("emoji_613_e20e");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            // Group id, directory name and type are repeated in every helper and must agree across
            // all emotions of this group. The directory is presumably where the file name is
            // looked up.
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            // The type is converted from the string "EMOJI" on every call rather than held as a
            // constant, so the conversion in EmotionTypeUtils decides the stored number.
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "بوكر");
            emotion.putLangText(Locale.TAIWAN, "e撲克");
            // Locale.ENGLISH receives two labels: this Chinese one and the English word on the
            // next line. Which one remains depends on how putLangText treats a repeated locale.
            // With overwrite-on-put, "poker" is the English label and this line has no effect.
            emotion.putLangText(Locale.ENGLISH, "e扑克");
            // This is the second value for Locale.ENGLISH. Moving it above the previous line
            // changes the result if a later put replaces an earlier one.
            emotion.putLangText(Locale.ENGLISH, "poker");
            emotion.putLangText(Locale.CHINA, "e扑克");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The list is raw and is appended to, never cleared. Calling a helper twice adds the
            // emotion to the list twice, while the group receives the same id key again.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same steps as the poker helper, with the same group and ordering rules. Only the id, file
     * and labels differ.
     */
    private void func_emotion1_103(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9971");
            emotion.setFileName("emoji_614_e014");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_614_e014");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "جولف");
            emotion.putLangText(Locale.TAIWAN, "e高爾夫");
            emotion.putLangText(Locale.ENGLISH, "e高尔夫");
            // This overrides or sits beside the Chinese ENGLISH label above, depending on
            // putLangText.
            emotion.putLangText(Locale.ENGLISH, "golf");
            emotion.putLangText(Locale.CHINA, "e高尔夫");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Follows the same pattern. The id here is six digits while others are four, and any length is
     * accepted as a string.
     */
    private void func_emotion1_104(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127934");
            emotion.setFileName("emoji_615_e015");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_615_e015");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "تنس");
            emotion.putLangText(Locale.TAIWAN, "e網球");
            emotion.putLangText(Locale.ENGLISH, "e网球");
            // This is the second ENGLISH label; it decides the English text if later puts replace
            // earlier ones.
            emotion.putLangText(Locale.ENGLISH, "tennis");
            emotion.putLangText(Locale.CHINA, "e网球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The Taiwan, English-slot and China labels are all the same string here.
     */
    private void func_emotion1_105(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9918");
            emotion.setFileName("emoji_616_e016");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_616_e016");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "بيسبول");
            emotion.putLangText(Locale.TAIWAN, "e棒球");
            emotion.putLangText(Locale.ENGLISH, "e棒球");
            emotion.putLangText(Locale.ENGLISH, "baseball");
            emotion.putLangText(Locale.CHINA, "e棒球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The id is one less than the baseball helper's; ids are not ordered by file
     * number.
     */
    private void func_emotion1_106(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9917");
            emotion.setFileName("emoji_617_e018");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_617_e018");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "كرة القدم");
            emotion.putLangText(Locale.TAIWAN, "e足球");
            emotion.putLangText(Locale.ENGLISH, "e足球");
            // With overwrite semantics, English readers see "football" rather than the Chinese
            // text set just before.
            emotion.putLangText(Locale.ENGLISH, "football");
            emotion.putLangText(Locale.CHINA, "e足球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern for the next file number group. The file numbers jump from 617 to 621, and
     * nothing here needs them to be consecutive.
     */
    private void func_emotion1_107(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127936");
            emotion.setFileName("emoji_621_e42a");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_621_e42a");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "كرة السلة");
            emotion.putLangText(Locale.TAIWAN, "e籃球");
            emotion.putLangText(Locale.ENGLISH, "e篮球");
            emotion.putLangText(Locale.ENGLISH, "basketball");
            emotion.putLangText(Locale.CHINA, "e篮球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The Arabic label includes diacritics, which are kept as given in the string.
     */
    private void func_emotion1_108(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127944");
            emotion.setFileName("emoji_622_e42b");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_622_e42b");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "رُكْبِي");
            emotion.putLangText(Locale.TAIWAN, "e橄欖球");
            emotion.putLangText(Locale.ENGLISH, "e橄榄球");
            emotion.putLangText(Locale.ENGLISH, "rugby");
            emotion.putLangText(Locale.CHINA, "e橄榄球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The Taiwan label uses a traditional character and the China label a simplified
     * one.
     */
    private void func_emotion1_109(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127921");
            emotion.setFileName("emoji_623_e42c");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_623_e42c");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "بلياردو");
            emotion.putLangText(Locale.TAIWAN, "e臺球");
            emotion.putLangText(Locale.ENGLISH, "e台球");
            emotion.putLangText(Locale.ENGLISH, "billiards");
            emotion.putLangText(Locale.CHINA, "e台球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern, with the add-to-group-then-list order.
     */
    private void func_emotion1_110(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127946");
            emotion.setFileName("emoji_624_e42d");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_624_e42d");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "سِبَاحَةٌ");
            emotion.putLangText(Locale.TAIWAN, "e遊泳");
            emotion.putLangText(Locale.ENGLISH, "e游泳");
            emotion.putLangText(Locale.ENGLISH, "swimming");
            emotion.putLangText(Locale.CHINA, "e游泳");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The file number 625 carries suffix e429, which is lower than the e42d before
     * it, so suffixes do not follow file order.
     */
    private void func_emotion1_111(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128111");
            emotion.setFileName("emoji_625_e429");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_625_e429");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "رَقْص");
            emotion.putLangText(Locale.TAIWAN, "e跳舞");
            emotion.putLangText(Locale.ENGLISH, "e跳舞");
            emotion.putLangText(Locale.ENGLISH, "dance");
            emotion.putLangText(Locale.CHINA, "e跳舞");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The English label "TheSmallCar" is a single camel-cased word, unlike the other
     * lowercase labels.
     */
    private void func_emotion1_112(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128663");
            emotion.setFileName("emoji_626_e01b");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_626_e01b");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "السيارة الصغيرة");
            emotion.putLangText(Locale.TAIWAN, "e小車");
            emotion.putLangText(Locale.ENGLISH, "e小车");
            // This second ENGLISH value differs in case style. Any code that matches labels
            // exactly sees it as written.
            emotion.putLangText(Locale.ENGLISH, "TheSmallCar");
            emotion.putLangText(Locale.CHINA, "e小车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern, with the two-level cast rules of the first helper.
     */
    private void func_emotion1_113(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9992");
            emotion.setFileName("emoji_627_e01d");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_627_e01d");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "طائرة");
            emotion.putLangText(Locale.TAIWAN, "e飛機");
            emotion.putLangText(Locale.ENGLISH, "e飞机");
            emotion.putLangText(Locale.ENGLISH, "airplane");
            emotion.putLangText(Locale.CHINA, "e飞机");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The file numbers jump from 627 to 631.
     */
    private void func_emotion1_114(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128649");
            emotion.setFileName("emoji_631_e039");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_631_e039");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "قطار");
            emotion.putLangText(Locale.TAIWAN, "e火車");
            emotion.putLangText(Locale.ENGLISH, "e火车");
            emotion.putLangText(Locale.ENGLISH, "train");
            emotion.putLangText(Locale.CHINA, "e火车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. All three Chinese-script slots carry one identical character.
     */
    private void func_emotion1_115(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9973");
            emotion.setFileName("emoji_632_e01c");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_632_e01c");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "قارِب");
            emotion.putLangText(Locale.TAIWAN, "e船");
            emotion.putLangText(Locale.ENGLISH, "e船");
            emotion.putLangText(Locale.ENGLISH, "boat");
            emotion.putLangText(Locale.CHINA, "e船");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern, with the shared group id and directory.
     */
    private void func_emotion1_116(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128645");
            emotion.setFileName("emoji_633_e435");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_633_e435");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "مِتْرُو");
            emotion.putLangText(Locale.TAIWAN, "e地鐵");
            emotion.putLangText(Locale.ENGLISH, "e地铁");
            emotion.putLangText(Locale.ENGLISH, "metro");
            emotion.putLangText(Locale.CHINA, "e地铁");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The Arabic label has two words separated by a space.
     */
    private void func_emotion1_117(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128661");
            emotion.setFileName("emoji_634_e15a");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_634_e15a");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "سيارة أجرة");
            emotion.putLangText(Locale.TAIWAN, "e出租車");
            emotion.putLangText(Locale.ENGLISH, "e出租车");
            emotion.putLangText(Locale.ENGLISH, "taxi");
            emotion.putLangText(Locale.CHINA, "e出租车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern, with the png image and thumbnail.
     */
    private void func_emotion1_118(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128690");
            emotion.setFileName("emoji_635_e136");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_635_e136");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "دراجة");
            emotion.putLangText(Locale.TAIWAN, "e自行車");
            emotion.putLangText(Locale.ENGLISH, "e自行车");
            emotion.putLangText(Locale.ENGLISH, "bicycle");
            emotion.putLangText(Locale.CHINA, "e自行车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * Same pattern. The English label is plural, "rockets", as written.
     */
    private void func_emotion1_119(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128640");
            emotion.setFileName("emoji_636_e10d");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_636_e10d");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "صاروخ");
            emotion.putLangText(Locale.TAIWAN, "e火箭");
            emotion.putLangText(Locale.ENGLISH, "e火箭");
            emotion.putLangText(Locale.ENGLISH, "rockets");
            emotion.putLangText(Locale.CHINA, "e火箭");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }

    /**
     * This is the last helper shown and follows the same pattern. The file number jumps to 711,
     * and the English label contains a hyphen.
     */
    private void func_emotion1_120(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128148");
            emotion.setFileName("emoji_711_e023");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_711_e023");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "مكسور الخاطر");
            emotion.putLangText(Locale.TAIWAN, "e心碎");
            emotion.putLangText(Locale.ENGLISH, "e心碎");
            // Of the two ENGLISH labels, this hyphenated word is the later one.
            emotion.putLangText(Locale.ENGLISH, "heart-broken");
            emotion.putLangText(Locale.CHINA, "e心碎");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            LocalEmotions.add(emotion);
        }
    }
}
