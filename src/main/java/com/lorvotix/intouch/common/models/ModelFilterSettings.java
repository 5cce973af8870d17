/*
 * Stores the user's event filter: an optional time range, an optional place given by text and
 * coordinates, a flag to use the device location, a sort code, and an on/off switch. Every public
 * getter and setter goes through the realmGet$/realmSet$ methods rather than the fields, so a
 * Realm proxy subclass can back them with stored data, and most setters return this for chaining.
 * The constructor, reset and isDefault share one default state: sort code 1 and everything else
 * null or false. equals and hashCode cover the same eight fields.
 */
package com.lorvotix.intouch.common.models;

import android.text.TextUtils;

import io.realm.ModelFilterSettingsRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelFilterSettings implements ModelFilterSettingsRealmProxyInterface, RealmModel {
   /**
    * Boxed types let null mean no value; reset and isDefault treat null as unset.
    */
   private Long timestampFrom;
   private Long timestampTo;
   private String lastEnteredLocation;
   private Double selectedLocationLatitude;
   private Double selectedLocationLongitude;
   private int sortBy;
   private boolean useMyLocation;
   private boolean enabled;

   /**
    * For a Realm proxy the object context is injected before the default sort code 1 is written,
    * so that first write goes through a proxy whose context is already in place.
    */
   public ModelFilterSettings() {
      if (this instanceof RealmObjectProxy) {
         ((RealmObjectProxy) this).realm$injectObjectContext();
      }
      realmSet$sortBy(1);
   }

   public Long getTimestampFrom() {
      return realmGet$timestampFrom();
   }

   public ModelFilterSettings setTimestampFrom(final Long timestampFrom) {
      realmSet$timestampFrom(timestampFrom);
      return this;
   }

   public Long getTimestampTo() {
      return realmGet$timestampTo();
   }

   public ModelFilterSettings setTimestampTo(final Long timestampTo) {
      realmSet$timestampTo(timestampTo);
      return this;
   }

   public String getLastEnteredLocation() {
      return realmGet$lastEnteredLocation();
   }

   /**
    * A null location clears both coordinates whatever lat and lng hold; for example, (null, 50.0,
    * 30.0) leaves both null. A non-null location stores lat and lng as given, even when they are
    * null.
    */
   public ModelFilterSettings setLastEnteredLocation(final String lastEnteredLocation, final Double lat,
                                                     final Double lng) {
      realmSet$lastEnteredLocation(lastEnteredLocation);
      if (lastEnteredLocation == null) {
         realmSet$selectedLocationLatitude(null);
         realmSet$selectedLocationLongitude(null);
      } else {
         realmSet$selectedLocationLatitude(lat);
         realmSet$selectedLocationLongitude(lng);
      }
      return this;
   }

   public Double getSelectedLocationLatitude() {
      return realmGet$selectedLocationLatitude();
   }

   public Double getSelectedLocationLongitude() {
      return realmGet$selectedLocationLongitude();
   }

   /**
    * Unlike setLastEnteredLocation, these set one coordinate alone and leave the location text
    * untouched.
    */
   public void setSelectedLocationLatitude(final Double selectedLocationLatitude) {
      realmSet$selectedLocationLatitude(selectedLocationLatitude);
   }

   public void setSelectedLocationLongitude(final Double selectedLocationLongitude) {
      realmSet$selectedLocationLongitude(selectedLocationLongitude);
   }

   public int getSortBy() {
      return realmGet$sortBy();
   }

   public ModelFilterSettings setSortBy(final int sortBy) {
      realmSet$sortBy(sortBy);
      return this;
   }

   public ModelFilterSettings setUseMyLocation(final boolean useMyLocation) {
      realmSet$useMyLocation(useMyLocation);
      return this;
   }

   public boolean useMyLocation() {
      return realmGet$useMyLocation();
   }

   /**
    * True only when both coordinates are set; a single coordinate gives false.
    */
   public boolean hasCoordinates() {
      return realmGet$selectedLocationLatitude() != null && realmGet$selectedLocationLongitude() != null;
   }

   public boolean isEnabled() {
      return realmGet$enabled();
   }

   public ModelFilterSettings setEnabled(final boolean enabled) {
      realmSet$enabled(enabled);
      return this;
   }

   /**
    * Returns to the same state the constructor leaves, so isDefault is true afterwards.
    */
   public void reset() {
      realmSet$timestampFrom(null);
      realmSet$timestampTo(null);
      realmSet$lastEnteredLocation(null);
      realmSet$selectedLocationLatitude(null);
      realmSet$selectedLocationLongitude(null);
      realmSet$useMyLocation(false);
      realmSet$enabled(false);
      realmSet$sortBy(1);
   }

   /**
    * The location text counts as unset when TextUtils.isEmpty holds, which covers both null and
    * zero length; the sort code must still be 1, so any other sort code makes this false.
    */
   public boolean isDefault() {
      return realmGet$timestampFrom() == null && realmGet$timestampTo() == null
              && TextUtils.isEmpty(realmGet$lastEnteredLocation())
              && realmGet$selectedLocationLatitude() == null && realmGet$selectedLocationLongitude() == null
              && !realmGet$useMyLocation() && !realmGet$enabled() && realmGet$sortBy() == 1;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      ModelFilterSettings that = (ModelFilterSettings) o;

      // Primitive fields are checked first; the boxed ones are then compared with equals, where
      // two nulls count as equal and a null against a value counts as different.
      if (realmGet$useMyLocation() != that.realmGet$useMyLocation()) return false;
      if (realmGet$sortBy() != that.realmGet$sortBy()) return false;
      if (realmGet$enabled() != that.realmGet$enabled()) return false;
      if (realmGet$timestampFrom() != null ? !realmGet$timestampFrom().equals(that.realmGet$timestampFrom()) : that.realmGet$timestampFrom() != null) return false;
      if (realmGet$timestampTo() != null ? !realmGet$timestampTo().equals(that.realmGet$timestampTo()) : that.realmGet$timestampTo() != null) return false;
      if (realmGet$lastEnteredLocation() != null ? !realmGet$lastEnteredLocation().equals(that.realmGet$lastEnteredLocation()) : that.realmGet$lastEnteredLocation() != null) return false;
      if (realmGet$selectedLocationLatitude() != null ? !realmGet$selectedLocationLatitude().equals(that.realmGet$selectedLocationLatitude()) : that.realmGet$selectedLocationLatitude() != null)
         return false;
      return realmGet$selectedLocationLongitude() != null ? realmGet$selectedLocationLongitude().equals(that.realmGet$selectedLocationLongitude()) : that.realmGet$selectedLocationLongitude() == null;

   }

   @Override
   public int hashCode() {
      // Folds the same eight fields as equals with multiplier 31, using 0 for null and 1 or 0 for
      // booleans, so equal objects get equal hashes.
      int result = realmGet$timestampFrom() != null ? realmGet$timestampFrom().hashCode() : 0;
      result = 31 * result + (realmGet$timestampTo() != null ? realmGet$timestampTo().hashCode() : 0);
      result = 31 * result + (realmGet$lastEnteredLocation() != null ? realmGet$lastEnteredLocation().hashCode() : 0);
      result = 31 * result + (realmGet$selectedLocationLatitude() != null ? realmGet$selectedLocationLatitude().hashCode() : 0);
      result = 31 * result + (realmGet$selectedLocationLongitude() != null ? realmGet$selectedLocationLongitude().hashCode() : 0);
      result = 31 * result + (realmGet$useMyLocation() ? 1 : 0);
      result = 31 * result + realmGet$sortBy();
      result = 31 * result + (realmGet$enabled() ? 1 : 0);
      return result;
   }

   /**
    * These plain accessors read and write the fields directly, and a proxy subclass can override
    * them.
    */
   @Override
   public boolean realmGet$enabled() {
      return enabled;
   }

   @Override
   public String realmGet$lastEnteredLocation() {
      return lastEnteredLocation;
   }

   @Override
   public Double realmGet$selectedLocationLatitude() {
      return selectedLocationLatitude;
   }

   @Override
   public Double realmGet$selectedLocationLongitude() {
      return selectedLocationLongitude;
   }

   @Override
   public int realmGet$sortBy() {
      return sortBy;
   }

   @Override
   public Long realmGet$timestampFrom() {
      return timestampFrom;
   }

   @Override
   public Long realmGet$timestampTo() {
      return timestampTo;
   }

   @Override
   public boolean realmGet$useMyLocation() {
      return useMyLocation;
   }

   @Override
   public void realmSet$enabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public void realmSet$lastEnteredLocation(String lastEnteredLocation) {
      this.lastEnteredLocation = lastEnteredLocation;
   }

   @Override
   public void realmSet$selectedLocationLatitude(Double selectedLocationLatitude) {
      this.selectedLocationLatitude = selectedLocationLatitude;
   }

   @Override
   public void realmSet$selectedLocationLongitude(Double selectedLocationLongitude) {
      this.selectedLocationLongitude = selectedLocationLongitude;
   }

   @Override
   public void realmSet$sortBy(int sortBy) {
      this.sortBy = sortBy;
   }

   @Override
   public void realmSet$timestampFrom(Long timestampFrom) {
      this.timestampFrom = timestampFrom;
   }

   @Override
   public void realmSet$timestampTo(Long timestampTo) {
      this.timestampTo = timestampTo;
   }

   @Override
   public void realmSet$useMyLocation(boolean useMyLocation) {
      this.useMyLocation = useMyLocation;
   }
}
