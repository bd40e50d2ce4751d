package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Helper methods that each build one smiley emoji entry, fill in its ids, file names and
// localized texts, add it to a group and append it to a list.
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Each helper builds one emoji entry for the "smiley_emoji" group and adds it to both the
     * group and the caller's list. The group must be a Group instance and the strategy an
     * IFileStragedy, or the casts throw ClassCastException. A null group throws
     * NullPointerException at getClass() before anything is created.
     */
    private void func_emotion1_83(List emotions, final Object group, final Object iFileStragedy) {
        // The runtime class of the group object is handed to Emotion.create, so the entry is built
        // against the concrete Group subclass actually passed in, not a fixed type.
        final   Emotion emotion1 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        // This id string is also the key used to add the entry to the group below. Two entries
        // with the same id would share one key there.
        emotion1.setId("128055");
            // The file name and the thumbnail name are identical, and both use the "png" extension
            // set below. The image and its thumbnail therefore resolve to the same base name.
            emotion1.setFileName("emoji_514_e10b");
            // The shortcut is an empty string rather than null, so this entry has no typed
            // shortcut text.
            emotion1.setShortcuts("");
            emotion1.setThumbNail("emoji_514_e10b");
            emotion1.setExt("png");
            emotion1.setThumbExt("png");
            // The group id "e" and the directory "smiley_emoji" must stay identical across every
            // helper in this class so that all entries land in one group folder.
            emotion1.setGroupID("e");
            emotion1.setGroupDirName("smiley_emoji");
            // The group type is converted from the literal "EMOJI" on every call instead of using
            // a cached constant. Whatever strToInt returns for that string becomes the stored
            // type.
            emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            // The Arabic text is keyed by a Locale built from the language code alone, with no
            // country. A lookup by a country-specific Arabic locale may therefore not match it
            // exactly.
            emotion1.putLangText(new Locale("ar"), "خنزير");
            emotion1.putLangText(Locale.TAIWAN,  "e豬");
            // Locale.ENGLISH receives two texts in a row: first the Chinese form, then the English
            // word. Which one is kept depends on how putLangText handles a repeated locale.
            emotion1.putLangText(Locale.ENGLISH,  "e猪");
            emotion1.putLangText(Locale.ENGLISH,  "pig");
            emotion1.putLangText(Locale.CHINA,  "e猪");
            ((Group) group).addEmotion(emotion1.getId(), emotion1);
        // The entry is appended to the list only after it has been added to the group. If
        // addEmotion throws, the list is left unchanged.
        emotions.add(emotion1);
    }

    /**
     * This has the same steps as the pig entry, with id "128047" and file "emoji_515_e050".
     */
    private void func_emotion1_84(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion2 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion2.setId("128047");
            emotion2.setFileName("emoji_515_e050");
            emotion2.setShortcuts("");
            emotion2.setThumbNail("emoji_515_e050");
            emotion2.setExt("png");
            emotion2.setThumbExt("png");
            emotion2.setGroupID("e");
            emotion2.setGroupDirName("smiley_emoji");
            emotion2.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion2.putLangText(new Locale("ar"), "نمر");
            emotion2.putLangText(Locale.TAIWAN,  "e老虎");
            emotion2.putLangText(Locale.ENGLISH,  "e老虎");
            // This second Locale.ENGLISH call follows a Chinese text for the same locale. The call
            // order decides which text a repeated key ends up with.
            emotion2.putLangText(Locale.ENGLISH,  "tiger");
            emotion2.putLangText(Locale.CHINA,  "e老虎");
            ((Group) group).addEmotion(emotion2.getId(), emotion2);
        emotions.add(emotion2);
    }

    /**
     * This has the same layout as the helpers above, with id "128059" and file "emoji_516_e051".
     */
    private void func_emotion1_85(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion3 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion3.setId("128059");
            emotion3.setFileName("emoji_516_e051");
            emotion3.setShortcuts("");
            emotion3.setThumbNail("emoji_516_e051");
            emotion3.setExt("png");
            emotion3.setThumbExt("png");
            emotion3.setGroupID("e");
            emotion3.setGroupDirName("smiley_emoji");
            emotion3.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion3.putLangText(new Locale("ar"), "دب");
            emotion3.putLangText(Locale.TAIWAN,  "e熊");
            emotion3.putLangText(Locale.ENGLISH,  "e熊");
            emotion3.putLangText(Locale.ENGLISH,  "bear");
            emotion3.putLangText(Locale.CHINA,  "e熊");
            ((Group) group).addEmotion(emotion3.getId(), emotion3);
        emotions.add(emotion3);
    }

    /**
     * This has the same layout, with id "128054" and file "emoji_517_e052".
     */
    private void func_emotion1_86(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion4 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion4.setId("128054");
            emotion4.setFileName("emoji_517_e052");
            emotion4.setShortcuts("");
            emotion4.setThumbNail("emoji_517_e052");
            emotion4.setExt("png");
            emotion4.setThumbExt("png");
            emotion4.setGroupID("e");
            emotion4.setGroupDirName("smiley_emoji");
            emotion4.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion4.putLangText(new Locale("ar"), "كلب");
            emotion4.putLangText(Locale.TAIWAN,  "e狗");
            emotion4.putLangText(Locale.ENGLISH,  "e狗");
            emotion4.putLangText(Locale.ENGLISH,  "dog");
            emotion4.putLangText(Locale.CHINA,  "e狗");
            ((Group) group).addEmotion(emotion4.getId(), emotion4);
        emotions.add(emotion4);
    }

    /**
     * This has the same layout, with id "128046" and file "emoji_521_e52b". The file number jumps
     * from 517 to 521, and the ids do not follow file order.
     */
    private void func_emotion1_87(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion5 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion5.setId("128046");
            emotion5.setFileName("emoji_521_e52b");
            emotion5.setShortcuts("");
            emotion5.setThumbNail("emoji_521_e52b");
            emotion5.setExt("png");
            emotion5.setThumbExt("png");
            emotion5.setGroupID("e");
            emotion5.setGroupDirName("smiley_emoji");
            emotion5.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion5.putLangText(new Locale("ar"), "بقرة");
            emotion5.putLangText(Locale.TAIWAN,  "e牛");
            emotion5.putLangText(Locale.ENGLISH,  "e牛");
            emotion5.putLangText(Locale.ENGLISH,  "cow");
            emotion5.putLangText(Locale.CHINA,  "e牛");
            ((Group) group).addEmotion(emotion5.getId(), emotion5);
        emotions.add(emotion5);
    }

    /**
     * This has the same layout, with id "128048" and file "emoji_522_e52c".
     */
    private void func_emotion1_88(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion6 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion6.setId("128048");
            emotion6.setFileName("emoji_522_e52c");
            emotion6.setShortcuts("");
            emotion6.setThumbNail("emoji_522_e52c");
            emotion6.setExt("png");
            emotion6.setThumbExt("png");
            emotion6.setGroupID("e");
            emotion6.setGroupDirName("smiley_emoji");
            emotion6.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion6.putLangText(new Locale("ar"), "أرنب");
            emotion6.putLangText(Locale.TAIWAN,  "e兔子");
            emotion6.putLangText(Locale.ENGLISH,  "e兔子");
            emotion6.putLangText(Locale.ENGLISH,  "rabbit");
            emotion6.putLangText(Locale.CHINA,  "e兔子");
            ((Group) group).addEmotion(emotion6.getId(), emotion6);
        emotions.add(emotion6);
    }

    /**
     * This has the same layout, with id "128013" and file "emoji_523_e52d".
     */
    private void func_emotion1_89(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion7 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion7.setId("128013");
            emotion7.setFileName("emoji_523_e52d");
            emotion7.setShortcuts("");
            emotion7.setThumbNail("emoji_523_e52d");
            emotion7.setExt("png");
            emotion7.setThumbExt("png");
            emotion7.setGroupID("e");
            emotion7.setGroupDirName("smiley_emoji");
            emotion7.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion7.putLangText(new Locale("ar"), "حَيَّة");
            emotion7.putLangText(Locale.TAIWAN,  "e蛇");
            emotion7.putLangText(Locale.ENGLISH,  "e蛇");
            emotion7.putLangText(Locale.ENGLISH,  "snake");
            emotion7.putLangText(Locale.CHINA,  "e蛇");
            ((Group) group).addEmotion(emotion7.getId(), emotion7);
        emotions.add(emotion7);
    }

    /**
     * This has the same layout, with id "128045" and file "emoji_524_e053".
     */
    private void func_emotion1_90(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion8 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion8.setId("128045");
            emotion8.setFileName("emoji_524_e053");
            emotion8.setShortcuts("");
            emotion8.setThumbNail("emoji_524_e053");
            emotion8.setExt("png");
            emotion8.setThumbExt("png");
            emotion8.setGroupID("e");
            emotion8.setGroupDirName("smiley_emoji");
            emotion8.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion8.putLangText(new Locale("ar"), "فأر");
            emotion8.putLangText(Locale.TAIWAN,  "e老鼠");
            emotion8.putLangText(Locale.ENGLISH,  "e老鼠");
            emotion8.putLangText(Locale.ENGLISH,  "mouse");
            emotion8.putLangText(Locale.CHINA,  "e老鼠");
            ((Group) group).addEmotion(emotion8.getId(), emotion8);
        emotions.add(emotion8);
    }

    /**
     * This has the same layout, with id "128051" and file "emoji_525_e054".
     */
    private void func_emotion1_91(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion9 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion9.setId("128051");
            emotion9.setFileName("emoji_525_e054");
            emotion9.setShortcuts("");
            emotion9.setThumbNail("emoji_525_e054");
            emotion9.setExt("png");
            emotion9.setThumbExt("png");
            emotion9.setGroupID("e");
            emotion9.setGroupDirName("smiley_emoji");
            emotion9.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion9.putLangText(new Locale("ar"), "حُوْت");
            // The Taiwan text uses traditional characters while the CHINA and first ENGLISH texts
            // use simplified ones. Keep each locale's script when editing.
            emotion9.putLangText(Locale.TAIWAN,  "e鯨魚");
            emotion9.putLangText(Locale.ENGLISH,  "e鲸鱼");
            emotion9.putLangText(Locale.ENGLISH,  "whale");
            emotion9.putLangText(Locale.CHINA,  "e鲸鱼");
            ((Group) group).addEmotion(emotion9.getId(), emotion9);
        emotions.add(emotion9);
    }

    /**
     * This has the same layout, with id "128039" and file "emoji_526_e055".
     */
    private void func_emotion1_92(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion10 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion10.setId("128039");
            emotion10.setFileName("emoji_526_e055");
            emotion10.setShortcuts("");
            emotion10.setThumbNail("emoji_526_e055");
            emotion10.setExt("png");
            emotion10.setThumbExt("png");
            emotion10.setGroupID("e");
            emotion10.setGroupDirName("smiley_emoji");
            emotion10.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            // The Arabic text contains a space. Any consumer that splits texts on whitespace would
            // see two words here.
            emotion10.putLangText(new Locale("ar"), "طائر البطريق");
            emotion10.putLangText(Locale.TAIWAN,  "e企鵝");
            emotion10.putLangText(Locale.ENGLISH,  "e企鹅");
            emotion10.putLangText(Locale.ENGLISH,  "penguin");
            emotion10.putLangText(Locale.CHINA,  "e企鹅");
            ((Group) group).addEmotion(emotion10.getId(), emotion10);
        emotions.add(emotion10);
    }

    /**
     * This has the same layout, with id "128053" and file "emoji_527_e109".
     */
    private void func_emotion1_93(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion11 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion11.setId("128053");
            emotion11.setFileName("emoji_527_e109");
            emotion11.setShortcuts("");
            emotion11.setThumbNail("emoji_527_e109");
            emotion11.setExt("png");
            emotion11.setThumbExt("png");
            emotion11.setGroupID("e");
            emotion11.setGroupDirName("smiley_emoji");
            emotion11.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion11.putLangText(new Locale("ar"), "نِسْناس");
            emotion11.putLangText(Locale.TAIWAN,  "e猴子");
            emotion11.putLangText(Locale.ENGLISH,  "e猴子");
            emotion11.putLangText(Locale.ENGLISH,  "monkey");
            emotion11.putLangText(Locale.CHINA,  "e猴子");
            ((Group) group).addEmotion(emotion11.getId(), emotion11);
        emotions.add(emotion11);
    }

    /**
     * This has the same layout, with id "128044" and file "emoji_531_e520".
     */
    private void func_emotion1_94(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion12 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion12.setId("128044");
            emotion12.setFileName("emoji_531_e520");
            emotion12.setShortcuts("");
            emotion12.setThumbNail("emoji_531_e520");
            emotion12.setExt("png");
            emotion12.setThumbExt("png");
            emotion12.setGroupID("e");
            emotion12.setGroupDirName("smiley_emoji");
            emotion12.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion12.putLangText(new Locale("ar"), "دلفين");
            emotion12.putLangText(Locale.TAIWAN,  "e海豚");
            emotion12.putLangText(Locale.ENGLISH,  "e海豚");
            emotion12.putLangText(Locale.ENGLISH,  "dolphin");
            emotion12.putLangText(Locale.CHINA,  "e海豚");
            ((Group) group).addEmotion(emotion12.getId(), emotion12);
        emotions.add(emotion12);
    }

    /**
     * This has the same layout, with id "128032" and file "emoji_532_e522".
     */
    private void func_emotion1_95(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion13 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion13.setId("128032");
            emotion13.setFileName("emoji_532_e522");
            emotion13.setShortcuts("");
            emotion13.setThumbNail("emoji_532_e522");
            emotion13.setExt("png");
            emotion13.setThumbExt("png");
            emotion13.setGroupID("e");
            emotion13.setGroupDirName("smiley_emoji");
            emotion13.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion13.putLangText(new Locale("ar"), "سمكة");
            emotion13.putLangText(Locale.TAIWAN,  "e魚");
            emotion13.putLangText(Locale.ENGLISH,  "e鱼");
            emotion13.putLangText(Locale.ENGLISH,  "fish");
            emotion13.putLangText(Locale.CHINA,  "e鱼");
            ((Group) group).addEmotion(emotion13.getId(), emotion13);
        emotions.add(emotion13);
    }

    /**
     * This has the same layout, with id "128036" and file "emoji_533_e523".
     */
    private void func_emotion1_96(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion14 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion14.setId("128036");
            emotion14.setFileName("emoji_533_e523");
            emotion14.setShortcuts("");
            emotion14.setThumbNail("emoji_533_e523");
            emotion14.setExt("png");
            emotion14.setThumbExt("png");
            emotion14.setGroupID("e");
            emotion14.setGroupDirName("smiley_emoji");
            emotion14.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion14.putLangText(new Locale("ar"), "دجاجة");
            emotion14.putLangText(Locale.TAIWAN,  "e小雞");
            emotion14.putLangText(Locale.ENGLISH,  "e小鸡");
            emotion14.putLangText(Locale.ENGLISH,  "chicken");
            emotion14.putLangText(Locale.CHINA,  "e小鸡");
            ((Group) group).addEmotion(emotion14.getId(), emotion14);
        emotions.add(emotion14);
    }

    /**
     * This has the same layout, with id "128040" and file "emoji_534_e527". The Taiwan and CHINA
     * texts are the same here.
     */
    private void func_emotion1_97(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion15 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion15.setId("128040");
            emotion15.setFileName("emoji_534_e527");
            emotion15.setShortcuts("");
            emotion15.setThumbNail("emoji_534_e527");
            emotion15.setExt("png");
            emotion15.setThumbExt("png");
            emotion15.setGroupID("e");
            emotion15.setGroupDirName("smiley_emoji");
            emotion15.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion15.putLangText(new Locale("ar"), "كوالا");
            emotion15.putLangText(Locale.TAIWAN,  "e考拉");
            emotion15.putLangText(Locale.ENGLISH,  "e考拉");
            emotion15.putLangText(Locale.ENGLISH,  "koala");
            emotion15.putLangText(Locale.CHINA,  "e考拉");
            ((Group) group).addEmotion(emotion15.getId(), emotion15);
        emotions.add(emotion15);
    }

    /**
     * This has the same layout, with id "128017" and file "emoji_535_e529".
     */
    private void func_emotion1_98(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion16 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion16.setId("128017");
            emotion16.setFileName("emoji_535_e529");
            emotion16.setShortcuts("");
            emotion16.setThumbNail("emoji_535_e529");
            emotion16.setExt("png");
            emotion16.setThumbExt("png");
            emotion16.setGroupID("e");
            emotion16.setGroupDirName("smiley_emoji");
            emotion16.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion16.putLangText(new Locale("ar"), "خروف");
            emotion16.putLangText(Locale.TAIWAN,  "e綿羊");
            emotion16.putLangText(Locale.ENGLISH,  "e绵羊");
            emotion16.putLangText(Locale.ENGLISH,  "sheep");
            emotion16.putLangText(Locale.CHINA,  "e绵羊");
            ((Group) group).addEmotion(emotion16.getId(), emotion16);
        emotions.add(emotion16);
    }

    /**
     * This has the same layout, with id "128056" and file "emoji_536_e531".
     */
    private void func_emotion1_99(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion17 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion17.setId("128056");
            emotion17.setFileName("emoji_536_e531");
            emotion17.setShortcuts("");
            emotion17.setThumbNail("emoji_536_e531");
            emotion17.setExt("png");
            emotion17.setThumbExt("png");
            emotion17.setGroupID("e");
            emotion17.setGroupDirName("smiley_emoji");
            emotion17.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion17.putLangText(new Locale("ar"), "ضِفْدَع");
            emotion17.putLangText(Locale.TAIWAN,  "e青蛙");
            emotion17.putLangText(Locale.ENGLISH,  "e青蛙");
            emotion17.putLangText(Locale.ENGLISH,  "frog");
            emotion17.putLangText(Locale.CHINA,  "e青蛙");
            ((Group) group).addEmotion(emotion17.getId(), emotion17);
        emotions.add(emotion17);
    }

    /**
     * This has the same layout, with id "127908" and file "emoji_611_e03c". The file number jumps
     * from 536 to 611.
     */
    private void func_emotion1_100(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion18 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion18.setId("127908");
            emotion18.setFileName("emoji_611_e03c");
            emotion18.setShortcuts("");
            emotion18.setThumbNail("emoji_611_e03c");
            emotion18.setExt("png");
            emotion18.setThumbExt("png");
            emotion18.setGroupID("e");
            emotion18.setGroupDirName("smiley_emoji");
            emotion18.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion18.putLangText(new Locale("ar"), "لعبة غني");
            // The Chinese texts mix a Latin letter into the word. The same string is stored for
            // the Taiwan, CHINA and first ENGLISH entries.
            emotion18.putLangText(Locale.TAIWAN,  "e唱K");
            emotion18.putLangText(Locale.ENGLISH,  "e唱K");
            emotion18.putLangText(Locale.ENGLISH,  "sing");
            emotion18.putLangText(Locale.CHINA,  "e唱K");
            ((Group) group).addEmotion(emotion18.getId(), emotion18);
        emotions.add(emotion18);
    }

    /**
     * This has the same layout, with id "126980" and file "emoji_612_e12d". It is the last helper
     * in the class. Callers that depend on list order get its entry appended after the others only
     * if they call it last.
     */
    private void func_emotion1_101(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion19 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        // This id is numerically lower than every other id in the class. Code that sorts entries
        // by id would not keep the call order.
        emotion19.setId("126980");
            emotion19.setFileName("emoji_612_e12d");
            emotion19.setShortcuts("");
            emotion19.setThumbNail("emoji_612_e12d");
            emotion19.setExt("png");
            emotion19.setThumbExt("png");
            emotion19.setGroupID("e");
            emotion19.setGroupDirName("smiley_emoji");
            emotion19.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion19.putLangText(new Locale("ar"), "ماجونغ");
            emotion19.putLangText(Locale.TAIWAN,  "e麻將");
            emotion19.putLangText(Locale.ENGLISH,  "e麻将");
            emotion19.putLangText(Locale.ENGLISH,  "mahjong");
            emotion19.putLangText(Locale.CHINA,  "e麻将");
            ((Group) group).addEmotion(emotion19.getId(), emotion19);
        emotions.add(emotion19);
    }

}
