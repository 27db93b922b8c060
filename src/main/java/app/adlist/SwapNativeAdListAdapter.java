/*
 * Mixes native ad rows into a wrapped content adapter's list, with an AdPlacementController
 * mapping between list positions seen by RecyclerView and content positions seen by the wrapped
 * adapter. Each callback checks the controller first: content rows are forwarded with a translated
 * position, while ad rows are inflated from one banner layout, sized to their column and rendered
 * by the controller. An inner observer relays the wrapped adapter's changes in list positions and
 * keeps the controller's ad positions in step. The RecyclerView and impression tracker are set
 * only while the adapter is attached, and binding or creating views depends on both.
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
 * This adapter is the controller's listener, and an ad load refreshes the affected row.
 */
public final class SwapNativeAdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdPlacementController.AdStateListener {
    /**
     * The observer attached to the wrapped adapter; it is detached and reattached around
     * setHasStableIds.
     */
    public final PositionRemapObserver dataObserver = new PositionRemapObserver();
    public final int maxSpanCount = 8;
    /**
     * If set, content inserts and removals refresh the whole list rather than being remapped.
     */
    public boolean notifyAllOnChange = false;
    public final AdPlacementController positionMapper;
    /**
     * Records list positions already logged as shown ad rows; add returns false on a repeat, so a
     * position is logged at most once while this adapter lives.
     */
    public final HashSet shownPositions = new HashSet();
    public ViewImpressionTracker impressionTracker;
    public RecyclerView recyclerView;
    public final RecyclerView.Adapter wrappedAdapter;

    /**
     * Relays the wrapped adapter's content-position events as list-position events; range changes,
     * inserts and removals are mapped, while moves and full changes refresh everything.
     */
    public final class PositionRemapObserver extends RecyclerView.AdapterDataObserver {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void onChanged() {
            SwapNativeAdListAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(int i, int i2) {
            SwapNativeAdListAdapter nativeAdListAdapter = SwapNativeAdListAdapter.this;
            int listStart = nativeAdListAdapter.positionMapper.toListPosition(i);
            // The range spans from the mapped first content item to the mapped last one, counting
            // ad rows in between: content 0 and 1 mapped to list 0 and 2 gives 2 - 0 + 1 = 3 rows.
            nativeAdListAdapter.notifyItemRangeChanged(listStart, nativeAdListAdapter.positionMapper.toListPosition((i + i2) - 1) - listStart + 1);
        }

        @Override
        public final void onItemRangeInserted(int i, int i2) {
            SwapNativeAdListAdapter nativeAdListAdapter = SwapNativeAdListAdapter.this;
            if (nativeAdListAdapter.notifyAllOnChange) {
                nativeAdListAdapter.notifyDataSetChanged();
                return;
            }
            // Mapped before shiftPositions runs, so the start belongs to the layout before the
            // insert; shiftPositions then runs once per inserted item at that same start.
            int listStart = nativeAdListAdapter.positionMapper.toListPosition(i);
            for (int i3 = 0; i3 < i2; i3++) {
                nativeAdListAdapter.positionMapper.shiftPositions(listStart);
            }
            nativeAdListAdapter.notifyItemRangeInserted(listStart, i2);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public final void onItemRangeMoved(int i, int i2, int i3) {
            SwapNativeAdListAdapter.this.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeRemoved(int i, int i2) {
            SwapNativeAdListAdapter nativeAdListAdapter = SwapNativeAdListAdapter.this;
            if (nativeAdListAdapter.notifyAllOnChange) {
                nativeAdListAdapter.notifyDataSetChanged();
                return;
            }
            AdPlacementController adPositionMapper = nativeAdListAdapter.positionMapper;
            int listStart = adPositionMapper.toListPosition(i);
            // The count read here already excludes the removed items, so itemCount + i2 restores
            // the count before removal and adOffset is the old list size.
            int itemCount = nativeAdListAdapter.wrappedAdapter.getItemCount();
            int adOffset = adPositionMapper.getAdOffset(itemCount + i2);
            for (int i3 = 0; i3 < i2; i3++) {
                adPositionMapper.removeAd(listStart);
            }
            int adOffset2 = adPositionMapper.getAdOffset(itemCount);
            // Rows removed start as the drop in list size, for example 15 before and 12 after
            // gives 3, and any ads collectAdsFrom reports from the new last position are added.
            int i4 = adOffset - adOffset2;
            TreeSet remainingAds = adPositionMapper.collectAdsFrom(adOffset2 - 1);
            if (!remainingAds.isEmpty()) {
                i4 += remainingAds.size();
            }
            // Starts at the first removed item, or at the new end if earlier ads become trailing.
            nativeAdListAdapter.notifyItemRangeRemoved(Math.min(listStart, adOffset2), i4);
        }
    }

    /**
     * Holds an ad row; its container is looked up by the mediation library's id, which the banner
     * layout must provide or binding hits a null container.
     */
    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup adContainer;

        public NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = (ViewGroup) view.findViewById(com.applovin.mediation.R.id.native_ad_view_container);
        }
    }

    /**
     * Uses super.setHasStableIds because the override reaches into wrappedAdapter, which is not
     * yet assigned; the stable-id setting copies the wrapped adapter's.
     */
    public SwapNativeAdListAdapter(AdPlacerSettings adListContext, RecyclerView.Adapter adapter) {
        this.positionMapper = new AdPlacementController(adListContext);
        this.positionMapper.listener = this;
        super.setHasStableIds(adapter.hasStableIds());
        this.wrappedAdapter = adapter;
        this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
    }

    @Override
    public final int getItemCount() {
        // Ad rows count toward the size, which is getAdOffset of the content count.
        return this.positionMapper.getAdOffset(this.wrappedAdapter.getItemCount());
    }

    @Override
    public final long getItemId(int i) {
        // Without stable ids every row gets -1, RecyclerView's no-id value; otherwise ad ids come
        // from the controller and content ids come from the translated position.
        if (!this.wrappedAdapter.hasStableIds()) {
            return -1L;
        }
        AdPlacementController adPositionMapper = this.positionMapper;
        return adPositionMapper.isAdPosition(i) ? adPositionMapper.getItemIdFor(i) : this.wrappedAdapter.getItemId(adPositionMapper.toContentPosition(i));
    }

    @Override
    public final int getItemViewType(int i) {
        AdPlacementController adPositionMapper = this.positionMapper;
        // -42 is reserved for ad rows and must not be used as a view type by the wrapped adapter.
        return adPositionMapper.isAdPosition(i) ? -42 : this.wrappedAdapter.getItemViewType(adPositionMapper.toContentPosition(i));
    }

    @Override
    public final void onAdLoaded(int i) {
        // Rebinds list position i so the row picks up the newly loaded ad.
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
        this.impressionTracker.scrollListener = new MultiCallback(this, 0);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Reports every bound view with its list position to the tracker, which exists only while
        // the adapter is attached.
        this.impressionTracker.trackPosition(viewHolder.itemView, i);
        AdPlacementController adPositionMapper = this.positionMapper;
        if (!adPositionMapper.isAdPosition(i)) {
            this.wrappedAdapter.onBindViewHolder(viewHolder, adPositionMapper.toContentPosition(i));
            return;
        }
        // The ad gets the width of its grid cells in dp: 300 dp over 4 spans with a span size of 2
        // gives 300 / 4 * 2 = 150, and integer division drops any remainder.
        int width = AdSizeUtils.pxToDp(this.recyclerView.getContext(), this.recyclerView.getWidth());
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            width = (width / gridLayoutManager.getSpanCount()) * gridLayoutManager.getSpanSizeLookup().getSpanSize(i);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // In a staggered grid the ad is given one column, whatever its span.
            width /= ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        AdSizeUtils.AdSize2 adSize = adPositionMapper.resolveAdSize(i, width);
        NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
        ViewGroup viewGroup = nativeAdViewHolder.adContainer;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (adSize != AdSizeUtils.AdSize2.NONE) {
            int adWidth = adSize.width;
            // Values of zero or more are dp converted to pixels; negatives are layout constants
            // such as -1 and -2 and are passed through.
            layoutParams.width = adWidth >= 0 ? AdSizeUtils.dpToPx(viewGroup.getContext(), adSize.width) : adWidth;
            int adHeight = adSize.height;
            layoutParams.height = adHeight >= 0 ? AdSizeUtils.dpToPx(viewGroup.getContext(), adHeight) : adHeight;
            viewGroup.setLayoutParams(layoutParams);
            adPositionMapper.renderAd(i, viewGroup);
        } else {
            // With no ad size, the container wraps its content and nothing is rendered into it.
            layoutParams.width = -2;
            layoutParams.height = -2;
            viewGroup.setLayoutParams(layoutParams);
        }
        if (this.shownPositions.add(i)) {
            // Logged with no parameters, under an event name that ends in the list position.
            FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent("Ad_List_Position_" + i, null);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i != -42) {
            return this.wrappedAdapter.onCreateViewHolder(viewGroup, i);
        }
        // Ad rows always use swap_list_native_banner_container; inflating against the parent
        // without attaching supplies the layout params read next.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swap_list_native_banner_container, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // Horizontal scrolling gives a wrapped width (-2) and full height (-1); otherwise,
        // including when no layout manager is set, the row gets full width and wrapped height.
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
        // With the reference dropped and the tracker released, the adapter must be attached again
        // before any view is bound or created.
        this.recyclerView = null;
        ViewImpressionTracker viewImpressionTracker = this.impressionTracker;
        if (viewImpressionTracker != null) {
            viewImpressionTracker.release();
            this.impressionTracker = null;
        }
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Routes ad holders to the base class and content holders to the wrapped adapter that
        // created them, as the attach and detach callbacks below do.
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
            // The tracker's visiblePositions is guarded by its lock, so removal takes that lock.
            synchronized (viewImpressionTracker.lock) {
                viewImpressionTracker.visiblePositions.remove(view);
            }
        }
        if (viewHolder instanceof NativeAdViewHolder) {
            int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
            // Clears the ad container only when its binding position (-1 if unknown) is still one
            // of the controller's ad positions.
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
        // The observer is unregistered during the wrapped adapter's change because RecyclerView
        // rejects a stable-id mode change while observers are registered.
        super.setHasStableIds(z);
        this.wrappedAdapter.unregisterAdapterDataObserver(this.dataObserver);
        this.wrappedAdapter.setHasStableIds(z);
        this.wrappedAdapter.registerAdapterDataObserver(this.dataObserver);
    }
}
