package com.nd.hy.android.enroll.depend;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.StatisticApi;

/** The {@link EnrollDataComponent} over one {@link EnrollDataModule}: each API made once, on first use. */
public final class DaggerEnrollDataComponent implements EnrollDataComponent {

    private final EnrollDataModule module;
    private EnrollApi enrollApi;
    private EnrollGateway enrollGateway;
    private StatisticApi statisticApi;

    private DaggerEnrollDataComponent(EnrollDataModule module) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public synchronized EnrollApi getEnrollApi() {
        if (enrollApi == null) {
            enrollApi = module.provideEnrollApi();
        }
        return enrollApi;
    }

    @Override
    public synchronized EnrollGateway getEnrollGateway() {
        if (enrollGateway == null) {
            enrollGateway = module.provideEnrollGateway();
        }
        return enrollGateway;
    }

    @Override
    public synchronized StatisticApi getStatisticApi() {
        if (statisticApi == null) {
            statisticApi = module.provideStatisticApi();
        }
        return statisticApi;
    }

    public static final class Builder {
        private EnrollDataModule enrollDataModule;

        public Builder enrollDataModule(EnrollDataModule module) {
            this.enrollDataModule = module;
            return this;
        }

        public EnrollDataComponent build() {
            if (enrollDataModule == null) {
                throw new IllegalStateException(EnrollDataModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerEnrollDataComponent(enrollDataModule);
        }
    }
}
