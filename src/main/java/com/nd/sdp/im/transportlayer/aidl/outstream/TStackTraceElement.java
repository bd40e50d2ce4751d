package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stack trace line that can cross processes with an exception report.
 */
public class TStackTraceElement implements Parcelable {

    private String className;
    private String methodName;
    private String fileName;
    private int lineNumber;

    public TStackTraceElement(StackTraceElement element) {
        className = element.getClassName();
        methodName = element.getMethodName();
        fileName = element.getFileName();
        lineNumber = element.getLineNumber();
    }

    protected TStackTraceElement(Parcel in) {
        className = in.readString();
        methodName = in.readString();
        fileName = in.readString();
        lineNumber = in.readInt();
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(methodName);
        dest.writeString(fileName);
        dest.writeInt(lineNumber);
    }

    public static final Creator<TStackTraceElement> CREATOR = new Creator<TStackTraceElement>() {
        @Override
        public TStackTraceElement createFromParcel(Parcel in) {
            return new TStackTraceElement(in);
        }

        @Override
        public TStackTraceElement[] newArray(int size) {
            return new TStackTraceElement[size];
        }
    };
}
