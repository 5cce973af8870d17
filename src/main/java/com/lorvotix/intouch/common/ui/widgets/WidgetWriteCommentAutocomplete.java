/*
 * Wraps the comment AutoCompleteTextView and serves as the view for a
 * PresenterCommentAutocomplete. onFinishInflate finds the child views, and each attach builds the
 * adapter, the item-click handler and a debounced text subscription before attaching the
 * presenter. Detaching unsubscribes and destroys the presenter. A map from mention text to user
 * uuid is filled by chosen user predictions and by appendNickName, pruned on text changes and
 * handed to the presenter. Instance state is a Bundle that holds the super state and the
 * presenter's state.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelCommentAutocompletePrediction;
import com.lorvotix.intouch.common.ui.adapters.autocomplete.AdapterWriteCommentAutocomplete;
import com.lorvotix.intouch.features.comments.presenter.PresenterCommentAutocomplete;
import com.lorvotix.intouch.utils.MentionUtils;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class WidgetWriteCommentAutocomplete extends LinearLayout implements PresenterCommentAutocomplete.View {
    private static final String TAG = WidgetWriteCommentAutocomplete.class.getSimpleName();
    /**
     * Bound to the main looper, so the progress bar is changed on the UI thread whichever thread
     * calls show or hide.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView textComment;
    private AdapterWriteCommentAutocomplete adapter;
    private View progressBar;
    /**
     * Keys are mention texts (prediction rawText or a picked nickname) and values are user uuids;
     * it stays null until the first put or text event, so getUsersNickNameMap can return null.
     */
    private Map<String, String> userNickNameMap;
    private Subscription textChangesSubscription;
    /**
     * Null only when the view is created in the layout editor.
     */
    private final PresenterCommentAutocomplete presenter;

    public WidgetWriteCommentAutocomplete(Context context) {
        super(context);
        if (!isInEditMode()) presenter = new PresenterCommentAutocomplete();
        else presenter = null;
    }

    public WidgetWriteCommentAutocomplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) presenter = new PresenterCommentAutocomplete();
        else presenter = null;
    }

    public WidgetWriteCommentAutocomplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) presenter = new PresenterCommentAutocomplete();
        else presenter = null;
    }

    @TargetApi(21)
    public WidgetWriteCommentAutocomplete(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) presenter = new PresenterCommentAutocomplete();
        else presenter = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here, which happens before any attach; setText still checks for
        // null in case it is called earlier.
        textComment = (AutoCompleteTextView) findViewById(R.id.text_write_comment);
        progressBar = findViewById(R.id.pb_autocomplete_progress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and creates a new adapter and subscription each time; the matching
        // detach unsubscribes the previous one.
        if (!isInEditMode()) initAutocompleteText();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The subscription is null if the view was never attached outside edit mode.
        if (textChangesSubscription != null) textChangesSubscription.unsubscribe();
        presenter.destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The "superState" key must match the one read in onRestoreInstanceState.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        presenter.onSaveInstanceState(bundle);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle goes to the superclass unchanged.
        if (state instanceof  Bundle) {
            final Bundle bundle = (Bundle) state;
            presenter.onInstanceStateRestored(bundle);
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    private void initAutocompleteText() {
        adapter = new AdapterWriteCommentAutocomplete(textComment.getContext().getApplicationContext(), R.layout.layout_write_comment_autocomplete_item);
        textComment.setAdapter(adapter);
        // The dropdown starts filtering only after two typed characters.
        textComment.setThreshold(2);
        textComment.setOnItemClickListener((parent, view, position, id) -> {
            ModelCommentAutocompletePrediction prediction = adapter.getItem(position);
            // Only non-null predictions reach the map, but the presenter is told about every
            // selection, including a null one.
            if (prediction != null) putSelectedPredictionToUsersMap(prediction);
            presenter.onPredictionSelected(prediction);
        });
        // keep only the mentioned users that are still present in the text
        textChangesSubscription = RxTextView.textChangeEvents(textComment)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(event -> {
                    final String currentText = event.text().toString();
                    // Empty text drops all mentions. Otherwise only the map entries whose mentions
                    // are still in the text are kept. Results are observed on the main thread, so
                    // this step and subscribe run there, at most once per 300 ms pause.
                    return currentText.isEmpty() ? new HashMap<String, String>() : MentionUtils.removeDeletedUsers(MentionUtils.getMentionUsers(currentText), userNickNameMap);
                })
                .subscribe(mentionsMap -> {
                            // Copying lets later puts change only the widget's map; the presenter
                            // then gets that same instance.
                            userNickNameMap = new HashMap<>(mentionsMap);
                            presenter.onMentionChanges(userNickNameMap);
                        },
                        throwable -> {
                        });
        // The view is attached only after the subscription exists, so presenter callbacks find the
        // adapter and field ready.
        presenter.attachView(this);
    }

    private void putSelectedPredictionToUsersMap(ModelCommentAutocompletePrediction prediction) {
        // Only user predictions are recorded, keyed by their raw text.
        if (prediction.isUserPrediction()) {
            if (userNickNameMap == null)  userNickNameMap = new HashMap<>();
            userNickNameMap.put(prediction.rawText, prediction.getUserUuid());
        }
    }

    @Override
    public void onPredictionsFound(List<ModelCommentAutocompletePrediction> result) {
        adapter.setAutocompletePredictions(result);
    }

    public void setText(CharSequence text) {
        if (textComment != null) {
            if (!TextUtils.isEmpty(text)) {
                textComment.setText(text);
                // Moves the cursor to the end of the new text.
                textComment.setSelection(text.length());
            } else {
                textComment.setText("");
            }
        }
    }

    public void onCommentSent() {
        // This clears only the presenter's record; the widget's map is replaced on the next
        // debounced text event.
        presenter.clearMentionedUsers();
    }

    public void onCommentRemoved() {
        presenter.clearMentionedUsers();
    }

    public String getText() {
        return textComment.getText().toString();
    }

    private void showAutocompleteProgress() {
        uiThreadHandler.post(() -> WidgetUtils.visible(progressBar));
    }

    private void hideAutocompleteProgress() {
        // Showing is posted at once, but hiding waits 300 ms, so the bar stays visible for at
        // least that long after a search finishes.
        uiThreadHandler.postDelayed(() -> WidgetUtils.gone(progressBar), 300);
    }

    public Map<String, String> getUsersNickNameMap() {
        return userNickNameMap;
    }

    public void appendNickName(String userUuid, String userNickName) {
        // The nickname is stored only if the presenter accepts it.
        if (presenter.onUserNickNamePicked(userNickName)) {
            if (this.userNickNameMap == null) {
                this.userNickNameMap = new HashMap<>();
            }
            this.userNickNameMap.put(userNickName, userUuid);
        }
    }

    @Override
    public EditText getSearchField() {
        // Gives the presenter the text field it reads queries from.
        return textComment;
    }

    @Override
    public void showSearchProgress(String withKey) {
        showAutocompleteProgress();
    }

    @Override
    public void hideSearchProgress() {
        hideAutocompleteProgress();
    }

    /**
     * These remaining View callbacks have empty bodies, so the widget shows no separate search
     * field, errors, general progress, block, token or version messages.
     */
    @Override
    public void showSearchField(String key, boolean takeIntoAccount) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showErrorProgress() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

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
}
