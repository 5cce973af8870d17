package com.lorvotix.intouch.features.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.features.activities.interactors.UseCaseGetActivityDetails;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J25: the activities feed shows what another user did to me. */
public class ActivitiesJobTest extends TwoUsersAppTest {

    @Test
    public void aFollowAndAMentionShowInTheActivities() {
        UseCaseGetActivityDetails activities = new UseCaseGetActivityDetails();
        activities.setRequestData(true);

        @SuppressWarnings("unchecked")
        List<ModelActivityDetails> items = new ArrayList<>((List<ModelActivityDetails>) ((ResponseWrapper) run(activities)).response);

        List<String> actions = new ArrayList<>();
        for (ModelActivityDetails item : items) {
            actions.add(item.getAction().name());
            assertEquals(bob, item.getUsers().get(0).getUuid());
        }
        assertTrue(actions.toString(), actions.contains("USER_SUBSCRIBE_TO"));
        assertTrue(actions.toString(), actions.contains("REFER_TO_USER_IN_COMMENT"));
    }
}
