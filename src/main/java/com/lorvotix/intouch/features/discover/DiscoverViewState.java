/*
 * Holds the mutable, chainable state of a discover list: one data list that history, popular,
 * combined, search, progress and paging results replace or extend, tagged by a state code. Each
 * mutator changes data in place and returns this same instance, so calls can chain. appendHistory
 * and appendPopular read the current state to decide whether to merge with what the other already
 * added. headersCount records how many entries of data size() leaves out.
 */
package com.lorvotix.intouch.features.discover;

import java.util.ArrayList;
import java.util.List;

public class DiscoverViewState<T> {
    public static final int INITIAL = 0;
    public static final int APPENDED_HISTORY = 1;
    public static final int APPENDED_POPULAR = 2;
    public static final int APPENDED_ALL = 3;
    public static final int SEARCH = 4;
    public static final int SEARCH_PROGRESS = 5;

    /**
     * Only changed in place by the methods shown; size() and toString() still allow it to be null.
     */
    public List<T> data;
    public int state;
    public String errorMessage;
    /**
     * Set by the append methods and reset to 0 by search, progress and empty; size() subtracts it
     * from data's length.
     */
    public int headersCount;

    private DiscoverViewState(List<T> data, int state, String errorMessage) {
        this.data = data;
        this.state = state;
        this.errorMessage = errorMessage;
    }

    public static <T> DiscoverViewState<T> initial() {
        return new DiscoverViewState<T>(new ArrayList<T>(), DiscoverViewState.INITIAL, null);
    }

    public DiscoverViewState<T> appendHistory(List<T> history, int headersCount) {
        // If popular is already shown, history goes in front and the state becomes APPENDED_ALL;
        // otherwise history replaces everything.
        if (state != DiscoverViewState.APPENDED_POPULAR) {
            data.clear();
            data.addAll(history);
            state = DiscoverViewState.APPENDED_HISTORY;
        } else {
            data.addAll(0, history);
            state = DiscoverViewState.APPENDED_ALL;
        }

        this.headersCount = headersCount;

        return this;
    }

    public DiscoverViewState<T> appendPopular(List<T> popular, int headersCount) {
        // After history, or after both, the last element is dropped before popular is appended,
        // e.g. [h1, h2, x] plus [p1] gives [h1, h2, p1]; from any other state popular replaces the
        // list.
        if (state == DiscoverViewState.APPENDED_HISTORY || state == DiscoverViewState.APPENDED_ALL) {
            removeLast(data);
            data.addAll(popular);
            state = DiscoverViewState.APPENDED_ALL;
        } else {
            data.clear();
            data.addAll(popular);
            state = DiscoverViewState.APPENDED_POPULAR;
        }

        this.headersCount = headersCount;

        return this;
    }

    private static void removeLast(List list) {
        if (!list.isEmpty()) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Replaces the list whatever the current state is.
     */
    public DiscoverViewState<T> appendHistoryAndPopular(List<T> historyAndPopular, int headerscount) {
        data.clear();
        data.addAll(historyAndPopular);

        state = DiscoverViewState.APPENDED_ALL;

        this.headersCount = headerscount;

        return this;
    }

    public DiscoverViewState<T> stateSearch(List<T> searchResult) {
        data.clear();
        data.addAll(searchResult);
        state = SEARCH;
        headersCount = 0;

        return this;
    }

    /**
     * The single progress item becomes the only element.
     */
    public DiscoverViewState<T> stateSearchProgress(T progress) {
        data.clear();
        data.add(progress);
        state = SEARCH_PROGRESS;
        headersCount = 0;

        return this;
    }

    /**
     * Appends to the current data and leaves state and headersCount unchanged.
     */
    public DiscoverViewState<T> stateNextPage(List<T> nextPage) {
        data.addAll(nextPage);

        return this;
    }

    public DiscoverViewState<T> empty() {
        data.clear();

        state = INITIAL;
        headersCount = 0;

        return this;
    }

    /**
     * Passing null removes the last element instead, whatever it is; an empty list stays
     * unchanged.
     */
    public DiscoverViewState<T> appendHeader(T header) {
        if (header != null) {
            data.add(header);
        } else {
            removeLast(data);
        }

        return this;
    }

    public int size() {
        // For example, 5 elements with 2 headers gives 3; the result is clamped at 0 when
        // headersCount exceeds the list length.
        int size = data == null ? 0 : data.size() - headersCount;
        return size < 0 ? 0 : size;

    }

    @Override
    public String toString() {
        // Reports only the element count, not the elements.
        return "DiscoverViewState{" +
                "data=" + (data != null ? data.size() : null) + " items" +
                '}';
    }
}
