/*
 * Footer item for a paged RecyclerView, built on TrailingLoadStateAdapter. onCreateViewHolder
 * inflates one layout that holds all four state views. It makes the item span every column of a
 * staggered grid and wires the fail and complete views to the inherited retry and load-more hooks.
 * onBindViewHolder then toggles visibility so the LoadState passed in decides which view shows.
 * The nested ViewHolder only keeps the binding so bind can reach those views.
 */
package app.ui.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bridevan.ospark.databinding.ViewFolllowingLoadMoreBinding;

import com.chad.library.adapter4.loadState.LoadState;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

/**
 * Footer adapter for a paged list that shows exactly one of four views (complete, loading, fail,
 * end) or none, depending on the LoadState it is bound with. Clicks call the inherited invokeFailRetry()
 * and invokeLoadMore().
 */
public final class LoadMoreAdapter extends TrailingLoadStateAdapter<LoadMoreAdapter.ViewHolder> {

    @NonNull
    @Override
    public LoadMoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        // Inflating against the parent with attachToRoot false gives the root the layout params
        // produced by the RecyclerView's layout manager, without adding it to the parent;
        // RecyclerView attaches the item view itself later.
        ViewFolllowingLoadMoreBinding binding =
                ViewFolllowingLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        final LoadMoreAdapter.ViewHolder holder = new LoadMoreAdapter.ViewHolder(binding);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only a StaggeredGridLayoutManager produces these params, so with a linear or plain grid
        // manager the check fails and nothing changes. Full span makes the footer fill the whole
        // row, for example across both columns of a two-span grid, instead of sitting in one
        // column.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            sglp.setFullSpan(true);
        }
        // Only the fail and complete views get click listeners, so taps on the loading or end
        // views do nothing here. The listeners are set once per holder because bind only changes
        // visibility and never swaps the views.
        binding.loadMoreLoadFailView.setOnClickListener(this::onFailClick);
        binding.loadMoreLoadCompleteView.setOnClickListener(this::onCompleteClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LoadMoreAdapter.ViewHolder holder, @NonNull LoadState loadState) {
        // The span check runs again on every bind, so a holder whose params are staggered by bind
        // time still ends up full span even if they were not when it was created.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            sglp.setFullSpan(true);
        }
        // A state matching none of these four branches leaves the views as the previous bind set
        // them.
        if (loadState instanceof LoadState.NotLoading) {
            // NotLoading splits on the end-of-pagination flag: true shows only the end view, false
            // shows only the complete view, whose click calls invokeLoadMore.
            if (loadState.getEndOfPaginationReached()) {
                holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadEndView.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.VISIBLE);
                holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
            }
        } else if (loadState instanceof LoadState.Loading) {
            // Every handled branch sets all four views, so no visibility left from an earlier
            // state shows through when a recycled holder is bound again.
            holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadingView.setVisibility(View.VISIBLE);
            holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
        } else if (loadState instanceof LoadState.None) {
            // None hides all four views, so the footer item stays in the list but shows nothing.
            holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
        } else if (loadState instanceof LoadState.Error) {
            // Error shows only the fail view, whose click calls invokeFailRetry.
            holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadFailView.setVisibility(View.VISIBLE);
            holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
        }
    }

    /**
     * Both click handlers ignore the view that was clicked and only forward to the inherited
     * TrailingLoadStateAdapter hooks.
     */
    private void onFailClick(View v) {
        invokeFailRetry();
    }

    private void onCompleteClick(View v) {
        invokeLoadMore();
    }

    /**
     * Holds the inflated binding and passes its root to RecyclerView.ViewHolder as itemView, so
     * holder.itemView and binding.getRoot() are the same view.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final ViewFolllowingLoadMoreBinding binding;

        public ViewHolder(@NonNull ViewFolllowingLoadMoreBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ViewFolllowingLoadMoreBinding getBinding() {
            return binding;
        }
    }
}
