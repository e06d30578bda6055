package com.mivorio.dev11836.app11137;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel.SavedState from a parcel. Its constructor must read fields in the same
 * order that its writeToParcel writes them.
 */
final class SavedStateCreator implements Parcelable.Creator
{
	/**
	 * Create a new instance of the Parcelable class, instantiating it
	 * from the given Parcel whose data had previously been written by
	 * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
	 *
	 * @param source The Parcel to read the object's data from.
	 * @return Returns a new instance of the Parcelable class.
	 */
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new SlidingPanel.SavedState(source);
	}

	/**
	 * Create a new array of the Parcelable class.
	 *
	 * @param size Size of the array.
	 * @return Returns an array of the Parcelable class, with every entry
	 * initialized to null.
	 */
	@Override
	public final Object[] newArray(int size)
	{
		return new SlidingPanel.SavedState[size];
	}
}
