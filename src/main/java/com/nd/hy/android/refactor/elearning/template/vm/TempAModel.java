/*
 * Holds the values one template item displays: sixteen text labels, four image strings, one
 * container string and one progress number. These sit on top of the URL, project, unit, scene,
 * resource-type and object fields it inherits from TempViewModel. A model is made in one of two
 * ways: through the public constructor, which fills only labels 01 to 08, images 01 to 03, the
 * container and the progress, or through Builder, which collects every field and passes itself to
 * a private constructor on build(). Every field can be read and replaced later through its getter
 * and setter, so a model is mutable and keeps the references it was given rather than copies.
 */
package com.nd.hy.android.refactor.elearning.template.vm;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TempAModel extends TempViewModel {

    /**
     * Set only through the builder or setLabel16; the public constructor leaves it null.
     */
    CharSequence mLabel16;

    public CharSequence getLabel16() {
        return mLabel16;
    }

    public void setLabel16(CharSequence label16) {
        mLabel16 = label16;
    }

    /**
     * These fields are package-private, so code in this package can also read or write them
     * without going through the accessors.
     */
    CharSequence mLabel01;
    String mImage01;
    String mImage03;
    CharSequence mLabel02;
    CharSequence mLabel03;
    CharSequence mLabel04;
    CharSequence mLabel05;
    CharSequence mLabel06;
    CharSequence mLabel07;
    CharSequence mLabel08;
    String mContainer01;
    /**
     * Boxed Integer, so it can be null: when a builder never calls mProgress01, or when the
     * constructor is passed null. A caller unboxing it to int must check for null first or get a
     * NullPointerException.
     */
    Integer mProgress01;
    String mImage02;
    /**
     * Not a constructor parameter, so it stays null after the public constructor until setImage04
     * is called.
     */
    String mImage04;

    /**
     * Stores the thirteen arguments as given, with no null or range checks. mImage04, labels 09 to
     * 16 and every inherited field, such as the project and unit ids, stay null; a caller who
     * needs them must call their setters afterwards or use Builder. The parameter order is not
     * numeric: image03 comes third and image02 last, and because both are String, swapping them
     * still compiles.
     */
    public TempAModel(CharSequence label01, String image01, String image03, CharSequence label02, CharSequence label03,
            CharSequence label04, CharSequence label05, CharSequence label06, CharSequence label07,
            CharSequence label08, String container01, Integer progress01, String image02) {
        mLabel01 = label01;
        mImage01 = image01;
        mImage03 = image03;
        mLabel02 = label02;
        mLabel03 = label03;
        mLabel04 = label04;
        mLabel05 = label05;
        mLabel06 = label06;
        mLabel07 = label07;
        mLabel08 = label08;
        mContainer01 = container01;
        mProgress01 = progress01;
        mImage02 = image02;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CharSequence getLabel15() {
        return mLabel15;
    }

    public void setLabel15(CharSequence label15) {
        mLabel15 = label15;
    }

    CharSequence mLabel15;

    public String getImage03() {
        return mImage03;
    }

    public void setImage03(String image03) {
        mImage03 = image03;
    }

    public String getImage02() {
        return mImage02;
    }

    public void setImage02(String image02) {
        mImage02 = image02;
    }

    public Integer getProgress01() {
        return mProgress01;
    }

    public void setProgress01(Integer progress01) {
        mProgress01 = progress01;
    }

    public CharSequence getLabel01() {
        return mLabel01;
    }

    public void setLabel01(CharSequence label01) {
        this.mLabel01 = label01;
    }

    public String getImage01() {
        return mImage01;
    }

    public void setImage01(String image01) {
        this.mImage01 = image01;
    }

    public CharSequence getLabel02() {
        return mLabel02;
    }

    public void setLabel02(CharSequence label02) {
        this.mLabel02 = label02;
    }

    public CharSequence getLabel03() {
        return mLabel03;
    }

    public void setLabel03(CharSequence label03) {
        this.mLabel03 = label03;
    }

    public CharSequence getLabel04() {
        return mLabel04;
    }

    public void setLabel04(CharSequence label04) {
        this.mLabel04 = label04;
    }

    public CharSequence getLabel05() {
        return mLabel05;
    }

    public void setLabel05(CharSequence label05) {
        this.mLabel05 = label05;
    }

    public CharSequence getLabel06() {
        return mLabel06;
    }

    public void setLabel06(CharSequence label06) {
        this.mLabel06 = label06;
    }

    public CharSequence getLabel07() {
        return mLabel07;
    }

    public void setLabel07(CharSequence label07) {
        this.mLabel07 = label07;
    }

    public CharSequence getLabel08() {
        return mLabel08;
    }

    public void setLabel08(CharSequence label08) {
        this.mLabel08 = label08;
    }

    public String getContainer01() {
        return mContainer01;
    }

    public void setContainer01(String container01) {
        this.mContainer01 = container01;
    }

    public String getImage04() {
        return mImage04;
    }

    public void setImage04(String image04) {
        this.mImage04 = image04;
    }

    public CharSequence getLabel09() {
        return mLabel09;
    }

    public void setLabel09(CharSequence label09) {
        this.mLabel09 = label09;
    }

    public CharSequence getLabel10() {
        return mLabel10;
    }

    public void setLabel10(CharSequence label10) {
        this.mLabel10 = label10;
    }

    public CharSequence getLabel11() {
        return mLabel11;
    }

    public void setLabel11(CharSequence label11) {
        this.mLabel11 = label11;
    }

    public CharSequence getLabel12() {
        return mLabel12;
    }

    public void setLabel12(CharSequence label12) {
        this.mLabel12 = label12;
    }

    public CharSequence getLabel13() {
        return mLabel13;
    }

    public void setLabel13(CharSequence label13) {
        this.mLabel13 = label13;
    }

    public CharSequence getLabel14() {
        return mLabel14;
    }

    public void setLabel14(CharSequence label14) {
        this.mLabel14 = label14;
    }

    /**
     * Labels 09 to 15 have no constructor parameter, and neither does 16, so only Builder or their
     * setters fill them.
     */
    CharSequence mLabel09;
    CharSequence mLabel10;
    CharSequence mLabel11;
    CharSequence mLabel12;
    CharSequence mLabel13;
    CharSequence mLabel14;

    /**
     * Called from Builder.build(); copies every builder value into the new model, including the
     * eight inherited fields set through the TempViewModel setters. Any value the builder never
     * received arrives as null. All fields except mLabel16 go through setters, and each setter is
     * a plain assignment, so the result matches writing the fields directly.
     */
    private TempAModel(Builder builder) {
        setMobileUrl(builder.mMobileUrl);
        setMobileUrl2(builder.mMobileUrl2);
        setTemp(builder.mTemp);
        setProjectId(builder.mProjectId);
        setObject(builder.mObject);
        setUnitId(builder.mUnitId);
        // scenesCode and resType are private in TempViewModel, so these two can be set here only
        // through the setters.
        setScenesCode(builder.scenesCode);
        setResType(builder.resType);
        setLabel01(builder.mLabel01);
        setImage01(builder.mImage01);
        setImage03(builder.mImage03);
        setImage04(builder.mImage04);
        setLabel02(builder.mLabel02);
        setLabel03(builder.mLabel03);
        setLabel04(builder.mLabel04);
        setLabel05(builder.mLabel05);
        setLabel06(builder.mLabel06);
        setLabel07(builder.mLabel07);
        setLabel08(builder.mLabel08);
        setContainer01(builder.mContainer01);
        setProgress01(builder.mProgress01);
        setImage02(builder.mImage02);
        setLabel09(builder.mLabel09);
        setLabel10(builder.mLabel10);
        setLabel11(builder.mLabel11);
        setLabel12(builder.mLabel12);
        setLabel13(builder.mLabel13);
        setLabel14(builder.mLabel14);
        setLabel15(builder.mLabel15);
        mLabel16 = builder.mLabel16;
    }


    /**
     * Collects values one at a time for a TempAModel. Each method stores its argument and returns
     * the same builder for chaining, and a second call for the same field replaces the first.
     * Example: new Builder().mLabel01("A").mProgress01(40).build() gives a model whose
     * getLabel01() is "A" and getProgress01() is 40, while every other getter, inherited ones
     * included, returns null.
     */
    public static final class Builder {
        private String mMobileUrl;
        private String mMobileUrl2;
        private String mTemp;
        private String mProjectId;
        private Object mObject;
        private String mUnitId;
        private String scenesCode;
        private String resType;
        private CharSequence mLabel01;
        private String mImage01;
        private String mImage03;
        private String mImage04;
        private CharSequence mLabel02;
        private CharSequence mLabel03;
        private CharSequence mLabel04;
        private CharSequence mLabel05;
        private CharSequence mLabel06;
        private CharSequence mLabel07;
        private CharSequence mLabel08;
        private String mContainer01;
        private Integer mProgress01;
        private String mImage02;
        private CharSequence mLabel09;
        private CharSequence mLabel10;
        private CharSequence mLabel11;
        private CharSequence mLabel12;
        private CharSequence mLabel13;
        private CharSequence mLabel14;
        private CharSequence mLabel15;
        private CharSequence mLabel16;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Method names mirror the field names, m prefix included, so mMobileUrl(x) sets the value
         * that getMobileUrl() later returns on the built model.
         */
        public Builder mMobileUrl(String val) {
            mMobileUrl = val;
            return this;
        }

        public Builder mMobileUrl2(String val) {
            mMobileUrl2 = val;
            return this;
        }

        public Builder mTemp(String val) {
            mTemp = val;
            return this;
        }

        public Builder mProjectId(String val) {
            mProjectId = val;
            return this;
        }

        /**
         * Any object is accepted, and the model keeps this reference itself, not a copy.
         */
        public Builder mObject(Object val) {
            mObject = val;
            return this;
        }

        public Builder mUnitId(String val) {
            mUnitId = val;
            return this;
        }

        public Builder scenesCode(String val) {
            scenesCode = val;
            return this;
        }

        public Builder resType(String val) {
            resType = val;
            return this;
        }

        public Builder mLabel01(CharSequence val) {
            mLabel01 = val;
            return this;
        }

        public Builder mImage01(String val) {
            mImage01 = val;
            return this;
        }

        public Builder mImage03(String val) {
            mImage03 = val;
            return this;
        }

        public Builder mImage04(String val) {
            mImage04 = val;
            return this;
        }

        public Builder mLabel02(CharSequence val) {
            mLabel02 = val;
            return this;
        }

        public Builder mLabel03(CharSequence val) {
            mLabel03 = val;
            return this;
        }

        public Builder mLabel04(CharSequence val) {
            mLabel04 = val;
            return this;
        }

        public Builder mLabel05(CharSequence val) {
            mLabel05 = val;
            return this;
        }

        public Builder mLabel06(CharSequence val) {
            mLabel06 = val;
            return this;
        }

        public Builder mLabel07(CharSequence val) {
            mLabel07 = val;
            return this;
        }

        public Builder mLabel08(CharSequence val) {
            mLabel08 = val;
            return this;
        }

        public Builder mContainer01(String val) {
            mContainer01 = val;
            return this;
        }

        /**
         * Accepts null or any int, negatives included; no range is enforced here.
         */
        public Builder mProgress01(Integer val) {
            mProgress01 = val;
            return this;
        }

        public Builder mImage02(String val) {
            mImage02 = val;
            return this;
        }

        public Builder mLabel09(CharSequence val) {
            mLabel09 = val;
            return this;
        }

        public Builder mLabel10(CharSequence val) {
            mLabel10 = val;
            return this;
        }

        public Builder mLabel11(CharSequence val) {
            mLabel11 = val;
            return this;
        }

        public Builder mLabel12(CharSequence val) {
            mLabel12 = val;
            return this;
        }

        public Builder mLabel13(CharSequence val) {
            mLabel13 = val;
            return this;
        }

        public Builder mLabel14(CharSequence val) {
            mLabel14 = val;
            return this;
        }

        public Builder mLabel15(CharSequence val) {
            mLabel15 = val;
            return this;
        }

        public Builder mLabel16(CharSequence val) {
            mLabel16 = val;
            return this;
        }

        /**
         * Creates a fresh model from the builder's current values on each call. The builder is not
         * reset, so calling build() twice yields two separate models that hold the same value
         * references. Builder calls made afterwards do not change models already built.
         */
        public TempAModel build() {
            return new TempAModel(this);
        }
    }
}
