/*
 * Splices ad rows into a content adapter's list. Positions the controller marks as fixed ad slots
 * get the ad view type and an inflated banner container. Every other position is mapped back to a
 * content position and handed to the content adapter. Content changes arrive through DataObserver,
 * which shifts or drops ad slots in the controller before announcing the change in list
 * coordinates. onBindViewHolder and onCreateViewHolder rely on recyclerView and impressionTracker,
 * which are set in onAttachedToRecyclerView and cleared on detach.
 */
package app.adlist;


import ai.art.generator.paint.draw.photo.BaseApplication;
import ai.art.generator.paint.draw.photo.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashSet;
import java.util.TreeSet;

public final class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdPlacementController.AdStateListener {

    /**
     * Reserved view type for ad rows; onCreateViewHolder checks it before delegating, so a content
     * view type equal to -42 would also get an ad container.
     */
    private static final int VIEW_TYPE_AD = -42;
    public final int adInterval = 8;
    public final AdPlacementController controller;
    public final RecyclerView.Adapter contentAdapter;
    public final DataObserver dataObserver = new DataObserver();
    public ViewImpressionTracker impressionTracker;
    public RecyclerView recyclerView;
    /**
     * When true, insertions and removals are announced as a full data set change instead of
     * shifting ad slots.
     */
    public boolean fullRefresh = false;
    /**
     * List positions already logged once; HashSet.add returns false on a repeat, so each position
     * is logged at most once for the life of the adapter.
     */
    public final HashSet<Integer> shownPositions = new HashSet<>();

    public AdListAdapter(AdPlacerSettings settings, ListAdapter listAdapter) {
        this.controller = new AdPlacementController(settings);
        // The controller reports each placed ad back here, so that row is rebound.
        this.controller.listener = this;
        // the override below needs contentAdapter, which is not set yet
        super.setHasStableIds(listAdapter.hasStableIds());
        this.contentAdapter = listAdapter;
        // Every content change goes to DataObserver, which restates it in list positions.
        contentAdapter.registerAdapterDataObserver(dataObserver);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.swap_detail_list_native_banner_container,
                    parent, false);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Orientation picks the wrapping axis: horizontal lists wrap the ad's width and fill
            // its height, vertical lists do the reverse.
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            container.setLayoutParams(params);
            return new AdViewHolder(container);
        }
        return contentAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A new tracker for each attachment; it hooks a pre-draw listener on this RecyclerView,
        // which onDetachedFromRecyclerView removes through release.
        this.impressionTracker = new ViewImpressionTracker(recyclerView);
        impressionTracker.scrollListener = new DispatchingCallback(this, 0);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        if (impressionTracker != null) {
            impressionTracker.release();
            impressionTracker = null;
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // Ad holders get the default recycle-failure answer, and content holders ask the content
        // adapter.
        if (holder instanceof AdViewHolder) {
            return super.onFailedToRecycleView(holder);
        }
        return contentAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public int getItemCount() {
        int contentCount = contentAdapter.getItemCount();
        // Gives the full list size, not just the ads: the content count plus the slot count the
        // state finds before the last content item. Zero content yields zero rows, so an empty
        // list shows no ads.
        return controller.getAdOffset(contentCount);
    }

    @Override
    public int getItemViewType(int position) {
        return controller.isAdPosition(position) ?
                VIEW_TYPE_AD : contentAdapter.getItemViewType(controller.toContentPosition(position));
    }

    @Override
    public long getItemId(int position) {
        RecyclerView.Adapter adapter = contentAdapter;
        // Stable ids come from the content adapter; without them, ad rows have no ids either.
        if (!adapter.hasStableIds()) {
            return RecyclerView.NO_ID;
        }
        return controller.isAdPosition(position)
                ?
                controller.getItemIdFor(position) :
                adapter.getItemId(controller.toContentPosition(position));
    }

    @Override
    public void onAdLoaded(int position) {
        // Rebinding makes onBindViewHolder render the ad just stored for this position.
        notifyItemChanged(position);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdRemoved(int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Records the view at this position and schedules an impression check 100 ms later if none
        // is pending.
        this.impressionTracker.trackPosition(holder.itemView, position);

        if (this.controller.isAdPosition(position)) {
            ViewGroup container = ((AdViewHolder) holder).container;
            RecyclerView rv = this.recyclerView;
            int availWidth = AdSizeUtils.availableWidth(rv.getContext(), rv.getWidth());
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager gridLm = (GridLayoutManager) lm;
                int span = gridLm.getSpanCount();
                int per = gridLm.getSpanSizeLookup().getSpanSize(position);
                // Integer division happens before the multiply: a width of 1080 over 3 spans with
                // span size 2 gives 1080 / 3 * 2 = 720.
                availWidth = availWidth / span * per;
            } else if (lm instanceof StaggeredGridLayoutManager) {
                int span = ((StaggeredGridLayoutManager) lm).getSpanCount();
                // A staggered grid gives the ad one column's width.
                availWidth /= span;
            }
            AdSizeUtils.AdSize2 adSize =
                    controller.resolveAdSize(position, availWidth);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // NONE means no ad is stored at this position, so the container only wraps its content
            // and nothing is rendered.
            if (adSize != AdSizeUtils.AdSize2.NONE) {
                int adW = adSize.width;
                // Non-negative sizes are dp and are converted to pixels; negative values such as
                // WRAP_CONTENT (-2) pass through as layout constants.
                params.width = adW >= 0 ? AdSizeUtils.dpToPx(container.getContext(), adW) : adW;
                int adH = adSize.height;
                params.height = adH >= 0 ? AdSizeUtils.dpToPx(container.getContext(), adH) : adH;
                container.setLayoutParams(params);
                controller.renderAd(position, container);
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                container.setLayoutParams(params);
            }
            // Logs an analytics event named after the position the first time each ad position is
            // bound.
            if (shownPositions.add(position)) {
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(
                        "Ad_List_Position_" + position, null);
            }
        } else {
            contentAdapter.onBindViewHolder(holder, controller.toContentPosition(position));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (impressionTracker != null) {
            View view = holder.itemView;
            // Under the tracker's lock, so the recycled view is no longer tied to its old position
            // when the delayed check runs.
            synchronized (impressionTracker.lock) {
                impressionTracker.visiblePositions.remove(view);
            }
        }
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // If this position is no longer an ad slot, the container's views are left in place.
            int pos = holder.getBindingAdapterPosition();
            if (controller.state.adPositions.contains(pos)) {
                // Empties the container so a reused holder does not show the previous ad; renderAd
                // fills it again on the next bind.
                adHolder.container.removeAllViews();
            }
            super.onViewRecycled(holder);
        } else {
            contentAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            super.onViewAttachedToWindow(holder);
        } else {
            contentAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            super.onViewDetachedFromWindow(holder);
        } else {
            contentAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // RecyclerView.Adapter.setHasStableIds throws while observers are registered, so the
        // observer is taken off the content adapter around the call and put back afterwards.
        super.setHasStableIds(hasStableIds);
        RecyclerView.Adapter adapter = contentAdapter;
        DataObserver observer = dataObserver;
        adapter.unregisterAdapterDataObserver(observer);
        adapter.setHasStableIds(hasStableIds);
        adapter.registerAdapterDataObserver(observer);
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The holder's container is this inner view found by the mediation library's id, not
            // the item view itself.
            container = itemView.findViewById(com.applovin.mediation.R.id.native_ad_view_container);
        }
    }

    public final class DataObserver extends RecyclerView.AdapterDataObserver {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            AdListAdapter outer = AdListAdapter.this;
            int start = outer.controller.toListPosition(positionStart);
            // Both ends are mapped separately, so the range also covers ad rows lying between
            // them: if content 3..5 maps to list 3..6, four rows are reported changed.
            int end = outer.controller.toListPosition(positionStart + itemCount - 1);
            outer.notifyItemRangeChanged(start, end - start + 1);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            AdListAdapter outer = AdListAdapter.this;
            if (outer.fullRefresh) {
                outer.notifyDataSetChanged();
                return;
            }
            // The start is converted once, and each pass shifts every fixed slot at or after it by
            // one, so inserting two items moves each later ad two places down.
            int adjustedPosition = outer.controller.toListPosition(positionStart);
            for (int i = 0; i < itemCount; i++) {
                outer.controller.shiftPositions(adjustedPosition);
            }

            // The count stays itemCount, because insertion adds no ad rows.
            outer.notifyItemRangeInserted(adjustedPosition, itemCount);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            AdListAdapter outer = AdListAdapter.this;
            // Moves are not mapped, so the whole list is refreshed.
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            AdListAdapter outer = AdListAdapter.this;
            if (outer.fullRefresh) {
                outer.notifyDataSetChanged();
                return;
            }
            int startPosition = outer.controller.toListPosition(positionStart);
            // The content adapter already reports the reduced count, so contentCount + itemCount
            // is the size before removal; this must be read before removeAd shifts the slots.
            int contentCount = outer.contentAdapter.getItemCount();
            int adsBeforeRemoval = outer.controller.getAdOffset(contentCount + itemCount);

            for (int i = 0; i < itemCount; i++) {
                // Always at startPosition: each call pulls later slots up by one, so the next
                // removed item lies at the same list position.
                outer.controller.removeAd(startPosition);
            }

            int adsAfterRemoval = outer.controller.getAdOffset(contentCount);
            int totalItems = adsBeforeRemoval - adsAfterRemoval;

            // Ad slots beyond the new last list index are dropped, and their rows are added to the
            // removed count.
            TreeSet<Integer> shiftedPositions = outer.controller.collectAdsFrom(adsAfterRemoval - 1);
            if (!shiftedPositions.isEmpty()) {
                totalItems += shiftedPositions.size();
            }
            // The removed rows begin at the first removed item, or at the new end when ad rows
            // before it are left trailing; extra rows beyond itemCount only add to the count.
            int adjustedPosition = Math.min(startPosition, adsAfterRemoval);
            outer.notifyItemRangeRemoved(adjustedPosition, totalItems);
        }
    }
}
