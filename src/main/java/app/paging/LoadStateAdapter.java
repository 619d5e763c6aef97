/*
 * Shows a single row in a RecyclerView while the current LoadState counts as loading, and no rows
 * otherwise. setLoadState compares the old and new state and tells the RecyclerView whether the
 * row at position 0 was inserted, removed or changed, while subclasses supply the view holder and
 * binding for that row. The attached RecyclerView is remembered between attach and detach.
 */
package app.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.AdapterContract;
import ll.n_2;

public abstract class LoadStateAdapter extends RecyclerView.Adapter implements AdapterContract {
  public LoadState loadState;
  public final ArrayList listeners;
  public RecyclerView recyclerView;

  public final LoadState getLoadState() {
    return this.loadState;
  }

  /**
   * Each transition maps to one notification: a non-loading to loading change inserts row 0,
   * loading to non-loading removes it, and loading to another loading state rebinds it. Two
   * non-loading states send nothing, since neither shows a row.
   */
  public final void setLoadState(LoadState value) {
    n_2.e(value, "loadState");
    if (!n_2.a(this.loadState, value)) {
      boolean oldIsLoading = this.isLoadingState(this.loadState);
      boolean newIsLoading = this.isLoadingState(value);
      if (oldIsLoading && !newIsLoading) {
        notifyItemRemoved(0);
      } else if (newIsLoading && !oldIsLoading) {
        notifyItemInserted(0);
      } else if (oldIsLoading && newIsLoading) {
        notifyItemChanged(0);
      }

      this.loadState = value;
      Iterator iterator = this.listeners.iterator();
      // the listener list stays empty here; any entry leads to an exception
      if (iterator.hasNext()) {
        android.support.v4.media.a_2.a(iterator.next());
        throw null;
      }
    }
  }

  public final RecyclerView getRecyclerView() {
    return this.recyclerView;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    n_2.e(recyclerView, "recyclerView");
    this.recyclerView = recyclerView;
  }
  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    n_2.e(recyclerView, "recyclerView");
    // Cleared on detach, so getRecyclerView returns null while the adapter is not attached.
    this.recyclerView = null;
  }
  /**
   * Subclasses may override this to show the row for more states; getItemCount and setLoadState
   * both follow it.
   */
  public boolean isLoadingState(LoadState loadState) {
    n_2.e(loadState, "loadState");
    return loadState instanceof LoadState.Loading;
  }

  /**
   * Subclasses can return different values per state to use several layouts; by default every
   * state uses view type 0.
   */
  public int getLoadStateViewType(LoadState loadState) {
    n_2.e(loadState, "loadState");
    return 0;
  }

  public abstract void onBindLoadState(RecyclerView.ViewHolder holder, LoadState loadState);

  public abstract RecyclerView.ViewHolder onCreateLoadStateViewHolder(ViewGroup parent, LoadState loadState);

  @Override
  public final int getItemCount() {
    return this.isLoadingState(this.loadState) ? 1 : 0;
  }
  @Override
  public final int getItemViewType(int position){
    // The position is ignored because there is at most one row.
    return this.getLoadStateViewType(this.loadState);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    n_2.e(holder, "holder");
    this.onBindLoadState(holder, this.loadState);
  }
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    n_2.e(holder, "holder");
    n_2.e(payloads, "payloads");
    // The base adapter forwards this call to the two-argument onBindViewHolder, so payloads never
    // reach onBindLoadState.
    super.onBindViewHolder(holder, position, payloads);
  }
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    n_2.e(parent, "parent");
    // viewType is not used; the holder is built for whatever state is current.
    return this.onCreateLoadStateViewHolder(parent, this.loadState);
  }

  public LoadStateAdapter() {
    super();
    // Starting as Idle keeps the item count at 0 until a loading state is set.
    this.loadState = LoadState.Idle.instance;
    this.listeners = new ArrayList(0);
  }
}
