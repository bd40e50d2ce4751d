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
 * Generated class that supplies emotion definitions. Each of the methods below builds
 * one smiley-style emoji entry from its own file, group and localized names, and adds
 * it to the given list and group.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds one emoji entry in group "e" under directory "smiley_emoji". Each method follows the
     * same fixed step order: create, set file and group fields, add localized names, then register
     * in the group and append to the list. Editing one entry means editing only its literal
     * values, not this sequence.
     */
    private void func_emotion1_140(List m, Object group, Object fileStragedy) {
        // group.getClass() is evaluated first, so a null group throws before any emotion is built
        // or registered. The casts of fileStragedy here, and of group further down, throw
        // ClassCastException if a caller passes other types. The Object parameters are not checked
        // at compile time.
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        // The id is a numeric string. It also serves as the key passed to Group.addEmotion, so
        // changing it changes how the group indexes this entry.
        e.setId("128704");
        // File name and thumbnail name are the same asset, and both use the png extension set
        // below. Renaming one without the other points the thumbnail at a different file.
        e.setFileName("emoji_811_e13f");
        // An empty shortcut string means this entry has no typed shortcut text.
        e.setShortcuts("");
        e.setThumbNail("emoji_811_e13f");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        // The group type is resolved from the string "EMOJI" on every call rather than stored
        // once. Every entry in this class uses the same value, so it must match what
        // EmotionTypeUtils accepts for this group.
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Arabic uses a locale built from the language code alone, so it carries no country. The
        // Taiwan and China entries use country-specific constants instead.
        e.putLangText(new Locale("ar"), "أخذ حمام");
        e.putLangText(Locale.TAIWAN, "e沐浴");
        e.putLangText(Locale.ENGLISH, "e沐浴");
        // This is the second text set for Locale.ENGLISH in this method, right after the
        // Chinese-looking one on the line above. Which of the two an English user sees depends on
        // how putLangText handles a repeated locale. Keep both lines in this order unless that
        // behaviour is checked. The same pair pattern repeats in every method below.
        e.putLangText(Locale.ENGLISH, "TakeAShower");
        e.putLangText(Locale.CHINA, "e沐浴");
        ((Group) group).addEmotion(e.getId(), e);
        // The list is raw and receives entries in call order. Callers that rely on display order
        // depend on the order these methods are invoked.
        m.add(e);
    }

    private void func_emotion1_141(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127797");
        e.setFileName("emoji_812_e308");
        e.setShortcuts("");
        e.setThumbNail("emoji_812_e308");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "الصبار");
        e.putLangText(Locale.TAIWAN, "e仙人掌");
        e.putLangText(Locale.ENGLISH, "e仙人掌");
        e.putLangText(Locale.ENGLISH, "cactus");
        e.putLangText(Locale.CHINA, "e仙人掌");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_142(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127803");
        e.setFileName("emoji_813_e305");
        e.setShortcuts("");
        e.setThumbNail("emoji_813_e305");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "زهرةعباد الشمس");
        e.putLangText(Locale.TAIWAN, "e向日葵");
        e.putLangText(Locale.ENGLISH, "e向日葵");
        e.putLangText(Locale.ENGLISH, "sunflower");
        e.putLangText(Locale.CHINA, "e向日葵");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_143(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127796");
        e.setFileName("emoji_814_e307");
        e.setShortcuts("");
        e.setThumbNail("emoji_814_e307");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "شجرة جوز الهند");
        e.putLangText(Locale.TAIWAN, "e椰樹");
        e.putLangText(Locale.ENGLISH, "e椰树");
        e.putLangText(Locale.ENGLISH, "CoconutTree");
        e.putLangText(Locale.CHINA, "e椰树");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_144(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127975");
        e.setFileName("emoji_815_e154");
        e.setShortcuts("");
        e.setThumbNail("emoji_815_e154");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "جهاز الصرف الآلي");
        // The Taiwan, China and first English texts follow the pattern "e" plus a name; here that
        // gives "eaTM" from "aTM". The second English text drops the prefix.
        e.putLangText(Locale.TAIWAN, "eaTM");
        e.putLangText(Locale.ENGLISH, "eaTM");
        e.putLangText(Locale.ENGLISH, "aTM");
        e.putLangText(Locale.CHINA, "eaTM");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_145(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("128702");
        e.setFileName("emoji_816_e309");
        e.setShortcuts("");
        e.setThumbNail("emoji_816_e309");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "المرحاض");
        e.putLangText(Locale.TAIWAN, "eWc");
        e.putLangText(Locale.ENGLISH, "eWc");
        e.putLangText(Locale.ENGLISH, "Wc");
        e.putLangText(Locale.CHINA, "eWc");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_146(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("11093");
        e.setFileName("emoji_817_e332");
        e.setShortcuts("");
        // Unlike most entries here, the localized texts for this id are a symbol rather than a
        // word. The Arabic and the final English text are that symbol itself, while the Taiwan,
        // first English and China texts carry the "e" prefix.
        e.setThumbNail("emoji_817_e332");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "O");
        e.putLangText(Locale.TAIWAN, "eO");
        e.putLangText(Locale.ENGLISH, "eO");
        e.putLangText(Locale.ENGLISH, "O");
        e.putLangText(Locale.CHINA, "eO");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_147(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("10060");
        e.setFileName("emoji_821_e333");
        e.setShortcuts("");
        // The file number jumps from 817 to 821 between neighbouring entries, so file names are
        // not contiguous. Do not derive a file name from a method's position in this class.
        e.setThumbNail("emoji_821_e333");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "×");
        e.putLangText(Locale.TAIWAN, "e×");
        e.putLangText(Locale.ENGLISH, "e×");
        e.putLangText(Locale.ENGLISH, "×");
        e.putLangText(Locale.CHINA, "e×");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_148(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("128162");
        e.setFileName("emoji_822_e334");
        e.setShortcuts("");
        e.setThumbNail("emoji_822_e334");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "عبوس");
        e.putLangText(Locale.TAIWAN, "e皺眉");
        e.putLangText(Locale.ENGLISH, "e皱眉");
        e.putLangText(Locale.ENGLISH, "frown");
        e.putLangText(Locale.CHINA, "e皱眉");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_149(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("10068");
        e.setFileName("emoji_823_e336");
        e.setShortcuts("");
        e.setThumbNail("emoji_823_e336");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // The Taiwan, China and second English texts here use full-width punctuation, while the
        // Arabic text uses the Arabic question mark. Matching against these texts must therefore
        // compare the exact characters stored.
        e.putLangText(new Locale("ar"), "؟");
        e.putLangText(Locale.TAIWAN, "e？");
        e.putLangText(Locale.ENGLISH, "e？");
        e.putLangText(Locale.ENGLISH, "？");
        e.putLangText(Locale.CHINA, "e？");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_150(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("10069");
        e.setFileName("emoji_824_e337");
        e.setShortcuts("");
        e.setThumbNail("emoji_824_e337");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "!");
        e.putLangText(Locale.TAIWAN, "e！");
        e.putLangText(Locale.ENGLISH, "e！");
        e.putLangText(Locale.ENGLISH, "！");
        e.putLangText(Locale.CHINA, "e！");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_151(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127744");
        e.setFileName("emoji_825_e443");
        e.setShortcuts("");
        e.setThumbNail("emoji_825_e443");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "لفائف الملف الكهربائي");
        e.putLangText(Locale.TAIWAN, "e螺線圈");
        e.putLangText(Locale.ENGLISH, "e螺线圈");
        e.putLangText(Locale.ENGLISH, "SolenoidCoil");
        e.putLangText(Locale.CHINA, "e螺线圈");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_152(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127974");
        e.setFileName("emoji_826_e14d");
        e.setShortcuts("");
        e.setThumbNail("emoji_826_e14d");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "بنك");
        e.putLangText(Locale.TAIWAN, "e銀行");
        e.putLangText(Locale.ENGLISH, "e银行");
        e.putLangText(Locale.ENGLISH, "bank");
        e.putLangText(Locale.CHINA, "e银行");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_153(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127968");
        e.setFileName("emoji_827_e036");
        e.setShortcuts("");
        e.setThumbNail("emoji_827_e036");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "مَنْزِل");
        e.putLangText(Locale.TAIWAN, "e房子");
        e.putLangText(Locale.ENGLISH, "e房子");
        e.putLangText(Locale.ENGLISH, "house");
        e.putLangText(Locale.CHINA, "e房子");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_154(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("9962");
        // The file number jumps again, from 827 to 831, while this id is much shorter than its
        // neighbours. Ids and file names are independent literals, not computed from each other.
        e.setFileName("emoji_831_e037");
        e.setShortcuts("");
        e.setThumbNail("emoji_831_e037");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "كَنِيسَة");
        e.putLangText(Locale.TAIWAN, "e教堂");
        e.putLangText(Locale.ENGLISH, "e教堂");
        e.putLangText(Locale.ENGLISH, "church");
        e.putLangText(Locale.CHINA, "e教堂");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_155(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127973");
        e.setFileName("emoji_832_e155");
        e.setShortcuts("");
        e.setThumbNail("emoji_832_e155");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "سْتَشْفَى");
        e.putLangText(Locale.TAIWAN, "e醫院");
        e.putLangText(Locale.ENGLISH, "e医院");
        e.putLangText(Locale.ENGLISH, "hospital");
        e.putLangText(Locale.CHINA, "e医院");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_156(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127978");
        e.setFileName("emoji_833_e156");
        e.setShortcuts("");
        e.setThumbNail("emoji_833_e156");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "محل بقالة");
        e.putLangText(Locale.TAIWAN, "e便利店");
        e.putLangText(Locale.ENGLISH, "e便利店");
        e.putLangText(Locale.ENGLISH, "ConvenienceStore");
        e.putLangText(Locale.CHINA, "e便利店");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_157(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127979");
        e.setFileName("emoji_834_e157");
        e.setShortcuts("");
        e.setThumbNail("emoji_834_e157");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "مدرسة");
        e.putLangText(Locale.TAIWAN, "e學校");
        e.putLangText(Locale.ENGLISH, "e学校");
        e.putLangText(Locale.ENGLISH, "school");
        e.putLangText(Locale.CHINA, "e学校");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

    private void func_emotion1_158(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("127977");
        e.setFileName("emoji_835_e501");
        e.setShortcuts("");
        e.setThumbNail("emoji_835_e501");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "خمارة");
        e.putLangText(Locale.TAIWAN, "e酒店");
        e.putLangText(Locale.ENGLISH, "e酒店");
        e.putLangText(Locale.ENGLISH, "grogshop");
        e.putLangText(Locale.CHINA, "e酒店");
        ((Group) group).addEmotion(e.getId(), e);
        m.add(e);
    }

}
