/*
 * Mutable record of one music track's id, title, artist, data string, display name and duration,
 * with a getter and setter for each.
 */
package com.dalrevia.galaxy.theme.model;

public class MusicTrack {

    private long mId;
    private String mTitle;
    private String mArtist;
    private String mData;
    private String mDisplayName;
    private long mDuration;

	/**
	 * The parameter order is artist before title, the reverse of the field order, so callers must
	 * pass the artist second and the title third.
	 */
	public MusicTrack(long id, String artist, String title, String data,String display, long duration) {
        mId = id;
        mArtist = artist;
        mTitle = title;
        mData = data;
        mDisplayName = display;
        mDuration = duration;
    }
    public String getmArtist() {

		return mArtist;
	}
	public String getmData() {
		return mData;
	}
	public String getmDisplayName() {
		return mDisplayName;
	}
	public long getmDuration() {
		return mDuration;
	}
	public long getmId() {
		return mId;
	}
	public String getmTitle() {
		return mTitle;
	}
	public void setmArtist(String mArtist) {
		this.mArtist = mArtist;
	}
	public void setmData(String mData) {
		this.mData = mData;
	}
	public void setmDisplayName(String mDisplayName) {
		this.mDisplayName = mDisplayName;
	}
	public void setmDuration(long mDuration) {
		this.mDuration = mDuration;
	}
	public void setmId(long mId) {
		this.mId = mId;
	}
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}



}
