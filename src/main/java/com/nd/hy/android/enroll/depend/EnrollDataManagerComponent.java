package com.nd.hy.android.enroll.depend;

/** Holds the enrolment data graph the component's start builds. */
public enum EnrollDataManagerComponent {
    Instance;

    private volatile EnrollDataComponent dataComponent;

    public void init(EnrollDataComponent dataComponent) {
        this.dataComponent = dataComponent;
    }

    public EnrollDataComponent getDataComponent() {
        return dataComponent;
    }
}
