/*
 * Connects a WidgetProfilePreview to the views of its layout. The constructor finds each required
 * child view in source, casts it and stores it in the widget's fields. It also attaches listeners
 * that pass touches and clicks on to the widget's handler methods. Views that get a listener are
 * also kept in this object's own fields so unbind can detach those listeners later. unbind may run
 * only once: it nulls every view field it set on the widget, removes each listener it attached,
 * and a second call throws.
 */
package com.lorvotix.intouch.features.profile_popup.ui.widgets;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;

public class WidgetProfilePreview_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind tells that the
     * bindings were already cleared.
     */
    private WidgetProfilePreview target;

    /**
     * Only the views that got a listener are kept here, so unbind can remove each listener; views
     * that are merely stored in the widget need no such step.
     */
    private View view2131755880;
    private View view2131755882;
    private View view2131755888;
    private View view2131755890;
    private View view2131755891;
    private View view2131755892;

    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * here rather than later; each description string names the field and method for that error.
     */
    @SuppressLint("ClickableViewAccessibility")
    public WidgetProfilePreview_ViewBinding(WidgetProfilePreview target, View source) {
        this.target = target;

        View view;
        // The background gets a touch listener, not a click listener, so onBackgroundClicked
        // receives every MotionEvent, and its boolean return decides whether the touch is
        // consumed.
        view = Utils.findRequiredView(source, R.id.blurredBackground, "field 'blurredBackground' and method 'onBackgroundClicked'");
        target.blurredBackground = Utils.castView(view, R.id.blurredBackground, "field 'blurredBackground'", ImageView.class);
        view2131755880 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onBackgroundClicked(p0, p1);
            }
        });
        // The username, the avatar and openProfile all send clicks to the same
        // onOpenProfileButtonClicked handler. Each uses a DebouncingOnClickListener, so rapid
        // repeated taps are collapsed.
        view = Utils.findRequiredView(source, R.id.textUsername, "field 'textUsername' and method 'onOpenProfileButtonClicked'");
        target.textUsername = Utils.castView(view, R.id.textUsername, "field 'textUsername'", TextView.class);
        view2131755882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenProfileButtonClicked();
            }
        });
        // These text views are only stored, with no listener, so unbind just nulls them.
        target.textNameAddress = Utils.findRequiredViewAsType(source, R.id.textNameAddress, "field 'textNameAddress'", TextView.class);
        target.textCounterHosts = Utils.findRequiredViewAsType(source, R.id.textCounterHosts, "field 'textCounterHosts'", TextView.class);
        target.textCounterFollowers = Utils.findRequiredViewAsType(source, R.id.textCounterFollowers, "field 'textCounterFollowers'", TextView.class);
        target.textCounterFollowings = Utils.findRequiredViewAsType(source, R.id.textCounterFollowings, "field 'textCounterFollowings'", TextView.class);
        target.textUserInfo = Utils.findRequiredViewAsType(source, R.id.textUserInfo, "field 'textUserInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.draweeAvatar, "field 'draweeAvatar' and method 'onOpenProfileButtonClicked'");
        target.draweeAvatar = Utils.castView(view, R.id.draweeAvatar, "field 'draweeAvatar'", CircleDraweeWithShadow.class);
        view2131755888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenProfileButtonClicked();
            }
        });
        // profileContent and profilePreviewButtons are kept as plain View with no cast, because no
        // subtype is needed for them.
        target.profileContent = Utils.findRequiredView(source, R.id.profileContent, "field 'profileContent'");
        target.profilePreviewButtons = Utils.findRequiredView(source, R.id.profilePreviewButtons, "field 'profilePreviewButtons'");
        // The follow/unfollow button is both stored and wired to onFollowButtonClicked, so unbind
        // must null the field and also remove the listener.
        view = Utils.findRequiredView(source, R.id.buttonFollowUnfollow, "field 'buttonFollowUnfollow' and method 'onFollowButtonClicked'");
        target.buttonFollowUnfollow = Utils.castView(view, R.id.buttonFollowUnfollow, "field 'buttonFollowUnfollow'", Button.class);
        view2131755890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowButtonClicked();
            }
        });
        target.labelCreatedEvents = Utils.findRequiredView(source, R.id.labelCreatedEvents, "field 'labelCreatedEvents'");
        target.labelFollowers = Utils.findRequiredView(source, R.id.labelFollowers, "field 'labelFollowers'");
        target.labelFollowings = Utils.findRequiredView(source, R.id.labelFollowings, "field 'labelFollowings'");
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ImageView.class);
        // openProfile and report are looked up only for their click handlers; the widget gets no
        // field for them, so unbind only removes their listeners.
        view = Utils.findRequiredView(source, R.id.openProfile, "method 'onOpenProfileButtonClicked'");
        view2131755891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenProfileButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.report, "method 'onReportButtonClicked'");
        view2131755892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before any cleanup, so a second call
        // hits the null check and throws instead of clearing twice.
        WidgetProfilePreview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blurredBackground = null;
        target.textUsername = null;
        target.textNameAddress = null;
        target.textCounterHosts = null;
        target.textCounterFollowers = null;
        target.textCounterFollowings = null;
        target.textUserInfo = null;
        target.draweeAvatar = null;
        target.profileContent = null;
        target.profilePreviewButtons = null;
        target.buttonFollowUnfollow = null;
        target.labelCreatedEvents = null;
        target.labelFollowers = null;
        target.labelFollowings = null;
        target.progressView = null;

        // Removing the listeners drops the anonymous listeners, each of which captured target,
        // from views that may outlive this binding.
        view2131755880.setOnTouchListener(null);
        view2131755880 = null;
        view2131755882.setOnClickListener(null);
        view2131755882 = null;
        view2131755888.setOnClickListener(null);
        view2131755888 = null;
        view2131755890.setOnClickListener(null);
        view2131755890 = null;
        view2131755891.setOnClickListener(null);
        view2131755891 = null;
        view2131755892.setOnClickListener(null);
        view2131755892 = null;
    }
}
