/*
 * Holds one map cluster: how many events it groups, the cluster's coordinates, the ids of the
 * grouped events, and an icon that can be set after construction. Everything except the icon is
 * fixed at construction, and equality and hashing look only at the count and the coordinates.
 */
package com.lorvotix.intouch.common.models;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.List;

public class ModelClusteredEvents {
   private final List<String> clusteredEventsIds;
   private final int count;
   private final double latitude;
   private final double longitude;
   private BitmapDescriptor defaultClusterIconDescriptor;

   public ModelClusteredEvents(int count, double latitude, double longitude, List<String> clusteredEventsIds) {
      this.count = count;
      this.latitude = latitude;
      this.longitude = longitude;
      // The id list is never null, because a null argument is replaced by an empty list; a
      // non-null list is kept by reference, so later changes by the caller show through
      // getClusteredEventsIds.
      this.clusteredEventsIds = clusteredEventsIds == null ? new ArrayList<>(1) : clusteredEventsIds;
   }

   public int getCount() {
      return count;
   }

   public double getLatitude() {
      return latitude;
   }

   public double getLongitude() {
      return longitude;
   }

   public List<String> getClusteredEventsIds() {
      return clusteredEventsIds;
   }

   public BitmapDescriptor getDefaultIconDescriptor() {
      return defaultClusterIconDescriptor;
   }

   public void setDefaultClusterIconDescriptor(final BitmapDescriptor defaultClusterIconDescriptor) {
      this.defaultClusterIconDescriptor = defaultClusterIconDescriptor;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      ModelClusteredEvents that = (ModelClusteredEvents) o;

      // Ids and icon are ignored here, so two clusters of 3 at the same point are equal even with
      // different id lists; Double.compare treats NaN as equal to itself and 0.0 as different from
      // -0.0.
      return count == that.count && Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
   }

   @Override
   public int hashCode() {
      int result;
      long temp;
      result = count;
      temp = Double.doubleToLongBits(latitude);
      // Folds each coordinate's 64 bits into 32 by XOR of its high and low halves, matching how
      // equals compares the raw double values.
      result = 31 * result + (int)(temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(longitude);
      result = 31 * result + (int)(temp ^ (temp >>> 32));
      return result;
   }
}
