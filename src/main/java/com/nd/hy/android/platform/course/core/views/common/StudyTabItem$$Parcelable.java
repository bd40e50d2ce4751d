/*
 * Wraps a StudyTabItem so it can travel in an Android Parcel under the Parceler library's
 * ParcelWrapper contract. writeToParcel writes a presence flag, then the item's six fields in a
 * fixed order. The Parcel constructor reads the flag and, when the item is present, rebuilds it by
 * reading the same fields in the same order. getParcel hands back the wrapped item, which is null
 * when a null item was wrapped or written.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StudyTabItem$$Parcelable
		implements Parcelable, ParcelWrapper<StudyTabItem>
{

	private StudyTabItem studyTabItem$$0;
	public static final Parcelable.Creator<StudyTabItem$$Parcelable> CREATOR = new Creator<StudyTabItem$$Parcelable>() {


		public StudyTabItem$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new StudyTabItem$$Parcelable(parcel$$0);
		}

		public StudyTabItem$$Parcelable[] newArray(int size) {
			return new StudyTabItem$$Parcelable[size] ;
		}

	}
	;

	public StudyTabItem$$Parcelable(Parcel parcel$$1) {
		com.nd.hy.android.platform.course.core.views.common.StudyTabItem studyTabItem$$2 = null;
		// A -1 flag marks a null item written by writeToParcel; any other value means the six
		// fields follow.
		if (parcel$$1.readInt() == -1) {
		} else {
			studyTabItem$$2 = readStudyTabItem(parcel$$1 );
		}
		studyTabItem$$0 = studyTabItem$$2;
	}

	public StudyTabItem$$Parcelable(com.nd.hy.android.platform.course.core.views.common.StudyTabItem studyTabItem$$3) {
		studyTabItem$$0 = studyTabItem$$3;
	}

	public void writeToParcel(Parcel parcel$$4, int flags) {
		if (studyTabItem$$0 == null) {
			parcel$$4.writeInt(-1);
		} else {
			parcel$$4.writeInt(1);
			writeStudyTabItem(studyTabItem$$0, parcel$$4, flags);
		}
	}

	private com.nd.hy.android.platform.course.core.views.common.StudyTabItem readStudyTabItem(Parcel parcel$$6) {
		com.nd.hy.android.platform.course.core.views.common.StudyTabItem studyTabItem$$7 = null;
		// The no-argument constructor takes a fresh mId from the shared counter, but the read of
		// mId below overwrites it, so an unwrapped item keeps the id it was written with.
		studyTabItem$$7 = new com.nd.hy.android.platform.course.core.views.common.StudyTabItem();
		studyTabItem$$7 .mTitleResId = parcel$$6.readInt();
		studyTabItem$$7 .mFragmentClazz = (Class<? extends android.support.v4.app.Fragment> ) parcel$$6.readSerializable();
		studyTabItem$$7 .mAutoShow = (parcel$$6 .readInt() == 1);
		studyTabItem$$7 .mId = parcel$$6.readInt();
		studyTabItem$$7 .mArguments = parcel$$6.readBundle(StudyTabItem$$Parcelable.class.getClassLoader());
		studyTabItem$$7 .mType = parcel$$6.readInt();
		return studyTabItem$$7 ;
	}

	/**
	 * Field order here must match readStudyTabItem exactly. The boolean goes as 1 or 0, and the
	 * fragment class goes as a Serializable Class object.
	 */
	private void writeStudyTabItem(com.nd.hy.android.platform.course.core.views.common.StudyTabItem studyTabItem$$8, Parcel parcel$$9, int flags) {
		parcel$$9.writeInt(studyTabItem$$8 .mTitleResId);
		parcel$$9.writeSerializable(studyTabItem$$8 .mFragmentClazz);
		parcel$$9.writeInt(studyTabItem$$8 .mAutoShow ? 1 : 0);
		parcel$$9.writeInt(studyTabItem$$8 .mId);
		parcel$$9.writeBundle(studyTabItem$$8 .mArguments);
		parcel$$9.writeInt(studyTabItem$$8 .mType);
	}

	public int describeContents() {
		return 0;
	}

	public com.nd.hy.android.platform.course.core.views.common.StudyTabItem getParcel() {
		return studyTabItem$$0;
	}

}
