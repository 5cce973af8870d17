package com.lorvotix.intouch.features.subscriptions_subscribers;

import static org.junit.Assert.assertEquals;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;
import com.lorvotix.intouch.features.subscriptions_subscribers.interactors.UseCaseGetMyFollowers;

import java.util.List;

import org.junit.Test;

/** J29: a user who followed me is among my subscribers. */
public class FollowersJobTest extends TwoUsersAppTest {

    @Test
    public void aFollowerIsListedAmongMySubscribers() {
        UseCaseGetMyFollowers followers = new UseCaseGetMyFollowers();
        followers.setRequestData(0, 20, null);

        @SuppressWarnings("unchecked")
        List<ModelUserSimple> users = (List<ModelUserSimple>) ((ResponseWrapper) run(followers)).response;

        assertEquals(1, users.size());
        assertEquals(bob, users.get(0).getUuid());
    }
}
