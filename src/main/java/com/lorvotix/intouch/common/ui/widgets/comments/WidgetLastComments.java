/*
 * A vertical LinearLayout that shows up to a set number of recent comments, loaded through a
 * presenter chosen at inflation. init reads the count (default 3) and the presenter's class name
 * from XML attributes. A widget built in code gets PresenterWidgetLastEventComments and a count of
 * 3 instead. The presenter is attached when the view enters a window and destroyed when it leaves;
 * start asks it to load, and results come back through onCommentsLoaded, which swaps the children
 * for faded-in comment rows. Row click events are forwarded to an optional outside listener.
 */
package com.lorvotix.intouch.common.ui.widgets.comments;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.ui.widgets.comments.presenter.PresenterLastComments;
import com.lorvotix.intouch.common.ui.widgets.comments.presenter.PresenterWidgetLastEventComments;
import com.lorvotix.intouch.common.ui.widgets.progress.TintableProgressBar;
import com.lorvotix.intouch.features.comments.ui.listeners.OnCommentClickListener;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsComment;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsLastComment;

import java.util.List;

public class WidgetLastComments extends LinearLayout implements BaseWidgetLastComments, OnCommentClickListener {
    /**
     * Both the most rows shown and the limit passed to the presenter.
     */
    private int commentsCount;
    private OnCommentClickListener commentClickListener;
    /**
     * Stays null in edit mode (layout preview), which is why the attach and detach hooks check it.
     */
    private PresenterLastComments presenter;
    /**
     * The spinner added by showProgress, or null when none was added or it has been removed.
     */
    private View progressBar;

    public WidgetLastComments(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public WidgetLastComments(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public WidgetLastComments(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WidgetLastComments, defStyleAttr, defStyleRes);
            // Styleable index 0 is the row count, defaulting to 3; index 1 below holds the
            // presenter class name.
            commentsCount = a.getInt(0, 3);
            // In edit mode no presenter is created, so the layout preview needs no loading
            // classes.
            if(!isInEditMode()) {
                String presenterFullClassName = a.getString(1);
                if (presenterFullClassName == null) {
                    // Inflating without a presenter name fails at once rather than later in start.
                    throw new RuntimeException("Presenter ClassName not set, Presenter Class name can't be null!");
                }
                try {
                    // The named class needs an accessible no-argument constructor and must
                    // implement PresenterLastComments; a wrong type throws ClassCastException,
                    // which the catch below does not wrap.
                    presenter = (PresenterLastComments) Class.forName(presenterFullClassName).newInstance();
                } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
                    e.printStackTrace();
                    throw new RuntimeException("Cane load presenter class for name: " + presenterFullClassName, e);
                }
            }
            a.recycle();
        } else {
            if(!isInEditMode()) {
                // Created in code, the widget has no attributes, so it falls back to the
                // event-comments presenter and three rows.
                presenter = new PresenterWidgetLastEventComments();
            }
            commentsCount = 3;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            // Destroyed on every detach; if the view is attached again, the same presenter
            // instance gets attachView once more.
            presenter.destroy();
        }
        super.onDetachedFromWindow();
    }

    public void setOnCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void start(String strId, boolean refresh) {
        // Outside edit mode the presenter is always set by init, so this expects a normal
        // (non-preview) widget.
        presenter.loadComments(strId, commentsCount, refresh);
    }

    @Override
    public void onCommentsLoaded(List<ModelComment> comments) {
        // A null or empty result keeps whatever is shown, including a spinner.
        if (comments != null && !comments.isEmpty()) {
            if (getChildCount() != 0) {
                // This also removes the spinner; progressBar still points to it until
                // hideProgress, whose removeView then finds no such child.
                removeAllViews();
            }

            // At most commentsCount views are added: with a count of three, five comments give
            // three, two give two.
            int maxCommentsCount = Math.min(commentsCount, comments.size());
            for (int i = 0; i < maxCommentsCount; i++) {
                ModelComment comment = comments.get(i);
                WidgetEventDetailsLastComment widgetComment = createComment(getContext());
                // Row clicks come back to this widget, which passes them to the outside listener.
                widgetComment.setCommentClickListener(this);
                widgetComment.setData(comment);
                // Starting at alpha 0 and animating to 1 fades each new row in.
                widgetComment.setAlpha(0);
                addView(widgetComment);
                widgetComment.animate().alpha(1f).withLayer();
            }
        }
    }

    private WidgetEventDetailsLastComment createComment(Context context) {
        // The comment height is split into top and bottom margins, e.g. 48px gives 24px each, so
        // neighbouring rows sit 48px apart.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.comment_height);
        WidgetEventDetailsLastComment widgetComment = new WidgetEventDetailsLastComment(context);
        LayoutParams commentLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        commentLayoutParams.setMargins(0, dimensionPixelSize / 2, 0, dimensionPixelSize / 2);
        widgetComment.setLayoutParams(commentLayoutParams);
        // An empty listener makes the row clickable without doing anything on a plain click.
        widgetComment.setOnClickListener(v -> {});
        return widgetComment;
    }

    /**
     * The error, blocked, token and app-version callbacks do nothing; the widget only reacts to
     * comments and progress.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showErrorProgress() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showProgress() {
        // The spinner appears only when nothing is shown, so a refresh over existing comments
        // keeps them on screen without it.
        if(getChildCount() == 0) {
            int dimension = getResources().getDimensionPixelSize(R.dimen.progress_height);
            progressBar = new TintableProgressBar(getContext());
            LayoutParams params = new LayoutParams(dimension, dimension);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // Half the spinner size above and below, e.g. 40px gives 20px margins.
            params.setMargins(0, dimension/2, 0, dimension/2);
            progressBar.setLayoutParams(params);
            addView(progressBar);
        }
    }

    @Override
    public void hideProgress() {
        if(progressBar != null) {
            removeView(progressBar);
            progressBar =null;
        }
    }

    @Override
    public void onBlocked() {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void unsupportedAppVersion() {

    }

    /**
     * Each click callback passes the event on when an outside listener is set and drops it
     * otherwise.
     */
    @Override
    public void onCommentAuthorClicked(View transitionView, ModelComment comment) {
        if (commentClickListener != null) {
            commentClickListener.onCommentAuthorClicked(transitionView, comment);
        }
    }

    @Override
    public void onCommentAuthorLongClicked(View transitionView, ModelComment comment) {
        if (commentClickListener != null) {
            commentClickListener.onCommentAuthorLongClicked(transitionView, comment);
        }
    }

    @Override
    public void onNickNameInCommentClicked(String nickName) {
        if (commentClickListener != null) {
            commentClickListener.onNickNameInCommentClicked(nickName);
        }
    }

    @Override
    public void onCommentHashTagClicked(String hashTag) {
        if (commentClickListener != null) {
            commentClickListener.onCommentHashTagClicked(hashTag);
        }
    }

    @Override
    public void onCommentLongClicked(WidgetEventDetailsComment widgetComment, ModelComment comment) {
        if (commentClickListener != null) {
            commentClickListener.onCommentLongClicked(widgetComment, comment);
        }
    }

    @Override
    public void onCommentClicked(WidgetEventDetailsComment widgetComment, ModelComment comment) {
        if (commentClickListener != null) {
            commentClickListener.onCommentClicked(widgetComment, comment);
        }
    }
}
