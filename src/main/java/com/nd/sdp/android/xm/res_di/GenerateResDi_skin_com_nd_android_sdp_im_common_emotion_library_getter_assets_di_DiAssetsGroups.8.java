package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import java.util.List;
import java.util.Locale;

// Each helper below builds one emoji emotion, fills in its ids, file names and localized labels,
// registers it in the group and adds it to the list.
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

/**
 * Builds the emotion with id 128563 from the file emoji_122_e40d. The group and the file strategy
 * arrive as Object, so a wrong type only shows up as a ClassCastException at run time. A null
 * group fails at getClass() before anything is registered or added.
 */
private void func_emotion1_8(List list, Object group, Object fileStragedy){
    // The class handed to create is the runtime class of whatever object was passed as group, not
    // a fixed type, so it changes with the caller's group object.
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    // The id is kept as a string and is also the key used when the emotion is registered in the
    // group below. Two helpers sharing an id would hand the group the same key twice.
    emotion.setId("128563");
    // File name and thumbnail name are the same base name here, and both extensions are png.
    // Changing one without the other makes the picker image and the full image come from different
    // files.
    emotion.setFileName("emoji_122_e40d");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_122_e40d");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    // Every helper in this class uses group id "e", folder "smiley_emoji" and type "EMOJI". A new
    // entry meant for the same group has to repeat all three.
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    // The type comes from converting the string "EMOJI" on every call, so a misspelled name is not
    // caught by the compiler.
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    // Labels are keyed by Locale. The Arabic locale is built from the language code alone, while
    // the others use the predefined constants.
    emotion.putLangText(new Locale("ar"), "وهج");
    emotion.putLangText(Locale.TAIWAN, "e瞪眼");
    // Locale.ENGLISH receives two values in a row. What a reader later gets for English depends on
    // how putLangText treats a repeated key.
    emotion.putLangText(Locale.ENGLISH, "e瞪眼");
    emotion.putLangText(Locale.ENGLISH, "glare");
    emotion.putLangText(Locale.CHINA, "e瞪眼");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    // The list is a raw List, so nothing checks its element type. Entries go in the order these
    // helpers are called.
    list.add(emotion);

}

/**
 * Builds the emotion with id 128524 from emoji_123_e40a, using the same group settings as the
 * other helpers.
 */
private void func_emotion1_9(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128524");
    emotion.setFileName("emoji_123_e40a");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_123_e40a");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "استرضاء");
    emotion.putLangText(Locale.TAIWAN, "e滿足");
    emotion.putLangText(Locale.ENGLISH, "e满足");
    emotion.putLangText(Locale.ENGLISH, "satisfy");
    emotion.putLangText(Locale.CHINA, "e满足");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128513 from emoji_124_e404.
 */
private void func_emotion1_10(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128513");
    emotion.setFileName("emoji_124_e404");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_124_e404");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "تَكْشيرَة");
    emotion.putLangText(Locale.TAIWAN, "e大笑");
    emotion.putLangText(Locale.ENGLISH, "e大笑");
    emotion.putLangText(Locale.ENGLISH, "risus");
    emotion.putLangText(Locale.CHINA, "e大笑");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128540 from emoji_125_e105.
 */
private void func_emotion1_11(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128540");
    emotion.setFileName("emoji_125_e105");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_125_e105");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "غير مطيع");
    emotion.putLangText(Locale.TAIWAN, "e調皮");
    emotion.putLangText(Locale.ENGLISH, "e调皮");
    emotion.putLangText(Locale.ENGLISH, "naughty");
    emotion.putLangText(Locale.CHINA, "e调皮");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128541 from emoji_126_e409.
 */
private void func_emotion1_12(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128541");
    emotion.setFileName("emoji_126_e409");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_126_e409");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "التصاق اللسان");
    emotion.putLangText(Locale.TAIWAN, "e吐舌頭");
    emotion.putLangText(Locale.ENGLISH, "e吐舌头");
    emotion.putLangText(Locale.ENGLISH, "StickingTongueOut");
    emotion.putLangText(Locale.CHINA, "e吐舌头");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128530 from emoji_127_e40e.
 */
private void func_emotion1_13(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128530");
    emotion.setFileName("emoji_127_e40e");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_127_e40e");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "حَوَل");
    emotion.putLangText(Locale.TAIWAN, "e斜眼");
    emotion.putLangText(Locale.ENGLISH, "e斜眼");
    emotion.putLangText(Locale.ENGLISH, "tropia");
    emotion.putLangText(Locale.CHINA, "e斜眼");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128527 from emoji_131_e402. Unlike most helpers, this one makes a
 * single English call and passes an empty Arabic label.
 */
private void func_emotion1_14(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128527");
    emotion.setFileName("emoji_131_e402");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_131_e402");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    // The Arabic label is an empty string rather than being left out, so a Locale key for Arabic
    // still gets a value.
    emotion.putLangText(new Locale("ar"), "");
    emotion.putLangText(Locale.TAIWAN, "e得意");
    emotion.putLangText(Locale.ENGLISH, "e得意");
    emotion.putLangText(Locale.CHINA, "e得意");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128560 from emoji_132_e40f.
 */
private void func_emotion1_15(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128560");
    emotion.setFileName("emoji_132_e40f");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_132_e40f");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "عَصَبِيّ");
    emotion.putLangText(Locale.TAIWAN, "e緊張");
    emotion.putLangText(Locale.ENGLISH, "e紧张");
    emotion.putLangText(Locale.ENGLISH, "nervous");
    emotion.putLangText(Locale.CHINA, "e紧张");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128557 from emoji_133_e411.
 */
private void func_emotion1_16(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128557");
    emotion.setFileName("emoji_133_e411");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_133_e411");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "بكاء");
    emotion.putLangText(Locale.TAIWAN, "e哭");
    emotion.putLangText(Locale.ENGLISH, "e哭");
    emotion.putLangText(Locale.ENGLISH, "cry");
    emotion.putLangText(Locale.CHINA, "e哭");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128514 from emoji_134_e412.
 */
private void func_emotion1_17(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128514");
    emotion.setFileName("emoji_134_e412");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_134_e412");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "بكاء بفرح");
    emotion.putLangText(Locale.TAIWAN, "e喜極而泣");
    emotion.putLangText(Locale.ENGLISH, "e喜极而泣");
    emotion.putLangText(Locale.ENGLISH, "CryWithJoy");
    emotion.putLangText(Locale.CHINA, "e喜极而泣");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128561 from emoji_135_e107.
 */
private void func_emotion1_18(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128561");
    emotion.setFileName("emoji_135_e107");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_135_e107");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "مذعور");
    emotion.putLangText(Locale.TAIWAN, "e驚悚");
    emotion.putLangText(Locale.ENGLISH, "e惊悚");
    emotion.putLangText(Locale.ENGLISH, "terrified");
    emotion.putLangText(Locale.CHINA, "e惊悚");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128534 from emoji_136_e407.
 */
private void func_emotion1_19(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128534");
    emotion.setFileName("emoji_136_e407");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_136_e407");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "جنون");
    emotion.putLangText(Locale.TAIWAN, "e抓狂");
    emotion.putLangText(Locale.ENGLISH, "e抓狂");
    emotion.putLangText(Locale.ENGLISH, "GoCrazy");
    emotion.putLangText(Locale.CHINA, "e抓狂");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128531 from emoji_211_e108. The file numbers jump from 136 to 211
 * here, so ids and file names do not follow one sequence.
 */
private void func_emotion1_20(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128531");
    emotion.setFileName("emoji_211_e108");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_211_e108");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    // This Arabic label is written with Unicode escapes instead of literal characters. Edit it as
    // escapes, or keep the source file encoding unchanged if it is replaced with literal text.
    emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0639\u064e\u0631\u0651\u064f\u0642");
    emotion.putLangText(Locale.TAIWAN, "e汗");
    emotion.putLangText(Locale.ENGLISH, "e汗");
    emotion.putLangText(Locale.ENGLISH, "perspiration");
    emotion.putLangText(Locale.CHINA, "e汗");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128552 from emoji_212_e40b.
 */
private void func_emotion1_21(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128552");
    emotion.setFileName("emoji_212_e40b");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_212_e40b");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "اندهاش");
    emotion.putLangText(Locale.TAIWAN, "e吃驚");
    emotion.putLangText(Locale.ENGLISH, "e吃惊");
    emotion.putLangText(Locale.ENGLISH, "surprise");
    emotion.putLangText(Locale.CHINA, "e吃惊");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128547 from emoji_213_e406.
 */
private void func_emotion1_22(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128547");
    emotion.setFileName("emoji_213_e406");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_213_e406");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "شعور بالمرض");
    emotion.putLangText(Locale.TAIWAN, "e難受");
    emotion.putLangText(Locale.ENGLISH, "e难受");
    emotion.putLangText(Locale.ENGLISH, "FeelIll");
    emotion.putLangText(Locale.CHINA, "e难受");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128546 from emoji_214_e413.
 */
private void func_emotion1_23(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128546");
    emotion.setFileName("emoji_214_e413");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_214_e413");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "حَزِن");
    emotion.putLangText(Locale.TAIWAN, "e難過");
    emotion.putLangText(Locale.ENGLISH, "e难过");
    emotion.putLangText(Locale.ENGLISH, "grieve");
    emotion.putLangText(Locale.CHINA, "e难过");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128549 from emoji_215_e401. Arabic is empty here too.
 */
private void func_emotion1_24(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128549");
    emotion.setFileName("emoji_215_e401");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_215_e401");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "");
    emotion.putLangText(Locale.TAIWAN, "e尷尬");
    // Both English calls here pass Chinese text: the simplified form first, then the traditional
    // form.
    emotion.putLangText(Locale.ENGLISH, "e尴尬");
    emotion.putLangText(Locale.ENGLISH, "e尷尬");
    emotion.putLangText(Locale.CHINA, "e尴尬");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128532 from emoji_216_e403.
 */
private void func_emotion1_25(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128532");
    emotion.setFileName("emoji_216_e403");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_216_e403");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "كآبة");
    emotion.putLangText(Locale.TAIWAN, "e憂郁");
    emotion.putLangText(Locale.ENGLISH, "e忧郁");
    emotion.putLangText(Locale.ENGLISH, "melancholy");
    emotion.putLangText(Locale.CHINA, "e忧郁");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Builds the emotion with id 128542 from emoji_217_e058. The trailing part of this file name,
 * e058, sits outside the e1xx and e4xx range that the other helpers use.
 */
private void func_emotion1_26(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128542");
    emotion.setFileName("emoji_217_e058");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_217_e058");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "خسارة");
    emotion.putLangText(Locale.TAIWAN, "e失落");
    emotion.putLangText(Locale.ENGLISH, "e失落");
    emotion.putLangText(Locale.ENGLISH, "lose");
    emotion.putLangText(Locale.CHINA, "e失落");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

}
