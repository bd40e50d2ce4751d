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
 * Helper methods, each of which builds one smiley emotion, fills in its file names,
 * group data and localized labels, registers it with its group and adds it to a list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {


    private void func_emotion1_140(List parent, Object group, Object fileStragedy) {
        // The group argument must be a Group and fileStragedy must be an IFileStragedy. A wrong
        // fileStragedy fails here with a ClassCastException before anything is registered. A wrong
        // group type passes this line but fails later at the Group cast, once the emotion is built
        // and before it is added anywhere.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("128704");
        // The thumbnail uses the same base name as the full image, and both use the "png"
        // extension. The same file therefore serves both roles, and renaming one without the other
        // breaks that.
        emotion.setFileName("emoji_811_e13f");
        // An empty shortcut string gives this emotion no typed shortcut. Only the localized texts
        // below label it.
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_811_e13f");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        // The group id "e" and the directory "smiley_emoji" are repeated in every helper. Changing
        // one helper alone would place its emotion in a different group or folder from its
        // siblings.
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        // The type string is converted on every call rather than cached. It must stay the same
        // text in every helper, so that all emotions of group "e" get the same type value.
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "أخذ حمام");
        emotion.putLangText(Locale.TAIWAN, "e沐浴");
        emotion.putLangText(Locale.ENGLISH, "e沐浴");
        // Both this line and the one above use the key Locale.ENGLISH. Swapping them changes which
        // English text is written last, so keep the plain English label after the prefixed one.
        emotion.putLangText(Locale.ENGLISH, "TakeAShower");
        emotion.putLangText(Locale.CHINA, "e沐浴");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the cactus emotion. It follows the same steps and ordering as the shower
     * helper above, including the same casts on group and fileStragedy.
     */
    private void func_emotion1_141(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127797");
        emotion.setFileName("emoji_812_e308");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_812_e308");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "الصبار");
        emotion.putLangText(Locale.TAIWAN, "e仙人掌");
        emotion.putLangText(Locale.ENGLISH, "e仙人掌");
        // The same ENGLISH key is written twice. The later "cactus" call stays last so that it is
        // the final English text written.
        emotion.putLangText(Locale.ENGLISH, "cactus");
        emotion.putLangText(Locale.CHINA, "e仙人掌");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the sunflower emotion. Its group, directory and type values must match
     * the other helpers in this class.
     */
    private void func_emotion1_142(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127803");
        emotion.setFileName("emoji_813_e305");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_813_e305");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "زهرةعباد الشمس");
        emotion.putLangText(Locale.TAIWAN, "e向日葵");
        emotion.putLangText(Locale.ENGLISH, "e向日葵");
        // "sunflower" follows the prefixed text that uses the same ENGLISH key, so it is written
        // last.
        emotion.putLangText(Locale.ENGLISH, "sunflower");
        emotion.putLangText(Locale.CHINA, "e向日葵");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the coconut tree emotion. The TAIWAN text uses traditional characters,
     * while the CHINA and first ENGLISH texts use simplified ones.
     */
    private void func_emotion1_143(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127796");
        emotion.setFileName("emoji_814_e307");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_814_e307");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "شجرة جوز الهند");
        emotion.putLangText(Locale.TAIWAN, "e椰樹");
        emotion.putLangText(Locale.ENGLISH, "e椰树");
        // Writes after the prefixed ENGLISH text that shares this key.
        emotion.putLangText(Locale.ENGLISH, "CoconutTree");
        emotion.putLangText(Locale.CHINA, "e椰树");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the ATM emotion. Its texts are the same in every locale except for the
     * "e" prefix.
     */
    private void func_emotion1_144(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127975");
        emotion.setFileName("emoji_815_e154");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_815_e154");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "جهاز الصرف الآلي");
        emotion.putLangText(Locale.TAIWAN, "eaTM");
        emotion.putLangText(Locale.ENGLISH, "eaTM");
        // The unprefixed English text is written last for the ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "aTM");
        emotion.putLangText(Locale.CHINA, "eaTM");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the WC emotion, with the same casts and ordering rules as the other
     * helpers.
     */
    private void func_emotion1_145(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("128702");
        emotion.setFileName("emoji_816_e309");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_816_e309");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "المراحاض");
        emotion.putLangText(Locale.TAIWAN, "eWc");
        emotion.putLangText(Locale.ENGLISH, "eWc");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "Wc");
        emotion.putLangText(Locale.CHINA, "eWc");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the "O" emotion. Its id "11093" has five digits while most others have
     * six; the id is kept as given because it is the group's key.
     */
    private void func_emotion1_146(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("11093");
        emotion.setFileName("emoji_817_e332");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_817_e332");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "O");
        emotion.putLangText(Locale.TAIWAN, "eO");
        emotion.putLangText(Locale.ENGLISH, "eO");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "O");
        emotion.putLangText(Locale.CHINA, "eO");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the "×" emotion. The sign is a multiplication character, not the letter
     * x.
     */
    private void func_emotion1_147(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("10060");
        emotion.setFileName("emoji_821_e333");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_821_e333");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "×");
        emotion.putLangText(Locale.TAIWAN, "e×");
        emotion.putLangText(Locale.ENGLISH, "e×");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "×");
        emotion.putLangText(Locale.CHINA, "e×");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the frown emotion. The TAIWAN text uses traditional characters and the
     * CHINA text uses simplified ones.
     */
    private void func_emotion1_148(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("128162");
        emotion.setFileName("emoji_822_e334");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_822_e334");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "عبوس");
        emotion.putLangText(Locale.TAIWAN, "e皺眉");
        emotion.putLangText(Locale.ENGLISH, "e皱眉");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "frown");
        emotion.putLangText(Locale.CHINA, "e皱眉");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the question mark emotion. The Chinese-locale texts use the full-width
     * question mark, and the Arabic one uses the Arabic question mark.
     */
    private void func_emotion1_149(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("10068");
        emotion.setFileName("emoji_823_e336");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_823_e336");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "؟");
        emotion.putLangText(Locale.TAIWAN, "e？");
        emotion.putLangText(Locale.ENGLISH, "e？");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "？");
        emotion.putLangText(Locale.CHINA, "e？");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the exclamation emotion. The Chinese-locale texts use the full-width
     * exclamation mark, and the Arabic one uses the ASCII "!".
     */
    private void func_emotion1_150(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("10069");
        emotion.setFileName("emoji_824_e337");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_824_e337");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "!");
        emotion.putLangText(Locale.TAIWAN, "e！");
        emotion.putLangText(Locale.ENGLISH, "e！");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "！");
        emotion.putLangText(Locale.CHINA, "e！");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the coil emotion, with the same group data as its siblings.
     */
    private void func_emotion1_151(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127744");
        emotion.setFileName("emoji_825_e443");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_825_e443");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "لفائف الملف الكهربائي");
        emotion.putLangText(Locale.TAIWAN, "e螺線圈");
        emotion.putLangText(Locale.ENGLISH, "e螺线圈");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "SolenoidCoil");
        emotion.putLangText(Locale.CHINA, "e螺线圈");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the bank emotion, with the same casts and registration order as the other
     * helpers.
     */
    private void func_emotion1_152(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127974");
        emotion.setFileName("emoji_826_e14d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_826_e14d");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "بنك");
        emotion.putLangText(Locale.TAIWAN, "e銀行");
        emotion.putLangText(Locale.ENGLISH, "e银行");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "bank");
        emotion.putLangText(Locale.CHINA, "e银行");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the house emotion, with the same casts and registration order as the
     * other helpers.
     */
    private void func_emotion1_153(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127968");
        emotion.setFileName("emoji_827_e036");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_827_e036");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "مَنْزِل");
        emotion.putLangText(Locale.TAIWAN, "e房子");
        emotion.putLangText(Locale.ENGLISH, "e房子");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "house");
        emotion.putLangText(Locale.CHINA, "e房子");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the church emotion. Its id "9962" has four digits; it is still passed as
     * a string key.
     */
    private void func_emotion1_154(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("9962");
        emotion.setFileName("emoji_831_e037");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_831_e037");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "كَنِيسَة");
        emotion.putLangText(Locale.TAIWAN, "e教堂");
        emotion.putLangText(Locale.ENGLISH, "e教堂");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "church");
        emotion.putLangText(Locale.CHINA, "e教堂");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the hospital emotion, with the same casts and registration order as the
     * other helpers.
     */
    private void func_emotion1_155(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127973");
        emotion.setFileName("emoji_832_e155");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_832_e155");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "سْتَشْفَى");
        emotion.putLangText(Locale.TAIWAN, "e醫院");
        emotion.putLangText(Locale.ENGLISH, "e医院");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "hospital");
        emotion.putLangText(Locale.CHINA, "e医院");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the convenience store emotion, with the same casts and registration order
     * as the other helpers.
     */
    private void func_emotion1_156(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127978");
        emotion.setFileName("emoji_833_e156");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_833_e156");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "محل بقالة");
        emotion.putLangText(Locale.TAIWAN, "e便利店");
        emotion.putLangText(Locale.ENGLISH, "e便利店");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "ConvenienceStore");
        emotion.putLangText(Locale.CHINA, "e便利店");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the school emotion, with the same casts and registration order as the
     * other helpers.
     */
    private void func_emotion1_157(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127979");
        emotion.setFileName("emoji_834_e157");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_834_e157");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "مدرسة");
        emotion.putLangText(Locale.TAIWAN, "e學校");
        emotion.putLangText(Locale.ENGLISH, "e学校");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "school");
        emotion.putLangText(Locale.CHINA, "e学校");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * This helper builds the grogshop emotion. It is the last of this run of helpers, and it adds
     * to the list after every emotion built before it in the same run.
     */
    private void func_emotion1_158(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127977");
        emotion.setFileName("emoji_835_e501");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_835_e501");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "خمارة");
        emotion.putLangText(Locale.TAIWAN, "e酒店");
        emotion.putLangText(Locale.ENGLISH, "e酒店");
        // Written after the prefixed text on the same ENGLISH key.
        emotion.putLangText(Locale.ENGLISH, "grogshop");
        emotion.putLangText(Locale.CHINA, "e酒店");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

}
