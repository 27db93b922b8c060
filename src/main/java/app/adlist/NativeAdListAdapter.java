/*
 * Shows a wrapped content adapter's rows with native ad rows mixed in, using an
 * AdPlacementController to translate between list positions, which RecyclerView sees, and content
 * positions, which the wrapped adapter sees. Each adapter callback first asks the controller
 * whether a list position is an ad: content rows are forwarded with the translated position, and
 * ad rows are sized and rendered here. An inner observer listens to the wrapped adapter and
 * reissues its change events in list positions, updating the controller on inserts and removals.
 * The RecyclerView reference and impression tracker exist only between attach and detach, and
 * binding and view creation rely on both.
 */
package app.adlist;

import com.google.firebase.analytics.FirebaseAnalytics;

import ai.art.generator.paint.draw.photo.BaseApplication;
import ai.art.generator.paint.draw.photo.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashSet;
import java.util.TreeSet;

/**
 * Wraps a content adapter and inserts ad rows at list positions kept by AdPlacementController. Content
 * positions and list positions differ once an ad sits before them.
 */
public final class NativeAdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdPlacementController.AdStateListener {
    /**
     * Registered on the wrapped adapter in the constructor and re-registered around
     * setHasStableIds, so content changes reach this adapter only through it.
     */
    public final PositionRemapObserver dataObserver = new PositionRemapObserver();
    public final int maxSpanCount = 8;
    /**
     * When true, inserts and removals skip position remapping and refresh the whole list instead.
     */
    public boolean notifyAllOnChange = false;
    public final AdPlacementController positionMapper;
    /**
     * List positions whose ad row has already been logged to analytics; add returns false for a
     * repeat, so each position is logged at most once per adapter instance.
     */
    public final HashSet shownPositions = new HashSet();
    public final boolean useFilterLayout;
    /**
     * Created in onAttachedToRecyclerView and released and cleared on detach; onViewRecycled
     * allows it to be null, while onBindViewHolder assumes it is set.
     */
    public ViewImpressionTracker impressionTracker;
    public RecyclerView recyclerView;
    public final RecyclerView.Adapter wrappedAdapter;

    /**
     * Turns each change the wrapped adapter reports in content positions into the list positions
     * RecyclerView expects; moves and whole-data changes are not translated and refresh
     * everything.
     */
    public final class PositionRemapObserver extends RecyclerView.AdapterDataObserver {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void onChanged() {
            NativeAdListAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(int i, int i2) {
            NativeAdListAdapter nativeAdListAdapter = NativeAdListAdapter.this;
            int listStart = nativeAdListAdapter.positionMapper.toListPosition(i);
            // The count runs from the mapped first item to the mapped last item, so ad rows
            // between them are included: if content 2 maps to list 2 and content 4 maps to list 5,
            // the range is 5 - 2 + 1 = 4 rows.
            nativeAdListAdapter.notifyItemRangeChanged(listStart, nativeAdListAdapter.positionMapper.toListPosition((i + i2) - 1) - listStart + 1);
        }

        @Override
        public final void onItemRangeInserted(int i, int i2) {
            NativeAdListAdapter nativeAdListAdapter = NativeAdListAdapter.this;
            if (nativeAdListAdapter.notifyAllOnChange) {
                nativeAdListAdapter.notifyDataSetChanged();
                return;
            }
            // The start is mapped before the controller is changed, so it reflects the layout that
            // the inserted items go into.
            int listStart = nativeAdListAdapter.positionMapper.toListPosition(i);
            // shiftPositions gets the same start once per inserted item, so three inserted items
            // mean three calls at listStart.
            for (int i3 = 0; i3 < i2; i3++) {
                nativeAdListAdapter.positionMapper.shiftPositions(listStart);
            }
            nativeAdListAdapter.notifyItemRangeInserted(listStart, i2);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void onItemRangeMoved(int i, int i2, int i3) {
            NativeAdListAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeRemoved(int i, int i2) {
            NativeAdListAdapter nativeAdListAdapter = NativeAdListAdapter.this;
            if (nativeAdListAdapter.notifyAllOnChange) {
                nativeAdListAdapter.notifyDataSetChanged();
                return;
            }
            AdPlacementController adPositionMapper = nativeAdListAdapter.positionMapper;
            int listStart = adPositionMapper.toListPosition(i);
            // The wrapped adapter's count already excludes the removed items here, so itemCount +
            // i2 is the old content count and adOffset is the old list size.
            int itemCount = nativeAdListAdapter.wrappedAdapter.getItemCount();
            int adOffset = adPositionMapper.getAdOffset(itemCount + i2);
            for (int i3 = 0; i3 < i2; i3++) {
                adPositionMapper.removeAd(listStart);
            }
            // Measured after removeAd, so it gives the current list size; for example, an old size
            // of 14 and a new size of 12 start the removed count at 2.
            int adOffset2 = adPositionMapper.getAdOffset(itemCount);
            int i4 = adOffset - adOffset2;
            // Ads that collectAdsFrom reports from the new last list position onward are counted
            // as removed on top of the drop in size.
            TreeSet remainingAds = adPositionMapper.collectAdsFrom(adOffset2 - 1);
            if (!remainingAds.isEmpty()) {
                i4 += remainingAds.size();
            }
            // Starts at the first removed item, or at the new end if earlier ads become trailing.
            nativeAdListAdapter.notifyItemRangeRemoved(Math.min(listStart, adOffset2), i4);
        }
    }

    /**
     * Holder for ad rows; adContainer is found by the mediation library's container id, so the
     * inflated layout must contain that id or binding hits a null container.
     */
    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup adContainer;

        public NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = (ViewGroup) view.findViewById(com.applovin.mediation.R.id.native_ad_view_container);
        }
    }

    /**
     * Calls super.setHasStableIds rather than this class's override, because the override uses
     * wrappedAdapter, which is still null at this point; setting the listener routes the
     * controller's ad callbacks back here.
     */
    public NativeAdListAdapter(AdPlacerSettings adListContext, RecyclerView.Adapter adapter, boolean useFilterLayout) {
        this.positionMapper = new AdPlacementController(adListContext);
        this.positionMapper.listener = this;
        this.useFilterLayout = useFilterLayout;
        super.setHasStableIds(adapter.hasStableIds());
        this.wrappedAdapter = adapter;
        this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
    }

    @Override
    public final int getItemCount() {
        // The list size is what the controller's getAdOffset returns for the content count, so ad
        // rows are counted in it.
        return this.positionMapper.getAdOffset(this.wrappedAdapter.getItemCount());
    }

    @Override
    public final long getItemId(int i) {
        // Returns -1, RecyclerView's no-id value, when the wrapped adapter has no stable ids;
        // otherwise ad rows take their id from the controller, and content rows take it from the
        // wrapped adapter at the translated position.
        if (!this.wrappedAdapter.hasStableIds()) {
            return -1L;
        }
        AdPlacementController adPositionMapper = this.positionMapper;
        return adPositionMapper.isAdPosition(i) ? adPositionMapper.getItemIdFor(i) : this.wrappedAdapter.getItemId(adPositionMapper.toContentPosition(i));
    }

    @Override
    public final int getItemViewType(int i) {
        AdPlacementController adPositionMapper = this.positionMapper;
        // -42 marks ad rows, so the wrapped adapter must not use -42 as its own view type, or its
        // rows would be created as ad holders.
        return adPositionMapper.isAdPosition(i) ? -42 : this.wrappedAdapter.getItemViewType(adPositionMapper.toContentPosition(i));
    }

    @Override
    public final void onAdLoaded(int i) {
        // Rebinds the row at list position i so it shows the loaded ad.
        notifyItemChanged(i);
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdRemoved(int i) {
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.impressionTracker = new ViewImpressionTracker(recyclerView);
        this.impressionTracker.scrollListener = new CallbackAdapter(this, 0);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every bound row, ad or content, is reported to the impression tracker with its list
        // position; this needs the adapter to be attached, since the tracker is only created then.
        this.impressionTracker.trackPosition(viewHolder.itemView, i);
        AdPlacementController adPositionMapper = this.positionMapper;
        if (!adPositionMapper.isAdPosition(i)) {
            this.wrappedAdapter.onBindViewHolder(viewHolder, adPositionMapper.toContentPosition(i));
            return;
        }
        // Ad width starts as the RecyclerView width in dp and is narrowed to the row's share of a
        // grid: with 360 dp, 3 spans and a span size of 1 it becomes 360 / 3 * 1 = 120, and
        // integer division makes 361 dp give the same result.
        int width = AdSizeUtils.pxToDp(this.recyclerView.getContext(), this.recyclerView.getWidth());
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            width = (width / gridLayoutManager.getSpanCount()) * gridLayoutManager.getSpanSizeLookup().getSpanSize(i);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid gives the ad one column's width, with no per-item span lookup.
            width /= ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        AdSizeUtils.AdSize2 adSize = adPositionMapper.resolveAdSize(i, width);
        NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
        ViewGroup viewGroup = nativeAdViewHolder.adContainer;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // Negative dimensions from resolveAdSize pass through as layout constants such as -1
        // (match parent) or -2 (wrap content); only values of zero or more are treated as dp and
        // converted to pixels.
        if (adSize != AdSizeUtils.AdSize2.NONE) {
            int adWidth = adSize.width;
            layoutParams.width = adWidth >= 0 ? AdSizeUtils.dpToPx(viewGroup.getContext(), adSize.width) : adWidth;
            int adHeight = adSize.height;
            layoutParams.height = adHeight >= 0 ? AdSizeUtils.dpToPx(viewGroup.getContext(), adHeight) : adHeight;
            viewGroup.setLayoutParams(layoutParams);
            adPositionMapper.renderAd(i, viewGroup);
        } else {
            // With no ad size, the container wraps its content in both directions and no ad is
            // rendered into it.
            layoutParams.width = -2;
            layoutParams.height = -2;
            viewGroup.setLayoutParams(layoutParams);
        }
        if (this.shownPositions.add(i)) {
            // The event name carries the list position, for example Ad_List_Position_5, and no
            // parameters are sent.
            FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent("Ad_List_Position_" + i, null);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View types other than -42 belong to the wrapped adapter and are created by it.
        if (i != -42) {
            return this.wrappedAdapter.onCreateViewHolder(viewGroup, i);
        }
        // Inflating against the parent without attaching gives the view layout params generated by
        // that parent, which is why getLayoutParams below is not null.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(this.useFilterLayout ? R.layout.filter_all_list_native_banner_container : R.layout.filter_list_native_banner_container, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // -1 is match parent and -2 is wrap content: vertical lists, or a missing layout manager,
        // fill the width and wrap the height, while horizontal lists wrap the width and fill the
        // height.
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else {
            layoutParams.width = -2;
            layoutParams.height = -1;
        }
        view.setLayoutParams(layoutParams);
        return new NativeAdViewHolder(view);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the detached RecyclerView is not kept; binding and view creation need it and
        // must not run until the adapter is attached again.
        this.recyclerView = null;
        ViewImpressionTracker viewImpressionTracker = this.impressionTracker;
        if (viewImpressionTracker != null) {
            viewImpressionTracker.release();
            this.impressionTracker = null;
        }
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Ad holders get the base behaviour, and content holders go to the wrapped adapter that
        // created them, as in the attach and detach callbacks below.
        return viewHolder instanceof NativeAdViewHolder ? super.onFailedToRecycleView(viewHolder) : this.wrappedAdapter.onFailedToRecycleView(viewHolder);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NativeAdViewHolder) {
            super.onViewAttachedToWindow(viewHolder);
        } else {
            this.wrappedAdapter.onViewAttachedToWindow(viewHolder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NativeAdViewHolder) {
            super.onViewDetachedFromWindow(viewHolder);
        } else {
            this.wrappedAdapter.onViewDetachedFromWindow(viewHolder);
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        ViewImpressionTracker viewImpressionTracker = this.impressionTracker;
        if (viewImpressionTracker != null) {
            View view = viewHolder.itemView;
            // Removal from the tracker's visiblePositions takes the tracker's own lock, so the
            // recycled view stops counting as visible.
            synchronized (viewImpressionTracker.lock) {
                viewImpressionTracker.visiblePositions.remove(view);
            }
        }
        if (viewHolder instanceof NativeAdViewHolder) {
            int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
            // The container is emptied only if the holder's binding position (-1 when RecyclerView
            // no longer knows it) is still among the controller's ad positions; otherwise its
            // views are kept.
            if (this.positionMapper.state.adPositions.contains(bindingAdapterPosition)) {
                ((NativeAdViewHolder) viewHolder).adContainer.removeAllViews();
            }
            super.onViewRecycled(viewHolder);
            return;
        }
        this.wrappedAdapter.onViewRecycled(viewHolder);
    }

    @Override
    public final void setHasStableIds(boolean z) {
        super.setHasStableIds(z);
        // RecyclerView throws if the stable-id mode changes while observers are registered, so
        // this adapter's observer is removed from the wrapped adapter for the change and added
        // back afterwards.
        this.wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
        this.wrappedAdapter.setHasStableIds(z);
        this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
    }
}
