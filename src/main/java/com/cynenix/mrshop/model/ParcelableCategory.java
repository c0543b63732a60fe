/*
 * An immutable category row (id, name, visibility) that can travel in a Parcel. writeToParcel and
 * CREATOR handle the fields in the same order: id, name, then visibility as an int.
 */
package com.cynenix.mrshop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category as a row of the category tree; the tree's groups keep their rows as parcels.
 */
public class ParcelableCategory implements Parcelable {

    public static final Creator<ParcelableCategory> CREATOR = new Creator<ParcelableCategory>() {
        @Override
        public ParcelableCategory createFromParcel(Parcel in) {
            // The arguments are read in the order they were written; any nonzero int counts as
            // visible.
            return new ParcelableCategory(in.readInt(), in.readString(), in.readInt() != 0);
        }

        @Override
        public ParcelableCategory[] newArray(int size) {
            return new ParcelableCategory[size];
        }
    };

    private final int id;
    private final String name;
    private final boolean visible;

    public ParcelableCategory(int id, String name, boolean visible) {
        this.id = id;
        this.name = name;
        this.visible = visible;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Written as 1 or 0 because the Parcel is read back with readInt; the order must match
        // createFromParcel.
        dest.writeInt(visible ? 1 : 0);
    }
}
