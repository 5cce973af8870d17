/*
 * Wraps a list of events to check in and renders it as text, with each event's own toString on its
 * own line.
 */
package com.lorvotix.intouch.common.models;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;

import java.util.List;

public class ModelDataToCheckin {

   public final List<? extends ModelEvent> events;

   public ModelDataToCheckin(final List<? extends ModelEvent> events) {
      this.events = events;
   }

   @Override
   public String toString() {
      final StringBuilder sb = new StringBuilder("ModelDataToCheckin{");
      sb.append("events=").append(listToString(events));
      sb.append('}');
      return sb.toString();
   }

   /**
    * Each item is followed by a newline, so two events give two lines plus a trailing break, and
    * an empty list gives "events={}".
    */
   private static String listToString(final Iterable<? extends ModelEvent> data) {
      final StringBuilder sb = new StringBuilder();
      for (ModelEvent mEvent : data) {
         sb.append(mEvent).append("\n");
      }
      return sb.toString();
   }
}
