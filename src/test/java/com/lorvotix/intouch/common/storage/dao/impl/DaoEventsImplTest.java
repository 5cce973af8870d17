/*
 * Checks DaoEventsImpl against the Realm store that AppTest provides. Async writes report through
 * a success callback, which here bumps the shared done counter, and each test waits on that count
 * before reading. A managed ModelEvent read from the DAO shows later transactions in place and
 * becomes invalid once its row is deleted. A change listener on a RealmResults query fires after
 * an async add.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DaoEventsImplTest extends AppTest {

    private final DaoEventsImpl dao = new DaoEventsImpl();
    /**
     * Counts finished transactions across one test. awaitTransactions waits for the running total,
     * so its argument goes 1, 2, 3.
     */
    private final AtomicInteger done = new AtomicInteger();

    private void awaitTransactions(int count) {
        waitFor(() -> done.get() == count);
    }

    @Test
    public void anAddedEventIsFoundUpdatedInPlaceAndDeleted() {
        dao.addEventsAsync(Collections.singletonList(new ModelEvent().setUuid("dao-1").setTitle("Jazz")),
                done::incrementAndGet, e -> { throw new AssertionError(e); });
        awaitTransactions(1);
        ModelEvent held = dao.getEvent("dao-1");

        dao.updateEventFavouriteStatusAsync("dao-1", true, done::incrementAndGet, e -> { throw new AssertionError(e); });
        awaitTransactions(2);
        assertTrue(held.isFavourite());
        // The same instance comes back, and it already carries the favourite flag written by the
        // async transaction.
        assertSame(held, dao.getEvent("dao-1"));

        dao.deleteMyEventAsyncAndUpdateRelatedData("dao-1", done::incrementAndGet, e -> { throw new AssertionError(e); });
        awaitTransactions(3);
        assertNull(dao.getEvent("dao-1"));
        // After deletion the held object is no longer valid; Realm throws if its fields are read.
        assertFalse(RealmObject.isValid(held));
    }

    @Test
    public void aListenerOnAResultFiresAfterAnAsyncTransaction() {
        RealmResults<ModelEventsList> favourites = dao.getFavouritesEvents();
        AtomicInteger calls = new AtomicInteger();
        // The listener is added before the write so the change is seen; the test polls the call
        // count.
        favourites.addChangeListener(results -> calls.incrementAndGet());

        dao.addFavouritesEventsAsync(Collections.singletonList(new ModelEvent().setUuid("dao-2").setTitle("Rock")),
                true, () -> { }, e -> { throw new AssertionError(e); });

        waitFor(() -> calls.get() > 0);
        // The favourites result's first list holds the event just added.
        assertEquals("dao-2", favourites.first().getEvents().get(0).getUuid());
    }
}
