package com.lorvotix.intouch.features.profile_popup;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.features.main_content.ActivityMainContent;
import com.lorvotix.intouch.features.profile_show.TwoUsersAppTest;

import org.junit.Test;

/** J28: a long press on a user opens the profile popup, which fills in that user's profile. */
public class ProfilePopupJobTest extends TwoUsersAppTest {

    @Test
    public void longPressOnAUserInTheDiscoverUsersTabShowsTheirProfileInThePopup() {
        ActivityMainContent main = openMainScreen();
        main.showSearch(null, 0);
        waitFor(() -> main.findViewById(R.id.tabs) != null);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();

        rowShowing(main, "bob").performLongClick();

        // bob hosts one event, follows alice and has no followers; alice doesn't follow him yet.
        View popup = main.findViewById(R.id.widget_profile_preview);
        // Its buttons show once the card is dragged up.
        waitFor(() -> "bob".contentEquals(text(popup, R.id.textUsername)));
        press(popup.findViewById(R.id.profileContent), 0, -400);
        waitFor(() -> popup.isShown()
                && "bob".contentEquals(text(popup, R.id.textUsername))
                && "1".contentEquals(text(popup, R.id.textCounterHosts))
                && "0".contentEquals(text(popup, R.id.textCounterFollowers))
                && "1".contentEquals(text(popup, R.id.textCounterFollowings))
                && main.getString(R.string.profile_button_follow)
                        .contentEquals(text(popup, R.id.buttonFollowUnfollow)));
    }

    private static CharSequence text(View popup, int id) {
        TextView view = popup.findViewById(id);
        return view.isShown() ? view.getText() : "";
    }
}
