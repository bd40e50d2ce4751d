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

/**
 * Keep stops code shrinking from removing or renaming this class, which is never referenced
 * directly in the code shown here.
 */
@Keep
public class GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups implements DiAssetsGroups {
    public GenerateResDi_skin_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups() {
        // References ImAppFix without ever running the print
        if(Boolean.FALSE) {
            // The class literal keeps a compile-time reference to ImAppFix, but Boolean.FALSE
            // unboxes to false, so this line never executes and the constructor has no side
            // effects.
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds the full group list from scratch on every call, so each call returns fresh Group and
     * Emotion objects and the same two groups in the same order. The raw List return type comes
     * from DiAssetsGroups; every element here is a Group.
     */
    @Override
    public List getData() {
        // Groups are appended in order: "sys" first, then "e".
        List<Group> allGroups = new ArrayList<>();
        IFileStragedy fileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
		// One file strategy instance is shared by both groups and every emotion, so all of them
		// resolve their assets through the same strategy.
		Group group_0 = new TextPicGroup(fileStragedy);
        group_0.setId("sys");
        group_0.setNormalImg("smiley_default_select");
        group_0.setSelectedImg("smiley_default_select");
        // The type is derived from its string name through EmotionTypeUtils, and each emotion's
        // group type is derived from the same name, so the two stay equal as long as the same
        // string is used in both places.
        group_0.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        group_0.setExt("png");
        group_0.setThumbExt("png");
        // Order 1 puts this group ahead of the emoji group, which is given order 2.
        group_0.setOrder(1);
        group_0.setDirName("smiley_default");
		List<Emotion> list_0 = new ArrayList<>();
		// Each call appends exactly one emotion, so the order of these calls fixes the order of
		// the group's emotions. Adding, removing or reordering calls changes that order.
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
		// The array is sized from the list, so it holds every emotion added by the calls above, in
		// call order; that order is the order the emotions are stored in the group.
		group_0.setEmotionArrays(list_0.toArray(new Emotion[list_0.size()]));
		allGroups.add(group_0);
		// The emoji group follows the same sequence as the first group: set fields, collect
		// emotions into a new list, copy them into the array, then add the group.
		Group group_1 = new EmojiGroup(fileStragedy);
        group_1.setId("e");
        group_1.setNormalImg("smiley_emoji_select");
        group_1.setSelectedImg("smiley_emoji_select");
        group_1.setType(EmotionTypeUtils.strToInt("EMOJI"));
        group_1.setExt("png");
        group_1.setThumbExt("png");
        group_1.setOrder(2);
        group_1.setDirName("smiley_emoji");
		List<Emotion> list_1 = new ArrayList<>();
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
		group_1.setEmotionArrays(list_1.toArray(new Emotion[list_1.size()]));
		allGroups.add(group_1);
        return allGroups;
    }
    /**
     * Appends one emotion of the "sys" group to list. The parameters are typed loosely and cast
     * inside, so passing a non-Group object or a non-IFileStragedy value fails with
     * ClassCastException at run time.
     */
    private void func_emotion0_0(List list, Object group, Object fileStragedy) {
        // The concrete class of the group is passed so the emotion is created to match its group
        // kind; this method receives a TextPicGroup, so the emotion is built for that type.
        Emotion emotion0 = Emotion.create((IFileStragedy)fileStragedy, (Class)group.getClass());
        emotion0.setId("1001");
        emotion0.setFileName("1001_stand_wx");
        // An empty shortcuts string means this emotion has no text shortcut.
        emotion0.setShortcuts("");
        emotion0.setThumbNail("1001_stand_wx");
        emotion0.setExt("png");
        emotion0.setThumbExt("png");
        // Group id, directory name and type are copied from the values set on group_0 in getData;
        // they are literals here and must be changed together with those if the group is renamed
        // or moved.
        emotion0.setGroupID("sys");
        emotion0.setGroupDirName("smiley_default");
        emotion0.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
		emotion0.putLangText(new Locale("ar"), "ابتسامة");
		emotion0.putLangText(Locale.TAIWAN, "微笑2");
		emotion0.putLangText(Locale.ENGLISH, "微笑2");
		// This replaces the value put for Locale.ENGLISH on the line above, assuming putLangText
		// keeps one text per locale, so "Smile" is the English text that remains.
		emotion0.putLangText(Locale.ENGLISH, "Smile");
		emotion0.putLangText(Locale.CHINA, "微笑2");
        ((Group)group).addEmotion(emotion0.getId(), emotion0);
        list.add(emotion0);
    }
}
