package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.InputDataTodo;
import com.bridevan.ospark.databinding.ItemChatMsgToolsTodoListItemBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.ids.ColorRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class TodoListAdapter extends BaseQuickAdapter<InputDataTodo, TodoListAdapter.TodoListViewHolder> {
    public TodoListAdapter() {
        super();
    }

    public void bindTodoItem(TodoListViewHolder todoListViewHolder, int position, InputDataTodo inputDataTodo) {
        Intrinsics.checkNotNullParameter(todoListViewHolder, "holder");
        // A null item leaves the holder untouched, so a recycled row keeps the previous text,
        // color and strike-through.
        if (inputDataTodo != null){
            // When StringsKt.isBlank returns false for the id, the id and a dot are prefixed. For example,
            // id "3" and content "Buy milk" show "3.Buy milk".
            if (!StringsKt.isBlank(inputDataTodo.getId())) {
                ItemChatMsgToolsTodoListItemBinding textBinding = todoListViewHolder.getBinding();
                textBinding.contentTvTodoListItem.setText(inputDataTodo.getId() + "." + inputDataTodo.getContent());
            } else {
                ItemChatMsgToolsTodoListItemBinding textBinding = todoListViewHolder.getBinding();
                textBinding.contentTvTodoListItem.setText(inputDataTodo.getContent());
            }
            // Every status path sets both the color and the paint flags. Otherwise a recycled row
            // could keep a strike-through from another item.
            int statusCode = inputDataTodo.getStatusCode();
            if (statusCode != 1) {
                if (statusCode != 2) {
                    ItemChatMsgToolsTodoListItemBinding colorBinding = todoListViewHolder.getBinding();
                    colorBinding.contentTvTodoListItem.setTextColor(getContext().getResources().getColor(ColorRes.todoListItemContent));
                    ItemChatMsgToolsTodoListItemBinding flagBinding = todoListViewHolder.getBinding();
                    // -17 is ~16, so this clears only the strike-through bit
                    // (Paint.STRIKE_THRU_TEXT_FLAG is 16) and keeps the other paint flags.
                    flagBinding.contentTvTodoListItem.setPaintFlags(flagBinding.contentTvTodoListItem.getPaintFlags() & -17);
                    return;
                }
                // Status 2 is shown struck through
                ItemChatMsgToolsTodoListItemBinding colorBinding = todoListViewHolder.getBinding();
                colorBinding.contentTvTodoListItem.setTextColor(getContext().getResources().getColor(ColorRes.todoListItemContent));
                ItemChatMsgToolsTodoListItemBinding flagBinding = todoListViewHolder.getBinding();
                // OR with 16 adds the strike-through bit without touching the other flags.
                flagBinding.contentTvTodoListItem.setPaintFlags(flagBinding.contentTvTodoListItem.getPaintFlags() | 16);
                return;
            }
            // Status 1 lands here and looks the same as unknown statuses: default color, no
            // strike-through.
            ItemChatMsgToolsTodoListItemBinding colorBinding = todoListViewHolder.getBinding();
            colorBinding.contentTvTodoListItem.setTextColor(getContext().getResources().getColor(ColorRes.todoListItemContent));
            ItemChatMsgToolsTodoListItemBinding flagBinding = todoListViewHolder.getBinding();
            flagBinding.contentTvTodoListItem.setPaintFlags(flagBinding.contentTvTodoListItem.getPaintFlags() & -17);
        }
    }

    @Override
    public TodoListViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask 2 makes the holder inflate its own binding.
        return new TodoListViewHolder(viewGroup, null, 2, null);
    }

    @Override
    public void onBindViewHolder(TodoListViewHolder holder, int position, InputDataTodo item) {
        bindTodoItem(holder, position, item);
    }

    public static final class TodoListViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsTodoListItemBinding binding;

        /**
         * Only bit 2 of mask is read. When it is set, the passed binding is ignored. The inflate
         * call passes false because RecyclerView attaches item views itself.
         */
        public TodoListViewHolder(ViewGroup viewGroup, ItemChatMsgToolsTodoListItemBinding itemChatMsgToolsTodoListItemBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Inflates a new binding when none was passed
            this(viewGroup, (mask & 2) != 0 ? ItemChatMsgToolsTodoListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false) : itemChatMsgToolsTodoListItemBinding);
        }

        public final ItemChatMsgToolsTodoListItemBinding getBinding() {
            return this.binding;
        }

        public TodoListViewHolder(ViewGroup viewGroup, ItemChatMsgToolsTodoListItemBinding itemChatMsgToolsTodoListItemBinding) {
            super(itemChatMsgToolsTodoListItemBinding.getRoot());
            // The binding root becomes itemView. This call must come first, so getRoot() runs
            // before the checks below.
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(itemChatMsgToolsTodoListItemBinding, "binding");
            this.binding = itemChatMsgToolsTodoListItemBinding;
        }
    }
}
