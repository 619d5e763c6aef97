/*
 * Binds each found email to an inbox-update card: subject, snippet, sender, short date, avatar and
 * an optional suggestion line. Two listeners can be set at any time; each click looks up its
 * listener when it happens and passes the bound EmailListItemData, and a listener that is still
 * null makes the tap do nothing. The suggestion text and its icon appear only when the email has a
 * non-blank suggestion.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.EmailListItemData;
import com.bridevan.ospark.databinding.ItemEmailInboxUpdatesCardBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.common.DateFormatHelper;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The emails an email search found, one inbox row each: a tap on the row asks for the email's detail,
 * a tap on its suggestion hands the row itself on.
 */
public final class EmailSearchListAdapter extends BaseQuickAdapter<EmailListItemData, EmailSearchListAdapter.EmailViewHolder> {
    /**
     * Fired by a tap anywhere on the row; the other listener fires only from the suggestion text.
     */
    private Function1 onEmailSearchDetailClick;
    private Function1 onEmailSearchItemClick;

    public final void setOnEmailSearchDetailClick(Function1 listener) {
        this.onEmailSearchDetailClick = listener;
    }

    public final void setOnEmailSearchItemClick(Function1 listener) {
        this.onEmailSearchItemClick = listener;
    }

    @Override
    protected EmailViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new EmailViewHolder(ItemEmailInboxUpdatesCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(EmailViewHolder holder, int position, EmailListItemData email) {
        // A null item returns before any view is touched, so a recycled holder keeps the texts and
        // click listeners of its previous email.
        if (email == null) {
            return;
        }
        ItemEmailInboxUpdatesCardBinding binding = holder.binding;
        binding.subjectTvUpdatesCard.setText(email.getSubject());
        binding.subtitleTvUpdatesCard.setText(email.getSnippet());
        binding.fromTvUpdatesCard.setText(email.getFromAddr());
        binding.timeTvUpdatesCard.setText(DateFormatHelper.INSTANCE.formatDateTimeShort(email.getDate()));
        binding.avatarImgUpdatesCard.loadAvatar(email.getFromAvatar());
        String suggest = email.getSuggest();
        // Null and blank both count as no suggestion: a suggestion of "   " clears the text and
        // hides both the text and the icon.
        boolean hasSuggest = suggest != null && !StringsKt.isBlank(suggest);
        binding.suggestTvUpdatesCard.setText(hasSuggest ? suggest : "");
        binding.suggestTvUpdatesCard.setVisibility(hasSuggest ? View.VISIBLE : View.GONE);
        binding.suggestImgUpdatesCard.setVisibility(hasSuggest ? View.VISIBLE : View.GONE);
        // The lambdas read the fields when tapped, not when bound, so a listener set after binding
        // still receives taps on rows already on screen.
        holder.itemView.setOnClickListener(v -> dispatch(onEmailSearchDetailClick, email));
        // The suggestion text has its own listener and is GONE when empty, so it takes taps only
        // while a suggestion shows.
        binding.suggestTvUpdatesCard.setOnClickListener(v -> dispatch(onEmailSearchItemClick, email));
    }

    private static void dispatch(Function1 listener, EmailListItemData email) {
        if (listener != null) {
            listener.invoke(email);
        }
    }

    public static final class EmailViewHolder extends RecyclerView.ViewHolder {
        public final ItemEmailInboxUpdatesCardBinding binding;

        public EmailViewHolder(ItemEmailInboxUpdatesCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
