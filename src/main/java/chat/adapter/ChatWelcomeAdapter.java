/*
 * Shows a chat welcome screen as one RecyclerView list whose rows are a header, a message, a
 * horizontally scrolling block of templates, or a vertical block of suggested questions. The
 * constructor registers one delegate per item type and picks each row's delegate from the type
 * number the item itself reports. The templates and questions blocks each keep an inner adapter
 * inside their view holder. Their bind code forwards taps from those inner lists, and from the
 * templates title and arrow, to this adapter's three listener fields. Those fields are read at tap
 * time, so they can be set before or after the list is bound.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.databinding.ItemChatWelcomeHeaderBinding;
import com.bridevan.ospark.databinding.ItemChatWelcomeMessageBinding;
import com.bridevan.ospark.databinding.ItemChatWelcomeQuestionsBlockBinding;
import com.bridevan.ospark.databinding.ItemChatWelcomeTemplatesBlockBinding;

import ai.askinput.ChatWelcomeListItem;

import app.util2.ViewUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

public final class ChatWelcomeAdapter extends BaseMultiItemAdapter {
    /**
     * Receives the tapped question from the questions block; while it is null, question taps do
     * nothing.
     */
    public Function1 questionClickListener;
    /**
     * Receives the tapped template from the templates block's inner list; while it is null,
     * template taps do nothing.
     */
    public Function1 templateClickListener;
    /**
     * Invoked with no argument when the templates title or its arrow is tapped; while it is null,
     * those taps do nothing.
     */
    public Function0 moreClickListener;

    // The view type of each row comes from the list item itself.
    private static final int onBindViewHolder$separatePrototypeViewTypeResolverDock(int position, List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The returned number is matched against the type ids registered in the constructor: 0
        // header, 1 message, 2 templates, 3 questions.
        return ((ChatWelcomeListItem) list.get(position)).getItemType();
    }

    public final Function1 getQuestionClickListener() {
        return this.questionClickListener;
    }

    public final Function1 getTemplateClickListener() {
        return this.templateClickListener;
    }

    public final Function0 getMoreClickListener() {
        return this.moreClickListener;
    }

    /**
     * The setters only swap the field. Rows that are already bound pick up the new listener on
     * their next tap, because every click handler looks the field up when it runs.
     */
    public final void setQuestionClickListener(Function1 questionClickListener) {
        this.questionClickListener = questionClickListener;
    }

    public final void setTemplateClickListener(Function1 templateClickListener) {
        this.templateClickListener = templateClickListener;
    }

    public final void setMoreClickListener(Function0 moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public ChatWelcomeAdapter() {
        super();
        // Type 0 goes to WelcomeHeaderDelegate, 1 to WelcomeMessageDelegate, and 2 and 3 to the
        // inline templates and questions listeners below. Each addItemType returns the adapter so
        // the calls chain, and the closing onItemViewType call installs the resolver that maps a
        // position to one of these ids.
        addItemType(0, new WelcomeHeaderDelegate()).addItemType(1, new WelcomeMessageDelegate()).addItemType(2, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {


            @Override
            public ChatWelcomeAdapter.WelcomeTemplatesViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflated without attaching to the parent, because RecyclerView attaches the row
                // itself.
                ItemChatWelcomeTemplatesBlockBinding binding = ItemChatWelcomeTemplatesBlockBinding.inflate(
                        LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                // The holder builds its inner horizontal list and adapter once, so later binds
                // only swap the items.
                return new WelcomeTemplatesViewHolder(binding);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
                // The holder is cast to the type that onCreate returned for type 2, and the item
                // to ChatWelcomeListItem.
                bindTemplates((WelcomeTemplatesViewHolder) holder, position, (ChatWelcomeListItem) item);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object item, List list) {
                // Payload binds are handed to the interface's default handling rather than doing a
                // partial update here.
                bindTemplatesWithPayloads((WelcomeTemplatesViewHolder) holder, position, (ChatWelcomeListItem) item, list);
            }

            public void bindTemplates(WelcomeTemplatesViewHolder holder, int position, ChatWelcomeListItem item) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // A null item only clears the inner list; the row's visibility and its click
                // handlers stay as they were.
                if (item == null) {
                    holder.getTemplatesAdapter().setItems(CollectionsKt.emptyList());
                    return;
                }
                // An empty template list hides the whole block and clears its inner list, so a
                // recycled holder shows no stale templates.
                if (item.getTemplateList().isEmpty()) {
                    ConstraintLayout constraintLayout = holder.getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                    ViewUtils.gone(constraintLayout);
                    holder.getTemplatesAdapter().setItems(CollectionsKt.emptyList());
                    return;
                }
                ConstraintLayout constraintLayout2 = holder.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "getRoot(...)");
                // Shown explicitly because this holder may have been hidden by an earlier bind to
                // an item with no templates.
                ViewUtils.show(constraintLayout2);
                holder.getBinding().titleTvChatWelcomeTemplates.setText(item.getTemplatesTitle());
                holder.getTemplatesAdapter().setItems(item.getTemplateList());
                View titleView = holder.getBinding().titleTvChatWelcomeTemplates;
                final ChatWelcomeAdapter chatWelcomeAdapter = ChatWelcomeAdapter.this;
                // The title and the arrow both trigger "more"; each handler fetches
                // moreClickListener when tapped, not at bind time.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Function0 moreClickListener = chatWelcomeAdapter.getMoreClickListener();
                        if (moreClickListener != null) {
                            moreClickListener.invoke();
                        }
                    }
                });
                View arrowView = holder.getBinding().arrowImgChatWelcomeTemplates;
                final ChatWelcomeAdapter chatWelcomeAdapter2 = ChatWelcomeAdapter.this;
                arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Function0 moreClickListener = chatWelcomeAdapter2.getMoreClickListener();
                        if (moreClickListener != null) {
                            moreClickListener.invoke();
                        }
                    }
                });
                // The inner adapter's listener is replaced on every bind. It hands the tapped
                // template to templateClickListener and returns Unit, as Kotlin function types
                // require.
                holder.getTemplatesAdapter().setListener(template -> {
                    Intrinsics.checkNotNullParameter(template, "template");
                    Function1 templateClickListener = chatWelcomeAdapter.getTemplateClickListener();
                    if (templateClickListener != null) {
                        templateClickListener.invoke(template);
                    }
                    return Unit.INSTANCE;
                });
            }

            public void bindTemplatesWithPayloads(WelcomeTemplatesViewHolder holder, int position, ChatWelcomeListItem item, List list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, position, item, list);
            }
        }).addItemType(3, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {


            @Override
            public ChatWelcomeAdapter.WelcomeQuestionsViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatWelcomeQuestionsBlockBinding binding = ItemChatWelcomeQuestionsBlockBinding.inflate(
                        LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new WelcomeQuestionsViewHolder(binding);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
                bindQuestions((WelcomeQuestionsViewHolder) holder, position, (ChatWelcomeListItem) item);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object item, List list) {
                bindQuestionsWithPayloads((WelcomeQuestionsViewHolder) holder, position, (ChatWelcomeListItem) item, list);
            }

            public void bindQuestions(WelcomeQuestionsViewHolder holder, int position, ChatWelcomeListItem item) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // As with templates, a null item only empties the inner list.
                if (item == null) {
                    holder.getQuestionsAdapter().setItems(CollectionsKt.emptyList());
                    return;
                }
                List questionList = item.getQuestionList();
                // A null or empty question list also only empties the inner list; unlike the
                // templates block, the row is not hidden here.
                if (questionList == null || questionList.isEmpty()) {
                    holder.getQuestionsAdapter().setItems(CollectionsKt.emptyList());
                    return;
                }
                holder.getQuestionsAdapter().setItems(questionList);
                WelcomeQuestionAdapter questionsAdapter = holder.getQuestionsAdapter();
                final ChatWelcomeAdapter chatWelcomeAdapter = ChatWelcomeAdapter.this;
                // Forwards each tapped question to questionClickListener when one is set, and
                // returns Unit for the Kotlin function type.
                questionsAdapter.setListener(question -> {
                    Intrinsics.checkNotNullParameter(question, "q");
                    Function1 questionClickListener = chatWelcomeAdapter.getQuestionClickListener();
                    if (questionClickListener != null) {
                        questionClickListener.invoke(question);
                    }
                    return Unit.INSTANCE;
                });
            }

            public void bindQuestionsWithPayloads(WelcomeQuestionsViewHolder holder, int position, ChatWelcomeListItem item, List list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, position, item, list);
            }
        }).onItemViewType((position, list) -> onBindViewHolder$separatePrototypeViewTypeResolverDock(position, list));
    }

    /**
     * Holds the header row's binding; WelcomeHeaderDelegate creates and fills it.
     */
    public static final class WelcomeHeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatWelcomeHeaderBinding binding;

        public final ItemChatWelcomeHeaderBinding getBinding() {
            return this.binding;
        }

        public WelcomeHeaderViewHolder(ItemChatWelcomeHeaderBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Holds the message row's binding; WelcomeMessageDelegate creates and fills it.
     */
    public static final class WelcomeMessageViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatWelcomeMessageBinding binding;

        public final ItemChatWelcomeMessageBinding getBinding() {
            return this.binding;
        }

        public WelcomeMessageViewHolder(ItemChatWelcomeMessageBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Holds the templates block together with its own inner adapter, which is created once per
     * holder and reused across binds.
     */
    public static final class WelcomeTemplatesViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatWelcomeTemplatesBlockBinding binding;
        public final WelcomeTemplateAdapter templatesAdapter;

        public final ItemChatWelcomeTemplatesBlockBinding getBinding() {
            return this.binding;
        }

        public final WelcomeTemplateAdapter getTemplatesAdapter() {
            return this.templatesAdapter;
        }

        public WelcomeTemplatesViewHolder(ItemChatWelcomeTemplatesBlockBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.templatesAdapter = new WelcomeTemplateAdapter();
            // Orientation 0 makes the inner list scroll horizontally, and false keeps it in normal
            // rather than reversed order.
            binding.templatesInnerRlvChatWelcome.setLayoutManager(
                    new LinearLayoutManager(binding.getRoot().getContext(), 0, false));
            binding.templatesInnerRlvChatWelcome.setAdapter(this.templatesAdapter);
            // With nested scrolling off, the inner list takes no part in the outer list's nested
            // scrolling.
            binding.templatesInnerRlvChatWelcome.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holds the questions block and its own inner question adapter, which is created once per
     * holder.
     */
    public static final class WelcomeQuestionsViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatWelcomeQuestionsBlockBinding binding;
        public final WelcomeQuestionAdapter questionsAdapter;

        public final WelcomeQuestionAdapter getQuestionsAdapter() {
            return this.questionsAdapter;
        }

        public WelcomeQuestionsViewHolder(ItemChatWelcomeQuestionsBlockBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.questionsAdapter = new WelcomeQuestionAdapter();
            // The default LinearLayoutManager lays the questions out vertically.
            binding.questionsInnerRlvChatWelcome.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.questionsInnerRlvChatWelcome.setAdapter(this.questionsAdapter);
            binding.questionsInnerRlvChatWelcome.setNestedScrollingEnabled(false);
        }
    }
}
