/*
 * Tags each search list entry with an int type so that items and header rows share one generic
 * list. Static factories build wrapped items or headers of each kind. equals and hashCode compare
 * by value, over all three fields.
 */
package com.lorvotix.intouch.features.discover.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchingItemWrapper<T> {

    public T item;
    // 1 = wrapped item, 2 = history header, 3 = popular header, 4 = progress header
    public int type;
    /**
     * Set only by progressHeader; null for items and the other headers.
     */
    public String searchMessage;

    public SearchingItemWrapper(int type, String searchMessage, T item) {
        this.type = type;
        this.searchMessage = searchMessage;
        this.item = item;
    }

    public static <T> SearchingItemWrapper<T> wrapItem(T event) {
        return new SearchingItemWrapper<>(1, null, event);
    }

    public static <T> List<SearchingItemWrapper<T>> wrapItems(Collection<T> events) {
        // Keeps the collection's iteration order; presized to its size to avoid regrowth.
        List<SearchingItemWrapper<T>> wrappedEvents = new ArrayList<>(events.size());
        for (T event : events) {
            wrappedEvents.add(SearchingItemWrapper.wrapItem(event));
        }
        return wrappedEvents;
    }

    public static <T> SearchingItemWrapper<T> historyHeader() {
        // Header factories carry a null item, so any two history headers are equal to each other.
        return new SearchingItemWrapper<>(2, null, null);
    }

    public static <T> SearchingItemWrapper<T> popularHeader() {
        return new SearchingItemWrapper<>(3, null, null);
    }

    public static <T> SearchingItemWrapper<T> progressHeader(String message) {
        return new SearchingItemWrapper<>(4, message, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchingItemWrapper<?> that = (SearchingItemWrapper) o;

        if (type != that.type) return false;
        if (searchMessage != null ? !searchMessage.equals(that.searchMessage) : that.searchMessage != null)
            return false;
        // Two progress headers are equal only if their messages match, with two null messages
        // counting as equal.
        return item != null ? item.equals(that.item) : that.item == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with null counting as 0; e.g. historyHeader gives
        // 2, then 31*2=62, then 31*62=1922.
        int result = type;
        result = 31 * result + (searchMessage != null ? searchMessage.hashCode() : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
