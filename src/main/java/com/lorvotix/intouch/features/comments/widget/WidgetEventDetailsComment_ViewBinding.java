/*
 * Looks up the comment widget's views in a source view, stores them in the target's fields and
 * wires its handlers. The avatar and name both go to the author click and long-click handlers, and
 * the comment text goes to onCommentContentClicked with the tapped view. The views that get
 * listeners are kept so unbind can detach them after nulling the target's fields. The constructor
 * must run first, and unbind may run only once.
 */
package com.lorvotix.intouch.features.comments.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.progress.TintableProgressBar;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class WidgetEventDetailsComment_ViewBinding implements Unbinder {
    private WidgetEventDetailsComment target;

    private View avatarView;
    private View nameView;
    private View commentView;

    @UiThread
    public WidgetEventDetailsComment_ViewBinding(final WidgetEventDetailsComment target, View source) {
        this.target = target;

        // findRequiredView fails with the given description when the id is missing, and castView
        // fails when the view has another type.
        View view = Utils.findRequiredView(source, R.id.draweeAvatar,
                "field 'draweeAuthorAvatar', method 'onAuthorDataClicked', and method 'onAuthorDataLongClicked'");
        target.draweeAuthorAvatar = Utils.castView(view, R.id.draweeAvatar, "field 'draweeAuthorAvatar'",
                SimpleDraweeView.class);
        avatarView = view;
        // DebouncingOnClickListener drops repeat clicks delivered in quick succession, so rapid
        // taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthorDataClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onAuthorDataLongClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.text_name,
                "field 'textName', method 'onAuthorDataClicked', and method 'onAuthorDataLongClicked'");
        target.textName = Utils.castView(view, R.id.text_name, "field 'textName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthorDataClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onAuthorDataLongClicked();
            }
        });

        // The comment text gets only a click handler here. Its long click is set by the widget's
        // setData for outgoing comments.
        view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onCommentContentClicked'");
        target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentContentClicked(p0);
            }
        });
        // The date and progress views get no listeners, so they are not kept for unbind.
        target.textCommentDate = Utils.findRequiredViewAsType(source, R.id.text_comment_date, "field 'textCommentDate'", CustomFontTextView.class);
        target.sendProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_send_status, "field 'sendProgressBar'", TintableProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetEventDetailsComment target = this.target;
        // A second unbind throws, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.draweeAuthorAvatar = null;
        target.textName = null;
        target.textComment = null;
        target.textCommentDate = null;
        target.sendProgressBar = null;

        // Detaching the listeners drops the anonymous handlers, which hold a reference to the
        // target.
        avatarView.setOnClickListener(null);
        avatarView.setOnLongClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView.setOnLongClickListener(null);
        nameView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
