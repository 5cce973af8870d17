/*
 * Runs the main screen's side drawer: a drag on the content view shrinks, outlines and raises that
 * view, and shows or hides the menu entries and logo, while taps on entries or an incoming intent
 * pick which section a subclass shows. Both paths go through selectMenuItem, which keeps the bold
 * entry in step with the shown section. The menu array is built in onCreate only on a fresh start;
 * after a restore it is built on the first drag, and until then selection changes are ignored.
 * Subclasses supply every show method; OpeningParams carries the intent's choice of section.
 */
package com.lorvotix.intouch.features.main_content;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.widgets.layouts.SubstrateDrawerLayout;
import com.lorvotix.intouch.features.main_content.outline.OutlineDelegate;
import com.lorvotix.intouch.features.main_content.outline.OutlineDelegateImpl;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.analytics.Analytics;

public abstract class BaseMainContentMenuActivity extends BaseActivity {

    /**
     * Peak elevation at full open; the actual elevation grows linearly with open progress.
     */
    private static final float TARGET_CONTENT_ELEVATION_PX = CommonUtils.dpPx_f(6);

    private static final TimeInterpolator CONTENT_INTERPOLATOR = new FastOutSlowInInterpolator();

    @BindView(R.id.content)
    View content;
    @BindView(R.id.menu)
    View menu;
    @BindView(R.id.drawer_layout)
    SubstrateDrawerLayout drawerLayout;
    @BindView(R.id.ic_app_logo)
    View icAppLogo;

    /**
     * Menu entries keyed by their own view id, so a click's view id and the intent-driven ids look
     * up the same entries; null until initMenu runs.
     */
    private SparseArray<TextView> menuItems;

    private final OutlineDelegate outlineDelegate = new OutlineDelegateImpl();

    /**
     * Last progress applied to the content, so repeated drag callbacks with the same value skip
     * the transforms.
     */
    private float currentOpenProgress;
    /**
     * View id of the bold entry, or -1 when none is selected.
     */
    private int selectedMenuItem = -1;

    @Nullable
    protected BaseFragment currentVisibleFragment;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            initMenu();
            showContentAfterCreate();
        }

        // Pivot is set after measuring because the width and height are zero before layout; it
        // sits on the right edge (left edge in RTL), halfway down, so the content shrinks toward
        // that side.
        WidgetUtils.waitForMeasuring(content, () -> {
            content.setPivotX(WidgetUtils.isRtl(this) ? 0 :
                    content.getMeasuredWidth());
            content.setPivotY(content.getMeasuredHeight() / 2);
        });

        drawerLayout.setContentPositionListener((changedView, left, top, dx, dy) -> {
            if (drawerLayout.isContentView(changedView)) {
                // Progress is the content's horizontal offset over the full drag range, taken as
                // an absolute value so both drag directions work; for example, left = -150 with a
                // range of 300 gives 0.5.
                final float openProgress = Math.abs((float) left / SubstrateDrawerLayout.getContentDragRange());
                updateDrawerContent(openProgress);
                updateDrawerMenu(openProgress);
            }
        });

        outlineDelegate.setOutlineProvider(content);
    }

    public abstract void showUserProfileFromNotification(final String userUuid);

    private void updateDrawerContent(final float openProgress) {
        if (currentVisibleFragment != null) {
            currentVisibleFragment.setMainMenuOpenPercent(openProgress);
        }

        // Below 0.2, including fully closed, the keyboard is hidden each time the content moves.
        if (openProgress < 0.2f) {
            KeyboardHelper.hideSoftKeyboard(this, true);
        }

        if (Float.compare(currentOpenProgress, openProgress) != 0) {
            currentOpenProgress = openProgress;
            // Scale follows the eased curve, while the outline and elevation use the raw progress.
            final float contentInterpolatedProgress = CONTENT_INTERPOLATOR.getInterpolation(openProgress);

            // At progress 1 the scale is 1 - 0.19999999, about 0.8, so the fully open content
            // keeps roughly 80% of its size.
            content.setScaleX(1.0f - 0.19999999f * contentInterpolatedProgress);
            content.setScaleY(1.0f - 0.19999999f * contentInterpolatedProgress);
            outlineDelegate.updateOutline(content, openProgress);

            WidgetUtils.elevate(TARGET_CONTENT_ELEVATION_PX * openProgress, content);
        }
    }

    private void updateDrawerMenu(final float openProgress) {
        updateMenuItems(openProgress);
    }

    private void updateMenuItems(final float openProgress) {
        // After a restored start onCreate skips initMenu, so the first drag builds the array here.
        if (menuItems == null) {
            initMenu();
        }
        for (int i = 0; i < menuItems.size(); i++) {
            // Entries and logo appear only past 10% open and are GONE otherwise, which also stops
            // hidden entries from taking clicks.
            WidgetUtils.setVisibleOrGone((menuItems.valueAt(i)), openProgress > 0.1f);
        }
        WidgetUtils.setVisibleOrGone(icAppLogo, openProgress > 0.1f);
    }

    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so showContentAfterCreate reads the new extras rather than
        // the ones from the first launch.
        setIntent(intent);
        showContentAfterCreate();
    }

    private void initMenu() {
        // Capacity matches the seven entries added below; each cast assumes the menu layout holds
        // a TextView under that id.
        menuItems = new SparseArray<>(7);
        menuItems.append(R.id.menu_item_feed, (TextView) menu.findViewById(R.id.menu_item_feed));
        menuItems.append(R.id.menu_item_live_events, (TextView) menu.findViewById(R.id.menu_item_live_events));
        menuItems.append(R.id.menu_item_available_events, (TextView) menu.findViewById(R.id.menu_item_available_events));
        menuItems.append(R.id.menu_item_activities, (TextView) menu.findViewById(R.id.menu_item_activities));
        menuItems.append(R.id.menu_item_create_event, (TextView) menu.findViewById(R.id.menu_item_create_event));
        menuItems.append(R.id.menu_item_profile, (TextView) menu.findViewById(R.id.menu_item_profile));
        menuItems.append(R.id.menu_item_settings, (TextView) menu.findViewById(R.id.menu_item_settings));
        initListeners();
    }

    private void initListeners() {
        for (int i = 0; i < menuItems.size(); i++) {
            final TextView item = (menuItems.valueAt(i));
            // Pivot at the top-left corner, so any scaling of an entry happens from there.
            item.setPivotX(0.0f);
            item.setPivotY(0.0f);
            item.setOnClickListener(v -> {
                // Acts only on visible entries, so a tap on an entry hidden by a nearly closed
                // drawer does nothing.
                if (v.getVisibility() == View.VISIBLE) {
                    final int menuItemId = v.getId();
                    selectMenuItem(menuItemId);
                    onDrawerMenuItemSelected(menuItemId);
                }
            });
        }
    }

    /**
     * The close runs in a posted task, after the current frame's work; drawerLayout is checked
     * again inside it because unbinding can null the field before the task runs.
     */
    void closeDrawerMenu() {
        if (drawerLayout != null) {
            drawerLayout.post(() -> {
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer();
                }
            });
        }
    }

    /**
     * Menu taps always pass zero delay and zero duration; create-event passes no event uuid, and
     * an id not in the switch does nothing.
     */
    private void onDrawerMenuItemSelected(final int menuId) {
        switch (menuId) {
            case R.id.menu_item_create_event:
                Analytics.trackCreateButtonClicked(getApplicationContext());
                showCreateEvent(0, 0, null);
                break;
            case R.id.menu_item_feed:
                showFeed(0, 0);
                break;
            case R.id.menu_item_live_events:
                showLiveEvents(0, 0);
                break;
            case R.id.menu_item_available_events:
                showAvailableEvents(0, 0);
                break;
            case R.id.menu_item_profile:
                showMyProfile(0, 0);
                break;
            case R.id.menu_item_settings:
                showSettings(0, 0);
                break;
            case R.id.menu_item_activities:
                showActivities(0, 0);
                break;
        }
    }

    @SuppressLint("SwitchIntDef")
    private void showContentAfterCreate() {
        // With no intent, no extra, or an unknown shouldOpen code, the feed is the fallback,
        // except that unknown codes change nothing at all.
        final Intent callingIntent = getIntent();
        if (callingIntent == null) {
            selectMenuItem(R.id.menu_item_feed);
            showFeed(0, 0);
        } else {
            final OpeningParams params = callingIntent.getParcelableExtra("BaseMainContentMenuActivity.EXTRA_PARAMS");
            if (params == null) {
                selectMenuItem(R.id.menu_item_feed);
                showFeed(0, 0);
            } else {
                // Codes 0 to 60 select a menu entry and show its section; codes 70, 72, 73, 51 and
                // 32 clear the selection and open a notification target only when the uuids that
                // target needs are all non-null.
                switch (params.shouldOpen) {
                    case 30:
                        selectMenuItem(R.id.menu_item_activities);
                        showActivities(0, 0);
                        break;

                    case 10:
                        selectMenuItem(R.id.menu_item_feed);
                        showFeed(0, 0);
                        break;

                    case 0:
                        selectMenuItem(R.id.menu_item_live_events);
                        showLiveEvents(0, 0);
                        break;

                    case 20:
                        selectMenuItem(R.id.menu_item_available_events);
                        showAvailableEvents(0, 0);
                        break;

                    case 40:
                        selectMenuItem(R.id.menu_item_create_event);
                        showCreateEvent(0, 0, params.eventUuid);
                        break;

                    case 50:
                        selectMenuItem(R.id.menu_item_profile);
                        showMyProfile(0, 0);
                        break;

                    case 60:
                        selectMenuItem(R.id.menu_item_settings);
                        showSettings(0, 0);
                        break;

                    case 70:
                        if (params.eventUuid != null) {
                            deselectMenu();
                            showEventDetailsFromNotification(params.eventUuid);
                        }
                        break;

                    case 72:
                        if (CommonUtils.allNotNull(params.eventUuid, params.commentUuid)) {
                            deselectMenu();
                            showEventCommentsFromNotification(params.eventUuid, params.commentUuid);
                        }
                        break;

                    case 73:
                        if (CommonUtils.allNotNull(params.eventUuid, params.commentUuid, params.commentForResourceUuid)) {
                            deselectMenu();
                            showMediaCommentsFromNotification(params.eventUuid, params.commentUuid, params.commentForResourceUuid);
                        }
                        break;

                    case 51:
                        if (params.userUuid != null) {
                            deselectMenu();
                            showUserProfileFromNotification(params.userUuid);
                        }
                        break;

                    case 32:
                        // Unlike the other notification cases, the selection is cleared before the
                        // uuid check, so it ends up empty even when nothing is shown.
                        deselectMenu();
                        if (CommonUtils.allNotNull(params.commentForEventWithUuid, params.commentForResourceUuid)) {
                            showLikedPhotoFromNotification(params.commentForEventWithUuid, params.commentForResourceUuid);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    void deselectMenu() {
        selectMenuItem(-1);
    }

    /**
     * A no-op when the array is not built yet or the id is already selected. The create-event
     * entry's typeface is never changed; for example, going from feed to settings un-bolds feed
     * and bolds settings.
     */
    void selectMenuItem(final int itemToSelect) {
        if (menuItems != null && selectedMenuItem != itemToSelect) {
            if (selectedMenuItem != -1 && selectedMenuItem != R.id.menu_item_create_event) {
                // menuItems.get returns null for an id not in the array, and MenuTypefaceProvider
                // ignores null views.
                MenuTypefaceProvider.deselect(menuItems.get(selectedMenuItem));
            }
            if (itemToSelect != -1 && itemToSelect != R.id.menu_item_create_event) {
                MenuTypefaceProvider.select(menuItems.get(itemToSelect));
            }
            selectedMenuItem = itemToSelect;
        }
    }

    public abstract void showEventDetailsFromNotification(final String eventUuid);

    public abstract void showEventCommentsFromNotification(final String eventUuid, final String commentUuid);

    public abstract void showMediaCommentsFromNotification(final String eventUuid, final String commentUuid, final String mediaUuid);

    public abstract void showLikedPhotoFromNotification(final String eventUuid, final String photoUuid);

    public abstract void showFeed(final int delay, final int duration);

    public abstract void showLiveEvents(final int delay, final int duration);

    public abstract void showAvailableEvents(final int delay, final int duration);

    public abstract void showCreateEvent(final int delay, final int duration, final String eventUuidToEdit);

    public abstract void showMyProfile(final int delay, final int duration);

    public abstract void showSettings(final int delay, final int duration);

    public abstract void showActivities(final int delay, final int duration);

    void hideSoftKeyboard() {
        KeyboardHelper.hideSoftKeyboard(content);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.empty;
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 3;
    }

    public static final class OpeningParams implements Parcelable {
        /**
         * One of the integer codes switched on in showContentAfterCreate.
         */
        final int shouldOpen;
        final String eventUuid;
        final String userUuid;
        @SuppressWarnings("unused")
        final String eventTitle;
        final String commentUuid;
        final String commentForResourceUuid;
        final String commentForEventWithUuid;

        /**
         * Rebuilds instances from a Parcel through the Parcel constructor, as Android requires of
         * any Parcelable.
         */
        public static final Parcelable.Creator<OpeningParams> CREATOR = new Creator<OpeningParams>() {
            @Override
            public OpeningParams createFromParcel(Parcel source) {
                return new OpeningParams(source);
            }

            @Override
            public OpeningParams[] newArray(int size) {
                return new OpeningParams[size];
            }
        };

        /**
         * The argument order differs from the field order: eventTitle comes before userUuid, and
         * commentForEventWithUuid before commentForResourceUuid.
         */
        public OpeningParams(int shouldOpen, String eventUuid, String eventTitle, String userUuid, String commentUuid, String commentForEventWithUuid, String commentForResourceUuid) {
            this.shouldOpen = shouldOpen;
            this.eventUuid = eventUuid;
            this.eventTitle = eventTitle;
            this.userUuid = userUuid;
            this.commentUuid = commentUuid;
            this.commentForEventWithUuid = commentForEventWithUuid;
            this.commentForResourceUuid = commentForResourceUuid;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing either side
         * alone would shift every later value.
         */
        OpeningParams(Parcel in) {
            this.shouldOpen = in.readInt();
            this.eventUuid = in.readString();
            this.eventTitle = in.readString();
            this.userUuid = in.readString();
            this.commentUuid = in.readString();
            this.commentForEventWithUuid = in.readString();
            this.commentForResourceUuid = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are carried in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shouldOpen);
            dest.writeString(this.eventUuid);
            dest.writeString(this.eventTitle);
            dest.writeString(this.userUuid);
            dest.writeString(this.commentUuid);
            dest.writeString(this.commentForEventWithUuid);
            dest.writeString(this.commentForResourceUuid);
        }
    }
}
