/*
 * Holds a calendar entry with an id, a display name and an enabled flag, which can be stored by
 * Realm and passed in an Android Parcel. Only enabled can change after construction. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, and CREATOR uses it to
 * rebuild instances.
 */
package com.lorvotix.intouch.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class UserCalendar implements Parcelable, RealmModel {
    private long id;
    private String displayName;
    private boolean enabled;

    public UserCalendar() {
    }

    public UserCalendar(long id, String displayName, boolean enabled) {
        this.id = id;
        this.displayName = displayName;
        this.enabled = enabled;
    }

    /**
     * The reads must stay in the same order as in writeToParcel: long, then string, then byte. Any
     * nonzero byte reads back as enabled true.
     */
    protected  UserCalendar(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(displayName);
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }

    public static final Parcelable.Creator<UserCalendar> CREATOR = new Parcelable.Creator<UserCalendar>() {
        @Override
        public UserCalendar createFromParcel(Parcel in) {
            return new UserCalendar(in);
        }

        @Override
        public UserCalendar[] newArray(int size) {
            return new UserCalendar[size];
        }
    };
}
