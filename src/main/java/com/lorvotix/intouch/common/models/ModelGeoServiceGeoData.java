/*
 * Carries one place result from a geographic lookup service: an id, the place and country names, a
 * country code, two levels of administrative region each with a name and id, coordinates, and
 * population. Setters return this, so a result can be built in one chained expression. The class
 * is Parcelable, so a result can be passed between Android components. Some fields have a setter
 * but no getter and are read back only through the parcel.
 */
package com.lorvotix.intouch.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelGeoServiceGeoData implements Parcelable {
   private long geoNameId;
   private String name;
   private String countryCode;
   private String countryName;
   private String admin1;
   private long admin1Id;
   private String admin2;
   private long admin2Id;
   private double latitude;
   private double longitude;
   private int population;

   public long getGeoNameId() {
      return geoNameId;
   }

   public ModelGeoServiceGeoData setGeoNameId(final long geoNameId) {
      this.geoNameId = geoNameId;
      return this;
   }

   public String getName() {
      return name;
   }

   public ModelGeoServiceGeoData setName(final String name) {
      this.name = name;
      return this;
   }

   public ModelGeoServiceGeoData setCountryCode(final String countryCode) {
      this.countryCode = countryCode;
      return this;
   }

   public String getCountryName() {
      return countryName;
   }

   public ModelGeoServiceGeoData setCountryName(final String countryName) {
      this.countryName = countryName;
      return this;
   }

   public String getAdmin1() {
      return admin1;
   }

   public ModelGeoServiceGeoData setAdmin1(final String admin1) {
      this.admin1 = admin1;
      return this;
   }

   public long getAdmin1Id() {
      return admin1Id;
   }

   public ModelGeoServiceGeoData setAdmin1Id(final long admin1Id) {
      this.admin1Id = admin1Id;
      return this;
   }

   public ModelGeoServiceGeoData setAdmin2(final String admin2) {
      this.admin2 = admin2;
      return this;
   }

   public ModelGeoServiceGeoData setAdmin2Id(final long admin2Id) {
      this.admin2Id = admin2Id;
      return this;
   }

   public double getLatitude() {
      return latitude;
   }

   public ModelGeoServiceGeoData setLatitude(final double latitude) {
      this.latitude = latitude;
      return this;
   }

   public double getLongitude() {
      return longitude;
   }

   public ModelGeoServiceGeoData setLongitude(final double longitude) {
      this.longitude = longitude;
      return this;
   }

   public ModelGeoServiceGeoData setPopulation(final int population) {
      this.population = population;
      return this;
   }

   /**
    * An id of 0, which a fresh instance holds, is taken as no id, so this returns false until
    * setGeoNameId receives a non-zero value.
    */
   public boolean hasGeoNameId() {
      return geoNameId != 0L;
   }

   public ModelGeoServiceGeoData() {
   }

   /**
    * Android looks up this public static CREATOR field to rebuild instances from a Parcel, so its
    * name and visibility must stay as they are.
    */
   @SuppressWarnings("unused")
   public static final Creator<ModelGeoServiceGeoData> CREATOR = new Creator<ModelGeoServiceGeoData>() {
      @Override
      public ModelGeoServiceGeoData createFromParcel(final Parcel in) {
         return new ModelGeoServiceGeoData(in);
      }

      @Override
      public ModelGeoServiceGeoData[] newArray(final int size) {
         return new ModelGeoServiceGeoData[size];
      }
   };

   /**
    * 0 means the parcel holds no file descriptors.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
    * one method without the other misreads every value after it.
    */
   protected ModelGeoServiceGeoData(final Parcel in) {
      geoNameId = in.readLong();
      name = in.readString();
      countryCode = in.readString();
      countryName = in.readString();
      admin1 = in.readString();
      admin1Id = in.readLong();
      admin2 = in.readString();
      admin2Id = in.readLong();
      latitude = in.readDouble();
      longitude = in.readDouble();
      population = in.readInt();
   }

   /**
    * Null strings are written as well, since Parcel.writeString accepts null and readString
    * returns it as null.
    */
   @Override
   public void writeToParcel(final Parcel dest, final int flags) {
      dest.writeLong(geoNameId);
      dest.writeString(name);
      dest.writeString(countryCode);
      dest.writeString(countryName);
      dest.writeString(admin1);
      dest.writeLong(admin1Id);
      dest.writeString(admin2);
      dest.writeLong(admin2Id);
      dest.writeDouble(latitude);
      dest.writeDouble(longitude);
      dest.writeInt(population);
   }
}
