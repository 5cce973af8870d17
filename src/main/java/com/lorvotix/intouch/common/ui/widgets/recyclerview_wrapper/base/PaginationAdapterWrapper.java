/*
 * Wraps a RecyclerView adapter and adds one progress row at position wrapped.getItemCount() while
 * progressVisible is set. Position, type, id, bind and view-lifecycle calls go either to the
 * holder from the creator or to the wrapped adapter at the same position. The extra row comes
 * after every wrapped item, so no wrapped position shifts. Callers toggle the row with
 * displayPaginationProgressBar and end paging with setAllDataLoaded. getItemCount and
 * isProgressPosition both read progressVisible, so that flag must change together with its
 * matching notify call.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter that shows the wrapped adapter's items followed, while the next page loads, by one
 * progress row. Changes of the wrapped adapter are passed on, so its own notify calls keep
 * working. Once all data is loaded the progress row is never shown again until that is reset.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PaginationAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the progress row; wrapped adapters use small non-negative types. */
    private static final int VIEW_TYPE_PAGINATION_PROGRESS = Integer.MIN_VALUE + 1;

    // Kept raw so calls with this wrapper's ViewHolder type compile; the non-progress holders it
    // receives were made by the wrapped adapter's own onCreateViewHolder.
    private final RecyclerView.Adapter wrapped;
    private final PaginationProgressCreator progressCreator;
    private boolean progressVisible;
    // While set, displayPaginationProgressBar(true) keeps the row hidden until
    // setAllDataLoaded(false) clears the flag.
    private boolean allDataLoaded;

    private PaginationAdapterWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                     PaginationProgressCreator progressCreator) {
        this.wrapped = adapter;
        // A null creator falls back to the app's default progress row.
        this.progressCreator = progressCreator != null ? progressCreator : PaginationProgressCreator.DEFAULT;
        // Follows the wrapped adapter's stable-id setting, so ids from getItemId are used the same
        // way.
        setHasStableIds(adapter.hasStableIds());
        // Registered once for the wrapper's lifetime; because wrapped items keep their positions,
        // each event is forwarded with the same numbers.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The wrapped positions are the same here, and RecyclerView moves one item at a time.
                for (int i = 0; i < itemCount; i++) {
                    // For example, moving 2 items from 3 to 7 sends 3 to 7, then 4 to 8.
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    public static PaginationAdapterWrapper wrap(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                                PaginationProgressCreator progressCreator) {
        return new PaginationAdapterWrapper(adapter, progressCreator);
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getWrappedAdapter() {
        return wrapped;
    }

    public boolean isPaginationProgreessBarVisible() {
        return progressVisible;
    }

    /**
     * Shows or hides the progress row; it is not shown once all data is loaded.
     */
    public void displayPaginationProgressBar(boolean display) {
        // For example, display true with allDataLoaded true gives show false, so nothing is
        // inserted.
        final boolean show = display && !allDataLoaded;
        if (show != progressVisible) {
            // The flag is updated before the notify call, so getItemCount already agrees when
            // RecyclerView reacts. With 10 wrapped items the row is inserted or removed at
            // position 10.
            progressVisible = show;
            if (show) {
                notifyItemInserted(wrapped.getItemCount());
            } else {
                notifyItemRemoved(wrapped.getItemCount());
            }
        }
    }

    public void setAllDataLoaded(boolean loaded) {
        allDataLoaded = loaded;
        // Clearing the flag does not bring the row back; the next
        // displayPaginationProgressBar(true) does.
        if (loaded) {
            displayPaginationProgressBar(false);
        }
    }

    private boolean isProgressPosition(int position) {
        return progressVisible && position == wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + (progressVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isProgressPosition(position) ? VIEW_TYPE_PAGINATION_PROGRESS : wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return isProgressPosition(position) ? RecyclerView.NO_ID : wrapped.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_PAGINATION_PROGRESS
                ? progressCreator.createProgressHolder(parent)
                : wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress holder has nothing to bind; every other position maps one to one onto the
        // wrapped adapter.
        if (!isProgressPosition(position)) {
            wrapped.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isProgressPosition(position)) {
            wrapped.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Lifecycle callbacks check the holder's view type rather than its position, which may no
        // longer be valid for a recycled or detached holder. The progress holder is kept away from
        // the wrapped adapter, which never created it.
        if (holder.getItemViewType() != VIEW_TYPE_PAGINATION_PROGRESS) {
            wrapped.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != VIEW_TYPE_PAGINATION_PROGRESS) {
            wrapped.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != VIEW_TYPE_PAGINATION_PROGRESS) {
            wrapped.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Attach and detach are passed on for every call, so the wrapped adapter gets the same
        // RecyclerView events it would get unwrapped.
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }
}
