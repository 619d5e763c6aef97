/*
 * Wraps the chat welcome questions block layout, whose only bound child is a RecyclerView, so an
 * adapter can be attached to it directly. inflate turns the layout into views and forwards the
 * root to bind, which locates the list once and pairs it with the root; bind can also be used on a
 * root inflated elsewhere.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

public final class ItemChatWelcomeQuestionsBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView questionsInnerRlvChatWelcome;

    @NonNull
    public static ItemChatWelcomeQuestionsBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatWelcomeQuestionsBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the parent only contributes layout params; the explicit addView below
        // runs on request and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_welcome_questions_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemChatWelcomeQuestionsBlockBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView questionsInnerRlvChatWelcome) {
        this.rootView = rootView;
        this.questionsInnerRlvChatWelcome = questionsInnerRlvChatWelcome;
    }

    @NonNull
    public static ItemChatWelcomeQuestionsBlockBinding bind(@NonNull View rootView) {
        int id = ResourceIds.questions_inner_rlv_chat_welcome;
        // The lookup searches beneath rootView by ID; a null result means the layout lacks the
        // list, and the exception below names the missing resource.
        RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
        if (rlv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemChatWelcomeQuestionsBlockBinding((LinearLayout) rootView, rlv);
    }
}
