/*
 * Creates two emotion groups, and all the emotions inside them, entirely from literal values in
 * code. getData fetches one file strategy from the EmotionManager singleton, builds a TextPicGroup
 * with id sys and an EmojiGroup with id e, and for each group calls that group's private helpers
 * in a fixed order. Each helper creates one Emotion for the group's runtime class, fills in its
 * id, file names, group fields and per-locale texts, registers it in the group under its id, and
 * appends it to a list that getData owns. When a group's helpers are done, that list becomes the
 * group's emotion array, so the order of the calls is the order of the array. The class holds no
 * fields, so every getData call builds new groups and emotions from scratch.
 */
package com.nd.sdp.android.xm.res_di;

import android.support.annotation.Keep;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.bean.EmojiGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsGroups;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Builds the default emotion groups from bundled assets.
 */
@Keep
public class GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups
    implements DiAssetsGroups {
    /**
     * Takes no arguments and sets no state. The class declares no fields, so every instance
     * behaves the same and getData can be called on any of them.
     */
    public GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups() {
        // Never runs; keeps a reference to ImAppFix in the compiled class
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a new raw List holding exactly two Group objects: the sys group first, then the e
     * group. Each group is filled in three steps: set its own fields, run its helpers to fill a
     * local list, then copy that list into the group with setEmotionArrays. The list is built as
     * List<Group> but returned through the raw List type of the interface method, so callers get
     * no element type from the signature. Nothing is cached, so each call creates 105 plus 159 new
     * Emotion objects.
     */
    @Override
    public List getData() {
        // Holds the groups in the order they are added. Callers see sys at index 0 and e at index
        // 1, because the sys block runs first.
        List<Group> groupList = new ArrayList<Group>();
        // Fetched once and then shared by both groups and by every helper call. All 264 emotions
        // are therefore created with the same strategy object that their group got in its
        // constructor.
        IFileStragedy fileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
        {
            // The runtime class of this object is what every func_emotion0_ helper passes to
            // Emotion.create, through group.getClass(). Swapping in another Group subclass here
            // changes the class that every sys emotion is created for.
            Group group = new TextPicGroup(fileStragedy);
            // Every func_emotion0_ helper repeats this id through setGroupID("sys"). Changing it
            // here without changing all 105 helpers would leave the emotions pointing at a group
            // id that no longer matches this group.
            group.setId("sys");
            // The normal and the selected image get the same name, so no other name for the
            // selected state is set here.
            group.setNormalImg("smiley_default_select");
            group.setSelectedImg("smiley_default_select");
            // The same TEXT_PIC string is passed again inside each sys helper through
            // setGroupType. Because all of these go through EmotionTypeUtils.strToInt, the group
            // and its emotions are converted by the same call.
            group.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            // The group's extensions match the png values that each sys helper sets on its own
            // emotion.
            group.setExt("png");
            group.setThumbExt("png");
            // The sys group gets order 1 and the emoji group gets order 2. Any sorting of groups
            // by this value puts sys before e, the same as their order in groupList.
            group.setOrder(1);
            // Each sys helper repeats this directory name with setGroupDirName("smiley_default"),
            // so the two must change together.
            group.setDirName("smiley_default");
            // A new list is made inside this block, and the braces limit both group and
            // emotionList to it. That lets the emoji block below declare variables with the same
            // names without clashing.
            List<Emotion> emotionList = new ArrayList<Emotion>();
            // The first of 105 sys helper calls, func_emotion0_0 to func_emotion0_104. Each call
            // appends one emotion, so the k-th call, counting from 0, fills list index k. If any
            // call throws, the exception leaves getData and no groups are returned.
            func_emotion0_0(emotionList, group, fileStragedy);
            func_emotion0_1(emotionList, group, fileStragedy);
            func_emotion0_2(emotionList, group, fileStragedy);
            func_emotion0_3(emotionList, group, fileStragedy);
            func_emotion0_4(emotionList, group, fileStragedy);
            func_emotion0_5(emotionList, group, fileStragedy);
            func_emotion0_6(emotionList, group, fileStragedy);
            func_emotion0_7(emotionList, group, fileStragedy);
            func_emotion0_8(emotionList, group, fileStragedy);
            func_emotion0_9(emotionList, group, fileStragedy);
            func_emotion0_10(emotionList, group, fileStragedy);
            func_emotion0_11(emotionList, group, fileStragedy);
            func_emotion0_12(emotionList, group, fileStragedy);
            func_emotion0_13(emotionList, group, fileStragedy);
            func_emotion0_14(emotionList, group, fileStragedy);
            func_emotion0_15(emotionList, group, fileStragedy);
            func_emotion0_16(emotionList, group, fileStragedy);
            func_emotion0_17(emotionList, group, fileStragedy);
            func_emotion0_18(emotionList, group, fileStragedy);
            func_emotion0_19(emotionList, group, fileStragedy);
            func_emotion0_20(emotionList, group, fileStragedy);
            func_emotion0_21(emotionList, group, fileStragedy);
            func_emotion0_22(emotionList, group, fileStragedy);
            func_emotion0_23(emotionList, group, fileStragedy);
            func_emotion0_24(emotionList, group, fileStragedy);
            func_emotion0_25(emotionList, group, fileStragedy);
            func_emotion0_26(emotionList, group, fileStragedy);
            func_emotion0_27(emotionList, group, fileStragedy);
            func_emotion0_28(emotionList, group, fileStragedy);
            func_emotion0_29(emotionList, group, fileStragedy);
            func_emotion0_30(emotionList, group, fileStragedy);
            func_emotion0_31(emotionList, group, fileStragedy);
            func_emotion0_32(emotionList, group, fileStragedy);
            func_emotion0_33(emotionList, group, fileStragedy);
            func_emotion0_34(emotionList, group, fileStragedy);
            func_emotion0_35(emotionList, group, fileStragedy);
            func_emotion0_36(emotionList, group, fileStragedy);
            func_emotion0_37(emotionList, group, fileStragedy);
            func_emotion0_38(emotionList, group, fileStragedy);
            func_emotion0_39(emotionList, group, fileStragedy);
            func_emotion0_40(emotionList, group, fileStragedy);
            func_emotion0_41(emotionList, group, fileStragedy);
            func_emotion0_42(emotionList, group, fileStragedy);
            func_emotion0_43(emotionList, group, fileStragedy);
            func_emotion0_44(emotionList, group, fileStragedy);
            func_emotion0_45(emotionList, group, fileStragedy);
            func_emotion0_46(emotionList, group, fileStragedy);
            func_emotion0_47(emotionList, group, fileStragedy);
            func_emotion0_48(emotionList, group, fileStragedy);
            func_emotion0_49(emotionList, group, fileStragedy);
            func_emotion0_50(emotionList, group, fileStragedy);
            func_emotion0_51(emotionList, group, fileStragedy);
            func_emotion0_52(emotionList, group, fileStragedy);
            func_emotion0_53(emotionList, group, fileStragedy);
            func_emotion0_54(emotionList, group, fileStragedy);
            func_emotion0_55(emotionList, group, fileStragedy);
            func_emotion0_56(emotionList, group, fileStragedy);
            func_emotion0_57(emotionList, group, fileStragedy);
            func_emotion0_58(emotionList, group, fileStragedy);
            func_emotion0_59(emotionList, group, fileStragedy);
            func_emotion0_60(emotionList, group, fileStragedy);
            func_emotion0_61(emotionList, group, fileStragedy);
            func_emotion0_62(emotionList, group, fileStragedy);
            func_emotion0_63(emotionList, group, fileStragedy);
            func_emotion0_64(emotionList, group, fileStragedy);
            func_emotion0_65(emotionList, group, fileStragedy);
            func_emotion0_66(emotionList, group, fileStragedy);
            func_emotion0_67(emotionList, group, fileStragedy);
            func_emotion0_68(emotionList, group, fileStragedy);
            func_emotion0_69(emotionList, group, fileStragedy);
            func_emotion0_70(emotionList, group, fileStragedy);
            func_emotion0_71(emotionList, group, fileStragedy);
            func_emotion0_72(emotionList, group, fileStragedy);
            func_emotion0_73(emotionList, group, fileStragedy);
            func_emotion0_74(emotionList, group, fileStragedy);
            func_emotion0_75(emotionList, group, fileStragedy);
            func_emotion0_76(emotionList, group, fileStragedy);
            func_emotion0_77(emotionList, group, fileStragedy);
            func_emotion0_78(emotionList, group, fileStragedy);
            func_emotion0_79(emotionList, group, fileStragedy);
            func_emotion0_80(emotionList, group, fileStragedy);
            func_emotion0_81(emotionList, group, fileStragedy);
            func_emotion0_82(emotionList, group, fileStragedy);
            func_emotion0_83(emotionList, group, fileStragedy);
            func_emotion0_84(emotionList, group, fileStragedy);
            func_emotion0_85(emotionList, group, fileStragedy);
            func_emotion0_86(emotionList, group, fileStragedy);
            func_emotion0_87(emotionList, group, fileStragedy);
            func_emotion0_88(emotionList, group, fileStragedy);
            func_emotion0_89(emotionList, group, fileStragedy);
            func_emotion0_90(emotionList, group, fileStragedy);
            func_emotion0_91(emotionList, group, fileStragedy);
            func_emotion0_92(emotionList, group, fileStragedy);
            func_emotion0_93(emotionList, group, fileStragedy);
            func_emotion0_94(emotionList, group, fileStragedy);
            func_emotion0_95(emotionList, group, fileStragedy);
            func_emotion0_96(emotionList, group, fileStragedy);
            func_emotion0_97(emotionList, group, fileStragedy);
            func_emotion0_98(emotionList, group, fileStragedy);
            func_emotion0_99(emotionList, group, fileStragedy);
            func_emotion0_100(emotionList, group, fileStragedy);
            func_emotion0_101(emotionList, group, fileStragedy);
            func_emotion0_102(emotionList, group, fileStragedy);
            func_emotion0_103(emotionList, group, fileStragedy);
            func_emotion0_104(emotionList, group, fileStragedy);
            // Copies the list into a new array of exactly emotionList.size() elements, which is
            // 105 once every sys helper has run. The array is set only after all helpers finish,
            // so the group never sees a partly built array from this method.
            group.setEmotionArrays(emotionList.toArray(new Emotion[emotionList.size()]));
            // The group is added to the result only after its array is set, so groupList holds
            // only fully filled groups.
            groupList.add(group);
        }
        {
            // An EmojiGroup, so every func_emotion1_ helper creates its emotions with EmojiGroup
            // as the class argument to Emotion.create.
            Group group = new EmojiGroup(fileStragedy);
            // Every func_emotion1_ helper repeats this id with setGroupID("e"). Keep the two in
            // step.
            group.setId("e");
            group.setNormalImg("smiley_emoji_select");
            group.setSelectedImg("smiley_emoji_select");
            // Converts the EMOJI string once for the group; each emoji helper converts the same
            // string again for its own emotion.
            group.setType(EmotionTypeUtils.strToInt("EMOJI"));
            group.setExt("png");
            group.setThumbExt("png");
            // Order 2 places this group after sys whenever groups are ranked by order.
            group.setOrder(2);
            // The emoji helpers repeat this directory name through
            // setGroupDirName("smiley_emoji").
            group.setDirName("smiley_emoji");
            // A fresh list, separate from the sys one, so the two groups' arrays never share
            // elements.
            List<Emotion> emotionList = new ArrayList<Emotion>();
            // The first of 159 emoji helper calls, func_emotion1_0 to func_emotion1_158. As in the
            // sys block, call order sets the array order.
            func_emotion1_0(emotionList, group, fileStragedy);
            func_emotion1_1(emotionList, group, fileStragedy);
            func_emotion1_2(emotionList, group, fileStragedy);
            func_emotion1_3(emotionList, group, fileStragedy);
            func_emotion1_4(emotionList, group, fileStragedy);
            func_emotion1_5(emotionList, group, fileStragedy);
            func_emotion1_6(emotionList, group, fileStragedy);
            func_emotion1_7(emotionList, group, fileStragedy);
            func_emotion1_8(emotionList, group, fileStragedy);
            func_emotion1_9(emotionList, group, fileStragedy);
            func_emotion1_10(emotionList, group, fileStragedy);
            func_emotion1_11(emotionList, group, fileStragedy);
            func_emotion1_12(emotionList, group, fileStragedy);
            func_emotion1_13(emotionList, group, fileStragedy);
            func_emotion1_14(emotionList, group, fileStragedy);
            func_emotion1_15(emotionList, group, fileStragedy);
            func_emotion1_16(emotionList, group, fileStragedy);
            func_emotion1_17(emotionList, group, fileStragedy);
            func_emotion1_18(emotionList, group, fileStragedy);
            func_emotion1_19(emotionList, group, fileStragedy);
            func_emotion1_20(emotionList, group, fileStragedy);
            func_emotion1_21(emotionList, group, fileStragedy);
            func_emotion1_22(emotionList, group, fileStragedy);
            func_emotion1_23(emotionList, group, fileStragedy);
            func_emotion1_24(emotionList, group, fileStragedy);
            func_emotion1_25(emotionList, group, fileStragedy);
            func_emotion1_26(emotionList, group, fileStragedy);
            func_emotion1_27(emotionList, group, fileStragedy);
            func_emotion1_28(emotionList, group, fileStragedy);
            func_emotion1_29(emotionList, group, fileStragedy);
            func_emotion1_30(emotionList, group, fileStragedy);
            func_emotion1_31(emotionList, group, fileStragedy);
            func_emotion1_32(emotionList, group, fileStragedy);
            func_emotion1_33(emotionList, group, fileStragedy);
            func_emotion1_34(emotionList, group, fileStragedy);
            func_emotion1_35(emotionList, group, fileStragedy);
            func_emotion1_36(emotionList, group, fileStragedy);
            func_emotion1_37(emotionList, group, fileStragedy);
            func_emotion1_38(emotionList, group, fileStragedy);
            func_emotion1_39(emotionList, group, fileStragedy);
            func_emotion1_40(emotionList, group, fileStragedy);
            func_emotion1_41(emotionList, group, fileStragedy);
            func_emotion1_42(emotionList, group, fileStragedy);
            func_emotion1_43(emotionList, group, fileStragedy);
            func_emotion1_44(emotionList, group, fileStragedy);
            func_emotion1_45(emotionList, group, fileStragedy);
            func_emotion1_46(emotionList, group, fileStragedy);
            func_emotion1_47(emotionList, group, fileStragedy);
            func_emotion1_48(emotionList, group, fileStragedy);
            func_emotion1_49(emotionList, group, fileStragedy);
            func_emotion1_50(emotionList, group, fileStragedy);
            func_emotion1_51(emotionList, group, fileStragedy);
            func_emotion1_52(emotionList, group, fileStragedy);
            func_emotion1_53(emotionList, group, fileStragedy);
            func_emotion1_54(emotionList, group, fileStragedy);
            func_emotion1_55(emotionList, group, fileStragedy);
            func_emotion1_56(emotionList, group, fileStragedy);
            func_emotion1_57(emotionList, group, fileStragedy);
            func_emotion1_58(emotionList, group, fileStragedy);
            func_emotion1_59(emotionList, group, fileStragedy);
            func_emotion1_60(emotionList, group, fileStragedy);
            func_emotion1_61(emotionList, group, fileStragedy);
            func_emotion1_62(emotionList, group, fileStragedy);
            func_emotion1_63(emotionList, group, fileStragedy);
            func_emotion1_64(emotionList, group, fileStragedy);
            func_emotion1_65(emotionList, group, fileStragedy);
            func_emotion1_66(emotionList, group, fileStragedy);
            func_emotion1_67(emotionList, group, fileStragedy);
            func_emotion1_68(emotionList, group, fileStragedy);
            func_emotion1_69(emotionList, group, fileStragedy);
            func_emotion1_70(emotionList, group, fileStragedy);
            func_emotion1_71(emotionList, group, fileStragedy);
            func_emotion1_72(emotionList, group, fileStragedy);
            func_emotion1_73(emotionList, group, fileStragedy);
            func_emotion1_74(emotionList, group, fileStragedy);
            func_emotion1_75(emotionList, group, fileStragedy);
            func_emotion1_76(emotionList, group, fileStragedy);
            func_emotion1_77(emotionList, group, fileStragedy);
            func_emotion1_78(emotionList, group, fileStragedy);
            func_emotion1_79(emotionList, group, fileStragedy);
            func_emotion1_80(emotionList, group, fileStragedy);
            func_emotion1_81(emotionList, group, fileStragedy);
            func_emotion1_82(emotionList, group, fileStragedy);
            func_emotion1_83(emotionList, group, fileStragedy);
            func_emotion1_84(emotionList, group, fileStragedy);
            func_emotion1_85(emotionList, group, fileStragedy);
            func_emotion1_86(emotionList, group, fileStragedy);
            func_emotion1_87(emotionList, group, fileStragedy);
            func_emotion1_88(emotionList, group, fileStragedy);
            func_emotion1_89(emotionList, group, fileStragedy);
            func_emotion1_90(emotionList, group, fileStragedy);
            func_emotion1_91(emotionList, group, fileStragedy);
            func_emotion1_92(emotionList, group, fileStragedy);
            func_emotion1_93(emotionList, group, fileStragedy);
            func_emotion1_94(emotionList, group, fileStragedy);
            func_emotion1_95(emotionList, group, fileStragedy);
            func_emotion1_96(emotionList, group, fileStragedy);
            func_emotion1_97(emotionList, group, fileStragedy);
            func_emotion1_98(emotionList, group, fileStragedy);
            func_emotion1_99(emotionList, group, fileStragedy);
            func_emotion1_100(emotionList, group, fileStragedy);
            func_emotion1_101(emotionList, group, fileStragedy);
            func_emotion1_102(emotionList, group, fileStragedy);
            func_emotion1_103(emotionList, group, fileStragedy);
            func_emotion1_104(emotionList, group, fileStragedy);
            func_emotion1_105(emotionList, group, fileStragedy);
            func_emotion1_106(emotionList, group, fileStragedy);
            func_emotion1_107(emotionList, group, fileStragedy);
            func_emotion1_108(emotionList, group, fileStragedy);
            func_emotion1_109(emotionList, group, fileStragedy);
            func_emotion1_110(emotionList, group, fileStragedy);
            func_emotion1_111(emotionList, group, fileStragedy);
            func_emotion1_112(emotionList, group, fileStragedy);
            func_emotion1_113(emotionList, group, fileStragedy);
            func_emotion1_114(emotionList, group, fileStragedy);
            func_emotion1_115(emotionList, group, fileStragedy);
            func_emotion1_116(emotionList, group, fileStragedy);
            func_emotion1_117(emotionList, group, fileStragedy);
            func_emotion1_118(emotionList, group, fileStragedy);
            func_emotion1_119(emotionList, group, fileStragedy);
            func_emotion1_120(emotionList, group, fileStragedy);
            func_emotion1_121(emotionList, group, fileStragedy);
            func_emotion1_122(emotionList, group, fileStragedy);
            func_emotion1_123(emotionList, group, fileStragedy);
            func_emotion1_124(emotionList, group, fileStragedy);
            func_emotion1_125(emotionList, group, fileStragedy);
            func_emotion1_126(emotionList, group, fileStragedy);
            func_emotion1_127(emotionList, group, fileStragedy);
            func_emotion1_128(emotionList, group, fileStragedy);
            func_emotion1_129(emotionList, group, fileStragedy);
            func_emotion1_130(emotionList, group, fileStragedy);
            func_emotion1_131(emotionList, group, fileStragedy);
            func_emotion1_132(emotionList, group, fileStragedy);
            func_emotion1_133(emotionList, group, fileStragedy);
            func_emotion1_134(emotionList, group, fileStragedy);
            func_emotion1_135(emotionList, group, fileStragedy);
            func_emotion1_136(emotionList, group, fileStragedy);
            func_emotion1_137(emotionList, group, fileStragedy);
            func_emotion1_138(emotionList, group, fileStragedy);
            func_emotion1_139(emotionList, group, fileStragedy);
            func_emotion1_140(emotionList, group, fileStragedy);
            func_emotion1_141(emotionList, group, fileStragedy);
            func_emotion1_142(emotionList, group, fileStragedy);
            func_emotion1_143(emotionList, group, fileStragedy);
            func_emotion1_144(emotionList, group, fileStragedy);
            func_emotion1_145(emotionList, group, fileStragedy);
            func_emotion1_146(emotionList, group, fileStragedy);
            func_emotion1_147(emotionList, group, fileStragedy);
            func_emotion1_148(emotionList, group, fileStragedy);
            func_emotion1_149(emotionList, group, fileStragedy);
            func_emotion1_150(emotionList, group, fileStragedy);
            func_emotion1_151(emotionList, group, fileStragedy);
            func_emotion1_152(emotionList, group, fileStragedy);
            func_emotion1_153(emotionList, group, fileStragedy);
            func_emotion1_154(emotionList, group, fileStragedy);
            func_emotion1_155(emotionList, group, fileStragedy);
            func_emotion1_156(emotionList, group, fileStragedy);
            func_emotion1_157(emotionList, group, fileStragedy);
            func_emotion1_158(emotionList, group, fileStragedy);
            // Builds an array of 159 elements when every emoji helper has appended its emotion.
            group.setEmotionArrays(emotionList.toArray(new Emotion[emotionList.size()]));
            // The emoji group goes in after sys, so groupList ends with two elements.
            groupList.add(group);
        }
        // The list returned is the one built in this call. Nothing else in the class keeps a
        // reference to it.
        return groupList;
    }

    /**
     * The first sys helper. Starting from the empty list, it puts its emotion at index 0. Every
     * sys helper follows the same steps: create the emotion for the group's class, set the id
     * before anything reads it, set the file and group fields, add the texts, register the emotion
     * in the group under getId(), then append it to the list. Here the id is 1001, and the file
     * name starts with that id, as every sys file name starts with its own id.
     */
    private void func_emotion0_0(List list, Object group, Object fileStragedy) {
        // Calls group.getClass() first, so a null group throws NullPointerException here, before
        // the emotion exists and before the group or the list changes.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1001");
        emotion.setFileName("1001_stand_wx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1001_stand_wx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        // Repeats the TEXT_PIC string that getData gives the group, so the emotion's group type
        // comes from the same conversion.
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // Arabic is set with new Locale("ar"), a locale with only a language and no country.
        emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629");
        emotion.putLangText(Locale.TAIWAN, "微笑2");
        // Locale.ENGLISH receives two texts in a row, first the Chinese string and then the
        // English word. If putLangText keeps one text per locale, the word Smile, written last, is
        // the one that stays.
        emotion.putLangText(Locale.ENGLISH, "微笑2");
        emotion.putLangText(Locale.ENGLISH, "Smile");
        emotion.putLangText(Locale.CHINA, "微笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // Runs only after addEmotion returns, so an exception from the cast or from addEmotion
        // leaves the list without this emotion.
        list.add(emotion);
    }

	/**
	 * The second sys helper, at list index 1. Its id is 1002, that is 1001 plus the suffix 1 in
	 * the helper's name. The same formula holds for every func_emotion0_ helper up to suffix 104,
	 * id 1105.
	 */
	private void func_emotion0_1(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		// Both arguments arrive as Object, so these casts are the only type checks. A wrong
		// strategy type throws ClassCastException before any setter runs.
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1002");
		mEmotion.setFileName("1002_stand_pz");
		mEmotion.setShortcuts("");
		mEmotion.setThumbNail("1002_stand_pz");
		mEmotion.setExt("png");
		mEmotion.setThumbExt("png");
		mEmotion.setGroupID("sys");
		mEmotion.setGroupDirName("smiley_default");
		mEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// Unicode escapes are turned into characters by the Java compiler, so escaped texts and
		// plain literals in other helpers are stored as the same kind of String.
		mEmotion.putLangText(new Locale("ar"), "\u0645\u0631\u062a\u0628\u0643");
		mEmotion.putLangText(Locale.TAIWAN, "\u6487\u56341");
		mEmotion.putLangText(Locale.ENGLISH, "\u6487\u56341");
		mEmotion.putLangText(Locale.ENGLISH, "Confounded");
		mEmotion.putLangText(Locale.CHINA, "\u6487\u56341");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 2 with id 1003. The file name and the thumbnail name are the same string, as
	 * in every helper of both groups, and setExt and setThumbExt both get png.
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
		// The English word is the last English-locale put, after the Chinese string put on the
		// line above.
		mEmotion.putLangText(Locale.ENGLISH, "Drool");
		mEmotion.putLangText(Locale.CHINA, "\u82724");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 3 with id 1004. The escapes show that the Taiwan text differs from the China
	 * text in its first character here, while some neighbouring helpers pass one identical string
	 * to all three Chinese-locale puts.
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
		// This English-locale put uses the same escaped string as the China put two lines below,
		// not the Taiwan one above.
		mEmotion.putLangText(Locale.ENGLISH, "\u53d1\u54462");
		mEmotion.putLangText(Locale.ENGLISH, "Dazed");
		mEmotion.putLangText(Locale.CHINA, "\u53d1\u54462");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 4 with id 1005. All three Chinese-locale puts get one identical escaped
	 * string, followed by the English word Proud for Locale.ENGLISH.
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
		// After this call the list holds five emotions, at indexes 0 to 4.
		list.add(mEmotion);
	}

	/**
	 * At list index 5 with id 1006. The Taiwan string differs from the China one in its second
	 * escape, so the two locales receive different text.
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
		// The Arabic put always comes first, so whatever putLangText does with order, Arabic is
		// stored before the Chinese and English texts.
		mEmotion.putLangText(new Locale("ar"), "\u062a\u0646\u0647\u062f");
		mEmotion.putLangText(Locale.TAIWAN, "\u6d41\u6dda2");
		mEmotion.putLangText(Locale.ENGLISH, "\u6d41\u6cea2");
		mEmotion.putLangText(Locale.ENGLISH, "Sob");
		mEmotion.putLangText(Locale.CHINA, "\u6d41\u6cea2");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 6 with id 1007. The file name's numeric prefix, 1007, matches the id,
	 * following the rule that every sys file name starts with its id.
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
		// As with every text put, the locale object is created new each time; Locale compares by
		// value, so these new instances equal one another.
		mEmotion.putLangText(new Locale("ar"), "\u062e\u062c\u0648\u0644");
		mEmotion.putLangText(Locale.TAIWAN, "\u5bb3\u7f9e5");
		mEmotion.putLangText(Locale.ENGLISH, "\u5bb3\u7f9e5");
		mEmotion.putLangText(Locale.ENGLISH, "Shy");
		mEmotion.putLangText(Locale.CHINA, "\u5bb3\u7f9e5");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 7 with id 1008. The Taiwan put and the pair of China and first English puts
	 * get escaped strings that differ in their first character.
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
		// Appends the eighth emotion, so the list size becomes 8.
		list.add(mEmotion);
	}

	/**
	 * At list index 8 with id 1009. The Chinese text is a single escaped character, shared by
	 * Taiwan, the first English put and China.
	 */
	private void func_emotion0_8(List list, java.lang.Object mGroup, java.lang.Object mFileStragedy) {
		Emotion mEmotion = Emotion.create((IFileStragedy)mFileStragedy, (Class) mGroup.getClass());
		mEmotion.setId("1009");
		// The file name's tail after the id is longer here than in most sys helpers. Only the
		// whole string matters to the setters, and the id prefix still matches.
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
	 * At list index 9 with id 1010. After this call the sys list has ten entries, the first ten
	 * elements of the final array.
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
		// The Arabic text here is a different escape sequence from the ones used for the other
		// crying and sad entries, so lookups by text would not treat them as the same.
		mEmotion.putLangText(new Locale("ar"), "\u0628\u0643\u0627\u0621");
		mEmotion.putLangText(Locale.TAIWAN, "\u5927\u54ed7");
		mEmotion.putLangText(Locale.ENGLISH, "\u5927\u54ed7");
		mEmotion.putLangText(Locale.ENGLISH, "Cry");
		mEmotion.putLangText(Locale.CHINA, "\u5927\u54ed7");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 10 with id 1011, the first two-digit suffix. The id formula still gives 1001 +
	 * 10 = 1011.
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
		// The Taiwan text differs from the English and China strings below it in its second
		// character.
		mEmotion.putLangText(Locale.TAIWAN, "\u5c37\u5c2c1");
		mEmotion.putLangText(Locale.ENGLISH, "\u5c34\u5c2c1");
		mEmotion.putLangText(Locale.ENGLISH, "Awkward");
		mEmotion.putLangText(Locale.CHINA, "\u5c34\u5c2c1");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 11 with id 1012. The Taiwan put and the China put again use different escapes,
	 * first characters differing.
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
		// The Arabic text is one escaped word, with no space inside it.
		mEmotion.putLangText(new Locale("ar"), "\u063a\u0627\u0636\u0628");
		mEmotion.putLangText(Locale.TAIWAN, "\u767c\u6012");
		mEmotion.putLangText(Locale.ENGLISH, "\u53d1\u6012");
		mEmotion.putLangText(Locale.ENGLISH, "Angry");
		mEmotion.putLangText(Locale.CHINA, "\u53d1\u6012");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 12 with id 1013. As in all sys helpers, group ID, directory name and type are
	 * set per emotion, duplicating the values getData set on the group.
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
		// Taiwan and China strings differ only in their first escaped character.
		mEmotion.putLangText(Locale.TAIWAN, "\u8abf\u76ae1");
		mEmotion.putLangText(Locale.ENGLISH, "\u8c03\u76ae1");
		mEmotion.putLangText(Locale.ENGLISH, "Grimace");
		mEmotion.putLangText(Locale.CHINA, "\u8c03\u76ae1");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 13 with id 1014. Its Arabic escape sequence is the same as the one in
	 * func_emotion0_0, so two sys emotions carry identical Arabic text while their ids differ.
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
		// The same six escapes as func_emotion0_0's Arabic text. A reverse lookup from Arabic text
		// to emotion cannot tell these two apart.
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629");
		mEmotion.putLangText(Locale.TAIWAN, "\u5472\u7259");
		mEmotion.putLangText(Locale.ENGLISH, "\u5472\u7259");
		mEmotion.putLangText(Locale.ENGLISH, "Grin");
		mEmotion.putLangText(Locale.CHINA, "\u5472\u7259");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 14 with id 1015. Both characters of the Taiwan string differ from the China
	 * string, which the English-locale Chinese put repeats.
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
		// The Arabic text is passed as escapes, like every Arabic text in the range
		// func_emotion0_1 to func_emotion0_19.
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0646\u062f\u0647\u0627\u0634");
		mEmotion.putLangText(Locale.TAIWAN, "\u9a5a\u8a1d4");
		mEmotion.putLangText(Locale.ENGLISH, "\u60ca\u8bb64");
		mEmotion.putLangText(Locale.ENGLISH, "Surprised");
		mEmotion.putLangText(Locale.CHINA, "\u60ca\u8bb64");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 15 with id 1016. The Taiwan and China strings differ in both characters, and
	 * the English word Frown comes last for Locale.ENGLISH.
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
		// Sixteen emotions are in the list once this line runs.
		list.add(mEmotion);
	}

	/**
	 * At list index 16 with id 1017. The file name's suffix has three letters after "stand_",
	 * unlike most two-letter ones, which makes no difference to how the id prefix is built.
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
		// This Arabic escape begins with the same six characters as func_emotion0_0's Arabic text
		// and then adds a space and a second word, so the strings differ.
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629 \u0645\u062b\u064a\u0631\u0629");
		mEmotion.putLangText(Locale.TAIWAN, "\u9177");
		mEmotion.putLangText(Locale.ENGLISH, "\u9177");
		mEmotion.putLangText(Locale.ENGLISH, "Cool");
		mEmotion.putLangText(Locale.CHINA, "\u9177");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 17 with id 1018. One escaped string serves Taiwan, the first English put and
	 * China.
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
		// The Arabic text is written with escapes, so the source stays ASCII here.
		mEmotion.putLangText(new Locale("ar"), "\u0627\u0639\u062a\u0630\u0627\u0631");
		mEmotion.putLangText(Locale.TAIWAN, "\u51b7\u6c57");
		mEmotion.putLangText(Locale.ENGLISH, "\u51b7\u6c57");
		mEmotion.putLangText(Locale.ENGLISH, "Oops");
		mEmotion.putLangText(Locale.CHINA, "\u51b7\u6c57");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 18 with id 1019. The three Chinese-locale puts all get the same two-character
	 * escape.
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
		// Arabic comes first, as in every helper of both groups.
		mEmotion.putLangText(new Locale("ar"), "\u0635\u0631\u0627\u062e");
		mEmotion.putLangText(Locale.TAIWAN, "\u6293\u72c2");
		mEmotion.putLangText(Locale.ENGLISH, "\u6293\u72c2");
		mEmotion.putLangText(Locale.ENGLISH, "Scream");
		mEmotion.putLangText(Locale.CHINA, "\u6293\u72c2");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}

	/**
	 * At list index 19 with id 1020, the last helper in the tab-indented, escape-only stretch. The
	 * next helpers write the same kind of values as plain literals.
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
		// The China text equals the Taiwan text here: one escaped character for both.
		mEmotion.putLangText(Locale.CHINA, "\u5410");
		((Group) mGroup).addEmotion(mEmotion.getId(), mEmotion);
		list.add(mEmotion);
	}


    /**
     * At list index 20 with id 1021. From here through func_emotion0_38, the group's class goes to
     * Emotion.create without the (Class) cast used earlier. getClass already returns a Class, so
     * both forms pass the same object.
     */
    private void func_emotion0_20(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1021");
        emotion.setFileName("1021_stand_tx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1021_stand_tx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The text is written directly rather than escaped. The file must therefore be compiled
        // with an encoding that can read these characters, or the stored text will differ from the
        // escaped helpers.
        emotion.putLangText(new Locale("ar"), "ضحك");
        emotion.putLangText(Locale.TAIWAN, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "偷笑2");
        // The English word Chuckle is the last text for Locale.ENGLISH, after the Chinese string
        // on the line above.
        emotion.putLangText(Locale.ENGLISH, "Chuckle");
        emotion.putLangText(Locale.CHINA, "偷笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 21 with id 1022. The Taiwan text and the China text differ in their second
     * character, while the first English put follows China.
     */
    private void func_emotion0_21(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1022");
        emotion.setFileName("1022_stand_ka");
        emotion.setShortcuts("");
        emotion.setThumbNail("1022_stand_ka");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "لطيف");
        emotion.putLangText(Locale.TAIWAN, "可愛1");
        emotion.putLangText(Locale.ENGLISH, "可爱1");
        emotion.putLangText(Locale.ENGLISH, "Cute");
        emotion.putLangText(Locale.CHINA, "可爱1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list grows to 22 entries with this append.
        list.add(emotion);
    }

    /**
     * At list index 22 with id 1023. A single Chinese literal is shared by Taiwan, the first
     * English put and China.
     */
    private void func_emotion0_22(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1023");
        emotion.setFileName("1023_stand_by");
        emotion.setShortcuts("");
        emotion.setThumbNail("1023_stand_by");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "طفيف");
        emotion.putLangText(Locale.TAIWAN, "白眼1");
        emotion.putLangText(Locale.ENGLISH, "白眼1");
        emotion.putLangText(Locale.ENGLISH, "Slight");
        emotion.putLangText(Locale.CHINA, "白眼1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // Append comes last, after addEmotion, so the group registry and the list receive the
        // emotion in the same call.
        list.add(emotion);
    }

    /**
     * At list index 23 with id 1024. The texts follow the usual five puts: Arabic, Taiwan, Chinese
     * under English, the English word, then China.
     */
    private void func_emotion0_23(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1024");
        emotion.setFileName("1024_stand_am");
        emotion.setShortcuts("");
        emotion.setThumbNail("1024_stand_am");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic literal contains combining marks, which are stored as part of the string like
        // any other characters.
        emotion.putLangText(new Locale("ar"), "نَظِيف");
        emotion.putLangText(Locale.TAIWAN, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "Smug");
        emotion.putLangText(Locale.CHINA, "傲慢");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 24 with id 1025. The Taiwan and China literals differ in both characters.
     */
    private void func_emotion0_24(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1025");
        emotion.setFileName("1025_stand_jie");
        emotion.setShortcuts("");
        emotion.setThumbNail("1025_stand_jie");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جائع");
        emotion.putLangText(Locale.TAIWAN, "飢餓2");
        // This is the China form of the text repeated under Locale.ENGLISH, not the Taiwan form
        // from the line above.
        emotion.putLangText(Locale.ENGLISH, "饥饿2");
        emotion.putLangText(Locale.ENGLISH, "Hungry");
        emotion.putLangText(Locale.CHINA, "饥饿2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 25 with id 1026. The Chinese text is one character, the same for every
     * Chinese-locale put.
     */
    private void func_emotion0_25(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1026");
        emotion.setFileName("1026_stand_kun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1026_stand_kun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "نعاس");
        emotion.putLangText(Locale.TAIWAN, "困");
        emotion.putLangText(Locale.ENGLISH, "困");
        emotion.putLangText(Locale.ENGLISH, "Sleepy");
        emotion.putLangText(Locale.CHINA, "困");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // Twenty-six emotions are in the list after this line.
        list.add(emotion);
    }

    /**
     * At list index 26 with id 1027. The Taiwan literal differs from the China literal in its
     * first character.
     */
    private void func_emotion0_26(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1027");
        emotion.setFileName("1027_stand_jk");
        emotion.setShortcuts("");
        emotion.setThumbNail("1027_stand_jk");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // Another Arabic literal with combining marks, so its length in chars is more than its
        // count of base letters.
        emotion.putLangText(new Locale("ar"), "ذُعْر");
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 27 with id 1028. One literal serves the three Chinese-locale puts.
     */
    private void func_emotion0_27(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1028");
        emotion.setFileName("1028_stand_lh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1028_stand_lh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // The Arabic put uses new Locale("ar"), the same locale value as the two-argument form
        // used later in func_emotion0_76 and the helpers after it.
        emotion.putLangText(new Locale("ar"), "عرق");
        emotion.putLangText(Locale.TAIWAN, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "Sweat");
        emotion.putLangText(Locale.CHINA, "流汗2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 28 with id 1029. The file name's tail after the id has four letters; the id
     * prefix rule still holds.
     */
    private void func_emotion0_28(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1029");
        emotion.setFileName("1029_stand_hunx");
        emotion.setShortcuts("");
        emotion.setThumbNail("1029_stand_hunx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ضاحك");
        emotion.putLangText(Locale.TAIWAN, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "憨笑");
        emotion.putLangText(Locale.ENGLISH, "Laugh");
        emotion.putLangText(Locale.CHINA, "憨笑");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list holds 29 emotions after this append.
        list.add(emotion);
    }

    /**
     * At list index 29 with id 1030. The English word Relax is stored after the shared Chinese
     * literal.
     */
    private void func_emotion0_29(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1030");
        emotion.setFileName("1030_stand_db");
        emotion.setShortcuts("");
        emotion.setThumbNail("1030_stand_db");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "الاسترخاء");
        emotion.putLangText(Locale.TAIWAN, "大兵");
        emotion.putLangText(Locale.ENGLISH, "大兵");
        emotion.putLangText(Locale.ENGLISH, "Relax");
        emotion.putLangText(Locale.CHINA, "大兵");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // With this call the sys list reaches 30 entries, indexes 0 to 29.
        list.add(emotion);
    }

    /**
     * At list index 30 with id 1031. The file name's tail after "stand_" is the longest in this
     * stretch, and all of it is passed as one string.
     */
    private void func_emotion0_30(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1031");
        emotion.setFileName("1031_stand_fendou");
        emotion.setShortcuts("");
        emotion.setThumbNail("1031_stand_fendou");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مجاهدة");
        // Taiwan and China strings differ in both characters, and the English-locale Chinese put
        // copies China.
        emotion.putLangText(Locale.TAIWAN, "奮鬥1");
        emotion.putLangText(Locale.ENGLISH, "奋斗1");
        emotion.putLangText(Locale.ENGLISH, "Strive");
        emotion.putLangText(Locale.CHINA, "奋斗1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 31 with id 1032. Taiwan and China literals differ in their second character.
     */
    private void func_emotion0_31(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1032");
        emotion.setFileName("1032_stand_zhm");
        emotion.setShortcuts("");
        emotion.setThumbNail("1032_stand_zhm");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساخر");
        emotion.putLangText(Locale.TAIWAN, "咒罵");
        emotion.putLangText(Locale.ENGLISH, "咒骂");
        emotion.putLangText(Locale.ENGLISH, "Scold");
        emotion.putLangText(Locale.CHINA, "咒骂");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list size becomes 32.
        list.add(emotion);
    }

    /**
     * At list index 32 with id 1033. The English word Doubt is written after the China-form
     * Chinese text under Locale.ENGLISH.
     */
    private void func_emotion0_32(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1033");
        emotion.setFileName("1033_stand_yiw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1033_stand_yiw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شك");
        emotion.putLangText(Locale.TAIWAN, "疑問2");
        emotion.putLangText(Locale.ENGLISH, "疑问2");
        emotion.putLangText(Locale.ENGLISH, "Doubt");
        emotion.putLangText(Locale.CHINA, "疑问2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list size becomes 33.
        list.add(emotion);
    }

    /**
     * At list index 33 with id 1034. The Chinese text is one character, identical for all three
     * Chinese-locale puts.
     */
    private void func_emotion0_33(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1034");
        emotion.setFileName("1034_stand_xu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1034_stand_xu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // This Arabic literal has several words separated by spaces, so it is longer than most
        // Arabic texts in the group.
        emotion.putLangText(new Locale("ar"), "تعبير لطلب الهدوء");
        emotion.putLangText(Locale.TAIWAN, "嘘");
        emotion.putLangText(Locale.ENGLISH, "嘘");
        emotion.putLangText(Locale.ENGLISH, "Shh");
        emotion.putLangText(Locale.CHINA, "嘘");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * At list index 34 with id 1035. The Taiwan and China literals differ in the first character,
     * and both end in the digit 3.
     */
    private void func_emotion0_34(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1035");
        emotion.setFileName("1035_stand_yun");
        emotion.setShortcuts("");
        emotion.setThumbNail("1035_stand_yun");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "دوار");
        emotion.putLangText(Locale.TAIWAN, "暈3");
        emotion.putLangText(Locale.ENGLISH, "晕3");
        emotion.putLangText(Locale.ENGLISH, "Dizzy");
        emotion.putLangText(Locale.CHINA, "晕3");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // Thirty-five emotions are in the list once this append runs.
        list.add(emotion);
    }

    /**
     * At list index 35 with id 1036. One literal is shared by every Chinese-locale put.
     */
    private void func_emotion0_35(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1036");
        emotion.setFileName("1036_stand_zhem");
        emotion.setShortcuts("");
        emotion.setThumbNail("1036_stand_zhem");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بَائس");
        emotion.putLangText(Locale.TAIWAN, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "Torment");
        emotion.putLangText(Locale.CHINA, "折磨1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list size becomes 36.
        list.add(emotion);
    }

    /**
     * At list index 36 with id 1037. The file name's tail after the id has five letters; the
     * setters accept it unchanged.
     */
    private void func_emotion0_36(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1037");
        emotion.setFileName("1037_stand_shuai");
        emotion.setShortcuts("");
        emotion.setThumbNail("1037_stand_shuai");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خبز محمص");
        emotion.putLangText(Locale.TAIWAN, "衰1");
        emotion.putLangText(Locale.ENGLISH, "衰1");
        emotion.putLangText(Locale.ENGLISH, "Toasted");
        emotion.putLangText(Locale.CHINA, "衰1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list size becomes 37.
        list.add(emotion);
    }

    /**
     * At list index 37 with id 1038. Taiwan and China literals differ in both characters.
     */
    private void func_emotion0_37(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1038");
        emotion.setFileName("1038_stand_kl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1038_stand_kl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "جمجمة");
        emotion.putLangText(Locale.TAIWAN, "骷髏");
        emotion.putLangText(Locale.ENGLISH, "骷髅");
        emotion.putLangText(Locale.ENGLISH, "Skull");
        emotion.putLangText(Locale.CHINA, "骷髅");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list size becomes 38.
        list.add(emotion);
    }

    /**
     * At list index 38 with id 1039. This is the last helper in the stretch that passes getClass
     * without a cast, and its logic is the same as the rest.
     */
    private void func_emotion0_38(List list, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        emotion.setId("1039");
        emotion.setFileName("1039_stand_qiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1039_stand_qiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مطرقة");
        emotion.putLangText(Locale.TAIWAN, "敲");
        emotion.putLangText(Locale.ENGLISH, "敲");
        emotion.putLangText(Locale.ENGLISH, "Hammer");
        emotion.putLangText(Locale.CHINA, "敲");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The list size becomes 39.
        list.add(emotion);
    }

    /**
     * At list index 39 with id 1040. From this helper through func_emotion0_56, both arguments are
     * cast into typed locals first. A wrong argument type therefore throws ClassCastException
     * before an Emotion is created, not after the setters, as in the earlier helpers.
     */
    private void func_emotion0_39(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1040");
            em.setFileName("1040_stand_zj");
            em.setShortcuts("");
            em.setThumbNail("1040_stand_zj");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "إلى اللقاء");
            em.putLangText(Locale.TAIWAN, "再見");
            em.putLangText(Locale.ENGLISH, "再见");
            em.putLangText(Locale.ENGLISH, "Bye");
            em.putLangText(Locale.CHINA, "再见");
        }
        // Uses the typed local group, so no cast is needed at the point of adding.
        group.addEmotion(em.getId(), em);

        // Appends the 40th emotion, taking the list size to 40.
        list.add(em);

    }

    /**
     * At list index 40 with id 1041. Same shape as func_emotion0_39: early casts, then setters
     * inside a bare block, then add and append.
     */
    private void func_emotion0_40(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1041");
            em.setFileName("1041_stand_ch");
            em.setShortcuts("");
            em.setThumbNail("1041_stand_ch");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "عاجز عن الكلام");
            em.putLangText(Locale.TAIWAN, "出汗");
            em.putLangText(Locale.ENGLISH, "出汗");
            // The English word Speechless is the last English-locale put, after the shared Chinese
            // literal.
            em.putLangText(Locale.ENGLISH, "Speechless");
            em.putLangText(Locale.CHINA, "出汗");
        }
        // The group is keyed by the id 1041 read from getId at this point, so changing the id
        // after this call would not change the key already used.
        group.addEmotion(em.getId(), em);

        // The list size becomes 41.
        list.add(em);

    }

    /**
     * At list index 41 with id 1042. Taiwan and China literals differ in the first character.
     */
    private void func_emotion0_41(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1042");
            em.setFileName("1042_stand_kb");
            em.setShortcuts("");
            em.setThumbNail("1042_stand_kb");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تنظيف الأنف");
            em.putLangText(Locale.TAIWAN, "摳鼻");
            em.putLangText(Locale.ENGLISH, "抠鼻");
            em.putLangText(Locale.ENGLISH, "Nose-picking");
            em.putLangText(Locale.CHINA, "抠鼻");
        }
        // The emotion is registered in the group before it is appended to the list, as in every
        // helper of both groups.
        group.addEmotion(em.getId(), em);

        // The list size becomes 42.
        list.add(em);

    }

    /**
     * At list index 42 with id 1043. One literal goes to all three Chinese-locale puts.
     */
    private void func_emotion0_42(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1043");
            em.setFileName("1043_stand_gz");
            em.setShortcuts("");
            em.setThumbNail("1043_stand_gz");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "يصفق");
            em.putLangText(Locale.TAIWAN, "鼓掌1");
            em.putLangText(Locale.ENGLISH, "鼓掌1");
            // The English word Clap is stored for Locale.ENGLISH after the Chinese literal.
            em.putLangText(Locale.ENGLISH, "Clap");
            em.putLangText(Locale.CHINA, "鼓掌1");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 43.
        list.add(em);

    }

    /**
     * At list index 43 with id 1044. The Chinese literal has three characters and is the same for
     * all three Chinese-locale puts.
     */
    private void func_emotion0_43(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1044");
            em.setFileName("1044_stand_qd");
            em.setShortcuts("");
            em.setThumbNail("1044_stand_qd");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "خَجِل");
            em.putLangText(Locale.TAIWAN, "糗大了");
            em.putLangText(Locale.ENGLISH, "糗大了");
            em.putLangText(Locale.ENGLISH, "Shame");
            em.putLangText(Locale.CHINA, "糗大了");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 44.
        list.add(em);

    }

    /**
     * At list index 44 with id 1045. Taiwan and China literals differ in the first character.
     */
    private void func_emotion0_44(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1045");
            em.setFileName("1045_stand_huaix");
            em.setShortcuts("");
            em.setThumbNail("1045_stand_huaix");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "ابتسامة");
            em.putLangText(Locale.TAIWAN, "壞笑1");
            em.putLangText(Locale.ENGLISH, "坏笑1");
            em.putLangText(Locale.ENGLISH, "Smirk");
            em.putLangText(Locale.CHINA, "坏笑1");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 45.
        list.add(em);

    }

    /**
     * At list index 45 with id 1046. This helper and the next one form a pair whose English words
     * differ only in Left and Right, and their ids are consecutive.
     */
    private void func_emotion0_45(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1046");
            em.setFileName("1046_stand_zhh");
            em.setShortcuts("");
            em.setThumbNail("1046_stand_zhh");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تعجرف! يسار");
            em.putLangText(Locale.TAIWAN, "左哼哼");
            em.putLangText(Locale.ENGLISH, "左哼哼");
            // The English word contains a space and an exclamation mark, and it is stored exactly
            // as written.
            em.putLangText(Locale.ENGLISH, "Bah! Left");
            em.putLangText(Locale.CHINA, "左哼哼");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 46.
        list.add(em);

    }

    /**
     * At list index 46 with id 1047, the partner of func_emotion0_45. Its file name tail differs
     * from that helper's in one letter.
     */
    private void func_emotion0_46(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1047");
            em.setFileName("1047_stand_yhh");
            em.setShortcuts("");
            em.setThumbNail("1047_stand_yhh");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تعجرف! يمين");
            em.putLangText(Locale.TAIWAN, "右哼哼");
            em.putLangText(Locale.ENGLISH, "右哼哼");
            em.putLangText(Locale.ENGLISH, "Bah! Right");
            em.putLangText(Locale.CHINA, "右哼哼");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 47.
        list.add(em);

    }

    /**
     * At list index 47 with id 1048. One two-character literal serves Taiwan, the first English
     * put and China.
     */
    private void func_emotion0_47(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1048");
            em.setFileName("1048_stand_hq");
            em.setShortcuts("");
            em.setThumbNail("1048_stand_hq");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تَثاؤب");
            em.putLangText(Locale.TAIWAN, "哈欠");
            em.putLangText(Locale.ENGLISH, "哈欠");
            em.putLangText(Locale.ENGLISH, "Yawn");
            em.putLangText(Locale.CHINA, "哈欠");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 48.
        list.add(em);

    }

    /**
     * At list index 48 with id 1049. Taiwan and China literals differ in both characters and end
     * in the digit 2.
     */
    private void func_emotion0_48(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1049");
            em.setFileName("1049_stand_bs");
            em.setShortcuts("");
            em.setThumbNail("1049_stand_bs");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "ازْدِرَاء");
            em.putLangText(Locale.TAIWAN, "鄙視2");
            em.putLangText(Locale.ENGLISH, "鄙视2");
            em.putLangText(Locale.ENGLISH, "Disdain");
            em.putLangText(Locale.CHINA, "鄙视2");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 49.
        list.add(em);

    }

    /**
     * At list index 49 with id 1050. After this call the sys list is at 50 of its final 105
     * entries.
     */
    private void func_emotion0_49(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1050");
            em.setFileName("1050_stand_wq");
            em.setShortcuts("");
            em.setThumbNail("1050_stand_wq");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "مُضْطَهَد");
            em.putLangText(Locale.TAIWAN, "委屈1");
            em.putLangText(Locale.ENGLISH, "委屈1");
            em.putLangText(Locale.ENGLISH, "Wronged");
            em.putLangText(Locale.CHINA, "委屈1");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 50.
        list.add(em);

    }

    /**
     * At list index 50 with id 1051. The English word Almost cry contains a space.
     */
    private void func_emotion0_50(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1051");
            em.setFileName("1051_stand_kk");
            em.setShortcuts("");
            em.setThumbNail("1051_stand_kk");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "شبه البكاء");
            em.putLangText(Locale.TAIWAN, "快哭了");
            em.putLangText(Locale.ENGLISH, "快哭了");
            em.putLangText(Locale.ENGLISH, "Almost cry");
            em.putLangText(Locale.CHINA, "快哭了");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 51.
        list.add(em);

    }

    /**
     * At list index 51 with id 1052. Taiwan and China literals differ in both characters.
     */
    private void func_emotion0_51(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1052");
            em.setFileName("1052_stand_yx");
            em.setShortcuts("");
            em.setThumbNail("1052_stand_yx");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "مخادع");
            em.putLangText(Locale.TAIWAN, "陰險");
            em.putLangText(Locale.ENGLISH, "阴险");
            em.putLangText(Locale.ENGLISH, "Sly");
            em.putLangText(Locale.CHINA, "阴险");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 52.
        list.add(em);

    }

    /**
     * At list index 52 with id 1053. Taiwan and China literals differ in both characters, and the
     * first English put copies China.
     */
    private void func_emotion0_52(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1053");
            em.setFileName("1053_stand_qq");
            em.setShortcuts("");
            em.setThumbNail("1053_stand_qq");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "قبلة");
            em.putLangText(Locale.TAIWAN, "親親");
            em.putLangText(Locale.ENGLISH, "亲亲");
            em.putLangText(Locale.ENGLISH, "Kiss");
            em.putLangText(Locale.CHINA, "亲亲");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 53.
        list.add(em);

    }

    /**
     * At list index 53 with id 1054. The Chinese text is one character, different between Taiwan
     * and China.
     */
    private void func_emotion0_53(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1054");
            em.setFileName("1054_stand_xia");
            em.setShortcuts("");
            em.setThumbNail("1054_stand_xia");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "مرتعب");
            em.putLangText(Locale.TAIWAN, "嚇");
            em.putLangText(Locale.ENGLISH, "吓");
            em.putLangText(Locale.ENGLISH, "Frightened");
            em.putLangText(Locale.CHINA, "吓");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 54.
        list.add(em);

    }

    /**
     * At list index 54 with id 1055. The Arabic literal here has three words.
     */
    private void func_emotion0_54(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1055");
            em.setFileName("1055_stand_kel");
            em.setShortcuts("");
            em.setThumbNail("1055_stand_kel");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "تَنَهّد بِأنْفاس سَرِيعَة");
            em.putLangText(Locale.TAIWAN, "可憐2");
            em.putLangText(Locale.ENGLISH, "可怜2");
            em.putLangText(Locale.ENGLISH, "Whimper");
            em.putLangText(Locale.CHINA, "可怜2");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 55.
        list.add(em);

    }

    /**
     * At list index 55 with id 1056. One literal is shared by all three Chinese-locale puts.
     */
    private void func_emotion0_55(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1056");
            em.setFileName("1056_stand_cd");
            em.setShortcuts("");
            em.setThumbNail("1056_stand_cd");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "ساطور");
            em.putLangText(Locale.TAIWAN, "菜刀");
            em.putLangText(Locale.ENGLISH, "菜刀");
            em.putLangText(Locale.ENGLISH, "Cleaver");
            em.putLangText(Locale.CHINA, "菜刀");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 56.
        list.add(em);

    }

    /**
     * At list index 56 with id 1057, the last helper that casts its arguments into locals up
     * front.
     */
    private void func_emotion0_56(List list, Object object, Object strageg0) {
        IFileStragedy strageg = (IFileStragedy) strageg0;
        Group group = (Group) object;
        Emotion em = Emotion.create(strageg, group.getClass());
        {
            em.setId("1057");
            em.setFileName("1057_stand_xig");
            em.setShortcuts("");
            em.setThumbNail("1057_stand_xig");
            em.setExt("png");
            em.setThumbExt("png");
            em.setGroupID("sys");
            em.setGroupDirName("smiley_default");
            em.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            em.putLangText(new Locale("ar"), "بطيخ");
            em.putLangText(Locale.TAIWAN, "西瓜");
            em.putLangText(Locale.ENGLISH, "西瓜");
            em.putLangText(Locale.ENGLISH, "Watermelon");
            em.putLangText(Locale.CHINA, "西瓜");
        }
        group.addEmotion(em.getId(), em);

        // The list size becomes 57.
        list.add(em);

    }


	/**
	 * At list index 57 with id 1058. The third parameter, named folder, is the file strategy and
	 * is cast to IFileStragedy; the first argument is the group, cast to Class via getClass, as
	 * before.
	 */
	private void func_emotion0_57(List list, Object group, Object folder) {
		Emotion emotion = Emotion.create((IFileStragedy) folder, (Class) group.getClass());
		emotion.setId("1058");
		emotion.setFileName("1058_stand_pj");
		emotion.setShortcuts("");
		emotion.setThumbNail("1058_stand_pj");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// From here to func_emotion0_75, the text arguments have no space after the comma, which
		// changes nothing at run time.
		emotion.putLangText(new Locale("ar"),"بيرة");
		emotion.putLangText(Locale.TAIWAN,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"Beer");
		emotion.putLangText(Locale.CHINA,"啤酒");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		// The list size becomes 58.
		list.add(emotion);
	}

	/**
	 * At list index 58 with id 1059. Taiwan and China literals differ in the first character.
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
		
		// The list size becomes 59.
		list.add(emotion);
	}

	/**
	 * At list index 59 with id 1060. The English word Ping-pong includes a hyphen and is stored as
	 * written.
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
		
		// The list size becomes 60.
		list.add(emotion);
	}

	/**
	 * At list index 60 with id 1061. One literal goes to all three Chinese-locale puts.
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
		
		// The list size becomes 61.
		list.add(emotion);
	}

	/**
	 * At list index 61 with id 1062. The one-character Chinese text differs between Taiwan and
	 * China.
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
		
		// The list size becomes 62.
		list.add(emotion);
	}

	/**
	 * At list index 62 with id 1063. Taiwan and China literals differ in both characters.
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
		
		// The list size becomes 63.
		list.add(emotion);
	}

	/**
	 * At list index 63 with id 1064. One literal is shared by the three Chinese-locale puts.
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
		
		// The list size becomes 64.
		list.add(emotion);
	}

	/**
	 * At list index 64 with id 1065. Taiwan and China literals differ in both characters.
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
		
		// The list size becomes 65.
		list.add(emotion);
	}

	/**
	 * At list index 65 with id 1066. Here the English-locale Chinese put uses the same literal as
	 * the Taiwan put, while China gets a literal that differs in its last character.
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
		// Copies the Taiwan literal, not the China one two lines below; in most sys helpers this
		// put copies the China text.
		emotion.putLangText(Locale.ENGLISH,"示愛");
		emotion.putLangText(Locale.ENGLISH,"Lips");
		emotion.putLangText(Locale.CHINA,"示爱");
		((Group) group).addEmotion(emotion.getId(), emotion);
		
		// The list size becomes 66.
		list.add(emotion);
	}

	/**
	 * At list index 66 with id 1067. Taiwan and China literals differ in the first character.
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
		
		// The list size becomes 67.
		list.add(emotion);
	}

	/**
	 * At list index 67 with id 1068. One literal serves all three Chinese-locale puts, and the
	 * English words contain a space.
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
		
		// The list size becomes 68.
		list.add(emotion);
	}

	/**
	 * At list index 68 with id 1069. One two-character literal is shared by every Chinese-locale
	 * put.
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
		
		// The list size becomes 69.
		list.add(emotion);
	}

	/**
	 * At list index 69 with id 1070. Taiwan and China literals differ in both characters.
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
		
		// The list size becomes 70.
		list.add(emotion);
	}

	/**
	 * At list index 70 with id 1071. Taiwan and China literals differ in the second character.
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
		
		// The list size becomes 71.
		list.add(emotion);
	}

	/**
	 * At list index 71 with id 1072. The Chinese text is one character, shared by all three
	 * Chinese-locale puts.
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
		
		// The list size becomes 72.
		list.add(emotion);
	}

	/**
	 * At list index 72 with id 1073. One literal is shared by the three Chinese-locale puts.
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
		
		// The list size becomes 73.
		list.add(emotion);
	}

	/**
	 * At list index 73 with id 1074. Taiwan and China literals differ in the second character.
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
		
		// The list size becomes 74.
		list.add(emotion);
	}

	/**
	 * At list index 74 with id 1075. One literal serves all three Chinese-locale puts.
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
		
		// The list size becomes 75.
		list.add(emotion);
	}

	/**
	 * At list index 75 with id 1076, the last helper with the parameter named folder.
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
		
		// The list size becomes 76.
		list.add(emotion);
	}


    /**
     * At list index 76 with id 1077. From here through func_emotion0_94, the local is declared and
     * assigned on separate lines, and the group is cast into a named local just before adding. The
     * result is the same as the one-line forms above.
     */
    private void func_emotion0_76(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1077");
        emotion.setFileName("1077_stand_ty");
        emotion.setShortcuts("");
        emotion.setThumbNail("1077_stand_ty");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // new Locale("ar", "") builds the same locale value as new Locale("ar") used elsewhere, so
        // Arabic texts from both styles go to one locale.
        emotion.putLangText(new Locale("ar", ""), "شمس");
        emotion.putLangText(Locale.TAIWAN, "太陽");
        emotion.putLangText(Locale.ENGLISH, "太阳");
        emotion.putLangText(Locale.ENGLISH, "Sun");
        emotion.putLangText(Locale.CHINA, "太阳");
        // The cast sits after all setters, so a group of the wrong type fails here, once the
        // emotion has been filled but before the group or the list changes.
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 77.
        list.add(emotion);
    }

    /**
     * At list index 77 with id 1078. Taiwan and China literals differ in both characters.
     */
    private void func_emotion0_77(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1078");
        emotion.setFileName("1078_stand_lw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1078_stand_lw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "هدية");
        emotion.putLangText(Locale.TAIWAN, "禮物");
        emotion.putLangText(Locale.ENGLISH, "礼物");
        emotion.putLangText(Locale.ENGLISH, "Gift");
        emotion.putLangText(Locale.CHINA, "礼物");
        Group emotionGroup = (Group) group;
        // Keyed by the id 1078 read now. The file name also starts with 1078, keeping the sys rule
        // that file names start with their id.
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 78.
        list.add(emotion);
    }

    /**
     * At list index 78 with id 1079. Taiwan and China literals differ in the first character.
     */
    private void func_emotion0_78(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1079");
        emotion.setFileName("1079_stand_yb");
        emotion.setShortcuts("");
        emotion.setThumbNail("1079_stand_yb");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "مُعَانَقَة");
        emotion.putLangText(Locale.TAIWAN, "擁抱");
        emotion.putLangText(Locale.ENGLISH, "拥抱");
        emotion.putLangText(Locale.ENGLISH, "Hug");
        emotion.putLangText(Locale.CHINA, "拥抱");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 79.
        list.add(emotion);
    }

    /**
     * At list index 79 with id 1080. The one-character Chinese text differs between Taiwan and
     * China.
     */
    private void func_emotion0_79(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1080");
        emotion.setFileName("1080_stand_qiang");
        emotion.setShortcuts("");
        emotion.setThumbNail("1080_stand_qiang");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "رائع");
        emotion.putLangText(Locale.TAIWAN, "強");
        emotion.putLangText(Locale.ENGLISH, "强");
        emotion.putLangText(Locale.ENGLISH, "Great");
        emotion.putLangText(Locale.CHINA, "强");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 80.
        list.add(emotion);
    }

    /**
     * At list index 80 with id 1081. One character serves all three Chinese-locale puts.
     */
    private void func_emotion0_80(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1081");
        emotion.setFileName("1081_stand_ruo");
        emotion.setShortcuts("");
        emotion.setThumbNail("1081_stand_ruo");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "ضعيف");
        emotion.putLangText(Locale.TAIWAN, "弱");
        emotion.putLangText(Locale.ENGLISH, "弱");
        emotion.putLangText(Locale.ENGLISH, "Weak");
        emotion.putLangText(Locale.CHINA, "弱");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 81.
        list.add(emotion);
    }

    /**
     * At list index 81 with id 1082. One literal is shared by the three Chinese-locale puts.
     */
    private void func_emotion0_81(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1082");
        emotion.setFileName("1082_stand_ws");
        emotion.setShortcuts("");
        emotion.setThumbNail("1082_stand_ws");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "مصافحة باليد");
        emotion.putLangText(Locale.TAIWAN, "握手");
        emotion.putLangText(Locale.ENGLISH, "握手");
        emotion.putLangText(Locale.ENGLISH, "Handshake");
        emotion.putLangText(Locale.CHINA, "握手");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 82.
        list.add(emotion);
    }

    /**
     * At list index 82 with id 1083. Taiwan and China literals differ in the first character.
     */
    private void func_emotion0_82(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1083");
        emotion.setFileName("1083_stand_shl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1083_stand_shl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "نصر");
        emotion.putLangText(Locale.TAIWAN, "勝利");
        emotion.putLangText(Locale.ENGLISH, "胜利");
        emotion.putLangText(Locale.ENGLISH, "Victory");
        emotion.putLangText(Locale.CHINA, "胜利");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 83.
        list.add(emotion);
    }

    /**
     * At list index 83 with id 1084. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion0_83(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1084");
        emotion.setFileName("1084_stand_bq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1084_stand_bq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "تحية");
        emotion.putLangText(Locale.TAIWAN, "抱拳");
        emotion.putLangText(Locale.ENGLISH, "抱拳");
        emotion.putLangText(Locale.ENGLISH, "Salute");
        emotion.putLangText(Locale.CHINA, "抱拳");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 84.
        list.add(emotion);
    }

    /**
     * At list index 84 with id 1085. One literal is shared by all three Chinese-locale puts.
     */
    private void func_emotion0_84(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1085");
        emotion.setFileName("1085_stand_gy");
        emotion.setShortcuts("");
        emotion.setThumbNail("1085_stand_gy");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "إيماءة");
        emotion.putLangText(Locale.TAIWAN, "勾引");
        emotion.putLangText(Locale.ENGLISH, "勾引");
        emotion.putLangText(Locale.ENGLISH, "Beckon");
        emotion.putLangText(Locale.CHINA, "勾引");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 85.
        list.add(emotion);
    }

    /**
     * At list index 85 with id 1086. Taiwan and China literals differ in the second character.
     */
    private void func_emotion0_85(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1086");
        emotion.setFileName("1086_stand_qt");
        emotion.setShortcuts("");
        emotion.setThumbNail("1086_stand_qt");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "قبضة يد");
        emotion.putLangText(Locale.TAIWAN, "拳頭");
        emotion.putLangText(Locale.ENGLISH, "拳头");
        emotion.putLangText(Locale.ENGLISH, "Fist");
        emotion.putLangText(Locale.CHINA, "拳头");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 86.
        list.add(emotion);
    }

    /**
     * At list index 86 with id 1087. Taiwan and China literals differ in the second character.
     */
    private void func_emotion0_86(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1087");
        emotion.setFileName("1087_stand_cj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1087_stand_cj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "خنصر");
        emotion.putLangText(Locale.TAIWAN, "差勁");
        emotion.putLangText(Locale.ENGLISH, "差劲");
        emotion.putLangText(Locale.ENGLISH, "Pinky");
        emotion.putLangText(Locale.CHINA, "差劲");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 87.
        list.add(emotion);
    }

    /**
     * At list index 87 with id 1088. Taiwan and China literals differ in both characters.
     */
    private void func_emotion0_87(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1088");
        emotion.setFileName("1088_stand_aini");
        emotion.setShortcuts("");
        emotion.setThumbNail("1088_stand_aini");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "حب");
        emotion.putLangText(Locale.TAIWAN, "愛妳");
        emotion.putLangText(Locale.ENGLISH, "爱你");
        emotion.putLangText(Locale.ENGLISH, "Love");
        emotion.putLangText(Locale.CHINA, "爱你");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 88.
        list.add(emotion);
    }

    /**
     * At list index 88 with id 1089. Every non-Arabic put gets the same Latin string NO, so
     * Locale.ENGLISH is given the same value twice.
     */
    private void func_emotion0_88(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1089");
        emotion.setFileName("1089_stand_bu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1089_stand_bu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "لا");
        emotion.putLangText(Locale.TAIWAN, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        // Repeats the exact string of the line above. If putLangText keeps one text per locale,
        // the stored English text is NO either way.
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.CHINA, "NO");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 89.
        list.add(emotion);
    }

    /**
     * At list index 89 with id 1090. As in func_emotion0_88, every non-Arabic put gets the same
     * Latin string, here OK.
     */
    private void func_emotion0_89(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1090");
        emotion.setFileName("1090_stand_hd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1090_stand_hd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "موافق");
        emotion.putLangText(Locale.TAIWAN, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.CHINA, "OK");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 90.
        list.add(emotion);
    }

    /**
     * At list index 90 with id 1091. Taiwan and China literals differ in the first character, and
     * the English words contain a space.
     */
    private void func_emotion0_90(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1091");
        emotion.setFileName("1091_stand_aiq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1091_stand_aiq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "مغرم");
        emotion.putLangText(Locale.TAIWAN, "愛情");
        emotion.putLangText(Locale.ENGLISH, "爱情");
        emotion.putLangText(Locale.ENGLISH, "In love");
        emotion.putLangText(Locale.CHINA, "爱情");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 91.
        list.add(emotion);
    }

    /**
     * At list index 91 with id 1092. Taiwan and China literals differ in the first character.
     */
    private void func_emotion0_91(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1092");
        emotion.setFileName("1092_stand_fw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1092_stand_fw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "قبلة على الهواء");
        emotion.putLangText(Locale.TAIWAN, "飛吻1");
        emotion.putLangText(Locale.ENGLISH, "飞吻1");
        emotion.putLangText(Locale.ENGLISH, "Blow kiss");
        emotion.putLangText(Locale.CHINA, "飞吻1");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 92.
        list.add(emotion);
    }

    /**
     * At list index 92 with id 1093. One literal is shared by all three Chinese-locale puts.
     */
    private void func_emotion0_92(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1093");
        emotion.setFileName("1093_stand_tiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1093_stand_tiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "تهادي");
        emotion.putLangText(Locale.TAIWAN, "跳跳");
        emotion.putLangText(Locale.ENGLISH, "跳跳");
        emotion.putLangText(Locale.ENGLISH, "Waddle");
        emotion.putLangText(Locale.CHINA, "跳跳");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 93.
        list.add(emotion);
    }

    /**
     * At list index 93 with id 1094. Taiwan and China literals differ in the first character.
     */
    private void func_emotion0_93(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1094");
        emotion.setFileName("1094_stand_fad");
        emotion.setShortcuts("");
        emotion.setThumbNail("1094_stand_fad");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "رجفة");
        emotion.putLangText(Locale.TAIWAN, "發抖");
        emotion.putLangText(Locale.ENGLISH, "发抖");
        emotion.putLangText(Locale.ENGLISH, "Tremble");
        emotion.putLangText(Locale.CHINA, "发抖");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 94.
        list.add(emotion);
    }

    /**
     * At list index 94 with id 1095, the last helper in the two-line-declaration style. Taiwan and
     * China literals differ in the first character.
     */
    private void func_emotion0_94(List list, Object group, Object fileStragedy) {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy)fileStragedy, (Class) group.getClass());
        emotion.setId("1095");
        emotion.setFileName("1095_stand_oh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1095_stand_oh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar", ""), "انْفِعال");
        emotion.putLangText(Locale.TAIWAN, "慪火");
        emotion.putLangText(Locale.ENGLISH, "怄火");
        emotion.putLangText(Locale.ENGLISH, "Fury");
        emotion.putLangText(Locale.CHINA, "怄火");
        Group emotionGroup = (Group) group;
        emotionGroup.addEmotion(emotion.getId(), emotion);
        // The list size becomes 95.
        list.add(emotion);
    }


    /**
     * At list index 95 with id 1096. From here the list parameter is named arrEmotionBeanList and
     * the group parameter itemGroup; texts go back to Unicode escapes.
     */
    private void func_emotion0_95(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("1096");
		emotion.setFileName("1096_stand_zhq");
		emotion.setShortcuts("");
		emotion.setThumbNail("1096_stand_zhq");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion.putLangText(new Locale("ar"), "\u062f\u0648\u0631\u0627\u0646");
		// The Taiwan escape and the China escape differ in their first code unit.
		emotion.putLangText(Locale.TAIWAN, "\u8f49\u5708");
		emotion.putLangText(Locale.ENGLISH, "\u8f6c\u5708");
		emotion.putLangText(Locale.ENGLISH, "Twirl");
		emotion.putLangText(Locale.CHINA, "\u8f6c\u5708");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		// The list size becomes 96.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 96 with id 1097. Taiwan and China escapes differ in the second character.
     */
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
		// This Arabic escape carries diacritic marks between letters, so it is longer than the
		// visible word.
		emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
		emotion.putLangText(Locale.TAIWAN, "\u78d5\u982d");
		emotion.putLangText(Locale.ENGLISH, "\u78d5\u5934");
		emotion.putLangText(Locale.ENGLISH, "Kowtow");
		emotion.putLangText(Locale.CHINA, "\u78d5\u5934");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		// The list size becomes 97.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 97 with id 1098. Taiwan and China escapes differ in the second character.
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
		// The list size becomes 98.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 98 with id 1099. Taiwan and China escapes differ in the second character, and
     * the English words contain a space.
     */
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
		// The list size becomes 99.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 99 with id 1100, the first four-digit id past 1099. The id is still 1001 plus
     * the suffix 99.
     */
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
		// The list size becomes 100.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 100 with id 1101. Taiwan and China escapes differ in the second character and
     * both end in the digit 3.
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
		// The list size becomes 101.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 101 with id 1102. One escaped string serves all three Chinese-locale puts.
     */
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
		// The list size becomes 102.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 102 with id 1103. Its Arabic escape sequence matches the one in
     * func_emotion0_91's plain literal only if the characters are identical, so the two are not
     * assumed to be equal here.
     */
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
		// The list size becomes 103.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At list index 103 with id 1104. This helper and the next are a pair: their English words
     * differ in left and right, and their ids are consecutive.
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
		// The list size becomes 104.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * The last sys helper: list index 104, id 1105 = 1001 + 104. After it the list holds 105
     * emotions, the size getData uses for the sys array.
     */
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
		// The final sys append, after which getData builds the 105-element array.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * The first emoji helper, run on the fresh list that getData made for the e group, so this
     * emotion is at index 0. Emoji ids do not follow the sys formula: there is no arithmetic link
     * between helper suffix and id, so each id must be read from its helper.
     */
    private void func_emotion1_0(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		// This id is set before addEmotion, which reads it through getId to key the group's
		// registry.
		emotion.setId("128516");
		emotion.setFileName("emoji_111_e415");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_111_e415");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		// Must equal the e id that getData gives the EmojiGroup; every emoji helper repeats it.
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		// Converts the same EMOJI string that getData passes to the group's setType.
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "\u0633\u0639\u0627\u062f\u0629");
		// Every Chinese-locale text in the emoji group begins with the Latin letter e, followed by
		// escaped characters here.
		emotion.putLangText(Locale.TAIWAN, "e\u9ad8\u8208");
		emotion.putLangText(Locale.ENGLISH, "e\u9ad8\u5174");
		emotion.putLangText(Locale.ENGLISH, "Happy");
		emotion.putLangText(Locale.CHINA, "e\u9ad8\u5174");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		// The emoji list now has one entry.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 1 with id 128515, smaller than the id at index 0. Array order follows the
     * call sequence, not the ids.
     */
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
		// This Arabic escape sequence is identical to the one in func_emotion0_0, so a sys emotion
		// and an emoji emotion share Arabic text while their ids and groups differ.
		emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629");
		emotion.putLangText(Locale.TAIWAN, "e\u7b11\u81c9");
		emotion.putLangText(Locale.ENGLISH, "e\u7b11\u8138");
		emotion.putLangText(Locale.ENGLISH, "smiling");
		emotion.putLangText(Locale.CHINA, "e\u7b11\u8138");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		// The emoji list size becomes 2.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 2 with id 128522. Taiwan and China escapes differ in the second character.
     */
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
		// The emoji list size becomes 3.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 3 with id 9786, a four-digit id between six-digit ones. Anything ordering by
     * id as a number or as a string would place it differently from this array position.
     */
    private void func_emotion1_3(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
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
		// The emoji list size becomes 4.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 4 with id 128521. One escaped string serves all three Chinese-locale puts.
     */
    private void func_emotion1_4(List arrEmotionBeanList, Object itemGroup, Object fileStragedy) {
		Emotion emotion = Emotion.create((IFileStragedy)fileStragedy, (Class)itemGroup.getClass());
		emotion.setId("128521");
		emotion.setFileName("emoji_115_e405");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_115_e405");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		// This Arabic escape contains a space, so the text is two words.
		emotion.putLangText(new Locale("ar"), "\u063a\u0645\u0632 \u0628\u0627\u062e\u062a\u0644\u0627\u062c");
		emotion.putLangText(Locale.TAIWAN, "e\u7728\u773c");
		emotion.putLangText(Locale.ENGLISH, "e\u7728\u773c");
		emotion.putLangText(Locale.ENGLISH, "Blink");
		emotion.putLangText(Locale.CHINA, "e\u7728\u773c");
		((Group)itemGroup).addEmotion(emotion.getId(), emotion);
		// The emoji list size becomes 5.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 5 with id 128525. The English word is written in camel case, FickleInLove,
     * with no spaces.
     */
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
		// The emoji list size becomes 6.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 6 with id 128536. Taiwan and China escapes differ in the second character.
     */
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
		// The emoji list size becomes 7.
		arrEmotionBeanList.add(emotion);
	}

    /**
     * At emoji index 7 with id 128538. The file name jumps from emoji_117 in the previous helper
     * to emoji_121 here; file names are passed as given, so the gap has no effect on this code.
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
		// The emoji list size becomes 8.
		arrEmotionBeanList.add(emotion);
	}


    /**
     * At emoji index 8 with id 128563. From here to func_emotion1_26 each local is named item_
     * plus the helper's suffix, and the Arabic texts are plain literals while some Chinese ones
     * are escaped.
     */
    private void func_emotion1_8(List list, Object group, Object fileStragedy) {
        Emotion item_8 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_8.setId("128563");
        item_8.setFileName("emoji_122_e40d");
        item_8.setShortcuts("");
        item_8.setThumbNail("emoji_122_e40d");
        item_8.setExt("png");
        item_8.setThumbExt("png");
        item_8.setGroupID("e");
        item_8.setGroupDirName("smiley_emoji");
        item_8.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_8.putLangText(new Locale("ar"), "وهج");
        // The Taiwan, English-locale Chinese and China puts all get the same escaped string.
        item_8.putLangText(Locale.TAIWAN, "e\u77aa\u773c");
        item_8.putLangText(Locale.ENGLISH, "e\u77aa\u773c");
        item_8.putLangText(Locale.ENGLISH, "glare");
        item_8.putLangText(Locale.CHINA, "e\u77aa\u773c");
        ((Group) group).addEmotion(item_8.getId(), item_8);
        // The emoji list size becomes 9.
        list.add(item_8);
    }

    /**
     * At emoji index 9 with id 128524. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_9(List list, Object group, Object fileStragedy) {
        Emotion item_9 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_9.setId("128524");
        item_9.setFileName("emoji_123_e40a");
        item_9.setShortcuts("");
        item_9.setThumbNail("emoji_123_e40a");
        item_9.setExt("png");
        item_9.setThumbExt("png");
        item_9.setGroupID("e");
        item_9.setGroupDirName("smiley_emoji");
        item_9.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_9.putLangText(new Locale("ar"), "استرضاء");
        item_9.putLangText(Locale.TAIWAN, "e滿足");
        item_9.putLangText(Locale.ENGLISH, "e满足");
        item_9.putLangText(Locale.ENGLISH, "satisfy");
        item_9.putLangText(Locale.CHINA, "e满足");
        ((Group) group).addEmotion(item_9.getId(), item_9);
        // The emoji list size becomes 10.
        list.add(item_9);
    }

    /**
     * At emoji index 10 with id 128513. The Arabic text here is escaped while the neighbouring
     * Arabic texts are literals; both give ordinary Strings.
     */
    private void func_emotion1_10(List list, Object group, Object fileStragedy) {
        Emotion item_10 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_10.setId("128513");
        item_10.setFileName("emoji_124_e404");
        item_10.setShortcuts("");
        item_10.setThumbNail("emoji_124_e404");
        item_10.setExt("png");
        item_10.setThumbExt("png");
        item_10.setGroupID("e");
        item_10.setGroupDirName("smiley_emoji");
        item_10.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_10.putLangText(new Locale("ar"), "\u062a\u064e\u0643\u0652\u0634\u064a\u0631\u064e\u0629");
        item_10.putLangText(Locale.TAIWAN, "e大笑");
        item_10.putLangText(Locale.ENGLISH, "e大笑");
        item_10.putLangText(Locale.ENGLISH, "risus");
        item_10.putLangText(Locale.CHINA, "e大笑");
        ((Group) group).addEmotion(item_10.getId(), item_10);
        // The emoji list size becomes 11.
        list.add(item_10);
    }

    /**
     * At emoji index 11 with id 128540. Taiwan and China literals differ in the first character
     * after the e prefix.
     */
    private void func_emotion1_11(List list, Object group, Object fileStragedy) {
        Emotion item_11 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_11.setId("128540");
        item_11.setFileName("emoji_125_e105");
        item_11.setShortcuts("");
        item_11.setThumbNail("emoji_125_e105");
        item_11.setExt("png");
        item_11.setThumbExt("png");
        item_11.setGroupID("e");
        item_11.setGroupDirName("smiley_emoji");
        item_11.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_11.putLangText(new Locale("ar"), "غير مطيع");
        item_11.putLangText(Locale.TAIWAN, "e調皮");
        item_11.putLangText(Locale.ENGLISH, "e调皮");
        item_11.putLangText(Locale.ENGLISH, "naughty");
        item_11.putLangText(Locale.CHINA, "e调皮");
        ((Group) group).addEmotion(item_11.getId(), item_11);
        // The emoji list size becomes 12.
        list.add(item_11);
    }

    /**
     * At emoji index 12 with id 128541. Taiwan and China literals differ in the last character.
     */
    private void func_emotion1_12(List list, Object group, Object fileStragedy) {
        Emotion item_12 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_12.setId("128541");
        item_12.setFileName("emoji_126_e409");
        item_12.setShortcuts("");
        item_12.setThumbNail("emoji_126_e409");
        item_12.setExt("png");
        item_12.setThumbExt("png");
        item_12.setGroupID("e");
        item_12.setGroupDirName("smiley_emoji");
        item_12.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_12.putLangText(new Locale("ar"), "التصاق اللسان");
        item_12.putLangText(Locale.TAIWAN, "e吐舌頭");
        item_12.putLangText(Locale.ENGLISH, "e吐舌头");
        item_12.putLangText(Locale.ENGLISH, "StickingTongueOut");
        item_12.putLangText(Locale.CHINA, "e吐舌头");
        ((Group) group).addEmotion(item_12.getId(), item_12);
        // The emoji list size becomes 13.
        list.add(item_12);
    }

    /**
     * At emoji index 13 with id 128530. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_13(List list, Object group, Object fileStragedy) {
        Emotion item_13 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_13.setId("128530");
        item_13.setFileName("emoji_127_e40e");
        item_13.setShortcuts("");
        item_13.setThumbNail("emoji_127_e40e");
        item_13.setExt("png");
        item_13.setThumbExt("png");
        item_13.setGroupID("e");
        item_13.setGroupDirName("smiley_emoji");
        item_13.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_13.putLangText(new Locale("ar"), "\u062d\u064e\u0648\u064e\u0644");
        item_13.putLangText(Locale.TAIWAN, "e斜眼");
        item_13.putLangText(Locale.ENGLISH, "e斜眼");
        item_13.putLangText(Locale.ENGLISH, "tropia");
        item_13.putLangText(Locale.CHINA, "e斜眼");
        ((Group) group).addEmotion(item_13.getId(), item_13);
        // The emoji list size becomes 14.
        list.add(item_13);
    }

    /**
     * At emoji index 14 with id 128527. This helper makes only four text puts: Locale.ENGLISH gets
     * just the Chinese string, with no English word after it.
     */
    private void func_emotion1_14(List list, Object group, Object fileStragedy) {
        Emotion item_14 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_14.setId("128527");
        item_14.setFileName("emoji_131_e402");
        item_14.setShortcuts("");
        item_14.setThumbNail("emoji_131_e402");
        item_14.setExt("png");
        item_14.setThumbExt("png");
        item_14.setGroupID("e");
        item_14.setGroupDirName("smiley_emoji");
        item_14.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        // The Arabic argument here is an empty string, as it also is in func_emotion1_24.
        item_14.putLangText(new Locale("ar"), "");
        item_14.putLangText(Locale.TAIWAN, "e得意");
        // The only English-locale put in this helper, so this Chinese string is the English-locale
        // text it leaves behind.
        item_14.putLangText(Locale.ENGLISH, "e得意");
        item_14.putLangText(Locale.CHINA, "e得意");
        ((Group) group).addEmotion(item_14.getId(), item_14);
        // The emoji list size becomes 15.
        list.add(item_14);
    }

    /**
     * At emoji index 15 with id 128560. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_15(List list, Object group, Object fileStragedy) {
        Emotion item_15 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_15.setId("128560");
        item_15.setFileName("emoji_132_e40f");
        item_15.setShortcuts("");
        item_15.setThumbNail("emoji_132_e40f");
        item_15.setExt("png");
        item_15.setThumbExt("png");
        item_15.setGroupID("e");
        item_15.setGroupDirName("smiley_emoji");
        item_15.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_15.putLangText(new Locale("ar"), "\u0639\u064e\u0635\u064e\u0628\u0650\u064a\u0651");
        item_15.putLangText(Locale.TAIWAN, "e緊張");
        item_15.putLangText(Locale.ENGLISH, "e紧张");
        item_15.putLangText(Locale.ENGLISH, "nervous");
        item_15.putLangText(Locale.CHINA, "e紧张");
        ((Group) group).addEmotion(item_15.getId(), item_15);
        // The emoji list size becomes 16.
        list.add(item_15);
    }

    /**
     * At emoji index 16 with id 128557. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_16(List list, Object group, Object fileStragedy) {
        Emotion item_16 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_16.setId("128557");
        item_16.setFileName("emoji_133_e411");
        item_16.setShortcuts("");
        item_16.setThumbNail("emoji_133_e411");
        item_16.setExt("png");
        item_16.setThumbExt("png");
        item_16.setGroupID("e");
        item_16.setGroupDirName("smiley_emoji");
        item_16.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_16.putLangText(new Locale("ar"), "بكاء");
        item_16.putLangText(Locale.TAIWAN, "e哭");
        item_16.putLangText(Locale.ENGLISH, "e哭");
        item_16.putLangText(Locale.ENGLISH, "cry");
        item_16.putLangText(Locale.CHINA, "e哭");
        ((Group) group).addEmotion(item_16.getId(), item_16);
        // The emoji list size becomes 17.
        list.add(item_16);
    }

    /**
     * At emoji index 17 with id 128514. The Taiwan and China literals differ in two characters.
     */
    private void func_emotion1_17(List list, Object group, Object fileStragedy) {
        Emotion item_17 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_17.setId("128514");
        item_17.setFileName("emoji_134_e412");
        item_17.setShortcuts("");
        item_17.setThumbNail("emoji_134_e412");
        item_17.setExt("png");
        item_17.setThumbExt("png");
        item_17.setGroupID("e");
        item_17.setGroupDirName("smiley_emoji");
        item_17.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_17.putLangText(new Locale("ar"), "بكاء بفرح");
        item_17.putLangText(Locale.TAIWAN, "e喜極而泣");
        item_17.putLangText(Locale.ENGLISH, "e喜极而泣");
        item_17.putLangText(Locale.ENGLISH, "CryWithJoy");
        item_17.putLangText(Locale.CHINA, "e喜极而泣");
        ((Group) group).addEmotion(item_17.getId(), item_17);
        // The emoji list size becomes 18.
        list.add(item_17);
    }

    /**
     * At emoji index 18 with id 128561. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_18(List list, Object group, Object fileStragedy) {
        Emotion item_18 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_18.setId("128561");
        item_18.setFileName("emoji_135_e107");
        item_18.setShortcuts("");
        item_18.setThumbNail("emoji_135_e107");
        item_18.setExt("png");
        item_18.setThumbExt("png");
        item_18.setGroupID("e");
        item_18.setGroupDirName("smiley_emoji");
        item_18.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_18.putLangText(new Locale("ar"), "مذعور");
        item_18.putLangText(Locale.TAIWAN, "e驚悚");
        item_18.putLangText(Locale.ENGLISH, "e惊悚");
        item_18.putLangText(Locale.ENGLISH, "terrified");
        item_18.putLangText(Locale.CHINA, "e惊悚");
        ((Group) group).addEmotion(item_18.getId(), item_18);
        // The emoji list size becomes 19.
        list.add(item_18);
    }

    /**
     * At emoji index 19 with id 128534. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_19(List list, Object group, Object fileStragedy) {
        Emotion item_19 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_19.setId("128534");
        item_19.setFileName("emoji_136_e407");
        item_19.setShortcuts("");
        item_19.setThumbNail("emoji_136_e407");
        item_19.setExt("png");
        item_19.setThumbExt("png");
        item_19.setGroupID("e");
        item_19.setGroupDirName("smiley_emoji");
        item_19.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_19.putLangText(new Locale("ar"), "جنون");
        item_19.putLangText(Locale.TAIWAN, "e抓狂");
        item_19.putLangText(Locale.ENGLISH, "e抓狂");
        item_19.putLangText(Locale.ENGLISH, "GoCrazy");
        item_19.putLangText(Locale.CHINA, "e抓狂");
        ((Group) group).addEmotion(item_19.getId(), item_19);
        // The emoji list size becomes 20.
        list.add(item_19);
    }

    /**
     * At emoji index 20 with id 128531. The file name moves to emoji_211, and as with every name
     * here it is stored as given.
     */
    private void func_emotion1_20(List list, Object group, Object fileStragedy) {
        Emotion item_20 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_20.setId("128531");
        item_20.setFileName("emoji_211_e108");
        item_20.setShortcuts("");
        item_20.setThumbNail("emoji_211_e108");
        item_20.setExt("png");
        item_20.setThumbExt("png");
        item_20.setGroupID("e");
        item_20.setGroupDirName("smiley_emoji");
        item_20.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_20.putLangText(new Locale("ar"), "\u062a\u064e\u0639\u064e\u0631\u0651\u064f\u0642");
        item_20.putLangText(Locale.TAIWAN, "e汗");
        item_20.putLangText(Locale.ENGLISH, "e汗");
        item_20.putLangText(Locale.ENGLISH, "perspiration");
        item_20.putLangText(Locale.CHINA, "e汗");
        ((Group) group).addEmotion(item_20.getId(), item_20);
        // The emoji list size becomes 21.
        list.add(item_20);
    }

    /**
     * At emoji index 21 with id 128552. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_21(List list, Object group, Object fileStragedy) {
        Emotion item_21 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_21.setId("128552");
        item_21.setFileName("emoji_212_e40b");
        item_21.setShortcuts("");
        item_21.setThumbNail("emoji_212_e40b");
        item_21.setExt("png");
        item_21.setThumbExt("png");
        item_21.setGroupID("e");
        item_21.setGroupDirName("smiley_emoji");
        item_21.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_21.putLangText(new Locale("ar"), "اندهاش");
        item_21.putLangText(Locale.TAIWAN, "e吃驚");
        item_21.putLangText(Locale.ENGLISH, "e吃惊");
        item_21.putLangText(Locale.ENGLISH, "surprise");
        item_21.putLangText(Locale.CHINA, "e吃惊");
        ((Group) group).addEmotion(item_21.getId(), item_21);
        // The emoji list size becomes 22.
        list.add(item_21);
    }

    /**
     * At emoji index 22 with id 128547. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_22(List list, Object group, Object fileStragedy) {
        Emotion item_22 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_22.setId("128547");
        item_22.setFileName("emoji_213_e406");
        item_22.setShortcuts("");
        item_22.setThumbNail("emoji_213_e406");
        item_22.setExt("png");
        item_22.setThumbExt("png");
        item_22.setGroupID("e");
        item_22.setGroupDirName("smiley_emoji");
        item_22.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_22.putLangText(new Locale("ar"), "شعور بالمرض");
        item_22.putLangText(Locale.TAIWAN, "e難受");
        item_22.putLangText(Locale.ENGLISH, "e难受");
        item_22.putLangText(Locale.ENGLISH, "FeelIll");
        item_22.putLangText(Locale.CHINA, "e难受");
        ((Group) group).addEmotion(item_22.getId(), item_22);
        // The emoji list size becomes 23.
        list.add(item_22);
    }

    /**
     * At emoji index 23 with id 128546. Taiwan and China literals differ in both characters after
     * the e.
     */
    private void func_emotion1_23(List list, Object group, Object fileStragedy) {
        Emotion item_23 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_23.setId("128546");
        item_23.setFileName("emoji_214_e413");
        item_23.setShortcuts("");
        item_23.setThumbNail("emoji_214_e413");
        item_23.setExt("png");
        item_23.setThumbExt("png");
        item_23.setGroupID("e");
        item_23.setGroupDirName("smiley_emoji");
        item_23.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_23.putLangText(new Locale("ar"), "\u062d\u064e\u0632\u0650\u0646");
        item_23.putLangText(Locale.TAIWAN, "e難過");
        item_23.putLangText(Locale.ENGLISH, "e难过");
        item_23.putLangText(Locale.ENGLISH, "grieve");
        item_23.putLangText(Locale.CHINA, "e难过");
        ((Group) group).addEmotion(item_23.getId(), item_23);
        // The emoji list size becomes 24.
        list.add(item_23);
    }

    /**
     * At emoji index 24 with id 128549. Like func_emotion1_14, it passes an empty Arabic string
     * and no English word.
     */
    private void func_emotion1_24(List list, Object group, Object fileStragedy) {
        Emotion item_24 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_24.setId("128549");
        item_24.setFileName("emoji_215_e401");
        item_24.setShortcuts("");
        item_24.setThumbNail("emoji_215_e401");
        item_24.setExt("png");
        item_24.setThumbExt("png");
        item_24.setGroupID("e");
        item_24.setGroupDirName("smiley_emoji");
        item_24.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_24.putLangText(new Locale("ar"), "");
        item_24.putLangText(Locale.TAIWAN, "e尷尬");
        // Locale.ENGLISH is given two Chinese strings, first the China form, then on the next line
        // the Taiwan form. If putLangText keeps one text per locale, the Taiwan form, written
        // last, is what stays.
        item_24.putLangText(Locale.ENGLISH, "e尴尬");
        item_24.putLangText(Locale.ENGLISH, "e尷尬");
        item_24.putLangText(Locale.CHINA, "e尴尬");
        ((Group) group).addEmotion(item_24.getId(), item_24);
        // The emoji list size becomes 25.
        list.add(item_24);
    }

    /**
     * At emoji index 25 with id 128532. The Taiwan text is escaped while the other Chinese texts
     * are literals.
     */
    private void func_emotion1_25(List list, Object group, Object fileStragedy) {
        Emotion item_25 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_25.setId("128532");
        item_25.setFileName("emoji_216_e403");
        item_25.setShortcuts("");
        item_25.setThumbNail("emoji_216_e403");
        item_25.setExt("png");
        item_25.setThumbExt("png");
        item_25.setGroupID("e");
        item_25.setGroupDirName("smiley_emoji");
        item_25.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_25.putLangText(new Locale("ar"), "كآبة");
        item_25.putLangText(Locale.TAIWAN, "e\u6182\u90c1");
        item_25.putLangText(Locale.ENGLISH, "e忧郁");
        item_25.putLangText(Locale.ENGLISH, "melancholy");
        item_25.putLangText(Locale.CHINA, "e忧郁");
        ((Group) group).addEmotion(item_25.getId(), item_25);
        // The emoji list size becomes 26.
        list.add(item_25);
    }

    /**
     * At emoji index 26 with id 128542, the last helper using item_ locals. One literal serves all
     * three Chinese-locale puts.
     */
    private void func_emotion1_26(List list, Object group, Object fileStragedy) {
        Emotion item_26 = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        item_26.setId("128542");
        item_26.setFileName("emoji_217_e058");
        item_26.setShortcuts("");
        item_26.setThumbNail("emoji_217_e058");
        item_26.setExt("png");
        item_26.setThumbExt("png");
        item_26.setGroupID("e");
        item_26.setGroupDirName("smiley_emoji");
        item_26.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        item_26.putLangText(new Locale("ar"), "خسارة");
        item_26.putLangText(Locale.TAIWAN, "e失落");
        item_26.putLangText(Locale.ENGLISH, "e失落");
        item_26.putLangText(Locale.ENGLISH, "lose");
        item_26.putLangText(Locale.CHINA, "e失落");
        ((Group) group).addEmotion(item_26.getId(), item_26);
        // The emoji list size becomes 27.
        list.add(item_26);
    }


    /**
     * At emoji index 27 with id 128562. From here through func_emotion1_44 the parameters are
     * named groupe and assetsFileStragedy and the local emotione. The casts and steps are the same
     * as in the other emoji helpers.
     */
    private void func_emotion1_27(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
        emotione.setId("128562");
        emotione.setFileName("emoji_221_e410");
        emotione.setShortcuts("");
        emotione.setThumbNail("emoji_221_e410");
        emotione.setExt("png");
        emotione.setThumbExt("png");
        emotione.setGroupID("e");
        emotione.setGroupDirName("smiley_emoji");
        emotione.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotione.putLangText(new Locale("ar"), "\u0623\u0633\u0644\u0629 \u0645\u0643\u0641\u0648\u0641\u064a\u0646");
        emotione.putLangText(Locale.TAIWAN, "e\u523a\u778e");
        emotione.putLangText(Locale.ENGLISH, "e\u523a\u778e");
        emotione.putLangText(Locale.ENGLISH, "ThornBlind");
        emotione.putLangText(Locale.CHINA, "e\u523a\u778e");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        // The emoji list size becomes 28.
        list.add(emotione);
    }

    /**
     * At emoji index 28 with id 128544. Taiwan and China escapes differ in the second character.
     */
    private void func_emotion1_28(List list, Object groupe, Object assetsFileStragedy) {
        Emotion emotione = Emotion.create((IFileStragedy) assetsFileStragedy, (Class) groupe.getClass());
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
        // The emoji list size becomes 29.
        list.add(emotione);
    }

    /**
     * At emoji index 29 with id 128545. The Arabic argument is long enough that its literal
     * continues on the next source line, which is still one String argument.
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
        // The escaped Arabic string opens on this line and ends on the next, inside the same call.
        emotione.putLangText(new Locale("ar"),
                "\u0645\u062c\u0646\u0648\u0646 \u0643\u0627\u0644\u062f\u062c\u0627\u062c\u0629 \u0627\u0644\u0645\u0628\u0644\u0644\u0629");
        emotione.putLangText(Locale.TAIWAN, "e\u975e\u5e38\u751f\u6c23");
        emotione.putLangText(Locale.ENGLISH, "e\u975e\u5e38\u751f\u6c14");
        emotione.putLangText(Locale.ENGLISH, "AsMadAsAWetHen");
        emotione.putLangText(Locale.CHINA, "e\u975e\u5e38\u751f\u6c14");
        ((Group) groupe).addEmotion(emotione.getId(), emotione);
        // The emoji list size becomes 30.
        list.add(emotione);
    }

    /**
     * At emoji index 30 with id 128554. One escaped character follows the e prefix for every
     * Chinese-locale put.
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
        // The emoji list size becomes 31.
        list.add(emotione);
    }

    /**
     * At emoji index 31 with id 128567. One escaped string is shared by all three Chinese-locale
     * puts.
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
        // The emoji list size becomes 32.
        list.add(emotione);
    }

    /**
     * At emoji index 32 with id 128127. One escaped string serves all three Chinese-locale puts.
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
        // The emoji list size becomes 33.
        list.add(emotione);
    }

    /**
     * At emoji index 33 with id 128125. The English word extra-terrestrial contains a hyphen and
     * is stored as written.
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
        // The emoji list size becomes 34.
        list.add(emotione);
    }

    /**
     * At emoji index 34 with id 128123. Taiwan and China escapes differ in the second character.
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
        // The emoji list size becomes 35.
        list.add(emotione);
    }

    /**
     * At emoji index 35 with id 128128. This Arabic text is also split across two source lines
     * inside one call.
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
        // The emoji list size becomes 36.
        list.add(emotione);
    }

    /**
     * At emoji index 36 with id 128124. One escaped string serves all three Chinese-locale puts.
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
        // The emoji list size becomes 37.
        list.add(emotione);
    }

    /**
     * At emoji index 37 with id 127877. Taiwan and China escapes differ in three of four
     * characters.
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
        // The emoji list size becomes 38.
        list.add(emotione);
    }

    /**
     * At emoji index 38 with id 128169. The Arabic text again spans two source lines in one
     * argument.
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
        // The emoji list size becomes 39.
        list.add(emotione);
    }

    /**
     * At emoji index 39 with id 128145. Taiwan and China escapes differ in the first character
     * after the e.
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
        // The emoji list size becomes 40.
        list.add(emotione);
    }

    /**
     * At emoji index 40 with id 128170. One escaped string serves all three Chinese-locale puts.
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
        // The emoji list size becomes 41.
        list.add(emotione);
    }

    /**
     * At emoji index 41 with id 128074. Taiwan and China escapes differ in the second character.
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
        // The emoji list size becomes 42.
        list.add(emotione);
    }

    /**
     * At emoji index 42 with id 9757, another four-digit id among six-digit ones. Its array
     * position is set by the call order only.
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
        // The emoji list size becomes 43.
        list.add(emotione);
    }

    /**
     * At emoji index 43 with id 128079. One escaped string serves all three Chinese-locale puts.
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
        // The emoji list size becomes 44.
        list.add(emotione);
    }

    /**
     * At emoji index 44 with id 9994, the last groupe-style helper. Taiwan and China escapes
     * differ in the second character.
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
        // The emoji list size becomes 45.
        list.add(emotione);
    }


    /**
     * At emoji index 45 with id 9996. From here through func_emotion1_63 the list parameter is
     * typed List<Emotion>, so the compiler checks that only an Emotion is added. getData passes
     * its List<Emotion>, which matches.
     */
    private void func_emotion1_45(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9996");
        emotion.setFileName("emoji_316_e011");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_316_e011");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "مقص");
        emotion.putLangText(Locale.TAIWAN, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "e剪刀");
        emotion.putLangText(Locale.ENGLISH, "scissor");
        emotion.putLangText(Locale.CHINA, "e剪刀");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // A typed add: with List<Emotion> there is no unchecked warning, unlike the raw List
        // helpers.
        emotions.add(emotion);
    }

    /**
     * At emoji index 46 with id 9995, one below the previous helper's id, yet it comes after it in
     * the array.
     */
    private void func_emotion1_46(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("9995");
        emotion.setFileName("emoji_317_e012");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_317_e012");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "قطعة قماش");
        emotion.putLangText(Locale.TAIWAN, "e布");
        emotion.putLangText(Locale.ENGLISH, "e布");
        emotion.putLangText(Locale.ENGLISH, "cloth");
        emotion.putLangText(Locale.CHINA, "e布");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 47.
        emotions.add(emotion);
    }

    /**
     * At emoji index 47 with id 128070. This helper and the next three form a set whose English
     * words are up, down, left and right, with ids 128070 to 128073 in order.
     */
    private void func_emotion1_47(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128070");
        emotion.setFileName("emoji_321_e22e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_321_e22e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أعلى");
        emotion.putLangText(Locale.TAIWAN, "e上");
        emotion.putLangText(Locale.ENGLISH, "e上");
        emotion.putLangText(Locale.ENGLISH, "up");
        emotion.putLangText(Locale.CHINA, "e上");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 48.
        emotions.add(emotion);
    }

    /**
     * At emoji index 48 with id 128071, following 128070 from the previous helper.
     */
    private void func_emotion1_48(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128071");
        emotion.setFileName("emoji_322_e22f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_322_e22f");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أسفل");
        emotion.putLangText(Locale.TAIWAN, "e下");
        emotion.putLangText(Locale.ENGLISH, "e下");
        emotion.putLangText(Locale.ENGLISH, "down");
        emotion.putLangText(Locale.CHINA, "e下");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 49.
        emotions.add(emotion);
    }

    /**
     * At emoji index 49 with id 128072. The Arabic and Chinese texts are plain literals in this
     * stretch.
     */
    private void func_emotion1_49(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128072");
        emotion.setFileName("emoji_323_e230");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_323_e230");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "يسار");
        emotion.putLangText(Locale.TAIWAN, "e左");
        emotion.putLangText(Locale.ENGLISH, "e左");
        emotion.putLangText(Locale.ENGLISH, "left");
        emotion.putLangText(Locale.CHINA, "e左");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 50.
        emotions.add(emotion);
    }

    /**
     * At emoji index 50 with id 128073, the last of the four direction entries.
     */
    private void func_emotion1_50(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128073");
        emotion.setFileName("emoji_324_e231");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_324_e231");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "يمين");
        emotion.putLangText(Locale.TAIWAN, "e右");
        emotion.putLangText(Locale.ENGLISH, "e右");
        emotion.putLangText(Locale.ENGLISH, "right");
        emotion.putLangText(Locale.CHINA, "e右");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 51.
        emotions.add(emotion);
    }

    /**
     * At emoji index 51 with id 128077. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_51(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128077");
        emotion.setFileName("emoji_325_e00e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_325_e00e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "عنيف");
        emotion.putLangText(Locale.TAIWAN, "e厲害");
        emotion.putLangText(Locale.ENGLISH, "e厉害");
        emotion.putLangText(Locale.ENGLISH, "fierce");
        emotion.putLangText(Locale.CHINA, "e厉害");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 52.
        emotions.add(emotion);
    }

    /**
     * At emoji index 52 with id 128078, directly after 128077, though its file name suffix differs
     * in more than one digit.
     */
    private void func_emotion1_52(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128078");
        emotion.setFileName("emoji_326_e421");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_326_e421");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "سيء");
        emotion.putLangText(Locale.TAIWAN, "e差勁");
        emotion.putLangText(Locale.ENGLISH, "e差劲");
        emotion.putLangText(Locale.ENGLISH, "badly");
        emotion.putLangText(Locale.CHINA, "e差劲");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 53.
        emotions.add(emotion);
    }

    /**
     * At emoji index 53 with id 128076. Every non-Arabic put uses the Latin word Okay, prefixed
     * with e for the Chinese locales.
     */
    private void func_emotion1_53(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128076");
        emotion.setFileName("emoji_327_e420");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_327_e420");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "على ما يرام");
        emotion.putLangText(Locale.TAIWAN, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "eOkay");
        emotion.putLangText(Locale.ENGLISH, "Okay");
        emotion.putLangText(Locale.CHINA, "eOkay");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 54.
        emotions.add(emotion);
    }

    /**
     * At emoji index 54 with id 128064. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_54(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128064");
        emotion.setFileName("emoji_331_e419");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_331_e419");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "عين");
        emotion.putLangText(Locale.TAIWAN, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "e眼睛");
        emotion.putLangText(Locale.ENGLISH, "eye");
        emotion.putLangText(Locale.CHINA, "e眼睛");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 55.
        emotions.add(emotion);
    }

    /**
     * At emoji index 55 with id 128067. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_55(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128067");
        emotion.setFileName("emoji_332_e41a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_332_e41a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أَنْف");
        emotion.putLangText(Locale.TAIWAN, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "e鼻子");
        emotion.putLangText(Locale.ENGLISH, "nose");
        emotion.putLangText(Locale.CHINA, "e鼻子");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 56.
        emotions.add(emotion);
    }

    /**
     * At emoji index 56 with id 128139. The English word LipPrint is written in camel case.
     */
    private void func_emotion1_56(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128139");
        emotion.setFileName("emoji_333_e003");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_333_e003");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "صورة شفاه");
        emotion.putLangText(Locale.TAIWAN, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "e唇印");
        emotion.putLangText(Locale.ENGLISH, "LipPrint");
        emotion.putLangText(Locale.CHINA, "e唇印");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 57.
        emotions.add(emotion);
    }

    /**
     * At emoji index 57 with id 128066. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_57(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128066");
        emotion.setFileName("emoji_334_e41b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_334_e41b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أُذُن");
        emotion.putLangText(Locale.TAIWAN, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "e耳朵");
        emotion.putLangText(Locale.ENGLISH, "ear");
        emotion.putLangText(Locale.CHINA, "e耳朵");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 58.
        emotions.add(emotion);
    }

    /**
     * At emoji index 58 with id 128591. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_58(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("128591");
        emotion.setFileName("emoji_335_e41d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_335_e41d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "تحية بالكف");
        emotion.putLangText(Locale.TAIWAN, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "e保佑");
        emotion.putLangText(Locale.ENGLISH, "bless");
        emotion.putLangText(Locale.CHINA, "e保佑");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 59.
        emotions.add(emotion);
    }

    /**
     * At emoji index 59 with id 127867. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_59(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127867");
        emotion.setFileName("emoji_336_e30c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_336_e30c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "بِيرَة");
        emotion.putLangText(Locale.TAIWAN, "e啤酒");
        emotion.putLangText(Locale.ENGLISH, "e啤酒");
        emotion.putLangText(Locale.ENGLISH, "beer");
        emotion.putLangText(Locale.CHINA, "e啤酒");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 60.
        emotions.add(emotion);
    }

    /**
     * At emoji index 60 with id 127834. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_60(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127834");
        emotion.setFileName("emoji_411_e33e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_411_e33e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "أرز");
        emotion.putLangText(Locale.TAIWAN, "e米飯");
        emotion.putLangText(Locale.ENGLISH, "e米饭");
        emotion.putLangText(Locale.ENGLISH, "rice");
        emotion.putLangText(Locale.CHINA, "e米饭");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 61.
        emotions.add(emotion);
    }

    /**
     * At emoji index 61 with id 127858. The one-character Chinese text differs between Taiwan and
     * China.
     */
    private void func_emotion1_61(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127858");
        emotion.setFileName("emoji_412_e34d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_412_e34d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "حساء");
        emotion.putLangText(Locale.TAIWAN, "e湯");
        emotion.putLangText(Locale.ENGLISH, "e汤");
        emotion.putLangText(Locale.ENGLISH, "soup");
        emotion.putLangText(Locale.CHINA, "e汤");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 62.
        emotions.add(emotion);
    }

    /**
     * At emoji index 62 with id 127836, the last helper with a List<Emotion> parameter. Taiwan and
     * China literals differ in the second character.
     */
    private void func_emotion1_62(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127836");
        emotion.setFileName("emoji_413_e340");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_413_e340");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "معكرونة");
        emotion.putLangText(Locale.TAIWAN, "e面條");
        emotion.putLangText(Locale.ENGLISH, "e面条");
        emotion.putLangText(Locale.ENGLISH, "noodle");
        emotion.putLangText(Locale.CHINA, "e面条");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 63.
        emotions.add(emotion);
    }

    /**
     * At emoji index 63 with id 127833. The English word RiceAndVegetableRoll is one camel-case
     * token.
     */
    private void func_emotion1_63(List<Emotion> emotions, Object group, Object stragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) stragedy, (Class) group.getClass());
        emotion.setId("127833");
        emotion.setFileName("emoji_414_e342");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_414_e342");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "لفة أرز وخضراوات");
        emotion.putLangText(Locale.TAIWAN, "e飯團");
        emotion.putLangText(Locale.ENGLISH, "e饭团");
        emotion.putLangText(Locale.ENGLISH, "RiceAndVegetableRoll");
        emotion.putLangText(Locale.CHINA, "e饭团");

        ((Group) group).addEmotion(emotion.getId(), emotion);

        // The emoji list size becomes 64.
        emotions.add(emotion);
    }


    /**
     * At emoji index 64 with id 127857. From here through func_emotion1_82 the list is a raw List
     * named result and the local is declared before it is assigned. The Arabic texts are escaped,
     * the Chinese ones are literals.
     */
    private void func_emotion1_64(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127857");
        temp.setFileName("emoji_415_e34c");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_415_e34c");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0635\u0646\u062f\u0648\u0642 \u0637\u0639\u0627\u0645 \u0627\u0644\u063a\u062f\u0627\u0621");
        temp.putLangText(Locale.TAIWAN, "e盒飯");
        temp.putLangText(Locale.ENGLISH, "e盒饭");
        temp.putLangText(Locale.ENGLISH, "BoxLunch");
        temp.putLangText(Locale.CHINA, "e盒饭");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 65.
        result.add(temp);
    }

    /**
     * At emoji index 65 with id 127843. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_65(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127843");
        temp.setFileName("emoji_416_e344");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_416_e344");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0633\u0648\u0634\u064a");
        temp.putLangText(Locale.TAIWAN, "e壽司");
        temp.putLangText(Locale.ENGLISH, "e寿司");
        temp.putLangText(Locale.ENGLISH, "Sushi");
        temp.putLangText(Locale.CHINA, "e寿司");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 66.
        result.add(temp);
    }

    /**
     * At emoji index 66 with id 127842. Taiwan and China literals differ in the first two
     * characters after the e.
     */
    private void func_emotion1_66(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127842");
        temp.setFileName("emoji_417_e343");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_417_e343");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0623\u0648\u062f\u0646");
        temp.putLangText(Locale.TAIWAN, "e關東煮");
        temp.putLangText(Locale.ENGLISH, "e关东煮");
        temp.putLangText(Locale.ENGLISH, "Oden");
        temp.putLangText(Locale.CHINA, "e关东煮");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 67.
        result.add(temp);
    }

    /**
     * At emoji index 67 with id 127874. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_67(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127874");
        temp.setFileName("emoji_421_e34b");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_421_e34b");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0643\u0639\u0643");
        temp.putLangText(Locale.TAIWAN, "e蛋糕");
        temp.putLangText(Locale.ENGLISH, "e蛋糕");
        temp.putLangText(Locale.ENGLISH, "cake");
        temp.putLangText(Locale.CHINA, "e蛋糕");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 68.
        result.add(temp);
    }

    /**
     * At emoji index 68 with id 127838. The Taiwan and China puts receive the same literal here.
     */
    private void func_emotion1_68(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127838");
        temp.setFileName("emoji_422_e339");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_422_e339");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062e\u064f\u0628\u0652\u0632");
        temp.putLangText(Locale.TAIWAN, "e面包");
        temp.putLangText(Locale.ENGLISH, "e面包");
        temp.putLangText(Locale.ENGLISH, "bread");
        temp.putLangText(Locale.CHINA, "e面包");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 69.
        result.add(temp);
    }

    /**
     * At emoji index 69 with id 127847. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_69(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127847");
        temp.setFileName("emoji_423_e43f");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_423_e43f");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0645\u0627\u0621 \u0645\u064f\u062b\u0644\u062c");
        temp.putLangText(Locale.TAIWAN, "e刨冰");
        temp.putLangText(Locale.ENGLISH, "e刨冰");
        temp.putLangText(Locale.ENGLISH, "WaterIce");
        temp.putLangText(Locale.CHINA, "e刨冰");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 70.
        result.add(temp);
    }

    /**
     * At emoji index 70 with id 9749, a four-digit id. Its position in the array is still 70.
     */
    private void func_emotion1_70(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("9749");
        temp.setFileName("emoji_424_e045");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_424_e045");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0642\u064e\u0647\u0652\u0648\u064e\u0629");
        temp.putLangText(Locale.TAIWAN, "e咖啡");
        temp.putLangText(Locale.ENGLISH, "e咖啡");
        temp.putLangText(Locale.ENGLISH, "coffee");
        temp.putLangText(Locale.CHINA, "e咖啡");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 71.
        result.add(temp);
    }

    /**
     * At emoji index 71 with id 127828. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_71(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127828");
        temp.setFileName("emoji_425_e120");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_425_e120");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0647\u0627\u0645\u0628\u0631\u063a\u0631");
        temp.putLangText(Locale.TAIWAN, "e漢堡");
        temp.putLangText(Locale.ENGLISH, "e汉堡");
        temp.putLangText(Locale.ENGLISH, "hamburger");
        temp.putLangText(Locale.CHINA, "e汉堡");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 72.
        result.add(temp);
    }

    /**
     * At emoji index 72 with id 127839. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_72(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127839");
        temp.setFileName("emoji_426_e33b");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_426_e33b");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0631\u0642\u0627\u0626\u0642");
        temp.putLangText(Locale.TAIWAN, "e薯條");
        temp.putLangText(Locale.ENGLISH, "e薯条");
        temp.putLangText(Locale.ENGLISH, "chips");
        temp.putLangText(Locale.CHINA, "e薯条");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 73.
        result.add(temp);
    }

    /**
     * At emoji index 73 with id 127846. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_73(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127846");
        temp.setFileName("emoji_427_e33a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_427_e33a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0645\u062b\u0644\u062c\u0627\u062a");
        temp.putLangText(Locale.TAIWAN, "e冰泣淋");
        temp.putLangText(Locale.ENGLISH, "e冰淇淋");
        temp.putLangText(Locale.ENGLISH, "IceCream");
        temp.putLangText(Locale.CHINA, "e冰淇淋");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 74.
        result.add(temp);
    }

    /**
     * At emoji index 74 with id 127822. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_74(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127822");
        temp.setFileName("emoji_431_e345");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_431_e345");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062a\u0641\u0627\u062d");
        temp.putLangText(Locale.TAIWAN, "e蘋果");
        temp.putLangText(Locale.ENGLISH, "e苹果");
        temp.putLangText(Locale.ENGLISH, "apple");
        temp.putLangText(Locale.CHINA, "e苹果");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 75.
        result.add(temp);
    }

    /**
     * At emoji index 75 with id 127827. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_75(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127827");
        temp.setFileName("emoji_432_e347");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_432_e347");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0641\u0631\u0627\u0648\u0644\u0629");
        temp.putLangText(Locale.TAIWAN, "e草莓");
        temp.putLangText(Locale.ENGLISH, "e草莓");
        temp.putLangText(Locale.ENGLISH, "strawberry");
        temp.putLangText(Locale.CHINA, "e草莓");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 76.
        result.add(temp);
    }

    /**
     * At emoji index 76 with id 127818. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_76(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127818");
        temp.setFileName("emoji_433_e346");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_433_e346");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0628\u064f\u0631\u0652\u062a\u064f\u0642\u0627\u0644");
        temp.putLangText(Locale.TAIWAN, "e橙子");
        temp.putLangText(Locale.ENGLISH, "e橙子");
        temp.putLangText(Locale.ENGLISH, "orange");
        temp.putLangText(Locale.CHINA, "e橙子");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 77.
        result.add(temp);
    }

    /**
     * At emoji index 77 with id 127817. Its Arabic escape is the same sequence as
     * func_emotion0_56's plain literal only if the characters match, and the two emotions differ
     * in id and group either way.
     */
    private void func_emotion1_77(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127817");
        temp.setFileName("emoji_434_e348");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_434_e348");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0628\u0637\u064a\u062e");
        temp.putLangText(Locale.TAIWAN, "e西瓜");
        temp.putLangText(Locale.ENGLISH, "e西瓜");
        temp.putLangText(Locale.ENGLISH, "watermelon");
        temp.putLangText(Locale.CHINA, "e西瓜");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 78.
        result.add(temp);
    }

    /**
     * At emoji index 78 with id 127814. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_78(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("127814");
        temp.setFileName("emoji_435_e34a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_435_e34a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0628\u0627\u0630\u0650\u0646\u0652\u062c\u0627\u0646");
        temp.putLangText(Locale.TAIWAN, "e茄子");
        temp.putLangText(Locale.ENGLISH, "e茄子");
        temp.putLangText(Locale.ENGLISH, "eggplant");
        temp.putLangText(Locale.CHINA, "e茄子");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 79.
        result.add(temp);
    }

    /**
     * At emoji index 79 with id 128138. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_79(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128138");
        temp.setFileName("emoji_436_e30f");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_436_e30f");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062d\u0628\u0648\u0628 \u0627\u0644\u062f\u0648\u0627\u0621");
        temp.putLangText(Locale.TAIWAN, "e藥丸");
        temp.putLangText(Locale.ENGLISH, "e药丸");
        temp.putLangText(Locale.ENGLISH, "pills");
        temp.putLangText(Locale.CHINA, "e药丸");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 80.
        result.add(temp);
    }

    /**
     * At emoji index 80 with id 128052. The Chinese text is one character after the e, different
     * between Taiwan and China.
     */
    private void func_emotion1_80(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128052");
        temp.setFileName("emoji_511_e01a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_511_e01a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u062d\u0635\u0627\u0646");
        temp.putLangText(Locale.TAIWAN, "e馬");
        temp.putLangText(Locale.ENGLISH, "e马");
        temp.putLangText(Locale.ENGLISH, "horse");
        temp.putLangText(Locale.CHINA, "e马");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 81.
        result.add(temp);
    }

    /**
     * At emoji index 81 with id 128049. The one-character Chinese text differs between Taiwan and
     * China.
     */
    private void func_emotion1_81(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128049");
        temp.setFileName("emoji_512_e04f");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_512_e04f");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0642\u0637\u0629");
        temp.putLangText(Locale.TAIWAN, "e貓");
        temp.putLangText(Locale.ENGLISH, "e猫");
        temp.putLangText(Locale.ENGLISH, "cat");
        temp.putLangText(Locale.CHINA, "e猫");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 82.
        result.add(temp);
    }

    /**
     * At emoji index 82 with id 128025, the last helper using temp and result. Taiwan and China
     * literals differ in the last character.
     */
    private void func_emotion1_82(List result, Object g, Object strategy) {
        Emotion temp;
        temp = Emotion.create((IFileStragedy) strategy, (Class) g.getClass());
        temp.setId("128025");
        temp.setFileName("emoji_513_e10a");
        temp.setShortcuts("");
        temp.setThumbNail("emoji_513_e10a");
        temp.setExt("png");
        temp.setThumbExt("png");
        temp.setGroupID("e");
        temp.setGroupDirName("smiley_emoji");
        temp.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        temp.putLangText(new Locale("ar"), "\u0623\u062e\u0637\u0628\u0648\u0637");
        temp.putLangText(Locale.TAIWAN, "e八爪魚");
        temp.putLangText(Locale.ENGLISH, "e八爪鱼");
        temp.putLangText(Locale.ENGLISH, "octopus");
        temp.putLangText(Locale.CHINA, "e八爪鱼");
        ((Group) g).addEmotion(temp.getId(), temp);
        // The emoji list size becomes 83.
        result.add(temp);
    }


    /**
     * At emoji index 83 with id 128055. From here through func_emotion1_101 the parameters and the
     * local are final and the local carries a running number. final only stops reassignment; the
     * emotion's setters still change it.
     */
    private void func_emotion1_83(List emotions, final Object group, final Object iFileStragedy) {
        // The local is final, yet each setter below still changes the Emotion object, because
        // final fixes only the reference.
        final   Emotion emotion1 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion1.setId("128055");
            emotion1.setFileName("emoji_514_e10b");
            emotion1.setShortcuts("");
            emotion1.setThumbNail("emoji_514_e10b");
            emotion1.setExt("png");
            emotion1.setThumbExt("png");
            emotion1.setGroupID("e");
            emotion1.setGroupDirName("smiley_emoji");
            emotion1.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion1.putLangText(new Locale("ar"), "خنزير");
            emotion1.putLangText(Locale.TAIWAN,  "e豬");
            emotion1.putLangText(Locale.ENGLISH,  "e猪");
            emotion1.putLangText(Locale.ENGLISH,  "pig");
            emotion1.putLangText(Locale.CHINA,  "e猪");
            ((Group) group).addEmotion(emotion1.getId(), emotion1);
        // The emoji list size becomes 84.
        emotions.add(emotion1);
    }

    /**
     * At emoji index 84 with id 128047. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_84(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion2 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion2.setId("128047");
            emotion2.setFileName("emoji_515_e050");
            emotion2.setShortcuts("");
            emotion2.setThumbNail("emoji_515_e050");
            emotion2.setExt("png");
            emotion2.setThumbExt("png");
            emotion2.setGroupID("e");
            emotion2.setGroupDirName("smiley_emoji");
            emotion2.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion2.putLangText(new Locale("ar"), "نمر");
            emotion2.putLangText(Locale.TAIWAN,  "e老虎");
            emotion2.putLangText(Locale.ENGLISH,  "e老虎");
            emotion2.putLangText(Locale.ENGLISH,  "tiger");
            emotion2.putLangText(Locale.CHINA,  "e老虎");
            ((Group) group).addEmotion(emotion2.getId(), emotion2);
        // The emoji list size becomes 85.
        emotions.add(emotion2);
    }

    /**
     * At emoji index 85 with id 128059. One character after the e serves every Chinese-locale put.
     */
    private void func_emotion1_85(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion3 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion3.setId("128059");
            emotion3.setFileName("emoji_516_e051");
            emotion3.setShortcuts("");
            emotion3.setThumbNail("emoji_516_e051");
            emotion3.setExt("png");
            emotion3.setThumbExt("png");
            emotion3.setGroupID("e");
            emotion3.setGroupDirName("smiley_emoji");
            emotion3.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion3.putLangText(new Locale("ar"), "دب");
            emotion3.putLangText(Locale.TAIWAN,  "e熊");
            emotion3.putLangText(Locale.ENGLISH,  "e熊");
            emotion3.putLangText(Locale.ENGLISH,  "bear");
            emotion3.putLangText(Locale.CHINA,  "e熊");
            ((Group) group).addEmotion(emotion3.getId(), emotion3);
        // The emoji list size becomes 86.
        emotions.add(emotion3);
    }

    /**
     * At emoji index 86 with id 128054. One character after the e serves every Chinese-locale put.
     */
    private void func_emotion1_86(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion4 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion4.setId("128054");
            emotion4.setFileName("emoji_517_e052");
            emotion4.setShortcuts("");
            emotion4.setThumbNail("emoji_517_e052");
            emotion4.setExt("png");
            emotion4.setThumbExt("png");
            emotion4.setGroupID("e");
            emotion4.setGroupDirName("smiley_emoji");
            emotion4.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion4.putLangText(new Locale("ar"), "كلب");
            emotion4.putLangText(Locale.TAIWAN,  "e狗");
            emotion4.putLangText(Locale.ENGLISH,  "e狗");
            emotion4.putLangText(Locale.ENGLISH,  "dog");
            emotion4.putLangText(Locale.CHINA,  "e狗");
            ((Group) group).addEmotion(emotion4.getId(), emotion4);
        // The emoji list size becomes 87.
        emotions.add(emotion4);
    }

    /**
     * At emoji index 87 with id 128046. One character after the e serves every Chinese-locale put.
     */
    private void func_emotion1_87(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion5 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion5.setId("128046");
            emotion5.setFileName("emoji_521_e52b");
            emotion5.setShortcuts("");
            emotion5.setThumbNail("emoji_521_e52b");
            emotion5.setExt("png");
            emotion5.setThumbExt("png");
            emotion5.setGroupID("e");
            emotion5.setGroupDirName("smiley_emoji");
            emotion5.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion5.putLangText(new Locale("ar"), "بقرة");
            emotion5.putLangText(Locale.TAIWAN,  "e牛");
            emotion5.putLangText(Locale.ENGLISH,  "e牛");
            emotion5.putLangText(Locale.ENGLISH,  "cow");
            emotion5.putLangText(Locale.CHINA,  "e牛");
            ((Group) group).addEmotion(emotion5.getId(), emotion5);
        // The emoji list size becomes 88.
        emotions.add(emotion5);
    }

    /**
     * At emoji index 88 with id 128048. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_88(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion6 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion6.setId("128048");
            emotion6.setFileName("emoji_522_e52c");
            emotion6.setShortcuts("");
            emotion6.setThumbNail("emoji_522_e52c");
            emotion6.setExt("png");
            emotion6.setThumbExt("png");
            emotion6.setGroupID("e");
            emotion6.setGroupDirName("smiley_emoji");
            emotion6.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion6.putLangText(new Locale("ar"), "أرنب");
            emotion6.putLangText(Locale.TAIWAN,  "e兔子");
            emotion6.putLangText(Locale.ENGLISH,  "e兔子");
            emotion6.putLangText(Locale.ENGLISH,  "rabbit");
            emotion6.putLangText(Locale.CHINA,  "e兔子");
            ((Group) group).addEmotion(emotion6.getId(), emotion6);
        // The emoji list size becomes 89.
        emotions.add(emotion6);
    }

    /**
     * At emoji index 89 with id 128013. One character after the e serves every Chinese-locale put.
     */
    private void func_emotion1_89(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion7 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion7.setId("128013");
            emotion7.setFileName("emoji_523_e52d");
            emotion7.setShortcuts("");
            emotion7.setThumbNail("emoji_523_e52d");
            emotion7.setExt("png");
            emotion7.setThumbExt("png");
            emotion7.setGroupID("e");
            emotion7.setGroupDirName("smiley_emoji");
            emotion7.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion7.putLangText(new Locale("ar"), "حَيَّة");
            emotion7.putLangText(Locale.TAIWAN,  "e蛇");
            emotion7.putLangText(Locale.ENGLISH,  "e蛇");
            emotion7.putLangText(Locale.ENGLISH,  "snake");
            emotion7.putLangText(Locale.CHINA,  "e蛇");
            ((Group) group).addEmotion(emotion7.getId(), emotion7);
        // The emoji list size becomes 90.
        emotions.add(emotion7);
    }

    /**
     * At emoji index 90 with id 128045. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_90(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion8 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion8.setId("128045");
            emotion8.setFileName("emoji_524_e053");
            emotion8.setShortcuts("");
            emotion8.setThumbNail("emoji_524_e053");
            emotion8.setExt("png");
            emotion8.setThumbExt("png");
            emotion8.setGroupID("e");
            emotion8.setGroupDirName("smiley_emoji");
            emotion8.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion8.putLangText(new Locale("ar"), "فأر");
            emotion8.putLangText(Locale.TAIWAN,  "e老鼠");
            emotion8.putLangText(Locale.ENGLISH,  "e老鼠");
            emotion8.putLangText(Locale.ENGLISH,  "mouse");
            emotion8.putLangText(Locale.CHINA,  "e老鼠");
            ((Group) group).addEmotion(emotion8.getId(), emotion8);
        // The emoji list size becomes 91.
        emotions.add(emotion8);
    }

    /**
     * At emoji index 91 with id 128051. Taiwan and China literals differ in both characters after
     * the e.
     */
    private void func_emotion1_91(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion9 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion9.setId("128051");
            emotion9.setFileName("emoji_525_e054");
            emotion9.setShortcuts("");
            emotion9.setThumbNail("emoji_525_e054");
            emotion9.setExt("png");
            emotion9.setThumbExt("png");
            emotion9.setGroupID("e");
            emotion9.setGroupDirName("smiley_emoji");
            emotion9.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion9.putLangText(new Locale("ar"), "حُوْت");
            emotion9.putLangText(Locale.TAIWAN,  "e鯨魚");
            emotion9.putLangText(Locale.ENGLISH,  "e鲸鱼");
            emotion9.putLangText(Locale.ENGLISH,  "whale");
            emotion9.putLangText(Locale.CHINA,  "e鲸鱼");
            ((Group) group).addEmotion(emotion9.getId(), emotion9);
        // The emoji list size becomes 92.
        emotions.add(emotion9);
    }

    /**
     * At emoji index 92 with id 128039. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_92(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion10 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion10.setId("128039");
            emotion10.setFileName("emoji_526_e055");
            emotion10.setShortcuts("");
            emotion10.setThumbNail("emoji_526_e055");
            emotion10.setExt("png");
            emotion10.setThumbExt("png");
            emotion10.setGroupID("e");
            emotion10.setGroupDirName("smiley_emoji");
            emotion10.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion10.putLangText(new Locale("ar"), "طائر البطريق");
            emotion10.putLangText(Locale.TAIWAN,  "e企鵝");
            emotion10.putLangText(Locale.ENGLISH,  "e企鹅");
            emotion10.putLangText(Locale.ENGLISH,  "penguin");
            emotion10.putLangText(Locale.CHINA,  "e企鹅");
            ((Group) group).addEmotion(emotion10.getId(), emotion10);
        // The emoji list size becomes 93.
        emotions.add(emotion10);
    }

    /**
     * At emoji index 93 with id 128053. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_93(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion11 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion11.setId("128053");
            emotion11.setFileName("emoji_527_e109");
            emotion11.setShortcuts("");
            emotion11.setThumbNail("emoji_527_e109");
            emotion11.setExt("png");
            emotion11.setThumbExt("png");
            emotion11.setGroupID("e");
            emotion11.setGroupDirName("smiley_emoji");
            emotion11.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion11.putLangText(new Locale("ar"), "نِسْناس");
            emotion11.putLangText(Locale.TAIWAN,  "e猴子");
            emotion11.putLangText(Locale.ENGLISH,  "e猴子");
            emotion11.putLangText(Locale.ENGLISH,  "monkey");
            emotion11.putLangText(Locale.CHINA,  "e猴子");
            ((Group) group).addEmotion(emotion11.getId(), emotion11);
        // The emoji list size becomes 94.
        emotions.add(emotion11);
    }

    /**
     * At emoji index 94 with id 128044. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_94(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion12 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion12.setId("128044");
            emotion12.setFileName("emoji_531_e520");
            emotion12.setShortcuts("");
            emotion12.setThumbNail("emoji_531_e520");
            emotion12.setExt("png");
            emotion12.setThumbExt("png");
            emotion12.setGroupID("e");
            emotion12.setGroupDirName("smiley_emoji");
            emotion12.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion12.putLangText(new Locale("ar"), "دلفين");
            emotion12.putLangText(Locale.TAIWAN,  "e海豚");
            emotion12.putLangText(Locale.ENGLISH,  "e海豚");
            emotion12.putLangText(Locale.ENGLISH,  "dolphin");
            emotion12.putLangText(Locale.CHINA,  "e海豚");
            ((Group) group).addEmotion(emotion12.getId(), emotion12);
        // The emoji list size becomes 95.
        emotions.add(emotion12);
    }

    /**
     * At emoji index 95 with id 128032. The one-character Chinese text differs between Taiwan and
     * China.
     */
    private void func_emotion1_95(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion13 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion13.setId("128032");
            emotion13.setFileName("emoji_532_e522");
            emotion13.setShortcuts("");
            emotion13.setThumbNail("emoji_532_e522");
            emotion13.setExt("png");
            emotion13.setThumbExt("png");
            emotion13.setGroupID("e");
            emotion13.setGroupDirName("smiley_emoji");
            emotion13.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion13.putLangText(new Locale("ar"), "سمكة");
            emotion13.putLangText(Locale.TAIWAN,  "e魚");
            emotion13.putLangText(Locale.ENGLISH,  "e鱼");
            emotion13.putLangText(Locale.ENGLISH,  "fish");
            emotion13.putLangText(Locale.CHINA,  "e鱼");
            ((Group) group).addEmotion(emotion13.getId(), emotion13);
        // The emoji list size becomes 96.
        emotions.add(emotion13);
    }

    /**
     * At emoji index 96 with id 128036. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_96(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion14 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion14.setId("128036");
            emotion14.setFileName("emoji_533_e523");
            emotion14.setShortcuts("");
            emotion14.setThumbNail("emoji_533_e523");
            emotion14.setExt("png");
            emotion14.setThumbExt("png");
            emotion14.setGroupID("e");
            emotion14.setGroupDirName("smiley_emoji");
            emotion14.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion14.putLangText(new Locale("ar"), "دجاجة");
            emotion14.putLangText(Locale.TAIWAN,  "e小雞");
            emotion14.putLangText(Locale.ENGLISH,  "e小鸡");
            emotion14.putLangText(Locale.ENGLISH,  "chicken");
            emotion14.putLangText(Locale.CHINA,  "e小鸡");
            ((Group) group).addEmotion(emotion14.getId(), emotion14);
        // The emoji list size becomes 97.
        emotions.add(emotion14);
    }

    /**
     * At emoji index 97 with id 128040. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_97(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion15 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion15.setId("128040");
            emotion15.setFileName("emoji_534_e527");
            emotion15.setShortcuts("");
            emotion15.setThumbNail("emoji_534_e527");
            emotion15.setExt("png");
            emotion15.setThumbExt("png");
            emotion15.setGroupID("e");
            emotion15.setGroupDirName("smiley_emoji");
            emotion15.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion15.putLangText(new Locale("ar"), "كوالا");
            emotion15.putLangText(Locale.TAIWAN,  "e考拉");
            emotion15.putLangText(Locale.ENGLISH,  "e考拉");
            emotion15.putLangText(Locale.ENGLISH,  "koala");
            emotion15.putLangText(Locale.CHINA,  "e考拉");
            ((Group) group).addEmotion(emotion15.getId(), emotion15);
        // The emoji list size becomes 98.
        emotions.add(emotion15);
    }

    /**
     * At emoji index 98 with id 128017. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_98(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion16 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion16.setId("128017");
            emotion16.setFileName("emoji_535_e529");
            emotion16.setShortcuts("");
            emotion16.setThumbNail("emoji_535_e529");
            emotion16.setExt("png");
            emotion16.setThumbExt("png");
            emotion16.setGroupID("e");
            emotion16.setGroupDirName("smiley_emoji");
            emotion16.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion16.putLangText(new Locale("ar"), "خروف");
            emotion16.putLangText(Locale.TAIWAN,  "e綿羊");
            emotion16.putLangText(Locale.ENGLISH,  "e绵羊");
            emotion16.putLangText(Locale.ENGLISH,  "sheep");
            emotion16.putLangText(Locale.CHINA,  "e绵羊");
            ((Group) group).addEmotion(emotion16.getId(), emotion16);
        // The emoji list size becomes 99.
        emotions.add(emotion16);
    }

    /**
     * At emoji index 99 with id 128056. After this call the emoji list holds 100 emotions.
     */
    private void func_emotion1_99(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion17 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion17.setId("128056");
            emotion17.setFileName("emoji_536_e531");
            emotion17.setShortcuts("");
            emotion17.setThumbNail("emoji_536_e531");
            emotion17.setExt("png");
            emotion17.setThumbExt("png");
            emotion17.setGroupID("e");
            emotion17.setGroupDirName("smiley_emoji");
            emotion17.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion17.putLangText(new Locale("ar"), "ضِفْدَع");
            emotion17.putLangText(Locale.TAIWAN,  "e青蛙");
            emotion17.putLangText(Locale.ENGLISH,  "e青蛙");
            emotion17.putLangText(Locale.ENGLISH,  "frog");
            emotion17.putLangText(Locale.CHINA,  "e青蛙");
            ((Group) group).addEmotion(emotion17.getId(), emotion17);
        // The emoji list size becomes 100.
        emotions.add(emotion17);
    }

    /**
     * At emoji index 100 with id 127908. The Chinese texts mix a Latin K into the literal, which
     * is stored as written.
     */
    private void func_emotion1_100(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion18 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion18.setId("127908");
            emotion18.setFileName("emoji_611_e03c");
            emotion18.setShortcuts("");
            emotion18.setThumbNail("emoji_611_e03c");
            emotion18.setExt("png");
            emotion18.setThumbExt("png");
            emotion18.setGroupID("e");
            emotion18.setGroupDirName("smiley_emoji");
            emotion18.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion18.putLangText(new Locale("ar"), "لعبة غني");
            emotion18.putLangText(Locale.TAIWAN,  "e唱K");
            emotion18.putLangText(Locale.ENGLISH,  "e唱K");
            emotion18.putLangText(Locale.ENGLISH,  "sing");
            emotion18.putLangText(Locale.CHINA,  "e唱K");
            ((Group) group).addEmotion(emotion18.getId(), emotion18);
        // The emoji list size becomes 101.
        emotions.add(emotion18);
    }

    /**
     * At emoji index 101 with id 126980, the last final-style helper. Taiwan and China literals
     * differ in the second character.
     */
    private void func_emotion1_101(List emotions, final Object group, final Object iFileStragedy) {
        final   Emotion emotion19 = Emotion.create((IFileStragedy) iFileStragedy, (Class) group.getClass());
        emotion19.setId("126980");
            emotion19.setFileName("emoji_612_e12d");
            emotion19.setShortcuts("");
            emotion19.setThumbNail("emoji_612_e12d");
            emotion19.setExt("png");
            emotion19.setThumbExt("png");
            emotion19.setGroupID("e");
            emotion19.setGroupDirName("smiley_emoji");
            emotion19.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion19.putLangText(new Locale("ar"), "ماجونغ");
            emotion19.putLangText(Locale.TAIWAN,  "e麻將");
            emotion19.putLangText(Locale.ENGLISH,  "e麻将");
            emotion19.putLangText(Locale.ENGLISH,  "mahjong");
            emotion19.putLangText(Locale.CHINA,  "e麻将");
            ((Group) group).addEmotion(emotion19.getId(), emotion19);
        // The emoji list size becomes 102.
        emotions.add(emotion19);
    }


    /**
     * At emoji index 102 with id 9824. From here through func_emotion1_120 the emotion starts as
     * null and the parameters are copied into locals, with the strategy cast once into fs. The
     * copies hold the same references, so adding through them changes getData's own list and
     * group.
     */
    private void func_emotion1_102(List emotionList, Object group, Object fileStragedy) {
        // Starts as null and is assigned on the first line of the block below. Nothing reads it
        // before that assignment.
        Emotion emotion = null;
        // An alias, not a copy: LocalEmotions and emotionList refer to the same list object.
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            // Calls getClass through the aliased group, so this emotion is created for EmojiGroup
            // when getData is the caller.
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9824");
            emotion.setFileName("emoji_613_e20e");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_613_e20e");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "بوكر");
            emotion.putLangText(Locale.TAIWAN, "e撲克");
            emotion.putLangText(Locale.ENGLISH, "e扑克");
            emotion.putLangText(Locale.ENGLISH, "poker");
            emotion.putLangText(Locale.CHINA, "e扑克");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 103.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 103 with id 9971. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_103(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9971");
            emotion.setFileName("emoji_614_e014");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_614_e014");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "جولف");
            emotion.putLangText(Locale.TAIWAN, "e高爾夫");
            emotion.putLangText(Locale.ENGLISH, "e高尔夫");
            emotion.putLangText(Locale.ENGLISH, "golf");
            emotion.putLangText(Locale.CHINA, "e高尔夫");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 104.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 104 with id 127934. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_104(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127934");
            emotion.setFileName("emoji_615_e015");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_615_e015");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "تنس");
            emotion.putLangText(Locale.TAIWAN, "e網球");
            emotion.putLangText(Locale.ENGLISH, "e网球");
            emotion.putLangText(Locale.ENGLISH, "tennis");
            emotion.putLangText(Locale.CHINA, "e网球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 105.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 105 with id 9918. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_105(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9918");
            emotion.setFileName("emoji_616_e016");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_616_e016");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "بيسبول");
            emotion.putLangText(Locale.TAIWAN, "e棒球");
            emotion.putLangText(Locale.ENGLISH, "e棒球");
            emotion.putLangText(Locale.ENGLISH, "baseball");
            emotion.putLangText(Locale.CHINA, "e棒球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 106.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 106 with id 9917. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_106(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9917");
            emotion.setFileName("emoji_617_e018");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_617_e018");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "كرة القدم");
            emotion.putLangText(Locale.TAIWAN, "e足球");
            emotion.putLangText(Locale.ENGLISH, "e足球");
            emotion.putLangText(Locale.ENGLISH, "football");
            emotion.putLangText(Locale.CHINA, "e足球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 107.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 107 with id 127936. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_107(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127936");
            emotion.setFileName("emoji_621_e42a");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_621_e42a");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "كرة السلة");
            emotion.putLangText(Locale.TAIWAN, "e籃球");
            emotion.putLangText(Locale.ENGLISH, "e篮球");
            emotion.putLangText(Locale.ENGLISH, "basketball");
            emotion.putLangText(Locale.CHINA, "e篮球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 108.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 108 with id 127944. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_108(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127944");
            emotion.setFileName("emoji_622_e42b");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_622_e42b");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "رُكْبِي");
            emotion.putLangText(Locale.TAIWAN, "e橄欖球");
            emotion.putLangText(Locale.ENGLISH, "e橄榄球");
            emotion.putLangText(Locale.ENGLISH, "rugby");
            emotion.putLangText(Locale.CHINA, "e橄榄球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 109.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 109 with id 127921. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_109(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127921");
            emotion.setFileName("emoji_623_e42c");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_623_e42c");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "بلياردو");
            emotion.putLangText(Locale.TAIWAN, "e臺球");
            emotion.putLangText(Locale.ENGLISH, "e台球");
            emotion.putLangText(Locale.ENGLISH, "billiards");
            emotion.putLangText(Locale.CHINA, "e台球");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 110.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 110 with id 127946. Taiwan and China literals differ in the first character
     * after the e.
     */
    private void func_emotion1_110(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("127946");
            emotion.setFileName("emoji_624_e42d");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_624_e42d");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "سِبَاحَةٌ");
            emotion.putLangText(Locale.TAIWAN, "e遊泳");
            emotion.putLangText(Locale.ENGLISH, "e游泳");
            emotion.putLangText(Locale.ENGLISH, "swimming");
            emotion.putLangText(Locale.CHINA, "e游泳");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 111.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 111 with id 128111. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_111(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128111");
            emotion.setFileName("emoji_625_e429");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_625_e429");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "رَقْص");
            emotion.putLangText(Locale.TAIWAN, "e跳舞");
            emotion.putLangText(Locale.ENGLISH, "e跳舞");
            emotion.putLangText(Locale.ENGLISH, "dance");
            emotion.putLangText(Locale.CHINA, "e跳舞");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 112.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 112 with id 128663. The English word TheSmallCar is one camel-case token.
     */
    private void func_emotion1_112(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128663");
            emotion.setFileName("emoji_626_e01b");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_626_e01b");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "السيارة الصغيرة");
            emotion.putLangText(Locale.TAIWAN, "e小車");
            emotion.putLangText(Locale.ENGLISH, "e小车");
            emotion.putLangText(Locale.ENGLISH, "TheSmallCar");
            emotion.putLangText(Locale.CHINA, "e小车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 113.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 113 with id 9992. Taiwan and China literals differ in both characters after
     * the e.
     */
    private void func_emotion1_113(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9992");
            emotion.setFileName("emoji_627_e01d");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_627_e01d");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "طائرة");
            emotion.putLangText(Locale.TAIWAN, "e飛機");
            emotion.putLangText(Locale.ENGLISH, "e飞机");
            emotion.putLangText(Locale.ENGLISH, "airplane");
            emotion.putLangText(Locale.CHINA, "e飞机");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 114.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 114 with id 128649. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_114(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128649");
            emotion.setFileName("emoji_631_e039");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_631_e039");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "قطار");
            emotion.putLangText(Locale.TAIWAN, "e火車");
            emotion.putLangText(Locale.ENGLISH, "e火车");
            emotion.putLangText(Locale.ENGLISH, "train");
            emotion.putLangText(Locale.CHINA, "e火车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 115.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 115 with id 9973. One character after the e serves every Chinese-locale put.
     */
    private void func_emotion1_115(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("9973");
            emotion.setFileName("emoji_632_e01c");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_632_e01c");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "قارِب");
            emotion.putLangText(Locale.TAIWAN, "e船");
            emotion.putLangText(Locale.ENGLISH, "e船");
            emotion.putLangText(Locale.ENGLISH, "boat");
            emotion.putLangText(Locale.CHINA, "e船");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 116.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 116 with id 128645. Taiwan and China literals differ in the second character.
     */
    private void func_emotion1_116(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128645");
            emotion.setFileName("emoji_633_e435");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_633_e435");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "مِتْرُو");
            emotion.putLangText(Locale.TAIWAN, "e地鐵");
            emotion.putLangText(Locale.ENGLISH, "e地铁");
            emotion.putLangText(Locale.ENGLISH, "metro");
            emotion.putLangText(Locale.CHINA, "e地铁");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 117.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 117 with id 128661. Taiwan and China literals differ in the last character.
     */
    private void func_emotion1_117(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128661");
            emotion.setFileName("emoji_634_e15a");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_634_e15a");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "سيارة أجرة");
            emotion.putLangText(Locale.TAIWAN, "e出租車");
            emotion.putLangText(Locale.ENGLISH, "e出租车");
            emotion.putLangText(Locale.ENGLISH, "taxi");
            emotion.putLangText(Locale.CHINA, "e出租车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 118.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 118 with id 128690. Taiwan and China literals differ in the last character.
     */
    private void func_emotion1_118(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128690");
            emotion.setFileName("emoji_635_e136");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_635_e136");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "دراجة");
            emotion.putLangText(Locale.TAIWAN, "e自行車");
            emotion.putLangText(Locale.ENGLISH, "e自行车");
            emotion.putLangText(Locale.ENGLISH, "bicycle");
            emotion.putLangText(Locale.CHINA, "e自行车");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 119.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 119 with id 128640. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_119(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128640");
            emotion.setFileName("emoji_636_e10d");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_636_e10d");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "صاروخ");
            emotion.putLangText(Locale.TAIWAN, "e火箭");
            emotion.putLangText(Locale.ENGLISH, "e火箭");
            emotion.putLangText(Locale.ENGLISH, "rockets");
            emotion.putLangText(Locale.CHINA, "e火箭");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 120.
            LocalEmotions.add(emotion);
        }
    }

    /**
     * At emoji index 120 with id 128148, the last alias-style helper. Its Arabic literal matches
     * the one in func_emotion0_67, so two emotions in different groups share Arabic text.
     */
    private void func_emotion1_120(List emotionList, Object group, Object fileStragedy) {
        Emotion emotion = null;
        List LocalEmotions = emotionList;
        Object tempSmileyGroup = group;
        IFileStragedy fs = (IFileStragedy) fileStragedy;
        {
            emotion = Emotion.create(fs, tempSmileyGroup.getClass());
            emotion.setId("128148");
            emotion.setFileName("emoji_711_e023");
            emotion.setShortcuts("");
            emotion.setThumbNail("emoji_711_e023");
            emotion.setExt("png");
            emotion.setThumbExt("png");
            emotion.setGroupID("e");
            emotion.setGroupDirName("smiley_emoji");
            emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
            emotion.putLangText(new Locale("ar"), "مكسور الخاطر");
            emotion.putLangText(Locale.TAIWAN, "e心碎");
            emotion.putLangText(Locale.ENGLISH, "e心碎");
            emotion.putLangText(Locale.ENGLISH, "heart-broken");
            emotion.putLangText(Locale.CHINA, "e心碎");
            ((Group) tempSmileyGroup).addEmotion(emotion.getId(), emotion);
            // The emoji list size becomes 121.
            LocalEmotions.add(emotion);
        }
    }


	/**
	 * At emoji index 121 with id 11088. From here through func_emotion1_139 the list is named
	 * _retList, and the group arrives as the parameter named factory, which is cast to Group
	 * before the add. Emotion.create gets factory.getClass() without a cast.
	 */
	private void func_emotion1_121(List _retList, Object factory,Object stragedy){
		// getClass on factory gives the runtime class of the group object getData passed in, which
		// is EmojiGroup.
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("11088");
		emotion.setFileName("emoji_712_e32f");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_712_e32f");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
		emotion.putLangText(new Locale("ar"), "نجمة");
		emotion.putLangText(Locale.TAIWAN, "e星星");
		emotion.putLangText(Locale.ENGLISH, "e星星");
		emotion.putLangText(Locale.ENGLISH, "star");
		emotion.putLangText(Locale.CHINA, "e星星");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// The emoji list size becomes 122.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 122 with id 9728. Taiwan and China literals differ in the second character.
	 */
	private void func_emotion1_122(List _retList, Object factory,Object stragedy){
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, factory.getClass());
		emotion.setId("9728");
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

		// The emoji list size becomes 123.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 123 with id 127769. One literal serves all three Chinese-locale puts.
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

		// The emoji list size becomes 124.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 124 with id 128161. Taiwan and China literals differ in the first character
	 * after the e.
	 */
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
		emotion.putLangText(Locale.ENGLISH, "LampBulL");
		emotion.putLangText(Locale.CHINA, "e灯泡");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// The emoji list size becomes 125.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 125 with id 128293. One literal serves all three Chinese-locale puts.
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

		// The emoji list size becomes 126.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 126 with id 128176. The Arabic-locale argument is escaped, with a space
	 * between its words.
	 */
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
		emotion.putLangText(new Locale("ar"), "\u06a9\u06cc\u0641 \u067e\u0648\u0644 \u0645\u062c\u0627\u0632\u06cc");
		emotion.putLangText(Locale.TAIWAN, "e錢袋");
		emotion.putLangText(Locale.ENGLISH, "e钱袋");
		emotion.putLangText(Locale.ENGLISH, "wallet");
		emotion.putLangText(Locale.CHINA, "e钱袋");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// The emoji list size becomes 127.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 127 with id 128137. The English word TakeAnInjection is one camel-case token.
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

		// The emoji list size becomes 128.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 128 with id 128164. One literal serves all three Chinese-locale puts.
	 */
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
		emotion.putLangText(new Locale("ar"), "نوم");
		emotion.putLangText(Locale.TAIWAN, "e睡觉");
		emotion.putLangText(Locale.ENGLISH, "e睡觉");
		emotion.putLangText(Locale.ENGLISH, "sleep");
		emotion.putLangText(Locale.CHINA, "e睡觉");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// The emoji list size becomes 129.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 129 with id 9889. Taiwan and China literals differ in both characters after
	 * the e.
	 */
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

		// The emoji list size becomes 130.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 130 with id 128168. The one-character Chinese text differs between Taiwan and
	 * China.
	 */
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

		// The emoji list size becomes 131.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 131 with id 128166. One literal serves all three Chinese-locale puts.
	 */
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

		// The emoji list size becomes 132.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 132 with id 128684. Taiwan and China literals differ in the second character.
	 */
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

		// The emoji list size becomes 133.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 133 with id 127873. Taiwan and China literals differ in both characters after
	 * the e.
	 */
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

		// The emoji list size becomes 134.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 134 with id 9748. Taiwan and China literals differ in the second character.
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

		// The emoji list size becomes 135.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 135 with id 128299. Taiwan and China literals differ in the second character.
	 */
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

		// The emoji list size becomes 136.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 136 with id 128701. The Arabic text is escaped and contains a space.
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
		emotion.putLangText(new Locale("ar"), "\u0643\u0631\u0633\u064a \u0627\u0644\u0645\u0631\u062d\u0627\u0636");
		emotion.putLangText(Locale.TAIWAN, "e馬桶");
		emotion.putLangText(Locale.ENGLISH, "e马桶");
		emotion.putLangText(Locale.ENGLISH, "closestool");
		emotion.putLangText(Locale.CHINA, "e马桶");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// The emoji list size becomes 137.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 137 with id 128677. Taiwan and China literals differ in all three characters
	 * after the e.
	 */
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

		// The emoji list size becomes 138.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 138 with id 128089. Taiwan and China literals differ in the first character
	 * after the e.
	 */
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

		// The emoji list size becomes 139.
		_retList.add(emotion);
	}

	/**
	 * At emoji index 139 with id 128344, the last factory-style helper. Taiwan and China literals
	 * differ in both characters after the e.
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
		emotion.putLangText(new Locale("ar"), "\u0633\u0627\u0639\u064e\u0629");
		emotion.putLangText(Locale.TAIWAN, "e時鐘");
		emotion.putLangText(Locale.ENGLISH, "e时钟");
		emotion.putLangText(Locale.ENGLISH, "clock");
		emotion.putLangText(Locale.CHINA, "e时钟");
		((Group)factory).addEmotion(emotion.getId(), emotion);

		// The emoji list size becomes 140.
		_retList.add(emotion);
	}


    /**
     * At emoji index 140 with id 128704. From here to the end the list parameter is m and the
     * local is e; Emotion.create gets group.getClass() without a cast, and each helper appends one
     * emotion.
     */
    private void func_emotion1_140(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("128704");
        e.setFileName("emoji_811_e13f");
        e.setShortcuts("");
        e.setThumbNail("emoji_811_e13f");
        e.setExt("png");
        e.setThumbExt("png");
        e.setGroupID("e");
        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        e.putLangText(new Locale("ar"), "أخذ حمام");
        e.putLangText(Locale.TAIWAN, "e沐浴");
        e.putLangText(Locale.ENGLISH, "e沐浴");
        e.putLangText(Locale.ENGLISH, "TakeAShower");
        e.putLangText(Locale.CHINA, "e沐浴");
        ((Group) group).addEmotion(e.getId(), e);
        // The emoji list size becomes 141.
        m.add(e);
    }

    /**
     * At emoji index 141 with id 127797. One literal serves all three Chinese-locale puts.
     */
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
        // The emoji list size becomes 142.
        m.add(e);
    }

    /**
     * At emoji index 142 with id 127803. One literal serves all three Chinese-locale puts.
     */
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
        // The emoji list size becomes 143.
        m.add(e);
    }

    /**
     * At emoji index 143 with id 127796. Taiwan and China literals differ in the second character.
     */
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
        // The emoji list size becomes 144.
        m.add(e);
    }

    /**
     * At emoji index 144 with id 127975. Every non-Arabic put uses the mixed-case Latin string
     * aTM, with the e prefix for the Chinese locales.
     */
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
        e.putLangText(Locale.TAIWAN, "eaTM");
        e.putLangText(Locale.ENGLISH, "eaTM");
        e.putLangText(Locale.ENGLISH, "aTM");
        e.putLangText(Locale.CHINA, "eaTM");
        ((Group) group).addEmotion(e.getId(), e);
        // The emoji list size becomes 145.
        m.add(e);
    }

    /**
     * At emoji index 145 with id 128702. Every non-Arabic put uses the Latin Wc, with the e prefix
     * for the Chinese locales.
     */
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
        // The emoji list size becomes 146.
        m.add(e);
    }

    /**
     * At emoji index 146 with id 11093. The Arabic text and the English word are the same single
     * Latin letter O, so those two locales store identical text.
     */
    private void func_emotion1_146(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("11093");
        e.setFileName("emoji_817_e332");
        e.setShortcuts("");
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
        // The emoji list size becomes 147.
        m.add(e);
    }

    /**
     * At emoji index 147 with id 10060. The Arabic and English texts are the same single
     * multiplication sign, written directly in the source.
     */
    private void func_emotion1_147(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("10060");
        e.setFileName("emoji_821_e333");
        e.setShortcuts("");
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
        // The emoji list size becomes 148.
        m.add(e);
    }

    /**
     * At emoji index 148 with id 128162. Taiwan and China literals differ in the first character
     * after the e.
     */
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
        // The emoji list size becomes 149.
        m.add(e);
    }

    /**
     * At emoji index 149 with id 10068. The Arabic text is a single question mark character, and
     * the other locales use a full-width question mark, so the two are different characters.
     */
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
        e.putLangText(new Locale("ar"), "؟");
        e.putLangText(Locale.TAIWAN, "e？");
        e.putLangText(Locale.ENGLISH, "e？");
        e.putLangText(Locale.ENGLISH, "？");
        e.putLangText(Locale.CHINA, "e？");
        ((Group) group).addEmotion(e.getId(), e);
        // The emoji list size becomes 150.
        m.add(e);
    }

    /**
     * At emoji index 150 with id 10069, right after 10068. The Arabic put gets an ASCII
     * exclamation mark while the others use the full-width form.
     */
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
        // The emoji list size becomes 151.
        m.add(e);
    }

    /**
     * At emoji index 151 with id 127744. Taiwan and China literals differ in the second and third
     * characters after the e.
     */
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
        // The emoji list size becomes 152.
        m.add(e);
    }

    /**
     * At emoji index 152 with id 127974. Taiwan and China literals differ in the first character
     * after the e.
     */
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
        // The emoji list size becomes 153.
        m.add(e);
    }

    /**
     * At emoji index 153 with id 127968. One literal serves all three Chinese-locale puts.
     */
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
        // The emoji list size becomes 154.
        m.add(e);
    }

    /**
     * At emoji index 154 with id 9962. One literal serves all three Chinese-locale puts.
     */
    private void func_emotion1_154(List m, Object group, Object fileStragedy) {
        Emotion e = Emotion.create((IFileStragedy) fileStragedy, group.getClass());
        e.setId("9962");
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
        // The emoji list size becomes 155.
        m.add(e);
    }

    /**
     * At emoji index 155 with id 127973. Taiwan and China literals differ in both characters after
     * the e.
     */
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
        // The emoji list size becomes 156.
        m.add(e);
    }

    /**
     * At emoji index 156 with id 127978. One literal serves all three Chinese-locale puts, and the
     * English word is camel-case.
     */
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
        // The emoji list size becomes 157.
        m.add(e);
    }

    /**
     * At emoji index 157 with id 127979. Taiwan and China literals differ in the first character
     * after the e.
     */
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
        // The emoji list size becomes 158.
        m.add(e);
    }

    /**
     * The last emoji helper, at index 158 with id 127977. After it the list holds 159 emotions,
     * which is the array size getData passes to setEmotionArrays for the e group.
     */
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
        // The final append in the class. getData turns the list into the emoji array right after
        // this call returns.
        m.add(e);
    }
}
