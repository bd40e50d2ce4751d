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
    public GenerateResDi_from_com_nd_android_sdp_im_common_emotion_library_getter_assets_di_DiAssetsGroups() {
        // Never runs; keeps a reference to ImAppFix in the compiled class
        if (Boolean.FALSE) {
            // Boolean.FALSE is not a compile-time constant, so the compiler keeps this branch and
            // its class reference. At run time it unboxes to false and the print never executes.
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call builds new group and emotion objects, so callers never share state between calls.
     * The list always holds two groups: "sys" first with order 1, then "e" with order 2.
     */
    @Override
    public List getData() {
        List<Group> groupList = new ArrayList<Group>();
        // One strategy instance is fetched here and shared by both groups and by every emotion
        // created below. EmotionManager must be set up with an assets strategy factory before
        // getData runs.
        IFileStragedy fileStragedy = EmotionManager.getInstance().getAssetsStragedyFactory().getFileStragedy();
        {
            Group group = new TextPicGroup(fileStragedy);
            group.setId("sys");
            group.setNormalImg("smiley_default_select");
            group.setSelectedImg("smiley_default_select");
            // This type string is repeated in every setGroupType call of this group's emotions.
            // Keep the two in step or the emotions will report a different group type than the
            // group that holds them.
            group.setType(EmotionTypeUtils.strToInt("TEXT_PIC"));
            group.setExt("png");
            group.setThumbExt("png");
            group.setOrder(1);
            // The directory name is also repeated per emotion through setGroupDirName, so renaming
            // it here alone leaves the emotions pointing at the old folder.
            group.setDirName("smiley_default");
            List<Emotion> emotionList = new ArrayList<Emotion>();
            // The call order fixes the order of the emotions in the final array. The calls run
            // from 0 to 104, so this group gets 105 entries when each helper adds one.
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
            // The array is built only after every helper has run, so it holds all the emotions in
            // call order. Each emotion was also registered on the group by id inside its helper.
            group.setEmotionArrays(emotionList.toArray(new Emotion[emotionList.size()]));
            // The group is added only once it is fully populated.
            groupList.add(group);
        }
        {
            // The emoji group uses the same strategy as the text-picture group. Only the concrete
            // group class differs, and that class is passed to each emotion it creates.
            Group group = new EmojiGroup(fileStragedy);
            group.setId("e");
            group.setNormalImg("smiley_emoji_select");
            group.setSelectedImg("smiley_emoji_select");
            // As with the first group, each emotion in this block must carry this same type string
            // and directory name.
            group.setType(EmotionTypeUtils.strToInt("EMOJI"));
            group.setExt("png");
            group.setThumbExt("png");
            group.setOrder(2);
            group.setDirName("smiley_emoji");
            List<Emotion> emotionList = new ArrayList<Emotion>();
            // The calls run from 0 to 158, giving 159 entries when each helper adds one. Their
            // order here is their order in the array.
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
            // This is built after all helpers have run, matching the list's insertion order.
            group.setEmotionArrays(emotionList.toArray(new Emotion[emotionList.size()]));
            groupList.add(group);
        }
        // The list is returned mutable. Callers that change it alter only this call's result.
        return groupList;
    }

    /**
     * Parameters are typed Object and cast inside, so a wrong argument type fails only at run time
     * with a ClassCastException. The same helper shape serves both group kinds.
     */
    private void func_emotion0_0(List list, Object group, Object fileStragedy) {
        // The group's runtime class, TextPicGroup here, is passed in so the emotion is created to
        // match the group that will hold it.
        Emotion emotion = Emotion.create((IFileStragedy) fileStragedy, (Class) group.getClass());
        emotion.setId("1001");
        emotion.setFileName("1001_stand_wx");
        // An empty shortcut string is given rather than null.
        emotion.setShortcuts("");
        emotion.setThumbNail("1001_stand_wx");
        emotion.setExt("png");
        emotion.setThumbExt("png");
        // This must equal the id set on the owning group in getData, "sys".
        emotion.setGroupID("sys");
        // This must equal the owning group's directory name, "smiley_default".
        emotion.setGroupDirName("smiley_default");
        emotion.setGroupType(EmotionTypeUtils.strToInt("TEXT_PIC"));
        // No Locale constant exists for Arabic, so one is built from the language code alone.
        emotion.putLangText(new Locale("ar"), "\u0627\u0628\u062a\u0633\u0627\u0645\u0629");
        // Locale.TAIWAN is zh_TW and Locale.CHINA is zh_CN, so the two Chinese variants are stored
        // under separate keys.
        emotion.putLangText(Locale.TAIWAN, "微笑2");
        emotion.putLangText(Locale.ENGLISH, "微笑2");
        emotion.putLangText(Locale.ENGLISH, "Smile");
        emotion.putLangText(Locale.CHINA, "微笑2");
        ((Group) group).addEmotion(emotion.getId(), emotion);
        // The emotion goes into the list as well as the group's id map. The list order is what
        // getData turns into the array.
        list.add(emotion);
    }

}
