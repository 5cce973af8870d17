/*
 * Wraps an AutoCompleteTextView in which the user types space-separated interests, and suggests
 * completions for the word being typed. After inflation finds the child views,
 * initAutocompleteText must be called. It attaches the adapter and an Rx pipeline that waits for
 * typing to pause, takes the last word through getSearchQuery, asks the presenter for matches and
 * fills the adapter. Picking a suggestion rebuilds the text from currentText and queryLength.
 * setInterests and getInterests convert between ModelInterest objects and the space-joined text.
 */
package com.lorvotix.intouch.common.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.ui.adapters.autocomplete.AdapterHashTagsAutocomplete;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterInterestsView;
import com.lorvotix.intouch.utils.TextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WidgetInterestsAutocomplete extends LinearLayout {

    /**
     * Null in the layout preview (edit mode), so lookups can run only in a real app.
     */
    private final PresenterInterestsView presenter;

    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private AutoCompleteTextView textInterests;
    private View progressBar;
    private AdapterHashTagsAutocomplete adapter;

    /**
     * Last non-empty text seen by the pipeline, recorded before the query is extracted; the item
     * click uses it to recover what preceded the query.
     */
    private String currentText;

    /**
     * Length of the query last sent for lookup. It is reset to 0 after a completion, so the next
     * click keeps all of currentText.
     */
    private int queryLength;

    public WidgetInterestsAutocomplete(final Context context) {
        super(context);

        if (!isInEditMode()) {
            this.presenter = new PresenterInterestsView();
        } else {
            this.presenter = null;
        }
    }

    public WidgetInterestsAutocomplete(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            this.presenter = new PresenterInterestsView();
        } else {
            this.presenter = null;
        }
    }

    public WidgetInterestsAutocomplete(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            this.presenter = new PresenterInterestsView();
        } else {
            this.presenter = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WidgetInterestsAutocomplete(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            this.presenter = new PresenterInterestsView();
        } else {
            this.presenter = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so the other public methods need this to have
        // run.
        if (!isInEditMode()) {
            textInterests = (AutoCompleteTextView) findViewById(R.id.text_interests);
            progressBar = findViewById(R.id.progress);
        }
    }

    public void initAutocompleteText() {
        adapter = new AdapterHashTagsAutocomplete(textInterests.getContext().getApplicationContext(), R.layout.view_autocomplete_hash_tags_item);
        textInterests.setAdapter(adapter);

        // The 700 ms debounce fires once typing pauses. distinctUntilChanged skips a repeat lookup
        // when only a separator changed: "a #mus" and "a #mus," both give "mus". switchMap drops
        // an unfinished lookup once a newer query arrives.
        RxTextView.afterTextChangeEvents(textInterests)
                .debounce(700, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(TextViewAfterTextChangeEvent::editable)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(CharSequence::toString)
                .doOnNext(s -> currentText = s)
                .map(WidgetInterestsAutocomplete::getSearchQuery)
                .distinctUntilChanged()
                .filter(s -> !TextUtils.isEmpty(s))
                .doOnNext(s -> queryLength = s.length())
                .doOnNext(s -> showAutocompleteProgress())
                // A failed lookup ends its progress and is skipped, so the next word is looked up.
                .switchMap(query -> presenter.observe(query)
                        .doOnError(error -> hideAutocompleteProgress())
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(
                        result -> {
                            // Each result replaces the adapter's predictions; the progress view
                            // then hides after its delay.
                            adapter.setAutocompletePredictions(result);
                            hideAutocompleteProgress();
                        },
                        error -> {
                            // lookup errors are ignored
                        }
                );

        // The dropdown can appear after a single typed character.
        textInterests.setThreshold(1);
        textInterests.setOnItemClickListener((parent, view, position, id) -> {

            // AutoCompleteTextView has already replaced the whole text with the chosen item, so
            // the typed prefix is rebuilt. For example, "art mus" gives the query "mus" with
            // length 3, so the prefix is "art " (7 - 3 = 4 characters). Choosing "music" then
            // yields "art music ".
            String alreadyEnteredText = currentText.substring(0, Math.max(currentText.length() - queryLength, 0));

            if (!TextUtils.isEmpty(alreadyEnteredText)) {

                final char lastChar = alreadyEnteredText.charAt(alreadyEnteredText.length() - 1);

                // When the prefix ends in a character that is neither a space nor one
                // TextHelper.isHashTag accepts, a space is inserted so the chosen word stays
                // separate.
                if (shouldAddSpaceAfter(lastChar)) { // separator using both spaces
                    String correctText = alreadyEnteredText + " " + textInterests.getText() + " ";
                    textInterests.setText(correctText);
                } else {
                    String correctText = alreadyEnteredText + textInterests.getText() + " ";
                    textInterests.setText(correctText);
                }
            } else {
                // Nothing preceded the query, so the text is just the suggestion; only the
                // trailing separator is added.
                textInterests.append(" ");
            }
            textInterests.setSelection(textInterests.length());
            // After adding the text we should not delete it, otherwise we delete our separators
            queryLength = 0;
        });
    }

    private boolean shouldAddSpaceAfter(char lastChar) {
        return !Character.isSpaceChar(lastChar) && !TextHelper.isHashTag(lastChar);
    }

    /**
     * Newlines count as spaces. The query runs from the last space onward, with '#' and ','
     * removed and the result trimmed: "art\n#music," becomes "music". Null, empty or space-ending
     * input gives "", which the pipeline filters, so no lookup runs after a finished word.
     */
    static String getSearchQuery(String enteredText) {
        String searchQuery;
        if (TextUtils.isEmpty(enteredText)) {
            searchQuery = "";
        } else {
            enteredText = enteredText.replace('\n', ' ');
            int lastSpacePos = enteredText.lastIndexOf(" ");
            if (lastSpacePos != -1) {
                searchQuery = enteredText.substring(lastSpacePos);
            } else {
                searchQuery = enteredText;
            }
            searchQuery = searchQuery.replace("#", "");
            searchQuery = searchQuery.replace(",", "");
            searchQuery = searchQuery.trim();
        }
        return searchQuery;
    }

    /**
     * Non-empty text leaves the cursor at the end; null or empty clears the field.
     */
    public void setText(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            textInterests.setText(s);
            textInterests.setSelection(s.length());
        } else {
            textInterests.setText("");
        }
    }

    public String getText() {
        return textInterests.getText().toString();
    }

    /**
     * Splits on spaces through TextHelper.splitToList and wraps each piece in a ModelInterest.
     */
    public List<ModelInterest> getInterests() {
        final List<String> interestsStrings = TextHelper.splitToList(textInterests.getText().toString(), " ");
        final List<ModelInterest> interests = new ArrayList<>(interestsStrings.size());
        for (String s : interestsStrings) {
            interests.add(new ModelInterest().setInterest(s));
        }
        return interests;
    }

    private void showAutocompleteProgress() {
        // Posting to the main-looper handler lets this be called from any thread.
        uiThreadHandler.post(() -> progressBar.setVisibility(VISIBLE));
    }

    private void hideAutocompleteProgress() {
        // The view is hidden one second after a result or a failed lookup.
        uiThreadHandler.postDelayed(() -> progressBar.setVisibility(GONE), 1000);
    }

    /**
     * A null or empty collection leaves the text unchanged. Each interest is followed by a space,
     * e.g. "art music ", so the cursor sits ready for a new word.
     */
    public void setInterests(Collection<ModelInterest> interests) {
        if (interests != null && !interests.isEmpty()) {
            final StringBuilder sb = new StringBuilder();

            for (ModelInterest item : interests) {
                sb.append(item.getInterest()).append(" ");
            }

            setText(sb);
        }
    }
}
