/*
 * Checks that DaoUserImpl's followings list follows subscription changes. A user stored as
 * followed through addMyFollowingsAsync shows in getMyFollowings, and setUserSubscriptionStatus
 * flips the flag on the list already returned. Asking again with true leaves that user out.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class DaoUserImplTest extends AppTest {

    @Test
    public void anUnsubscribedUserIsSeenInTheListAndPrunedFromIt() {
        DaoUserImpl dao = new DaoUserImpl();
        AtomicBoolean stored = new AtomicBoolean();
        dao.addMyFollowingsAsync(Collections.singletonList(new ModelUserSimple().setUuid("user-9").setNickName("zoe").setSubscribe(true)),
                null, true, () -> stored.set(true), e -> { throw new AssertionError(e); });
        waitFor(stored::get);
        ModelUserSimpleList followings = dao.getMyFollowings(false);
        assertTrue(followings.users.get(0).isSubscribe());

        // No wait follows this call, so the change is visible as soon as it returns.
        dao.setUserSubscriptionStatus("user-9", false);

        // The list fetched before the change now reads false, so its entries are live, not
        // snapshots.
        assertFalse(followings.users.get(0).isSubscribe());
        // Opened again as a fresh screen does, the list drops the users no longer followed.
        assertEquals(0, dao.getMyFollowings(true).users.size());
    }
}
