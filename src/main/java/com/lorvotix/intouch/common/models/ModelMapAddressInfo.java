/*
 * Pairs a place name with its map coordinates and makes the pair Parcelable, writing and reading
 * the name first and then the LatLng.
 */
package com.lorvotix.intouch.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class ModelMapAddressInfo implements Parcelable {
   public final String name;
   public final LatLng latLng;

   public ModelMapAddressInfo(final String name, final LatLng latLng) {
      this.name = name;
      this.latLng = latLng;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(final Parcel dest, final int flags) {
      dest.writeString(name);
      dest.writeParcelable(latLng, flags);
   }

   /**
    * LatLng's class loader is passed so the nested Parcelable can be resolved when reading, and
    * the read order must match writeToParcel.
    */
   ModelMapAddressInfo(final Parcel in) {
      name = in.readString();
      latLng = in.readParcelable(LatLng.class.getClassLoader());
   }

   /**
    * Android uses this to rebuild instances through the package-private Parcel constructor.
    */
   public static final Creator<ModelMapAddressInfo> CREATOR = new Creator<ModelMapAddressInfo>() {
      @Override
      public ModelMapAddressInfo createFromParcel(final Parcel source) {
         return new ModelMapAddressInfo(source);
      }

      @Override
      public ModelMapAddressInfo[] newArray(final int size) {
         return new ModelMapAddressInfo[size];
      }
   };
}
