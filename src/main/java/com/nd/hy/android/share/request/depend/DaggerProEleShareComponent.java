package com.nd.hy.android.share.request.depend;

/**
 * The share component's graph, built from its data module.
 */
public final class DaggerProEleShareComponent implements EleShareManagerComponent {

    private final EleShareDataModule mDataModule;

    private DaggerProEleShareComponent(Builder builder) {
        mDataModule = builder.eleShareDataModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public EleShareDataModule dataModule() {
        return mDataModule;
    }

    public static final class Builder {
        private EleShareDataModule eleShareDataModule;

        private Builder() {
        }

        public EleShareManagerComponent build() {
            if (eleShareDataModule == null) {
                throw new IllegalStateException("eleShareDataModule must be set");
            }
            return new DaggerProEleShareComponent(this);
        }

        public Builder eleShareDataModule(EleShareDataModule eleShareDataModule) {
            if (eleShareDataModule == null) {
                throw new NullPointerException("eleShareDataModule");
            }
            this.eleShareDataModule = eleShareDataModule;
            return this;
        }
    }
}
