/*
 * Creator that Android uses to rebuild AppItem objects and typed arrays when unparcelling.
 */
package com.dalrevia.galaxy.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private because it calls AppItem's package-private parcel constructor.
 */
final class AppItemCreator implements Parcelable.Creator<AppItem> {
	@Override
	public AppItem createFromParcel(Parcel source) {
		return new AppItem(source); // using parcelable constructor
	}

	@Override
	public AppItem[] newArray(int size) {
		return new AppItem[size];
	}
}
