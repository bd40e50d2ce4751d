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
 * Implements DiAssetsGroups. The private helpers below each build one smiley-style
 * emoji entry, fill in its ids, file names and localized texts, add it to a group
 * and append it to a list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups{

	/**
	 * Builds one entry and registers it twice: in the group, keyed by its id, and in the caller's
	 * list. The group must really be a Group and fileStragedy an IFileStragedy, or the casts throw
	 * ClassCastException. A null group fails at getClass() before anything is created, so neither
	 * the group nor the list changes.
	 */
	private void func_emotion1_83(List result, Object group, Object fileStragedy) {
		// The Group's runtime class goes to create() along with the file strategy, so both casts
		// must succeed here before any field is set.
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		// The id is also the key passed to addEmotion below, so it must be set before that call.
		// Each helper uses a different id, so entries in one group do not share a key.
		emotion.setId("128055");
		// File name and thumbnail name use the same string, so both the full image and the
		// thumbnail resolve to the same "emoji_514_e10b" base name, each with the "png" extension
		// set below.
		emotion.setFileName("emoji_514_e10b");
		// An empty shortcut string means this entry is set up without a typed shortcut.
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_514_e10b");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Every helper in this class uses group id "e" and directory "smiley_emoji", so all of
		// these entries belong to the same asset folder.
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		// The type comes from converting the text "EMOJI" on each call, not from a stored
		// constant, and it is the same for every entry in this class.
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		// Arabic has no predefined Locale constant, so one is built from the language code "ar".
		emotion.putLangText(new Locale("ar"), "خنزير");
		emotion.putLangText(Locale.TAIWAN, "e豬");
		emotion.putLangText(Locale.ENGLISH, "e猪");
		emotion.putLangText(Locale.ENGLISH, "pig");
		emotion.putLangText(Locale.CHINA, "e猪");

		((Group)group).addEmotion(emotion.getId(), emotion);
		// The caller's list grows by one entry per helper, in the order the helpers are called.
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128047" and file "emoji_515_e050".
	 */
	private void func_emotion1_84(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128047");
		emotion.setFileName("emoji_515_e050");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_515_e050");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "نمر");
		emotion.putLangText(Locale.TAIWAN, "e老虎");
		emotion.putLangText(Locale.ENGLISH, "e老虎");
		emotion.putLangText(Locale.ENGLISH, "tiger");
		emotion.putLangText(Locale.CHINA, "e老虎");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128059" and file "emoji_516_e051".
	 */
	private void func_emotion1_85(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128059");
		emotion.setFileName("emoji_516_e051");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_516_e051");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "دب");
		emotion.putLangText(Locale.TAIWAN, "e熊");
		emotion.putLangText(Locale.ENGLISH, "e熊");
		emotion.putLangText(Locale.ENGLISH, "bear");
		emotion.putLangText(Locale.CHINA, "e熊");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128054" and file "emoji_517_e052".
	 */
	private void func_emotion1_86(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128054");
		emotion.setFileName("emoji_517_e052");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_517_e052");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "كلب");
		emotion.putLangText(Locale.TAIWAN, "e狗");
		emotion.putLangText(Locale.ENGLISH, "e狗");
		emotion.putLangText(Locale.ENGLISH, "dog");
		emotion.putLangText(Locale.CHINA, "e狗");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128046". The file name "emoji_521_e52b" breaks the
	 * numbering run at 517, so files and ids do not follow a fixed step.
	 */
	private void func_emotion1_87(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128046");
		emotion.setFileName("emoji_521_e52b");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_521_e52b");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "بقرة");
		emotion.putLangText(Locale.TAIWAN, "e牛");
		emotion.putLangText(Locale.ENGLISH, "e牛");
		emotion.putLangText(Locale.ENGLISH, "cow");
		emotion.putLangText(Locale.CHINA, "e牛");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128048" and file "emoji_522_e52c".
	 */
	private void func_emotion1_88(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128048");
		emotion.setFileName("emoji_522_e52c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_522_e52c");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "أرنب");
		emotion.putLangText(Locale.TAIWAN, "e兔子");
		emotion.putLangText(Locale.ENGLISH, "e兔子");
		emotion.putLangText(Locale.ENGLISH, "rabbit");
		emotion.putLangText(Locale.CHINA, "e兔子");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128013" and file "emoji_523_e52d".
	 */
	private void func_emotion1_89(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128013");
		emotion.setFileName("emoji_523_e52d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_523_e52d");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "حَيَّة");
		emotion.putLangText(Locale.TAIWAN, "e蛇");
		emotion.putLangText(Locale.ENGLISH, "e蛇");
		emotion.putLangText(Locale.ENGLISH, "snake");
		emotion.putLangText(Locale.CHINA, "e蛇");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128045" and file "emoji_524_e053".
	 */
	private void func_emotion1_90(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128045");
		emotion.setFileName("emoji_524_e053");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_524_e053");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "فأر");
		emotion.putLangText(Locale.TAIWAN, "e老鼠");
		emotion.putLangText(Locale.ENGLISH, "e老鼠");
		emotion.putLangText(Locale.ENGLISH, "mouse");
		emotion.putLangText(Locale.CHINA, "e老鼠");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128051" and file "emoji_525_e054".
	 */
	private void func_emotion1_91(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128051");
		emotion.setFileName("emoji_525_e054");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_525_e054");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "حُوْت");
		emotion.putLangText(Locale.TAIWAN, "e鯨魚");
		emotion.putLangText(Locale.ENGLISH, "e鲸鱼");
		emotion.putLangText(Locale.ENGLISH, "whale");
		emotion.putLangText(Locale.CHINA, "e鲸鱼");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128039" and file "emoji_526_e055".
	 */
	private void func_emotion1_92(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128039");
		emotion.setFileName("emoji_526_e055");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_526_e055");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		// The Arabic text here is two words, so callers must not assume single-word labels.
		emotion.putLangText(new Locale("ar"), "طائر البطريق");
		emotion.putLangText(Locale.TAIWAN, "e企鵝");
		emotion.putLangText(Locale.ENGLISH, "e企鹅");
		emotion.putLangText(Locale.ENGLISH, "penguin");
		emotion.putLangText(Locale.CHINA, "e企鹅");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128053" and file "emoji_527_e109".
	 */
	private void func_emotion1_93(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128053");
		emotion.setFileName("emoji_527_e109");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_527_e109");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "نِسْناس");
		emotion.putLangText(Locale.TAIWAN, "e猴子");
		emotion.putLangText(Locale.ENGLISH, "e猴子");
		emotion.putLangText(Locale.ENGLISH, "monkey");
		emotion.putLangText(Locale.CHINA, "e猴子");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128044" and file "emoji_531_e520".
	 */
	private void func_emotion1_94(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128044");
		emotion.setFileName("emoji_531_e520");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_531_e520");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "دلفين");
		emotion.putLangText(Locale.TAIWAN, "e海豚");
		emotion.putLangText(Locale.ENGLISH, "e海豚");
		emotion.putLangText(Locale.ENGLISH, "dolphin");
		emotion.putLangText(Locale.CHINA, "e海豚");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128032" and file "emoji_532_e522".
	 */
	private void func_emotion1_95(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128032");
		emotion.setFileName("emoji_532_e522");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_532_e522");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "سمكة");
		emotion.putLangText(Locale.TAIWAN, "e魚");
		emotion.putLangText(Locale.ENGLISH, "e鱼");
		emotion.putLangText(Locale.ENGLISH, "fish");
		emotion.putLangText(Locale.CHINA, "e鱼");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128036" and file "emoji_533_e523".
	 */
	private void func_emotion1_96(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128036");
		emotion.setFileName("emoji_533_e523");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_533_e523");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "دجاجة");
		emotion.putLangText(Locale.TAIWAN, "e小雞");
		emotion.putLangText(Locale.ENGLISH, "e小鸡");
		emotion.putLangText(Locale.ENGLISH, "chicken");
		emotion.putLangText(Locale.CHINA, "e小鸡");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128040" and file "emoji_534_e527".
	 */
	private void func_emotion1_97(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128040");
		emotion.setFileName("emoji_534_e527");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_534_e527");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "كوالا");
		emotion.putLangText(Locale.TAIWAN, "e考拉");
		emotion.putLangText(Locale.ENGLISH, "e考拉");
		emotion.putLangText(Locale.ENGLISH, "koala");
		emotion.putLangText(Locale.CHINA, "e考拉");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128017" and file "emoji_535_e529".
	 */
	private void func_emotion1_98(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128017");
		emotion.setFileName("emoji_535_e529");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_535_e529");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "خروف");
		emotion.putLangText(Locale.TAIWAN, "e綿羊");
		emotion.putLangText(Locale.ENGLISH, "e绵羊");
		emotion.putLangText(Locale.ENGLISH, "sheep");
		emotion.putLangText(Locale.CHINA, "e绵羊");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "128056" and file "emoji_536_e531".
	 */
	private void func_emotion1_99(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128056");
		emotion.setFileName("emoji_536_e531");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_536_e531");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "ضِفْدَع");
		emotion.putLangText(Locale.TAIWAN, "e青蛙");
		emotion.putLangText(Locale.ENGLISH, "e青蛙");
		emotion.putLangText(Locale.ENGLISH, "frog");
		emotion.putLangText(Locale.CHINA, "e青蛙");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "127908" and file "emoji_611_e03c". The file number
	 * jumps from 536 to 611 here, so a gap in these numbers does not mean an entry is missing from
	 * this class.
	 */
	private void func_emotion1_100(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("127908");
		emotion.setFileName("emoji_611_e03c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_611_e03c");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "لعبة غني");
		// The Chinese text mixes a Latin letter into the label, and it is the same for Taiwan and
		// China.
		emotion.putLangText(Locale.TAIWAN, "e唱K");
		emotion.putLangText(Locale.ENGLISH, "e唱K");
		emotion.putLangText(Locale.ENGLISH, "sing");
		emotion.putLangText(Locale.CHINA, "e唱K");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Same steps as func_emotion1_83, with id "126980" and file "emoji_612_e12d". This is the last
	 * helper in the class.
	 */
	private void func_emotion1_101(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("126980");
		emotion.setFileName("emoji_612_e12d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_612_e12d");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "ماجونغ");
		emotion.putLangText(Locale.TAIWAN, "e麻將");
		emotion.putLangText(Locale.ENGLISH, "e麻将");
		emotion.putLangText(Locale.ENGLISH, "mahjong");
		emotion.putLangText(Locale.CHINA, "e麻将");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}
}
