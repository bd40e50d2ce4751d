package com.nd.hy.android.enroll.depend;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.StatisticApi;

/** The enrolment data graph: the services' APIs made by {@link EnrollDataModule}. */
public interface EnrollDataComponent {

    EnrollApi getEnrollApi();

    EnrollGateway getEnrollGateway();

    StatisticApi getStatisticApi();
}
