/*
 * Binds the tab_podcast_input_type_layout layout, whose root LinearLayout doubles as
 * tabLlPodcastInputTypeTab, together with one text view inside it. inflate delegates to bind,
 * which performs the single lookup and throws with the missing id's name if it fails.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class TabPodcastInputTypeLayoutBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatTextView nameTvPodcastInputTypeTab;

   /**
    * Same object as rootView, so getRoot and this field return one view.
    */
   @NonNull
   public final LinearLayout tabLlPodcastInputTypeTab;

   private TabPodcastInputTypeLayoutBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatTextView nameTvPodcastInputTypeTab,
       @NonNull LinearLayout tabLlPodcastInputTypeTab) {
     this.rootView = rootView;
     this.nameTvPodcastInputTypeTab = nameTvPodcastInputTypeTab;
     this.tabLlPodcastInputTypeTab = tabLlPodcastInputTypeTab;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TabPodcastInputTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TabPodcastInputTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // With attachToRoot false, the parent only supplies layout params. The root is added with
     // addView afterwards only when attachToParent is true, which needs a non-null parent.
     View root = inflater.inflate(LayoutIds.tab_podcast_input_type_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TabPodcastInputTypeLayoutBinding bind(@NonNull View rootView) {
     // Any missing child view breaks out of the block and is reported by its id below.
     int id;
     missingId: {
       id = ResourceIds.name_tv_podcast_input_type_tab;
       AppCompatTextView nameTvPodcastInputTypeTab = ViewBindings.findChildViewById(rootView, id);
       if (nameTvPodcastInputTypeTab == null) {
         break missingId;
       }

       // Taken from rootView instead of a lookup because findChildViewById searches below the root
       // and would not match the root's own id; a non-LinearLayout root throws ClassCastException
       // here.
       LinearLayout tabLlPodcastInputTypeTab = (LinearLayout) rootView;

       return new TabPodcastInputTypeLayoutBinding((LinearLayout) rootView,
           nameTvPodcastInputTypeTab, tabLlPodcastInputTypeTab);
     }
     // Only name_tv_podcast_input_type_tab can be reported, as it is the one lookup.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
