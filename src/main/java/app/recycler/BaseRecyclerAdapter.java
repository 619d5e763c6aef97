/*
 * Abstract base over the raw RecyclerView.Adapter type that adds no members.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {}
