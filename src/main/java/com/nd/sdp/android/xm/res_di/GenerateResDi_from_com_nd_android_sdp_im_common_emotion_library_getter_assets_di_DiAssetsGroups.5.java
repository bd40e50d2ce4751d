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
 * Generated class for the assets emotion groups. Each helper method builds one emotion
 * entry, fills in its file names, group data and localized titles, adds it to the group
 * and appends it to the list.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups
		implements DiAssetsGroups {

	/**
	 * Builds the emotion with id 1058. Every helper's id is its suffix plus 1001, so 57 gives 1058
	 * and 75 gives 1076. Keep that offset if entries are added or renumbered. group must be a
	 * Group and folder an IFileStragedy, or the casts throw ClassCastException.
	 */
	private void func_emotion0_57(List list, Object group, Object folder) {
		// Emotion.create gets the runtime class of group, not Group.class, so a subclass of Group
		// passed in is the class the emotion sees.
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1058");
		// The file name and the thumbnail share the same base name, and both use the png extension
		// set below. The image and its thumbnail therefore resolve to one asset unless one of
		// these values is changed on its own.
		emotion.setFileName("1058_stand_pj");
		// Shortcuts is set to the empty string, not left unset, for every emotion in this group.
		emotion.setShortcuts("");
		emotion.setThumbNail("1058_stand_pj");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Group id "sys" and directory "smiley_default" are the same in every helper. Changing one
		// entry alone would split it from the rest of the group.
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		// The group type is converted from its string name on each call, so the text passed here
		// must match a name EmotionTypeUtils.strToInt accepts.
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// A Locale built from "ar" alone has no country, so it matches the Arabic language in
		// general rather than one region. TAIWAN and CHINA, by contrast, carry both language and
		// country.
		emotion.putLangText(new Locale("ar"),"بيرة");
		emotion.putLangText(Locale.TAIWAN,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"Beer");
		emotion.putLangText(Locale.CHINA,"啤酒");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		// The emotion is added to the list only after it is registered in the group, so the list
		// and the group receive entries in the same order. If addEmotion throws, nothing is
		// appended.
		list.add(emotion);
	}

	/**
	 * Same steps as the helper above, for id 1059. Only the id, file base name and titles differ.
	 */
	private void func_emotion0_58(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1059");
		emotion.setFileName("1059_stand_lq");
		emotion.setShortcuts("");
		emotion.setThumbNail("1059_stand_lq");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"كرة السلة");
		emotion.putLangText(Locale.TAIWAN,"籃球");
		emotion.putLangText(Locale.ENGLISH,"篮球");
		emotion.putLangText(Locale.ENGLISH,"Basketball");
		emotion.putLangText(Locale.CHINA,"篮球");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1060.
	 */
	private void func_emotion0_59(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1060");
		emotion.setFileName("1060_stand_pp");
		emotion.setShortcuts("");
		emotion.setThumbNail("1060_stand_pp");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"تنس الطاولة");
		emotion.putLangText(Locale.TAIWAN,"乒乓");
		emotion.putLangText(Locale.ENGLISH,"乒乓");
		emotion.putLangText(Locale.ENGLISH,"Ping-pong");
		emotion.putLangText(Locale.CHINA,"乒乓");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1061.
	 */
	private void func_emotion0_60(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1061");
		emotion.setFileName("1061_stand_kf");
		emotion.setShortcuts("");
		emotion.setThumbNail("1061_stand_kf");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"قَهْوَة");
		emotion.putLangText(Locale.TAIWAN,"咖啡");
		emotion.putLangText(Locale.ENGLISH,"咖啡");
		emotion.putLangText(Locale.ENGLISH,"Coffee");
		emotion.putLangText(Locale.CHINA,"咖啡");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1062. Here the TAIWAN title is in traditional characters and the CHINA
	 * title in simplified.
	 */
	private void func_emotion0_61(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1062");
		emotion.setFileName("1062_stand_fan");
		emotion.setShortcuts("");
		emotion.setThumbNail("1062_stand_fan");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"أرز");
		emotion.putLangText(Locale.TAIWAN,"飯");
		emotion.putLangText(Locale.ENGLISH,"饭");
		emotion.putLangText(Locale.ENGLISH,"Rice");
		emotion.putLangText(Locale.CHINA,"饭");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1063.
	 */
	private void func_emotion0_62(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1063");
		emotion.setFileName("1063_stand_zt");
		emotion.setShortcuts("");
		emotion.setThumbNail("1063_stand_zt");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"خنزير");
		emotion.putLangText(Locale.TAIWAN,"豬頭");
		emotion.putLangText(Locale.ENGLISH,"猪头");
		emotion.putLangText(Locale.ENGLISH,"Pig");
		emotion.putLangText(Locale.CHINA,"猪头");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1064.
	 */
	private void func_emotion0_63(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1064");
		emotion.setFileName("1064_stand_mg");
		emotion.setShortcuts("");
		emotion.setThumbNail("1064_stand_mg");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"وردي");
		emotion.putLangText(Locale.TAIWAN,"玫瑰");
		emotion.putLangText(Locale.ENGLISH,"玫瑰");
		emotion.putLangText(Locale.ENGLISH,"Rose");
		emotion.putLangText(Locale.CHINA,"玫瑰");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1065.
	 */
	private void func_emotion0_64(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1065");
		emotion.setFileName("1065_stand_dx");
		emotion.setShortcuts("");
		emotion.setThumbNail("1065_stand_dx");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"ذابِل");
		emotion.putLangText(Locale.TAIWAN,"雕謝");
		emotion.putLangText(Locale.ENGLISH,"凋谢");
		emotion.putLangText(Locale.ENGLISH,"Wilt");
		emotion.putLangText(Locale.CHINA,"凋谢");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1066.
	 */
	private void func_emotion0_65(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1066");
		emotion.setFileName("1066_stand_sa");
		emotion.setShortcuts("");
		emotion.setThumbNail("1066_stand_sa");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"شفاه");
		emotion.putLangText(Locale.TAIWAN,"示愛");
		emotion.putLangText(Locale.ENGLISH,"示愛");
		emotion.putLangText(Locale.ENGLISH,"Lips");
		emotion.putLangText(Locale.CHINA,"示爱");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1067.
	 */
	private void func_emotion0_66(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1067");
		emotion.setFileName("1067_stand_xin");
		emotion.setShortcuts("");
		emotion.setThumbNail("1067_stand_xin");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"قلب");
		emotion.putLangText(Locale.TAIWAN,"愛心");
		emotion.putLangText(Locale.ENGLISH,"爱心");
		emotion.putLangText(Locale.ENGLISH,"Heart");
		emotion.putLangText(Locale.CHINA,"爱心");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1068.
	 */
	private void func_emotion0_67(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1068");
		emotion.setFileName("1068_stand_xs");
		emotion.setShortcuts("");
		emotion.setThumbNail("1068_stand_xs");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
		emotion.putLangText(Locale.TAIWAN,"心碎");
		emotion.putLangText(Locale.ENGLISH,"心碎");
		emotion.putLangText(Locale.ENGLISH,"Broken heart");
		emotion.putLangText(Locale.CHINA,"心碎");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1069.
	 */
	private void func_emotion0_68(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1069");
		emotion.setFileName("1069_stand_dg");
		emotion.setShortcuts("");
		emotion.setThumbNail("1069_stand_dg");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"كعك");
		emotion.putLangText(Locale.TAIWAN,"蛋糕");
		emotion.putLangText(Locale.ENGLISH,"蛋糕");
		emotion.putLangText(Locale.ENGLISH,"Cake");
		emotion.putLangText(Locale.CHINA,"蛋糕");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1070.
	 */
	private void func_emotion0_69(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1070");
		emotion.setFileName("1070_stand_shd");
		emotion.setShortcuts("");
		emotion.setThumbNail("1070_stand_shd");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"برق");
		emotion.putLangText(Locale.TAIWAN,"閃電");
		emotion.putLangText(Locale.ENGLISH,"闪电");
		emotion.putLangText(Locale.ENGLISH,"Lightning");
		emotion.putLangText(Locale.CHINA,"闪电");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1071.
	 */
	private void func_emotion0_70(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1071");
		emotion.setFileName("1071_stand_zhd");
		emotion.setShortcuts("");
		emotion.setThumbNail("1071_stand_zhd");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"قنبلة");
		emotion.putLangText(Locale.TAIWAN,"炸彈");
		emotion.putLangText(Locale.ENGLISH,"炸弹");
		emotion.putLangText(Locale.ENGLISH,"Bomb");
		emotion.putLangText(Locale.CHINA,"炸弹");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1072.
	 */
	private void func_emotion0_71(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1072");
		emotion.setFileName("1072_stand_dao");
		emotion.setShortcuts("");
		emotion.setThumbNail("1072_stand_dao");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"خنجر");
		emotion.putLangText(Locale.TAIWAN,"刀");
		emotion.putLangText(Locale.ENGLISH,"刀");
		emotion.putLangText(Locale.ENGLISH,"Dagger");
		emotion.putLangText(Locale.CHINA,"刀");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1073.
	 */
	private void func_emotion0_72(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1073");
		emotion.setFileName("1073_stand_zq");
		emotion.setShortcuts("");
		emotion.setThumbNail("1073_stand_zq");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"كرة القدم");
		emotion.putLangText(Locale.TAIWAN,"足球");
		emotion.putLangText(Locale.ENGLISH,"足球");
		emotion.putLangText(Locale.ENGLISH,"Football");
		emotion.putLangText(Locale.CHINA,"足球");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1074.
	 */
	private void func_emotion0_73(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1074");
		emotion.setFileName("1074_stand_pch");
		emotion.setShortcuts("");
		emotion.setThumbNail("1074_stand_pch");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"خنفساء");
		emotion.putLangText(Locale.TAIWAN,"瓢蟲");
		emotion.putLangText(Locale.ENGLISH,"瓢虫");
		emotion.putLangText(Locale.ENGLISH,"Ladybug");
		emotion.putLangText(Locale.CHINA,"瓢虫");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1075.
	 */
	private void func_emotion0_74(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1075");
		emotion.setFileName("1075_stand_bb");
		emotion.setShortcuts("");
		emotion.setThumbNail("1075_stand_bb");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"براز");
		emotion.putLangText(Locale.TAIWAN,"便便");
		emotion.putLangText(Locale.ENGLISH,"便便");
		emotion.putLangText(Locale.ENGLISH,"Poop");
		emotion.putLangText(Locale.CHINA,"便便");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

	/**
	 * Same steps for id 1076, the last helper, whose suffix 75 plus 1001 gives that id.
	 */
	private void func_emotion0_75(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1076");
		emotion.setFileName("1076_stand_yl");
		emotion.setShortcuts("");
		emotion.setThumbNail("1076_stand_yl");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"),"قمر");
		emotion.putLangText(Locale.TAIWAN,"月亮");
		emotion.putLangText(Locale.ENGLISH,"月亮");
		emotion.putLangText(Locale.ENGLISH,"Moon");
		emotion.putLangText(Locale.CHINA,"月亮");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		list.add(emotion);
	}

}
