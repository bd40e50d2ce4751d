package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

// Each helper builds one emotion entry with its id, file names, group data and localized
// labels, then adds it to the group and to the list.
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

    private void func_emotion0_95(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		// Both casts are unchecked at compile time, so a caller must pass a Group as itemGroup and
		// an IFileStragedy as fileStragedy. Any other type fails here with a ClassCastException
		// before anything is added to the group or the list. The class handed to Emotion.create is
		// the runtime class of itemGroup, so a Group subclass passes that subclass, not Group
		// itself.
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		// In this first series the id is the helper's suffix plus 1001: func_emotion0_95 gives
		// "1096" and func_emotion0_104 gives "1105". The group stores the emotion under this id,
		// so a new helper in the series must keep the id unique within its group.
		emotion.setId("1096");
		// The file name starts with the id and matches the thumbnail name, so the full image and
		// the thumbnail resolve to the same base name with the png extensions below.
		emotion.setFileName("1096_stand_zhq");
		emotion.setShortcuts("");
		emotion.setThumbNail("1096_stand_zhq");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Entries 1096 to 1105 share group id "sys", directory "smiley_default" and type
		// "TEXT_PIC". These three values must stay consistent with each other for every entry that
		// is added to the same Group.
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		// The group type is stored as the int returned by strToInt for this name, not as the
		// string. Renaming the string therefore changes the stored type.
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// A new Locale for "ar" is built on each call. Locale compares by value, so each call
		// still names the same language key as any other "ar" locale.
		emotion.putLangText(new Locale("ar"), "\u062f\u0648\u0631\u0627\u0646");
		emotion.putLangText(Locale.TAIWAN, "\u8f49\u5708");
		// Two ENGLISH texts are put one after the other. How they combine depends on putLangText,
		// so the order of these two lines is kept as is.
		emotion.putLangText(Locale.ENGLISH, "\u8f6c\u5708");
		emotion.putLangText(Locale.ENGLISH, "Twirl");
		emotion.putLangText(Locale.CHINA, "\u8f6c\u5708");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		// The list is filled after the group, so an exception in addEmotion leaves the list
		// without this entry. The list is the raw List type and takes the Emotion without a type
		// check.
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion0_96(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1097");
		emotion.setFileName("1097_stand_kt");
		emotion.setShortcuts("");
		emotion.setThumbNail("1097_stand_kt");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
		emotion.putLangText(Locale.TAIWAN, "\u78d5\u982d");
		emotion.putLangText(Locale.ENGLISH, "\u78d5\u5934");
		emotion.putLangText(Locale.ENGLISH, "Kowtow");
		emotion.putLangText(Locale.CHINA, "\u78d5\u5934");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    /**
     * Same steps as func_emotion0_95, with id "1098" following the suffix plus 1001 rule (97 +
     * 1001).
     */
    private void func_emotion0_97(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1098");
		emotion.setFileName("1098_stand_ht");
		emotion.setShortcuts("");
		emotion.setThumbNail("1098_stand_ht");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0633\u0652\u062a\u064e\u062f\u064e\u0627\u0631");
		emotion.putLangText(Locale.TAIWAN, "\u56de\u982d");
		emotion.putLangText(Locale.ENGLISH, "\u56de\u5934");
		emotion.putLangText(Locale.ENGLISH, "Turn around");
		emotion.putLangText(Locale.CHINA, "\u56de\u5934");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion0_98(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1099");
		emotion.setFileName("1099_stand_tsh");
		emotion.setShortcuts("");
		emotion.setThumbNail("1099_stand_tsh");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0646\u0637 \u0627\u0644\u062d\u0628\u0644");
		emotion.putLangText(Locale.TAIWAN, "\u8df3\u7e69");
		emotion.putLangText(Locale.ENGLISH, "\u8df3\u7ef3");
		emotion.putLangText(Locale.ENGLISH, "Jump rope");
		emotion.putLangText(Locale.CHINA, "\u8df3\u7ef3");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion0_99(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1100");
		emotion.setFileName("1100_stand_hsh");
		emotion.setShortcuts("");
		emotion.setThumbNail("1100_stand_hsh");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062a\u0644\u0648\u064a\u062d");
		emotion.putLangText(Locale.TAIWAN, "\u63ee\u624b");
		emotion.putLangText(Locale.ENGLISH, "\u6325\u624b");
		emotion.putLangText(Locale.ENGLISH, "Wave");
		emotion.putLangText(Locale.CHINA, "\u6325\u624b");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    /**
     * Its labels end in the digit 3, and they are kept exactly as written because they are the
     * shown text for those locales.
     */
    private void func_emotion0_100(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1101");
		emotion.setFileName("1101_stand_jd");
		emotion.setShortcuts("");
		emotion.setThumbNail("1101_stand_jd");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0625\u062b\u0627\u0631\u0629");
		emotion.putLangText(Locale.TAIWAN, "\u6fc0\u52d53");
		emotion.putLangText(Locale.ENGLISH, "\u6fc0\u52a83");
		emotion.putLangText(Locale.ENGLISH, "Excited");
		emotion.putLangText(Locale.CHINA, "\u6fc0\u52a83");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion0_101(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1102");
		emotion.setFileName("1102_stand_jw");
		emotion.setShortcuts("");
		emotion.setThumbNail("1102_stand_jw");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0631\u064e\u0642\u0652\u0635");
		emotion.putLangText(Locale.TAIWAN, "\u8857\u821e");
		emotion.putLangText(Locale.ENGLISH, "\u8857\u821e");
		emotion.putLangText(Locale.ENGLISH, "Dance");
		emotion.putLangText(Locale.CHINA, "\u8857\u821e");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion0_102(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1103");
		emotion.setFileName("1103_stand_xw");
		emotion.setShortcuts("");
		emotion.setThumbNail("1103_stand_xw");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0642\u0628\u0644\u0629 \u0639\u0644\u0649 \u0627\u0644\u0647\u0648\u0627\u0621");
		emotion.putLangText(Locale.TAIWAN, "\u737b\u543b");
		emotion.putLangText(Locale.ENGLISH, "\u732e\u543b");
		emotion.putLangText(Locale.ENGLISH, "Throw kiss");
		emotion.putLangText(Locale.CHINA, "\u732e\u543b");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    /**
     * func_emotion0_103 and func_emotion0_104 form a pair with ids "1104" and "1105". Their file
     * names differ only in the prefix before "tj".
     */
    private void func_emotion0_103(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1104");
		emotion.setFileName("1104_stand_zoutj");
		emotion.setShortcuts("");
		emotion.setThumbNail("1104_stand_zoutj");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0644\u062a\u0644\u0648\u064a\u062d \u0628\u0627\u0644\u064a\u062f \u0627\u0644\u064a\u0633\u0631\u0649");
		emotion.putLangText(Locale.TAIWAN, "\u5de6\u592a\u6975");
		emotion.putLangText(Locale.ENGLISH, "\u5de6\u592a\u6781");
		emotion.putLangText(Locale.ENGLISH, "Wave left hand");
		emotion.putLangText(Locale.CHINA, "\u5de6\u592a\u6781");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion0_104(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1105");
		emotion.setFileName("1105_stand_youtj");
		emotion.setShortcuts("");
		emotion.setThumbNail("1105_stand_youtj");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0644\u062a\u0644\u0648\u064a\u062d \u0628\u0627\u0644\u064a\u062f \u0627\u0644\u064a\u0645\u0646\u0649");
		emotion.putLangText(Locale.TAIWAN, "\u53f3\u592a\u6975");
		emotion.putLangText(Locale.ENGLISH, "\u53f3\u592a\u6781");
		emotion.putLangText(Locale.ENGLISH, "Wave right hand");
		emotion.putLangText(Locale.CHINA, "\u53f3\u592a\u6781");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    /**
     * The second series uses group id "e", directory "smiley_emoji" and type "EMOJI". Its ids do
     * not follow the suffix rule of the first series: func_emotion1_0 has "128516" and
     * func_emotion1_1 has the lower "128515". The call order of these helpers, not the id, decides
     * the order of entries in the list.
     */
    private void func_emotion1_0(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128516");
		// Emoji file names carry a running number after "emoji_" that is separate from the id. For
		// example, 111 belongs to id "128516" and 114 belongs to id "9786".
		emotion.setFileName("emoji_111_e415");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_111_e415");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// The group id here is a single letter and is stored as given. Entries sharing "e" must be
		// added to a Group whose other entries also use "e" and "smiley_emoji".
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0633\u0639\u0627\u062f\u0629");
		// The TAIWAN, ENGLISH and CHINA labels in this series start with the letter "e", while the
		// second ENGLISH label does not. These strings are shown as written.
		emotion.putLangText(Locale.TAIWAN, "e\u9ad8\u8208");
		emotion.putLangText(Locale.ENGLISH, "e\u9ad8\u5174");
		emotion.putLangText(Locale.ENGLISH, "Happy");
		emotion.putLangText(Locale.CHINA, "e\u9ad8\u5174");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion1_1(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128515");
		emotion.setFileName("emoji_112_e057");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_112_e057");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629");
		emotion.putLangText(Locale.TAIWAN, "e\u7b11\u81c9");
		emotion.putLangText(Locale.ENGLISH, "e\u7b11\u8138");
		emotion.putLangText(Locale.ENGLISH, "smiling");
		emotion.putLangText(Locale.CHINA, "e\u7b11\u8138");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion1_2(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128522");
		emotion.setFileName("emoji_113_e056");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_113_e056");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0644\u0637\u064a\u0641");
		emotion.putLangText(Locale.TAIWAN, "e\u53ef\u611b");
		emotion.putLangText(Locale.ENGLISH, "e\u53ef\u7231");
		emotion.putLangText(Locale.ENGLISH, "Cute");
		emotion.putLangText(Locale.CHINA, "e\u53ef\u7231");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion1_3(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		// This id has four digits, unlike the six-digit ids around it. Code that sorts or parses
		// ids in this group must not assume a fixed length.
		emotion.setId("9786");
		emotion.setFileName("emoji_114_e414");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_114_e414");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u062e\u062c\u0648\u0644");
		emotion.putLangText(Locale.TAIWAN, "e\u5bb3\u7f9e");
		emotion.putLangText(Locale.ENGLISH, "e\u5bb3\u7f9e");
		emotion.putLangText(Locale.ENGLISH, "Shy");
		emotion.putLangText(Locale.CHINA, "e\u5bb3\u7f9e");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion1_4(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		// The id "128521" is lower than the id of func_emotion1_2, so list order and id order
		// differ here as well.
		emotion.setId("128521");
		emotion.setFileName("emoji_115_e405");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_115_e405");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u063a\u0645\u0632 \u0628\u0627\u062e\u062a\u0644\u0627\u062c");
		emotion.putLangText(Locale.TAIWAN, "e\u7728\u773c");
		emotion.putLangText(Locale.ENGLISH, "e\u7728\u773c");
		emotion.putLangText(Locale.ENGLISH, "Blink");
		emotion.putLangText(Locale.CHINA, "e\u7728\u773c");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion1_5(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128525");
		emotion.setFileName("emoji_116_e106");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_116_e106");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0645\u062a\u0642\u0644\u0628 \u0641\u064a \u0627\u0644\u062d\u0628");
		emotion.putLangText(Locale.TAIWAN, "e\u82b1\u5fc3");
		emotion.putLangText(Locale.ENGLISH, "e\u82b1\u5fc3");
		emotion.putLangText(Locale.ENGLISH, "FickleInLove");
		emotion.putLangText(Locale.CHINA, "e\u82b1\u5fc3");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    private void func_emotion1_6(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128536");
		emotion.setFileName("emoji_117_e418");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_117_e418");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0625\u0647\u062f\u0627\u0621 \u0634\u062e\u0635 \u0645\u0627 \u0642\u0628\u0644\u0629 \u0639\u0644\u0649 \u0627\u0644\u0647\u0648\u0627\u0621");
		emotion.putLangText(Locale.TAIWAN, "e\u98db\u543b");
		emotion.putLangText(Locale.ENGLISH, "e\u98de\u543b");
		emotion.putLangText(Locale.ENGLISH, "ThrowSomeoneAKiss");
		emotion.putLangText(Locale.CHINA, "e\u98de\u543b");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

    /**
     * The running number jumps from 117 to 121 while the helper suffix only goes from 6 to 7. File
     * numbers are not derived from the helper suffix, so each one must match an existing asset
     * name.
     */
    private void func_emotion1_7(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128538");
		emotion.setFileName("emoji_121_e417");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_121_e417");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0635\u0641\u0627\u0631\u0629");
		emotion.putLangText(Locale.TAIWAN, "e\u5439\u53e3\u54e8");
		emotion.putLangText(Locale.ENGLISH, "e\u5439\u53e3\u54e8");
		emotion.putLangText(Locale.ENGLISH, "Whistle");
		emotion.putLangText(Locale.CHINA, "e\u5439\u53e3\u54e8");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		arrEmotionBeanList.add(emotion);
	}

}
