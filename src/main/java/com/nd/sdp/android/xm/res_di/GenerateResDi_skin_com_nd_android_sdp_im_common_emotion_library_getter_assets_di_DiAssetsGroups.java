/*
 * Builds the two built-in emotion groups that this DiAssetsGroups implementation returns from
 * getData: a TEXT_PIC group with id "sys" whose files sit under smiley_default, and an EMOJI group
 * with id "e" under smiley_emoji. getData fetches one file strategy from EmotionManager,
 * configures a group, and then calls one private helper per emotion in a fixed order. Each helper
 * creates an Emotion for the group's runtime class, fills its names, extensions, group fields and
 * per-locale texts, registers it in the group by id and appends it to a list that getData owns.
 * When a group's helpers have run, that list becomes the group's emotion array, so call order is
 * array order. The class has no fields, so each getData call builds new groups and emotions and
 * shares nothing with earlier calls.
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

@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
    /**
     * Takes no arguments and sets no state. The only statement is the guarded print below, so
     * creating an instance costs nothing beyond the ImAppFix class reference.
     */
    public GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups() {
        // References ImAppFix without ever running the print
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List getData() {
        // Local to this call, so callers may change the returned list without affecting later
        // calls.
        List<Group> allGroups = new ArrayList<>();
        // The strategy is looked up once and handed to both group constructors and to every
        // helper, so all 264 emotions and both groups share this one instance.
        IFileStragedy fileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
		// The group is declared as Group but built as TextPicGroup, and the helpers pass
		// group_0.getClass() to Emotion.create, so they receive TextPicGroup.class.
		Group group_0 = new TextPicGroup(fileStragedy);
        // "sys" is repeated as a literal in every func_emotion0_N setGroupID call, and
        // "smiley_default" below is repeated in every setGroupDirName call there, so renaming the
        // group means changing all 105 helpers as well.
        group_0.setId("sys");
        group_0.setNormalImg("smiley_default_select");
        group_0.setSelectedImg("smiley_default_select");
        // The same "TEXT_PIC" string is converted again inside each sys helper for setGroupType,
        // so the group's type and its emotions' group type stay equal only while those literals
        // match.
        group_0.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        group_0.setExt("png");
        group_0.setThumbExt("png");
        // Orders 1 and 2 match the positions in which the groups are added to allGroups, first sys
        // and then e.
        group_0.setOrder(1);
        group_0.setDirName("smiley_default");
		// One list per group collects the emotions in call order; it is typed List<Emotion>, while
		// the helpers take it as a raw List or a List<Emotion> and only call add.
		List<Emotion> list_0 = new ArrayList<>();
		// Helper N is called with index N, from 0 to 104, so func_emotion0_N's emotion ends up at
		// list_0 index N. For example func_emotion0_39 adds id 1040 at index 39.
		func_emotion0_0(list_0, group_0, fileStragedy);
		func_emotion0_1(list_0, group_0, fileStragedy);
		func_emotion0_2(list_0, group_0, fileStragedy);
		func_emotion0_3(list_0, group_0, fileStragedy);
		func_emotion0_4(list_0, group_0, fileStragedy);
		func_emotion0_5(list_0, group_0, fileStragedy);
		func_emotion0_6(list_0, group_0, fileStragedy);
		func_emotion0_7(list_0, group_0, fileStragedy);
		func_emotion0_8(list_0, group_0, fileStragedy);
		func_emotion0_9(list_0, group_0, fileStragedy);
		func_emotion0_10(list_0, group_0, fileStragedy);
		func_emotion0_11(list_0, group_0, fileStragedy);
		func_emotion0_12(list_0, group_0, fileStragedy);
		func_emotion0_13(list_0, group_0, fileStragedy);
		func_emotion0_14(list_0, group_0, fileStragedy);
		func_emotion0_15(list_0, group_0, fileStragedy);
		func_emotion0_16(list_0, group_0, fileStragedy);
		func_emotion0_17(list_0, group_0, fileStragedy);
		func_emotion0_18(list_0, group_0, fileStragedy);
		func_emotion0_19(list_0, group_0, fileStragedy);
		func_emotion0_20(list_0, group_0, fileStragedy);
		func_emotion0_21(list_0, group_0, fileStragedy);
		func_emotion0_22(list_0, group_0, fileStragedy);
		func_emotion0_23(list_0, group_0, fileStragedy);
		func_emotion0_24(list_0, group_0, fileStragedy);
		func_emotion0_25(list_0, group_0, fileStragedy);
		func_emotion0_26(list_0, group_0, fileStragedy);
		func_emotion0_27(list_0, group_0, fileStragedy);
		func_emotion0_28(list_0, group_0, fileStragedy);
		func_emotion0_29(list_0, group_0, fileStragedy);
		func_emotion0_30(list_0, group_0, fileStragedy);
		func_emotion0_31(list_0, group_0, fileStragedy);
		func_emotion0_32(list_0, group_0, fileStragedy);
		func_emotion0_33(list_0, group_0, fileStragedy);
		func_emotion0_34(list_0, group_0, fileStragedy);
		func_emotion0_35(list_0, group_0, fileStragedy);
		func_emotion0_36(list_0, group_0, fileStragedy);
		func_emotion0_37(list_0, group_0, fileStragedy);
		func_emotion0_38(list_0, group_0, fileStragedy);
		func_emotion0_39(list_0, group_0, fileStragedy);
		func_emotion0_40(list_0, group_0, fileStragedy);
		func_emotion0_41(list_0, group_0, fileStragedy);
		func_emotion0_42(list_0, group_0, fileStragedy);
		func_emotion0_43(list_0, group_0, fileStragedy);
		func_emotion0_44(list_0, group_0, fileStragedy);
		func_emotion0_45(list_0, group_0, fileStragedy);
		func_emotion0_46(list_0, group_0, fileStragedy);
		func_emotion0_47(list_0, group_0, fileStragedy);
		func_emotion0_48(list_0, group_0, fileStragedy);
		func_emotion0_49(list_0, group_0, fileStragedy);
		func_emotion0_50(list_0, group_0, fileStragedy);
		func_emotion0_51(list_0, group_0, fileStragedy);
		func_emotion0_52(list_0, group_0, fileStragedy);
		func_emotion0_53(list_0, group_0, fileStragedy);
		func_emotion0_54(list_0, group_0, fileStragedy);
		func_emotion0_55(list_0, group_0, fileStragedy);
		func_emotion0_56(list_0, group_0, fileStragedy);
		func_emotion0_57(list_0, group_0, fileStragedy);
		func_emotion0_58(list_0, group_0, fileStragedy);
		func_emotion0_59(list_0, group_0, fileStragedy);
		func_emotion0_60(list_0, group_0, fileStragedy);
		func_emotion0_61(list_0, group_0, fileStragedy);
		func_emotion0_62(list_0, group_0, fileStragedy);
		func_emotion0_63(list_0, group_0, fileStragedy);
		func_emotion0_64(list_0, group_0, fileStragedy);
		func_emotion0_65(list_0, group_0, fileStragedy);
		func_emotion0_66(list_0, group_0, fileStragedy);
		func_emotion0_67(list_0, group_0, fileStragedy);
		func_emotion0_68(list_0, group_0, fileStragedy);
		func_emotion0_69(list_0, group_0, fileStragedy);
		func_emotion0_70(list_0, group_0, fileStragedy);
		func_emotion0_71(list_0, group_0, fileStragedy);
		func_emotion0_72(list_0, group_0, fileStragedy);
		func_emotion0_73(list_0, group_0, fileStragedy);
		func_emotion0_74(list_0, group_0, fileStragedy);
		func_emotion0_75(list_0, group_0, fileStragedy);
		func_emotion0_76(list_0, group_0, fileStragedy);
		func_emotion0_77(list_0, group_0, fileStragedy);
		func_emotion0_78(list_0, group_0, fileStragedy);
		func_emotion0_79(list_0, group_0, fileStragedy);
		func_emotion0_80(list_0, group_0, fileStragedy);
		func_emotion0_81(list_0, group_0, fileStragedy);
		func_emotion0_82(list_0, group_0, fileStragedy);
		func_emotion0_83(list_0, group_0, fileStragedy);
		func_emotion0_84(list_0, group_0, fileStragedy);
		func_emotion0_85(list_0, group_0, fileStragedy);
		func_emotion0_86(list_0, group_0, fileStragedy);
		func_emotion0_87(list_0, group_0, fileStragedy);
		func_emotion0_88(list_0, group_0, fileStragedy);
		func_emotion0_89(list_0, group_0, fileStragedy);
		func_emotion0_90(list_0, group_0, fileStragedy);
		func_emotion0_91(list_0, group_0, fileStragedy);
		func_emotion0_92(list_0, group_0, fileStragedy);
		func_emotion0_93(list_0, group_0, fileStragedy);
		func_emotion0_94(list_0, group_0, fileStragedy);
		func_emotion0_95(list_0, group_0, fileStragedy);
		func_emotion0_96(list_0, group_0, fileStragedy);
		func_emotion0_97(list_0, group_0, fileStragedy);
		func_emotion0_98(list_0, group_0, fileStragedy);
		func_emotion0_99(list_0, group_0, fileStragedy);
		func_emotion0_100(list_0, group_0, fileStragedy);
		func_emotion0_101(list_0, group_0, fileStragedy);
		func_emotion0_102(list_0, group_0, fileStragedy);
		func_emotion0_103(list_0, group_0, fileStragedy);
		func_emotion0_104(list_0, group_0, fileStragedy);
		// After the 105 calls, list_0.size() is 105, so toArray fills the presized array directly
		// and the group's array follows call order. For example index 0 holds id 1001 and index
		// 104 holds id 1105.
		group_0.setEmotionArrays(list_0.toArray(new Emotion[list_0.size()]));
		// The group is added only after its array is set, so allGroups never holds a partly filled
		// group.
		allGroups.add(group_0);
		// Same strategy instance as group_0; the emoji helpers receive EmojiGroup.class through
		// group_1.getClass().
		Group group_1 = new EmojiGroup(fileStragedy);
        group_1.setId("e");
        group_1.setNormalImg("smiley_emoji_select");
        group_1.setSelectedImg("smiley_emoji_select");
        group_1.setType(EmotionTypeUtils.strToInt("EMOJI"));
        group_1.setExt("png");
        group_1.setThumbExt("png");
        group_1.setOrder(2);
        group_1.setDirName("smiley_emoji");
		// Separate from list_0, so the two groups' arrays never share entries.
		List<Emotion> list_1 = new ArrayList<>();
		// The emoji helpers run from 0 to 158 in order, so func_emotion1_N's emotion lands at
		// list_1 index N. For example func_emotion1_3, with id 9786, sits at index 3.
		func_emotion1_0(list_1, group_1, fileStragedy);
		func_emotion1_1(list_1, group_1, fileStragedy);
		func_emotion1_2(list_1, group_1, fileStragedy);
		func_emotion1_3(list_1, group_1, fileStragedy);
		func_emotion1_4(list_1, group_1, fileStragedy);
		func_emotion1_5(list_1, group_1, fileStragedy);
		func_emotion1_6(list_1, group_1, fileStragedy);
		func_emotion1_7(list_1, group_1, fileStragedy);
		func_emotion1_8(list_1, group_1, fileStragedy);
		func_emotion1_9(list_1, group_1, fileStragedy);
		func_emotion1_10(list_1, group_1, fileStragedy);
		func_emotion1_11(list_1, group_1, fileStragedy);
		func_emotion1_12(list_1, group_1, fileStragedy);
		func_emotion1_13(list_1, group_1, fileStragedy);
		func_emotion1_14(list_1, group_1, fileStragedy);
		func_emotion1_15(list_1, group_1, fileStragedy);
		func_emotion1_16(list_1, group_1, fileStragedy);
		func_emotion1_17(list_1, group_1, fileStragedy);
		func_emotion1_18(list_1, group_1, fileStragedy);
		func_emotion1_19(list_1, group_1, fileStragedy);
		func_emotion1_20(list_1, group_1, fileStragedy);
		func_emotion1_21(list_1, group_1, fileStragedy);
		func_emotion1_22(list_1, group_1, fileStragedy);
		func_emotion1_23(list_1, group_1, fileStragedy);
		func_emotion1_24(list_1, group_1, fileStragedy);
		func_emotion1_25(list_1, group_1, fileStragedy);
		func_emotion1_26(list_1, group_1, fileStragedy);
		func_emotion1_27(list_1, group_1, fileStragedy);
		func_emotion1_28(list_1, group_1, fileStragedy);
		func_emotion1_29(list_1, group_1, fileStragedy);
		func_emotion1_30(list_1, group_1, fileStragedy);
		func_emotion1_31(list_1, group_1, fileStragedy);
		func_emotion1_32(list_1, group_1, fileStragedy);
		func_emotion1_33(list_1, group_1, fileStragedy);
		func_emotion1_34(list_1, group_1, fileStragedy);
		func_emotion1_35(list_1, group_1, fileStragedy);
		func_emotion1_36(list_1, group_1, fileStragedy);
		func_emotion1_37(list_1, group_1, fileStragedy);
		func_emotion1_38(list_1, group_1, fileStragedy);
		func_emotion1_39(list_1, group_1, fileStragedy);
		func_emotion1_40(list_1, group_1, fileStragedy);
		func_emotion1_41(list_1, group_1, fileStragedy);
		func_emotion1_42(list_1, group_1, fileStragedy);
		func_emotion1_43(list_1, group_1, fileStragedy);
		func_emotion1_44(list_1, group_1, fileStragedy);
		func_emotion1_45(list_1, group_1, fileStragedy);
		func_emotion1_46(list_1, group_1, fileStragedy);
		func_emotion1_47(list_1, group_1, fileStragedy);
		func_emotion1_48(list_1, group_1, fileStragedy);
		func_emotion1_49(list_1, group_1, fileStragedy);
		func_emotion1_50(list_1, group_1, fileStragedy);
		func_emotion1_51(list_1, group_1, fileStragedy);
		func_emotion1_52(list_1, group_1, fileStragedy);
		func_emotion1_53(list_1, group_1, fileStragedy);
		func_emotion1_54(list_1, group_1, fileStragedy);
		func_emotion1_55(list_1, group_1, fileStragedy);
		func_emotion1_56(list_1, group_1, fileStragedy);
		func_emotion1_57(list_1, group_1, fileStragedy);
		func_emotion1_58(list_1, group_1, fileStragedy);
		func_emotion1_59(list_1, group_1, fileStragedy);
		func_emotion1_60(list_1, group_1, fileStragedy);
		func_emotion1_61(list_1, group_1, fileStragedy);
		func_emotion1_62(list_1, group_1, fileStragedy);
		func_emotion1_63(list_1, group_1, fileStragedy);
		func_emotion1_64(list_1, group_1, fileStragedy);
		func_emotion1_65(list_1, group_1, fileStragedy);
		func_emotion1_66(list_1, group_1, fileStragedy);
		func_emotion1_67(list_1, group_1, fileStragedy);
		func_emotion1_68(list_1, group_1, fileStragedy);
		func_emotion1_69(list_1, group_1, fileStragedy);
		func_emotion1_70(list_1, group_1, fileStragedy);
		func_emotion1_71(list_1, group_1, fileStragedy);
		func_emotion1_72(list_1, group_1, fileStragedy);
		func_emotion1_73(list_1, group_1, fileStragedy);
		func_emotion1_74(list_1, group_1, fileStragedy);
		func_emotion1_75(list_1, group_1, fileStragedy);
		func_emotion1_76(list_1, group_1, fileStragedy);
		func_emotion1_77(list_1, group_1, fileStragedy);
		func_emotion1_78(list_1, group_1, fileStragedy);
		func_emotion1_79(list_1, group_1, fileStragedy);
		func_emotion1_80(list_1, group_1, fileStragedy);
		func_emotion1_81(list_1, group_1, fileStragedy);
		func_emotion1_82(list_1, group_1, fileStragedy);
		func_emotion1_83(list_1, group_1, fileStragedy);
		func_emotion1_84(list_1, group_1, fileStragedy);
		func_emotion1_85(list_1, group_1, fileStragedy);
		func_emotion1_86(list_1, group_1, fileStragedy);
		func_emotion1_87(list_1, group_1, fileStragedy);
		func_emotion1_88(list_1, group_1, fileStragedy);
		func_emotion1_89(list_1, group_1, fileStragedy);
		func_emotion1_90(list_1, group_1, fileStragedy);
		func_emotion1_91(list_1, group_1, fileStragedy);
		func_emotion1_92(list_1, group_1, fileStragedy);
		func_emotion1_93(list_1, group_1, fileStragedy);
		func_emotion1_94(list_1, group_1, fileStragedy);
		func_emotion1_95(list_1, group_1, fileStragedy);
		func_emotion1_96(list_1, group_1, fileStragedy);
		func_emotion1_97(list_1, group_1, fileStragedy);
		func_emotion1_98(list_1, group_1, fileStragedy);
		func_emotion1_99(list_1, group_1, fileStragedy);
		func_emotion1_100(list_1, group_1, fileStragedy);
		func_emotion1_101(list_1, group_1, fileStragedy);
		func_emotion1_102(list_1, group_1, fileStragedy);
		func_emotion1_103(list_1, group_1, fileStragedy);
		func_emotion1_104(list_1, group_1, fileStragedy);
		func_emotion1_105(list_1, group_1, fileStragedy);
		func_emotion1_106(list_1, group_1, fileStragedy);
		func_emotion1_107(list_1, group_1, fileStragedy);
		func_emotion1_108(list_1, group_1, fileStragedy);
		func_emotion1_109(list_1, group_1, fileStragedy);
		func_emotion1_110(list_1, group_1, fileStragedy);
		func_emotion1_111(list_1, group_1, fileStragedy);
		func_emotion1_112(list_1, group_1, fileStragedy);
		func_emotion1_113(list_1, group_1, fileStragedy);
		func_emotion1_114(list_1, group_1, fileStragedy);
		func_emotion1_115(list_1, group_1, fileStragedy);
		func_emotion1_116(list_1, group_1, fileStragedy);
		func_emotion1_117(list_1, group_1, fileStragedy);
		func_emotion1_118(list_1, group_1, fileStragedy);
		func_emotion1_119(list_1, group_1, fileStragedy);
		func_emotion1_120(list_1, group_1, fileStragedy);
		func_emotion1_121(list_1, group_1, fileStragedy);
		func_emotion1_122(list_1, group_1, fileStragedy);
		func_emotion1_123(list_1, group_1, fileStragedy);
		func_emotion1_124(list_1, group_1, fileStragedy);
		func_emotion1_125(list_1, group_1, fileStragedy);
		func_emotion1_126(list_1, group_1, fileStragedy);
		func_emotion1_127(list_1, group_1, fileStragedy);
		func_emotion1_128(list_1, group_1, fileStragedy);
		func_emotion1_129(list_1, group_1, fileStragedy);
		func_emotion1_130(list_1, group_1, fileStragedy);
		func_emotion1_131(list_1, group_1, fileStragedy);
		func_emotion1_132(list_1, group_1, fileStragedy);
		func_emotion1_133(list_1, group_1, fileStragedy);
		func_emotion1_134(list_1, group_1, fileStragedy);
		func_emotion1_135(list_1, group_1, fileStragedy);
		func_emotion1_136(list_1, group_1, fileStragedy);
		func_emotion1_137(list_1, group_1, fileStragedy);
		func_emotion1_138(list_1, group_1, fileStragedy);
		func_emotion1_139(list_1, group_1, fileStragedy);
		func_emotion1_140(list_1, group_1, fileStragedy);
		func_emotion1_141(list_1, group_1, fileStragedy);
		func_emotion1_142(list_1, group_1, fileStragedy);
		func_emotion1_143(list_1, group_1, fileStragedy);
		func_emotion1_144(list_1, group_1, fileStragedy);
		func_emotion1_145(list_1, group_1, fileStragedy);
		func_emotion1_146(list_1, group_1, fileStragedy);
		func_emotion1_147(list_1, group_1, fileStragedy);
		func_emotion1_148(list_1, group_1, fileStragedy);
		func_emotion1_149(list_1, group_1, fileStragedy);
		func_emotion1_150(list_1, group_1, fileStragedy);
		func_emotion1_151(list_1, group_1, fileStragedy);
		func_emotion1_152(list_1, group_1, fileStragedy);
		func_emotion1_153(list_1, group_1, fileStragedy);
		func_emotion1_154(list_1, group_1, fileStragedy);
		func_emotion1_155(list_1, group_1, fileStragedy);
		func_emotion1_156(list_1, group_1, fileStragedy);
		func_emotion1_157(list_1, group_1, fileStragedy);
		func_emotion1_158(list_1, group_1, fileStragedy);
		// list_1 holds 159 emotions here, so the array has length 159, running from index 0 (id
		// 128516) to index 158 (id 127977).
		group_1.setEmotionArrays(list_1.toArray(new Emotion[list_1.size()]));
		allGroups.add(group_1);
        // The return type is a raw List, and the caller receives the List<Group> built above.
        return allGroups;
    }
    /**
     * First sys helper, at index 0 of list_0. The id is 1001 = 1001 + 0, and the file and
     * thumbnail names both start with that id. The same id = 1001 + N rule holds for every
     * func_emotion0_N up to N = 104, which gives id 1105.
     */
    private void func_emotion0_0(List list, Object group, Object fileStragedy) {
        // group arrives as Object; its runtime class (TextPicGroup from getData) and the shared
        // strategy go to Emotion.create. If an object that is not a Group were passed, the cast to
        // Group at the end would throw ClassCastException.
        Emotion emotion0 = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
        // The same id string is used as the key for addEmotion below, so the two cannot drift
        // apart inside one helper.
        emotion0.setId("1001");
        // File name and thumbnail name are the same string, and both use the "png" extension set
        // on the next lines.
        emotion0.setFileName("1001_stand_wx");
        emotion0.setShortcuts("");
        emotion0.setThumbNail("1001_stand_wx");
        emotion0.setExt("png");
        emotion0.setThumbExt("png");
        // Copies of the group_0 literals from getData; the emotion stores its own group id and
        // directory rather than reading them from the group object.
        emotion0.setGroupID("sys");
        emotion0.setGroupDirName("smiley_default");
        // The same "TEXT_PIC" conversion as group_0.setType, repeated for each emotion.
        emotion0.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		// new Locale("ar") builds a language-only Arabic locale on each call, while TAIWAN and
		// CHINA are the JDK constants for zh_TW and zh_CN.
		emotion0.putLangText(new Locale("ar"), "ابتسامة");
		emotion0.putLangText(Locale.TAIWAN, "微笑2");
		// Locale.ENGLISH is passed twice: first with the CHINA label and then with "Smile", so
		// "Smile" is the later value sent for that key.
		emotion0.putLangText(Locale.ENGLISH, "微笑2");
		emotion0.putLangText(Locale.ENGLISH, "Smile");
		emotion0.putLangText(Locale.CHINA, "微笑2");
        ((Group)group).addEmotion(emotion0.getId(), emotion0);
        // The emotion is registered in the group before it is appended to list; getData later
        // turns list into the array, so it ends up at index 0.
        list.add(emotion0);
    }


	// Each func_emotion0_N builds one emotion of the smiley_default group,
	// adds it to the group and appends it to the given list.
	private void func_emotion0_1(List list, Object group, Object fileStragedy) {
		{
			// Index 1: id 1002 = 1001 + 1, with file and thumbnail 1002_stand_pz. The extra braces
			// only limit the scope of the local emotion; removing them changes nothing. The later
			// ENGLISH value is "Confounded".
			Emotion emotion = Emotion.create((IFileStragedy) (fileStragedy), (Class) (group.getClass()));
			emotion.setId("1002");
			emotion.setFileName("1002_stand_pz");
			emotion.setShortcuts("");
			emotion.setThumbNail("1002_stand_pz");
			emotion.setExt("png");
			emotion.setThumbExt("png");
			emotion.setGroupID("sys");
			emotion.setGroupDirName("smiley_default");
			emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
			emotion.putLangText(new Locale("ar"), "مرتبك");
			emotion.putLangText(Locale.TAIWAN, "撇嘴1");
			emotion.putLangText(Locale.ENGLISH, "撇嘴1");
			emotion.putLangText(Locale.ENGLISH, "Confounded");
			emotion.putLangText(Locale.CHINA, "撇嘴1");
			((Group) group).addEmotion(emotion.getId(), emotion);
			list.add(emotion);
		}
	}

	private void func_emotion0_2(List list, Object group, Object fileStragedy) {
		{
			// Index 2: id 1003, with file 1003_stand_s. TAIWAN, CHINA and the first ENGLISH call
			// all pass the label 色4, and "Drool" is the second ENGLISH value.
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
			// Index 3: id 1004 = 1001 + 3, with file 1004_stand_fd. The TAIWAN text 發呆2 uses the
			// traditional form of the character that the CHINA text 发呆2 writes in simplified form.
			// The later ENGLISH value is "Dazed".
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

	private void func_emotion0_4(List list, Object group, Object fileStragedy) {
		{
			// Index 4: id 1005, with file and thumbnail 1005_stand_dy. All three Chinese-script
			// calls pass 得意1, and the closing ENGLISH call passes "Proud".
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
			// Index 5: id 1006, with file 1006_stand_ll. The TAIWAN string is 流淚2 and the CHINA
			// string is 流泪2. "Sob" follows the CHINA label under the ENGLISH locale.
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

	private void func_emotion0_6(List list, Object group, Object fileStragedy) {
		{
			// Index 6: id 1007 = 1001 + 6, with file 1007_stand_hx. The three Chinese-script calls
			// share 害羞5, and the English word passed second is "Shy".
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
			// Index 7: id 1008, with file 1008_stand_bz. TAIWAN gets 閉嘴1 while CHINA and the first
			// ENGLISH call get 闭嘴1, and "Silent" is the later ENGLISH value.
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

	private void func_emotion0_8(List list, Object group, Object fileStragedy) {
		{
			// Index 8: id 1009, with file 1009_stand_shui, a longer suffix than its neighbours,
			// which does not affect the id rule. The single character 睡 is shared by the
			// Chinese-script calls, and "Sleep" comes last.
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
			// Index 9: id 1010 = 1001 + 9, the first two-digit step, with file 1010_stand_dk. The
			// later ENGLISH value is "Cry".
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

	private void func_emotion0_10(List list, Object group, Object fileStragedy) {
		{
			// Index 10: id 1011, with file 1011_stand_gg. TAIWAN uses 尷尬1 and CHINA uses 尴尬1, and
			// "Awkward" is passed after the CHINA label.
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
			// Index 11: id 1012, with file 1012_stand_fn. The traditional 發怒 goes to TAIWAN and
			// the simplified 发怒 to CHINA, and "Angry" is the second ENGLISH text.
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

	private void func_emotion0_12(List list, Object group, Object fileStragedy) {
		{
			// Index 12: id 1013, with file 1013_stand_tp. TAIWAN gets 調皮1 and CHINA gets 调皮1, and
			// the later ENGLISH value is "Grimace".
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
			// Index 13: id 1014, with file 1014_stand_cy. Its Arabic text is the same literal used
			// by func_emotion0_0 (id 1001) and by func_emotion0_44 (id 1045), so Arabic text does
			// not identify an emotion; only the id does. English is "Grin".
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

	private void func_emotion0_14(List list, Object group, Object fileStragedy) {
		{
			// Index 14: id 1015, with file 1015_stand_jy. TAIWAN gets 驚訝4 and CHINA gets 惊讶4, and
			// "Surprised" comes last for ENGLISH.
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
			// Index 15: id 1016, with file 1016_stand_ng. The TAIWAN string is 難過 and the CHINA
			// string is 难过, and the second ENGLISH value is "Frown".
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

	private void func_emotion0_16(List list, Object group, Object fileStragedy) {
		{
			// Index 16: id 1017 = 1001 + 16, with file 1017_stand_kuk. All Chinese-script calls
			// share 酷, and "Cool" is the later ENGLISH text.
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
			// Index 17: id 1018, with file 1018_stand_lengh. The Chinese-script calls share 冷汗,
			// and "Oops" is passed second under ENGLISH.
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

	private void func_emotion0_18(List list, Object group, Object fileStragedy) {
		{
			// Index 18: id 1019, with file 1019_stand_zk. All three Chinese-script calls use 抓狂,
			// and the closing ENGLISH text is "Scream".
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

	private void func_emotion0_19(List list, Object group, Object fileStragedy) {
		{
			// Index 19: id 1020, with file 1020_stand_tu. This is the last sys helper that wraps
			// its body in an extra block and casts getClass() to Class. The later ENGLISH value is
			// "Puke".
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


    /**
     * Index 20: id 1021 = 1001 + 20, with file 1021_stand_tx. From here to index 38 the body has
     * no inner block. The later ENGLISH value is "Chuckle".
     */
    private void func_emotion0_20(List list, Object group, Object fileStragedy){
        // No raw (Class) cast here; getClass() already returns a Class object, so Emotion.create
        // receives the same value as in the helpers above.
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
        emotion.putLangText(new Locale("ar"), "ضحك");
        emotion.putLangText(Locale.TAIWAN, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "偷笑2");
        emotion.putLangText(Locale.ENGLISH, "Chuckle");
        emotion.putLangText(Locale.CHINA, "偷笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 21: id 1022, with file 1022_stand_ka. TAIWAN gets 可愛1 and CHINA gets 可爱1, and "Cute"
     * is passed after the CHINA label.
     */
    private void func_emotion0_21(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 22: id 1023, with file 1023_stand_by. The Chinese-script calls share 白眼1, and the
     * second ENGLISH value is "Slight".
     */
    private void func_emotion0_22(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    private void func_emotion0_23(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "\u0646\u064e\u0638\u0650\u064a\u0641");
        emotion.putLangText(Locale.TAIWAN, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "傲慢");
        emotion.putLangText(Locale.ENGLISH, "Smug");
        emotion.putLangText(Locale.CHINA, "傲慢");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 24: id 1025, with file 1025_stand_jie. TAIWAN gets 饑餓2 and CHINA gets 饥饿2, and
     * "Hungry" comes last under ENGLISH.
     */
    private void func_emotion0_24(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(Locale.TAIWAN, "饑餓2");
        emotion.putLangText(Locale.ENGLISH, "饥饿2");
        emotion.putLangText(Locale.ENGLISH, "Hungry");
        emotion.putLangText(Locale.CHINA, "饥饿2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 25: id 1026 = 1001 + 25, with file 1026_stand_kun. The Chinese-script calls share the
     * single character 困, and "Sleepy" is the later ENGLISH text.
     */
    private void func_emotion0_25(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 26: id 1027, with file 1027_stand_jk. The Arabic text is an escaped literal, TAIWAN
     * gets 驚恐1 and CHINA gets 惊恐1. The second ENGLISH value is "Panic".
     */
    private void func_emotion0_26(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "\u0630\u064f\u0639\u0652\u0631");
        emotion.putLangText(Locale.TAIWAN, "驚恐1");
        emotion.putLangText(Locale.ENGLISH, "惊恐1");
        emotion.putLangText(Locale.ENGLISH, "Panic");
        emotion.putLangText(Locale.CHINA, "惊恐1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 27: id 1028, with file 1028_stand_lh. The three Chinese-script calls pass 流汗2, and
     * "Sweat" closes the ENGLISH pair.
     */
    private void func_emotion0_27(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "عرق");
        emotion.putLangText(Locale.TAIWAN, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "流汗2");
        emotion.putLangText(Locale.ENGLISH, "Sweat");
        emotion.putLangText(Locale.CHINA, "流汗2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 28: id 1029, with file 1029_stand_hunx. The Chinese-script calls share 憨笑, and the
     * later ENGLISH text is "Laugh".
     */
    private void func_emotion0_28(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 29: id 1030 = 1001 + 29, with file 1030_stand_db. The Chinese-script calls pass 大兵,
     * and "Relax" comes second under ENGLISH.
     */
    private void func_emotion0_29(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 30: id 1031, with file 1031_stand_fendou. TAIWAN uses 奮鬥1 and CHINA uses 奋斗1, and
     * "Strive" is the last ENGLISH value.
     */
    private void func_emotion0_30(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(Locale.TAIWAN, "奮鬥1");
        emotion.putLangText(Locale.ENGLISH, "奋斗1");
        emotion.putLangText(Locale.ENGLISH, "Strive");
        emotion.putLangText(Locale.CHINA, "奋斗1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 31: id 1032, with file 1032_stand_zhm. The TAIWAN text is 咒罵 and the CHINA text is 咒骂,
     * and "Scold" follows under ENGLISH.
     */
    private void func_emotion0_31(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 32: id 1033, with file 1033_stand_yiw. TAIWAN gets 疑問2 and CHINA gets 疑问2, and the
     * later ENGLISH value is "Doubt".
     */
    private void func_emotion0_32(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 33: id 1034 = 1001 + 33, with file 1034_stand_xu. All Chinese-script calls share 嘘,
     * and "Shh" is passed second under ENGLISH.
     */
    private void func_emotion0_33(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "تعبير لطلب الهدوء");
        emotion.putLangText(Locale.TAIWAN, "嘘");
        emotion.putLangText(Locale.ENGLISH, "嘘");
        emotion.putLangText(Locale.ENGLISH, "Shh");
        emotion.putLangText(Locale.CHINA, "嘘");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 34: id 1035, with file 1035_stand_yun. TAIWAN uses 暈3 and CHINA uses 晕3, and "Dizzy"
     * is the closing ENGLISH text.
     */
    private void func_emotion0_34(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    private void func_emotion0_35(List list, Object group, Object fileStragedy){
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
        emotion.putLangText(new Locale("ar"), "\u0628\u064e\u0627\u0626\u0633");
        emotion.putLangText(Locale.TAIWAN, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "折磨1");
        emotion.putLangText(Locale.ENGLISH, "Torment");
        emotion.putLangText(Locale.CHINA, "折磨1");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        list.add(emotion);
    }

    /**
     * Index 36: id 1037, with file 1037_stand_shuai. The Chinese-script calls pass 衰1, and
     * "Toasted" is the second ENGLISH text.
     */
    private void func_emotion0_36(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 37: id 1038, with file 1038_stand_kl. TAIWAN gets 骷髏 and CHINA gets 骷髅, and the later
     * ENGLISH value is "Skull".
     */
    private void func_emotion0_37(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }

    /**
     * Index 38: id 1039, with file 1039_stand_qiao. This is the last helper in the block-free form
     * that passes getClass() uncast. The Chinese-script calls share 敲, and ENGLISH ends with
     * "Hammer".
     */
    private void func_emotion0_38(List list, Object group, Object fileStragedy){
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
        list.add(emotion);
    }


    /**
     * 再见
     */
    private void func_emotion0_39(List emows, Object group, Object fileStragedy) {
        // Index 39: id 1040 = 1001 + 39, with file 1040_stand_zj. Here the list parameter is named
        // emows and the local is final; neither changes what the helper does. TAIWAN gets 再見,
        // CHINA gets 再见, and the later ENGLISH value is "Bye".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1040");
                emotion.setFileName("1040_stand_zj");
                emotion.setShortcuts("");
                emotion.setThumbNail("1040_stand_zj");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "إلى اللقاء");
        emotion.putLangText(Locale.TAIWAN, "再見");
        emotion.putLangText(Locale.ENGLISH, "再见");
        emotion.putLangText(Locale.ENGLISH, "Bye");
        emotion.putLangText(Locale.CHINA, "再见");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 出汗
     */
    private void func_emotion0_40(List emows, Object group, Object fileStragedy) {
        // Index 40: id 1041, with file 1041_stand_ch. The Chinese-script calls share 出汗, which
        // matches the Javadoc, and "Speechless" is the second ENGLISH value.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1041");
                emotion.setFileName("1041_stand_ch");
                emotion.setShortcuts("");
                emotion.setThumbNail("1041_stand_ch");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "عاجز عن الكلام");
        emotion.putLangText(Locale.TAIWAN, "出汗");
        emotion.putLangText(Locale.ENGLISH, "出汗");
        emotion.putLangText(Locale.ENGLISH, "Speechless");
        emotion.putLangText(Locale.CHINA, "出汗");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 抠鼻
     */
    private void func_emotion0_41(List emows, Object group, Object fileStragedy) {
        // Index 41: id 1042, with file 1042_stand_kb. TAIWAN uses 摳鼻 and CHINA uses 抠鼻, and
        // ENGLISH ends with "Nose-picking".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1042");
                emotion.setFileName("1042_stand_kb");
                emotion.setShortcuts("");
                emotion.setThumbNail("1042_stand_kb");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تنظيف الأنف");
        emotion.putLangText(Locale.TAIWAN, "摳鼻");
        emotion.putLangText(Locale.ENGLISH, "抠鼻");
        emotion.putLangText(Locale.ENGLISH, "Nose-picking");
        emotion.putLangText(Locale.CHINA, "抠鼻");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 鼓掌
     */
    private void func_emotion0_42(List emows, Object group, Object fileStragedy) {
        // Index 42: id 1043, with file 1043_stand_gz. The Chinese-script calls pass 鼓掌1 and the
        // later ENGLISH text is "Clap".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1043");
                emotion.setFileName("1043_stand_gz");
                emotion.setShortcuts("");
                emotion.setThumbNail("1043_stand_gz");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "يصفق");
        emotion.putLangText(Locale.TAIWAN, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "鼓掌1");
        emotion.putLangText(Locale.ENGLISH, "Clap");
        emotion.putLangText(Locale.CHINA, "鼓掌1");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 糗大了
     */
    private void func_emotion0_43(List emows, Object group, Object fileStragedy) {
        // Index 43: id 1044, with file 1044_stand_qd. The Chinese-script calls share 糗大了, and
        // "Shame" is the closing ENGLISH value.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1044");
                emotion.setFileName("1044_stand_qd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1044_stand_qd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "خَجِل");
        emotion.putLangText(Locale.TAIWAN, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "糗大了");
        emotion.putLangText(Locale.ENGLISH, "Shame");
        emotion.putLangText(Locale.CHINA, "糗大了");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 坏笑
     */
    private void func_emotion0_44(List emows, Object group, Object fileStragedy) {
        // Index 44: id 1045 = 1001 + 44, with file 1045_stand_huaix. TAIWAN gets 壞笑1 and CHINA
        // gets 坏笑1, and "Smirk" is passed last under ENGLISH.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1045");
                emotion.setFileName("1045_stand_huaix");
                emotion.setShortcuts("");
                emotion.setThumbNail("1045_stand_huaix");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ابتسامة");
        emotion.putLangText(Locale.TAIWAN, "壞笑1");
        emotion.putLangText(Locale.ENGLISH, "坏笑1");
        emotion.putLangText(Locale.ENGLISH, "Smirk");
        emotion.putLangText(Locale.CHINA, "坏笑1");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 左哼哼
     */
    private void func_emotion0_45(List emows, Object group, Object fileStragedy) {
        // Index 45: id 1046, with file 1046_stand_zhh. It pairs with the next helper (id 1047,
        // file _yhh). The later ENGLISH text is "Bah! Left", with punctuation and a space kept as
        // written.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1046");
                emotion.setFileName("1046_stand_zhh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1046_stand_zhh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعجرف! يسار");
        emotion.putLangText(Locale.TAIWAN, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "左哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Left");
        emotion.putLangText(Locale.CHINA, "左哼哼");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 右哼哼
     */
    private void func_emotion0_46(List emows, Object group, Object fileStragedy) {
        // Index 46: id 1047, with file 1047_stand_yhh, the counterpart of index 45. The
        // Chinese-script calls share 右哼哼, and "Bah! Right" is the second ENGLISH value.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1047");
                emotion.setFileName("1047_stand_yhh");
                emotion.setShortcuts("");
                emotion.setThumbNail("1047_stand_yhh");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تعجرف! يمين");
        emotion.putLangText(Locale.TAIWAN, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "右哼哼");
        emotion.putLangText(Locale.ENGLISH, "Bah! Right");
        emotion.putLangText(Locale.CHINA, "右哼哼");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 哈欠
     */
    private void func_emotion0_47(List emows, Object group, Object fileStragedy) {
        // Index 47: id 1048, with file 1048_stand_hq. The Chinese-script calls pass 哈欠, and "Yawn"
        // closes the ENGLISH pair.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1048");
                emotion.setFileName("1048_stand_hq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1048_stand_hq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "تَثاؤب");
        emotion.putLangText(Locale.TAIWAN, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "哈欠");
        emotion.putLangText(Locale.ENGLISH, "Yawn");
        emotion.putLangText(Locale.CHINA, "哈欠");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 鄙视2
     */
    private void func_emotion0_48(List emows, Object group, Object fileStragedy) {
        // Index 48: id 1049, with file 1049_stand_bs. The Arabic text is an escaped literal,
        // TAIWAN gets 鄙視2 and CHINA gets 鄙视2. The later ENGLISH value is "Disdain".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1049");
                emotion.setFileName("1049_stand_bs");
                emotion.setShortcuts("");
                emotion.setThumbNail("1049_stand_bs");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0627\u0632\u0652\u062f\u0650\u0631\u064e\u0627\u0621");
        emotion.putLangText(Locale.TAIWAN, "鄙視2");
        emotion.putLangText(Locale.ENGLISH, "鄙视2");
        emotion.putLangText(Locale.ENGLISH, "Disdain");
        emotion.putLangText(Locale.CHINA, "鄙视2");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 委屈1
     */
    private void func_emotion0_49(List emows, Object group, Object fileStragedy) {
        // Index 49: id 1050 = 1001 + 49, with file 1050_stand_wq. The Chinese-script calls share
        // 委屈1, and "Wronged" is passed second under ENGLISH.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1050");
                emotion.setFileName("1050_stand_wq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1050_stand_wq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مُضْطَهَد");
        emotion.putLangText(Locale.TAIWAN, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "委屈1");
        emotion.putLangText(Locale.ENGLISH, "Wronged");
        emotion.putLangText(Locale.CHINA, "委屈1");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 快哭了
     */
    private void func_emotion0_50(List emows, Object group, Object fileStragedy) {
        // Index 50: id 1051, with file 1051_stand_kk. The three Chinese-script calls use 快哭了, and
        // ENGLISH ends with the two-word "Almost cry".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1051");
                emotion.setFileName("1051_stand_kk");
                emotion.setShortcuts("");
                emotion.setThumbNail("1051_stand_kk");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "شبه البكاء");
        emotion.putLangText(Locale.TAIWAN, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "快哭了");
        emotion.putLangText(Locale.ENGLISH, "Almost cry");
        emotion.putLangText(Locale.CHINA, "快哭了");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 阴险
     */
    private void func_emotion0_51(List emows, Object group, Object fileStragedy) {
        // Index 51: id 1052, with file 1052_stand_yx. TAIWAN uses 陰險 and CHINA uses 阴险, and "Sly"
        // is the later ENGLISH text.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1052");
                emotion.setFileName("1052_stand_yx");
                emotion.setShortcuts("");
                emotion.setThumbNail("1052_stand_yx");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مخادع");
        emotion.putLangText(Locale.TAIWAN, "陰險");
        emotion.putLangText(Locale.ENGLISH, "阴险");
        emotion.putLangText(Locale.ENGLISH, "Sly");
        emotion.putLangText(Locale.CHINA, "阴险");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 亲亲
     */
    private void func_emotion0_52(List emows, Object group, Object fileStragedy) {
        // Index 52: id 1053, with file 1053_stand_qq. TAIWAN gets 親親 and CHINA gets 亲亲, and the
        // second ENGLISH value is "Kiss".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1053");
                emotion.setFileName("1053_stand_qq");
                emotion.setShortcuts("");
                emotion.setThumbNail("1053_stand_qq");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "قبلة");
        emotion.putLangText(Locale.TAIWAN, "親親");
        emotion.putLangText(Locale.ENGLISH, "亲亲");
        emotion.putLangText(Locale.ENGLISH, "Kiss");
        emotion.putLangText(Locale.CHINA, "亲亲");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 吓
     */
    private void func_emotion0_53(List emows, Object group, Object fileStragedy) {
        // Index 53: id 1054, with file 1054_stand_xia. TAIWAN gets 嚇 and CHINA gets 吓, and ENGLISH
        // closes with "Frightened".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1054");
                emotion.setFileName("1054_stand_xia");
                emotion.setShortcuts("");
                emotion.setThumbNail("1054_stand_xia");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "مرتعب");
        emotion.putLangText(Locale.TAIWAN, "嚇");
        emotion.putLangText(Locale.ENGLISH, "吓");
        emotion.putLangText(Locale.ENGLISH, "Frightened");
        emotion.putLangText(Locale.CHINA, "吓");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 可怜2
     */
    private void func_emotion0_54(List emows, Object group, Object fileStragedy) {
        // Index 54: id 1055, with file 1055_stand_kel. The Arabic text is one long escaped
        // literal, TAIWAN gets 可憐2 and CHINA gets 可怜2. The later ENGLISH value is "Whimper".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1055");
                emotion.setFileName("1055_stand_kel");
                emotion.setShortcuts("");
                emotion.setThumbNail("1055_stand_kel");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0646\u064e\u0647\u0651\u062f \u0628\u0650\u0623\u0646\u0652\u0641\u0627\u0633 \u0633\u064e\u0631\u0650\u064a\u0639\u064e\u0629");
        emotion.putLangText(Locale.TAIWAN, "可憐2");
        emotion.putLangText(Locale.ENGLISH, "可怜2");
        emotion.putLangText(Locale.ENGLISH, "Whimper");
        emotion.putLangText(Locale.CHINA, "可怜2");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 菜刀
     */
    private void func_emotion0_55(List emows, Object group, Object fileStragedy) {
        // Index 55: id 1056, with file 1056_stand_cd. The Chinese-script calls share 菜刀, and
        // "Cleaver" is the second ENGLISH text.
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1056");
                emotion.setFileName("1056_stand_cd");
                emotion.setShortcuts("");
                emotion.setThumbNail("1056_stand_cd");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "ساطور");
        emotion.putLangText(Locale.TAIWAN, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "菜刀");
        emotion.putLangText(Locale.ENGLISH, "Cleaver");
        emotion.putLangText(Locale.CHINA, "菜刀");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }

    /**
     * 西瓜
     */
    private void func_emotion0_56(List emows, Object group, Object fileStragedy) {
        // Index 56: id 1057 = 1001 + 56, with file 1057_stand_xig. This is the last helper with a
        // Javadoc label. The Chinese-script calls pass 西瓜 and ENGLISH ends with "Watermelon".
        final Emotion emotion= Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
                emotion.setId("1057");
                emotion.setFileName("1057_stand_xig");
                emotion.setShortcuts("");
                emotion.setThumbNail("1057_stand_xig");
                emotion.setExt("png");
                emotion.setThumbExt("png");
                emotion.setGroupID("sys");
                emotion.setGroupDirName("smiley_default");
                emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "بطيخ");
        emotion.putLangText(Locale.TAIWAN, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "西瓜");
        emotion.putLangText(Locale.ENGLISH, "Watermelon");
        emotion.putLangText(Locale.CHINA, "西瓜");
         ((Group) group).addEmotion(emotion.getId(), emotion);
         emows.add(emotion);
    }


	/**
	 * Index 57: id 1058, with file 1058_stand_pj. In this run of helpers the list is named
	 * emotions and the strategy stragedy. The Chinese-script calls share 啤酒, and "Beer" comes
	 * last.
	 */
	private void func_emotion0_57(List emotions, Object group, Object stragedy) {
		Emotion emotion = Emotion.create((IFileStragedy) stragedy, group.getClass());
		emotion.setId("1058");
		emotion.setFileName("1058_stand_pj");
		emotion.setShortcuts("");
		emotion.setThumbNail("1058_stand_pj");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("sys");
		emotion.setGroupDirName("smiley_default");
		emotion.setGroupType( EmotionTypeUtils.strToInt("TEXT_PIC") );
		emotion.putLangText(new Locale("ar"),"بيرة");
		emotion.putLangText(Locale.TAIWAN,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"啤酒");
		emotion.putLangText(Locale.ENGLISH,"Beer");
		emotion.putLangText(Locale.CHINA,"啤酒");
	
		((Group) group).addEmotion(emotion.getId(), emotion);
		emotions.add(emotion);
	}
	

	/**
	 * Index 58: id 1059, with file 1059_stand_lq. TAIWAN uses 籃球 and CHINA uses 篮球, and the later
	 * ENGLISH value is "Basketball".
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
	 * Index 59: id 1060, with file 1060_stand_pp. The Chinese-script calls pass 乒乓, and
	 * "Ping-pong" is the second ENGLISH text.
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
	 * Index 60: id 1061 = 1001 + 60, with file 1061_stand_kf. The Chinese-script calls share 咖啡,
	 * and the closing ENGLISH value is "Coffee".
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
	 * Index 61: id 1062, with file 1062_stand_fan. TAIWAN gets 飯 and CHINA gets 饭, and "Rice" is
	 * passed last under ENGLISH.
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
	 * Index 62: id 1063, with file 1063_stand_zt. TAIWAN uses 豬頭 and CHINA uses 猪头, and the later
	 * ENGLISH value is "Pig".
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
	 * Index 63: id 1064, with file 1064_stand_mg. The Chinese-script calls share 玫瑰, and "Rose" is
	 * the second ENGLISH text.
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
	 * Index 64: id 1065 = 1001 + 64, with file 1065_stand_dx. TAIWAN, CHINA and the first ENGLISH
	 * call each get their own label, and the later ENGLISH value is "Wilt".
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
	 * Index 65: id 1066, with file 1066_stand_sa. The later ENGLISH value is "Lips", passed after
	 * the label given to the first ENGLISH call.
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
	 * Index 66: id 1067, with file 1067_stand_xin. TAIWAN gets 愛心 and CHINA gets 爱心, and "Heart"
	 * closes the ENGLISH pair.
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
	 * Index 67: id 1068, with file 1068_stand_xs. The Chinese-script calls share 心碎, and the
	 * second ENGLISH text is "Broken heart".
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
	 * Index 68: id 1069, with file 1069_stand_dg. The Chinese-script calls pass 蛋糕, and "Cake" is
	 * the later ENGLISH value.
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
	 * Index 69: id 1070 = 1001 + 69, with file 1070_stand_shd. TAIWAN uses 閃電 and CHINA uses 闪电,
	 * and ENGLISH ends with "Lightning".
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
	 * Index 70: id 1071, with file 1071_stand_zhd. TAIWAN gets 炸彈 and CHINA gets 炸弹, and "Bomb" is
	 * passed second under ENGLISH.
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
	 * Index 71: id 1072, with file 1072_stand_dao. The Chinese-script calls share 刀, and the later
	 * ENGLISH value is "Dagger".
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
	 * Index 72: id 1073, with file 1073_stand_zq. The Chinese-script calls pass 足球, and "Football"
	 * closes the ENGLISH pair.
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
	 * Index 73: id 1074, with file 1074_stand_pch. TAIWAN gets 瓢蟲 and CHINA gets 瓢虫, and the
	 * second ENGLISH text is "Ladybug".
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
	 * Index 74: id 1075 = 1001 + 74, with file 1075_stand_bb. The Chinese-script calls share 便便,
	 * and "Poop" is the later ENGLISH value.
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
	 * Index 75: id 1076, with file 1076_stand_yl. This is the last helper using the
	 * emotions/stragedy parameter names. The Chinese-script calls pass 月亮, and "Moon" comes last.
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


    /**
     * Index 76: id 1077, with file 1077_stand_ty. Here the list is named Return and the group
     * ownerGroup, and all three parameters are final, which only stops reassignment inside the
     * method. The later ENGLISH value is "Sun".
     */
    private void func_emotion0_76(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1077");
        emotion.setFileName("1077_stand_ty");
        emotion.setShortcuts("");
        emotion.setThumbNail("1077_stand_ty");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0634\u0645\u0633");
        emotion.putLangText(Locale.TAIWAN, "\u592a\u967d");
        emotion.putLangText(Locale.ENGLISH, "\u592a\u9633");
        emotion.putLangText(Locale.ENGLISH, "Sun");
        emotion.putLangText(Locale.CHINA, "\u592a\u9633");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 77: id 1078, with file 1078_stand_lw. All non-Latin texts are escaped literals, and
     * the second ENGLISH value is "Gift".
     */
    private void func_emotion0_77(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1078");
        emotion.setFileName("1078_stand_lw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1078_stand_lw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0647\u062f\u064a\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u79ae\u7269");
        emotion.putLangText(Locale.ENGLISH, "\u793c\u7269");
        emotion.putLangText(Locale.ENGLISH, "Gift");
        emotion.putLangText(Locale.CHINA, "\u793c\u7269");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 78: id 1079 = 1001 + 78, with file 1079_stand_yb. The texts are escaped literals, and
     * ENGLISH closes with "Hug".
     */
    private void func_emotion0_78(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1079");
        emotion.setFileName("1079_stand_yb");
        emotion.setShortcuts("");
        emotion.setThumbNail("1079_stand_yb");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u064f\u0639\u064e\u0627\u0646\u064e\u0642\u064e\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u64c1\u62b1");
        emotion.putLangText(Locale.ENGLISH, "\u62e5\u62b1");
        emotion.putLangText(Locale.ENGLISH, "Hug");
        emotion.putLangText(Locale.CHINA, "\u62e5\u62b1");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 79: id 1080, with file 1080_stand_qiang. TAIWAN receives a different escaped literal
     * from the one shared by CHINA and the first ENGLISH call, and "Great" comes last.
     */
    private void func_emotion0_79(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1080");
        emotion.setFileName("1080_stand_qiang");
        emotion.setShortcuts("");
        emotion.setThumbNail("1080_stand_qiang");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0631\u0627\u0626\u0639");
        emotion.putLangText(Locale.TAIWAN, "\u5f37");
        emotion.putLangText(Locale.ENGLISH, "\u5f3a");
        emotion.putLangText(Locale.ENGLISH, "Great");
        emotion.putLangText(Locale.CHINA, "\u5f3a");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 80: id 1081, with file 1081_stand_ruo. TAIWAN, CHINA and the first ENGLISH call all
     * pass the same escaped literal, and "Weak" is the later ENGLISH value.
     */
    private void func_emotion0_80(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1081");
        emotion.setFileName("1081_stand_ruo");
        emotion.setShortcuts("");
        emotion.setThumbNail("1081_stand_ruo");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0636\u0639\u064a\u0641");
        emotion.putLangText(Locale.TAIWAN, "\u5f31");
        emotion.putLangText(Locale.ENGLISH, "\u5f31");
        emotion.putLangText(Locale.ENGLISH, "Weak");
        emotion.putLangText(Locale.CHINA, "\u5f31");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 81: id 1082, with file 1082_stand_ws. The Arabic escape sequence contains a space, so
     * the Arabic text is two words, and the later ENGLISH value is "Handshake".
     */
    private void func_emotion0_81(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1082");
        emotion.setFileName("1082_stand_ws");
        emotion.setShortcuts("");
        emotion.setThumbNail("1082_stand_ws");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u0635\u0627\u0641\u062d\u0629 \u0628\u0627\u0644\u064a\u062f");
        emotion.putLangText(Locale.TAIWAN, "\u63e1\u624b");
        emotion.putLangText(Locale.ENGLISH, "\u63e1\u624b");
        emotion.putLangText(Locale.ENGLISH, "Handshake");
        emotion.putLangText(Locale.CHINA, "\u63e1\u624b");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 82: id 1083 = 1001 + 82, with file 1083_stand_shl. TAIWAN gets its own escaped string,
     * CHINA shares one with the first ENGLISH call, and "Victory" is passed last.
     */
    private void func_emotion0_82(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1083");
        emotion.setFileName("1083_stand_shl");
        emotion.setShortcuts("");
        emotion.setThumbNail("1083_stand_shl");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0646\u0635\u0631");
        emotion.putLangText(Locale.TAIWAN, "\u52dd\u5229");
        emotion.putLangText(Locale.ENGLISH, "\u80dc\u5229");
        emotion.putLangText(Locale.ENGLISH, "Victory");
        emotion.putLangText(Locale.CHINA, "\u80dc\u5229");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 83: id 1084, with file 1084_stand_bq. The three Chinese-script calls share one escaped
     * literal, and the second ENGLISH value is "Salute".
     */
    private void func_emotion0_83(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1084");
        emotion.setFileName("1084_stand_bq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1084_stand_bq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062a\u062d\u064a\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u62b1\u62f3");
        emotion.putLangText(Locale.ENGLISH, "\u62b1\u62f3");
        emotion.putLangText(Locale.ENGLISH, "Salute");
        emotion.putLangText(Locale.CHINA, "\u62b1\u62f3");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 84: id 1085, with file 1085_stand_gy. The Chinese-script calls share one escaped
     * string, and the closing ENGLISH text is "Beckon".
     */
    private void func_emotion0_84(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1085");
        emotion.setFileName("1085_stand_gy");
        emotion.setShortcuts("");
        emotion.setThumbNail("1085_stand_gy");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0625\u064a\u0645\u0627\u0621\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u52fe\u5f15");
        emotion.putLangText(Locale.ENGLISH, "\u52fe\u5f15");
        emotion.putLangText(Locale.ENGLISH, "Beckon");
        emotion.putLangText(Locale.CHINA, "\u52fe\u5f15");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 85: id 1086, with file 1086_stand_qt. The Arabic escape holds two words, TAIWAN
     * differs from CHINA, and "Fist" is the later ENGLISH value.
     */
    private void func_emotion0_85(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1086");
        emotion.setFileName("1086_stand_qt");
        emotion.setShortcuts("");
        emotion.setThumbNail("1086_stand_qt");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0642\u0628\u0636\u0629 \u064a\u062f");
        emotion.putLangText(Locale.TAIWAN, "\u62f3\u982d");
        emotion.putLangText(Locale.ENGLISH, "\u62f3\u5934");
        emotion.putLangText(Locale.ENGLISH, "Fist");
        emotion.putLangText(Locale.CHINA, "\u62f3\u5934");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 86: id 1087 = 1001 + 86, with file 1087_stand_cj. TAIWAN gets a separate escaped
     * string from CHINA, and the second ENGLISH text is "Pinky".
     */
    private void func_emotion0_86(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1087");
        emotion.setFileName("1087_stand_cj");
        emotion.setShortcuts("");
        emotion.setThumbNail("1087_stand_cj");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062e\u0646\u0635\u0631");
        emotion.putLangText(Locale.TAIWAN, "\u5dee\u52c1");
        emotion.putLangText(Locale.ENGLISH, "\u5dee\u52b2");
        emotion.putLangText(Locale.ENGLISH, "Pinky");
        emotion.putLangText(Locale.CHINA, "\u5dee\u52b2");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 87: id 1088, with file 1088_stand_aini. TAIWAN differs from CHINA, and ENGLISH ends
     * with "Love".
     */
    private void func_emotion0_87(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1088");
        emotion.setFileName("1088_stand_aini");
        emotion.setShortcuts("");
        emotion.setThumbNail("1088_stand_aini");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062d\u0628");
        emotion.putLangText(Locale.TAIWAN, "\u611b\u59b3");
        emotion.putLangText(Locale.ENGLISH, "\u7231\u4f60");
        emotion.putLangText(Locale.ENGLISH, "Love");
        emotion.putLangText(Locale.CHINA, "\u7231\u4f60");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 88: id 1089, with file 1089_stand_bu. TAIWAN, CHINA and both ENGLISH calls all pass
     * "NO", so the repeated ENGLISH key receives the same value twice.
     */
    private void func_emotion0_88(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1089");
        emotion.setFileName("1089_stand_bu");
        emotion.setShortcuts("");
        emotion.setThumbNail("1089_stand_bu");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0644\u0627");
        emotion.putLangText(Locale.TAIWAN, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.ENGLISH, "NO");
        emotion.putLangText(Locale.CHINA, "NO");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 89: id 1090, with file 1090_stand_hd. As at index 88, every non-Arabic call passes the
     * same value, here "OK", and only the Arabic text is escaped.
     */
    private void func_emotion0_89(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1090");
        emotion.setFileName("1090_stand_hd");
        emotion.setShortcuts("");
        emotion.setThumbNail("1090_stand_hd");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u0648\u0627\u0641\u0642");
        emotion.putLangText(Locale.TAIWAN, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.ENGLISH, "OK");
        emotion.putLangText(Locale.CHINA, "OK");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 90: id 1091 = 1001 + 90, with file 1091_stand_aiq. TAIWAN and CHINA receive different
     * escaped literals, and the later ENGLISH value is the two-word "In love".
     */
    private void func_emotion0_90(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1091");
        emotion.setFileName("1091_stand_aiq");
        emotion.setShortcuts("");
        emotion.setThumbNail("1091_stand_aiq");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0645\u063a\u0631\u0645");
        emotion.putLangText(Locale.TAIWAN, "\u611b\u60c5");
        emotion.putLangText(Locale.ENGLISH, "\u7231\u60c5");
        emotion.putLangText(Locale.ENGLISH, "In love");
        emotion.putLangText(Locale.CHINA, "\u7231\u60c5");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 91: id 1092, with file 1092_stand_fw. The Arabic escape spans several words, and the
     * Chinese-script labels end in the digit 1. ENGLISH closes with "Blow kiss".
     */
    private void func_emotion0_91(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1092");
        emotion.setFileName("1092_stand_fw");
        emotion.setShortcuts("");
        emotion.setThumbNail("1092_stand_fw");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0642\u0628\u0644\u0629 \u0639\u0644\u0649 \u0627\u0644\u0647\u0648\u0627\u0621");
        emotion.putLangText(Locale.TAIWAN, "\u98db\u543b1");
        emotion.putLangText(Locale.ENGLISH, "\u98de\u543b1");
        emotion.putLangText(Locale.ENGLISH, "Blow kiss");
        emotion.putLangText(Locale.CHINA, "\u98de\u543b1");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 92: id 1093, with file 1093_stand_tiao. TAIWAN, CHINA and the first ENGLISH call share
     * one escaped literal, and "Waddle" is the second ENGLISH value.
     */
    private void func_emotion0_92(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1093");
        emotion.setFileName("1093_stand_tiao");
        emotion.setShortcuts("");
        emotion.setThumbNail("1093_stand_tiao");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u062a\u0647\u0627\u062f\u064a");
        emotion.putLangText(Locale.TAIWAN, "\u8df3\u8df3");
        emotion.putLangText(Locale.ENGLISH, "\u8df3\u8df3");
        emotion.putLangText(Locale.ENGLISH, "Waddle");
        emotion.putLangText(Locale.CHINA, "\u8df3\u8df3");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 93: id 1094, with file 1094_stand_fad. TAIWAN differs from CHINA, and "Tremble" is
     * passed last under ENGLISH.
     */
    private void func_emotion0_93(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1094");
        emotion.setFileName("1094_stand_fad");
        emotion.setShortcuts("");
        emotion.setThumbNail("1094_stand_fad");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0631\u062c\u0641\u0629");
        emotion.putLangText(Locale.TAIWAN, "\u767c\u6296");
        emotion.putLangText(Locale.ENGLISH, "\u53d1\u6296");
        emotion.putLangText(Locale.ENGLISH, "Tremble");
        emotion.putLangText(Locale.CHINA, "\u53d1\u6296");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }

    /**
     * Index 94: id 1095 = 1001 + 94, with file 1095_stand_oh. This is the last helper in the
     * Return/ownerGroup style. TAIWAN differs from CHINA, and "Fury" closes the ENGLISH pair.
     */
    private void func_emotion0_94(final List Return, final Object ownerGroup, final Object fileStragedy){
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) ownerGroup.getClass());
        emotion.setId("1095");
        emotion.setFileName("1095_stand_oh");
        emotion.setShortcuts("");
        emotion.setThumbNail("1095_stand_oh");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("sys");
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        emotion.putLangText(new Locale("ar"), "\u0627\u0646\u0652\u0641\u0650\u0639\u0627\u0644");
        emotion.putLangText(Locale.TAIWAN, "\u616a\u706b");
        emotion.putLangText(Locale.ENGLISH, "\u6004\u706b");
        emotion.putLangText(Locale.ENGLISH, "Fury");
        emotion.putLangText(Locale.CHINA, "\u6004\u706b");

        ((Group) ownerGroup).addEmotion(emotion.getId(), emotion);
        Return.add(emotion);
    }


    /**
     * Index 95: id 1096, with file 1096_stand_zhq. Here the list is tempList and the group
     * tempRootGroup, and getClass() is passed uncast. TAIWAN gets 轉圈, CHINA gets 转圈, and the later
     * ENGLISH value is "Twirl".
     */
    private void func_emotion0_95(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1096");
        tempEmotion.setFileName("1096_stand_zhq");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1096_stand_zhq");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "دوران");
        tempEmotion.putLangText(Locale.TAIWAN, "轉圈");
        tempEmotion.putLangText(Locale.ENGLISH, "转圈");
        tempEmotion.putLangText(Locale.ENGLISH, "Twirl");
        tempEmotion.putLangText(Locale.CHINA, "转圈");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 96: id 1097, with file 1097_stand_kt. Only the Arabic text is escaped here. TAIWAN
     * gets 磕頭 and CHINA gets 磕头, and "Kowtow" comes last.
     */
    private void func_emotion0_96(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1097");
        tempEmotion.setFileName("1097_stand_kt");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1097_stand_kt");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "\u062a\u064e\u0645\u064e\u0644\u0651\u064e\u0642\u064e");
        tempEmotion.putLangText(Locale.TAIWAN, "磕頭");
        tempEmotion.putLangText(Locale.ENGLISH, "磕头");
        tempEmotion.putLangText(Locale.ENGLISH, "Kowtow");
        tempEmotion.putLangText(Locale.CHINA, "磕头");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 97: id 1098, with file 1098_stand_ht. The Arabic text is escaped, TAIWAN gets 回頭 and
     * CHINA gets 回头. The second ENGLISH value is "Turn around".
     */
    private void func_emotion0_97(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1098");
        tempEmotion.setFileName("1098_stand_ht");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1098_stand_ht");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "\u0627\u0633\u0652\u062a\u064e\u062f\u064e\u0627\u0631");
        tempEmotion.putLangText(Locale.TAIWAN, "回頭");
        tempEmotion.putLangText(Locale.ENGLISH, "回头");
        tempEmotion.putLangText(Locale.ENGLISH, "Turn around");
        tempEmotion.putLangText(Locale.CHINA, "回头");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 98: id 1099 = 1001 + 98, with file 1099_stand_tsh. TAIWAN uses 跳繩 and CHINA uses 跳绳,
     * and "Jump rope" is the later ENGLISH value.
     */
    private void func_emotion0_98(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1099");
        tempEmotion.setFileName("1099_stand_tsh");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1099_stand_tsh");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "نط الحبل");
        tempEmotion.putLangText(Locale.TAIWAN, "跳繩");
        tempEmotion.putLangText(Locale.ENGLISH, "跳绳");
        tempEmotion.putLangText(Locale.ENGLISH, "Jump rope");
        tempEmotion.putLangText(Locale.CHINA, "跳绳");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 99: id 1100, with file 1100_stand_hsh, the first four-digit id ending in 00. TAIWAN
     * gets 揮手 and CHINA gets 挥手, and "Wave" is passed last.
     */
    private void func_emotion0_99(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1100");
        tempEmotion.setFileName("1100_stand_hsh");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1100_stand_hsh");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "تلويح");
        tempEmotion.putLangText(Locale.TAIWAN, "揮手");
        tempEmotion.putLangText(Locale.ENGLISH, "挥手");
        tempEmotion.putLangText(Locale.ENGLISH, "Wave");
        tempEmotion.putLangText(Locale.CHINA, "挥手");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 100: id 1101 = 1001 + 100, with file 1101_stand_jd. TAIWAN uses 激動3 and CHINA uses
     * 激动3, and "Excited" is the closing ENGLISH value.
     */
    private void func_emotion0_100(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1101");
        tempEmotion.setFileName("1101_stand_jd");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1101_stand_jd");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "إثارة");
        tempEmotion.putLangText(Locale.TAIWAN, "激動3");
        tempEmotion.putLangText(Locale.ENGLISH, "激动3");
        tempEmotion.putLangText(Locale.ENGLISH, "Excited");
        tempEmotion.putLangText(Locale.CHINA, "激动3");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 101: id 1102, with file 1102_stand_jw. The Arabic text is escaped and the
     * Chinese-script calls share 街舞. ENGLISH ends with "Dance".
     */
    private void func_emotion0_101(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1102");
        tempEmotion.setFileName("1102_stand_jw");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1102_stand_jw");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "\u0631\u064e\u0642\u0652\u0635");
        tempEmotion.putLangText(Locale.TAIWAN, "街舞");
        tempEmotion.putLangText(Locale.ENGLISH, "街舞");
        tempEmotion.putLangText(Locale.ENGLISH, "Dance");
        tempEmotion.putLangText(Locale.CHINA, "街舞");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 102: id 1103, with file 1103_stand_xw. TAIWAN gets 獻吻 and CHINA gets 献吻, and the
     * second ENGLISH value is "Throw kiss".
     */
    private void func_emotion0_102(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1103");
        tempEmotion.setFileName("1103_stand_xw");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1103_stand_xw");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "قبلة على الهواء");
        tempEmotion.putLangText(Locale.TAIWAN, "獻吻");
        tempEmotion.putLangText(Locale.ENGLISH, "献吻");
        tempEmotion.putLangText(Locale.ENGLISH, "Throw kiss");
        tempEmotion.putLangText(Locale.CHINA, "献吻");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 103: id 1104, with file 1104_stand_zoutj. It pairs with index 104 (_youtj). TAIWAN
     * uses 左太極 and CHINA uses 左太极, and ENGLISH ends with "Wave left hand".
     */
    private void func_emotion0_103(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1104");
        tempEmotion.setFileName("1104_stand_zoutj");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1104_stand_zoutj");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "التلويح باليد اليسرى");
        tempEmotion.putLangText(Locale.TAIWAN, "左太極");
        tempEmotion.putLangText(Locale.ENGLISH, "左太极");
        tempEmotion.putLangText(Locale.ENGLISH, "Wave left hand");
        tempEmotion.putLangText(Locale.CHINA, "左太极");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    private void func_emotion0_104(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("1105");
        tempEmotion.setFileName("1105_stand_youtj");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("1105_stand_youtj");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("sys");
        tempEmotion.setGroupDirName("smiley_default");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        tempEmotion.putLangText(new Locale("ar"), "التلويح باليد اليمنى");
        tempEmotion.putLangText(Locale.TAIWAN, "右太極");
        tempEmotion.putLangText(Locale.ENGLISH, "右太极");
        tempEmotion.putLangText(Locale.ENGLISH, "Wave right hand");
        tempEmotion.putLangText(Locale.CHINA, "右太极");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * First emoji helper, at index 0 of list_1. The group is group_1, so Emotion.create receives
     * EmojiGroup.class. The ids here follow no counting rule: this one is "128516" with file
     * emoji_111_e415. Every Chinese-script label carries an "e" prefix, e.g. e高兴, and English is
     * "Happy".
     */
    private void func_emotion1_0(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128516");
        tempEmotion.setFileName("emoji_111_e415");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_111_e415");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "سعادة");
        tempEmotion.putLangText(Locale.TAIWAN, "e高興");
        tempEmotion.putLangText(Locale.ENGLISH, "e高兴");
        tempEmotion.putLangText(Locale.ENGLISH, "Happy");
        tempEmotion.putLangText(Locale.CHINA, "e高兴");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 1: id "128515", with file and thumbnail emoji_112_e057. TAIWAN gets e笑臉 and CHINA gets
     * e笑脸, and the later ENGLISH value is the lower-case "smiling".
     */
    private void func_emotion1_1(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128515");
        tempEmotion.setFileName("emoji_112_e057");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_112_e057");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "ابتسامة");
        tempEmotion.putLangText(Locale.TAIWAN, "e笑臉");
        tempEmotion.putLangText(Locale.ENGLISH, "e笑脸");
        tempEmotion.putLangText(Locale.ENGLISH, "smiling");
        tempEmotion.putLangText(Locale.CHINA, "e笑脸");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 2: id "128522", with file emoji_113_e056. TAIWAN uses e可愛 and CHINA uses e可爱, and
     * "Cute" is passed second.
     */
    private void func_emotion1_2(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128522");
        tempEmotion.setFileName("emoji_113_e056");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_113_e056");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "لطيف");
        tempEmotion.putLangText(Locale.TAIWAN, "e可愛");
        tempEmotion.putLangText(Locale.ENGLISH, "e可爱");
        tempEmotion.putLangText(Locale.ENGLISH, "Cute");
        tempEmotion.putLangText(Locale.CHINA, "e可爱");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 3: id "9786", a four-digit id among mostly six-digit ones; the ids are plain strings,
     * so their length does not matter to this code. File emoji_114_e414, and English "Shy".
     */
    private void func_emotion1_3(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("9786");
        tempEmotion.setFileName("emoji_114_e414");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_114_e414");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "خجول");
        tempEmotion.putLangText(Locale.TAIWAN, "e害羞");
        tempEmotion.putLangText(Locale.ENGLISH, "e害羞");
        tempEmotion.putLangText(Locale.ENGLISH, "Shy");
        tempEmotion.putLangText(Locale.CHINA, "e害羞");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 4: id "128521", with file emoji_115_e405. The three Chinese-script calls share e眨眼,
     * and "Blink" closes the ENGLISH pair.
     */
    private void func_emotion1_4(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128521");
        tempEmotion.setFileName("emoji_115_e405");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_115_e405");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "غمز باختلاج");
        tempEmotion.putLangText(Locale.TAIWAN, "e眨眼");
        tempEmotion.putLangText(Locale.ENGLISH, "e眨眼");
        tempEmotion.putLangText(Locale.ENGLISH, "Blink");
        tempEmotion.putLangText(Locale.CHINA, "e眨眼");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 5: id "128525", with file emoji_116_e106. The Chinese-script calls pass e花心, and the
     * later ENGLISH value is the camel-case "FickleInLove".
     */
    private void func_emotion1_5(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128525");
        tempEmotion.setFileName("emoji_116_e106");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_116_e106");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "متقلب في الحب");
        tempEmotion.putLangText(Locale.TAIWAN, "e花心");
        tempEmotion.putLangText(Locale.ENGLISH, "e花心");
        tempEmotion.putLangText(Locale.ENGLISH, "FickleInLove");
        tempEmotion.putLangText(Locale.CHINA, "e花心");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 6: id "128536", with file emoji_117_e418. TAIWAN gets e飛吻 and CHINA gets e飞吻, and
     * "ThrowSomeoneAKiss" comes last.
     */
    private void func_emotion1_6(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128536");
        tempEmotion.setFileName("emoji_117_e418");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_117_e418");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "إهداء شخص ما قبلة على الهواء");
        tempEmotion.putLangText(Locale.TAIWAN, "e飛吻");
        tempEmotion.putLangText(Locale.ENGLISH, "e飞吻");
        tempEmotion.putLangText(Locale.ENGLISH, "ThrowSomeoneAKiss");
        tempEmotion.putLangText(Locale.CHINA, "e飞吻");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }

    /**
     * Index 7: id "128538", with file emoji_121_e417. This is the last tempList/tempRootGroup
     * helper. The Chinese-script calls share e吹口哨, and "Whistle" is the second ENGLISH value.
     */
    private void func_emotion1_7(List tempList, Object tempRootGroup, Object fileStragedy) {
        Emotion tempEmotion = Emotion.create((IFileStragedy) fileStragedy, tempRootGroup.getClass());
        tempEmotion.setId("128538");
        tempEmotion.setFileName("emoji_121_e417");
        tempEmotion.setShortcuts("");
        tempEmotion.setThumbNail("emoji_121_e417");
        tempEmotion.setExt("png");
        tempEmotion.setThumbExt("png");
        tempEmotion.setGroupID("e");
        tempEmotion.setGroupDirName("smiley_emoji");
        tempEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        tempEmotion.putLangText(new Locale("ar"), "صفارة");
        tempEmotion.putLangText(Locale.TAIWAN, "e吹口哨");
        tempEmotion.putLangText(Locale.ENGLISH, "e吹口哨");
        tempEmotion.putLangText(Locale.ENGLISH, "Whistle");
        tempEmotion.putLangText(Locale.CHINA, "e吹口哨");
        ((Group) tempRootGroup).addEmotion(tempEmotion.getId(), tempEmotion);
        tempList.add(tempEmotion);
    }


/**
 * Index 8: id "128563", with file emoji_122_e40d. Here the list and group are named list and group
 * again, and the cast to Class returns. The Chinese-script calls pass e瞪眼, and ENGLISH ends with
 * "glare".
 */
private void func_emotion1_8(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128563");
    emotion.setFileName("emoji_122_e40d");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_122_e40d");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    // Fully qualified, but it names the same EmotionTypeUtils class that is imported at the top,
    // so the result equals the shorter calls elsewhere.
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "وهج");
    emotion.putLangText(Locale.TAIWAN, "e瞪眼");
    emotion.putLangText(Locale.ENGLISH, "e瞪眼");
    emotion.putLangText(Locale.ENGLISH, "glare");
    emotion.putLangText(Locale.CHINA, "e瞪眼");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 9: id "128524", with file emoji_123_e40a. TAIWAN gets e滿足 and CHINA gets e满足, and the
 * later ENGLISH value is "satisfy".
 */
private void func_emotion1_9(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128524");
    emotion.setFileName("emoji_123_e40a");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_123_e40a");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "استرضاء");
    emotion.putLangText(Locale.TAIWAN, "e滿足");
    emotion.putLangText(Locale.ENGLISH, "e满足");
    emotion.putLangText(Locale.ENGLISH, "satisfy");
    emotion.putLangText(Locale.CHINA, "e满足");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 10: id "128513", with file emoji_124_e404. The Chinese-script calls share e大笑, and "risus"
 * is passed second under ENGLISH.
 */
private void func_emotion1_10(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128513");
    emotion.setFileName("emoji_124_e404");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_124_e404");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "تَكْشيرَة");
    emotion.putLangText(Locale.TAIWAN, "e大笑");
    emotion.putLangText(Locale.ENGLISH, "e大笑");
    emotion.putLangText(Locale.ENGLISH, "risus");
    emotion.putLangText(Locale.CHINA, "e大笑");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 11: id "128540", with file emoji_125_e105. TAIWAN uses e調皮 and CHINA uses e调皮, and
 * "naughty" closes the pair.
 */
private void func_emotion1_11(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128540");
    emotion.setFileName("emoji_125_e105");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_125_e105");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "غير مطيع");
    emotion.putLangText(Locale.TAIWAN, "e調皮");
    emotion.putLangText(Locale.ENGLISH, "e调皮");
    emotion.putLangText(Locale.ENGLISH, "naughty");
    emotion.putLangText(Locale.CHINA, "e调皮");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 12: id "128541", with file emoji_126_e409. TAIWAN gets e吐舌頭 and CHINA gets e吐舌头, and the
 * second ENGLISH value is "StickingTongueOut".
 */
private void func_emotion1_12(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128541");
    emotion.setFileName("emoji_126_e409");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_126_e409");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "التصاق اللسان");
    emotion.putLangText(Locale.TAIWAN, "e吐舌頭");
    emotion.putLangText(Locale.ENGLISH, "e吐舌头");
    emotion.putLangText(Locale.ENGLISH, "StickingTongueOut");
    emotion.putLangText(Locale.CHINA, "e吐舌头");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 13: id "128530", with file emoji_127_e40e. The Chinese-script calls share e斜眼, and the
 * later ENGLISH text is "tropia".
 */
private void func_emotion1_13(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128530");
    emotion.setFileName("emoji_127_e40e");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_127_e40e");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "حَوَل");
    emotion.putLangText(Locale.TAIWAN, "e斜眼");
    emotion.putLangText(Locale.ENGLISH, "e斜眼");
    emotion.putLangText(Locale.ENGLISH, "tropia");
    emotion.putLangText(Locale.CHINA, "e斜眼");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 14: id "128527", with file emoji_131_e402. Only four putLangText calls are made here:
 * there is one ENGLISH call, and it passes e得意, the same label given to TAIWAN and CHINA.
 */
private void func_emotion1_14(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128527");
    emotion.setFileName("emoji_131_e402");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_131_e402");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "");
    emotion.putLangText(Locale.TAIWAN, "e得意");
    emotion.putLangText(Locale.ENGLISH, "e得意");
    emotion.putLangText(Locale.CHINA, "e得意");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 15: id "128560", with file emoji_132_e40f. TAIWAN gets e緊張 and CHINA gets e紧张, and
 * "nervous" is passed last.
 */
private void func_emotion1_15(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128560");
    emotion.setFileName("emoji_132_e40f");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_132_e40f");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "عَصَبِيّ");
    emotion.putLangText(Locale.TAIWAN, "e緊張");
    emotion.putLangText(Locale.ENGLISH, "e紧张");
    emotion.putLangText(Locale.ENGLISH, "nervous");
    emotion.putLangText(Locale.CHINA, "e紧张");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 16: id "128557", with file emoji_133_e411. The Chinese-script calls pass e哭, and the later
 * ENGLISH value is "cry".
 */
private void func_emotion1_16(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128557");
    emotion.setFileName("emoji_133_e411");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_133_e411");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "بكاء");
    emotion.putLangText(Locale.TAIWAN, "e哭");
    emotion.putLangText(Locale.ENGLISH, "e哭");
    emotion.putLangText(Locale.ENGLISH, "cry");
    emotion.putLangText(Locale.CHINA, "e哭");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 17: id "128514", with file emoji_134_e412. TAIWAN uses e喜極而泣 and CHINA uses e喜极而泣, and
 * "CryWithJoy" is the second ENGLISH text.
 */
private void func_emotion1_17(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128514");
    emotion.setFileName("emoji_134_e412");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_134_e412");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "بكاء بفرح");
    emotion.putLangText(Locale.TAIWAN, "e喜極而泣");
    emotion.putLangText(Locale.ENGLISH, "e喜极而泣");
    emotion.putLangText(Locale.ENGLISH, "CryWithJoy");
    emotion.putLangText(Locale.CHINA, "e喜极而泣");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 18: id "128561", with file emoji_135_e107. TAIWAN gets e驚悚 and CHINA gets e惊悚, and ENGLISH
 * ends with "terrified".
 */
private void func_emotion1_18(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128561");
    emotion.setFileName("emoji_135_e107");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_135_e107");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "مذعور");
    emotion.putLangText(Locale.TAIWAN, "e驚悚");
    emotion.putLangText(Locale.ENGLISH, "e惊悚");
    emotion.putLangText(Locale.ENGLISH, "terrified");
    emotion.putLangText(Locale.CHINA, "e惊悚");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 19: id "128534", with file emoji_136_e407. The Chinese-script calls share e抓狂, and
 * "GoCrazy" is the later ENGLISH value.
 */
private void func_emotion1_19(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128534");
    emotion.setFileName("emoji_136_e407");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_136_e407");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "جنون");
    emotion.putLangText(Locale.TAIWAN, "e抓狂");
    emotion.putLangText(Locale.ENGLISH, "e抓狂");
    emotion.putLangText(Locale.ENGLISH, "GoCrazy");
    emotion.putLangText(Locale.CHINA, "e抓狂");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

private void func_emotion1_20(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128531");
    emotion.setFileName("emoji_211_e108");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_211_e108");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "\u062a\u064e\u0639\u064e\u0631\u0651\u064f\u0642");
    emotion.putLangText(Locale.TAIWAN, "e汗");
    emotion.putLangText(Locale.ENGLISH, "e汗");
    emotion.putLangText(Locale.ENGLISH, "perspiration");
    emotion.putLangText(Locale.CHINA, "e汗");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 21: id "128552", with file emoji_212_e40b. TAIWAN gets e吃驚 and CHINA gets e吃惊, and
 * "surprise" is passed second.
 */
private void func_emotion1_21(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128552");
    emotion.setFileName("emoji_212_e40b");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_212_e40b");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "اندهاش");
    emotion.putLangText(Locale.TAIWAN, "e吃驚");
    emotion.putLangText(Locale.ENGLISH, "e吃惊");
    emotion.putLangText(Locale.ENGLISH, "surprise");
    emotion.putLangText(Locale.CHINA, "e吃惊");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 22: id "128547", with file emoji_213_e406. TAIWAN uses e難受 and CHINA uses e难受, and the
 * later ENGLISH value is "FeelIll".
 */
private void func_emotion1_22(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128547");
    emotion.setFileName("emoji_213_e406");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_213_e406");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "شعور بالمرض");
    emotion.putLangText(Locale.TAIWAN, "e難受");
    emotion.putLangText(Locale.ENGLISH, "e难受");
    emotion.putLangText(Locale.ENGLISH, "FeelIll");
    emotion.putLangText(Locale.CHINA, "e难受");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 23: id "128546", with file emoji_214_e413. TAIWAN gets e難過 and CHINA gets e难过, and
 * "grieve" closes the ENGLISH pair.
 */
private void func_emotion1_23(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128546");
    emotion.setFileName("emoji_214_e413");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_214_e413");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "حَزِن");
    emotion.putLangText(Locale.TAIWAN, "e難過");
    emotion.putLangText(Locale.ENGLISH, "e难过");
    emotion.putLangText(Locale.ENGLISH, "grieve");
    emotion.putLangText(Locale.CHINA, "e难过");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 24: id "128549", with file emoji_215_e401. Both ENGLISH calls pass Chinese-script labels:
 * first e尴尬, then e尷尬, the same string TAIWAN gets, so the later ENGLISH value is that one.
 */
private void func_emotion1_24(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128549");
    emotion.setFileName("emoji_215_e401");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_215_e401");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "");
    emotion.putLangText(Locale.TAIWAN, "e尷尬");
    emotion.putLangText(Locale.ENGLISH, "e尴尬");
    emotion.putLangText(Locale.ENGLISH, "e尷尬");
    emotion.putLangText(Locale.CHINA, "e尴尬");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 25: id "128532", with file emoji_216_e403. TAIWAN gets e憂郁 and CHINA gets e忧郁, and
 * "melancholy" is the second ENGLISH text.
 */
private void func_emotion1_25(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128532");
    emotion.setFileName("emoji_216_e403");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_216_e403");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "كآبة");
    emotion.putLangText(Locale.TAIWAN, "e憂郁");
    emotion.putLangText(Locale.ENGLISH, "e忧郁");
    emotion.putLangText(Locale.ENGLISH, "melancholy");
    emotion.putLangText(Locale.CHINA, "e忧郁");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

/**
 * Index 26: id "128542", with file emoji_217_e058. This is the last helper with the fully
 * qualified type call. The Chinese-script calls share e失落, and "lose" comes last.
 */
private void func_emotion1_26(List list, Object group, Object fileStragedy){
    Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
    emotion.setId("128542");
    emotion.setFileName("emoji_217_e058");
    emotion.setShortcuts("");
    emotion.setThumbNail("emoji_217_e058");
    emotion.setExt("png");
    emotion.setThumbExt("png");
    emotion.setGroupID("e");
    emotion.setGroupDirName("smiley_emoji");
    emotion.setGroupType(com.nd.android.sdp.im.common.emotion.library.utils.EmotionTypeUtils.strToInt("EMOJI"));

    emotion.putLangText(new Locale("ar"), "خسارة");
    emotion.putLangText(Locale.TAIWAN, "e失落");
    emotion.putLangText(Locale.ENGLISH, "e失落");
    emotion.putLangText(Locale.ENGLISH, "lose");
    emotion.putLangText(Locale.CHINA, "e失落");
    ((Group) group).addEmotion(emotion.getId(),emotion);
    list.add(emotion);

}

	

    private void func_emotion1_27(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128562");

        e.setFileName("emoji_221_e410");

        e.setShortcuts("");

        e.setThumbNail("emoji_221_e410");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "أسلة مكفوفين");
        // java.util.Locale is written out in full but is the same class as the imported Locale, so
        // TAIWAN, ENGLISH and CHINA are the same constants used elsewhere.
        e.putLangText(java.util.Locale.TAIWAN, "e\u523a\u778e");
        e.putLangText(java.util.Locale.ENGLISH, "e\u523a\u778e");
        e.putLangText(java.util.Locale.ENGLISH, "ThornBlind");
        e.putLangText(java.util.Locale.CHINA, "e\u523a\u778e");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 28: id "128544", with file emoji_222_e059. TAIWAN gets e生氣 and CHINA gets e生气, and the
     * later ENGLISH value is "anger".
     */
    private void func_emotion1_28(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128544");

        e.setFileName("emoji_222_e059");

        e.setShortcuts("");

        e.setThumbNail("emoji_222_e059");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "غضب");
        e.putLangText(java.util.Locale.TAIWAN, "e生氣");
        e.putLangText(java.util.Locale.ENGLISH, "e生气");
        e.putLangText(java.util.Locale.ENGLISH, "anger");
        e.putLangText(java.util.Locale.CHINA, "e生气");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 29: id "128545", with file emoji_223_e416. TAIWAN uses e非常生氣 and CHINA uses e非常生气, and
     * "AsMadAsAWetHen" is passed second.
     */
    private void func_emotion1_29(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128545");

        e.setFileName("emoji_223_e416");

        e.setShortcuts("");

        e.setThumbNail("emoji_223_e416");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "مجنون كالدجاجة المبللة");
        e.putLangText(java.util.Locale.TAIWAN, "e非常生氣");
        e.putLangText(java.util.Locale.ENGLISH, "e非常生气");
        e.putLangText(java.util.Locale.ENGLISH, "AsMadAsAWetHen");
        e.putLangText(java.util.Locale.CHINA, "e非常生气");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 30: id "128554", with file emoji_224_e408. The Chinese-script calls share e困, and
     * ENGLISH ends with the lower-case "sleepy", while sys id 1026 uses "Sleepy".
     */
    private void func_emotion1_30(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128554");

        e.setFileName("emoji_224_e408");

        e.setShortcuts("");

        e.setThumbNail("emoji_224_e408");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "نعاس");
        e.putLangText(java.util.Locale.TAIWAN, "e困");
        e.putLangText(java.util.Locale.ENGLISH, "e困");
        e.putLangText(java.util.Locale.ENGLISH, "sleepy");
        e.putLangText(java.util.Locale.CHINA, "e困");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 31: id "128567", with file emoji_225_e40c. The Chinese-script calls pass e戴口罩, and
     * "WearingAMask" is the later ENGLISH value.
     */
    private void func_emotion1_31(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128567");

        e.setFileName("emoji_225_e40c");

        e.setShortcuts("");

        e.setThumbNail("emoji_225_e40c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "ارتداء قناع");
        e.putLangText(java.util.Locale.TAIWAN, "e戴口罩");
        e.putLangText(java.util.Locale.ENGLISH, "e戴口罩");
        e.putLangText(java.util.Locale.ENGLISH, "WearingAMask");
        e.putLangText(java.util.Locale.CHINA, "e戴口罩");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 32: id "128127", with file emoji_226_e11a. The ids are not in numeric order along the
     * list, so a position in the array cannot be worked out from the id. English is "demon".
     */
    private void func_emotion1_32(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128127");

        e.setFileName("emoji_226_e11a");

        e.setShortcuts("");

        e.setThumbNail("emoji_226_e11a");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "شيطان");
        e.putLangText(java.util.Locale.TAIWAN, "e魔鬼");
        e.putLangText(java.util.Locale.ENGLISH, "e魔鬼");
        e.putLangText(java.util.Locale.ENGLISH, "demon");
        e.putLangText(java.util.Locale.CHINA, "e魔鬼");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 33: id "128125", with file emoji_227_e10c. The Chinese-script calls share e外星人, and
     * the second ENGLISH text is the hyphenated "extra-terrestrial".
     */
    private void func_emotion1_33(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128125");

        e.setFileName("emoji_227_e10c");

        e.setShortcuts("");

        e.setThumbNail("emoji_227_e10c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "فضائي");
        e.putLangText(java.util.Locale.TAIWAN, "e外星人");
        e.putLangText(java.util.Locale.ENGLISH, "e外星人");
        e.putLangText(java.util.Locale.ENGLISH, "extra-terrestrial");
        e.putLangText(java.util.Locale.CHINA, "e外星人");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 34: id "128123", with file emoji_231_e11b. TAIWAN gets e幽靈 and CHINA gets e幽灵, and
     * "ghost" is passed last.
     */
    private void func_emotion1_34(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128123");

        e.setFileName("emoji_231_e11b");

        e.setShortcuts("");

        e.setThumbNail("emoji_231_e11b");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "شَبَح");
        e.putLangText(java.util.Locale.TAIWAN, "e幽靈");
        e.putLangText(java.util.Locale.ENGLISH, "e幽灵");
        e.putLangText(java.util.Locale.ENGLISH, "ghost");
        e.putLangText(java.util.Locale.CHINA, "e幽灵");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 35: id "128128", with file emoji_232_e11c. TAIWAN uses e骷髏 and CHINA uses e骷髅, and the
     * later ENGLISH value is "HumanSkeleton".
     */
    private void func_emotion1_35(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128128");

        e.setFileName("emoji_232_e11c");

        e.setShortcuts("");

        e.setThumbNail("emoji_232_e11c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "هيكل عظمي بشري");
        e.putLangText(java.util.Locale.TAIWAN, "e骷髏");
        e.putLangText(java.util.Locale.ENGLISH, "e骷髅");
        e.putLangText(java.util.Locale.ENGLISH, "HumanSkeleton");
        e.putLangText(java.util.Locale.CHINA, "e骷髅");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 36: id "128124", with file emoji_233_e04e. The Chinese-script calls share e天使, and
     * "angel" closes the ENGLISH pair.
     */
    private void func_emotion1_36(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128124");

        e.setFileName("emoji_233_e04e");

        e.setShortcuts("");

        e.setThumbNail("emoji_233_e04e");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "مَلَك");
        e.putLangText(java.util.Locale.TAIWAN, "e天使");
        e.putLangText(java.util.Locale.ENGLISH, "e天使");
        e.putLangText(java.util.Locale.ENGLISH, "angel");
        e.putLangText(java.util.Locale.CHINA, "e天使");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 37: id "127877", with file emoji_234_e448. TAIWAN gets e聖誕老人 and CHINA gets e圣诞老人, and
     * the second ENGLISH value is "SantaClaus".
     */
    private void func_emotion1_37(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("127877");

        e.setFileName("emoji_234_e448");

        e.setShortcuts("");

        e.setThumbNail("emoji_234_e448");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "بابا نويل");
        e.putLangText(java.util.Locale.TAIWAN, "e聖誕老人");
        e.putLangText(java.util.Locale.ENGLISH, "e圣诞老人");
        e.putLangText(java.util.Locale.ENGLISH, "SantaClaus");
        e.putLangText(java.util.Locale.CHINA, "e圣诞老人");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 38: id "128169", with file emoji_235_e05a. The Arabic escaped literal is split over
     * two source lines as one argument, which does not change the string. English is "excrement".
     */
    private void func_emotion1_38(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128169");

        e.setFileName("emoji_235_e05a");

        e.setShortcuts("");

        e.setThumbNail("emoji_235_e05a");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"),
                "\u0628\u0650\u0631\u0627\u0632 \u063a\u0627\u0626\u0637 \u0645\u0648\u0627\u062f \u0628\u0631\u0627\u0632\u064a\u0629");
        e.putLangText(java.util.Locale.TAIWAN, "e大便");
        e.putLangText(java.util.Locale.ENGLISH, "e大便");
        e.putLangText(java.util.Locale.ENGLISH, "excrement");
        e.putLangText(java.util.Locale.CHINA, "e大便");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 39: id "128145", with file emoji_236_e425. TAIWAN gets e愛情 and CHINA gets e爱情, and
     * "love" is the later ENGLISH text.
     */
    private void func_emotion1_39(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128145");

        e.setFileName("emoji_236_e425");

        e.setShortcuts("");

        e.setThumbNail("emoji_236_e425");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "حب");
        e.putLangText(java.util.Locale.TAIWAN, "e愛情");
        e.putLangText(java.util.Locale.ENGLISH, "e爱情");
        e.putLangText(java.util.Locale.ENGLISH, "love");
        e.putLangText(java.util.Locale.CHINA, "e爱情");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 40: id "128170", with file emoji_311_e14c. The Chinese-script calls share e肌肉, and
     * "muscle" is passed second.
     */
    private void func_emotion1_40(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128170");

        e.setFileName("emoji_311_e14c");

        e.setShortcuts("");

        e.setThumbNail("emoji_311_e14c");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "عضلات");
        e.putLangText(java.util.Locale.TAIWAN, "e肌肉");
        e.putLangText(java.util.Locale.ENGLISH, "e肌肉");
        e.putLangText(java.util.Locale.ENGLISH, "muscle");
        e.putLangText(java.util.Locale.CHINA, "e肌肉");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 41: id "128074", with file emoji_312_e00d. TAIWAN gets e拳頭 and CHINA gets e拳头, and the
     * later ENGLISH value is the lower-case "fist".
     */
    private void func_emotion1_41(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128074");

        e.setFileName("emoji_312_e00d");

        e.setShortcuts("");

        e.setThumbNail("emoji_312_e00d");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "قبضة");
        e.putLangText(java.util.Locale.TAIWAN, "e拳頭");
        e.putLangText(java.util.Locale.ENGLISH, "e拳头");
        e.putLangText(java.util.Locale.ENGLISH, "fist");
        e.putLangText(java.util.Locale.CHINA, "e拳头");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 42: id "9757", with file emoji_313_e00f. The Chinese-script calls share e食指, and
     * ENGLISH ends with "IndexFinger".
     */
    private void func_emotion1_42(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("9757");

        e.setFileName("emoji_313_e00f");

        e.setShortcuts("");

        e.setThumbNail("emoji_313_e00f");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "السبابة");
        e.putLangText(java.util.Locale.TAIWAN, "e食指");
        e.putLangText(java.util.Locale.ENGLISH, "e食指");
        e.putLangText(java.util.Locale.ENGLISH, "IndexFinger");
        e.putLangText(java.util.Locale.CHINA, "e食指");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 43: id "128079", with file emoji_314_e41f. The Chinese-script calls pass e鼓掌, and
     * "handclap" is the later ENGLISH text.
     */
    private void func_emotion1_43(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("128079");

        e.setFileName("emoji_314_e41f");

        e.setShortcuts("");

        e.setThumbNail("emoji_314_e41f");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "تصفيق");
        e.putLangText(java.util.Locale.TAIWAN, "e鼓掌");
        e.putLangText(java.util.Locale.ENGLISH, "e鼓掌");
        e.putLangText(java.util.Locale.ENGLISH, "handclap");
        e.putLangText(java.util.Locale.CHINA, "e鼓掌");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }



    /**
     * Index 44: id "9994", with file emoji_315_e010. This is the last helper where e names the
     * Emotion. TAIWAN gets e石頭, CHINA gets e石头, and "stone" comes last.
     */
    private void func_emotion1_44(List emotionList, Object context, Object strategy) {
        Emotion e = Emotion.create((IFileStragedy) strategy, (Class)context.getClass());
        e.setId("9994");

        e.setFileName("emoji_315_e010");

        e.setShortcuts("");

        e.setThumbNail("emoji_315_e010");

        e.setExt("png");

        e.setThumbExt("png");

        e.setGroupID("e");

        e.setGroupDirName("smiley_emoji");
        e.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        e.putLangText(new Locale("ar"), "حَجَر");
        e.putLangText(java.util.Locale.TAIWAN, "e石頭");
        e.putLangText(java.util.Locale.ENGLISH, "e石头");
        e.putLangText(java.util.Locale.ENGLISH, "stone");
        e.putLangText(java.util.Locale.CHINA, "e石头");
        ((Group) context).addEmotion(e.getId(), e);

        emotionList.add(e);
    }


    /**
     * Index 45: id "9996", with file emoji_316_e011. From here to index 63 the name e refers to
     * the group object and the local is called emotion, the reverse of the helpers just above.
     * English is "scissor".
     */
    private void func_emotion1_45(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 46: id "9995", with file emoji_317_e012. The Chinese-script calls share e布, and the
     * later ENGLISH value is "cloth".
     */
    private void func_emotion1_46(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 47: id "128070", with file emoji_321_e22e. It starts a run of four direction emotions,
     * up, down, left and right, at indices 47 to 50. English here is "up".
     */
    private void func_emotion1_47(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 48: id "128071", with file emoji_322_e22f. The Chinese-script calls share e下, and
     * "down" is passed second.
     */
    private void func_emotion1_48(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 49: id "128072", with file emoji_323_e230. The Chinese-script calls pass e左, and the
     * later ENGLISH value is "left".
     */
    private void func_emotion1_49(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 50: id "128073", with file emoji_324_e231, the last of the four direction entries. The
     * Chinese-script calls share e右, and ENGLISH ends with "right".
     */
    private void func_emotion1_50(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 51: id "128077", with file emoji_325_e00e. TAIWAN gets e厲害 and CHINA gets e厉害, and
     * "fierce" is the later ENGLISH value.
     */
    private void func_emotion1_51(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 52: id "128078", with file emoji_326_e421. TAIWAN uses e差勁 and CHINA uses e差劲, and
     * "badly" closes the ENGLISH pair.
     */
    private void func_emotion1_52(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 53: id "128076", with file emoji_327_e420. The Chinese-script labels are all Latin: e
     * plus Okay gives eOkay for TAIWAN, CHINA and the first ENGLISH call, and "Okay" comes second.
     */
    private void func_emotion1_53(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 54: id "128064", with file emoji_331_e419. The Chinese-script calls share e眼睛, and the
     * later ENGLISH value is "eye".
     */
    private void func_emotion1_54(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 55: id "128067", with file emoji_332_e41a. The Chinese-script calls pass e鼻子, and
     * "nose" is the second ENGLISH text.
     */
    private void func_emotion1_55(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 56: id "128139", with file emoji_333_e003. The Chinese-script calls share e唇印, and
     * ENGLISH ends with "LipPrint".
     */
    private void func_emotion1_56(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 57: id "128066", with file emoji_334_e41b. The Chinese-script calls pass e耳朵, and the
     * later ENGLISH value is "ear".
     */
    private void func_emotion1_57(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 58: id "128591", with file emoji_335_e41d. The Chinese-script calls share e保佑, and
     * "bless" is passed second.
     */
    private void func_emotion1_58(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 59: id "127867", with file emoji_336_e30c. The Chinese-script calls share e啤酒, the
     * label of sys id 1058 with the e prefix, and the later ENGLISH value is "beer".
     */
    private void func_emotion1_59(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 60: id "127834", with file emoji_411_e33e. TAIWAN gets e米飯 and CHINA gets e米饭, and
     * "rice" closes the ENGLISH pair.
     */
    private void func_emotion1_60(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 61: id "127858", with file emoji_412_e34d. TAIWAN uses e湯 and CHINA uses e汤, and the
     * second ENGLISH value is "soup".
     */
    private void func_emotion1_61(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 62: id "127836", with file emoji_413_e340. TAIWAN gets e面條 and CHINA gets e面条, and
     * "noodle" is the later ENGLISH text.
     */
    private void func_emotion1_62(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }

    /**
     * Index 63: id "127833", with file emoji_414_e342. This is the last helper where e names the
     * group. TAIWAN gets e飯團, CHINA gets e饭团, and "RiceAndVegetableRoll" comes last.
     */
    private void func_emotion1_63(List<Emotion> emotions, Object e, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) e.getClass());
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
        ((Group) e).addEmotion(emotion.getId(), emotion);
        emotions.add(emotion);
    }


    /**
     * Index 64: id "127857", with file emoji_415_e34c. Here the local is mEmotion and the
     * parameters are final, which only blocks reassignment. TAIWAN gets e盒飯, CHINA gets e盒饭, and
     * English is "BoxLunch".
     */
    private void func_emotion1_64(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127857");
        mEmotion.setFileName("emoji_415_e34c");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_415_e34c");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "صندوق طعام الغداء");
        mEmotion.putLangText(Locale.TAIWAN, "e盒飯");
        mEmotion.putLangText(Locale.ENGLISH, "e盒饭");
        mEmotion.putLangText(Locale.ENGLISH, "BoxLunch");
        mEmotion.putLangText(Locale.CHINA, "e盒饭");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 65: id "127843", with file emoji_416_e344. TAIWAN uses e壽司 and CHINA uses e寿司, and the
     * later ENGLISH value is "Sushi".
     */
    private void func_emotion1_65(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127843");
        mEmotion.setFileName("emoji_416_e344");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_416_e344");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "سوشي");
        mEmotion.putLangText(Locale.TAIWAN, "e壽司");
        mEmotion.putLangText(Locale.ENGLISH, "e寿司");
        mEmotion.putLangText(Locale.ENGLISH, "Sushi");
        mEmotion.putLangText(Locale.CHINA, "e寿司");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 66: id "127842", with file emoji_417_e343. TAIWAN gets e關東煮 and CHINA gets e关东煮, and
     * "Oden" is passed second.
     */
    private void func_emotion1_66(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127842");
        mEmotion.setFileName("emoji_417_e343");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_417_e343");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "أودن");
        mEmotion.putLangText(Locale.TAIWAN, "e關東煮");
        mEmotion.putLangText(Locale.ENGLISH, "e关东煮");
        mEmotion.putLangText(Locale.ENGLISH, "Oden");
        mEmotion.putLangText(Locale.CHINA, "e关东煮");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 67: id "127874", with file emoji_421_e34b. The Chinese-script calls share e蛋糕, and the
     * lower-case "cake" is the later ENGLISH value, while sys id 1069 uses "Cake".
     */
    private void func_emotion1_67(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127874");
        mEmotion.setFileName("emoji_421_e34b");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_421_e34b");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "كعك");
        mEmotion.putLangText(Locale.TAIWAN, "e蛋糕");
        mEmotion.putLangText(Locale.ENGLISH, "e蛋糕");
        mEmotion.putLangText(Locale.ENGLISH, "cake");
        mEmotion.putLangText(Locale.CHINA, "e蛋糕");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 68: id "127838", with file emoji_422_e339. TAIWAN, CHINA and the first ENGLISH call
     * all pass e面包, and "bread" comes last.
     */
    private void func_emotion1_68(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127838");
        mEmotion.setFileName("emoji_422_e339");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_422_e339");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "خُبْز");
        mEmotion.putLangText(Locale.TAIWAN, "e面包");
        mEmotion.putLangText(Locale.ENGLISH, "e面包");
        mEmotion.putLangText(Locale.ENGLISH, "bread");
        mEmotion.putLangText(Locale.CHINA, "e面包");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 69: id "127847", with file emoji_423_e43f. The Chinese-script calls share e刨冰, and the
     * second ENGLISH value is "WaterIce".
     */
    private void func_emotion1_69(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127847");
        mEmotion.setFileName("emoji_423_e43f");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_423_e43f");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "ماء مُثلج");
        mEmotion.putLangText(Locale.TAIWAN, "e刨冰");
        mEmotion.putLangText(Locale.ENGLISH, "e刨冰");
        mEmotion.putLangText(Locale.ENGLISH, "WaterIce");
        mEmotion.putLangText(Locale.CHINA, "e刨冰");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 70: id "9749", with file emoji_424_e045. The Chinese-script calls pass e咖啡, and
     * ENGLISH ends with "coffee".
     */
    private void func_emotion1_70(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("9749");
        mEmotion.setFileName("emoji_424_e045");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_424_e045");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "قَهْوَة");
        mEmotion.putLangText(Locale.TAIWAN, "e咖啡");
        mEmotion.putLangText(Locale.ENGLISH, "e咖啡");
        mEmotion.putLangText(Locale.ENGLISH, "coffee");
        mEmotion.putLangText(Locale.CHINA, "e咖啡");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 71: id "127828", with file emoji_425_e120. TAIWAN gets e漢堡 and CHINA gets e汉堡, and the
     * later ENGLISH value is "hamburger".
     */
    private void func_emotion1_71(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127828");
        mEmotion.setFileName("emoji_425_e120");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_425_e120");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "هامبرغر");
        mEmotion.putLangText(Locale.TAIWAN, "e漢堡");
        mEmotion.putLangText(Locale.ENGLISH, "e汉堡");
        mEmotion.putLangText(Locale.ENGLISH, "hamburger");
        mEmotion.putLangText(Locale.CHINA, "e汉堡");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 72: id "127839", with file emoji_426_e33b. TAIWAN uses e薯條 and CHINA uses e薯条, and
     * "chips" is passed second.
     */
    private void func_emotion1_72(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127839");
        mEmotion.setFileName("emoji_426_e33b");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_426_e33b");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "رقائق");
        mEmotion.putLangText(Locale.TAIWAN, "e薯條");
        mEmotion.putLangText(Locale.ENGLISH, "e薯条");
        mEmotion.putLangText(Locale.ENGLISH, "chips");
        mEmotion.putLangText(Locale.CHINA, "e薯条");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 73: id "127846", with file emoji_427_e33a. TAIWAN, CHINA and the first ENGLISH call
     * each pass a label of their own, and "IceCream" is the later ENGLISH value.
     */
    private void func_emotion1_73(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127846");
        mEmotion.setFileName("emoji_427_e33a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_427_e33a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "مثلجات");
        mEmotion.putLangText(Locale.TAIWAN, "e冰泣淋");
        mEmotion.putLangText(Locale.ENGLISH, "e冰淇淋");
        mEmotion.putLangText(Locale.ENGLISH, "IceCream");
        mEmotion.putLangText(Locale.CHINA, "e冰淇淋");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 74: id "127822", with file emoji_431_e345. TAIWAN gets e蘋果 and CHINA gets e苹果, and
     * "apple" closes the ENGLISH pair.
     */
    private void func_emotion1_74(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127822");
        mEmotion.setFileName("emoji_431_e345");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_431_e345");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "تفاح");
        mEmotion.putLangText(Locale.TAIWAN, "e蘋果");
        mEmotion.putLangText(Locale.ENGLISH, "e苹果");
        mEmotion.putLangText(Locale.ENGLISH, "apple");
        mEmotion.putLangText(Locale.CHINA, "e苹果");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 75: id "127827", with file emoji_432_e347. The Chinese-script calls share e草莓, and the
     * second ENGLISH value is "strawberry".
     */
    private void func_emotion1_75(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127827");
        mEmotion.setFileName("emoji_432_e347");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_432_e347");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "فراولة");
        mEmotion.putLangText(Locale.TAIWAN, "e草莓");
        mEmotion.putLangText(Locale.ENGLISH, "e草莓");
        mEmotion.putLangText(Locale.ENGLISH, "strawberry");
        mEmotion.putLangText(Locale.CHINA, "e草莓");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 76: id "127818", with file emoji_433_e346. The Chinese-script calls pass e橙子, and
     * "orange" is the later ENGLISH text.
     */
    private void func_emotion1_76(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127818");
        mEmotion.setFileName("emoji_433_e346");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_433_e346");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "بُرْتُقال");
        mEmotion.putLangText(Locale.TAIWAN, "e橙子");
        mEmotion.putLangText(Locale.ENGLISH, "e橙子");
        mEmotion.putLangText(Locale.ENGLISH, "orange");
        mEmotion.putLangText(Locale.CHINA, "e橙子");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 77: id "127817", with file emoji_434_e348. Its Arabic literal matches that of sys id
     * 1057, so the same Arabic text appears in both groups under different ids. English is
     * "watermelon".
     */
    private void func_emotion1_77(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127817");
        mEmotion.setFileName("emoji_434_e348");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_434_e348");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "بطيخ");
        mEmotion.putLangText(Locale.TAIWAN, "e西瓜");
        mEmotion.putLangText(Locale.ENGLISH, "e西瓜");
        mEmotion.putLangText(Locale.ENGLISH, "watermelon");
        mEmotion.putLangText(Locale.CHINA, "e西瓜");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 78: id "127814", with file emoji_435_e34a. The Chinese-script calls share e茄子, and
     * "eggplant" is passed last.
     */
    private void func_emotion1_78(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("127814");
        mEmotion.setFileName("emoji_435_e34a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_435_e34a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "باذِنْجان");
        mEmotion.putLangText(Locale.TAIWAN, "e茄子");
        mEmotion.putLangText(Locale.ENGLISH, "e茄子");
        mEmotion.putLangText(Locale.ENGLISH, "eggplant");
        mEmotion.putLangText(Locale.CHINA, "e茄子");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 79: id "128138", with file emoji_436_e30f. TAIWAN gets e藥丸 and CHINA gets e药丸, and the
     * later ENGLISH value is "pills".
     */
    private void func_emotion1_79(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("128138");
        mEmotion.setFileName("emoji_436_e30f");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_436_e30f");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "حبوب الدواء");
        mEmotion.putLangText(Locale.TAIWAN, "e藥丸");
        mEmotion.putLangText(Locale.ENGLISH, "e药丸");
        mEmotion.putLangText(Locale.ENGLISH, "pills");
        mEmotion.putLangText(Locale.CHINA, "e药丸");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 80: id "128052", with file emoji_511_e01a. TAIWAN uses e馬 and CHINA uses e马, and
     * "horse" is the second ENGLISH text.
     */
    private void func_emotion1_80(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("128052");
        mEmotion.setFileName("emoji_511_e01a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_511_e01a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "حصان");
        mEmotion.putLangText(Locale.TAIWAN, "e馬");
        mEmotion.putLangText(Locale.ENGLISH, "e马");
        mEmotion.putLangText(Locale.ENGLISH, "horse");
        mEmotion.putLangText(Locale.CHINA, "e马");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 81: id "128049", with file emoji_512_e04f. TAIWAN gets e貓 and CHINA gets e猫, and "cat"
     * closes the ENGLISH pair.
     */
    private void func_emotion1_81(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("128049");
        mEmotion.setFileName("emoji_512_e04f");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_512_e04f");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "قطة");
        mEmotion.putLangText(Locale.TAIWAN, "e貓");
        mEmotion.putLangText(Locale.ENGLISH, "e猫");
        mEmotion.putLangText(Locale.ENGLISH, "cat");
        mEmotion.putLangText(Locale.CHINA, "e猫");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }

    /**
     * Index 82: id "128025", with file emoji_513_e10a. This is the last mEmotion-style helper.
     * TAIWAN gets e八爪魚, CHINA gets e八爪鱼, and English is "octopus".
     */
    private void func_emotion1_82(final List emotions, final Object group, final Object fileStragedy) {
        Emotion mEmotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        mEmotion.setId("128025");
        mEmotion.setFileName("emoji_513_e10a");
        mEmotion.setShortcuts("");
        mEmotion.setThumbNail("emoji_513_e10a");
        mEmotion.setExt("png");
        mEmotion.setThumbExt("png");
        mEmotion.setGroupID("e");
        mEmotion.setGroupDirName("smiley_emoji");
        mEmotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        mEmotion.putLangText(new Locale("ar"), "أخطبوط");
        mEmotion.putLangText(Locale.TAIWAN, "e八爪魚");
        mEmotion.putLangText(Locale.ENGLISH, "e八爪鱼");
        mEmotion.putLangText(Locale.ENGLISH, "octopus");
        mEmotion.putLangText(Locale.CHINA, "e八爪鱼");

        ((Group) group).addEmotion(mEmotion.getId(), mEmotion);
        emotions.add(mEmotion);
    }


	/**
	 * Index 83: id "128055", with file emoji_514_e10b. In this run the list is named result and
	 * getClass() is passed without the Class cast. TAIWAN gets e豬, CHINA gets e猪, and "pig" comes
	 * last.
	 */
	private void func_emotion1_83(List result, Object group, Object fileStragedy) {
		Emotion emotion= Emotion.create((IFileStragedy)fileStragedy, group.getClass());
		emotion.setId("128055");
		emotion.setFileName("emoji_514_e10b");
		emotion.setShortcuts("");
		emotion.setThumbNail("emoji_514_e10b");
		emotion.setExt("png");
		emotion.setThumbExt("png");
		emotion.setGroupID("e");
		emotion.setGroupDirName("smiley_emoji");
		emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

		emotion.putLangText(new Locale("ar"), "خنزير");
		emotion.putLangText(Locale.TAIWAN, "e豬");
		emotion.putLangText(Locale.ENGLISH, "e猪");
		emotion.putLangText(Locale.ENGLISH, "pig");
		emotion.putLangText(Locale.CHINA, "e猪");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Index 84: id "128047", with file emoji_515_e050. The Chinese-script calls share e老虎, and the
	 * later ENGLISH value is "tiger".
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
	 * Index 85: id "128059", with file emoji_516_e051. The Chinese-script calls pass e熊, and
	 * "bear" is the second ENGLISH text.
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
	 * Index 86: id "128054", with file emoji_517_e052. The Chinese-script calls share e狗, and
	 * ENGLISH ends with "dog".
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
	 * Index 87: id "128046", with file emoji_521_e52b. The Chinese-script calls pass e牛, and the
	 * later ENGLISH value is "cow".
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
	 * Index 88: id "128048", with file emoji_522_e52c. The Chinese-script calls share e兔子, and
	 * "rabbit" is passed second.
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
	 * Index 89: id "128013", with file emoji_523_e52d. The Chinese-script calls pass e蛇, and
	 * "snake" closes the ENGLISH pair.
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
	 * Index 90: id "128045", with file emoji_524_e053. The Chinese-script calls share e老鼠, and the
	 * later ENGLISH value is "mouse".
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
	 * Index 91: id "128051", with file emoji_525_e054. TAIWAN gets e鯨魚 and CHINA gets e鲸鱼, and
	 * "whale" is the second ENGLISH text.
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
	 * Index 92: id "128039", with file emoji_526_e055. TAIWAN uses e企鵝 and CHINA uses e企鹅, and
	 * "penguin" comes last.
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

		emotion.putLangText(new Locale("ar"), "طائر البطريق");
		emotion.putLangText(Locale.TAIWAN, "e企鵝");
		emotion.putLangText(Locale.ENGLISH, "e企鹅");
		emotion.putLangText(Locale.ENGLISH, "penguin");
		emotion.putLangText(Locale.CHINA, "e企鹅");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Index 93: id "128053", with file emoji_527_e109. The Chinese-script calls share e猴子, and the
	 * later ENGLISH value is "monkey".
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
	 * Index 94: id "128044", with file emoji_531_e520. The Chinese-script calls pass e海豚, and
	 * "dolphin" is passed second.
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
	 * Index 95: id "128032", with file emoji_532_e522. TAIWAN gets e魚 and CHINA gets e鱼, and
	 * "fish" closes the ENGLISH pair.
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
	 * Index 96: id "128036", with file emoji_533_e523. TAIWAN uses e小雞 and CHINA uses e小鸡, and the
	 * later ENGLISH value is "chicken".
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
	 * Index 97: id "128040", with file emoji_534_e527. The Chinese-script calls share e考拉, and
	 * "koala" is the second ENGLISH text.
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
	 * Index 98: id "128017", with file emoji_535_e529. TAIWAN gets e綿羊 and CHINA gets e绵羊, and
	 * "sheep" comes last.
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
	 * Index 99: id "128056", with file emoji_536_e531. The Chinese-script calls share e青蛙, and the
	 * later ENGLISH value is "frog".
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
	 * Index 100: id "127908", with file emoji_611_e03c. The Chinese-script calls pass e唱K, which
	 * mixes a Latin letter into the label, and "sing" is passed second.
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
		emotion.putLangText(Locale.TAIWAN, "e唱K");
		emotion.putLangText(Locale.ENGLISH, "e唱K");
		emotion.putLangText(Locale.ENGLISH, "sing");
		emotion.putLangText(Locale.CHINA, "e唱K");

		((Group)group).addEmotion(emotion.getId(), emotion);
		result.add(emotion);
	}

	/**
	 * Index 101: id "126980", with file emoji_612_e12d. This is the last helper using the result
	 * name. TAIWAN gets e麻將, CHINA gets e麻将, and English is "mahjong".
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


    /**
     * Index 102: id "9824", with file emoji_613_e20e. In this run the local is declared first and
     * assigned on the next line, which behaves the same as a combined declaration. TAIWAN gets
     * e撲克, CHINA gets e扑克, and "poker" comes last.
     */
    private void func_emotion1_102(List list , Object group, Object fileStragedy)
    {
        // Declared without a value; Java's definite-assignment rule is met because the next line
        // assigns it before any use.
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9824");
        emotion.setFileName("emoji_613_e20e");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_613_e20e");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بوكر");
        emotion.putLangText(Locale.TAIWAN,"e撲克");
        emotion.putLangText(Locale.ENGLISH,"e扑克");
        emotion.putLangText(Locale.ENGLISH,"poker");
        emotion.putLangText(Locale.CHINA,"e扑克");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 103: id "9971", with file emoji_614_e014. TAIWAN uses e高爾夫 and CHINA uses e高尔夫, and
     * the later ENGLISH value is "golf".
     */
    private void func_emotion1_103(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9971");
        emotion.setFileName("emoji_614_e014");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_614_e014");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"جولف");
        emotion.putLangText(Locale.TAIWAN,"e高爾夫");
        emotion.putLangText(Locale.ENGLISH,"e高尔夫");
        emotion.putLangText(Locale.ENGLISH,"golf");
        emotion.putLangText(Locale.CHINA,"e高尔夫");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 104: id "127934", with file emoji_615_e015. TAIWAN gets e網球 and CHINA gets e网球, and
     * "tennis" is the second ENGLISH text.
     */
    private void func_emotion1_104(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127934");
        emotion.setFileName("emoji_615_e015");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_615_e015");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"تنس");
        emotion.putLangText(Locale.TAIWAN,"e網球");
        emotion.putLangText(Locale.ENGLISH,"e网球");
        emotion.putLangText(Locale.ENGLISH,"tennis");
        emotion.putLangText(Locale.CHINA,"e网球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 105: id "9918", with file emoji_616_e016. The Chinese-script calls share e棒球, and
     * "baseball" closes the ENGLISH pair.
     */
    private void func_emotion1_105(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9918");
        emotion.setFileName("emoji_616_e016");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_616_e016");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بيسبول");
        emotion.putLangText(Locale.TAIWAN,"e棒球");
        emotion.putLangText(Locale.ENGLISH,"e棒球");
        emotion.putLangText(Locale.ENGLISH,"baseball");
        emotion.putLangText(Locale.CHINA,"e棒球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 106: id "9917", with file emoji_617_e018. Its Arabic literal matches that of sys id
     * 1073, and the Chinese-script calls pass e足球. English is "football".
     */
    private void func_emotion1_106(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9917");
        emotion.setFileName("emoji_617_e018");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_617_e018");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"كرة القدم");
        emotion.putLangText(Locale.TAIWAN,"e足球");
        emotion.putLangText(Locale.ENGLISH,"e足球");
        emotion.putLangText(Locale.ENGLISH,"football");
        emotion.putLangText(Locale.CHINA,"e足球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 107: id "127936", with file emoji_621_e42a. TAIWAN gets e籃球 and CHINA gets e篮球, and
     * the later ENGLISH value is "basketball".
     */
    private void func_emotion1_107(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127936");
        emotion.setFileName("emoji_621_e42a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_621_e42a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"كرة السلة");
        emotion.putLangText(Locale.TAIWAN,"e籃球");
        emotion.putLangText(Locale.ENGLISH,"e篮球");
        emotion.putLangText(Locale.ENGLISH,"basketball");
        emotion.putLangText(Locale.CHINA,"e篮球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 108: id "127944", with file emoji_622_e42b. TAIWAN uses e橄欖球 and CHINA uses e橄榄球, and
     * "rugby" is passed second.
     */
    private void func_emotion1_108(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127944");
        emotion.setFileName("emoji_622_e42b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_622_e42b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"رُكْبِي");
        emotion.putLangText(Locale.TAIWAN,"e橄欖球");
        emotion.putLangText(Locale.ENGLISH,"e橄榄球");
        emotion.putLangText(Locale.ENGLISH,"rugby");
        emotion.putLangText(Locale.CHINA,"e橄榄球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 109: id "127921", with file emoji_623_e42c. TAIWAN gets e臺球 and CHINA gets e台球, and
     * "billiards" comes last.
     */
    private void func_emotion1_109(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127921");
        emotion.setFileName("emoji_623_e42c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_623_e42c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"بلياردو");
        emotion.putLangText(Locale.TAIWAN,"e臺球");
        emotion.putLangText(Locale.ENGLISH,"e台球");
        emotion.putLangText(Locale.ENGLISH,"billiards");
        emotion.putLangText(Locale.CHINA,"e台球");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 110: id "127946", with file emoji_624_e42d. TAIWAN gets e遊泳 and CHINA gets e游泳, and
     * the later ENGLISH value is "swimming".
     */
    private void func_emotion1_110(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("127946");
        emotion.setFileName("emoji_624_e42d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_624_e42d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"سِبَاحَةٌ");
        emotion.putLangText(Locale.TAIWAN,"e遊泳");
        emotion.putLangText(Locale.ENGLISH,"e游泳");
        emotion.putLangText(Locale.ENGLISH,"swimming");
        emotion.putLangText(Locale.CHINA,"e游泳");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 111: id "128111", with file emoji_625_e429. The Chinese-script calls share e跳舞, and
     * "dance" is the second ENGLISH text.
     */
    private void func_emotion1_111(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128111");
        emotion.setFileName("emoji_625_e429");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_625_e429");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"رَقْص");
        emotion.putLangText(Locale.TAIWAN,"e跳舞");
        emotion.putLangText(Locale.ENGLISH,"e跳舞");
        emotion.putLangText(Locale.ENGLISH,"dance");
        emotion.putLangText(Locale.CHINA,"e跳舞");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 112: id "128663", with file emoji_626_e01b. TAIWAN gets e小車 and CHINA gets e小车, and
     * "TheSmallCar" closes the ENGLISH pair.
     */
    private void func_emotion1_112(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128663");
        emotion.setFileName("emoji_626_e01b");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_626_e01b");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"السيارة الصغيرة");
        emotion.putLangText(Locale.TAIWAN,"e小車");
        emotion.putLangText(Locale.ENGLISH,"e小车");
        emotion.putLangText(Locale.ENGLISH,"TheSmallCar");
        emotion.putLangText(Locale.CHINA,"e小车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 113: id "9992", with file emoji_627_e01d. TAIWAN uses e飛機 and CHINA uses e飞机, and the
     * later ENGLISH value is "airplane".
     */
    private void func_emotion1_113(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9992");
        emotion.setFileName("emoji_627_e01d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_627_e01d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"طائرة");
        emotion.putLangText(Locale.TAIWAN,"e飛機");
        emotion.putLangText(Locale.ENGLISH,"e飞机");
        emotion.putLangText(Locale.ENGLISH,"airplane");
        emotion.putLangText(Locale.CHINA,"e飞机");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 114: id "128649", with file emoji_631_e039. TAIWAN gets e火車 and CHINA gets e火车, and
     * "train" is passed second.
     */
    private void func_emotion1_114(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128649");
        emotion.setFileName("emoji_631_e039");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_631_e039");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"قطار");
        emotion.putLangText(Locale.TAIWAN,"e火車");
        emotion.putLangText(Locale.ENGLISH,"e火车");
        emotion.putLangText(Locale.ENGLISH,"train");
        emotion.putLangText(Locale.CHINA,"e火车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 115: id "9973", with file emoji_632_e01c. The Chinese-script calls share e船, and
     * "boat" comes last.
     */
    private void func_emotion1_115(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("9973");
        emotion.setFileName("emoji_632_e01c");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_632_e01c");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"قارِب");
        emotion.putLangText(Locale.TAIWAN,"e船");
        emotion.putLangText(Locale.ENGLISH,"e船");
        emotion.putLangText(Locale.ENGLISH,"boat");
        emotion.putLangText(Locale.CHINA,"e船");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    private void func_emotion1_116(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128645");
        emotion.setFileName("emoji_633_e435");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_633_e435");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"\u0645\u0650\u062a\u0652\u0631\u064f\u0648");
        emotion.putLangText(Locale.TAIWAN,"e地鐵");
        emotion.putLangText(Locale.ENGLISH,"e地铁");
        emotion.putLangText(Locale.ENGLISH,"metro");
        emotion.putLangText(Locale.CHINA,"e地铁");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 117: id "128661", with file emoji_634_e15a. TAIWAN uses e出租車 and CHINA uses e出租车, and
     * "taxi" is the second ENGLISH text.
     */
    private void func_emotion1_117(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128661");
        emotion.setFileName("emoji_634_e15a");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_634_e15a");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"سيارة أجرة");
        emotion.putLangText(Locale.TAIWAN,"e出租車");
        emotion.putLangText(Locale.ENGLISH,"e出租车");
        emotion.putLangText(Locale.ENGLISH,"taxi");
        emotion.putLangText(Locale.CHINA,"e出租车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 118: id "128690", with file emoji_635_e136. TAIWAN gets e自行車 and CHINA gets e自行车, and
     * "bicycle" closes the pair.
     */
    private void func_emotion1_118(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128690");
        emotion.setFileName("emoji_635_e136");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_635_e136");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"دراجة");
        emotion.putLangText(Locale.TAIWAN,"e自行車");
        emotion.putLangText(Locale.ENGLISH,"e自行车");
        emotion.putLangText(Locale.ENGLISH,"bicycle");
        emotion.putLangText(Locale.CHINA,"e自行车");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 119: id "128640", with file emoji_636_e10d. The Chinese-script calls share e火箭, and
     * the later ENGLISH value is "rockets".
     */
    private void func_emotion1_119(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128640");
        emotion.setFileName("emoji_636_e10d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_636_e10d");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"صاروخ");
        emotion.putLangText(Locale.TAIWAN,"e火箭");
        emotion.putLangText(Locale.ENGLISH,"e火箭");
        emotion.putLangText(Locale.ENGLISH,"rockets");
        emotion.putLangText(Locale.CHINA,"e火箭");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }
    /**
     * Index 120: id "128148", with file emoji_711_e023. This is the last helper in the
     * split-declaration style. Its Arabic literal matches sys id 1068, the Chinese-script calls
     * share e心碎, and English is "heart-broken".
     */
    private void func_emotion1_120(List list , Object group, Object fileStragedy)
    {
        Emotion emotion;
        emotion = Emotion.create((IFileStragedy) fileStragedy,group.getClass());
        emotion.setId("128148");
        emotion.setFileName("emoji_711_e023");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_711_e023");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));
        emotion.putLangText(new Locale("ar"),"مكسور الخاطر");
        emotion.putLangText(Locale.TAIWAN,"e心碎");
        emotion.putLangText(Locale.ENGLISH,"e心碎");
        emotion.putLangText(Locale.ENGLISH,"heart-broken");
        emotion.putLangText(Locale.CHINA,"e心碎");
        ((Group) group).addEmotion(emotion.getId(),emotion);
        list.add(emotion);
    }

    /**
     * Index 121: id "11088", with file emoji_712_e32f. Here the list is a typed List<Emotion>
     * named listEmotion and the group is basketGroup. The Chinese-script calls share e星星, and
     * "star" comes last.
     */
    private void func_emotion1_121(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 122: id "9728", with file emoji_713_e04a. TAIWAN gets e太陽 and CHINA gets e太阳, and the
     * later ENGLISH value is the lower-case "sun", while sys id 1077 uses "Sun".
     */
    private void func_emotion1_122(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 123: id "127769", with file emoji_714_e04c. Its Arabic literal matches sys id 1076,
     * the Chinese-script calls share e月亮, and "moon" is passed second.
     */
    private void func_emotion1_123(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 124: id "128161", with file emoji_715_e10f. TAIWAN gets e燈泡 and CHINA gets e灯泡, and
     * the later ENGLISH value is "LampBulL", with its capitals as written.
     */
    private void func_emotion1_124(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 125: id "128293", with file emoji_716_e11d. The Chinese-script calls share e火焰, and
     * "flame" closes the ENGLISH pair.
     */
    private void func_emotion1_125(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 126: id "128176", with file emoji_717_e12f. The Arabic-locale text is an escaped
     * literal containing spaces. TAIWAN gets e錢袋, CHINA gets e钱袋, and "wallet" comes last.
     */
    private void func_emotion1_126(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 127: id "128137", with file emoji_721_e13b. TAIWAN uses e打針 and CHINA uses e打针, and
     * the later ENGLISH value is "TakeAnInjection".
     */
    private void func_emotion1_127(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 128: id "128164", with file emoji_722_e13c. TAIWAN, CHINA and the first ENGLISH call
     * all pass e睡觉, and "sleep" is the second ENGLISH text.
     */
    private void func_emotion1_128(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 129: id "9889", with file emoji_723_e13d. TAIWAN gets e閃電 and CHINA gets e闪电, and
     * "lightning" comes last.
     */
    private void func_emotion1_129(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 130: id "128168", with file emoji_724_e330. TAIWAN uses e風 and CHINA uses e风, and the
     * later ENGLISH value is "wind".
     */
    private void func_emotion1_130(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 131: id "128166", with file emoji_725_e331. The Chinese-script calls share e水滴, and
     * "WaterDrop" is passed second.
     */
    private void func_emotion1_131(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 132: id "128684", with file emoji_726_e30e. TAIWAN gets e香煙 and CHINA gets e香烟, and
     * "cigarette" closes the pair.
     */
    private void func_emotion1_132(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 133: id "127873", with file emoji_727_e112. TAIWAN gets e禮物 and CHINA gets e礼物, and
     * the later ENGLISH value is the lower-case "gift", while sys id 1078 uses "Gift".
     */
    private void func_emotion1_133(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 134: id "9748", with file emoji_731_e04b. TAIWAN uses e雨傘 and CHINA uses e雨伞, and
     * "umbrella" is the second ENGLISH text.
     */
    private void func_emotion1_134(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 135: id "128299", with file emoji_732_e113. TAIWAN gets e手槍 and CHINA gets e手枪, and
     * "handgun" comes last.
     */
    private void func_emotion1_135(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 136: id "128701", with file emoji_733_e140. TAIWAN gets e馬桶 and CHINA gets e马桶, and
     * the later ENGLISH value is "closestool".
     */
    private void func_emotion1_136(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
        emotion.setId("128701");
        emotion.setFileName("emoji_733_e140");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_733_e140");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        emotion.putLangText(new Locale("ar"), "كرسي المرحاض");

        emotion.putLangText(Locale.TAIWAN, "e馬桶");

        emotion.putLangText(Locale.ENGLISH, "e马桶");

        emotion.putLangText(Locale.ENGLISH, "closestool");

        emotion.putLangText(Locale.CHINA, "e马桶");


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 137: id "128677", with file emoji_734_e14e. TAIWAN uses e紅綠燈 and CHINA uses e红绿灯, and
     * "TrafficLight" is passed second.
     */
    private void func_emotion1_137(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 138: id "128089", with file emoji_735_e322. TAIWAN gets e內衣 and CHINA gets e内衣, and
     * "underwear" closes the ENGLISH pair.
     */
    private void func_emotion1_138(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }

    /**
     * Index 139: id "128344", with file emoji_736_e02c. This is the last listEmotion/basketGroup
     * helper. The Arabic text is an escaped literal, TAIWAN gets e時鐘, CHINA gets e时钟, and English
     * is "clock".
     */
    private void func_emotion1_139(List<Emotion> listEmotion, Object basketGroup, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) basketGroup.getClass());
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


        ((Group) basketGroup).addEmotion(emotion.getId(),emotion);
        listEmotion.add(emotion);
    }



    /**
     * Index 140: id "128704", with file emoji_811_e13f. In this final run the list is named
     * parent. TAIWAN, CHINA and the first ENGLISH call share e沐浴, and the later ENGLISH value is
     * "TakeAShower".
     */
    private void func_emotion1_140(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("128704");
        emotion.setFileName("emoji_811_e13f");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_811_e13f");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "أخذ حمام");
        emotion.putLangText(Locale.TAIWAN, "e沐浴");
        emotion.putLangText(Locale.ENGLISH, "e沐浴");
        emotion.putLangText(Locale.ENGLISH, "TakeAShower");
        emotion.putLangText(Locale.CHINA, "e沐浴");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 141: id "127797", with file emoji_812_e308. The Chinese-script calls share e仙人掌, and
     * "cactus" is passed second.
     */
    private void func_emotion1_141(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127797");
        emotion.setFileName("emoji_812_e308");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_812_e308");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "الصبار");
        emotion.putLangText(Locale.TAIWAN, "e仙人掌");
        emotion.putLangText(Locale.ENGLISH, "e仙人掌");
        emotion.putLangText(Locale.ENGLISH, "cactus");
        emotion.putLangText(Locale.CHINA, "e仙人掌");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 142: id "127803", with file emoji_813_e305. The Chinese-script calls pass e向日葵, and
     * the later ENGLISH value is "sunflower".
     */
    private void func_emotion1_142(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127803");
        emotion.setFileName("emoji_813_e305");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_813_e305");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "زهرةعباد الشمس");
        emotion.putLangText(Locale.TAIWAN, "e向日葵");
        emotion.putLangText(Locale.ENGLISH, "e向日葵");
        emotion.putLangText(Locale.ENGLISH, "sunflower");
        emotion.putLangText(Locale.CHINA, "e向日葵");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 143: id "127796", with file emoji_814_e307. TAIWAN gets e椰樹 and CHINA gets e椰树, and
     * "CoconutTree" comes last.
     */
    private void func_emotion1_143(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127796");
        emotion.setFileName("emoji_814_e307");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_814_e307");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "شجرة جوز الهند");
        emotion.putLangText(Locale.TAIWAN, "e椰樹");
        emotion.putLangText(Locale.ENGLISH, "e椰树");
        emotion.putLangText(Locale.ENGLISH, "CoconutTree");
        emotion.putLangText(Locale.CHINA, "e椰树");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 144: id "127975", with file emoji_815_e154. The Chinese-script calls all pass eaTM,
     * the e prefix plus the English word "aTM", which is also the later ENGLISH value.
     */
    private void func_emotion1_144(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127975");
        emotion.setFileName("emoji_815_e154");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_815_e154");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "جهاز الصرف الآلي");
        emotion.putLangText(Locale.TAIWAN, "eaTM");
        emotion.putLangText(Locale.ENGLISH, "eaTM");
        emotion.putLangText(Locale.ENGLISH, "aTM");
        emotion.putLangText(Locale.CHINA, "eaTM");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 145: id "128702", with file emoji_816_e309. As at index 144, the Chinese-script calls
     * pass eWc, the prefix plus the English "Wc".
     */
    private void func_emotion1_145(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("128702");
        emotion.setFileName("emoji_816_e309");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_816_e309");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "المراحاض");
        emotion.putLangText(Locale.TAIWAN, "eWc");
        emotion.putLangText(Locale.ENGLISH, "eWc");
        emotion.putLangText(Locale.ENGLISH, "Wc");
        emotion.putLangText(Locale.CHINA, "eWc");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 146: id "11093", with file emoji_817_e332. The Arabic call passes the Latin letter
     * "O", the other Chinese-script calls pass eO, and "O" is the later ENGLISH value.
     */
    private void func_emotion1_146(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("11093");
        emotion.setFileName("emoji_817_e332");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_817_e332");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "O");
        emotion.putLangText(Locale.TAIWAN, "eO");
        emotion.putLangText(Locale.ENGLISH, "eO");
        emotion.putLangText(Locale.ENGLISH, "O");
        emotion.putLangText(Locale.CHINA, "eO");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 147: id "10060", with file emoji_821_e333. Every text is built from the × sign: Arabic
     * and the second ENGLISH call pass "×", and the others pass e×.
     */
    private void func_emotion1_147(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("10060");
        emotion.setFileName("emoji_821_e333");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_821_e333");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "×");
        emotion.putLangText(Locale.TAIWAN, "e×");
        emotion.putLangText(Locale.ENGLISH, "e×");
        emotion.putLangText(Locale.ENGLISH, "×");
        emotion.putLangText(Locale.CHINA, "e×");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 148: id "128162", with file emoji_822_e334. TAIWAN gets e皺眉 and CHINA gets e皱眉, and
     * "frown" comes last.
     */
    private void func_emotion1_148(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("128162");
        emotion.setFileName("emoji_822_e334");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_822_e334");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "عبوس");
        emotion.putLangText(Locale.TAIWAN, "e皺眉");
        emotion.putLangText(Locale.ENGLISH, "e皱眉");
        emotion.putLangText(Locale.ENGLISH, "frown");
        emotion.putLangText(Locale.CHINA, "e皱眉");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 149: id "10068", with file emoji_823_e336. The Arabic call passes the Arabic question
     * mark, while the other calls use the full-width ？ sign, prefixed with e except in the final
     * ENGLISH call.
     */
    private void func_emotion1_149(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("10068");
        emotion.setFileName("emoji_823_e336");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_823_e336");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "؟");
        emotion.putLangText(Locale.TAIWAN, "e？");
        emotion.putLangText(Locale.ENGLISH, "e？");
        emotion.putLangText(Locale.ENGLISH, "？");
        emotion.putLangText(Locale.CHINA, "e？");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 150: id "10069", with file emoji_824_e337. The Arabic call passes an ASCII "!", while
     * the others use the full-width ！, with e in front except in the last ENGLISH call.
     */
    private void func_emotion1_150(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("10069");
        emotion.setFileName("emoji_824_e337");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_824_e337");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "!");
        emotion.putLangText(Locale.TAIWAN, "e！");
        emotion.putLangText(Locale.ENGLISH, "e！");
        emotion.putLangText(Locale.ENGLISH, "！");
        emotion.putLangText(Locale.CHINA, "e！");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 151: id "127744", with file emoji_825_e443. TAIWAN gets e螺線圈 and CHINA gets e螺线圈, and
     * the later ENGLISH value is "SolenoidCoil".
     */
    private void func_emotion1_151(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127744");
        emotion.setFileName("emoji_825_e443");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_825_e443");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "لفائف الملف الكهربائي");
        emotion.putLangText(Locale.TAIWAN, "e螺線圈");
        emotion.putLangText(Locale.ENGLISH, "e螺线圈");
        emotion.putLangText(Locale.ENGLISH, "SolenoidCoil");
        emotion.putLangText(Locale.CHINA, "e螺线圈");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 152: id "127974", with file emoji_826_e14d. TAIWAN uses e銀行 and CHINA uses e银行, and
     * "bank" is passed second.
     */
    private void func_emotion1_152(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127974");
        emotion.setFileName("emoji_826_e14d");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_826_e14d");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "بنك");
        emotion.putLangText(Locale.TAIWAN, "e銀行");
        emotion.putLangText(Locale.ENGLISH, "e银行");
        emotion.putLangText(Locale.ENGLISH, "bank");
        emotion.putLangText(Locale.CHINA, "e银行");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 153: id "127968", with file emoji_827_e036. The Chinese-script calls share e房子, and
     * "house" closes the ENGLISH pair.
     */
    private void func_emotion1_153(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127968");
        emotion.setFileName("emoji_827_e036");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_827_e036");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "مَنْزِل");
        emotion.putLangText(Locale.TAIWAN, "e房子");
        emotion.putLangText(Locale.ENGLISH, "e房子");
        emotion.putLangText(Locale.ENGLISH, "house");
        emotion.putLangText(Locale.CHINA, "e房子");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 154: id "9962", with file emoji_831_e037. The Chinese-script calls share e教堂, and the
     * later ENGLISH value is "church".
     */
    private void func_emotion1_154(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("9962");
        emotion.setFileName("emoji_831_e037");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_831_e037");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "كَنِيسَة");
        emotion.putLangText(Locale.TAIWAN, "e教堂");
        emotion.putLangText(Locale.ENGLISH, "e教堂");
        emotion.putLangText(Locale.ENGLISH, "church");
        emotion.putLangText(Locale.CHINA, "e教堂");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 155: id "127973", with file emoji_832_e155. TAIWAN gets e醫院 and CHINA gets e医院, and
     * "hospital" is the second ENGLISH text.
     */
    private void func_emotion1_155(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127973");
        emotion.setFileName("emoji_832_e155");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_832_e155");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "سْتَشْفَى");
        emotion.putLangText(Locale.TAIWAN, "e醫院");
        emotion.putLangText(Locale.ENGLISH, "e医院");
        emotion.putLangText(Locale.ENGLISH, "hospital");
        emotion.putLangText(Locale.CHINA, "e医院");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 156: id "127978", with file emoji_833_e156. The Chinese-script calls share e便利店, and
     * ENGLISH ends with "ConvenienceStore".
     */
    private void func_emotion1_156(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127978");
        emotion.setFileName("emoji_833_e156");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_833_e156");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "محل بقالة");
        emotion.putLangText(Locale.TAIWAN, "e便利店");
        emotion.putLangText(Locale.ENGLISH, "e便利店");
        emotion.putLangText(Locale.ENGLISH, "ConvenienceStore");
        emotion.putLangText(Locale.CHINA, "e便利店");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    /**
     * Index 157: id "127979", with file emoji_834_e157. TAIWAN gets e學校 and CHINA gets e学校, and
     * the later ENGLISH value is "school".
     */
    private void func_emotion1_157(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127979");
        emotion.setFileName("emoji_834_e157");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_834_e157");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "مدرسة");
        emotion.putLangText(Locale.TAIWAN, "e學校");
        emotion.putLangText(Locale.ENGLISH, "e学校");
        emotion.putLangText(Locale.ENGLISH, "school");
        emotion.putLangText(Locale.CHINA, "e学校");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }

    private void func_emotion1_158(List parent, Object group, Object fileStragedy) {
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("127977");
        emotion.setFileName("emoji_835_e501");
        emotion.setShortcuts("");
        emotion.setThumbNail("emoji_835_e501");

        emotion.setExt("png");
        emotion.setThumbExt("png");

        emotion.setGroupID("e");
        emotion.setGroupDirName("smiley_emoji");
        emotion.setGroupType(EmotionTypeUtils.strToInt("EMOJI"));

        //multi language support
        emotion.putLangText(new Locale("ar"), "خمارة");
        emotion.putLangText(Locale.TAIWAN, "e酒店");
        emotion.putLangText(Locale.ENGLISH, "e酒店");
        emotion.putLangText(Locale.ENGLISH, "grogshop");
        emotion.putLangText(Locale.CHINA, "e酒店");

        ((Group) group).addEmotion(emotion.getId(), emotion);
        parent.add(emotion);
    }
}
