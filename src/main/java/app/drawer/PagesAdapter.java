/*
 * Hands the same two prebuilt page views to RecyclerView as fixed items, and nothing is bound per
 * position.
 */
package app.drawer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mag.applibrary.AllAppsPageView;
import com.android.mag.applibrary.CategoriesPageView;

/** RecyclerView adapter holding two pages (page 0 = All Apps, page 1 = Categories). */
public class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.PageViewHolder> {

    private final View allAppsView;
    private final View categoriesView;

    public PagesAdapter(AllAppsPageView allAppsView, CategoriesPageView categoriesView) {
        this.allAppsView = allAppsView;
        this.categoriesView = categoriesView;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the two pages never share a holder and
        // onCreateViewHolder can pick the view by type.
        return position;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (viewType == 0) ? allAppsView : categoriesView;

        // Detach the page view from any previous parent before reuse
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // An Android view can have only one parent, so the removal above lets it be attached to
        // this RecyclerView again.
        return new PageViewHolder(view);
    }
    
    /**
     * Left empty because the page views are built elsewhere and keep their own content.
     */
    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
