/*
 * Base for template view models. It defines the string keys for labels, images, the container,
 * progress and colours, and it holds the fields each model shares: two mobile URLs, the mTemp
 * string, project and unit ids, a scene code, a resource type and an untyped object. The class is
 * abstract, so these fields exist only inside subclasses such as TempAModel, which fill them
 * through the setters here.
 */
package com.nd.hy.android.refactor.elearning.template.vm;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * View Model 基类
 */
public abstract class TempViewModel {


    /**
     * PROJECTID and PROJECT_ID are different strings, one camel case and one with an underscore,
     * so a lookup under one never matches the other.
     */
    public static final String PROJECTID="projectId";

    public static final String PROJECT_ID="project_id";

    public static final String LABEL01="label01";

    public static final String LABEL02="label02";

    public static final String LABEL03="label03";

    public static final String LABEL04="label04";

    public static final String LABEL05="label05";

    public static final String LABEL06="label06";

    public static final String LABEL07="label07";

    public static final String LABEL08="label08";

    public static final String LABEL09="label09";

    public static final String LABEL10="label10";

    public static final String LABEL11="label11";

    public static final String LABEL12="label12";

    public static final String LABEL13="label13";

    public static final String LABEL14="label14";

    public static final String LABEL15="label15";

    public static final String LABEL16="label16";


    public static final String IMAGE01="image01";

    public static final String IMAGE02="image02";

    public static final String IMAGE03="image03";

    public static final String IMAGE04="image04";


    public static final String CONTAINER01="container01";

    public static final String PROGRESS01="progress01";

    /**
     * Suffixes: appending COLOR or BG_COLOR to a label key yields the matching per-label key. For
     * example, LABEL01 + COLOR is "label01_color", equal to LABEL01_COLOR.
     */
    public static final String COLOR="_color";

    public static final String BG_COLOR="_bg_color";

    /**
     * Colour keys are defined for label01 to label12 only. Labels 13 to 16 have none here, though
     * LABEL13 + COLOR still builds "label13_color".
     */
    public static final String LABEL01_COLOR="label01_color";

    public static final String LABEL02_COLOR="label02_color";

    public static final String LABEL03_COLOR="label03_color";

    public static final String LABEL04_COLOR="label04_color";

    public static final String LABEL05_COLOR="label05_color";

    public static final String LABEL06_COLOR="label06_color";

    public static final String LABEL07_COLOR="label07_color";

    public static final String LABEL08_COLOR="label08_color";

    public static final String LABEL09_COLOR="label09_color";

    public static final String LABEL10_COLOR="label10_color";

    public static final String LABEL11_COLOR="label11_color";

    public static final String LABEL12_COLOR="label12_color";



    /**
     * Same pattern as the colour keys above: LABEL05 + BG_COLOR gives "label05_bg_color", and the
     * constants stop at label12.
     */
    public static final String LABEL01_BG_COLOR="label01_bg_color";

    public static final String LABEL02_BG_COLOR="label02_bg_color";

    public static final String LABEL03_BG_COLOR="label03_bg_color";

    public static final String LABEL04_BG_COLOR="label04_bg_color";

    public static final String LABEL05_BG_COLOR="label05_bg_color";

    public static final String LABEL06_BG_COLOR="label06_bg_color";

    public static final String LABEL07_BG_COLOR="label07_bg_color";

    public static final String LABEL08_BG_COLOR="label08_bg_color";

    public static final String LABEL09_BG_COLOR="label09_bg_color";

    public static final String LABEL10_BG_COLOR="label10_bg_color";

    public static final String LABEL11_BG_COLOR="label11_bg_color";

    public static final String LABEL12_BG_COLOR="label12_bg_color";





    /**
     * Package-private, like mTemp, mUnitId, mProjectId and mObject, so classes in this package can
     * reach them directly, unlike scenesCode and resType.
     */
    String mMobileUrl;

    String mMobileUrl2;

    String mTemp;

    public TempViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    String mUnitId;

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    String mProjectId;

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    /**
     * Untyped: getObject returns it as Object, so a caller must cast it to use it as a specific
     * type.
     */
    Object mObject;
    public String getMobileUrl2() {
        return mMobileUrl2;
    }

    public void setMobileUrl2(String mobileUrl2) {
        mMobileUrl2 = mobileUrl2;
    }

    public String getTemp() {
        return mTemp;
    }

    public void setTemp(String temp) {
        mTemp = temp;
    }

    public String getScenesCode() {
        return scenesCode;
    }

    public void setScenesCode(String scenesCode) {
        this.scenesCode = scenesCode;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * Private, unlike the other fields here, so subclasses reach these only through the accessors
     * above.
     */
    private String scenesCode;
    private String resType;

    public String getMobileUrl() {
        return mMobileUrl;
    }


    /**
     * The parameter is named name but is stored as mMobileUrl without validation, so null or empty
     * strings are kept as they are.
     */
    public void setMobileUrl(String name) {
        this.mMobileUrl = name;
    }


}
