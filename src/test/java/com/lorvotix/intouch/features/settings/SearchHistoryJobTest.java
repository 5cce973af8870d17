/*
 * Drives the main screen as one of two prepared users: it searches users for "bob" and opens his
 * row so that one search-history entry is stored, then clears the history from the settings screen
 * and confirms the dialog. searchHistory reads the stored list straight from Realm inside a use
 * case, so the checks before and after the clear both read what the discover users tab reads.
 */
package com.lorvotix.intouch.features.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;

/** J38: the settings screen's "clear search history" forgets the users opened from a search. */
public class SearchHistoryJobTest extends TwoUsersAppTest {

    @Test
    public void clearingTheSearchHistoryForgetsTheUsersOpenedFromASearch() {
        ActivityMainContent main = openMainScreen();
        main.showSearch(null, 0);
        // The tab layout is used only after findViewById returns it, because showSearch may attach
        // its views after the call returns; tab index 1 is then selected before the query is
        // typed.
        waitFor(() -> main.findViewById(R.id.tabs) != null);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        ((EditText) main.findViewById(R.id.et_search)).setText("bob");
        rowShowing(main, "bob").performClick();
        // Exactly one entry, bob, must exist before the clear step; without it, the empty history
        // checked at the end would prove nothing.
        waitFor(() -> searchHistory().equals(Collections.singletonList("bob")));

        main.showSettings(0, 0);
        waitFor(() -> main.findViewById(R.id.btn_clear_contacts_search_history) != null);
        main.findViewById(R.id.btn_clear_contacts_search_history).performClick();
        // Idling the main looper runs the pending work that shows the confirmation dialog, so
        // getLatestDialog returns that dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The yes button is found by its localized text inside the latest dialog's view tree, so
        // the check follows the app's current language.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_yes)).performClick();

        // An emptied list and a missing list both pass, since searchHistory returns an empty list
        // in either case.
        waitFor(() -> searchHistory().isEmpty());
    }

    /** The nicknames of the users' search history, read as the discover users tab reads it. */
    @SuppressWarnings("unchecked")
    private static List<String> searchHistory() {
        // The query runs through run so it goes through the same use-case path the app uses; the
        // cast is unchecked because buildUseCaseObservable returns a raw Observable.
        return (List<String>) run(new UseCase() {
            @Override
            protected Observable buildUseCaseObservable() {
                return Observable.fromCallable(() -> {
                    List<String> names = new ArrayList<>();
                    // try-with-resources closes the Realm instance after the read, so each poll of
                    // waitFor opens and closes its own instance.
                    try (Realm realm = daoUser.rawRealm()) {
                        ModelUserSimpleList history = realm.where(ModelUserSimpleList.class)
                                .equalTo("type", 10)
                                .findFirst();
                        // When no list of type 10 is stored, the method returns an empty list
                        // rather than null.
                        if (history != null) {
                            for (ModelUserSimple user : history.getUsers()) {
                                names.add(user.getNickName());
                            }
                        }
                    }
                    return names;
                });
            }
        });
    }
}
