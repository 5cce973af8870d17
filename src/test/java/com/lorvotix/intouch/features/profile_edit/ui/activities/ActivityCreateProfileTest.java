/*
 * Drives the create-profile wizard from start to finish after an e-mail sign-up. A first account
 * is made and the stored data cleared, so a second account can sign up and open the wizard. The
 * test runs the city picker by hand and passes the picker's result back into the wizard through
 * its Robolectric shadow. It then fills the profile-info step and follows the first account on the
 * social step. The final assertions read the profile the backend saved, not the form.
 */
package com.lorvotix.intouch.features.profile_edit.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.entities.EntityUser;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl.RecyclerViewWrapper;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.sdk.social.base.SocialType;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rx.Observable;

/** The create-profile wizard after an e-mail sign-up, against the backend stand-in. */
public class ActivityCreateProfileTest extends AppTest {

    @Test
    public void theWizardSavesTheProfileFollowsATopUserAndOpensTheMainScreen() {
        // The first account gives the social step a user named top_user to follow. Clearing the
        // stored data before the second sign-up lets that sign-up start from a signed-out app.
        signUp("top@example.com", "top_user", PASSWORD);
        clearStoredDataAsLogOutDoes();
        signUp("ann@example.com", "ann", PASSWORD);
        // Started with the EMAIL social type, the same extra an e-mail sign-up passes when it
        // opens this wizard.
        ActivityCreateProfile wizard = launch(ActivityCreateProfile.class,
                ActivityCreateProfile.createIntent(app, SocialType.EMAIL));

        // City: picked from the city search.
        wizard.findViewById(R.id.buttonPickCity).performClick();
        // The click only records the started intent, so the picker is launched by hand. The same
        // intent is handed to receiveResult below, so the wizard can match the result to its
        // request.
        Intent pick = nextStartedActivity();
        ActivityCityPicker picker = launch(ActivityCityPicker.class, pick);
        ((EditText) picker.findViewById(R.id.search_input)).setText("Berl");
        // Search results arrive asynchronously, so a row is clicked only once the list has
        // children. The first result for "Berl" is expected to be Berlin, as checked after the
        // result returns.
        waitFor(() -> rowCount(picker, R.id.rv_recycler_view_wrapper) > 0);
        row(picker, R.id.rv_recycler_view_wrapper, 0).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the wizard as the framework would once the
        // picker finishes.
        shadowOf(wizard).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Profile info: the picked city is there; a nickname, about text and an interest are added.
        waitFor(() -> isShown(wizard, R.id.content));
        assertEquals("Berlin", ((TextInputLayout) wizard.findViewById(R.id.tlCity)).getEditText().getText().toString());
        ((TextInputLayout) wizard.findViewById(R.id.tlUserNickName)).getEditText().setText("ann_b");
        // Tapping the about text opens an editor widget. The toolbar action confirms the text and
        // hides the widget, and the next wait relies on that before the interests field is typed
        // into.
        wizard.findViewById(R.id.textAbout).performClick();
        ((EditText) wizard.findViewById(R.id.widget_about_edit_text_content)).setText("Jazz and hiking");
        wizard.findViewById(R.id.toolbar_button_action).performClick();
        waitFor(() -> !isShown(wizard, R.id.widgetAbout));
        ((EditText) wizard.findViewById(R.id.text_interests)).setText("#music");
        // The same toolbar button, now moving on from profile info to the social-network step.
        wizard.findViewById(R.id.toolbar_button_action).performClick();

        // Social networks, with the top users to follow.
        waitFor(() -> followButtonOf(wizard, "top_user") != null);
        followButtonOf(wizard, "top_user").performClick();
        // The follow is checked against the backend rather than the button's look before the
        // wizard is finished.
        waitFor(() -> mySubscriptions().contains("top_user"));
        wizard.findViewById(R.id.toolbar_button_action).performClick();

        assertEquals(ActivityMainContent.class.getName(), nextStartedActivity().getComponent().getClassName());
        EntityUser saved = myProfile();
        assertEquals("ann_b", saved.getNickName());
        assertEquals("Jazz and hiking", saved.getAbout());
        assertEquals("Berlin", saved.getCity());
        assertEquals(Collections.singletonList("#music"), saved.getInterests());
    }

    // ---- helpers ----
    /** The follow button on the top-users row of that nickname, once the row is shown. */
    private static View followButtonOf(Activity screen, String nickName) {
        // Returns null instead of failing while the social step is not inflated, so waitFor can
        // poll it. Only rows currently laid out as children are searched.
        View wrapper = screen.findViewById(R.id.recycler_view_wrapper);
        if (wrapper == null) {
            return null;
        }
        RecyclerView list = ((RecyclerViewWrapper) wrapper).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nickName.equals(((TextView) row.findViewById(R.id.text_user_nick_name)).getText().toString())) {
                return row.findViewById(R.id.button_connect);
            }
        }
        return null;
    }

    /** The nicknames the signed-in user follows, as the backend answers the app. */
    @SuppressWarnings("unchecked")
    private static List<String> mySubscriptions() {
        // Runs the subscriptions call through run and maps each user to its nickname. Only the
        // first page of 20 is read.
        return (List<String>) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return restApiBean.getMySubscriptions(0, 20, null)
                        .flatMapIterable(r -> r.getData()).map(EntityUser::getNickName).toList()
                        .compose(applySchedulers());
            }
        });
    }

    private static boolean isShown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Returns 0 while the wrapper is not inflated yet, so polling it raises no
     * NullPointerException.
     */
    private static int rowCount(Activity screen, int wrapperId) {
        View wrapper = screen.findViewById(wrapperId);
        if (wrapper == null) {
            return 0;
        }
        RecyclerView list = ((RecyclerViewWrapper) wrapper).getRecyclerView();
        return list.getChildCount();
    }

    /**
     * Unlike rowCount, this expects the wrapper and the row at that position to exist, so call it
     * after rowCount reports rows.
     */
    private static View row(Activity screen, int wrapperId, int position) {
        return ((RecyclerViewWrapper) screen.findViewById(wrapperId)).getRecyclerView().getChildAt(position);
    }
}
