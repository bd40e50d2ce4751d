package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Private helpers that each create one smiley emoji emotion, fill in its ids, file names and
// localized texts, and add it to the given group and list.
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups
        implements DiAssetsGroups {

    /**
     * Builds one emoji emotion and registers it in two places. The group object e must be a Group
     * and fileStragedy must be an IFileStragedy, or the casts throw ClassCastException before
     * anything is added. A null e fails at e.getClass() before any state changes. Every sibling
     * helper follows the same steps and differs only in its id, file names and texts.
     */
    private void func_emotion1_45(List<Emotion> emotions, Object e, Object fileStragedy) {
        // The emotion is created from the runtime class of e, not from Group itself. So a Group
        // subclass passed in is what Emotion.create receives.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
        // The id must be set before addEmotion below, because the group entry is keyed by
        // emotion.getId(). This helper adds no check for an id that is already in the group, so a
        // repeated id reaches addEmotion as is.
        emotion.setId("9996");
        // The file name and the thumbnail name are the same string, with "png" as the extension
        // for both. Changing one without the other would make the thumbnail and the full image
        // point at different files.
        emotion.setFileName("emoji_316_e011");
        // Shortcuts is an empty string here, not null, as in every helper in this class.
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_316_e011");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // The group id "e" and the directory "smiley_emoji" are the same for every helper in this
        // class. They must match the group these emotions are added to.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type is converted from the string "EMOJI" on every call rather than stored once.
        // Each emotion gets whatever EmotionTypeUtils.strToInt returns for that string.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // A new Arabic Locale is built on every call. The other languages use the shared Locale
        // constants.
        emotion.putLangText(new Locale("ar"), "مقص");
        emotion.putLangText(Locale.TAIWAN, "e剪刀");
        // Locale.ENGLISH receives two texts in a row, first the Chinese label and then the English
        // word on the next line. Whatever putLangText keeps for a repeated locale decides which
        // one is shown, so the order of these two lines matters.
        emotion.putLangText(Locale.ENGLISH, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "scissor");
        emotion.putLangText(Locale.CHINA, "e剪刀");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        // The list keeps call order, so the order in which the helpers run is the order the
        // emotions appear in. Unlike the group, the list is not keyed by id.
        emotions.add(emotion);
    }

    private void func_emotion1_46(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        emotion.putLangText(Locale.ENGLISH, "cloth");
        emotion.putLangText(Locale.CHINA, "e布");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_47(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
        // This id is a larger number than those of the two helpers before it, but ids are plain
        // strings. Nothing here relies on their numeric order.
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_48(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_49(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_50(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_51(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        // The Taiwan text uses traditional characters while the English and China entries share
        // the simplified form. The same pattern holds in the other helpers whose Chinese labels
        // differ.
        emotion.putLangText(Locale.TAIWAN, "e厲害");
        emotion.putLangText(Locale.ENGLISH, "e厉害");
        emotion.putLangText(Locale.ENGLISH, "fierce");
        emotion.putLangText(Locale.CHINA, "e厉害");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_52(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_53(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
        emotion.setId("128076");
        emotion.setFileName("emoji_327_e420");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_327_e420");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "على ما يرام");
        // In this helper the Chinese locales get the Latin label "eOkay" instead of a Chinese
        // word.
        emotion.putLangText(Locale.TAIWAN, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "Okay");
        emotion.putLangText(Locale.CHINA, "eOkay");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_54(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_55(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
        emotion.setId("128067");
        emotion.setFileName("emoji_332_e41a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_332_e41a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "أَنْف");
        emotion.putLangText(Locale.TAIWAN, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "nose");
        emotion.putLangText(Locale.CHINA, "e鼻子");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_56(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
        emotion.setId("128139");
        emotion.setFileName("emoji_333_e003");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_333_e003");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "صورة شفاه");
        emotion.putLangText(Locale.TAIWAN, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "e唇印");
        // The English word here is written in camel case, as in the rice roll helper. It is kept
        // exactly as given.
        emotion.putLangText(Locale.ENGLISH, "LipPrint");
        emotion.putLangText(Locale.CHINA, "e唇印");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_57(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_58(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_59(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_60(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_61(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_62(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    private void func_emotion1_63(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
        emotion.setId("127833");
        emotion.setFileName("emoji_414_e342");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_414_e342");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"), "لفة أرز وخضراوات");
        emotion.putLangText(Locale.TAIWAN, "e飯團");
        emotion.putLangText(Locale.ENGLISH, "e饭团");
        // The English label is one camel-case word with no spaces.
        emotion.putLangText(Locale.ENGLISH, "RiceAndVegetableRoll");
        emotion.putLangText(Locale.CHINA, "e饭团");
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }
}
