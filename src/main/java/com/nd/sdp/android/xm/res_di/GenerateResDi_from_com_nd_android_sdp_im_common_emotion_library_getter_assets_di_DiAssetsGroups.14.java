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
 * Generated class. The helper methods here each build one emoji emotion (its ids,
 * file names, group data and localized names), register it with its group and add
 * it to the supplied list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

	/**
	 * Requires factory to be a Group and stragedy an IFileStragedy; either cast fails with
	 * ClassCastException otherwise, and a null factory throws at factory.getClass() before
	 * anything is added.
	 */
	private void func_emotion1_121(List _retList, Object factory,Object stragedy){
		// The factory's runtime class is passed to create alongside the file strategy, so the same
		// Group instance both shapes the Emotion and, below, receives it.
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		// The id must be set before addEmotion, which uses getId() as the key; registering earlier
		// would key the emotion by whatever id it had at creation.
		emotion.setId("11088");
		emotion.setFileName("emoji_712_e32f");
		// An empty shortcut string is given rather than leaving the field unset, the same in every
		// helper here.
		emotion.setShortcuts("");
		// Thumbnail and full image share one base name and the "png" extension, so each emoji
		// needs only one asset name under the group directory.
		emotion.setThumbNail("emoji_712_e32f");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Every helper in this class writes the same group id, directory and type; changing one
		// entry alone would split it from the rest of the set.
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		// The type is converted from its string name on each call rather than stored as a
		// constant; all entries pass "EMOJI".
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// A language-only Locale is built here, while the Chinese entries use the country-specific
		// TAIWAN (zh_TW) and CHINA (zh_CN) constants.
		emotion.putLangText(new Locale("ar"), "نجمة");
		emotion.putLangText(Locale.TAIWAN, "e星星");
		// Locale.ENGLISH is written twice in a row, first with the Chinese label and then with the
		// English word; what is kept depends on how putLangText treats a repeated locale.
		emotion.putLangText(Locale.ENGLISH, "e星星");
		emotion.putLangText(Locale.ENGLISH, "star");
		emotion.putLangText(Locale.CHINA, "e星星");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// _retList is a raw List and must accept add; an unmodifiable list would throw here after
		// the emotion is already registered with the group.
		_retList.add(emotion);
	}

	/**
	 * Same steps as the helper above, with only the id, asset name and labels changed; the
	 * helper's number and the asset's number do not run in step.
	 */
	private void func_emotion1_122(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("9728");
		// The file name and thumbnail must stay identical to match the single asset this entry
		// points at.
		emotion.setFileName("emoji_713_e04a");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_713_e04a");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "شمس");
		emotion.putLangText(Locale.TAIWAN, "e太陽");
		emotion.putLangText(Locale.ENGLISH, "e太阳");
		emotion.putLangText(Locale.ENGLISH, "sun");
		emotion.putLangText(Locale.CHINA, "e太阳");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	/**
	 * Same steps as the helpers above, differing only in id, asset name and labels.
	 */
	private void func_emotion1_123(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("127769");
		emotion.setFileName("emoji_714_e04c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_714_e04c");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "قمر");
		emotion.putLangText(Locale.TAIWAN, "e月亮");
		emotion.putLangText(Locale.ENGLISH, "e月亮");
		emotion.putLangText(Locale.ENGLISH, "moon");
		emotion.putLangText(Locale.CHINA, "e月亮");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_124(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128161");
		emotion.setFileName("emoji_715_e10f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_715_e10f");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "لمبة المصباح");
		emotion.putLangText(Locale.TAIWAN, "e燈泡");
		emotion.putLangText(Locale.ENGLISH, "e灯泡");
		// The English label keeps its mixed case as written; any lookup by this text has to match
		// it exactly.
		emotion.putLangText(Locale.ENGLISH, "LampBulL");
		emotion.putLangText(Locale.CHINA, "e灯泡");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	/**
	 * Same steps as the helpers above; only the id, asset name and labels differ.
	 */
	private void func_emotion1_125(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128293");
		emotion.setFileName("emoji_716_e11d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_716_e11d");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "يُلْهِب");
		emotion.putLangText(Locale.TAIWAN, "e火焰");
		emotion.putLangText(Locale.ENGLISH, "e火焰");
		emotion.putLangText(Locale.ENGLISH, "flame");
		emotion.putLangText(Locale.CHINA, "e火焰");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_126(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128176");
		emotion.setFileName("emoji_717_e12f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_717_e12f");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// This Arabic label is written with Unicode escapes; the compiler turns them into the same
		// characters as a literal string would be.
		emotion.putLangText(new Locale("ar"), "\u06a9\u06cc\u0641 \u067e\u0648\u0644 \u0645\u062c\u0627\u0632\u06cc");
		emotion.putLangText(Locale.TAIWAN, "e錢袋");
		emotion.putLangText(Locale.ENGLISH, "e钱袋");
		emotion.putLangText(Locale.ENGLISH, "wallet");
		emotion.putLangText(Locale.CHINA, "e钱袋");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	/**
	 * The asset number here jumps past the previous helper's, so asset names are not a dense
	 * sequence and cannot be derived from the helper number.
	 */
	private void func_emotion1_127(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128137");
		emotion.setFileName("emoji_721_e13b");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_721_e13b");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "أخذ حقنة");
		emotion.putLangText(Locale.TAIWAN, "e打針");
		emotion.putLangText(Locale.ENGLISH, "e打针");
		emotion.putLangText(Locale.ENGLISH, "TakeAnInjection");
		emotion.putLangText(Locale.CHINA, "e打针");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_128(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128164");
		emotion.setFileName("emoji_722_e13c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_722_e13c");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// The Taiwan label is in simplified characters, the same as the other Chinese entries,
		// unlike the traditional form used by most helpers here.
		emotion.putLangText(new Locale("ar"), "نوم");
		emotion.putLangText(Locale.TAIWAN, "e睡觉");
		emotion.putLangText(Locale.ENGLISH, "e睡觉");
		emotion.putLangText(Locale.ENGLISH, "sleep");
		emotion.putLangText(Locale.CHINA, "e睡觉");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_129(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("9889");
		emotion.setFileName("emoji_723_e13d");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_723_e13d");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "بَرْق");
		emotion.putLangText(Locale.TAIWAN, "e閃電");
		emotion.putLangText(Locale.ENGLISH, "e闪电");
		emotion.putLangText(Locale.ENGLISH, "lightning");
		emotion.putLangText(Locale.CHINA, "e闪电");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_130(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128168");
		emotion.setFileName("emoji_724_e330");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_724_e330");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "ريح");
		emotion.putLangText(Locale.TAIWAN, "e風");
		emotion.putLangText(Locale.ENGLISH, "e风");
		emotion.putLangText(Locale.ENGLISH, "wind");
		emotion.putLangText(Locale.CHINA, "e风");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_131(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128166");
		emotion.setFileName("emoji_725_e331");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_725_e331");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مطر");
		emotion.putLangText(Locale.TAIWAN, "e水滴");
		emotion.putLangText(Locale.ENGLISH, "e水滴");
		emotion.putLangText(Locale.ENGLISH, "WaterDrop");
		emotion.putLangText(Locale.CHINA, "e水滴");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_132(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128684");
		emotion.setFileName("emoji_726_e30e");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_726_e30e");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "سِيجَارَة");
		emotion.putLangText(Locale.TAIWAN, "e香煙");
		emotion.putLangText(Locale.ENGLISH, "e香烟");
		emotion.putLangText(Locale.ENGLISH, "cigarette");
		emotion.putLangText(Locale.CHINA, "e香烟");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_133(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("127873");
		emotion.setFileName("emoji_727_e112");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_727_e112");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "هدية");
		emotion.putLangText(Locale.TAIWAN, "e禮物");
		emotion.putLangText(Locale.ENGLISH, "e礼物");
		emotion.putLangText(Locale.ENGLISH, "gift");
		emotion.putLangText(Locale.CHINA, "e礼物");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	/**
	 * Same steps as the helpers above; the id here is four digits where most are six, so code must
	 * not assume a fixed id length.
	 */
	private void func_emotion1_134(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("9748");
		emotion.setFileName("emoji_731_e04b");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_731_e04b");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مظلة");
		emotion.putLangText(Locale.TAIWAN, "e雨傘");
		emotion.putLangText(Locale.ENGLISH, "e雨伞");
		emotion.putLangText(Locale.ENGLISH, "umbrella");
		emotion.putLangText(Locale.CHINA, "e雨伞");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_135(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128299");
		emotion.setFileName("emoji_732_e113");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_732_e113");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "مسدس");
		emotion.putLangText(Locale.TAIWAN, "e手槍");
		emotion.putLangText(Locale.ENGLISH, "e手枪");
		emotion.putLangText(Locale.ENGLISH, "handgun");
		emotion.putLangText(Locale.CHINA, "e手枪");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	/**
	 * Same steps as the helpers above; only the id, asset name and labels differ.
	 */
	private void func_emotion1_136(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128701");
		emotion.setFileName("emoji_733_e140");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_733_e140");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// Unicode-escaped Arabic label; it compiles to the same string as writing the characters
		// directly.
		emotion.putLangText(new Locale("ar"), "\u0643\u0631\u0633\u064a \u0627\u0644\u0645\u0631\u062d\u0627\u0636");
		emotion.putLangText(Locale.TAIWAN, "e馬桶");
		emotion.putLangText(Locale.ENGLISH, "e马桶");
		emotion.putLangText(Locale.ENGLISH, "closestool");
		emotion.putLangText(Locale.CHINA, "e马桶");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_137(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128677");
		emotion.setFileName("emoji_734_e14e");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_734_e14e");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "إشارة المرور");
		emotion.putLangText(Locale.TAIWAN, "e紅綠燈");
		emotion.putLangText(Locale.ENGLISH, "e红绿灯");
		emotion.putLangText(Locale.ENGLISH, "TrafficLight");
		emotion.putLangText(Locale.CHINA, "e红绿灯");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	private void func_emotion1_138(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128089");
		emotion.setFileName("emoji_735_e322");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_735_e322");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "ملابس داخلية");
		emotion.putLangText(Locale.TAIWAN, "e內衣");
		emotion.putLangText(Locale.ENGLISH, "e内衣");
		emotion.putLangText(Locale.ENGLISH, "underwear");
		emotion.putLangText(Locale.CHINA, "e内衣");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

	/**
	 * Last helper shown; like the others it both registers with the group and appends to the list,
	 * so calling it twice would add a duplicate list entry and repeat addEmotion for the same id.
	 */
	private void func_emotion1_139(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("128344");
		emotion.setFileName("emoji_736_e02c");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_736_e02c");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// Unicode-escaped Arabic label, equivalent to a literal with the same characters.
		emotion.putLangText(new Locale("ar"), "\u0633\u0627\u0639\u064e\u0629");
		emotion.putLangText(Locale.TAIWAN, "e時鐘");
		emotion.putLangText(Locale.ENGLISH, "e时钟");
		emotion.putLangText(Locale.ENGLISH, "clock");
		emotion.putLangText(Locale.CHINA, "e时钟");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		_retList.add(emotion);
	}

}
