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
 * Builds the default emotion entries for the asset groups, one private method per emotion.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
	/**
	 * Each func_emotion0_n builds one entry and registers it in two places: the group's map, keyed
	 * by id, and the shared list. The list is raw and its order follows the order these methods
	 * are called in.
	 */
	private void func_emotion0_1(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		// mGroup and mFileStragedy arrive as Object and are cast here. A null mGroup fails on
		// getClass() before any entry is built. A non-Group mGroup fails only at the later cast,
		// after the entry exists but before it is added to the list.
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		// The id is 1001 plus the method's suffix, for example func_emotion0_1 gives "1002" and
		// func_emotion0_19 gives "1020". The group stores entries by id, so ids must stay distinct
		// within "sys".
		mEmotion.setId("1002");
		// The file name and thumbnail share one base name, and both use the "png" extension set
		// below. Renaming one without the other points them at different assets.
		mEmotion.setFileName("1002_stand_pz");
		// An empty shortcut string is kept as it is, for every entry in this group.
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1002_stand_pz");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		// Group id, directory name and type are the same for every method in this class. They must
		// match the Group instance passed in, or the entry is filed under one group and described
		// as another.
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		// The type string is converted through EmotionTypeUtils on every call rather than stored
		// as a constant.
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// The Arabic text uses a Locale built from the bare language code "ar", with no country. A
		// new instance is created on each call.
		mEmotion.putLangText(new Locale("ar"), "\u0645\u0631\u062a\u0628\u0643");
		// Locale.TAIWAN is zh_TW and Locale.CHINA below is zh_CN, so traditional and simplified
		// texts sit under separate keys.
		mEmotion.putLangText(Locale.TAIWAN, "\u6487\u56341");
		// Locale.ENGLISH receives two texts in a row, the second being the English word.
		mEmotion.putLangText(Locale.ENGLISH, "\u6487\u56341");
		mEmotion.putLangText(Locale.ENGLISH, "Confounded");
		mEmotion.putLangText(Locale.CHINA, "\u6487\u56341");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps as func_emotion0_1, for id "1003".
	 */
	private void func_emotion0_2(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1003");
		mEmotion.setFileName("1003_stand_s");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1003_stand_s");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0633\u064a\u0644 \u0627\u0644\u0644\u0639\u0627\u0628");
		mEmotion.putLangText(Locale.TAIWAN, "\u82724");
		mEmotion.putLangText(Locale.ENGLISH, "\u82724");
		mEmotion.putLangText(Locale.ENGLISH, "Drool");
		mEmotion.putLangText(Locale.CHINA, "\u82724");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1004".
	 */
	private void func_emotion0_3(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1004");
		mEmotion.setFileName("1004_stand_fd");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1004_stand_fd");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0645\u0630\u0647\u0648\u0644");
		mEmotion.putLangText(Locale.TAIWAN, "\u767c\u54462");
		mEmotion.putLangText(Locale.ENGLISH, "\u53d1\u54462");
		mEmotion.putLangText(Locale.ENGLISH, "Dazed");
		mEmotion.putLangText(Locale.CHINA, "\u53d1\u54462");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1005".
	 */
	private void func_emotion0_4(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1005");
		mEmotion.setFileName("1005_stand_dy");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1005_stand_dy");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0641\u062e\u0648\u0631");
		mEmotion.putLangText(Locale.TAIWAN, "\u5f97\u610f1");
		mEmotion.putLangText(Locale.ENGLISH, "\u5f97\u610f1");
		mEmotion.putLangText(Locale.ENGLISH, "Proud");
		mEmotion.putLangText(Locale.CHINA, "\u5f97\u610f1");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1006".
	 */
	private void func_emotion0_5(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1006");
		mEmotion.setFileName("1006_stand_ll");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1006_stand_ll");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u062a\u0646\u0647\u062f");
		mEmotion.putLangText(Locale.TAIWAN, "\u6d41\u6dda2");
		mEmotion.putLangText(Locale.ENGLISH, "\u6d41\u6cea2");
		mEmotion.putLangText(Locale.ENGLISH, "Sob");
		mEmotion.putLangText(Locale.CHINA, "\u6d41\u6cea2");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1007".
	 */
	private void func_emotion0_6(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1007");
		mEmotion.setFileName("1007_stand_hx");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1007_stand_hx");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u062e\u062c\u0648\u0644");
		mEmotion.putLangText(Locale.TAIWAN, "\u5bb3\u7f9e5");
		mEmotion.putLangText(Locale.ENGLISH, "\u5bb3\u7f9e5");
		mEmotion.putLangText(Locale.ENGLISH, "Shy");
		mEmotion.putLangText(Locale.CHINA, "\u5bb3\u7f9e5");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1008".
	 */
	private void func_emotion0_7(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1008");
		mEmotion.setFileName("1008_stand_bz");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1008_stand_bz");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0635\u0627\u0645\u062a");
		mEmotion.putLangText(Locale.TAIWAN, "\u9589\u56341");
		mEmotion.putLangText(Locale.ENGLISH, "\u95ed\u56341");
		mEmotion.putLangText(Locale.ENGLISH, "Silent");
		mEmotion.putLangText(Locale.CHINA, "\u95ed\u56341");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1009". The same single character is used for the zh_TW, zh_CN and first
	 * English texts.
	 */
	private void func_emotion0_8(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1009");
		mEmotion.setFileName("1009_stand_shui");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1009_stand_shui");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0633\u0643\u0648\u0646");
		mEmotion.putLangText(Locale.TAIWAN, "\u7761");
		mEmotion.putLangText(Locale.ENGLISH, "\u7761");
		mEmotion.putLangText(Locale.ENGLISH, "Sleep");
		mEmotion.putLangText(Locale.CHINA, "\u7761");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1010".
	 */
	private void func_emotion0_9(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1010");
		mEmotion.setFileName("1010_stand_dk");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1010_stand_dk");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0628\u0643\u0627\u0621");
		mEmotion.putLangText(Locale.TAIWAN, "\u5927\u54ed7");
		mEmotion.putLangText(Locale.ENGLISH, "\u5927\u54ed7");
		mEmotion.putLangText(Locale.ENGLISH, "Cry");
		mEmotion.putLangText(Locale.CHINA, "\u5927\u54ed7");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1011".
	 */
	private void func_emotion0_10(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1011");
		mEmotion.setFileName("1011_stand_gg");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1011_stand_gg");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u062d\u0631\u062c");
		mEmotion.putLangText(Locale.TAIWAN, "\u5c37\u5c2c1");
		mEmotion.putLangText(Locale.ENGLISH, "\u5c34\u5c2c1");
		mEmotion.putLangText(Locale.ENGLISH, "Awkward");
		mEmotion.putLangText(Locale.CHINA, "\u5c34\u5c2c1");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1012".
	 */
	private void func_emotion0_11(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1012");
		mEmotion.setFileName("1012_stand_fn");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1012_stand_fn");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u063a\u0627\u0636\u0628");
		mEmotion.putLangText(Locale.TAIWAN, "\u767c\u6012");
		mEmotion.putLangText(Locale.ENGLISH, "\u53d1\u6012");
		mEmotion.putLangText(Locale.ENGLISH, "Angry");
		mEmotion.putLangText(Locale.CHINA, "\u53d1\u6012");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1013".
	 */
	private void func_emotion0_12(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1013");
		mEmotion.setFileName("1013_stand_tp");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1013_stand_tp");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u062a\u0643\u0634\u064a\u0631\u0629");
		mEmotion.putLangText(Locale.TAIWAN, "\u8abf\u76ae1");
		mEmotion.putLangText(Locale.ENGLISH, "\u8c03\u76ae1");
		mEmotion.putLangText(Locale.ENGLISH, "Grimace");
		mEmotion.putLangText(Locale.CHINA, "\u8c03\u76ae1");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1014".
	 */
	private void func_emotion0_13(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1014");
		mEmotion.setFileName("1014_stand_cy");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1014_stand_cy");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629");
		mEmotion.putLangText(Locale.TAIWAN, "\u5472\u7259");
		mEmotion.putLangText(Locale.ENGLISH, "\u5472\u7259");
		mEmotion.putLangText(Locale.ENGLISH, "Grin");
		mEmotion.putLangText(Locale.CHINA, "\u5472\u7259");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1015".
	 */
	private void func_emotion0_14(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1015");
		mEmotion.setFileName("1015_stand_jy");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1015_stand_jy");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0646\u062f\u0647\u0627\u0634");
		mEmotion.putLangText(Locale.TAIWAN, "\u9a5a\u8a1d4");
		mEmotion.putLangText(Locale.ENGLISH, "\u60ca\u8bb64");
		mEmotion.putLangText(Locale.ENGLISH, "Surprised");
		mEmotion.putLangText(Locale.CHINA, "\u60ca\u8bb64");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1016".
	 */
	private void func_emotion0_15(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1016");
		mEmotion.setFileName("1016_stand_ng");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1016_stand_ng");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0639\u0628\u0648\u0633");
		mEmotion.putLangText(Locale.TAIWAN, "\u96e3\u904e");
		mEmotion.putLangText(Locale.ENGLISH, "\u96be\u8fc7");
		mEmotion.putLangText(Locale.ENGLISH, "Frown");
		mEmotion.putLangText(Locale.CHINA, "\u96be\u8fc7");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1017". Unlike the others, its file name ends in a three-letter code.
	 */
	private void func_emotion0_16(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1017");
		mEmotion.setFileName("1017_stand_kuk");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1017_stand_kuk");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629 \u0645\u062b\u064a\u0631\u0629");
		mEmotion.putLangText(Locale.TAIWAN, "\u9177");
		mEmotion.putLangText(Locale.ENGLISH, "\u9177");
		mEmotion.putLangText(Locale.ENGLISH, "Cool");
		mEmotion.putLangText(Locale.CHINA, "\u9177");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1018".
	 */
	private void func_emotion0_17(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1018");
		mEmotion.setFileName("1018_stand_lengh");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1018_stand_lengh");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0639\u062a\u0630\u0627\u0631");
		mEmotion.putLangText(Locale.TAIWAN, "\u51b7\u6c57");
		mEmotion.putLangText(Locale.ENGLISH, "\u51b7\u6c57");
		mEmotion.putLangText(Locale.ENGLISH, "Oops");
		mEmotion.putLangText(Locale.CHINA, "\u51b7\u6c57");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1019".
	 */
	private void func_emotion0_18(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1019");
		mEmotion.setFileName("1019_stand_zk");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1019_stand_zk");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u0635\u0631\u0627\u062e");
		mEmotion.putLangText(Locale.TAIWAN, "\u6293\u72c2");
		mEmotion.putLangText(Locale.ENGLISH, "\u6293\u72c2");
		mEmotion.putLangText(Locale.ENGLISH, "Scream");
		mEmotion.putLangText(Locale.CHINA, "\u6293\u72c2");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * Same steps, for id "1020", the highest id in this class.
	 */
	private void func_emotion0_19(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1020");
		mEmotion.setFileName("1020_stand_tu");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1020_stand_tu");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		mEmotion.putLangText(new Locale("ar"), "\u062a\u0642\u064a\u0624");
		mEmotion.putLangText(Locale.TAIWAN, "\u5410");
		mEmotion.putLangText(Locale.ENGLISH, "\u5410");
		mEmotion.putLangText(Locale.ENGLISH, "Puke");
		mEmotion.putLangText(Locale.CHINA, "\u5410");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

}
