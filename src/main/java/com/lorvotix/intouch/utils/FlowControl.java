/*
 * Works out which animations to use when the app moves between screens, using two separate
 * schemes. setupAnimFor picks four fragment transition ids (enter, exit, pop enter, pop exit) from
 * a source and a target navigation id and stores them in fields. Those fields are then read
 * through enter, exit, popEnter and popExit, so the getters only make sense after a setup call.
 * setupAndGetAnimFromTo and setupAndGetAnimOnBackPressed instead return one resource id for a move
 * between top-level screens and store a second id in animTo, which getRequiredAnimation returns.
 * Forward calls push the source screen onto a static history deque that back calls pop, so every
 * instance shares that history; two static helpers set animation values directly on a pair of
 * fragments.
 */
package com.lorvotix.intouch.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Chooses transition animations between screens. Screens are given by their navigation ids,
 * the large numbers are animation and style resource ids.
 */
@SuppressLint("SwitchIntDef")
public class FlowControl {

    /**
     * Used only to ask WidgetUtils.isRtl whether horizontal slides should be mirrored.
     */
    private final Context appContext;
    /**
     * These four hold the ids chosen by the last setupAnimFor call and are 0 before any call.
     * Every path through setupAnimFor writes all four, so no value from an earlier call survives.
     */
    private int animEnter;
    private int animExit;
    private int animPopEnter;
    private int animPopExit;
    /**
     * Static, so one stack of source screen ids is shared by all FlowControl instances and
     * outlives any one of them. setupAndGetAnimFromTo pushes onto it on every call, and each back
     * press pops at most one entry. The 10 is only an initial capacity; ArrayDeque grows past it.
     */
    private static final Deque<Integer> HISTORY = new ArrayDeque<>(10);
    /**
     * Starts at 2131493151, the value most forward and back paths fall back to. Only
     * noAnimationFor sets it to 0.
     */
    private int animTo = 2131493151;

    public FlowControl(Context context) {
        appContext = context;
    }

    /**
     * Dispatches on the source screen to a chooser that then looks at the target. Sources 13, 14,
     * 15, 123 and any unlisted id clear all four ids to 0 whatever the target is. Example: source
     * 1 with target 50 goes through setupAnimFromLiveTo to defaultToProfile, giving enter 0, exit
     * 2131034130, pop enter 0 and pop exit 2131034131.
     */
    public void setupAnimFor(int source, int target) {
        switch (source) {
            case 0:
            case 1:
                setupAnimFromLiveTo(target);
                break;
            case 10:
                setupAnimFromFeed(target);
                break;
            case 11:
                setupAnimFromDiscoverSearchTo(target);
                break;
            case 16:
                setupAnimFromDiscoverHashtagsTo(target);
                break;
            case 13:
            case 14:
            case 15:
                defaultValues();
                break;
            case 60:
                setupAnimFromSettingsTo(target);
                break;
            case 70:
                setupAnimFromEventDetailsTo(target);
                break;
            case 30:
                setupAnimFromActivitiesTo(target);
                break;
            case 31:
                setupAnimFromLastActiveUsersTo(target);
                break;
            case 32:
                setupAnimFromLasAddedContentTo(target);
                break;
            case 40:
                setupAnimFromCreateEventTo(target);
                break;
            case 50:
            case 51:
            case 56:
            case 57:
                setupAnimFromProfileTo(target);
                break;
            case 55:
                setupAnimFromProfilePreviewPopupTo(target);
                break;
            case 80:
            case 81:
                setupAnimFromEventMembersTo(target);
                break;
            case 123:
            default:
                defaultValues();
                break;
        }
    }

    /**
     * Targets 50 and 51 use the profile set, and 10, 33, 70, 80 and 81 slide in horizontally; any
     * other target gets all zeros.
     */
    private void setupAnimFromLiveTo(int target) {
        switch (target) {
            case 50:
            case 51:
                defaultToProfile();
                break;
            case 10:
            case 33:
            case 70:
            case 80:
            case 81:
                // Under a right-to-left layout the mirrored set is used instead. The same check
                // repeats in every horizontal case below, so both directions must be kept in step
                // when one changes.
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }

    /**
     * Only targets 11, 12, 18 and 40 get a slide; every other target from the feed clears the ids.
     */
    private void setupAnimFromFeed(int target) {
        switch (target) {
            case 11:
            case 12:
            case 18:
            case 40:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromEventMembersTo(int target) {
        switch (target) {
            case 50:
            case 51:
                defaultToProfile();
                break;
            default:
                defaultValues();
                break;
        }
    }

    /**
     * Profile-like sources 50, 51, 56 and 57 share this chooser, so a change here affects all
     * four.
     */
    private void setupAnimFromProfileTo(int target) {
        switch (target) {
            case 12:
            case 53:
            case 54:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromSettingsTo(int target) {
        switch (target) {
            case 61:
            case 64:
            case 66:
            case 68:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }
    /**
     * Mixes both kinds of transition: targets 12, 33, 72, 73, 80 and 90 slide horizontally, while
     * 50 and 51 take the profile set.
     */
    private void setupAnimFromEventDetailsTo(int target) {
        switch (target) {
            case 12:
            case 33:
            case 72:
            case 73:
            case 80:
            case 90:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            case 50:
            case 51:
                defaultToProfile();
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromDiscoverSearchTo(int target) {
        switch (target) {
            case 13:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }

    /**
     * Targets 72 and 73 rise from the bottom, 21 and 31 slide horizontally, and 50 and 51 use the
     * profile set. Target 70 and every other target clear all four ids.
     */
    private void setupAnimFromActivitiesTo(int target) {
        switch (target) {
            case 72:
            case 73:
                defaultEnterFromBottom();
                break;
            case 21:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            case 31:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            case 50:
            case 51:
                defaultToProfile();
                break;
            case 70:
                defaultValues();
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromLastActiveUsersTo(int target) {
        switch (target) {
            case 50:
            case 51:
                defaultToProfile();
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromLasAddedContentTo(int target) {
        switch (target) {
            case 33:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromDiscoverHashtagsTo(int target) {
        switch (target) {
            case 12:
                if (WidgetUtils.isRtl(appContext)) {
                    defaultEnterFromLeft();
                } else {
                    defaultEnterFromRight();
                }
                break;
            default:
                defaultValues();
                break;
        }
    }

    private void setupAnimFromCreateEventTo(int target) {
        switch (target) {
            case 90:
                defaultEnterFromBottom();
                break;
            default:
                defaultValues();
                break;
        }
    }

    /**
     * Unlike the other choosers, its fallback is the profile set rather than zeros. For targets 50
     * and 51 it builds its own set, with exit 0 and pop enter reusing the enter id 2131034129.
     */
    private void setupAnimFromProfilePreviewPopupTo(int target) {
        switch (target) {
            case 50:
            case 51:
                animEnter = 2131034129;
                animExit = 0;
                animPopEnter = animEnter;
                animPopExit = 2131034138;
                break;
            default:
                defaultToProfile();
                break;
        }
    }

    /**
     * The left and right sets are mirror images. This set's enter and pop enter are the right
     * set's pop enter and enter, and its exit and pop exit are the right set's pop exit and exit,
     * so the RTL branch only swaps ids between forward and pop.
     */
    private void defaultEnterFromLeft() {
        animEnter = 2131034133;
        animExit = 2131034138;
        animPopEnter = 2131034134;
        animPopExit = 2131034137;
    }

    private void defaultEnterFromRight() {
        animEnter = 2131034134;
        animExit = 2131034137;
        animPopEnter = 2131034133;
        animPopExit = 2131034138;
    }

    private void defaultToProfile() {
        animEnter = 0;
        animExit = 2131034130;
        animPopEnter = 0;
        animPopExit = 2131034131;
    }

    private void defaultEnterFromBottom() {
        animEnter = 2131034132;
        animExit = 2131034139;
        animPopEnter = 2131034135;
        animPopExit = 2131034136;
    }

    /**
     * These getters return what the last setupAnimFor left, or 0 before any call.
     */
    public int enter() {
        return animEnter;
    }

    public int exit() {
        return animExit;
    }

    public int popEnter() {
        return animPopEnter;
    }

    public int popExit() {
        return animPopExit;
    }

    private void defaultValues() {
        animEnter = 0;
        animExit = 0;
        animPopEnter = 0;
        animPopExit = 0;
    }

    /**
     * Pushes the source id onto HISTORY before choosing, for every source including unlisted ones,
     * so that a later back press can see where the user came from. For an unlisted source it
     * returns 2131493151 but leaves animTo unchanged. Example: source 2 with destination 44
     * returns 2131493118 and sets animTo to 2131493123.
     */
    public int setupAndGetAnimFromTo(int navigationScreenId, int destinationFragmentNavigationId) {
        HISTORY.addLast(navigationScreenId);
        int id;
        switch (navigationScreenId) {
            case 2:
                id = setupAndGetAnimForAuthScreen(destinationFragmentNavigationId);
                break;
            case 3:
                id = setupAndGetAnimForMainContentScreen(destinationFragmentNavigationId);
                break;
            case 6:
                id = setupAndGetAnimForDiscoverySearchScreen(destinationFragmentNavigationId);
                break;
            case 7:
                id = setupAndGetAnimForDiscoverySearchEventsOnMapScreen(destinationFragmentNavigationId);
                break;
            case 39:
                id = setupAndGetAnimForFiltersScreen(destinationFragmentNavigationId);
                break;
            case 35:
                id = setupAndGetAnimForAllSettingsScreen(destinationFragmentNavigationId);
                break;
            default:
                id = 2131493151;
                break;
        }
        return id;
    }

    /**
     * Follows the same pattern as the filters and settings helpers: one matching destination
     * returns 2131493118 and stores 2131493123. Any other destination gets 2131493151 for both.
     */
    private int setupAndGetAnimForDiscoverySearchScreen(int destination) {
        int id;
        switch (destination) {
            case 7:
                animTo = 2131493123;
                id = 2131493118;
                break;
            default:
                // The chained assignment gives animTo and the returned id the same value.
                id = animTo = 2131493151;
                break;
        }
        return id;
    }

    /**
     * Both branches store the same id and the return value is fixed, so the destination does not
     * affect the result.
     */
    private int setupAndGetAnimForDiscoverySearchEventsOnMapScreen(int destination) {
        switch (destination) {
            case 39:
                animTo = 2131493151;
                break;
            default:
                animTo = 2131493151;
                break;
        }
        return 2131493151;
    }

    private int setupAndGetAnimForFiltersScreen(int destination) {
        int id;
        switch (destination) {
            case 8:
                animTo = 2131493123;
                id = 2131493118;
                break;
            default:
                id = animTo = 2131493151;
                break;
        }
        return id;
    }

    /**
     * Destination -1 is the only case that returns 2131493136; animTo still gets 2131493151 there.
     */
    private int setupAndGetAnimForMainContentScreen(int destination) {
        int id;
        switch (destination) {
            case -1:
                animTo = 2131493151;
                id = 2131493136;
                break;
            default:
                id = animTo = 2131493151;
                break;
        }

        return id;
    }

    private int setupAndGetAnimForAllSettingsScreen(int destination) {
        int id;
        switch (destination) {
            case 36:
                animTo = 2131493123;
                id = 2131493118;
                break;
            default:
                id = animTo = 2131493151;
                break;
        }
        return id;
    }

    /**
     * There are three outcomes. Destinations 44 or 45 return 2131493118 with animTo 2131493123,
     * destination 3 returns 2131493126 with animTo 2131493121, and 2 or any other destination
     * gives 2131493151 for both.
     */
    private int setupAndGetAnimForAuthScreen(int destination) {
        int id;
        switch (destination) {
            case 44:
            case 45:
                animTo = 2131493123;
                id = 2131493118;
                break;
            case 3:
                animTo = 2131493121;
                id = 2131493126;
                break;
            case 2:
            default:
                id = animTo = 2131493151;
                break;
        }
        return id;
    }

    /**
     * Nothing resets this value between calls, so after a path that leaves animTo alone it still
     * holds the id from an earlier transition.
     */
    public int getRequiredAnimation() {
        return animTo;
    }

    /**
     * Dispatches on the screen being left. Only the default branch and the helpers for screens 6,
     * 7, 8, 17 and 39 pop HISTORY. Screens 31, 32, 33, 37, 44, 45 and 3 leave the history
     * untouched, and screen 3 also leaves animTo as it was.
     */
    public int setupAndGetAnimOnBackPressed(int currentNavigationScreenId) {
        int id;
        switch (currentNavigationScreenId) {
            case 31:
            case 32:
            case 33:
            case 37:
                id = getBackAnimForSettingsScreens();
                break;
            case 3:
                id = 2131493151;
                break;
            case 39:
                id = getBackAnimForFiltersScreen();
                break;
            case 8:
                id = getBackAnimForFiltersSelectLocationScreen();
                break;
            case 6:
                id = getBackAnimForDiscoverSearchScreen();
                break;
            case 7:
                id = getBackAnimForDiscoverSearchEventsOnMapScreen();
                break;
            case 17:
                id = getBackAnimForCreateEventHelperScreen();
                break;
            case 44:
            case 45:
                id = getBackAnimForAuthLoginScreen();
                break;
            default:
                id = animTo = 2131493151;
                // This guard is needed because ArrayDeque.removeLast throws NoSuchElementException
                // on an empty deque, which happens when back is pressed more often than forward
                // moves were recorded.
                if (!HISTORY.isEmpty()) {
                    HISTORY.removeLast();
                }
                break;
        }
        return id;
    }

    /**
     * The previous screen is popped but not used. The return value and animTo are 2131493151
     * whether or not the history held anything.
     */
    private int getBackAnimForDiscoverSearchScreen() {
        if (HISTORY.isEmpty()) {
            animTo = 2131493151;
        } else {
            int previous = HISTORY.removeLast();
            switch (previous) {
                default:
                    animTo = 2131493151;
                    break;
            }
        }
        return 2131493151;
    }

    /**
     * If the user came from screen 6, the forward pair is returned swapped.
     * setupAndGetAnimFromTo(6, 7) pushed 6, returned 2131493118 and stored 2131493123; here animTo
     * gets 2131493118 and 2131493123 is returned. An empty history or any other previous screen
     * gives 2131493151 for both.
     */
    private int getBackAnimForDiscoverSearchEventsOnMapScreen() {
        int id;
        if (HISTORY.isEmpty()) {
            animTo = 2131493151;
            id = 2131493151;
        } else {
            int previous = HISTORY.removeLast();
            switch (previous) {
                case 6:
                    animTo = 2131493118;
                    id = 2131493123;
                    break;
                default:
                    animTo = 2131493151;
                    id = 2131493151;
                    break;
            }
        }
        return id;
    }

    private int getBackAnimForFiltersScreen() {
        if (HISTORY.isEmpty()) {
            animTo = 2131493151;
        } else {
            int previous = HISTORY.removeLast();
            switch (previous) {
                case 6:
                    animTo = 2131493151;
                    break;
                default:
                    animTo = 2131493151;
                    break;
            }
        }
        return 2131493151;
    }

    /**
     * Mirrors the filters forward move. setupAndGetAnimFromTo(39, 8) pushes 39, returns 2131493118
     * and stores 2131493123. Pressing back on screen 8 then pops 39 and swaps the pair; any other
     * previous screen falls back to 2131493151.
     */
    private int getBackAnimForFiltersSelectLocationScreen() {
        int id;
        if (HISTORY.isEmpty()) {
            animTo = 2131493151;
            id = 2131493151;
        } else {
            int previous = HISTORY.removeLast();
            switch (previous) {
                case 39:
                    animTo = 2131493118;
                    id = 2131493123;
                    break;
                default:
                    animTo = 2131493151;
                    id = 2131493151;
                    break;
            }
        }
        return id;
    }

    /**
     * The popped value is not examined. Any recorded history gives 2131493116 for both values, and
     * only an empty history falls back to 2131493151.
     */
    private int getBackAnimForCreateEventHelperScreen() {
        int id;
        if (HISTORY.isEmpty()) {
            id = animTo = 2131493151;
        } else {
            HISTORY.removeLast();
            id = animTo = 2131493116;
        }
        return id;
    }

    /**
     * Returns the swapped pair of the settings and auth forward moves without touching HISTORY.
     */
    private int getBackAnimForSettingsScreens() {
        animTo = 2131493118;
        return 2131493123;
    }

    private int getBackAnimForAuthLoginScreen() {
        animTo = 2131493118;
        return 2131493123;
    }

    /**
     * Always sets animTo to 0, even when activity is null, so getRequiredAnimation returns 0 until
     * the next call that assigns animTo.
     */
    public void noAnimationFor(Activity activity) {
        if (activity != null) {
            activity.getWindow().setWindowAnimations(2131493151);
        }
        animTo = 0;
    }
    
    /**
     * destFragment must not be null on either path. With no current fragment, only the destination
     * gets (0, 0). The switch's two branches set identical values, so the navigation id does not
     * change the result.
     */
    public static void setupAnimationToOpenCloseEventDetails(BaseFragment currentFragment, BaseFragment destFragment) {
        if (currentFragment == null) {
            destFragment.setAnimation(0, 0);
        } else {
            switch (currentFragment.getFragmentNavigationId()) {
                case 0:
                    currentFragment.setAnimation(-1, -1);
                    currentFragment.setAnimationZOrderingHint(false, false);
                    destFragment.setAnimation(-1, -1);
                    destFragment.setAnimationZOrderingHint(true, true);
                    break;
                default:
                    currentFragment.setAnimation(-1, -1);
                    currentFragment.setAnimationZOrderingHint(false, false);
                    destFragment.setAnimation(-1, -1);
                    destFragment.setAnimationZOrderingHint(true, true);
                    break;

            }
        }
    }

    /**
     * Same shape as the event details helper, but the fragments get opposite pairs: (0, -1) for
     * the current fragment and (-1, 0) for the destination.
     */
    public static void setupAnimationToOpenCloseProfile(BaseFragment currentFragment, BaseFragment destFragment) {
        if (currentFragment == null) {
            destFragment.setAnimation(0, 0);
        } else {
            currentFragment.setAnimation(0, -1);
            currentFragment.setAnimationZOrderingHint(false, false);
            destFragment.setAnimation(-1, 0);
            destFragment.setAnimationZOrderingHint(true, true);
        }

    }
}
