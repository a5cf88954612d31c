/*
 * Parcelable list entry describing one app's activity, label and package, with sorted and hidden
 * flags. It can cross Android component boundaries because writeToParcel and the parcel
 * constructor move the same fields in the same order, and AppItemCreator calls that constructor.
 * As a SectionItem it always reports itself as an ordinary entry, never a section header.
 */
package com.dalrevia.galaxy.theme.model;

import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrevia.galaxy.theme.callbacks.SectionItem;

public class AppItem implements Parcelable,SectionItem{

	public ActivityInfo info;
	public String label,pkg;
	/**
	 * Not written to the parcel, so any copy rebuilt from a parcel starts with this false.
	 */
	public boolean isSelected = false;
	private int images;
	public boolean isSorted;
	public boolean isHidden;
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flag) {
			out.writeString(label);
			out.writeString(pkg);
			out.writeParcelable(info, flag); // write inner parcelable object
			out.writeInt(images);
			out.writeByte((byte) (isSorted ? 1 : 0));
			out.writeByte((byte) (isHidden ? 1 : 0));
		}
	public AppItem() {
	}
		/**
		 * Package-private so that only AppItemCreator can rebuild an item from a parcel; each byte
		 * flag becomes true when it is nonzero.
		 */
		AppItem(Parcel parcel) {
			label = parcel.readString();
			pkg = parcel.readString();
			info = parcel.readParcelable(ActivityInfo.class.getClassLoader()); // reading inner parcelable object
			images = parcel.readInt();
			isSorted = parcel.readByte() != 0;
			isHidden = parcel.readByte() != 0;
		}
		public static final Creator<AppItem> CREATOR = new AppItemCreator();
		@Override
		public boolean isSection() {
				
			return false;
		}
}
