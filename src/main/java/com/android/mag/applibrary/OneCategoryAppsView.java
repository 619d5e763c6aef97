/*
 * Shows one category's apps in an overlay that grows out of the tapped tile and shrinks back into
 * it. Layout records the overlay's own untranslated centre and size, and expand records the tile's
 * screen centre and size. Both animations move the overlay between those two frames with
 * translation and scale, while cross-fading it against backgroundView. A tap on the overlay
 * collapses it, and runningCollapse lets a new expand cancel an unfinished collapse without that
 * collapse's end handler hiding the overlay. setListeners should come before any grid item is
 * created.
 */
package com.android.mag.applibrary;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppConstants;
import app.launcher.BitmapUtils;
import app.launcher.DisplayUtils;

import com.bridevan.launcher.R;

import config.AppConfig;

import model.AppCategory;

import model.AppEntry;
import model.AppInfo;

/**
 * Overlay showing the apps of one category:
 * - Scale-up overlay animation from clicked item position
 * - Interactive RecyclerView app grid
 * - Collapse animation back
 * - Auto height wrap_content but not exceeding half the screen height
 */
public class OneCategoryAppsView extends RelativeLayout {

    public Context context;
    public RecyclerView appsRecycler;
    public TextView titleView;

    /**
     * Tile the overlay grew from. It is scaled up during expand, then reset to 1 and cleared when
     * the current collapse ends.
     */
    public View clickedView;
    public View.OnClickListener itemClickListener;
    public View.OnLongClickListener itemLongClickListener;
    /**
     * Faded out while the overlay is open and back in on collapse.
     */
    public RelativeLayout backgroundView;
    public AppCategory category;
    public AppsAdapter appsAdapter;

    // Animation variables
    public float screenCenterX, screenCenterY;
    /**
     * Screen-coordinate centre and measured size of the tile passed to expand; collapse reuses
     * them.
     */
    public float targetCenterX, targetCenterY;
    public float targetWidth, targetHeight;
    /**
     * Set by the first measure that sees a zero size, and refreshed after every layout.
     */
    public float viewWidth, viewHeight;
    /**
     * The collapse set in flight, or null. Its end handler acts only while it is still this value.
     */
    private Animator runningCollapse;

    public OneCategoryAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OneCategoryAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // Any tap handled by the overlay itself collapses it.
        setOnClickListener(view -> collapse());
    }

    /**
     * Smooth scale-up animation from clicked view.
     */
    public void expand(final View sourceView) {
        // Cleared before cancel because cancelling an Animator also delivers onAnimationEnd. With
        // the field already null, the old collapse's handler returns early and neither hides the
        // overlay nor clears clickedView.
        if (runningCollapse != null) {
            Animator previous = runningCollapse;
            runningCollapse = null;
            previous.cancel();
            // The interrupted collapse may have left the old tile between 1.2 and 1, so it is
            // reset before a new tile is taken.
            if (clickedView != null) {
                clickedView.setScaleX(1f);
                clickedView.setScaleY(1f);
            }
        }
        clickedView = sourceView;
        ObjectAnimator alpha1_0= ObjectAnimator.ofFloat(backgroundView,"alpha",1f,0f);

        int[] location = new int[2];
        sourceView.getLocationOnScreen(location);
        // The tile's screen position and measured size define the start frame.
        targetWidth = sourceView.getMeasuredWidth();
        targetHeight = sourceView.getMeasuredHeight();
        targetCenterX = location[0] + targetWidth / 2f;
        targetCenterY = location[1] + targetHeight / 2f;

        // Starts the overlay offset so its centre sits on the tile's centre. With the overlay
        // centred at (540, 1000) and the tile at (200, 400), translation starts at (-340, -600)
        // and ends at 0.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                -(screenCenterX - targetCenterX), 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this, "translationY",
                -(screenCenterY - targetCenterY), 0f);
        // Starts at tile size over overlay size, so a 200 px tile and an 800 px overlay give 0.25.
        // viewWidth and viewHeight must already be set by measure or layout.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX",
                targetWidth / viewWidth, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY",
                targetHeight / viewHeight, 1f);
        ObjectAnimator alpha0_1= ObjectAnimator.ofFloat(this, "alpha",0f,1f);

        // subtle zoom animation on clicked view
        ObjectAnimator sourceViewScaleX= ObjectAnimator.ofFloat(sourceView,"scaleX",1f,1.2f);
        ObjectAnimator sourceViewScaleY= ObjectAnimator.ofFloat(sourceView,"scaleY",1f,1.2f);

        AnimatorSet set = new AnimatorSet();
        // 320 ms with a strong deceleration, so the overlay arrives quickly and eases into place.
        set.setDuration(320);
        set.setInterpolator(new DecelerateInterpolator(2f));
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The overlay becomes visible only when the set starts.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.playTogether(alpha1_0,translateX, translateY, scaleX, scaleY,alpha0_1,sourceViewScaleX,sourceViewScaleY);
        set.start();
    }

    /**
     * Collapse overlay animation back to original position.
     */
    public void collapse() {
        // Reverse of expand using the stored tile frame; the background fades back in while the
        // overlay returns to the tile's position and size.
        ObjectAnimator alpha0_1= ObjectAnimator.ofFloat(backgroundView,"alpha",0f,1f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                0f, -(screenCenterX - targetCenterX));
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this, "translationY",
                0f, -(screenCenterY - targetCenterY));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX",
                1f, targetWidth / viewWidth);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY",
                1f, targetHeight / viewHeight);

        // The alpha target lies below zero, so the animated value crosses 0 at about 77% of the
        // eased progress rather than at the very end.
        ObjectAnimator alpha1_0= ObjectAnimator.ofFloat(this, "alpha",1f,-0.3f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(280);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        // The tile zoom is undone only when a tile is known. A collapse without a tile animates
        // the overlay alone.
        if (clickedView != null) {
            ObjectAnimator sourceViewScaleX= ObjectAnimator.ofFloat(clickedView,"scaleX",1.2f,1f);
            ObjectAnimator sourceViewScaleY= ObjectAnimator.ofFloat(clickedView,"scaleY",1.2f,1f);
            set.playTogether(alpha0_1,translateX, translateY, scaleX, scaleY,alpha1_0,sourceViewScaleX,sourceViewScaleY);
        } else {
            set.playTogether(alpha0_1,translateX, translateY, scaleX, scaleY,alpha1_0);
        }

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores the end of a collapse that expand has cancelled or replaced.
                if (animation != runningCollapse) return;
                runningCollapse = null;
                // The overlay is hidden only after the collapse finishes; the tile's scale is then
                // set to exactly 1 and the reference dropped.
                setVisibility(View.INVISIBLE);
                if (clickedView != null) {
                    clickedView.setScaleX(1f);
                    clickedView.setScaleY(1f);
                    clickedView = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Recorded so expand can cancel this set and the end handler can recognise it.
        runningCollapse = set;
        set.start();
    }

    /**
     * Should run before grid items are created, because AppViewHolder copies both listeners when
     * it is constructed.
     */
    public void setListeners(RelativeLayout backgroundView,View.OnClickListener itemClickListener, View.OnLongClickListener itemLongClickListener) {
        this.backgroundView = backgroundView;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        appsRecycler = findViewById(R.id.apps_list);

        // Four app columns, with only a vertical gap between rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        appsRecycler.setLayoutManager(layoutManager);

        final VerticalSpacingDecoration spacing = new VerticalSpacingDecoration(
                DisplayUtils.dpToPx(context, 12) // vertical gap
        );
        appsRecycler.addItemDecoration(spacing);
        titleView = findViewById(R.id.category_title);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (appsRecycler != null) {
            // Half the screen caps the list: with screenHeight 2000, a list needing 1400 px is
            // measured again at 1000.
            final int maxHeight = AppConfig.screenHeight / 2;

            // Измеряем с wrap_content по высоте
            ViewGroup.LayoutParams params = appsRecycler.getLayoutParams();

            // Reset to wrap on every pass, so a cap left by an earlier, longer list does not
            // persist after the content shrinks.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Если контент выше половины экрана – ограничиваем
            if (appsRecycler.getMeasuredHeight() > maxHeight) {
                params.height = maxHeight;
                // The second pass applies the fixed height to the list and to this view's measured
                // size.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Provisional values from the first measure; onLayout replaces them with the laid-out
        // geometry that expand and collapse use.
        if (viewWidth == 0 || viewHeight == 0) {

            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            screenCenterX = location[0] + viewWidth / 2f;
            screenCenterY = location[1] + viewHeight / 2f;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout values replace the measured ones each time, so later expand and collapse calls
        // use the current size.
        viewWidth = getWidth();
        viewHeight = getHeight();
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        // Built from the parent's screen position plus this view's layout offsets, which exclude
        // translation. The centre therefore stays the resting one even when computed
        // mid-animation.
        screenCenterX = location[0] + getLeft() + viewWidth / 2f;
        screenCenterY = location[1] + getTop() + viewHeight / 2f;
    }

    public void setApps(AppCategory category) {
        this.category=category;
         // For a null category the title keeps its old text, and the adapter reports zero items.
         if (category!=null) titleView.setText(category.title);
         // The adapter reads the category field on every bind, so later calls only need a full
         // refresh.
         if (appsAdapter == null) {
            appsAdapter = new AppsAdapter();
            appsRecycler.setAdapter(appsAdapter);
        } else {
            appsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class, so binding reads the view's current category and context.
     */
    public class AppsAdapter extends RecyclerView.Adapter<AppViewHolder> {

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_category_app, parent, false);
            return new AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            // Every entry must be an AppEntry; any other type throws ClassCastException here.
            AppInfo item = ((AppEntry) category.entries.get(position)).info;
            holder.label.setText(item.title);
            holder.icon.setImageBitmap(BitmapUtils.getIconBitmap(item.icon, AppConstants.ICON_SIZE));
            // The AppInfo is stored as the item's tag so code holding the item view can read which
            // app it shows.
            holder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            // Zero when no category or entry list is set.
            return category != null && category.entries != null ? category.entries.size() : 0;
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView icon;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.app_label);
            icon = itemView.findViewById(R.id.app_icon);
            // Copies whatever listeners are set at creation; later setListeners calls do not reach
            // existing holders.
            itemView.setOnClickListener(itemClickListener);
            itemView.setOnLongClickListener(itemLongClickListener);
        }
    }

    public static class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public VerticalSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = 0;
            // Adds only a bottom gap of the given size under every item, with no horizontal inset.
            outRect.bottom = spacing;
        }
    }
}
