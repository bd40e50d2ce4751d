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
 * Each helper method builds one emoji emotion with its identifiers, file names and
 * localized labels, then adds it to the group and to the supplied list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    /**
     * Builds one emoji emotion and registers the same instance both in the group, keyed by its id,
     * and at the end of the list. groupe must be a non-null Group: its runtime class is passed to
     * Emotion.create, and it is cast to Group further down. A null argument throws
     * NullPointerException and any other type throws ClassCastException. assetsFileStragedy must
     * be an IFileStragedy or the cast on the next line throws.
     */
    private void func_emotion1_27(List list, Object groupe, Object assetsFileStragedy) {
        // The emotion is tied to the file strategy and to the group's runtime class. The later
        // group cast needs no separate check because getClass() already reads groupe here.
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        // The id has to be set before addEmotion below, because the group entry is keyed by
        // getId() at that point.
        emotione.setId("128562");
        // The file name and the thumbnail use the same asset name, so a single png serves both the
        // full image and the thumbnail.
        emotione.setFileName("emoji_221_e410");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_221_e410");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        // Every helper in this class writes the same group id, directory name and type, so all of
        // these emotions belong to one group.
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        // The type is converted from its string name at each call rather than stored as a
        // constant, so it always follows EmotionTypeUtils.
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // Labels are keyed by Locale, so each language can look up its own text for this emotion.
        emotione.putLangText(new Locale("ar"), "\u0623\u0633\u0644\u0629 \u0645\u0643\u0641\u0648\u0641\u064a\u0646");
        emotione.putLangText(Locale.TAIWAN, "e\u523a\u778e");
        emotione.putLangText(Locale.ENGLISH, "e\u523a\u778e");
        emotione.putLangText(Locale.ENGLISH, "ThornBlind");
        emotione.putLangText(Locale.CHINA, "e\u523a\u778e");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * This follows the same steps as the other helpers, with its own id, asset name and labels.
     * The same argument rules apply: groupe must be a non-null Group and assetsFileStragedy must
     * be an IFileStragedy.
     */
    private void func_emotion1_28(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        // Set before addEmotion below, which keys the group entry by this id.
        emotione.setId("128544");
        emotione.setFileName("emoji_222_e059");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_222_e059");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u063a\u0636\u0628");
        emotione.putLangText(Locale.TAIWAN, "e\u751f\u6c23");
        emotione.putLangText(Locale.ENGLISH, "e\u751f\u6c14");
        emotione.putLangText(Locale.ENGLISH, "anger");
        emotione.putLangText(Locale.CHINA, "e\u751f\u6c14");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers: one emotion is added to the group under its id and
     * appended to the list.
     */
    private void func_emotion1_29(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128545");
        emotione.setFileName("emoji_223_e416");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_223_e416");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // This Arabic label is long enough to be wrapped across two lines. It is still a single
        // string argument.
        emotione.putLangText(new Locale("ar"),
                "\u0645\u062c\u0646\u0648\u0646 \u0643\u0627\u0644\u062f\u062c\u0627\u062c\u0629 \u0627\u0644\u0645\u0628\u0644\u0644\u0629");
        emotione.putLangText(Locale.TAIWAN, "e\u975e\u5e38\u751f\u6c23");
        emotione.putLangText(Locale.ENGLISH, "e\u975e\u5e38\u751f\u6c14");
        emotione.putLangText(Locale.ENGLISH, "AsMadAsAWetHen");
        emotione.putLangText(Locale.CHINA, "e\u975e\u5e38\u751f\u6c14");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The id must be set before the group registration.
     */
    private void func_emotion1_30(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128554");
        emotione.setFileName("emoji_224_e408");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_224_e408");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0646\u0639\u0627\u0633");
        emotione.putLangText(Locale.TAIWAN, "e\u56f0");
        emotione.putLangText(Locale.ENGLISH, "e\u56f0");
        emotione.putLangText(Locale.ENGLISH, "sleepy");
        emotione.putLangText(Locale.CHINA, "e\u56f0");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The list receives the same instance that the group holds.
     */
    private void func_emotion1_31(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128567");
        emotione.setFileName("emoji_225_e40c");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_225_e40c");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0627\u0631\u062a\u062f\u0627\u0621 \u0642\u0646\u0627\u0639");
        emotione.putLangText(Locale.TAIWAN, "e\u6234\u53e3\u7f69");
        emotione.putLangText(Locale.ENGLISH, "e\u6234\u53e3\u7f69");
        emotione.putLangText(Locale.ENGLISH, "WearingAMask");
        emotione.putLangText(Locale.CHINA, "e\u6234\u53e3\u7f69");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The asset name is reused for the thumbnail.
     */
    private void func_emotion1_32(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128127");
        emotione.setFileName("emoji_226_e11a");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_226_e11a");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0634\u064a\u0637\u0627\u0646");
        emotione.putLangText(Locale.TAIWAN, "e\u9b54\u9b3c");
        emotione.putLangText(Locale.ENGLISH, "e\u9b54\u9b3c");
        emotione.putLangText(Locale.ENGLISH, "demon");
        emotione.putLangText(Locale.CHINA, "e\u9b54\u9b3c");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The group id, directory and type are shared with the rest
     * of the class.
     */
    private void func_emotion1_33(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128125");
        emotione.setFileName("emoji_227_e10c");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_227_e10c");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0641\u0636\u0627\u0626\u064a");
        emotione.putLangText(Locale.TAIWAN, "e\u5916\u661f\u4eba");
        emotione.putLangText(Locale.ENGLISH, "e\u5916\u661f\u4eba");
        emotione.putLangText(Locale.ENGLISH, "extra-terrestrial");
        emotione.putLangText(Locale.CHINA, "e\u5916\u661f\u4eba");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The same argument rules apply to groupe and
     * assetsFileStragedy.
     */
    private void func_emotion1_34(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128123");
        emotione.setFileName("emoji_231_e11b");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_231_e11b");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0634\u064e\u0628\u064e\u062d");
        emotione.putLangText(Locale.TAIWAN, "e\u5e7d\u9748");
        emotione.putLangText(Locale.ENGLISH, "e\u5e7d\u7075");
        emotione.putLangText(Locale.ENGLISH, "ghost");
        emotione.putLangText(Locale.CHINA, "e\u5e7d\u7075");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. Here the Arabic label is wrapped across two lines.
     */
    private void func_emotion1_35(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128128");
        emotione.setFileName("emoji_232_e11c");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_232_e11c");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"),
                "\u0647\u064a\u0643\u0644 \u0639\u0638\u0645\u064a \u0628\u0634\u0631\u064a");
        emotione.putLangText(Locale.TAIWAN, "e\u9ab7\u9acf");
        emotione.putLangText(Locale.ENGLISH, "e\u9ab7\u9ac5");
        emotione.putLangText(Locale.ENGLISH, "HumanSkeleton");
        emotione.putLangText(Locale.CHINA, "e\u9ab7\u9ac5");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The emotion is registered in the group first, then
     * appended to the list.
     */
    private void func_emotion1_36(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128124");
        emotione.setFileName("emoji_233_e04e");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_233_e04e");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0645\u064e\u0644\u064e\u0643");
        emotione.putLangText(Locale.TAIWAN, "e\u5929\u4f7f");
        emotione.putLangText(Locale.ENGLISH, "e\u5929\u4f7f");
        emotione.putLangText(Locale.ENGLISH, "angel");
        emotione.putLangText(Locale.CHINA, "e\u5929\u4f7f");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The Taiwan and China labels hold different character
     * forms of the same text.
     */
    private void func_emotion1_37(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("127877");
        emotione.setFileName("emoji_234_e448");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_234_e448");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0628\u0627\u0628\u0627 \u0646\u0648\u064a\u0644");
        emotione.putLangText(Locale.TAIWAN, "e\u8056\u8a95\u8001\u4eba");
        emotione.putLangText(Locale.ENGLISH, "e\u5723\u8bde\u8001\u4eba");
        emotione.putLangText(Locale.ENGLISH, "SantaClaus");
        emotione.putLangText(Locale.CHINA, "e\u5723\u8bde\u8001\u4eba");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The Arabic label is wrapped across two lines.
     */
    private void func_emotion1_38(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128169");
        emotione.setFileName("emoji_235_e05a");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_235_e05a");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"),
                "\u0628\u0650\u0631\u0627\u0632 \u063a\u0627\u0626\u0637 \u0645\u0648\u0627\u062f \u0628\u0631\u0627\u0632\u064a\u0629");
        emotione.putLangText(Locale.TAIWAN, "e\u5927\u4fbf");
        emotione.putLangText(Locale.ENGLISH, "e\u5927\u4fbf");
        emotione.putLangText(Locale.ENGLISH, "excrement");
        emotione.putLangText(Locale.CHINA, "e\u5927\u4fbf");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The group entry is keyed by the id set below.
     */
    private void func_emotion1_39(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128145");
        emotione.setFileName("emoji_236_e425");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_236_e425");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u062d\u0628");
        emotione.putLangText(Locale.TAIWAN, "e\u611b\u60c5");
        emotione.putLangText(Locale.ENGLISH, "e\u7231\u60c5");
        emotione.putLangText(Locale.ENGLISH, "love");
        emotione.putLangText(Locale.CHINA, "e\u7231\u60c5");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The asset number in the file name does not follow on from
     * the previous helper's, so file names cannot be derived from the helper number.
     */
    private void func_emotion1_40(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128170");
        emotione.setFileName("emoji_311_e14c");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_311_e14c");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0639\u0636\u0644\u0627\u062a");
        emotione.putLangText(Locale.TAIWAN, "e\u808c\u8089");
        emotione.putLangText(Locale.ENGLISH, "e\u808c\u8089");
        emotione.putLangText(Locale.ENGLISH, "muscle");
        emotione.putLangText(Locale.CHINA, "e\u808c\u8089");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The Taiwan label differs in character form from the China
     * label.
     */
    private void func_emotion1_41(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128074");
        emotione.setFileName("emoji_312_e00d");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_312_e00d");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0642\u0628\u0636\u0629");
        emotione.putLangText(Locale.TAIWAN, "e\u62f3\u982d");
        emotione.putLangText(Locale.ENGLISH, "e\u62f3\u5934");
        emotione.putLangText(Locale.ENGLISH, "fist");
        emotione.putLangText(Locale.CHINA, "e\u62f3\u5934");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The id here is shorter than most of the others in this
     * class, so ids do not share a fixed width.
     */
    private void func_emotion1_42(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("9757");
        emotione.setFileName("emoji_313_e00f");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_313_e00f");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0627\u0644\u0633\u0628\u0627\u0628\u0629");
        emotione.putLangText(Locale.TAIWAN, "e\u98df\u6307");
        emotione.putLangText(Locale.ENGLISH, "e\u98df\u6307");
        emotione.putLangText(Locale.ENGLISH, "IndexFinger");
        emotione.putLangText(Locale.CHINA, "e\u98df\u6307");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. The emotion is added to the group and to the list.
     */
    private void func_emotion1_43(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128079");
        emotione.setFileName("emoji_314_e41f");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_314_e41f");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u062a\u0635\u0641\u064a\u0642");
        emotione.putLangText(Locale.TAIWAN, "e\u9f13\u638c");
        emotione.putLangText(Locale.ENGLISH, "e\u9f13\u638c");
        emotione.putLangText(Locale.ENGLISH, "handclap");
        emotione.putLangText(Locale.CHINA, "e\u9f13\u638c");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

    /**
     * Same pattern as the other helpers. This id is also shorter than most, so code that reads
     * these ids should not assume a fixed length.
     */
    private void func_emotion1_44(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("9994");
        emotione.setFileName("emoji_315_e010");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_315_e010");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u062d\u064e\u062c\u064e\u0631");
        emotione.putLangText(Locale.TAIWAN, "e\u77f3\u982d");
        emotione.putLangText(Locale.ENGLISH, "e\u77f3\u5934");
        emotione.putLangText(Locale.ENGLISH, "stone");
        emotione.putLangText(Locale.CHINA, "e\u77f3\u5934");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        list.add(emotione);
    }

}
