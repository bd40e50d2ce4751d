package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

	// Each func_emotion0_N builds one emotion of the smiley_default group,
	// adds it to the group and appends it to the given list.
	private void func_emotion0_1(List list, Object group, Object fileStragedy) {
		{
			// The group is used twice: its runtime class goes to Emotion.create, and it is later
			// cast to Group. A null group fails here with a NullPointerException before anything
			// is built. A group that is not a Group fails only at the cast below, after this
			// emotion has been created but before the group or the list is touched.
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			// The id is 1001 plus the method's suffix, so func_emotion0_1 gives "1002" and
			// func_emotion0_19 gives "1020". It is also the key passed to addEmotion, so two
			// methods sharing an id would give that key to two emotions.
			emotion.setId("1002");
			// The file name and the thumbnail name are the same string, and both take the "png"
			// extension, so one image serves as both the full picture and the thumbnail.
			emotion.setFileName("1002_stand_pz");
			// An empty string rather than null, so this emotion has no shortcut text.
			emotion.setShortcuts("");
			emotion.setThumbNail("1002_stand_pz");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			// Every emotion here carries group id "sys" and directory "smiley_default". Changing
			// one without the other would split the group across settings.
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			// The type is parsed from the string "TEXT_PIC" on every call, and the same value is
			// passed for every emotion in this class.
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			// new Locale("ar") sets only a language, with no country. Locale.TAIWAN and
			// Locale.CHINA carry zh with TW and CN, and Locale.ENGLISH is the language "en" alone.
			// So these are five calls over four distinct locales.
			emotion.putLangText(new Locale("ar"), "مرتبك");
			emotion.putLangText(Locale.TAIWAN, "撇嘴1");
			emotion.putLangText(Locale.ENGLISH, "撇嘴1");
			emotion.putLangText(Locale.ENGLISH, "Confounded");
			emotion.putLangText(Locale.CHINA, "撇嘴1");
			((Group) group).addEmotion(emotion.getId(), emotion);
			// The emotion is added to the group before it is appended to the list. If addEmotion
			// throws, the list stays unchanged. Appends follow call order, so the list's order
			// matches the order in which these methods run.
			list.add(emotion);
		}
	}

	/**
	 * Same steps as func_emotion0_1, for id "1003". The id and the file base name must stay in
	 * step: "1003" goes with "1003_stand_s".
	 */
	private void func_emotion0_2(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1003");
			emotion.setFileName("1003_stand_s");
			emotion.setShortcuts("");
			emotion.setThumbNail("1003_stand_s");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "سيل اللعاب");
			emotion.putLangText(Locale.TAIWAN, "色4");
			emotion.putLangText(Locale.ENGLISH, "色4");
			emotion.putLangText(Locale.ENGLISH, "Drool");
			emotion.putLangText(Locale.CHINA, "色4");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_3(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1004");
			emotion.setFileName("1004_stand_fd");
			emotion.setShortcuts("");
			emotion.setThumbNail("1004_stand_fd");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "مذهول");
			emotion.putLangText(Locale.TAIWAN, "發呆2");
			emotion.putLangText(Locale.ENGLISH, "发呆2");
			emotion.putLangText(Locale.ENGLISH, "Dazed");
			emotion.putLangText(Locale.CHINA, "发呆2");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1005". Like the others, it shares one list and one group with every
	 * other method of this class, so it must not clear or replace them.
	 */
	private void func_emotion0_4(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1005");
			emotion.setFileName("1005_stand_dy");
			emotion.setShortcuts("");
			emotion.setThumbNail("1005_stand_dy");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "فخور");
			emotion.putLangText(Locale.TAIWAN, "得意1");
			emotion.putLangText(Locale.ENGLISH, "得意1");
			emotion.putLangText(Locale.ENGLISH, "Proud");
			emotion.putLangText(Locale.CHINA, "得意1");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_5(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1006");
			emotion.setFileName("1006_stand_ll");
			emotion.setShortcuts("");
			emotion.setThumbNail("1006_stand_ll");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "تنهد");
			emotion.putLangText(Locale.TAIWAN, "流淚2");
			emotion.putLangText(Locale.ENGLISH, "流泪2");
			emotion.putLangText(Locale.ENGLISH, "Sob");
			emotion.putLangText(Locale.CHINA, "流泪2");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1007". Only the id, the file base name and the localized texts differ
	 * from the other methods.
	 */
	private void func_emotion0_6(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1007");
			emotion.setFileName("1007_stand_hx");
			emotion.setShortcuts("");
			emotion.setThumbNail("1007_stand_hx");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "خجول");
			emotion.putLangText(Locale.TAIWAN, "害羞5");
			emotion.putLangText(Locale.ENGLISH, "害羞5");
			emotion.putLangText(Locale.ENGLISH, "Shy");
			emotion.putLangText(Locale.CHINA, "害羞5");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_7(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1008");
			emotion.setFileName("1008_stand_bz");
			emotion.setShortcuts("");
			emotion.setThumbNail("1008_stand_bz");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "صامت");
			emotion.putLangText(Locale.TAIWAN, "閉嘴1");
			emotion.putLangText(Locale.ENGLISH, "闭嘴1");
			emotion.putLangText(Locale.ENGLISH, "Silent");
			emotion.putLangText(Locale.CHINA, "闭嘴1");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1009". The file base name "1009_stand_shui" is also used as the
	 * thumbnail name.
	 */
	private void func_emotion0_8(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1009");
			emotion.setFileName("1009_stand_shui");
			emotion.setShortcuts("");
			emotion.setThumbNail("1009_stand_shui");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "سكون");
			emotion.putLangText(Locale.TAIWAN, "睡");
			emotion.putLangText(Locale.ENGLISH, "睡");
			emotion.putLangText(Locale.ENGLISH, "Sleep");
			emotion.putLangText(Locale.CHINA, "睡");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_9(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1010");
			emotion.setFileName("1010_stand_dk");
			emotion.setShortcuts("");
			emotion.setThumbNail("1010_stand_dk");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "بكاء");
			emotion.putLangText(Locale.TAIWAN, "大哭7");
			emotion.putLangText(Locale.ENGLISH, "大哭7");
			emotion.putLangText(Locale.ENGLISH, "Cry");
			emotion.putLangText(Locale.CHINA, "大哭7");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1011". The suffix 10 still maps to 1001 plus 10.
	 */
	private void func_emotion0_10(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1011");
			emotion.setFileName("1011_stand_gg");
			emotion.setShortcuts("");
			emotion.setThumbNail("1011_stand_gg");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "حرج");
			emotion.putLangText(Locale.TAIWAN, "尷尬1");
			emotion.putLangText(Locale.ENGLISH, "尴尬1");
			emotion.putLangText(Locale.ENGLISH, "Awkward");
			emotion.putLangText(Locale.CHINA, "尴尬1");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_11(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1012");
			emotion.setFileName("1012_stand_fn");
			emotion.setShortcuts("");
			emotion.setThumbNail("1012_stand_fn");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "غاضب");
			emotion.putLangText(Locale.TAIWAN, "發怒");
			emotion.putLangText(Locale.ENGLISH, "发怒");
			emotion.putLangText(Locale.ENGLISH, "Angry");
			emotion.putLangText(Locale.CHINA, "发怒");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1013".
	 */
	private void func_emotion0_12(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1013");
			emotion.setFileName("1013_stand_tp");
			emotion.setShortcuts("");
			emotion.setThumbNail("1013_stand_tp");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "تكشيرة");
			emotion.putLangText(Locale.TAIWAN, "調皮1");
			emotion.putLangText(Locale.ENGLISH, "调皮1");
			emotion.putLangText(Locale.ENGLISH, "Grimace");
			emotion.putLangText(Locale.CHINA, "调皮1");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_13(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1014");
			emotion.setFileName("1014_stand_cy");
			emotion.setShortcuts("");
			emotion.setThumbNail("1014_stand_cy");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "ابتسامة");
			emotion.putLangText(Locale.TAIWAN, "呲牙");
			emotion.putLangText(Locale.ENGLISH, "呲牙");
			emotion.putLangText(Locale.ENGLISH, "Grin");
			emotion.putLangText(Locale.CHINA, "呲牙");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1015".
	 */
	private void func_emotion0_14(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1015");
			emotion.setFileName("1015_stand_jy");
			emotion.setShortcuts("");
			emotion.setThumbNail("1015_stand_jy");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "اندهاش");
			emotion.putLangText(Locale.TAIWAN, "驚訝4");
			emotion.putLangText(Locale.ENGLISH, "惊讶4");
			emotion.putLangText(Locale.ENGLISH, "Surprised");
			emotion.putLangText(Locale.CHINA, "惊讶4");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_15(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1016");
			emotion.setFileName("1016_stand_ng");
			emotion.setShortcuts("");
			emotion.setThumbNail("1016_stand_ng");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "عبوس");
			emotion.putLangText(Locale.TAIWAN, "難過");
			emotion.putLangText(Locale.ENGLISH, "难过");
			emotion.putLangText(Locale.ENGLISH, "Frown");
			emotion.putLangText(Locale.CHINA, "难过");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1017".
	 */
	private void func_emotion0_16(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1017");
			emotion.setFileName("1017_stand_kuk");
			emotion.setShortcuts("");
			emotion.setThumbNail("1017_stand_kuk");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "ابتسامة مثيرة");
			emotion.putLangText(Locale.TAIWAN, "酷");
			emotion.putLangText(Locale.ENGLISH, "酷");
			emotion.putLangText(Locale.ENGLISH, "Cool");
			emotion.putLangText(Locale.CHINA, "酷");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_17(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1018");
			emotion.setFileName("1018_stand_lengh");
			emotion.setShortcuts("");
			emotion.setThumbNail("1018_stand_lengh");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "اعتذار");
			emotion.putLangText(Locale.TAIWAN, "冷汗");
			emotion.putLangText(Locale.ENGLISH, "冷汗");
			emotion.putLangText(Locale.ENGLISH, "Oops");
			emotion.putLangText(Locale.CHINA, "冷汗");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * Same steps, for id "1019".
	 */
	private void func_emotion0_18(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1019");
			emotion.setFileName("1019_stand_zk");
			emotion.setShortcuts("");
			emotion.setThumbNail("1019_stand_zk");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "صراخ");
			emotion.putLangText(Locale.TAIWAN, "抓狂");
			emotion.putLangText(Locale.ENGLISH, "抓狂");
			emotion.putLangText(Locale.ENGLISH, "Scream");
			emotion.putLangText(Locale.CHINA, "抓狂");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	/**
	 * The last of the group: suffix 19 gives id "1020". A new emotion would follow the same
	 * pattern as func_emotion0_20 with id "1021".
	 */
	private void func_emotion0_19(List list, Object group, Object fileStragedy) {
		{
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1020");
			emotion.setFileName("1020_stand_tu");
			emotion.setShortcuts("");
			emotion.setThumbNail("1020_stand_tu");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "تقيؤ");
			emotion.putLangText(Locale.TAIWAN, "吐");
			emotion.putLangText(Locale.ENGLISH, "吐");
			emotion.putLangText(Locale.ENGLISH, "Puke");
			emotion.putLangText(Locale.CHINA, "吐");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}


}
