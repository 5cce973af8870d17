/*
 * Wraps a RecyclerView, a progress image and a SwipeRefreshLayout, all inflated from a layout that
 * a subclass supplies, and configures them from XML attributes that RvUtils reads into an
 * RvConfig. Callers set an adapter, which may be wrapped in PaginationAdapterWrapper. They then
 * call adapterContentChanged, showProgress, hideProgress, showError and removeError to switch
 * between the list, a delayed progress indicator, an empty-state message or placeholder, and error
 * text. Scroll and pull gestures are exposed as RxJava Observables: pagination emits the item
 * count when the user nears the end, and refresh emits true on a pull. The config, adapterWrapper
 * and recyclerViewManager fields are shared state that these paths read.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AdvancedLinearLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.utils.RvUtils;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Subclasses provide only the layout resource. Views missing from it under the rv_ ids are left
 * null, and most methods dereference recyclerView without a check.
 */
public abstract class BaseRecyclerViewWrapper extends FrameLayout {

    /**
     * Bound from the inflated content layout in bindViews.
     */
    protected RecyclerView recyclerView;

    /**
     * Its drawable is started and cancelled through AnimatorHelper. The should* checks guard
     * against it being null.
     */
    protected ImageView progressBar;

    /**
     * May be null when the layout has no rv_pull_to_refresh view, so every use is guarded.
     */
    protected SwipeRefreshLayout pullToRefresh;

    /**
     * Either a CustomFontTextView built in code when no content layout is configured, or the
     * rv_message_text view inside the inflated placeholder. With a content layout it stays null
     * until the placeholder is first inflated.
     */
    protected TextView textMessage;

    /**
     * Inflated lazily on the first empty state, then kept and attached or detached as the list
     * empties and fills.
     */
    protected View emptyContentPlaceholder;

    /**
     * Non-null only while a paginated adapter is set. getAdapter and the pagination listeners
     * branch on it.
     */
    PaginationAdapterWrapper adapterWrapper;
    /**
     * Mirrors whatever manager was last given to recyclerView. The pagination observables and
     * setVerticalScrollingEnabled cast it.
     */
    RecyclerView.LayoutManager recyclerViewManager;

    /**
     * Bound to the main looper so the delayed progress runnable runs on the UI thread.
     * removeCallbacksAndMessages(null) cancels a pending show.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned only when the view is built with an AttributeSet. Methods that read it, such as
     * setPaginationOffsetCount or an empty-state update, require that.
     */
    RvConfig config;
    private DynamicContentCallback dynamicContentCallback;
    /**
     * Set by showError and cleared by removeError, which does nothing unless it is set.
     */
    private boolean hasError;
    private TouchEventsCallback touchEventsCallback;

    /**
     * Every constructor funnels into init, passing zero for the style values it lacks.
     */
    public BaseRecyclerViewWrapper(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BaseRecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BaseRecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseRecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflation must come first so bindViews can find the children, and binding must precede
     * attribute handling, which sets the layout manager on recyclerView.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, getContentId(), this);
        // The id from the layout stays: bindings look the wrapper up by it.
        if (getId() == NO_ID) {
            setId(R.id.rv_recycler_view_wrapper);
        }

        bindViews();
        initWithAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
        progressBar = (ImageView) findViewById(R.id.rv_progressbar);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.rv_pull_to_refresh);
    }

    /**
     * Without attributes nothing is configured: no config, no layout manager and no default
     * message view. The default text view is built only when no custom content layout was given
     * (contentResId == -1).
     */
    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            config = RvUtils.obtainConfiguration(context, attrs, defStyleAttr, defStyleRes, isInEditMode());

            initLayoutManager(context, config, attrs, defStyleAttr, defStyleRes);
            if (config.contentResId == -1) {
                addDefaultMessageTextView(config);
                initDefaultMessage(config);
                initContentForGravity(config);
            }
            // In the layout editor preview the pull-to-refresh widget keeps its defaults.
            if (!isInEditMode()) {
                initPullToRefresh(config);
            }
        }
    }

    /**
     * The placeholder is inflated with no parent and then added at index 0, so it draws beneath
     * the other children. The callback receives it before it is attached, so it can still adjust
     * it.
     */
    private void addDynamicContent(int layoutResId) {
        emptyContentPlaceholder = View.inflate(getContext(), layoutResId, null);
        // textMessage is replaced by the placeholder's own message view, which is null if that
        // layout lacks rv_message_text.
        textMessage = ((TextView) emptyContentPlaceholder.findViewById(R.id.rv_message_text));
        emptyContentPlaceholder.setVisibility(GONE);
        // Consumes every touch that reaches the placeholder.
        emptyContentPlaceholder.setOnTouchListener((v, event) -> true);
        if (dynamicContentCallback != null) {
            dynamicContentCallback.onDynamicContentAdded(emptyContentPlaceholder);
        }
        addView(emptyContentPlaceholder, 0);
    }

    /**
     * Builds the code-created message view, which starts hidden and is centred in the wrapper.
     */
    private void addDefaultMessageTextView(RvConfig config) {
        textMessage = new CustomFontTextView(getContext());
        textMessage.setId(R.id.rv_message_text);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int margin = getResources().getDimensionPixelSize(R.dimen.margin_default);
        params.setMargins(margin, 0, margin, 0);
        textMessage.setLayoutParams(params);

        textMessage.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.margin_small));
        textMessage.setTextColor(config.messageTextColor);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_default));
        textMessage.setGravity(Gravity.CENTER);
        textMessage.setLineSpacing(0, 1.3f);

        addView(textMessage, params);

        // Gravity is set on the params the view reports after it is added, and requestLayout
        // applies the change.
        FrameLayout.LayoutParams textParams = (LayoutParams) textMessage.getLayoutParams();
        textParams.gravity = Gravity.CENTER;
        textMessage.requestLayout();
        textMessage.setVisibility(GONE);
    }

    /**
     * An empty class name leaves recyclerView without a manager until setLayoutManager is called.
     * Manager creation is skipped in edit mode.
     */
    private void initLayoutManager(Context context, RvConfig config, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (!isInEditMode()) {
            String layoutManagerClassName = config.layoutManagerClassName;
            if (!TextUtils.isEmpty(layoutManagerClassName)) {
                createLayoutManager(context, layoutManagerClassName, attrs, defStyleAttr, defStyleRes);
            }
        }
    }

    private void initPullToRefresh(RvConfig config) {
        if (!isInEditMode() && pullToRefresh != null) {
            pullToRefresh.setEnabled(config.pullToRefreshEnabled);
            // When no colours are configured, the widget's default spinner colours remain.
            if (config.pullToRefreshColors != null) {
                pullToRefresh.setColorSchemeColors(config.pullToRefreshColors);
            }
        }
    }

    private void initDefaultMessage(RvConfig config) {
        if (!TextUtils.isEmpty(config.defaultMessage) && textMessage != null) {
            textMessage.setText(config.defaultMessage);
        }
        initDefaultMessageDrawables(config);
    }

    private void initDefaultMessageDrawables(RvConfig config) {
        if (textMessage != null) {
            Drawable[] drawables = config.defaultDrawables;
            // The array must hold four entries, read as start, top, end and bottom.
            textMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Any gravity other than CENTER moves both the progress bar and the text to top-centre with
     * margin_top_content. For example, TOP and BOTTOM give the same result. progressBar must exist
     * here because its params are read without a check.
     */
    private void initContentForGravity(RvConfig config) {
        if (textMessage != null && config.contentGravity != Gravity.CENTER) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_top_content);

            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) textMessage.getLayoutParams();
            textParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            textParams.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_top_content);
        }
    }

    /**
     * Resolves the name, loads the class through the context's loader (or the widget's own loader
     * in edit mode), and prefers the public (Context, AttributeSet, int, int) constructor. It
     * falls back to the public no-argument one. Every reflective failure becomes an
     * IllegalStateException prefixed with the XML position.
     */
    private void createLayoutManager(Context context, String className, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        if (className != null) {
            className = className.trim();
            if (!className.isEmpty()) {
                className = getFullClassName(context, className);
                try {
                    ClassLoader classLoader;
                    if (isInEditMode()) {
                        classLoader = getClass().getClassLoader();
                    } else {
                        classLoader = context.getClassLoader();
                    }
                    Class<? extends RecyclerView.LayoutManager> layoutManagerClass =
                            classLoader.loadClass(className).asSubclass(RecyclerView.LayoutManager.class);
                    // constructorArgs stays null for the no-argument constructor, and
                    // Constructor.newInstance accepts null when there are no parameters.
                    Constructor<? extends RecyclerView.LayoutManager> constructor = null;
                    Object[] constructorArgs = null;
                    try {
                        constructor = layoutManagerClass
                                .getConstructor(LAYOUT_MANAGER_CONSTRUCTOR_SIGNATURE);
                        constructorArgs = new Object[]{context, attrs, defStyleAttr, defStyleRes};
                    } catch (NoSuchMethodException e) {
                        try {
                            constructor = layoutManagerClass.getConstructor();
                        } catch (NoSuchMethodException e2) {
                            // Links the first NoSuchMethodException so the stack trace shows that
                            // both signatures were missing.
                            e2.initCause(e);
                            throw new IllegalStateException(attrs.getPositionDescription()
                                    + ": Error creating LayoutManager " + className, e2);
                        }
                    }
                    constructor.setAccessible(true);
                    // The assignment inside the call keeps recyclerViewManager in step with the
                    // RecyclerView.
                    recyclerView.setLayoutManager(recyclerViewManager = constructor.newInstance(constructorArgs));

                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(attrs.getPositionDescription()
                            + ": Unable to find LayoutManager " + className, e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(attrs.getPositionDescription()
                            + ": Could not instantiate the LayoutManager: " + className, e);
                } catch (InstantiationException e) {
                    throw new IllegalStateException(attrs.getPositionDescription()
                            + ": Could not instantiate the LayoutManager: " + className, e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(attrs.getPositionDescription()
                            + ": Cannot access non-public constructor " + className, e);
                } catch (ClassCastException e) {
                    throw new IllegalStateException(attrs.getPositionDescription()
                            + ": Class is not a LayoutManager " + className, e);
                }
            }
        }
    }

    private static final Class<?>[] LAYOUT_MANAGER_CONSTRUCTOR_SIGNATURE =
            new Class[]{
                    Context.class,
                    AttributeSet.class,
                    int.class,
                    int.class
            };

    /**
     * Examples: ".ui.GridManager" becomes the app package name followed by ".ui.GridManager",
     * "com.x.Foo" is returned unchanged, and "LinearLayoutManager" becomes
     * "android.support.v7.widget.LinearLayoutManager". The caller guarantees a non-empty string,
     * so charAt(0) is safe to call.
     */
    private static String getFullClassName(Context context, String className) {
        if (className.charAt(0) == '.') {
            return context.getPackageName() + className;
        } else if (className.contains(".")) {
            return className;
        } else {
            return RecyclerView.class.getPackage().getName() + '.' + className;
        }
    }

    /**
     * Keeping the field in sync lets pagination and vertical-scroll control see the new manager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(recyclerViewManager = layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decorator) {
        recyclerView.addItemDecoration(decorator);
    }

    /**
     * Uses PaginationProgressCreator.DEFAULT for the pagination row.
     */
    public <T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> void setAdapter(T adapter, boolean withPagination) {
        setAdapter(adapter, withPagination, PaginationProgressCreator.DEFAULT);
    }

    public <T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> void setAdapter(
            T adapter, boolean withPagination, PaginationProgressCreator progressCreator) {
        // adapterWrapper holds the pagination wrapper on this branch. The other branch clears any
        // earlier wrapper from the field.
        if (withPagination) {
            recyclerView.setAdapter(adapterWrapper = PaginationAdapterWrapper.wrap(adapter, progressCreator));
        } else {
            adapterWrapper = null;
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong adapter type fails with ClassCastException at
     * the caller. With pagination it returns the adapter inside the wrapper, not the one set on
     * the RecyclerView.
     */
    @SuppressWarnings("unchecked")
    public <T extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> T getAdapter() {
        return adapterWrapper != null
                ? ((T) adapterWrapper.getWrappedAdapter())
                : (T) recyclerView.getAdapter();
    }

    public void adapterContentChanged() {
        adapterContentChanged(true);
    }

    /**
     * Callers invoke this after changing adapter data, since nothing here observes the adapter.
     */
    public void adapterContentChanged(boolean showMessageIfAdapterIsEmpty) {
        updateEmptyVisibilityState(showMessageIfAdapterIsEmpty);
    }

    /**
     * A non-empty list removes the empty-state content. An empty list with no adapter changes
     * nothing. With an adapter, passing false removes the content. Passing true shows either the
     * placeholder, inflated once and faded in, or the default text message.
     */
    private void updateEmptyVisibilityState(boolean showMessageIfAdapterIsEmpty) {
        if (recyclerView != null) {
            if (!RvUtils.isEmpty(recyclerView)) {
                removeEmptyStateContent();
            } else {
                if (getAdapter() != null) {
                    if (showMessageIfAdapterIsEmpty) {
                        if (config.contentResId != -1) {
                            if (emptyContentPlaceholder == null) {
                                addDynamicContent(config.contentResId);
                            } else if (emptyContentPlaceholder.getParent() == null) {
                                addView(emptyContentPlaceholder);
                            }

                            if (emptyContentPlaceholder != null && emptyContentPlaceholder.getVisibility() != VISIBLE) {
                                // The callback hears of the change before the fade starts.
                                if (dynamicContentCallback != null) {
                                    dynamicContentCallback.onDynamicContentVisibilityUpdated(emptyContentPlaceholder, VISIBLE);
                                }
                                // The transition must begin before the visibility change so the
                                // fade captures it.
                                TransitionManager.beginDelayedTransition(((ViewGroup) emptyContentPlaceholder.getParent()),
                                                new Fade(Fade.IN).addTarget(emptyContentPlaceholder)
                                );
                                emptyContentPlaceholder.setVisibility(VISIBLE);
                            }
                        } else {
                            showTextMessage();
                        }
                    } else {
                        removeEmptyStateContent();
                    }
                }
            }
        }
    }

    /**
     * Either a visible placeholder is hidden, reported and detached, or otherwise the text message
     * is hidden without animation. A pending delayed progress show is always cancelled so it
     * cannot appear over content.
     */
    private void removeEmptyStateContent() {
        if (emptyContentPlaceholder != null && emptyContentPlaceholder.getVisibility() == VISIBLE) {
            emptyContentPlaceholder.setVisibility(GONE);
            if (dynamicContentCallback != null) {
                dynamicContentCallback.onDynamicContentVisibilityUpdated(emptyContentPlaceholder, GONE);
            }
            removeView(emptyContentPlaceholder);
        } else {
            hideTextMessage(false);
        }

        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * When animating, the fade is started before the view becomes GONE. textMessage must then have
     * a parent ViewGroup.
     */
    public void hideTextMessage(boolean withAnimation) {
        if (textMessage != null && shouldHideTextMessage()) {
            if (withAnimation) {
                TransitionManager.beginDelayedTransition(((ViewGroup) textMessage.getParent()),
                        new Fade(Fade.OUT).addTarget(textMessage)
                );
            }
            textMessage.setVisibility(GONE);
        }
    }

    public void hideTextMessage() {
        hideTextMessage(false);
    }

    private boolean shouldHideTextMessage() {
        return textMessage != null && textMessage.getVisibility() == VISIBLE;
    }

    public void showTextMessage() {
        if (shouldShowTextMessage()) {
            TransitionManager.beginDelayedTransition(((ViewGroup) textMessage.getParent()),
                    new Fade(Fade.IN).addTarget(textMessage)
            );
            textMessage.setVisibility(VISIBLE);
        }
    }

    /**
     * Counts the adapter returned by getAdapter, unwrapped when pagination is on. The visibility
     * check stops a repeat fade when the message is already shown.
     */
    private boolean shouldShowTextMessage() {
        return getAdapter() != null && getAdapter().getItemCount() == 0 && textMessage != null && textMessage.getVisibility() != VISIBLE;
    }

    /**
     * The message hides at once, but the bar appears only after 600 ms if the list is still empty
     * and the bar hidden. For example, if data arrives at 300 ms, adapterContentChanged cancels
     * the post, and even without that the recheck sees a non-empty list. A second call within 600
     * ms posts again, but that runnable finds the bar visible and does nothing.
     */
    public void showProgress() {
        hideTextMessage();
        if (shouldShowProgressBar()) {
            // show progress after a delay if the content is still empty
            delayHandler.postDelayed(() -> {
                if (shouldShowProgressBar()) {
                    TransitionManager.beginDelayedTransition(((ViewGroup) progressBar.getParent()),
                            new Fade(Fade.IN).addTarget(progressBar)
                    );
                    progressBar.setVisibility(VISIBLE);

                    // The drawable's animation starts only once the bar is visible.
                    AnimatorHelper.startIfAnimatable(progressBar.getDrawable());
                }
            }, 600);
        }
    }

    private boolean shouldShowProgressBar() {
        return progressBar != null && progressBar.getVisibility() != VISIBLE && recyclerView != null && RvUtils.isEmpty(recyclerView);
    }

    public void hideProgress() {
        hideProgress(false);
    }

    /**
     * Cancelling first means a hide within 600 ms of showProgress stops the bar from ever
     * appearing. The drawable's animation is cancelled before the bar is hidden.
     */
    public void hideProgress(boolean withAnimation) {
        delayHandler.removeCallbacksAndMessages(null);

        if (shouldHideProgressBar()) {
            if (withAnimation) {
                TransitionManager.beginDelayedTransition(
                        ((ViewGroup) progressBar.getParent()),
                        new Fade(Fade.OUT).addTarget(progressBar)
                );
            }
            AnimatorHelper.cancelIfAnimatable(progressBar.getDrawable());
            progressBar.setVisibility(View.GONE);
        }
    }

    private boolean shouldHideProgressBar() {
        return isProgressShown();
    }

    public boolean isProgressShown() {
        return progressBar != null && progressBar.getVisibility() == VISIBLE;
    }

    /**
     * Must be called after a layout manager is set. The manager is captured when the observable is
     * built, so a later setLayoutManager does not affect it.
     */
    public Observable<Integer> createPaginationObservable() {
        final Observable<Integer> layoutObservable;
        if (recyclerViewManager instanceof LinearLayoutManager) {
            layoutObservable = createLayoutObservableForLinearLayout();
        } else if (recyclerViewManager instanceof StaggeredGridLayoutManager) {
            layoutObservable = createLayoutObservableForStaggeredLayout();
        } else {
            throw new IllegalStateException("LayoutManager must be instance of LinearLayoutManager or StaggeredGridLayoutManager class");
        }
        return layoutObservable;
    }

    /**
     * Each subscription adds its own scroll listener and removes it on unsubscribe. LATEST keeps
     * only the newest count for a slow consumer, and distinctUntilChanged suppresses the same
     * total twice in a row.
     */
    private Observable<Integer> createLayoutObservableForLinearLayout() {
        return Observable.<Integer>fromEmitter(new Action1<Emitter<Integer>>() {
            final LinearLayoutManager lm = ((LinearLayoutManager) recyclerViewManager);

            @Override
            public void call(final Emitter<Integer> integerEmitter) {
                final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                    // State lives in the listener, so each subscription has its own trigger flag.
                    private int visibleItemCount, totalItemCount, pastVisibleItem;
                    private boolean alreadyTriggered = false;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Callbacks fired during a layout pass are skipped so counts read
                        // mid-layout are ignored.
                        if (!recyclerView.isInLayout()) {
                            visibleItemCount = lm.getChildCount();
                            totalItemCount = lm.getItemCount();
                            pastVisibleItem = lm.findFirstVisibleItemPosition();

                            // Example: total 20, offset 5, 4 visible and first visible 12 gives 16
                            // >= 15, so it emits 20 and sets the flag. The flag clears only on a
                            // scroll where visible plus first reaches the total. Without a
                            // pagination wrapper, or while its progress row shows or a refresh
                            // runs, nothing is emitted.
                            if (totalItemCount > 0 && (visibleItemCount + pastVisibleItem) >=
                                    totalItemCount - config.paginationOffsetCount && !alreadyTriggered) {
                                if (adapterWrapper != null && !adapterWrapper.isPaginationProgreessBarVisible()
                                        && !isRefreshing()) {
                                    alreadyTriggered = true;
                                    integerEmitter.onNext(totalItemCount);
                                }
                            } else if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                                alreadyTriggered = false;
                            }
                        }
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
                integerEmitter.setCancellation(() -> recyclerView.removeOnScrollListener(scrollListener));
            }
        }, Emitter.BackpressureMode.LATEST)
                .distinctUntilChanged();
    }

    /**
     * Uses the first span's first visible position as the scroll position. The comparison against
     * the offset matches the linear case.
     */
    private Observable<Integer> createLayoutObservableForStaggeredLayout() {
        return Observable.<Integer>fromEmitter(new Action1<Emitter<Integer>>() {
            final StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerViewManager;
            // findFirstVisibleItemPositions fills one entry per span, so the array is sized to the
            // span count when the observable is built.
            final int[] spans = new int[lm.getSpanCount()];

            boolean alreadyTriggered = false;

            @Override
            public void call(final Emitter<Integer> integerEmitter) {
                final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                    private int visibleItemCount, totalItemCount, pastVisibleItem;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        visibleItemCount = lm.getChildCount();
                        totalItemCount = lm.getItemCount();
                        pastVisibleItem = lm.findFirstVisibleItemPositions(spans)[0];

                        if (totalItemCount > 0 && (visibleItemCount + pastVisibleItem) >=
                                totalItemCount - config.paginationOffsetCount && !alreadyTriggered) {
                            if (adapterWrapper != null && !adapterWrapper.isPaginationProgreessBarVisible()
                                    && !isRefreshing()) {
                                integerEmitter.onNext(totalItemCount);
                            }
                        } else if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                            alreadyTriggered = false;
                        }
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
                integerEmitter.setCancellation(() -> recyclerView.removeOnScrollListener(scrollListener));
            }
        }, Emitter.BackpressureMode.LATEST)
                .distinctUntilChanged();
    }

    public boolean isRefreshing() {
        return pullToRefresh != null && pullToRefresh.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        if (pullToRefresh != null) {
            pullToRefresh.setRefreshing(refreshing);
        }
    }

    /**
     * Returns null when the layout has no pull-to-refresh view. Subscribing replaces any listener
     * from setPullToRefreshListener, and unsubscribing sets the listener to null. With DROP, pulls
     * arriving while downstream has no demand are lost.
     */
    public Observable<Boolean> createRefreshObservable() {
        return pullToRefresh == null ? null : Observable.fromEmitter(
                emitter -> {
                    pullToRefresh.setOnRefreshListener(() -> {
                        // The spinner keeps running until the caller calls setRefreshing(false);
                        // showError does this.
                        pullToRefresh.setRefreshing(true);
                        emitter.onNext(true);
                    });
                    emitter.setCancellation(() -> pullToRefresh.setOnRefreshListener(null));
                }, Emitter.BackpressureMode.DROP);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The callback sees every event routed to the wrapper, including ones a child later consumes,
     * before normal dispatch, and it does not change the return value.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventsCallback != null) {
            touchEventsCallback.onTouchEvent(ev.getAction(), ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    //region Public API

    public void setMessage(int messageId) {
        if (textMessage != null) {
            textMessage.setText(messageId);
        }
    }

    public void setMessage(CharSequence message) {
        WidgetUtils.setText(textMessage, message);
    }

    /**
     * Changes the shared config that the pagination listeners read on each scroll, so it also
     * affects observables that already exist.
     */
    public void setPaginationOffsetCount(int count) {
        config.paginationOffsetCount = count;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        if (pullToRefresh != null) {
            pullToRefresh.setEnabled(enabled);
        }
    }

    /**
     * Passes the all-data-loaded flag to the pagination adapter wrapper, if there is one.
     *
     * @param loaded whether all data has been loaded
     */
    public void setAllDataLoaded(boolean loaded) {
        if (adapterWrapper != null) {
            adapterWrapper.setAllDataLoaded(loaded);
        }
    }

    /**
     * Set vertical scrolling for AdvancedLinearLayoutManager.
     *
     * @param enabled allow to enable(<b>true)</b> or disable(<b>false</b>) vertical scrolling
     * @throws RuntimeException if LayoutManager is not AdvancedLinearLayoutManager
     */
    public void setVerticalScrollingEnabled(boolean enabled) {
        if (recyclerViewManager instanceof AdvancedLinearLayoutManager) {
            if (enabled) {
                ((AdvancedLinearLayoutManager) recyclerViewManager).enableVerticalScrolling();
            } else {
                ((AdvancedLinearLayoutManager) recyclerViewManager).disableVerticalScrolling();
            }
        } else {
            throw new RuntimeException("'setVerticalScrollingEnabled' available on AdvancedLinearLayoutManager only");
        }
    }

    /**
     * The string is resolved only when a message view exists.
     */
    public void showError(int errorMessageId) {
        if (textMessage != null) {
            showError(getContext().getString(errorMessageId));
        }
    }

    /**
     * Stops the refresh spinner even without a message view. The error icon replaces all compound
     * drawables with a single top icon, which removeError restores. If the list has items,
     * showTextMessage leaves the error hidden, although hasError is still set.
     */
    public void showError(String errorMessage) {
        setRefreshing(false);
        if (textMessage != null) {
            hasError = true;
            textMessage.setText(errorMessage);
            if (config.errorMessageIcon != null) {
                textMessage.setCompoundDrawablesWithIntrinsicBounds(null, config.errorMessageIcon, null, null);
            }
            if (emptyContentPlaceholder != null) {
                if (emptyContentPlaceholder.findViewById(R.id.rv_message_text) == textMessage) {
                    // The message view lives inside the placeholder, so the placeholder stays.
                    updateEmptyVisibilityState(true);
                } else {
                    // A placeholder that does not own the message view is detached so it cannot
                    // cover the error text.
                    removeView(emptyContentPlaceholder);
                }
            }
            showTextMessage();
        }
    }

    /**
     * Restores the default text and drawables that initDefaultMessage applied, then hides the
     * message.
     */
    public void removeError(boolean animate) {
        if (hasError && textMessage != null) {
            hasError = false;
            textMessage.setText(config.defaultMessage);
            Drawable[] drawables = config.defaultDrawables;
            textMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            if (animate) {
                hideTextMessage(true);
            } else {
                textMessage.setVisibility(GONE);
            }
        }
    }

    public boolean hasError() {
        return hasError;
    }

    /**
     * Attaches only to the message view that exists now. With a content layout, that view exists
     * only after the placeholder is first inflated.
     */
    public void setOnMessageClickListener(OnClickListener listener) {
        if (textMessage != null) {
            textMessage.setOnClickListener(listener);
        }
    }

    /**
     * Replaces any listener installed by createRefreshObservable.
     */
    public void setPullToRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (pullToRefresh != null) {
            pullToRefresh.setOnRefreshListener(listener);
        }
    }

    /**
     * Must be set before the placeholder is first inflated to receive onDynamicContentAdded.
     */
    public void setDynamicContentCallback(DynamicContentCallback callback) {
        this.dynamicContentCallback = callback;
    }

    /**
     * Does nothing without a pagination wrapper. While the row is shown, the pagination listeners
     * do not emit.
     */
    public void showPaginationProgressBar() {
        if (adapterWrapper != null) {
            adapterWrapper.displayPaginationProgressBar(true);
        }
    }

    public void removePaginationProgressBar() {
        if (adapterWrapper != null) {
            adapterWrapper.displayPaginationProgressBar(false);
        }
    }

    public void setTouchEventsCallback(TouchEventsCallback touchEventsCallback) {
        this.touchEventsCallback = touchEventsCallback;
    }

    /**
     * Called from the base constructor before subclass field initialisers run, so implementations
     * cannot rely on subclass instance fields.
     */
    protected abstract int getContentId();

    /**
     * onDynamicContentAdded fires once per inflation, before attachment. The visibility callback
     * fires before the fade-in on show and after GONE is set on hide.
     */
    public interface DynamicContentCallback {
        void onDynamicContentAdded(View emptyContentPlaceholder);

        void onDynamicContentVisibilityUpdated(View emptyContentPlaceholder, int visibility);
    }

    /**
     * Receives the raw action code and coordinates relative to the wrapper.
     */
    public interface TouchEventsCallback {
        void onTouchEvent(int action, float x, float y);
    }

    //endregion
}
