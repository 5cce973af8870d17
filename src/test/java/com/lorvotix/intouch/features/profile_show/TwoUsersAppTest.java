package com.lorvotix.intouch.features.profile_show;

import com.lorvotix.intouch.common.interactors.UseCaseSubscribeToUser;
import com.lorvotix.intouch.features.comments.interactors.UseCasePostComment;
import com.lorvotix.intouch.features.settings.SignedInAppTest;

import org.junit.Before;

/**
 * Two users on the backend stand-in, made through the app: alice creates an event, bob creates
 * one too, follows alice and mentions her in a comment on her event; the app then acts as alice.
 */
public abstract class TwoUsersAppTest extends SignedInAppTest {

    protected String alice;
    protected String bob;
    protected String aliceEvent;
    protected String bobEvent;

    @Before
    public void twoUsers() {
        signUpAndLogIn("alice");
        alice = myUuid();
        aliceEvent = createEvent("Picnic in the park");
        signUpAndLogIn("bob");
        bob = myUuid();
        bobEvent = createEvent("Bob's concert");
        UseCaseSubscribeToUser follow = new UseCaseSubscribeToUser();
        follow.setRequestData(alice);
        run(follow);
        UseCasePostComment comment = new UseCasePostComment();
        comment.setRequestData(aliceEvent, null, "Great idea @alice");
        run(comment);
        logIn("alice@example.com", PASSWORD);
    }
}
