package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import java.util.List;
import java.util.Locale;

/*
 * Private helpers that each build one default smiley emotion (IDs 1058 to
 * 1076), configure its files, names and localized text, and add it to the
 * group and to the supplied list.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {

	/**
	 * Builds emotion 1058 and registers it in both the group and the list. The method suffix is
	 * one less than the last three digits of the ID (57 gives 1058), and every sibling below
	 * follows the same offset. Keep that pairing if entries are added or renumbered. group must be
	 * non-null and a Group, and stragedy must be an IFileStragedy, or a cast or call in the body
	 * throws.
	 */
	private void func_emotion0_57(List emotions, Object group, Object stragedy) {
		// group.getClass() is called before any cast, so a null group fails here with a
		// NullPointerException, before any emotion exists or anything is added.
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		// The ID is passed as a string and is later used as the key for Group.addEmotion, so each
		// helper must use a distinct value.
		emotion.setId("1058");
		// The base file name is the ID followed by a suffix. The same name is used for the
		// thumbnail two lines down, and both use the png extension, so an image renamed on disk
		// must be renamed in both setters.
		emotion.setFileName("1058_stand_pj");
		emotion.setShortcuts("");
		emotion.setThumbNail("1058_stand_pj");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Every emotion in this class uses group ID "sys" and the directory "smiley_default". A
		// change to one helper alone would split that emotion away from the rest of the set.
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		// The group type is parsed from its string name at call time rather than held as a
		// constant, so renaming "TEXT_PIC" on the EmotionTypeUtils side changes what every helper
		// here stores.
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		// new Locale("ar") has a language but no country, unlike the zh_TW and zh_CN constants
		// used below.
		emotion.putLangText(new Locale("ar"),"بيرة");
		// Locale.TAIWAN is zh_TW and carries traditional characters, while Locale.CHINA is zh_CN
		// and carries simplified ones. Keep each text paired with its own locale.
		emotion.putLangText(Locale.TAIWAN,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"Beer");
		emotion.putLangText(Locale.CHINA,"啤酒");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		// The group is updated before the list. If addEmotion throws, the list is left unchanged
		// for this emotion.
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1059 in the same way, with the same casts and null behaviour as the method
	 * for 1058.
	 */
	private void func_emotion0_58(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1059");
		emotion.setFileName("1059_stand_lq");
		emotion.setShortcuts("");
		emotion.setThumbNail("1059_stand_lq");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"كرة السلة");
		emotion.putLangText(Locale.TAIWAN,"籃球");
		emotion.putLangText(Locale.ENGLISH,"篮球");
		emotion.putLangText(Locale.ENGLISH,"Basketball");
		emotion.putLangText(Locale.CHINA,"篮球");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1060. Its file name and thumbnail share the same base name.
	 */
	private void func_emotion0_59(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1060");
		emotion.setFileName("1060_stand_pp");
		emotion.setShortcuts("");
		emotion.setThumbNail("1060_stand_pp");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"تنس الطاولة");
		emotion.putLangText(Locale.TAIWAN,"乒乓");
		emotion.putLangText(Locale.ENGLISH,"乒乓");
		emotion.putLangText(Locale.ENGLISH,"Ping-pong");
		emotion.putLangText(Locale.CHINA,"乒乓");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1061 and adds it to the group first, then to the list.
	 */
	private void func_emotion0_60(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1061");
		emotion.setFileName("1061_stand_kf");
		emotion.setShortcuts("");
		emotion.setThumbNail("1061_stand_kf");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"قَهْوَة");
		emotion.putLangText(Locale.TAIWAN,"咖啡");
		emotion.putLangText(Locale.ENGLISH,"咖啡");
		emotion.putLangText(Locale.ENGLISH,"Coffee");
		emotion.putLangText(Locale.CHINA,"咖啡");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1062. Its zh_TW text uses a traditional character that differs from the zh_CN
	 * one.
	 */
	private void func_emotion0_61(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1062");
		emotion.setFileName("1062_stand_fan");
		emotion.setShortcuts("");
		emotion.setThumbNail("1062_stand_fan");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"أرز");
		emotion.putLangText(Locale.TAIWAN,"飯");
		emotion.putLangText(Locale.ENGLISH,"饭");
		emotion.putLangText(Locale.ENGLISH,"Rice");
		emotion.putLangText(Locale.CHINA,"饭");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1063. Its zh_TW and zh_CN texts differ in one character.
	 */
	private void func_emotion0_62(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1063");
		emotion.setFileName("1063_stand_zt");
		emotion.setShortcuts("");
		emotion.setThumbNail("1063_stand_zt");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"خنزير");
		emotion.putLangText(Locale.TAIWAN,"豬頭");
		emotion.putLangText(Locale.ENGLISH,"猪头");
		emotion.putLangText(Locale.ENGLISH,"Pig");
		emotion.putLangText(Locale.CHINA,"猪头");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1064 for the shared "sys" group.
	 */
	private void func_emotion0_63(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1064");
		emotion.setFileName("1064_stand_mg");
		emotion.setShortcuts("");
		emotion.setThumbNail("1064_stand_mg");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"وردي");
		emotion.putLangText(Locale.TAIWAN,"玫瑰");
		emotion.putLangText(Locale.ENGLISH,"玫瑰");
		emotion.putLangText(Locale.ENGLISH,"Rose");
		emotion.putLangText(Locale.CHINA,"玫瑰");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1065. Its traditional and simplified texts differ.
	 */
	private void func_emotion0_64(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1065");
		emotion.setFileName("1065_stand_dx");
		emotion.setShortcuts("");
		emotion.setThumbNail("1065_stand_dx");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"ذابِل");
		emotion.putLangText(Locale.TAIWAN,"雕謝");
		emotion.putLangText(Locale.ENGLISH,"凋谢");
		emotion.putLangText(Locale.ENGLISH,"Wilt");
		emotion.putLangText(Locale.CHINA,"凋谢");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1066. The same traditional text is passed for both zh_TW and the first
	 * ENGLISH entry, while zh_CN gets the simplified form.
	 */
	private void func_emotion0_65(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1066");
		emotion.setFileName("1066_stand_sa");
		emotion.setShortcuts("");
		emotion.setThumbNail("1066_stand_sa");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"شفاه");
		emotion.putLangText(Locale.TAIWAN,"示愛");
		emotion.putLangText(Locale.ENGLISH,"示愛");
		emotion.putLangText(Locale.ENGLISH,"Lips");
		emotion.putLangText(Locale.CHINA,"示爱");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1067. Its zh_TW and zh_CN texts differ in the first character.
	 */
	private void func_emotion0_66(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1067");
		emotion.setFileName("1067_stand_xin");
		emotion.setShortcuts("");
		emotion.setThumbNail("1067_stand_xin");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"قلب");
		emotion.putLangText(Locale.TAIWAN,"愛心");
		emotion.putLangText(Locale.ENGLISH,"爱心");
		emotion.putLangText(Locale.ENGLISH,"Heart");
		emotion.putLangText(Locale.CHINA,"爱心");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1068. Its Chinese text is the same for both zh_TW and zh_CN.
	 */
	private void func_emotion0_67(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1068");
		emotion.setFileName("1068_stand_xs");
		emotion.setShortcuts("");
		emotion.setThumbNail("1068_stand_xs");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
		emotion.putLangText(Locale.TAIWAN,"心碎");
		emotion.putLangText(Locale.ENGLISH,"心碎");
		emotion.putLangText(Locale.ENGLISH,"Broken heart");
		emotion.putLangText(Locale.CHINA,"心碎");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1069 for the shared "sys" group.
	 */
	private void func_emotion0_68(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1069");
		emotion.setFileName("1069_stand_dg");
		emotion.setShortcuts("");
		emotion.setThumbNail("1069_stand_dg");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"كعك");
		emotion.putLangText(Locale.TAIWAN,"蛋糕");
		emotion.putLangText(Locale.ENGLISH,"蛋糕");
		emotion.putLangText(Locale.ENGLISH,"Cake");
		emotion.putLangText(Locale.CHINA,"蛋糕");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1070. Its traditional and simplified texts differ.
	 */
	private void func_emotion0_69(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1070");
		emotion.setFileName("1070_stand_shd");
		emotion.setShortcuts("");
		emotion.setThumbNail("1070_stand_shd");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"برق");
		emotion.putLangText(Locale.TAIWAN,"閃電");
		emotion.putLangText(Locale.ENGLISH,"闪电");
		emotion.putLangText(Locale.ENGLISH,"Lightning");
		emotion.putLangText(Locale.CHINA,"闪电");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1071. Its traditional and simplified texts differ in the second character.
	 */
	private void func_emotion0_70(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1071");
		emotion.setFileName("1071_stand_zhd");
		emotion.setShortcuts("");
		emotion.setThumbNail("1071_stand_zhd");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"قنبلة");
		emotion.putLangText(Locale.TAIWAN,"炸彈");
		emotion.putLangText(Locale.ENGLISH,"炸弹");
		emotion.putLangText(Locale.ENGLISH,"Bomb");
		emotion.putLangText(Locale.CHINA,"炸弹");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1072. Its Chinese text is a single character, the same in both scripts.
	 */
	private void func_emotion0_71(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1072");
		emotion.setFileName("1072_stand_dao");
		emotion.setShortcuts("");
		emotion.setThumbNail("1072_stand_dao");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"خنجر");
		emotion.putLangText(Locale.TAIWAN,"刀");
		emotion.putLangText(Locale.ENGLISH,"刀");
		emotion.putLangText(Locale.ENGLISH,"Dagger");
		emotion.putLangText(Locale.CHINA,"刀");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1073 for the shared "sys" group.
	 */
	private void func_emotion0_72(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1073");
		emotion.setFileName("1073_stand_zq");
		emotion.setShortcuts("");
		emotion.setThumbNail("1073_stand_zq");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"كرة القدم");
		emotion.putLangText(Locale.TAIWAN,"足球");
		emotion.putLangText(Locale.ENGLISH,"足球");
		emotion.putLangText(Locale.ENGLISH,"Football");
		emotion.putLangText(Locale.CHINA,"足球");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1074. Its zh_TW and zh_CN texts differ in the second character.
	 */
	private void func_emotion0_73(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1074");
		emotion.setFileName("1074_stand_pch");
		emotion.setShortcuts("");
		emotion.setThumbNail("1074_stand_pch");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"خنفساء");
		emotion.putLangText(Locale.TAIWAN,"瓢蟲");
		emotion.putLangText(Locale.ENGLISH,"瓢虫");
		emotion.putLangText(Locale.ENGLISH,"Ladybug");
		emotion.putLangText(Locale.CHINA,"瓢虫");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1075 in the same way as the others, adding it to the group before the list.
	 */
	private void func_emotion0_74(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1075");
		emotion.setFileName("1075_stand_bb");
		emotion.setShortcuts("");
		emotion.setThumbNail("1075_stand_bb");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"براز");
		emotion.putLangText(Locale.TAIWAN,"便便");
		emotion.putLangText(Locale.ENGLISH,"便便");
		emotion.putLangText(Locale.ENGLISH,"Poop");
		emotion.putLangText(Locale.CHINA,"便便");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Builds emotion 1076, the highest ID in this class; its method suffix 75 follows the same
	 * offset. A new emotion would continue with 1077 and the suffix 76.
	 */
	private void func_emotion0_75(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1076");
		emotion.setFileName("1076_stand_yl");
		emotion.setShortcuts("");
		emotion.setThumbNail("1076_stand_yl");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"قمر");
		emotion.putLangText(Locale.TAIWAN,"月亮");
		emotion.putLangText(Locale.ENGLISH,"月亮");
		emotion.putLangText(Locale.ENGLISH,"Moon");
		emotion.putLangText(Locale.CHINA,"月亮");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	
}
