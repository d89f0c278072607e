/*
 * Parcelable factory behind Title.CREATOR: it rebuilds a Title from a parcel and allocates typed
 * arrays.
 */
package com.solrator.objects;

import android.os.Parcel;
import android.os.Parcelable;

final class TitleCreator implements Parcelable.Creator<Title> {
    @Override
    public Title createFromParcel(Parcel in) {
        return new Title(in);
    }

    @Override
    public Title[] newArray(int size) {
        return new Title[size];
    }
}
