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
 * Helper methods that each build one emoji emotion, fill in its fields and
 * localized names, add it to a group and append it to a list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Adds one emotion with id "9824" to both the group and the list. The group must not be null,
     * because its class is read before anything else runs. It must also be a Group, because the
     * cast happens after the emotion is built. fileStragedy must be an IFileStragedy or null,
     * otherwise the cast fails before any change is made. The list is raw, so it takes the Emotion
     * without a type check.
     */
    private void func_emotion1_102(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        // The group's runtime class is passed here, not the Group type. Any subclass of Group
        // therefore reaches create as itself. A null group throws at getClass() before the emotion
        // exists.
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        // The id is also the key used in the group below. Each helper in this class uses a
        // different id. A repeated id would hand addEmotion a key it has already seen.
        emotion.setId("9824");
        emotion.setFileName("emoji_613_e20e");
        // An empty string, not null, so this emotion has no shortcut text.
        emotion.setShortcuts("");
        // The thumbnail uses the same name and the same "png" extension as the full image. Both
        // point at one asset in the "smiley_emoji" directory.
        emotion.setThumbNail("emoji_613_e20e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // Every helper here uses group id "e", directory "smiley_emoji" and type "EMOJI". A new
        // entry for this group has to repeat all three values, or it is filed elsewhere.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type string is converted on every call rather than cached. It must match a name that
        // EmotionTypeUtils.strToInt recognizes.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بوكر");
        emotion.putLangText(Locale.TAIWAN,"e撲克");
        // Locale.ENGLISH gets two entries, first the Chinese text and then the English word. The
        // English word comes second; keep that order when editing, because reordering changes
        // which value is written last for this locale.
        emotion.putLangText(Locale.ENGLISH,"e扑克");
        emotion.putLangText(Locale.ENGLISH,"poker");
        emotion.putLangText(Locale.CHINA,"e扑克");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        // The list is appended last, so its order follows the order in which these helpers are
        // called.
        list.add(emotion);
    }
    /**
     * Same steps as the helper above, for id "9971" and file "emoji_614_e014".
     */
    private void func_emotion1_103(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9971");
        emotion.setFileName("emoji_614_e014");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_614_e014");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"جولف");
        emotion.putLangText(Locale.TAIWAN,"e高爾夫");
        emotion.putLangText(Locale.ENGLISH,"e高尔夫");
        emotion.putLangText(Locale.ENGLISH,"golf");
        emotion.putLangText(Locale.CHINA,"e高尔夫");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Same steps, for id "127934". Ids in this class are not in numeric order and have different
     * digit counts, so do not sort or compare them as numbers from their text.
     */
    private void func_emotion1_104(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127934");
        emotion.setFileName("emoji_615_e015");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_615_e015");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"تنس");
        emotion.putLangText(Locale.TAIWAN,"e網球");
        emotion.putLangText(Locale.ENGLISH,"e网球");
        emotion.putLangText(Locale.ENGLISH,"tennis");
        emotion.putLangText(Locale.CHINA,"e网球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_105(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9918");
        emotion.setFileName("emoji_616_e016");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_616_e016");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بيسبول");
        emotion.putLangText(Locale.TAIWAN,"e棒球");
        emotion.putLangText(Locale.ENGLISH,"e棒球");
        emotion.putLangText(Locale.ENGLISH,"baseball");
        emotion.putLangText(Locale.CHINA,"e棒球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_106(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9917");
        emotion.setFileName("emoji_617_e018");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_617_e018");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"كرة القدم");
        emotion.putLangText(Locale.TAIWAN,"e足球");
        emotion.putLangText(Locale.ENGLISH,"e足球");
        emotion.putLangText(Locale.ENGLISH,"football");
        emotion.putLangText(Locale.CHINA,"e足球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_107(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127936");
        emotion.setFileName("emoji_621_e42a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_621_e42a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"كرة السلة");
        emotion.putLangText(Locale.TAIWAN,"e籃球");
        emotion.putLangText(Locale.ENGLISH,"e篮球");
        emotion.putLangText(Locale.ENGLISH,"basketball");
        emotion.putLangText(Locale.CHINA,"e篮球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Same steps, for id "127944". Its file number is 622 while the previous helper used 621. File
     * numbers are not contiguous, because 618 to 620 are skipped between helpers 106 and 107.
     */
    private void func_emotion1_108(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127944");
        emotion.setFileName("emoji_622_e42b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_622_e42b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"رُكْبِي");
        emotion.putLangText(Locale.TAIWAN,"e橄欖球");
        emotion.putLangText(Locale.ENGLISH,"e橄榄球");
        emotion.putLangText(Locale.ENGLISH,"rugby");
        emotion.putLangText(Locale.CHINA,"e橄榄球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_109(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127921");
        emotion.setFileName("emoji_623_e42c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_623_e42c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بلياردو");
        emotion.putLangText(Locale.TAIWAN,"e臺球");
        emotion.putLangText(Locale.ENGLISH,"e台球");
        emotion.putLangText(Locale.ENGLISH,"billiards");
        emotion.putLangText(Locale.CHINA,"e台球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_110(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127946");
        emotion.setFileName("emoji_624_e42d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_624_e42d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"سِبَاحَةٌ");
        emotion.putLangText(Locale.TAIWAN,"e遊泳");
        emotion.putLangText(Locale.ENGLISH,"e游泳");
        emotion.putLangText(Locale.ENGLISH,"swimming");
        emotion.putLangText(Locale.CHINA,"e游泳");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_111(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128111");
        emotion.setFileName("emoji_625_e429");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_625_e429");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"رَقْص");
        emotion.putLangText(Locale.TAIWAN,"e跳舞");
        emotion.putLangText(Locale.ENGLISH,"e跳舞");
        emotion.putLangText(Locale.ENGLISH,"dance");
        emotion.putLangText(Locale.CHINA,"e跳舞");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_112(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128663");
        emotion.setFileName("emoji_626_e01b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_626_e01b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"السيارة الصغيرة");
        emotion.putLangText(Locale.TAIWAN,"e小車");
        emotion.putLangText(Locale.ENGLISH,"e小车");
        emotion.putLangText(Locale.ENGLISH,"TheSmallCar");
        emotion.putLangText(Locale.CHINA,"e小车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Same steps, for id "9992". The file suffix "e01d" is part of the asset name and must match
     * the packaged file exactly.
     */
    private void func_emotion1_113(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9992");
        emotion.setFileName("emoji_627_e01d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_627_e01d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"طائرة");
        emotion.putLangText(Locale.TAIWAN,"e飛機");
        emotion.putLangText(Locale.ENGLISH,"e飞机");
        emotion.putLangText(Locale.ENGLISH,"airplane");
        emotion.putLangText(Locale.CHINA,"e飞机");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_114(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128649");
        emotion.setFileName("emoji_631_e039");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_631_e039");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"قطار");
        emotion.putLangText(Locale.TAIWAN,"e火車");
        emotion.putLangText(Locale.ENGLISH,"e火车");
        emotion.putLangText(Locale.ENGLISH,"train");
        emotion.putLangText(Locale.CHINA,"e火车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_115(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9973");
        emotion.setFileName("emoji_632_e01c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_632_e01c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"قارِب");
        emotion.putLangText(Locale.TAIWAN,"e船");
        emotion.putLangText(Locale.ENGLISH,"e船");
        emotion.putLangText(Locale.ENGLISH,"boat");
        emotion.putLangText(Locale.CHINA,"e船");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Same steps, for id "128645". The Arabic text below is written as escapes and is passed
     * through unchanged like the other literals.
     */
    private void func_emotion1_116(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128645");
        emotion.setFileName("emoji_633_e435");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_633_e435");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Keep the escapes exactly as written. Each one is a single character in the stored name.
        emotion.putLangText(new Locale("ar"),"\u0645\u0650\u062a\u0652\u0631\u064f\u0648");
        emotion.putLangText(Locale.TAIWAN,"e地鐵");
        emotion.putLangText(Locale.ENGLISH,"e地铁");
        emotion.putLangText(Locale.ENGLISH,"metro");
        emotion.putLangText(Locale.CHINA,"e地铁");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_117(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128661");
        emotion.setFileName("emoji_634_e15a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_634_e15a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"سيارة أجرة");
        emotion.putLangText(Locale.TAIWAN,"e出租車");
        emotion.putLangText(Locale.ENGLISH,"e出租车");
        emotion.putLangText(Locale.ENGLISH,"taxi");
        emotion.putLangText(Locale.CHINA,"e出租车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_118(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128690");
        emotion.setFileName("emoji_635_e136");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_635_e136");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"دراجة");
        emotion.putLangText(Locale.TAIWAN,"e自行車");
        emotion.putLangText(Locale.ENGLISH,"e自行车");
        emotion.putLangText(Locale.ENGLISH,"bicycle");
        emotion.putLangText(Locale.CHINA,"e自行车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_119(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128640");
        emotion.setFileName("emoji_636_e10d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_636_e10d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"صاروخ");
        emotion.putLangText(Locale.TAIWAN,"e火箭");
        emotion.putLangText(Locale.ENGLISH,"e火箭");
        emotion.putLangText(Locale.ENGLISH,"rockets");
        emotion.putLangText(Locale.CHINA,"e火箭");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Same steps, for id "128148". Its file number jumps to 711 from 636 in the previous helper.
     * Asset names are fixed per entry, not computed from the helper number.
     */
    private void func_emotion1_120(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128148");
        emotion.setFileName("emoji_711_e023");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_711_e023");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
        emotion.putLangText(Locale.TAIWAN,"e心碎");
        emotion.putLangText(Locale.ENGLISH,"e心碎");
        // The English name contains a hyphen, unlike the others. Any lookup by English name must
        // use this exact text.
        emotion.putLangText(Locale.ENGLISH,"heart-broken");
        emotion.putLangText(Locale.CHINA,"e心碎");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }

}
