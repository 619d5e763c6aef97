/*
 * Drives a RecyclerView chat list on top of BaseMultiItemAdapter. The constructor registers one
 * delegate per integer card type. getItemViewType reads each message's cardType, and getItemCount
 * adds one trailing row that is always rendered as the bottom loading indicator (type 11). Bind
 * code shows or hides views from ChatMessage fields and sends clicks to the Function fields the
 * host fills through the setters. Streaming text arrives through appendMarkdownContent and
 * applyWidgetStreamingDelta: each first changes the stored message, then posts a direct patch to
 * the visible view instead of a full rebind. Shared state is loadingEnabled, bottomLoadingHolder
 * and runningAnimations, the set of AnimationDrawables this adapter has started, which
 * stopAllAnimations stops in one pass.
 */
package chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.framework.common.imageloader.YSNetImageView;

import com.google.gson.JsonObject;
import com.bridevan.ospark.common.bean.AiResultData;
import com.bridevan.ospark.common.bean.AudioPlayerArgs;
import com.bridevan.ospark.common.bean.CalendarDetailData;
import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.common.bean.DynamicWidgetStreamingTextDeltaPayload;
import com.bridevan.ospark.common.bean.DynamicWidgetThreadUpdatesKt;
import com.bridevan.ospark.common.bean.EmailDetailData;
import com.bridevan.ospark.common.bean.EmailListItemData;
import com.bridevan.ospark.common.bean.MessageContent;
import com.bridevan.ospark.common.bean.ToolConfirmationButton;
import com.bridevan.ospark.common.bean.ToolConfirmationData;
import com.bridevan.ospark.common.bean.ToolsArguments;
import com.bridevan.ospark.common.bean.ToolsArgumentsKt;
import com.bridevan.ospark.common.bean.ToolsArrayData;
import com.bridevan.ospark.common.bean.UpDataChatMsgContent;
import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.common.bean.UsageLimitCardData;
import com.bridevan.ospark.common.markdown.MarkDownView;
import com.bridevan.ospark.databinding.ItemChatMsgBottomLoadingBinding;
import com.bridevan.ospark.databinding.ItemChatMsgCalendarConfirmationBinding;
import com.bridevan.ospark.databinding.ItemChatMsgDynamicWidgetBinding;
import com.bridevan.ospark.databinding.ItemChatMsgEmailConfirmationBinding;
import com.bridevan.ospark.databinding.ItemChatMsgEmailSearchListBinding;
import com.bridevan.ospark.databinding.ItemChatMsgEmptyBinding;
import com.bridevan.ospark.databinding.ItemChatMsgGeneratePodcastAudioBinding;
import com.bridevan.ospark.databinding.ItemChatMsgImageGenerationBinding;
import com.bridevan.ospark.databinding.ItemChatMsgImageSearchBinding;
import com.bridevan.ospark.databinding.ItemChatMsgMineBinding;
import com.bridevan.ospark.databinding.ItemChatMsgSuggestedQuestionsBinding;
import com.bridevan.ospark.databinding.ItemChatMsgTextBinding;
import com.bridevan.ospark.databinding.ItemChatMsgToolsBinding;
import com.bridevan.ospark.databinding.ItemChatMsgToolsScriptBinding;
import com.bridevan.ospark.databinding.ItemChatMsgToolsTodoBinding;
import com.bridevan.ospark.databinding.ItemChatMsgToolsWeatherBinding;
import com.bridevan.ospark.databinding.ItemChatMsgUsageLimitBinding;
import com.bridevan.ospark.databinding.ItemChatMsgVideoGenerationBinding;
import com.bridevan.ospark.databinding.ItemChatMsgWebSearchBinding;
import com.bridevan.ospark.databinding.ItemWelcomeSuggestedQuestionsBinding;
import com.bridevan.ospark.ui.widget.AudioWaveView;
import com.bridevan.ospark.web.YSWebviewActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ids.AppStrings;
import app.ids.DrawableIds;
import app.ids.ResourceIds;

import app.common.DateFormatHelper;
import app.common.ThumbnailSizeResolver;

import app.util2.ViewUtils;

import app.imageload.AppUtils;

/**
 * 聊天消息列表的 adapter，按消息的 cardType 分发到各类消息 item（用户消息、文字、工具卡片等），
 * 列表末尾固定多出一个底部加载 item。
 */
public final class ChatMessageAdapter extends BaseMultiItemAdapter {

    /**
     * Static companion instance; the Companion class defines only constructors and holds no state.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Registers the delegates keyed by card type. Every key must match a value getItemViewType can
     * return: a message's cardType, or 11 for the extra trailing row past the last message. The
     * card types here are -1, 0 to 10, and 12 to 17, with 11 kept for the loading row.
     */
    public ChatMessageAdapter() {
        super();
        // Types -1, 2, 3, 4 and 6 use named delegate objects, as does 17 further down; the other
        // types use anonymous listeners written inline below, each pairing an onCreate that
        // inflates a binding with an onBind that fills it.
        addItemType(-1, new ChatMessageAdapter$EmptyMessageDelegate());
        // Type 0 is the user's own message. This is the same type that markLastMessageFailed and
        // upsertMessage search for when they walk the list backwards.
        addItemType(0, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, MineViewHolder>() {

            @Override
            public MineViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The layout is inflated against the parent with attachToRoot false. The root gets
                // layout params from the RecyclerView's parent type, and the RecyclerView stays in
                // charge of attaching it. Each inline delegate in this constructor follows the
                // same pattern.
                ItemChatMsgMineBinding viewBinding = ItemChatMsgMineBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new MineViewHolder(viewBinding);
            }

            @Override
            public void onBind(MineViewHolder mineViewHolder, int i2, ChatMessage chatMessage) {
                // Full binds, with no payload, go straight to bindMineMessage, which sets every
                // optional view on each call.
                bindMineMessage(mineViewHolder, i2, chatMessage);
            }

            // Rebuilds the whole user bubble on each bind, because holders are recycled and a view
            // hidden for one message must be shown again for the next. The steps run in this
            // order: text, image strip, file strip, then retry and type icons, then the two
            // separator views. The retry and icon choice depend on the noImages and noFiles flags
            // computed by the earlier steps.
            public void bindMineMessage(final MineViewHolder mineViewHolder, final int i2, final ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(mineViewHolder, "holder");
                // A null message returns before any view is touched, so the holder keeps whatever
                // the previous bind left on screen.
                if (chatMessage == null) {
                    return;
                }
                // When msgHasText is true, the first element of messageContent is read without a
                // size check. So for user messages the content list must hold at least one entry
                // whenever that flag is set.
                if (chatMessage.getMsgHasText()) {
                    mineViewHolder.getBinding().msgTvMineMsgItem.setText(chatMessage.getMessageContent().get(0).getText());
                    AppCompatTextView msgTvMineMsgItem = mineViewHolder.getBinding().msgTvMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(msgTvMineMsgItem, "msgTvMineMsgItem");
                    ViewUtils.show(msgTvMineMsgItem);
                } else {
                    AppCompatTextView msgTvMineMsgItem2 = mineViewHolder.getBinding().msgTvMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(msgTvMineMsgItem2, "msgTvMineMsgItem");
                    ViewUtils.gone(msgTvMineMsgItem2);
                }
                // A null attachment list is treated the same as an empty one.
                List<UploadFileResultData> imageAttachmentList = chatMessage.getImageAttachmentList();
                // noImages is true when there are no image attachments; a null list counts as empty.
                final boolean noImages = imageAttachmentList == null || imageAttachmentList.isEmpty();
                // This branch runs only when at least one image exists, so the checkNotNull on the
                // re-read list below holds as long as the getter returns the same list each time.
                if (!noImages) {
                    LinearLayout linearLayout = mineViewHolder.getBinding().imageAttachmentLlMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "imageAttachmentLlMineMsgItem");
                    ViewUtils.show(linearLayout);
                    List<UploadFileResultData> imageAttachmentList2 = chatMessage.getImageAttachmentList();
                    Intrinsics.checkNotNull(imageAttachmentList2);
                    // Two or more images switch the strip to center-cropped thumbnails at a fixed
                    // height; a single image keeps its own resolved size. For example, 3 images
                    // give true and 1 image gives false.
                    boolean multipleImages = imageAttachmentList2.size() > 1;
                    // The center-crop flag is set on the holder's own image adapter before the
                    // list is submitted, so the new rows are drawn with the matching scale mode.
                    mineViewHolder.getImageAdapter().setCenterCrop(multipleImages);
                    RecyclerView recyclerView = mineViewHolder.getBinding().imageContentRlvMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "imageContentRlvMineMsgItem");
                    // Sizing the RecyclerView needs the same list that is submitted next. In the
                    // single-image case configureImageAttachmentList reads the first element,
                    // which is present because this branch requires a non-empty list.
                    ChatMessageAdapter.this.configureImageAttachmentList(recyclerView, imageAttachmentList2, multipleImages);
                    mineViewHolder.getImageAdapter().submitList(imageAttachmentList2);
                    // The click handler gets the message position i2, captured at bind time, plus
                    // the index of the tapped image. onImageItemClick turns these into a path list
                    // for imageClickListener.
                    mineViewHolder.getImageAdapter().addOnItemChildClickListener(ResourceIds.IMAGE_CHILD_ID, (adapter, value, adapterValue) -> onImageItemClick(mineViewHolder, ChatMessageAdapter.this, i2, adapter, value, adapterValue));
                } else {
                    LinearLayout linearLayout2 = mineViewHolder.getBinding().imageAttachmentLlMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "imageAttachmentLlMineMsgItem");
                    ViewUtils.gone(linearLayout2);
                }
                // Files follow the same rule as images: a null list counts as empty, and the strip
                // is shown only when at least one file exists.
                List<UploadFileResultData> fileAttachmentList = chatMessage.getFileAttachmentList();
                // noFiles is true when there are no file attachments; a null list counts as empty.
                final boolean noFiles = fileAttachmentList == null || fileAttachmentList.isEmpty();
                if (!noFiles) {
                    LinearLayout linearLayout3 = mineViewHolder.getBinding().fileAttachmentLlMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "fileAttachmentLlMineMsgItem");
                    ViewUtils.show(linearLayout3);
                    // The list is read again from the message rather than reusing the local
                    // variable; both come from the same getter call.
                    mineViewHolder.getFileAdapter().submitList(chatMessage.getFileAttachmentList());
                } else {
                    LinearLayout linearLayout4 = mineViewHolder.getBinding().fileAttachmentLlMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(linearLayout4, "fileAttachmentLlMineMsgItem");
                    ViewUtils.gone(linearLayout4);
                }
                // A status code of -1 is the value markLastMessageFailed writes, and it is the
                // only status that shows retry controls here.
                final boolean sendFailed = chatMessage.getStatusCode() == -1;
                // 是否带有图片或文件附件
                final boolean hasAttachments = !(noImages && noFiles);
                // The failed state is handled in four cases. Text with attachments puts the retry
                // icon next to the text. Text alone does the same and hides both type icons.
                // Attachments alone move the retry icon onto the image strip, or onto the file
                // strip when there are no images. With neither text nor attachments every retry
                // and type icon is hidden.
                if (sendFailed) {
                    // With text and attachments, only the text retry icon shows. The attachment
                    // retry icons are hidden, and a type icon marks which kind of attachment is
                    // present.
                    if (chatMessage.getMsgHasText() && hasAttachments) {
                        AppCompatImageView appCompatImageView = mineViewHolder.getBinding().msgRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "msgRetryImgMineMsgItem");
                        ViewUtils.show(appCompatImageView);
                        AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView2);
                        AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView3);
                        // The image icon wins whenever images exist. For example, with text, one
                        // image and two files, the image icon shows and the file icon stays
                        // hidden.
                        if (!noImages) {
                            AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "imageIconImgMineMsgItem");
                            ViewUtils.show(appCompatImageView4);
                        } else {
                            AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "imageIconImgMineMsgItem");
                            ViewUtils.gone(appCompatImageView5);
                        }
                        // The file icon appears only when files exist and there are no images, so
                        // at most one type icon is visible at a time.
                        if (!noFiles && noImages) {
                            AppCompatImageView appCompatImageView6 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView6, "fileIconImgMineMsgItem");
                            ViewUtils.show(appCompatImageView6);
                        } else {
                            AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "fileIconImgMineMsgItem");
                            ViewUtils.gone(appCompatImageView5);
                        }
                    } else if (chatMessage.getMsgHasText() && !hasAttachments) {
                        // Text only: retry sits on the text and every attachment-related icon is
                        // hidden.
                        AppCompatImageView appCompatImageView = mineViewHolder.getBinding().msgRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "msgRetryImgMineMsgItem");
                        ViewUtils.show(appCompatImageView);
                        AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView2);
                        AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView3);
                        AppCompatImageView appCompatImageView7 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView7, "imageIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView7);
                        AppCompatImageView appCompatImageView8 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView8, "fileIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView8);
                    } else if (!chatMessage.getMsgHasText() && hasAttachments) {
                        // No text but attachments exist, so the text retry icon is hidden and the
                        // retry moves onto an attachment strip.
                        AppCompatImageView appCompatImageView = mineViewHolder.getBinding().msgRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "msgRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView);
                        // When images exist, the retry sits on the image strip whether or not
                        // files also exist. The file-strip retry is shown only in the files-only
                        // case.
                        if (!noImages && !noFiles) {
                            AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                            ViewUtils.show(appCompatImageView2);
                            AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                            ViewUtils.gone(appCompatImageView3);
                        } else if (!noImages) {
                            AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                            ViewUtils.show(appCompatImageView2);
                            AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                            ViewUtils.gone(appCompatImageView3);
                        } else {
                            // Reached when attachments exist and there are no images, which means
                            // files only, so the file strip carries the retry icon.
                            AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                            ViewUtils.gone(appCompatImageView2);
                            AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                            ViewUtils.show(appCompatImageView3);
                        }
                        AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "imageIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView4);
                        AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "fileIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView5);
                    } else {
                        // A failed message with neither text nor attachments shows no retry
                        // control and no type icon.
                        AppCompatImageView appCompatImageView = mineViewHolder.getBinding().msgRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "msgRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView);
                        AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView2);
                        AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView3);
                        AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "imageIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView4);
                        AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "fileIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView5);
                    }
                    // 绑定重试点击事件
                    mineViewHolder.getBinding().msgRetryImgMineMsgItem.setOnClickListener(view -> onRetryClick(ChatMessageAdapter.this, chatMessage, view));
                    // All three retry icons send the whole message to retryMessageListener through
                    // separate handlers that behave the same way. The listeners are attached only
                    // in the failed branch; a later non-failed bind hides these views but does not
                    // detach them.
                    mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem.setOnClickListener(view -> onImageRetryClick(ChatMessageAdapter.this, chatMessage, view));
                    mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem.setOnClickListener(view -> onFileRetryClick(ChatMessageAdapter.this, chatMessage, view));
                } else {
                    // Not failed: all retry icons are hidden, and only the attachment type icon is
                    // chosen below.
                    AppCompatImageView appCompatImageView = mineViewHolder.getBinding().msgRetryImgMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "msgRetryImgMineMsgItem");
                    ViewUtils.gone(appCompatImageView);
                    AppCompatImageView appCompatImageView2 = mineViewHolder.getBinding().imageAttachmentRetryImgMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "imageAttachmentRetryImgMineMsgItem");
                    ViewUtils.gone(appCompatImageView2);
                    AppCompatImageView appCompatImageView3 = mineViewHolder.getBinding().fileAttachmentRetryImgMineMsgItem;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "fileAttachmentRetryImgMineMsgItem");
                    ViewUtils.gone(appCompatImageView3);
                    // With both images and files, the image icon is shown and the file icon is
                    // hidden, the same preference as in the failed path.
                    if (!noImages && !noFiles) {
                        AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "imageIconImgMineMsgItem");
                        ViewUtils.show(appCompatImageView5);
                        AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "fileIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView4);
                    } else if (!noImages) {
                        // Images only: the image icon is shown.
                        AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "imageIconImgMineMsgItem");
                        ViewUtils.show(appCompatImageView4);
                        AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "fileIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView5);
                    } else if (!noFiles) {
                        // Files only: the file icon is shown.
                        AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "imageIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView4);
                        AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "fileIconImgMineMsgItem");
                        ViewUtils.show(appCompatImageView5);
                    } else {
                        // No attachments at all: both type icons are hidden.
                        AppCompatImageView appCompatImageView4 = mineViewHolder.getBinding().imageIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "imageIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView4);
                        AppCompatImageView appCompatImageView5 = mineViewHolder.getBinding().fileIconImgMineMsgItem;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "fileIconImgMineMsgItem");
                        ViewUtils.gone(appCompatImageView5);
                    }
                }
                // Text presence is read again here for the separator rules below, separate from
                // the earlier checks that used the getter directly.
                boolean msgHasText = chatMessage.getMsgHasText();
                // showImageView reduces to: images present and (files present or text present). showFileView reduces
                // to: files and text both present. Example: one image and text with no files gives
                // showImageView true and showFileView false.
                final boolean showImageView = (!noImages && !noFiles && msgHasText) || (!noImages && !noFiles && !msgHasText) || (!noImages && noFiles && msgHasText);
                // Further examples: two files and text with no images give showFileView true,
                // while files alone with no text give false. Images and files with no text give
                // showImageView true and showFileView false.
                final boolean showFileView = (!noImages && !noFiles && msgHasText) || (!noFiles && msgHasText);
                // The values 0 and 8 are View.VISIBLE and View.GONE, so each separator is fully
                // removed from layout when it is not needed.
                mineViewHolder.getBinding().imageViewMineMsgItem.setVisibility(showImageView ? 0 : 8);
                mineViewHolder.getBinding().fileViewMineMsgItem.setVisibility(showFileView ? 0 : 8);
            }

            // The payload variant of onBind goes to a helper that calls the listener interface's
            // default onBind, so no partial payload update is written for this type.
            @Override
            public void onBind(MineViewHolder mineViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindMineMessageWithPayloads(mineViewHolder, i2, chatMessage, list);
            }

            // Calls the interface's default payload handling explicitly through
            // OnMultiItemAdapterListener.super; each inline delegate below has a matching helper.
            public void bindMineMessageWithPayloads(MineViewHolder mineViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(mineViewHolder, i2, chatMessage, list);
            }





        });
        // Type 1 is a markdown text message. It is rendered in one of two ways depending on
        // whether its stream has completed.
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, TextViewHolder>() {

            @Override
            public TextViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Each text row inflates its own binding, which includes the markdown view and the
                // toolbar with speak, copy, share and more actions.
                ItemChatMsgTextBinding viewBinding = ItemChatMsgTextBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new TextViewHolder(viewBinding);
            }

            @Override
            public void onBind(TextViewHolder textViewHolder, int i2, ChatMessage chatMessage) {
                bindTextMessage(textViewHolder, i2, chatMessage);
            }

            // Resets the markdown view and tags it with the message id, then picks a path. A
            // completed stream gets full markdown rendering and a visible toolbar. An in-progress
            // stream gets an append-style render, and later chunks reach it through
            // appendMarkdownContent and updateMarkdownView.
            public void bindTextMessage(final TextViewHolder vh, final int i2, final ChatMessage chatMessage) {
                AudioWaveView audioWaveView;
                Intrinsics.checkNotNullParameter(vh, "holder");
                if (chatMessage == null) {
                    return;
                }
                // The toolbar is hidden first, so a streaming message never shows it. Only the
                // completed branch shows it again, at the end of that branch.
                LinearLayout linearLayout = vh.getBinding().toolsLlTextMsgItem;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "toolsLlTextMsgItem");
                ViewUtils.gone(linearLayout);
                MarkDownView markDownView = vh.getBinding().markDownTvTextMsgItem;
                Intrinsics.checkNotNullExpressionValue(markDownView, "markDownTvTextMsgItem");
                // Clearing the text before reuse stops the previous message's content from showing
                // in a recycled holder.
                markDownView.clearText();
                // The plain view tag is set to the message id. updateMarkdownView later finds this
                // exact view with findViewWithTag(msgId), and a recycled holder takes the new id
                // so chunks for the old message no longer match it.
                markDownView.setTag(chatMessage.getId());
                // A message with no content entries renders as an empty string instead of failing
                // on get(0).
                String text = chatMessage.getMessageContent().isEmpty() ? "" : chatMessage.getMessageContent().get(0).getText();
                // isStreamComplete is set by upsertMessage when the final text arrives.
                // appendMarkdownContent also checks it and stops adding chunks once it is true.
                if (chatMessage.isStreamComplete()) {
                    markDownView.applyStyles();
                    markDownView.setMarkDownString(text);
                    // The root's bottom margin is forced to 0 for completed messages. If the
                    // current params are not RecyclerView.LayoutParams, new ones are created with
                    // -2, which is WRAP_CONTENT in both directions.
                    ViewGroup.LayoutParams layoutParams = vh.getBinding().getRoot().getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof RecyclerView.LayoutParams ? (RecyclerView.LayoutParams) layoutParams : null;
                    if (marginLayoutParams == null) {
                        marginLayoutParams = new RecyclerView.LayoutParams(-2, -2);
                    }
                    marginLayoutParams.bottomMargin = 0;
                    vh.getBinding().getRoot().setLayoutParams(marginLayoutParams);
                    // Audio has three states, checked in order: playing, then loading, then idle.
                    // So setAudioState(pos, true, true) shows the playing wave. Each branch sets
                    // all three speaker views and the background, so state from a recycled holder
                    // never carries over.
                    if (chatMessage.isAudioPlaying()) {
                        AudioWaveView playingOr = vh.getBinding().speakPlayingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(playingOr, "speakPlayingTextMsgItem");
                        ViewUtils.show(playingOr);
                        ProgressBar loadingOr = vh.getBinding().speakLoadingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(loadingOr, "speakLoadingTextMsgItem");
                        ViewUtils.gone(loadingOr);
                        AppCompatImageView speakImgTextMsgItem2 = vh.getBinding().speakImgTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(speakImgTextMsgItem2, "speakImgTextMsgItem");
                        ViewUtils.gone(speakImgTextMsgItem2);
                        vh.getBinding().speakClTextMsgItem.setBackgroundResource(DrawableIds.bg_speaking_circle);
                        audioWaveView = vh.getBinding().speakPlayingTextMsgItem;
                        if (audioWaveView != null) {
                            audioWaveView.startWave();
                        }
                    } else if (chatMessage.isAudioLoading()) {
                        // Loading shows the progress spinner on a gray circle and stops the wave
                        // animation.
                        ProgressBar loadingOr2 = vh.getBinding().speakLoadingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(loadingOr2, "speakLoadingTextMsgItem");
                        ViewUtils.show(loadingOr2);
                        AppCompatImageView speakImgTextMsgItem3 = vh.getBinding().speakImgTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(speakImgTextMsgItem3, "speakImgTextMsgItem");
                        ViewUtils.gone(speakImgTextMsgItem3);
                        AudioWaveView playingOr2 = vh.getBinding().speakPlayingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(playingOr2, "speakPlayingTextMsgItem");
                        ViewUtils.gone(playingOr2);
                        vh.getBinding().speakClTextMsgItem.setBackgroundResource(DrawableIds.bg_solid_gray4_circle);
                        audioWaveView = vh.getBinding().speakPlayingTextMsgItem;
                        if (audioWaveView != null) {
                            audioWaveView.stopWave();
                        }
                    } else {
                        // Idle shows the plain speaker icon and stops any wave left running by a
                        // recycled holder.
                        AppCompatImageView speakImgTextMsgItem4 = vh.getBinding().speakImgTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(speakImgTextMsgItem4, "speakImgTextMsgItem");
                        ViewUtils.show(speakImgTextMsgItem4);
                        ProgressBar loadingOr3 = vh.getBinding().speakLoadingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(loadingOr3, "speakLoadingTextMsgItem");
                        ViewUtils.gone(loadingOr3);
                        AudioWaveView playingOr3 = vh.getBinding().speakPlayingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(playingOr3, "speakPlayingTextMsgItem");
                        ViewUtils.gone(playingOr3);
                        vh.getBinding().speakClTextMsgItem.setBackgroundResource(DrawableIds.bg_solid_gray4_circle);
                        audioWaveView = vh.getBinding().speakPlayingTextMsgItem;
                        if (audioWaveView != null) {
                            audioWaveView.stopWave();
                        }
                    }
                    // Share loading swaps the share icon for a progress bar. The flag lives on the
                    // message, so the spinner survives recycling until the host clears it and
                    // rebinds the row.
                    if (chatMessage.isShareLoading()) {
                        AppCompatImageView shareImgTextMsgItem2 = vh.getBinding().shareImgTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(shareImgTextMsgItem2, "shareImgTextMsgItem");
                        ViewUtils.gone(shareImgTextMsgItem2);
                        ProgressBar shareLoadingTextMsgItem2 = vh.getBinding().shareLoadingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(shareLoadingTextMsgItem2, "shareLoadingTextMsgItem");
                        ViewUtils.show(shareLoadingTextMsgItem2);
                    } else {
                        AppCompatImageView shareImgTextMsgItem3 = vh.getBinding().shareImgTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(shareImgTextMsgItem3, "shareImgTextMsgItem");
                        ViewUtils.show(shareImgTextMsgItem3);
                        ProgressBar shareLoadingTextMsgItem3 = vh.getBinding().shareLoadingTextMsgItem;
                        Intrinsics.checkNotNullExpressionValue(shareLoadingTextMsgItem3, "shareLoadingTextMsgItem");
                        ViewUtils.gone(shareLoadingTextMsgItem3);
                    }
                    // The toolbar is shown only once the stream is complete, after the audio and
                    // share states above have been set.
                    LinearLayout toolsLlTextMsgItem2 = vh.getBinding().toolsLlTextMsgItem;
                    Intrinsics.checkNotNullExpressionValue(toolsLlTextMsgItem2, "toolsLlTextMsgItem");
                    ViewUtils.show(toolsLlTextMsgItem2);
                } else {
                    // Streaming path: the view is reset to empty and the text received so far is
                    // appended, so chunks that arrive later through printText continue from this
                    // starting point.
                    markDownView.setMarkDownString("");
                    markDownView.appendMarkDown(text);
                }
                // The markdown click listener is given the adapter, the bind-time position and the
                // holder, and is replaced on every bind.
                markDownView.setMarkDownClickListener(new ChatMessageAdapter$MessageActionListener(ChatMessageAdapter.this, i2, vh));
                // These click handlers capture the position i2 at bind time. The speak, copy and
                // share callbacks report that position, and the more menu reports the message id.
                vh.getBinding().moreImgTextMsgItem.setOnClickListener(view -> onMoreClick(ChatMessageAdapter.this, vh, chatMessage, view));
                // speakListener receives the position as an Integer; the host is expected to call
                // setAudioState for that position to move the speaker views through loading and
                // playing.
                vh.getBinding().speakClTextMsgItem.setOnClickListener(view -> onSpeakClick(ChatMessageAdapter.this, i2, view));
                vh.getBinding().copyImgTextMsgItem.setOnClickListener(view -> onCopyClick(ChatMessageAdapter.this, i2, view));
                // The secondary copy button calls performLongClick on the whole item view, so
                // whatever long-click handler the host attached to itemView runs as if the row had
                // been long-pressed.
                vh.getBinding().toCopyImgTextMsgItem.setOnClickListener(view -> onToCopyClick(vh, view));
                vh.getBinding().shareImgTextMsgItem.setOnClickListener(view -> onShareClick(ChatMessageAdapter.this, i2, view));
            }

            @Override
            public void onBind(TextViewHolder textViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindTextMessageWithPayloads(textViewHolder, i2, chatMessage, list);
            }

            public void bindTextMessageWithPayloads(TextViewHolder textViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(textViewHolder, i2, chatMessage, list);
            }





        });
        // Types 2, 3 and 4 use separate delegate objects; their holders are ToolsViewHolder,
        // ToolsTodoViewHolder and ToolsScriptViewHolder as declared below.
        addItemType(2, new ChatMessageAdapter$ToolsMessageDelegate());
        addItemType(3, new ChatMessageAdapter$TodoMessageDelegate());
        addItemType(4, new ChatMessageAdapter$ScriptMessageDelegate());
        // Type 5 lists suggested follow-up questions as tappable rows inside a container the
        // binding provides.
        addItemType(5, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, SuggestedQuestionsViewHolder>() {

            @Override
            public SuggestedQuestionsViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ItemChatMsgSuggestedQuestionsBinding viewBinding = ItemChatMsgSuggestedQuestionsBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new SuggestedQuestionsViewHolder(viewBinding);
            }

            @Override
            public void onBind(SuggestedQuestionsViewHolder suggestedQuestionsViewHolder, int i2, ChatMessage chatMessage) {
                bindSuggestedQuestions(suggestedQuestionsViewHolder, i2, chatMessage);
            }

            // Rebuilds the container from nothing on every bind: all old rows are removed, then
            // one row is inflated per question. An empty question list leaves the container empty,
            // and a null message leaves the old rows in place.
            public void bindSuggestedQuestions(SuggestedQuestionsViewHolder holder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (chatMessage != null) {
                    // removeAllViews must run first, or rows from a recycled holder would pile up
                    // under the new ones.
                    holder.getBinding().getRoot().removeAllViews();
                    int i3 = 0;
                    for (Object obj : chatMessage.getSuggestedQuestions()) {
                        int index = i3 + 1;
                        // The index counter is checked for overflow past Integer.MAX_VALUE through
                        // the Kotlin helper, which throws instead of handing out a negative
                        // question index.
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        String str = (String) obj;
                        LayoutInflater from = LayoutInflater.from(ChatMessageAdapter.this.getContext());
                        // Inflating with a null parent means the root has no layout params yet, so
                        // the fallback below creates MarginLayoutParams at WRAP_CONTENT (-2) for
                        // each row.
                        ItemWelcomeSuggestedQuestionsBinding suggestedQuestionsItemBinding = ItemWelcomeSuggestedQuestionsBinding.inflate(from, null, false);
                        Intrinsics.checkNotNullExpressionValue(suggestedQuestionsItemBinding, "inflate(...)");
                        suggestedQuestionsItemBinding.questionTvWelcomeQuestionsItem.setText(str);
                        ViewGroup.LayoutParams layoutParams = suggestedQuestionsItemBinding.getRoot().getLayoutParams();
                        // The instanceof check keeps whatever margin params the layout may carry;
                        // otherwise the fallback is used.
                        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                        if (marginLayoutParams == null) {
                            marginLayoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
                        }
                        // Each row gets a 10dp bottom margin converted to pixels with the
                        // adapter's context, which spaces the questions evenly.
                        marginLayoutParams.bottomMargin = AppUtils.dpToPx(ChatMessageAdapter.this.getContext(), 10.0F);
                        suggestedQuestionsItemBinding.getRoot().setLayoutParams(marginLayoutParams);
                        // A final copy of the running index is needed because i3 changes on each
                        // pass and the lambda can only capture an effectively final value.
                        final int questionIndex = i3;
                        // A tap reports the question text, the message position and the question's
                        // index within the list to suggestedQuestionListener.
                        suggestedQuestionsItemBinding.getRoot().setOnClickListener(view -> onSuggestedQuestionClick(ChatMessageAdapter.this, str, i2, questionIndex, view));
                        holder.getBinding().getRoot().addView(suggestedQuestionsItemBinding.getRoot());
                        i3 = index;
                    }
                }
            }

            @Override
            public void onBind(SuggestedQuestionsViewHolder suggestedQuestionsViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindSuggestedQuestionsWithPayloads(suggestedQuestionsViewHolder, i2, chatMessage, list);
            }

            public void bindSuggestedQuestionsWithPayloads(SuggestedQuestionsViewHolder suggestedQuestionsViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(suggestedQuestionsViewHolder, i2, chatMessage, list);
            }





        });
        addItemType(6, new ChatMessageAdapter$WeatherMessageDelegate());
        // Type 7 shows image search results as a horizontal strip under the tool title.
        addItemType(7, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, ImageSearchViewHolder>() {

            @Override
            public ImageSearchViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ItemChatMsgImageSearchBinding viewBinding = ItemChatMsgImageSearchBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new ImageSearchViewHolder(viewBinding);
            }

            @Override
            public void onBind(ImageSearchViewHolder imageSearchViewHolder, int i2, ChatMessage chatMessage) {
                bindImageSearch(imageSearchViewHolder, i2, chatMessage);
            }

            // Fills the title, the argument line and the list heading from the tool arguments,
            // then submits the output array to the holder's image adapter. A tap sends every
            // result URL and the tapped index.
            public void bindImageSearch(ImageSearchViewHolder imageSearchViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(imageSearchViewHolder, "holder");
                if (chatMessage == null) {
                    return;
                }
                // The tool title block is a nested include binding shared by the tool cards, with
                // titleTvToolsMsgItem and argumentTvToolsMsgItem as its two lines.
                imageSearchViewHolder.getBinding().toolsTitleToolsImageSearchItem.titleTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
                imageSearchViewHolder.getBinding().toolsTitleToolsImageSearchItem.argumentTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
                imageSearchViewHolder.getBinding().listTitleTvToolsImageSearchItem.setText(chatMessage.getToolsArguments().getToolsCardListTitle());
                // Results come from getToolsOutputArguments, the tool output, while titles come
                // from getToolsArguments, the tool input.
                imageSearchViewHolder.getImageAdapter().submitList(chatMessage.getToolsOutputArguments().getToolsOutputArray());
                // The item click handler is set again on each bind so it captures the current
                // position and holder.
                imageSearchViewHolder.getImageAdapter().setOnItemClickListener((adapter, value, adapterValue) -> onImageSearchItemClick(ChatMessageAdapter.this, i2, imageSearchViewHolder, adapter, value, adapterValue));
            }

            @Override
            public void onBind(ImageSearchViewHolder imageSearchViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindImageSearchWithPayloads(imageSearchViewHolder, i2, chatMessage, list);
            }

            public void bindImageSearchWithPayloads(ImageSearchViewHolder imageSearchViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(imageSearchViewHolder, i2, chatMessage, list);
            }





        });
        // Type 8 shows web search results that can be expanded or collapsed.
        addItemType(8, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, WebSearchViewHolder>() {

            @Override
            public WebSearchViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ItemChatMsgWebSearchBinding viewBinding = ItemChatMsgWebSearchBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new WebSearchViewHolder(viewBinding);
            }

            @Override
            public void onBind(WebSearchViewHolder webSearchViewHolder, int i2, ChatMessage chatMessage) {
                bindWebSearch(webSearchViewHolder, i2, chatMessage);
            }

            // Collapsed, only the first result shows, with a badge counting the rest. Expanded,
            // every result shows, with an up arrow. With a single result the expand control is
            // hidden, and with no results the whole result area is hidden.
            public void bindWebSearch(WebSearchViewHolder holder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (chatMessage == null) {
                    return;
                }
                holder.getBinding().toolsTitleToolsWebSearchItem.titleTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
                holder.getBinding().toolsTitleToolsWebSearchItem.argumentTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
                // A null or empty output array skips to the hidden state at the end of the method.
                final List<ToolsArrayData> toolsOutputArray = chatMessage.getToolsOutputArguments().getToolsOutputArray();
                // The results branch shows the list heading, the list and the separator, then
                // returns early so the hiding code below does not run.
                if (toolsOutputArray != null && !toolsOutputArray.isEmpty()) {
                    AppCompatTextView listTitleTvToolsWebSearchItem = holder.getBinding().listTitleTvToolsWebSearchItem;
                    Intrinsics.checkNotNullExpressionValue(listTitleTvToolsWebSearchItem, "listTitleTvToolsWebSearchItem");
                    ViewUtils.show(listTitleTvToolsWebSearchItem);
                    RecyclerView rlvToolsWebSearchItem = holder.getBinding().rlvToolsWebSearchItem;
                    Intrinsics.checkNotNullExpressionValue(rlvToolsWebSearchItem, "rlvToolsWebSearchItem");
                    ViewUtils.show(rlvToolsWebSearchItem);
                    View grayLineToolsWebSearchItem = holder.getBinding().grayLineToolsWebSearchItem;
                    Intrinsics.checkNotNullExpressionValue(grayLineToolsWebSearchItem, "grayLineToolsWebSearchItem");
                    ViewUtils.show(grayLineToolsWebSearchItem);
                    // The array is fetched again after the null check; checkNotNull relies on the
                    // getter returning the same non-null list.
                    List<ToolsArrayData> toolsOutputArray2 = chatMessage.getToolsOutputArguments().getToolsOutputArray();
                    Intrinsics.checkNotNull(toolsOutputArray2);
                    int size = toolsOutputArray2.size();
                    // A single result needs no expand control, so the badge and arrow are not set
                    // either.
                    if (size == 1) {
                        ConstraintLayout expandClToolsWebSearchItem = holder.getBinding().expandClToolsWebSearchItem;
                        Intrinsics.checkNotNullExpressionValue(expandClToolsWebSearchItem, "expandClToolsWebSearchItem");
                        ViewUtils.gone(expandClToolsWebSearchItem);
                    } else {
                        // Two or more results show the expand row. It displays either the up arrow
                        // when expanded or the count badge when collapsed, never both.
                        ConstraintLayout expandClToolsWebSearchItem2 = holder.getBinding().expandClToolsWebSearchItem;
                        Intrinsics.checkNotNullExpressionValue(expandClToolsWebSearchItem2, "expandClToolsWebSearchItem");
                        ViewUtils.show(expandClToolsWebSearchItem2);
                        // The expanded flag is stored on the message's tool output arguments, so
                        // it survives recycling. onExpandClick toggles it and rebinds the row.
                        if (chatMessage.getToolsOutputArguments().isExpand()) {
                            AppCompatImageView arrowUpImgToolsWebSearchItem = holder.getBinding().arrowUpImgToolsWebSearchItem;
                            Intrinsics.checkNotNullExpressionValue(arrowUpImgToolsWebSearchItem, "arrowUpImgToolsWebSearchItem");
                            ViewUtils.show(arrowUpImgToolsWebSearchItem);
                            AppCompatTextView numTvToolsWebSearchItem = holder.getBinding().numTvToolsWebSearchItem;
                            Intrinsics.checkNotNullExpressionValue(numTvToolsWebSearchItem, "numTvToolsWebSearchItem");
                            ViewUtils.gone(numTvToolsWebSearchItem);
                        } else {
                            AppCompatImageView arrowUpImgToolsWebSearchItem2 = holder.getBinding().arrowUpImgToolsWebSearchItem;
                            Intrinsics.checkNotNullExpressionValue(arrowUpImgToolsWebSearchItem2, "arrowUpImgToolsWebSearchItem");
                            ViewUtils.gone(arrowUpImgToolsWebSearchItem2);
                            AppCompatTextView numTvToolsWebSearchItem2 = holder.getBinding().numTvToolsWebSearchItem;
                            Intrinsics.checkNotNullExpressionValue(numTvToolsWebSearchItem2, "numTvToolsWebSearchItem");
                            ViewUtils.show(numTvToolsWebSearchItem2);
                        }
                        // The badge counts the hidden results. For example, 4 results give "3+".
                        // It is set even when expanded, where the badge is hidden.
                        holder.getBinding().numTvToolsWebSearchItem.setText((size - 1) + "+");
                    }
                    // The list heading is set only in the results branch; the empty branch just
                    // hides it.
                    holder.getBinding().listTitleTvToolsWebSearchItem.setText(chatMessage.getToolsArguments().getToolsCardListTitle());
                    // 未展开时只显示第一条
                    List shownItems;
                    // Expanded shows the full stored list; collapsed builds a new one-element list
                    // from the first result.
                    if (chatMessage.getToolsOutputArguments().isExpand()) {
                        shownItems = chatMessage.getToolsOutputArguments().getToolsOutputArray();
                        Intrinsics.checkNotNull(shownItems);
                    } else {
                        List<ToolsArrayData> toolsOutputArray3 = chatMessage.getToolsOutputArguments().getToolsOutputArray();
                        Intrinsics.checkNotNull(toolsOutputArray3);
                        // take(…, 1) followed by toList gives a new list, so the adapter never
                        // holds a view of the stored array when collapsed.
                        shownItems = CollectionsKt.toList(CollectionsKt.take(toolsOutputArray3, 1));
                    }
                    // submitList replaces the rows, so toggling expansion swaps between the
                    // one-item list and the full list.
                    holder.getWebSearchAdapter().submitList(shownItems);
                    // A result tap opens the in-app web view activity with the result's URL; see
                    // onWebSearchItemClick.
                    holder.getWebSearchAdapter().setOnItemClickListener((adapter, value, adapterValue) -> onWebSearchItemClick(holder, ChatMessageAdapter.this, adapter, value, adapterValue));
                    // The expand row toggles the stored flag and asks for a rebind of this
                    // position, which runs this method again with the other state.
                    holder.getBinding().expandClToolsWebSearchItem.setOnClickListener(view -> onExpandClick(chatMessage, ChatMessageAdapter.this, i2, view));
                    // Returning here stops the hidden-state code below from undoing what this
                    // branch just showed.
                    return;
                }
                // No results: the separator, expand row, heading and list are all hidden, leaving
                // only the tool title block.
                View grayLineToolsWebSearchItem2 = holder.getBinding().grayLineToolsWebSearchItem;
                Intrinsics.checkNotNullExpressionValue(grayLineToolsWebSearchItem2, "grayLineToolsWebSearchItem");
                ViewUtils.gone(grayLineToolsWebSearchItem2);
                ConstraintLayout expandClToolsWebSearchItem3 = holder.getBinding().expandClToolsWebSearchItem;
                Intrinsics.checkNotNullExpressionValue(expandClToolsWebSearchItem3, "expandClToolsWebSearchItem");
                ViewUtils.gone(expandClToolsWebSearchItem3);
                AppCompatTextView listTitleTvToolsWebSearchItem2 = holder.getBinding().listTitleTvToolsWebSearchItem;
                Intrinsics.checkNotNullExpressionValue(listTitleTvToolsWebSearchItem2, "listTitleTvToolsWebSearchItem");
                ViewUtils.gone(listTitleTvToolsWebSearchItem2);
                RecyclerView rlvToolsWebSearchItem2 = holder.getBinding().rlvToolsWebSearchItem;
                Intrinsics.checkNotNullExpressionValue(rlvToolsWebSearchItem2, "rlvToolsWebSearchItem");
                ViewUtils.gone(rlvToolsWebSearchItem2);
            }

            @Override
            public void onBind(WebSearchViewHolder webSearchViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindWebSearchWithPayloads(webSearchViewHolder, i2, chatMessage, list);
            }

            public void bindWebSearchWithPayloads(WebSearchViewHolder webSearchViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(webSearchViewHolder, i2, chatMessage, list);
            }





        });
        // Type 9 shows a podcast audio generation card with a wait message, a separator and a
        // playable audio card.
        addItemType(9, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, GeneratePodcastAudioViewHolder>() {

            @Override
            public GeneratePodcastAudioViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ItemChatMsgGeneratePodcastAudioBinding viewBinding = ItemChatMsgGeneratePodcastAudioBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new GeneratePodcastAudioViewHolder(viewBinding);
            }

            @Override
            public void onBind(GeneratePodcastAudioViewHolder generatePodcastAudioViewHolder, int i2, ChatMessage chatMessage) {
                bindPodcastAudio(generatePodcastAudioViewHolder, i2, chatMessage);
            }

            // Status code 2 is the only status that reveals the audio card. Any other status shows
            // the wait message if one exists, and keeps the separator visible.
            public void bindPodcastAudio(GeneratePodcastAudioViewHolder generatePodcastAudioViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(generatePodcastAudioViewHolder, "holder");
                if (chatMessage == null) {
                    return;
                }
                generatePodcastAudioViewHolder.getBinding().toolsTitleToolsGeneratePodcastAudioItem.titleTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
                generatePodcastAudioViewHolder.getBinding().toolsTitleToolsGeneratePodcastAudioItem.argumentTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
                String toolsWaitMessage;
                // The wait message appears only while the status is not 2 and the text is not
                // blank. Assigning the local variable inside the condition lets it be null-checked
                // and then tested for blankness.
                if (chatMessage.getStatusCode() != 2
                        && (toolsWaitMessage = chatMessage.getToolsArguments().getToolsWaitMessage()) != null
                        && !StringsKt.isBlank(toolsWaitMessage)) {
                    generatePodcastAudioViewHolder.getBinding().waiteMsgTvToolsGeneratePodcastAudioItem.setText(chatMessage.getToolsArguments().getToolsWaitMessage());
                    AppCompatTextView waiteMsgTvToolsGeneratePodcastAudioItem2 = generatePodcastAudioViewHolder.getBinding().waiteMsgTvToolsGeneratePodcastAudioItem;
                    Intrinsics.checkNotNullExpressionValue(waiteMsgTvToolsGeneratePodcastAudioItem2, "waiteMsgTvToolsGeneratePodcastAudioItem");
                    ViewUtils.show(waiteMsgTvToolsGeneratePodcastAudioItem2);
                } else {
                    AppCompatTextView waiteMsgTvToolsGeneratePodcastAudioItem3 = generatePodcastAudioViewHolder.getBinding().waiteMsgTvToolsGeneratePodcastAudioItem;
                    Intrinsics.checkNotNullExpressionValue(waiteMsgTvToolsGeneratePodcastAudioItem3, "waiteMsgTvToolsGeneratePodcastAudioItem");
                    ViewUtils.gone(waiteMsgTvToolsGeneratePodcastAudioItem3);
                }
                // Separator rule: with status 2 and a blank or missing audio URL it is hidden;
                // with status 2 and a URL, or any other status, it is shown.
                if (chatMessage.getStatusCode() == 2) {
                    String audioUrl = chatMessage.getToolsOutputArguments().getAudioUrl();
                    if (audioUrl == null || StringsKt.isBlank(audioUrl)) {
                        View grayLineToolsGeneratePodcastAudioItem3 = generatePodcastAudioViewHolder.getBinding().grayLineToolsGeneratePodcastAudioItem;
                        Intrinsics.checkNotNullExpressionValue(grayLineToolsGeneratePodcastAudioItem3, "grayLineToolsGeneratePodcastAudioItem");
                        ViewUtils.gone(grayLineToolsGeneratePodcastAudioItem3);
                    } else {
                        View grayLineToolsGeneratePodcastAudioItem2 = generatePodcastAudioViewHolder.getBinding().grayLineToolsGeneratePodcastAudioItem;
                        Intrinsics.checkNotNullExpressionValue(grayLineToolsGeneratePodcastAudioItem2, "grayLineToolsGeneratePodcastAudioItem");
                        ViewUtils.show(grayLineToolsGeneratePodcastAudioItem2);
                    }
                } else {
                    View grayLineToolsGeneratePodcastAudioItem3 = generatePodcastAudioViewHolder.getBinding().grayLineToolsGeneratePodcastAudioItem;
                    Intrinsics.checkNotNullExpressionValue(grayLineToolsGeneratePodcastAudioItem3, "grayLineToolsGeneratePodcastAudioItem");
                    ViewUtils.show(grayLineToolsGeneratePodcastAudioItem3);
                }
                // The audio card is filled and shown only for status 2 with a non-blank URL, and
                // the method returns early in that case. Every other case falls through to hide
                // the card.
                if (chatMessage.getStatusCode() == 2) {
                    String audioUrl = chatMessage.getToolsOutputArguments().getAudioUrl();
                    if (audioUrl != null && !StringsKt.isBlank(audioUrl)) {
                        String audioUrl2 = chatMessage.getToolsOutputArguments().getAudioUrl();
                        // Poster, duration and title are read once and captured by the click
                        // lambda, so a tap uses the values from this bind.
                        String posterUrl = chatMessage.getToolsOutputArguments().getPosterUrl();
                        long duration = chatMessage.getToolsOutputArguments().getDuration();
                        String title = chatMessage.getToolsOutputArguments().getTitle();
                        generatePodcastAudioViewHolder.getBinding().iconImgToolsGeneratePodcastAudioItem.setImageUrl(posterUrl);
                        generatePodcastAudioViewHolder.getBinding().titleTvToolsGeneratePodcastAudioItem.setText(title);
                        // The duration value is formatted by DateFormatHelper.formatElapsed for
                        // the time label.
                        generatePodcastAudioViewHolder.getBinding().timeTvToolsGeneratePodcastAudioItem.setText(DateFormatHelper.instance.formatElapsed(duration));
                        // A tap sends the message position and an AudioPlayerArgs with URL, poster
                        // and title to audioPlayListener.
                        generatePodcastAudioViewHolder.getBinding().audioClToolsGeneratePodcastAudioItem.setOnClickListener(view -> onPodcastAudioClick(ChatMessageAdapter.this, i2, audioUrl2, posterUrl, title, view));
                        CardView audioClToolsGeneratePodcastAudioItem = generatePodcastAudioViewHolder.getBinding().audioClToolsGeneratePodcastAudioItem;
                        Intrinsics.checkNotNullExpressionValue(audioClToolsGeneratePodcastAudioItem, "audioClToolsGeneratePodcastAudioItem");
                        ViewUtils.show(audioClToolsGeneratePodcastAudioItem);
                        // Returning skips the hide step below, which is meant only for cards
                        // without a playable result.
                        return;
                    }
                }
                // Any other case hides the audio card, so a recycled holder never shows a previous
                // message's audio.
                CardView audioClToolsGeneratePodcastAudioItem2 = generatePodcastAudioViewHolder.getBinding().audioClToolsGeneratePodcastAudioItem;
                Intrinsics.checkNotNullExpressionValue(audioClToolsGeneratePodcastAudioItem2, "audioClToolsGeneratePodcastAudioItem");
                ViewUtils.gone(audioClToolsGeneratePodcastAudioItem2);
            }

            @Override
            public void onBind(GeneratePodcastAudioViewHolder generatePodcastAudioViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindPodcastAudioWithPayloads(generatePodcastAudioViewHolder, i2, chatMessage, list);
            }

            public void bindPodcastAudioWithPayloads(GeneratePodcastAudioViewHolder generatePodcastAudioViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(generatePodcastAudioViewHolder, i2, chatMessage, list);
            }





        });
        // Type 10 shows an image generation card; binding is done by the adapter-level
        // bindImageGeneration so it can share the animation helpers.
        addItemType(10, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, ImageGenerationViewHolder>() {

            @Override
            public ImageGenerationViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ItemChatMsgImageGenerationBinding viewBinding = ItemChatMsgImageGenerationBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new ImageGenerationViewHolder(viewBinding);
            }

            @Override
            public void onBind(ImageGenerationViewHolder imageGenerationViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(imageGenerationViewHolder, "holder");
                // The adapter method receives the holder, the position and the message; the
                // position becomes the click payload once the image loads.
                ChatMessageAdapter.this.bindImageGeneration(imageGenerationViewHolder, i2, chatMessage);
            }

            @Override
            public void onBind(ImageGenerationViewHolder imageGenerationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindImageGenerationWithPayloads(imageGenerationViewHolder, i2, chatMessage, list);
            }

            public void bindImageGenerationWithPayloads(ImageGenerationViewHolder imageGenerationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(imageGenerationViewHolder, i2, chatMessage, list);
            }





        });
        // Type 12 shows a video generation card, bound by the adapter-level bindVideoGeneration.
        addItemType(12, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, VideoGenerationViewHolder>() {

            @Override
            public VideoGenerationViewHolder onCreate(Context context, ViewGroup viewGroup, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                ItemChatMsgVideoGenerationBinding viewBinding = ItemChatMsgVideoGenerationBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new VideoGenerationViewHolder(viewBinding);
            }

            @Override
            public void onBind(VideoGenerationViewHolder videoGenerationViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(videoGenerationViewHolder, "holder");
                // The video bind handles wait message, separator, cover loading and play click for
                // this position.
                ChatMessageAdapter.this.bindVideoGeneration(videoGenerationViewHolder, i2, chatMessage);
            }

            @Override
            public void onBind(VideoGenerationViewHolder videoGenerationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindVideoGenerationWithPayloads(videoGenerationViewHolder, i2, chatMessage, list);
            }

            public void bindVideoGenerationWithPayloads(VideoGenerationViewHolder videoGenerationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(videoGenerationViewHolder, i2, chatMessage, list);
            }





        });
        // Type 13 shows a usage-limit card with a message and one action button.
        addItemType(13, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, UsageLimitViewHolder>() {

            @Override
            public UsageLimitViewHolder onCreate(Context context, ViewGroup parent, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatMsgUsageLimitBinding viewBinding = ItemChatMsgUsageLimitBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new UsageLimitViewHolder(viewBinding);
            }

            @Override
            public void onBind(UsageLimitViewHolder usageLimitViewHolder, int i2, ChatMessage chatMessage) {
                bindUsageLimit(usageLimitViewHolder, i2, chatMessage);
            }

            // With card data present, fills the message and button label and wires the button.
            // With no card data it hides the whole root. It does not show the root again when data
            // is present.
            public void bindUsageLimit(UsageLimitViewHolder holder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (chatMessage == null) {
                    return;
                }
                // The card data is optional on the message; a null value means there is nothing to
                // render.
                UsageLimitCardData usageLimitCardData = chatMessage.getUsageLimitCardData();
                if (usageLimitCardData != null) {
                    holder.getBinding().messageTvToolsUsageLimitItem.setText(usageLimitCardData.getMessage());
                    holder.getBinding().labelTvToolsUsageLimitItem.setText(usageLimitCardData.getButtonLabel());
                    LinearLayout linearLayout = holder.getBinding().labelLlToolsUsageLimitItem;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "labelLlToolsUsageLimitItem");
                    // Clicks go through ViewUtils.setThrottledClickListener, and the callback
                    // forwards the card's button action to usageLimitActionListener through
                    // onUsageLimitClick.
                    ViewUtils.setThrottledClickListener(linearLayout, 0L, given0 -> onUsageLimitClick(ChatMessageAdapter.this, usageLimitCardData, (View) given0), 1, null);
                    return;
                }
                // Only reached when the card data is null, so an empty card takes no space in the
                // list.
                LinearLayout root = holder.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ViewUtils.gone(root);
            }

            @Override
            public void onBind(UsageLimitViewHolder usageLimitViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindUsageLimitWithPayloads(usageLimitViewHolder, i2, chatMessage, list);
            }

            public void bindUsageLimitWithPayloads(UsageLimitViewHolder usageLimitViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(usageLimitViewHolder, i2, chatMessage, list);
            }





        });
        // Type 14 is an email confirmation card, rendered by renderEmailConfirmation.
        addItemType(14, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, EmailConfirmationViewHolder>() {

            @Override
            public EmailConfirmationViewHolder onCreate(Context context, ViewGroup parent, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatMsgEmailConfirmationBinding viewBinding = ItemChatMsgEmailConfirmationBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new EmailConfirmationViewHolder(viewBinding);
            }

            @Override
            public void onBind(EmailConfirmationViewHolder emailConfirmationViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(emailConfirmationViewHolder, "holder");
                // The position is not used by the email confirmation renderer; buttons act on the
                // message itself.
                ChatMessageAdapter.this.renderEmailConfirmation(emailConfirmationViewHolder, chatMessage);
            }

            @Override
            public void onBind(EmailConfirmationViewHolder emailConfirmationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindEmailConfirmationWithPayloads(emailConfirmationViewHolder, i2, chatMessage, list);
            }

            public void bindEmailConfirmationWithPayloads(EmailConfirmationViewHolder emailConfirmationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(emailConfirmationViewHolder, i2, chatMessage, list);
            }





        });
        // Type 15 is a calendar confirmation card, rendered by renderCalendarConfirmation.
        addItemType(15, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, CalendarConfirmationViewHolder>() {

            @Override
            public CalendarConfirmationViewHolder onCreate(Context context, ViewGroup parent, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatMsgCalendarConfirmationBinding viewBinding = ItemChatMsgCalendarConfirmationBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new CalendarConfirmationViewHolder(viewBinding);
            }

            @Override
            public void onBind(CalendarConfirmationViewHolder calendarConfirmationViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(calendarConfirmationViewHolder, "holder");
                // As with email, only the message is passed; its confirmation data decides what
                // the card shows.
                ChatMessageAdapter.this.renderCalendarConfirmation(calendarConfirmationViewHolder, chatMessage);
            }

            @Override
            public void onBind(CalendarConfirmationViewHolder calendarConfirmationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindCalendarConfirmationWithPayloads(calendarConfirmationViewHolder, i2, chatMessage, list);
            }

            public void bindCalendarConfirmationWithPayloads(CalendarConfirmationViewHolder calendarConfirmationViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(calendarConfirmationViewHolder, i2, chatMessage, list);
            }





        });
        // Type 16 lists email search results, rendered by renderEmailSearchList.
        addItemType(16, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, EmailSearchListViewHolder>() {

            @Override
            public EmailSearchListViewHolder onCreate(Context context, ViewGroup parent, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatMsgEmailSearchListBinding viewBinding = ItemChatMsgEmailSearchListBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                return new EmailSearchListViewHolder(viewBinding);
            }

            @Override
            public void onBind(EmailSearchListViewHolder emailSearchListViewHolder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(emailSearchListViewHolder, "holder");
                // The renderer sets the nested list adapter's click callbacks on every bind before
                // submitting the items.
                ChatMessageAdapter.this.renderEmailSearchList(emailSearchListViewHolder, chatMessage);
            }

            @Override
            public void onBind(EmailSearchListViewHolder emailSearchListViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindEmailSearchListWithPayloads(emailSearchListViewHolder, i2, chatMessage, list);
            }

            public void bindEmailSearchListWithPayloads(EmailSearchListViewHolder emailSearchListViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(emailSearchListViewHolder, i2, chatMessage, list);
            }





        });
        // Type 17 is a dynamic widget card. It is the type that replaceDynamicWidget and
        // applyWidgetStreamingDelta require. Its holders are DynamicWidgetViewHolder, the class
        // applyStreamingTextDelta looks for.
        addItemType(17, new ChatMessageAdapter$DynamicWidgetDelegate(this));
        // Type 11 is the trailing loading row. getItemViewType returns it for the one position
        // past the last message, and no message carries it.
        addItemType(11, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, BottomLoadingViewHolder>() {

            @Override
            public BottomLoadingViewHolder onCreate(Context context, ViewGroup parent, int i2) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatMsgBottomLoadingBinding viewBinding = ItemChatMsgBottomLoadingBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
                // The new holder is kept in bottomLoadingHolder so enableLoading and
                // disableLoading can update it directly without a rebind.
                ChatMessageAdapter.this.bottomLoadingHolder = new BottomLoadingViewHolder(viewBinding);
                BottomLoadingViewHolder it = ChatMessageAdapter.this.bottomLoadingHolder;
                Intrinsics.checkNotNull(it);
                return it;
            }

            @Override
            public void onBind(BottomLoadingViewHolder bottomLoadingViewHolder, int i2, ChatMessage chatMessage) {
                bindBottomLoading(bottomLoadingViewHolder, i2, chatMessage);
            }

            // Stores the bound holder again, since RecyclerView may bind a different instance than
            // the one last created, then applies the current loadingEnabled state.
            public void bindBottomLoading(BottomLoadingViewHolder holder, int i2, ChatMessage chatMessage) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // Overwriting the reference makes later enable and disable calls act on the holder
                // that is currently bound.
                ChatMessageAdapter.this.bottomLoadingHolder = holder;
                // updateBottomLoading shows or hides the spinner and starts or stops its animation
                // to match loadingEnabled.
                ChatMessageAdapter.this.updateBottomLoading(holder);
            }

            @Override
            public void onBind(BottomLoadingViewHolder bottomLoadingViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                bindBottomLoadingWithPayloads(bottomLoadingViewHolder, i2, chatMessage, list);
            }

            public void bindBottomLoadingWithPayloads(BottomLoadingViewHolder bottomLoadingViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(bottomLoadingViewHolder, i2, chatMessage, list);
            }





        });
    }

    /**
     * Empty companion type with a public constructor and one taking a DefaultConstructorMarker
     * that delegates to it.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Host callbacks, set through the setters below. Every call site in this class checks for null
     * first, so an unset listener turns the related click into a no-op. speakListener receives the
     * message position as an Integer.
     */
    public Function1 speakListener;

    /**
     * Receives the message position as an Integer when the copy icon of a text message is tapped.
     */
    public Function1 copyListener;

    /**
     * Receives the message position as an Integer when the share icon of a text message is tapped.
     */
    public Function1 shareListener;

    /**
     * Receives the anchor view, the message id and the literal "message".
     */
    public Function3 moreClickListener;

    /**
     * Receives the message position and an AudioPlayerArgs built from the podcast card's audio
     * URL, poster URL and title.
     */
    public Function2 audioPlayListener;

    /**
     * Receives the video URL and the cover URL. It is called only when the video URL is not blank.
     */
    public Function2 videoClickListener;

    /**
     * Receives the whole failed ChatMessage from any of the three retry icons on a user message.
     */
    public Function1 retryMessageListener;

    /**
     * Receives the message position, the tapped index and a list of image paths or URLs. It is
     * shared by user attachments, image search results and generated images.
     */
    public Function3 imageClickListener;

    /**
     * Receives the question text, the message position and the question's index.
     */
    public Function3 suggestedQuestionListener;

    /**
     * Receives the button action string from the usage-limit card data.
     */
    public Function1 usageLimitActionListener;

    /**
     * Receives the text to send when the email confirm button is tapped, either the button's
     * trimmed sendMsgText or its fallback label.
     */
    public Function1 emailConfirmListener;

    /**
     * Receives an EmailDetailData built from the confirmation's subject, recipient and body
     * preview.
     */
    public Function1 emailEditListener;

    /**
     * Receives the text to send for calendar confirmation, following the same trimmed-or-fallback
     * rule as email.
     */
    public Function1 calendarConfirmListener;

    /**
     * Receives a CalendarDetailData built by buildCalendarDetail.
     */
    public Function1 calendarEditListener;

    /**
     * Receives an EmailDetailData converted from the tapped search result by
     * buildEmailDetailFromListItem.
     */
    public Function1 emailSearchDetailListener;

    /**
     * Receives the raw EmailListItemData of the tapped search result, unconverted.
     */
    public Function1 emailSearchItemListener;

    /**
     * Set by the host; no call site in this class reads it, though the dynamic widget delegate is
     * given the adapter itself.
     */
    public Function3 widgetActionListener;

    /**
     * Desired visibility of the bottom spinner. It is read by updateBottomLoading on each bind of
     * the loading row and on each enable or disable call.
     */
    public boolean loadingEnabled;

    /**
     * Every AnimationDrawable this adapter started and has not stopped. A LinkedHashSet keeps one
     * entry per drawable however often it is started, and stopAllAnimations walks it to stop them
     * all.
     */
    public final Set<AnimationDrawable> runningAnimations = new LinkedHashSet<>();

    /**
     * The holder currently showing the loading row, or null before it is created, after it is
     * recycled, or after stopAllAnimations.
     */
    public BottomLoadingViewHolder bottomLoadingHolder;

    /**
     * Setters replace any previous listener; passing null disables that callback.
     */
    public final void setSpeakListener(Function1 listener) {
        this.speakListener = listener;
    }

    public final void setCopyListener(Function1 listener) {
        this.copyListener = listener;
    }

    public final void setShareListener(Function1 listener) {
        this.shareListener = listener;
    }

    public final void setMoreClickListener(Function3 listener) {
        this.moreClickListener = listener;
    }

    public final void setAudioPlayListener(Function2 listener) {
        this.audioPlayListener = listener;
    }

    public final void setVideoClickListener(Function2 listener) {
        this.videoClickListener = listener;
    }

    public final void setRetryMessageListener(Function1 listener) {
        this.retryMessageListener = listener;
    }

    public final void setImageClickListener(Function3 listener) {
        this.imageClickListener = listener;
    }

    public final void setSuggestedQuestionListener(Function3 listener) {
        this.suggestedQuestionListener = listener;
    }

    public final void setUsageLimitActionListener(Function1 listener) {
        this.usageLimitActionListener = listener;
    }

    public final void setEmailConfirmListener(Function1 listener) {
        this.emailConfirmListener = listener;
    }

    public final void setEmailEditListener(Function1 listener) {
        this.emailEditListener = listener;
    }

    public final void setCalendarConfirmListener(Function1 listener) {
        this.calendarConfirmListener = listener;
    }

    public final void setCalendarEditListener(Function1 listener) {
        this.calendarEditListener = listener;
    }

    public final void setEmailSearchDetailListener(Function1 listener) {
        this.emailSearchDetailListener = listener;
    }

    public final void setEmailSearchItemListener(Function1 listener) {
        this.emailSearchItemListener = listener;
    }

    public final void setWidgetActionListener(Function3 listener) {
        this.widgetActionListener = listener;
    }

    /**
     * Swaps in a new root for a dynamic widget message and rebinds it. It returns false when the
     * id is not found or the message is not type 17, and in both cases changes nothing.
     */
    public final boolean replaceDynamicWidget(String itemId, String widgetRootJson) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(widgetRootJson, "widgetRootJson");
        int position = findMessagePosition(itemId);
        if (position == -1) {
            return false;
        }
        // Positions from findMessagePosition index getItems directly; the extra loading row is
        // never among them.
        ChatMessage message = (ChatMessage) getItems().get(position);
        if (message.getCardType() != 17) {
            return false;
        }
        // The stored tool output is changed in place before notifying, so the rebind reads the
        // replaced root.
        DynamicWidgetThreadUpdatesKt.applyWidgetRootReplace(message.getToolsOutputArguments(), widgetRootJson);
        // A full item change is used here, unlike streaming deltas, which patch the visible
        // TextView without rebinding.
        notifyItemChanged(position);
        return true;
    }

    /**
     * Adds a streamed text chunk to one component of a widget message. The stored data is patched
     * first, synchronously; only if that works is a view update posted. It returns false when the
     * id is missing, the type is not 17, or the data patch fails.
     */
    public final boolean applyWidgetStreamingDelta(DynamicWidgetStreamingTextDeltaPayload payload, final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        final int position = findMessagePosition(payload.getItemId());
        if (position == -1) {
            return false;
        }
        ChatMessage message = (ChatMessage) getItems().get(position);
        if (message.getCardType() != 17) {
            return false;
        }
        // If the component patch fails, a warning naming the item and component is logged and the
        // view is left alone, so screen and data stay in step.
        if (!DynamicWidgetThreadUpdatesKt.appendWidgetStreamingTextDelta(message.getToolsOutputArguments(), payload.getComponentId(), payload.getDelta())) {
            Log.w("ChatMessageAdapter", "widget.streaming_text: patch failed item=" + payload.getItemId() + " component=" + payload.getComponentId());
            return false;
        }
        final ChatMessageAdapter chatMessageAdapter = this;
        // The position is captured before posting. The runnable later looks up whatever holder
        // sits at that adapter position and acts only if it is a DynamicWidgetViewHolder.
        recyclerView.post(() -> applyStreamingTextDelta(recyclerView, position, chatMessageAdapter, payload));
        return true;
    }

    /**
     * Marks the most recent user message (type 0) as failed with status -1 and rebinds it, so
     * bindMineMessage shows retry controls. It returns false when the list has no user message.
     */
    public final boolean markLastMessageFailed() {
        List items = getItems();
        // The iterator starts past the end so previous() walks backwards, from the newest message
        // to the oldest.
        ListIterator iterator = items.listIterator(items.size());
        int lastMineIdx;
        while (true) {
            if (!iterator.hasPrevious()) {
                lastMineIdx = -1;
                break;
            }
            // After previous() returns an element, nextIndex() is that element's index. For
            // example, with types [0,1,0,1] the walk skips index 3 and stops at index 2.
            if (((ChatMessage) iterator.previous()).getCardType() == 0) {
                lastMineIdx = iterator.nextIndex();
                break;
            }
        }
        // -1 means the walk reached the start without finding a user message.
        if (lastMineIdx != -1) {
            ((ChatMessage) getItems().get(lastMineIdx)).setStatusCode(-1);
            notifyItemChanged(lastMineIdx);
            return true;
        }
        return false;
    }

    /**
     * Stores audio flags on the message at the position and refreshes the row through set.
     * bindTextMessage checks playing first, so (true, true) shows the wave. An out-of-range
     * position gives false.
     */
    public final boolean setAudioState(int position, boolean loading, boolean playing) {
        // getOrNull gives null instead of throwing for a position outside the list, including the
        // loading row's position.
        ChatMessage chatMessage = (ChatMessage) CollectionsKt.getOrNull(getItems(), position);
        if (chatMessage != null) {
            chatMessage.setAudioLoading(loading);
            chatMessage.setAudioPlaying(playing);
            set(position, chatMessage);
            // set is called with the same object, which only serves to trigger the adapter's
            // change refresh for that row.
            return true;
        }
        return false;
    }

    /**
     * Getters return the stored callbacks as they are, null when never set.
     */
    public final Function2 getAudioPlayListener() {
        return this.audioPlayListener;
    }

    public final Function1 getCopyListener() {
        return this.copyListener;
    }

    public final Function3 getImageClickListener() {
        return this.imageClickListener;
    }

    public final Function3 getMoreClickListener() {
        return this.moreClickListener;
    }

    public final Function1 getRetryMessageListener() {
        return this.retryMessageListener;
    }

    public final Function1 getShareListener() {
        return this.shareListener;
    }

    public final Function1 getSpeakListener() {
        return this.speakListener;
    }

    public final Function3 getSuggestedQuestionListener() {
        return this.suggestedQuestionListener;
    }

    public final Function1 getUsageLimitActionListener() {
        return this.usageLimitActionListener;
    }

    /**
     * Any position at or past the message count maps to 11. With 5 messages, positions 0–4 return
     * their cardType and position 5 returns 11.
     */
    @Override
    public int getItemViewType(int position, List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Only the single extra row counted by getItemCount can reach the fallback.
        if (position < items.size()) {
            return ((ChatMessage) items.get(position)).getCardType();
        }
        // 超出消息数量的位置是底部加载 item
        return 11;
    }

    /**
     * Reports one more row than there are messages, so even an empty list has a count of 1 and the
     * loading row is always present.
     */
    @Override
    public int getItemCount(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // 额外加一个底部加载 item
        return super.getItemCount(items) + 1;
    }

    /**
     * Sets the flag and, if the loading row's holder exists, updates it at once. Otherwise the
     * flag alone takes effect when that row is next bound.
     */
    public final void enableLoading() {
        this.loadingEnabled = true;
        // The field is copied to a local before the null check and use.
        BottomLoadingViewHolder holder = this.bottomLoadingHolder;
        if (holder != null) {
            updateBottomLoading(holder);
        }
    }

    /**
     * Mirror of enableLoading: the spinner becomes INVISIBLE and its animation stops, if the
     * holder exists.
     */
    public final void disableLoading() {
        this.loadingEnabled = false;
        BottomLoadingViewHolder holder = this.bottomLoadingHolder;
        if (holder != null) {
            updateBottomLoading(holder);
        }
    }

    /**
     * Stops every animation this adapter started and forgets them. It also drops the loading-row
     * holder, so later enable and disable calls only store the flag until that row binds again.
     */
    public final void stopAllAnimations() {
        for (AnimationDrawable animationDrawable : this.runningAnimations) {
            animationDrawable.stop();
        }
        this.runningAnimations.clear();
        // Clearing the holder reference stops enable and disable from touching a holder whose
        // animation has just been stopped from here.
        this.bottomLoadingHolder = null;
    }

    /**
     * Holder for type 1 text messages; it only keeps the binding.
     */
    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgTextBinding binding;

        public TextViewHolder(ItemChatMsgTextBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgTextBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for user messages. It creates one image adapter and one file adapter for its whole
     * life, and each bind submits new lists to them.
     */
    public static final class MineViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgMineBinding binding;

        public final MineImageAdapter imageAdapter;

        public final MineFileAdapter fileAdapter;

        public final int screenWidth;

        public final int maxImageWidth;

        public MineViewHolder(ItemChatMsgMineBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            this.imageAdapter = new MineImageAdapter();
            this.fileAdapter = new MineFileAdapter();
            // Screen width is read from the system Resources display metrics, not from the item's
            // context.
            this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // 85% of the screen width, rounded down by the int cast. For example, 1080 px gives
            // 918.
            this.maxImageWidth = (int) (this.screenWidth * 0.85f);
            viewBinding.imageContentRlvMineMsgItem.setAdapter(this.imageAdapter);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so both attachment strips scroll
            // sideways.
            viewBinding.imageContentRlvMineMsgItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 0, false));
            viewBinding.fileContentRlvMineMsgItem.setAdapter(this.fileAdapter);
            viewBinding.fileContentRlvMineMsgItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 0, false));
        }

        public final ItemChatMsgMineBinding getBinding() {
            return this.binding;
        }

        public final MineImageAdapter getImageAdapter() {
            return this.imageAdapter;
        }

        public final MineFileAdapter getFileAdapter() {
            return this.fileAdapter;
        }
    }

    /**
     * Holder for generic tool cards (type 2), wrapping the binding only.
     */
    public static final class ToolsViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsBinding binding;

        public ToolsViewHolder(ItemChatMsgToolsBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgToolsBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ToolsTodoViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsTodoBinding binding;
        public final TodoListAdapter todoAdapter;

        public ToolsTodoViewHolder(ItemChatMsgToolsTodoBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            this.todoAdapter = new TodoListAdapter();
            viewBinding.rlvToolsTodoItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
            viewBinding.rlvToolsTodoItem.setAdapter(this.todoAdapter);
        }

        public final TodoListAdapter getTodoAdapter() {
            return this.todoAdapter;
        }

        public final ItemChatMsgToolsTodoBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for script tool cards (type 4).
     */
    public static final class ToolsScriptViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsScriptBinding binding;

        public ToolsScriptViewHolder(ItemChatMsgToolsScriptBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgToolsScriptBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for weather tool cards (type 6), with its own adapter for the daily forecast.
     */
    public static final class ToolsWeatherViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsWeatherBinding binding;

        public final DailyWeatherAdapter dailyTemperatureAdapter;

        public ToolsWeatherViewHolder(ItemChatMsgToolsWeatherBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            this.dailyTemperatureAdapter = new DailyWeatherAdapter();
            viewBinding.dailyTemperatureRlvToolsWeatherItem.setAdapter(this.dailyTemperatureAdapter);
            // The daily temperatures scroll horizontally (orientation 0).
            viewBinding.dailyTemperatureRlvToolsWeatherItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 0, false));
        }

        public final DailyWeatherAdapter getDailyTemperatureAdapter() {
            return this.dailyTemperatureAdapter;
        }

        public final ItemChatMsgToolsWeatherBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for suggested questions (type 5). Its binding root is the container that
     * bindSuggestedQuestions clears and fills.
     */
    public static final class SuggestedQuestionsViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgSuggestedQuestionsBinding binding;

        public SuggestedQuestionsViewHolder(ItemChatMsgSuggestedQuestionsBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgSuggestedQuestionsBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for image search cards (type 7), with a horizontal strip of results.
     */
    public static final class ImageSearchViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgImageSearchBinding binding;

        public final ImageSearchAdapter imageAdapter;

        public ImageSearchViewHolder(ItemChatMsgImageSearchBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            this.imageAdapter = new ImageSearchAdapter();
            viewBinding.rlvToolsImageSearchItem.setAdapter(this.imageAdapter);
            viewBinding.rlvToolsImageSearchItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 0, false));
        }

        public final ImageSearchAdapter getImageAdapter() {
            return this.imageAdapter;
        }

        public final ItemChatMsgImageSearchBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for web search cards (type 8); the results list is vertical.
     */
    public static final class WebSearchViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgWebSearchBinding binding;

        public final WebSearchAdapter webSearchAdapter;

        public WebSearchViewHolder(ItemChatMsgWebSearchBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            this.webSearchAdapter = new WebSearchAdapter();
            viewBinding.rlvToolsWebSearchItem.setAdapter(this.webSearchAdapter);
            // Vertical layout so expanded results stack one below another.
            viewBinding.rlvToolsWebSearchItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
        }

        public final ItemChatMsgWebSearchBinding getBinding() {
            return this.binding;
        }

        public final WebSearchAdapter getWebSearchAdapter() {
            return this.webSearchAdapter;
        }
    }

    /**
     * Holder for usage-limit cards (type 13).
     */
    public static final class UsageLimitViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgUsageLimitBinding binding;

        public UsageLimitViewHolder(ItemChatMsgUsageLimitBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgUsageLimitBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for email confirmation cards (type 14).
     */
    public static final class EmailConfirmationViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgEmailConfirmationBinding binding;

        public EmailConfirmationViewHolder(ItemChatMsgEmailConfirmationBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgEmailConfirmationBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for email search results (type 16), with a vertical nested list.
     */
    public static final class EmailSearchListViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgEmailSearchListBinding binding;

        public final EmailSearchListAdapter emailAdapter;

        public EmailSearchListViewHolder(ItemChatMsgEmailSearchListBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            this.emailAdapter = new EmailSearchListAdapter();
            viewBinding.rvToolsEmailSearchListItem.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
            viewBinding.rvToolsEmailSearchListItem.setAdapter(this.emailAdapter);
        }

        public final EmailSearchListAdapter getEmailAdapter() {
            return this.emailAdapter;
        }

        public final ItemChatMsgEmailSearchListBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for calendar confirmation cards (type 15).
     */
    public static final class CalendarConfirmationViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgCalendarConfirmationBinding binding;

        public CalendarConfirmationViewHolder(ItemChatMsgCalendarConfirmationBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgCalendarConfirmationBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for dynamic widgets (type 17). applyStreamingTextDelta searches its widget container
     * for tagged TextViews.
     */
    public static final class DynamicWidgetViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgDynamicWidgetBinding binding;

        public DynamicWidgetViewHolder(ItemChatMsgDynamicWidgetBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgDynamicWidgetBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for type -1 empty messages; it keeps the binding only.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgEmptyBinding binding;

        public EmptyViewHolder(ItemChatMsgEmptyBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }
    }

    /**
     * Holder for the trailing loading row. bottomLoadingHolder points at the bound instance.
     */
    public static final class BottomLoadingViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgBottomLoadingBinding binding;

        public BottomLoadingViewHolder(ItemChatMsgBottomLoadingBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgBottomLoadingBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for image generation cards (type 10).
     */
    public static final class ImageGenerationViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgImageGenerationBinding binding;

        public ImageGenerationViewHolder(ItemChatMsgImageGenerationBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgImageGenerationBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for video generation cards (type 12).
     */
    public static final class VideoGenerationViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgVideoGenerationBinding binding;

        public VideoGenerationViewHolder(ItemChatMsgVideoGenerationBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgVideoGenerationBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Holder for podcast audio cards (type 9).
     */
    public static final class GeneratePodcastAudioViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgGeneratePodcastAudioBinding binding;

        public GeneratePodcastAudioViewHolder(ItemChatMsgGeneratePodcastAudioBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ItemChatMsgGeneratePodcastAudioBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Adds a streamed chunk to a text message and prints only the new chunk to the visible view.
     * For example, stored "Hel" plus chunk "lo" becomes "Hello", and the view gets
     * printText("lo"). Unknown ids are ignored.
     */
    public final void appendMarkdownContent(UpDataChatMsgContent param, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int position = findMessagePosition(param.getMsgId());
        if (position != -1) {
            ChatMessage chatMessage = (ChatMessage) getItems().get(position);
            // Once upsertMessage has marked the stream complete, later chunks are dropped, so
            // finished text is never doubled.
            if (chatMessage.isStreamComplete()) {
                return;
            }
            // The chunk joins the first content element's text, the same element bindTextMessage
            // reads.
            if (!chatMessage.getMessageContent().isEmpty()) {
                String oldContent = chatMessage.getMessageContent().get(0).getText();
                // String concatenation turns a null old text into the characters "null", so the
                // first element is expected to hold a non-null text.
                chatMessage.getMessageContent().get(0).setText(oldContent + param.getNewContent());
            } else {
                // With no content yet, a fresh list is installed and a MessageContent holding just
                // the chunk is placed at index 0.
                chatMessage.setMessageContent(new ArrayList());
                chatMessage.getMessageContent().add(0, new MessageContent("", param.getNewContent(), new ArrayList<>(), true));
            }
            // The view patch is posted so it runs later on the RecyclerView's message queue, after
            // the data change, and finds the view by the message-id tag.
            recyclerView.post(() -> updateMarkdownView(recyclerView, param));
        }
    }

    /**
     * Forces the container's first child to MATCH_PARENT (-1) width. With no children it does
     * nothing, and missing params are created with WRAP_CONTENT height.
     */
    public final void matchFirstChildWidth(ViewGroup container) {
        View firstChild = container.getChildAt(0);
        if (firstChild == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = firstChild.getLayoutParams();
        if (layoutParams == null) {
            // A child without layout params gets new ones here rather than having a null width set
            // on it.
            firstChild.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layoutParams.width = -1;
            firstChild.setLayoutParams(layoutParams);
        }
    }

    /**
     * Breadth-first search from root for a TextView whose keyed tag under ResourceIds.TAG_ID
     * equals targetTag. It returns the first match in level order, or null. A matching view that
     * is not a TextView still has its children searched.
     */
    public final TextView findTextViewByTag(ViewGroup root, String targetTag) {
        // The deque serves as a FIFO queue; removeFirst with addLast gives level-by-level order.
        ArrayDeque viewQueue = new ArrayDeque();
        viewQueue.add(root);
        while (!viewQueue.isEmpty()) {
            View view = (View) viewQueue.removeFirst();
            // The keyed tag is read, not the plain tag that updateMarkdownView uses, so the two
            // lookups cannot collide.
            Object tag = view.getTag(ResourceIds.TAG_ID);
            // A non-String tag compares as null, which never equals a non-null targetTag.
            if (Intrinsics.areEqual(tag instanceof String ? (String) tag : null, targetTag) && (view instanceof TextView)) {
                return (TextView) view;
            }
            // Children are queued in index order, so earlier siblings win when several views share
            // the tag.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
                    viewQueue.addLast(childAt);
                }
            }
        }
        // Null means no tagged TextView exists under root, for instance because the component is
        // not rendered yet.
        return null;
    }

    /**
     * Linear scan over the messages. It returns the first position whose id equals msgId, or -1.
     * With duplicate ids the earliest wins, and the extra loading row is never returned.
     */
    public final int findMessagePosition(String str) {
        Intrinsics.checkNotNullParameter(str, "msgId");
        int position = 0;
        for (Object obj : getItems()) {
            if (Intrinsics.areEqual(((ChatMessage) obj).getId(), str)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Applies a server copy of a message. A known id updates in place and returns true. An unknown
     * id is accepted only for user messages (type 0), where it replaces the last user message and
     * keeps local attachment paths. Any other case returns false.
     */
    public final boolean upsertMessage(ChatMessage message) {
        Intrinsics.checkNotNullParameter(message, "item");
        int position = findMessagePosition(message.getId());
        if (position != -1) {
            // For text messages the existing object is kept and only its content is replaced. It
            // is then marked complete, which makes appendMarkdownContent ignore late chunks, and
            // the row is rebound.
            if (message.getCardType() == 1) {
                ChatMessage chatMessage = (ChatMessage) getItems().get(position);
                chatMessage.setMessageContent(message.getMessageContent());
                chatMessage.setStreamComplete(true);
                notifyItemChanged(position);
            } else {
                set(position, message);
            }
            // Both in-place branches count as success, whether the content was merged into a text
            // message or another type was replaced whole.
            return true;
        }
        // Only user messages may be matched to an existing row when the id is unknown; any other
        // unknown message is rejected.
        if (message.getCardType() != 0) {
            return false;
        }
        // 找到列表中最后一条用户消息
        int msgIdx = -1;
        // Same backward walk as markLastMessageFailed: after previous() finds a type 0 message,
        // nextIndex() is its index.
        List items = getItems();
        ListIterator iterator = items.listIterator(items.size());
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            }
            ChatMessage previous = (ChatMessage) iterator.previous();
            if (previous.getCardType() == 0) {
                msgIdx = iterator.nextIndex();
                break;
            }
        }
        // The last user message is taken to be the one this server copy belongs to, even though
        // the ids differ.
        if (msgIdx != -1) {
            ChatMessage existing = (ChatMessage) getItem(msgIdx);
            List<UploadFileResultData> attachmentList = message.getAttachmentList();
            if (attachmentList != null) {
                // Local paths are copied by index. Existing [a "/x", b null] with new [A, B, C]
                // gives A "/x", B "", C "".
                int imgIdx = 0;
                for (UploadFileResultData data : attachmentList) {
                    int nextImgIdx = imgIdx + 1;
                    // Guards the index counter against wrapping past Integer.MAX_VALUE.
                    if (imgIdx < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    List<UploadFileResultData> existingList;
                    UploadFileResultData existingData;
                    String localPath;
                    // Any missing link in the chain falls back to an empty path: no existing
                    // message, no list, index out of range, or a null path.
                    if (existing == null || (existingList = existing.getAttachmentList()) == null
                            || (existingData = CollectionsKt.getOrNull(existingList, imgIdx)) == null
                            || (localPath = existingData.getLocalPath()) == null) {
                        localPath = "";
                    }
                    // Keeping the local path lets onImageItemClick prefer the on-device file over
                    // the uploaded URL.
                    data.setLocalPath(localPath);
                    imgIdx = nextImgIdx;
                }
            }
            set(msgIdx, message);
            // After set replaces the row, true reports that the message was placed.
            return true;
        }
        return false;
    }

    /**
     * Makes the spinner match loadingEnabled. It acts only when the visibility actually changes,
     * so repeated enable calls neither restart nor stack the animation.
     */
    public final void updateBottomLoading(BottomLoadingViewHolder bottomLoadingViewHolder) {
        AppCompatImageView appCompatImageView = bottomLoadingViewHolder.getBinding().loadingImageView;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "loadingImageView");
        Drawable d = appCompatImageView.getDrawable();
        AnimationDrawable animationDrawable = null;
        if (d instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) d;
        }
        // Enabled: if not already VISIBLE (0), the spinner is shown and its animation started.
        if (this.loadingEnabled) {
            // Already visible means the animation was started on the earlier transition, so
            // nothing is done.
            if (appCompatImageView.getVisibility() != 0) {
                ViewUtils.show(appCompatImageView);
                startLoadingAnimation(animationDrawable);
            }
            return;
        }
        // Disabled: if not already INVISIBLE (4), the spinner is hidden but keeps its space, and
        // its animation stops.
        if (appCompatImageView.getVisibility() != 4) {
            ViewUtils.invisible(appCompatImageView);
            stopLoadingAnimation(animationDrawable);
        }
    }

    /**
     * Starts the drawable only when it is not running, and records it for stopAllAnimations. A
     * null drawable, when the view's drawable is not an AnimationDrawable, is ignored.
     */
    public final void startLoadingAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
            this.runningAnimations.add(animationDrawable);
        }
    }

    /**
     * Stops only a running drawable and removes it from the tracking set; null or already stopped
     * drawables are left as they are.
     */
    public final void stopLoadingAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            this.runningAnimations.remove(animationDrawable);
        }
    }

    /**
     * Finds the markdown view by the message id, set as its plain tag in bindTextMessage, and
     * prints the chunk.
     */
    public static final void updateMarkdownView(RecyclerView recyclerView, UpDataChatMsgContent upDataChatMsgContent) {
        // findViewWithTag searches the RecyclerView's attached children, so a row scrolled off
        // screen is not found.
        MarkDownView markDownView = (MarkDownView) recyclerView.findViewWithTag(upDataChatMsgContent.getMsgId());
        if (markDownView != null) {
            markDownView.printText(upDataChatMsgContent.getNewContent());
            return;
        }
        // A missing view only logs. The chunk is already in the stored text, so the next bind
        // renders it.
        Log.i("mkd", "未找到MarkDownTextView");
    }

    /**
     * Runs after applyWidgetStreamingDelta posts it. It appends the delta to the tagged TextView
     * of the widget at the position, if that holder is a DynamicWidgetViewHolder, and relayouts on
     * the final chunk.
     */
    public static final void applyStreamingTextDelta(RecyclerView recyclerView, int i, ChatMessageAdapter chatMessageAdapter, DynamicWidgetStreamingTextDeltaPayload dynamicWidgetStreamingTextDeltaPayload) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
        if (viewHolder instanceof DynamicWidgetViewHolder) {
            DynamicWidgetViewHolder dynamicWidgetViewHolder = (DynamicWidgetViewHolder) viewHolder;
            LinearLayout linearLayout = dynamicWidgetViewHolder.getBinding().widgetContainerDynamicWidgetItem;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "widgetContainerDynamicWidgetItem");
            // The component id is matched against the keyed tag by findTextViewByTag; a missing
            // component skips the append.
            TextView textView = chatMessageAdapter.findTextViewByTag(linearLayout, dynamicWidgetStreamingTextDeltaPayload.getComponentId());
            if (textView != null) {
                textView.append(dynamicWidgetStreamingTextDeltaPayload.getDelta());
            }
            // When the payload reports done, requestLayout lets the item re-measure for its final
            // text size, even if no TextView was found.
            if (dynamicWidgetStreamingTextDeltaPayload.getDone()) {
                dynamicWidgetViewHolder.itemView.requestLayout();
            }
        }
    }

    /**
     * Builds the path list for every image in the strip and reports it with the message position
     * and tapped index. Two images with a tap on the second give (pos, 1, [p0, p1]).
     */
    public static final void onImageItemClick(MineViewHolder mineViewHolder, ChatMessageAdapter chatMessageAdapter, int i, BaseQuickAdapter adapter, View view, int adapterPosition) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The list has one entry per image, in adapter order, so the tapped index lines up with
        // it.
        List arrayList = new ArrayList();
        for (UploadFileResultData data : (List<UploadFileResultData>) mineViewHolder.getImageAdapter().getItems()) {
            // 依次取本地路径、网络地址、预览地址
            String path = data.getLocalPath();
            if (StringsKt.isBlank(path)) {
                path = data.getUrl();
                if (StringsKt.isBlank(path)) {
                    path = data.getPreviewUrl();
                }
            }
            arrayList.add(path);
        }
        // The listener is read at click time, so a listener set after binding still receives the
        // tap.
        Function3 imageListener = chatMessageAdapter.imageClickListener;
        if (imageListener != null) {
            imageListener.invoke(i, adapterPosition, arrayList);
        }
    }

    /**
     * Same as the other retry handlers: the whole message goes to retryMessageListener.
     */
    public static final void onImageRetryClick(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage, View view) {
        // 点击重试按钮回调
        Function1 function1 = chatMessageAdapter.retryMessageListener;
        if (function1 != null) {
            function1.invoke(chatMessage);
        }
    }

    /**
     * Handler for the retry icon beside the message text.
     */
    public static final void onRetryClick(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage, View view) {
        // 点击重试按钮回调
        Function1 function1 = chatMessageAdapter.retryMessageListener;
        if (function1 != null) {
            function1.invoke(chatMessage);
        }
    }

    /**
     * Handler for the retry icon on the file strip.
     */
    public static final void onFileRetryClick(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage, View view) {
        // 点击重试按钮回调
        Function1 function1 = chatMessageAdapter.retryMessageListener;
        if (function1 != null) {
            function1.invoke(chatMessage);
        }
    }

    /**
     * Passes the more icon as the anchor view, along with the message id and the literal
     * "message".
     */
    public static final void onMoreClick(ChatMessageAdapter chatMessageAdapter, TextViewHolder textViewHolder, ChatMessage chatMessage, View view) {
        // 底部更多按钮回调
        Function3 moreListener = chatMessageAdapter.moreClickListener;
        if (moreListener != null) {
            AppCompatImageView appCompatImageView = textViewHolder.getBinding().moreImgTextMsgItem;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "moreImgTextMsgItem");
            // The anchor is read from the holder at click time, which is the view bound most
            // recently.
            moreListener.invoke(appCompatImageView, chatMessage.getId(), "message");
        }
    }

    /**
     * Reports the position captured at bind time, boxed as an Integer.
     */
    public static final void onSpeakClick(ChatMessageAdapter chatMessageAdapter, int i, View view) {
        // 朗读按钮回调
        Function1 function1 = chatMessageAdapter.speakListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }

    /**
     * Reports the bind-time position; the host pulls the text for that position itself.
     */
    public static final void onCopyClick(ChatMessageAdapter chatMessageAdapter, int i, View view) {
        // 文本复制按钮回调
        Function1 function1 = chatMessageAdapter.copyListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }

    /**
     * Raises a long click on the whole row so any long-click handler on itemView runs.
     */
    public static final void onToCopyClick(TextViewHolder textViewHolder, View view) {
        textViewHolder.itemView.performLongClick();
    }

    /**
     * Reports the bind-time position to shareListener.
     */
    public static final void onShareClick(ChatMessageAdapter chatMessageAdapter, int i, View view) {
        // 文本分享按钮回调
        Function1 function1 = chatMessageAdapter.shareListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }

    /**
     * Forwards question text, message position and question index in that order.
     */
    public static final void onSuggestedQuestionClick(ChatMessageAdapter chatMessageAdapter, String str, int i, int i2, View view) {
        Function3 questionListener = chatMessageAdapter.suggestedQuestionListener;
        if (questionListener != null) {
            questionListener.invoke(str, i, i2);
        }
    }

    /**
     * Opens the web view activity with the tapped result's URL under the "url" extra. It starts
     * from the adapter's context and does nothing if the item lookup returns null.
     */
    public static final void onWebSearchItemClick(WebSearchViewHolder webSearchViewHolder, ChatMessageAdapter chatMessageAdapter, BaseQuickAdapter baseRecyclerViewAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(baseRecyclerViewAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The index comes from the nested adapter, so it refers to the shown list, which holds
        // only the first result when collapsed.
        ToolsArrayData toolsArrayData = (ToolsArrayData) webSearchViewHolder.getWebSearchAdapter().getItem(i);
        if (toolsArrayData != null) {
            Context context = chatMessageAdapter.getContext();
            // The intent targets the in-app web view activity class imported above.
            Intent intent = new Intent(context, YSWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", toolsArrayData.getUrl());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Flips the stored expansion flag, then asks for a rebind of the position captured at bind
     * time, so bindWebSearch redraws in the new state.
     */
    public static final void onExpandClick(ChatMessage chatMessage, ChatMessageAdapter chatMessageAdapter, int i, View view) {
        chatMessage.getToolsOutputArguments().setExpand(!chatMessage.getToolsOutputArguments().isExpand());
        chatMessageAdapter.notifyItemChanged(i);
    }

    /**
     * Collects the URL of every image search result and reports it with the message position and
     * the tapped index.
     */
    public static final void onImageSearchItemClick(ChatMessageAdapter chatMessageAdapter, int i, ImageSearchViewHolder imageSearchViewHolder, BaseQuickAdapter baseRecyclerViewAdapter, View view, int i2) {
        Intrinsics.checkNotNullParameter(baseRecyclerViewAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        Function3 imageListener = chatMessageAdapter.imageClickListener;
        if (imageListener != null) {
            // URLs are gathered only when a listener is set, so no list is built for an unset
            // callback.
            Iterator it = imageSearchViewHolder.getImageAdapter().getItems().iterator();
            List strings = new ArrayList();
            while (it.hasNext()) {
                strings.add(((ToolsArrayData) it.next()).getUrl());
            }
            imageListener.invoke(i, i2, strings);
        }
    }

    /**
     * Wraps the captured audio URL, poster and title in AudioPlayerArgs for audioPlayListener.
     */
    public static final void onPodcastAudioClick(ChatMessageAdapter chatMessageAdapter, int i, String audioUrl, String posterUrl, String title, View view) {
        Function2 audioListener = chatMessageAdapter.audioPlayListener;
        if (audioListener != null) {
            audioListener.invoke(i, new AudioPlayerArgs(audioUrl, posterUrl, title));
        }
    }

    /**
     * Returns Unit because it serves as a Kotlin function body for the throttled click listener.
     */
    public static final Unit onUsageLimitClick(ChatMessageAdapter chatMessageAdapter, UsageLimitCardData usageLimitCardData, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 function1 = chatMessageAdapter.usageLimitActionListener;
        if (function1 != null) {
            function1.invoke(usageLimitCardData.getButtonAction());
        }
        // Unit is returned whether or not a listener was set.
        return Unit.INSTANCE;
    }

    /**
     * Edit buttons send a CalendarDetailData to calendarEditListener. Confirm buttons send text:
     * the button's trimmed sendMsgText, or fallbackText if that is null or blank. For example, "
     * yes " sends "yes", and "   " sends "Confirm".
     */
    public static final Unit onCalendarButtonClick(boolean isEdit, ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage, ToolConfirmationButton button, String fallbackText, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (isEdit) {
            Function1 editListener = chatMessageAdapter.calendarEditListener;
            if (editListener != null) {
                editListener.invoke(chatMessageAdapter.buildCalendarDetail(chatMessage));
            }
        } else {
            // Trimming removes surrounding whitespace before the blank check.
            String sendMsgText = button.getSendMsgText();
            String trimmed = sendMsgText != null ? StringsKt.trim(sendMsgText).toString() : null;
            // fallbackText is the default label passed by bindCalendarButton.
            String text = trimmed != null && !StringsKt.isBlank(trimmed) ? trimmed : fallbackText;
            Function1 confirmListener = chatMessageAdapter.calendarConfirmListener;
            if (confirmListener != null) {
                confirmListener.invoke(text);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same rules as onCalendarButtonClick, except that edit builds an EmailDetailData and the
     * email listeners receive the result.
     */
    public static final Unit onEmailButtonClick(boolean isEdit, ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage, ToolConfirmationButton button, String fallbackText, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (isEdit) {
            Function1 editListener = chatMessageAdapter.emailEditListener;
            if (editListener != null) {
                editListener.invoke(chatMessageAdapter.buildEmailDetailFromMessage(chatMessage));
            }
        } else {
            String sendMsgText = button.getSendMsgText();
            String trimmed = sendMsgText != null ? StringsKt.trim(sendMsgText).toString() : null;
            // The fallback is the localized default label that renderEmailConfirmation passes in.
            String text = trimmed != null && !StringsKt.isBlank(trimmed) ? trimmed : fallbackText;
            Function1 confirmListener = chatMessageAdapter.emailConfirmListener;
            if (confirmListener != null) {
                confirmListener.invoke(text);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Converts the tapped search result with buildEmailDetailFromListItem before handing it over.
     */
    public static final Unit onEmailSearchDetailClick(ChatMessageAdapter chatMessageAdapter, EmailListItemData emailItem) {
        Intrinsics.checkNotNullParameter(emailItem, "emailItem");
        Function1 function1 = chatMessageAdapter.emailSearchDetailListener;
        if (function1 != null) {
            function1.invoke(chatMessageAdapter.buildEmailDetailFromListItem(emailItem));
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the tapped search result through unchanged.
     */
    public static final Unit onEmailSearchItemClick(ChatMessageAdapter chatMessageAdapter, EmailListItemData emailItem) {
        Intrinsics.checkNotNullParameter(emailItem, "emailItem");
        Function1 function1 = chatMessageAdapter.emailSearchItemListener;
        if (function1 != null) {
            function1.invoke(emailItem);
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports the single generated image as a one-element list with index 0, using the same
     * callback as other image taps.
     */
    public static final void onGeneratedImageClick(ChatMessageAdapter chatMessageAdapter, int i, String str, View view) {
        Function3 imageListener = chatMessageAdapter.imageClickListener;
        if (imageListener != null) {
            imageListener.invoke(i, 0, CollectionsKt.listOf(new String[]{str}));
        }
    }

    /**
     * Ignores taps while the video URL is blank; the cover URL is passed as the second argument.
     */
    public static final void onVideoPlayClick(String str, ChatMessageAdapter chatMessageAdapter, String str2, View view) {
        if (!StringsKt.isBlank(str)) {
            Function2 videoListener = chatMessageAdapter.videoClickListener;
            if (videoListener != null) {
                videoListener.invoke(str, str2);
            }
        }
    }


    /**
     * Fills the tool title. With status 2 and a confirmation object it shows the email card with
     * body preview and two buttons; in every other case it hides the card.
     */
    public final void renderEmailConfirmation(final EmailConfirmationViewHolder holder, final ChatMessage item) {
        if (item == null) {
            return;
        }
        ItemChatMsgToolsBinding toolsBinding = holder.getBinding().toolsTitleToolsEmailConfirmationItem;
        toolsBinding.titleTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitle());
        toolsBinding.argumentTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitleContent());
        // The confirmation object comes from the tool output and may be null until the tool
        // finishes.
        ToolConfirmationData confirmation = item.getToolsOutputArguments().getConfirmation();
        // Both conditions must hold; status 2 alone, with no confirmation, still hides the card.
        boolean showConfirmation = item.getStatusCode() == 2 && confirmation != null;
        if (showConfirmation) {
            LinearLayout confirmCardLl = holder.getBinding().emailConfirmCardLlToolsEmailConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(confirmCardLl, "emailConfirmCardLlToolsEmailConfirmationItem");
            ViewUtils.show(confirmCardLl);
            holder.getBinding().emailBodyValueTvToolsEmailConfirmationItem.setText(confirmation.getEmailBodyPreview());
            ToolConfirmationButton confirmButton = confirmation.getConfirmButton();
            LinearLayout confirmLl = holder.getBinding().confirmLlToolsEmailConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(confirmLl, "confirmLlToolsEmailConfirmationItem");
            AppCompatTextView confirmTv = holder.getBinding().confirmTvToolsEmailConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(confirmTv, "confirmTvToolsEmailConfirmationItem");
            // The default confirm label is a string resource, used when the button's own label is
            // blank.
            String string = holder.itemView.getContext().getString(AppStrings.CONFIRM);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // false marks this as the confirm button; the edit button below passes true.
            bindEmailButton(item, confirmButton, confirmLl, confirmTv, string, false);
            ToolConfirmationButton editButton = confirmation.getEditButton();
            LinearLayout editLl = holder.getBinding().editLlToolsEmailConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(editLl, "editLlToolsEmailConfirmationItem");
            AppCompatTextView editTv = holder.getBinding().editTvToolsEmailConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(editTv, "editTvToolsEmailConfirmationItem");
            String string2 = holder.itemView.getContext().getString(AppStrings.EDIT);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            // The edit button reuses the same binder, with a localized default label and the edit
            // flag.
            bindEmailButton(item, editButton, editLl, editTv, string2, true);
            return;
        }
        // Hiding the card is enough here; the buttons inside are not reset.
        LinearLayout confirmCardLl2 = holder.getBinding().emailConfirmCardLlToolsEmailConfirmationItem;
        Intrinsics.checkNotNullExpressionValue(confirmCardLl2, "emailConfirmCardLlToolsEmailConfirmationItem");
        ViewUtils.gone(confirmCardLl2);
    }

    /**
     * A null button hides its container and removes its click handler. Otherwise the container is
     * shown and labelled with the button's label, or with defaultText when that label is blank,
     * and wired to onEmailButtonClick.
     */
    public final void bindEmailButton(final ChatMessage item, final ToolConfirmationButton button, View container, TextView textView, String defaultText, final boolean isEdit) {
        // Clearing the listener keeps a recycled, hidden container from firing a handler left by
        // an earlier message.
        if (button == null) {
            ViewUtils.gone(container);
            container.setOnClickListener(null);
            return;
        }
        ViewUtils.show(container);
        String buttonText = button.getLabel();
        // The label is assumed non-null, as isBlank is called on it directly.
        if (StringsKt.isBlank(buttonText)) {
            buttonText = defaultText;
        }
        textView.setText(buttonText);
        final String fallbackText = defaultText;
        // The throttled listener is rebuilt on each bind and captures the current message and
        // button.
        ViewUtils.setThrottledClickListener(container, 0L, given0 -> onEmailButtonClick(isEdit, this, item, button, fallbackText, (View) given0), 1, null);
    }

    /**
     * Builds a mostly empty EmailDetailData: only subject, recipient and body preview come from
     * the confirmation. Null values become "" and the remaining fields are zero, false, empty or a
     * new AiResultData.
     */
    public final EmailDetailData buildEmailDetailFromMessage(ChatMessage item) {
        ToolConfirmationData confirmation = item.getToolsOutputArguments().getConfirmation();
        String subject = confirmation != null ? confirmation.getEmailSubject() : null;
        String emailTo = confirmation != null ? confirmation.getEmailTo() : null;
        String bodyPreview = confirmation != null ? confirmation.getEmailBodyPreview() : null;
        // Argument order follows the EmailDetailData constructor; subject is the fourth argument,
        // recipient the seventh and body preview the tenth.
        return new EmailDetailData(0, "", "", subject == null ? "" : subject, "", "",
                emailTo == null ? "" : emailTo, "", 0L, bodyPreview == null ? "" : bodyPreview, "", false,
                false, false, CollectionsKt.emptyList(), "", new AiResultData());
    }

    /**
     * Copies a search result into an EmailDetailData. Each nullable string becomes "", and id,
     * timestamp and the read, important and spam flags are copied as they are.
     */
    public final EmailDetailData buildEmailDetailFromListItem(EmailListItemData data) {
        String subject;
        String fromAddr;
        String fromAvatar;
        String toAddrs;
        String date;
        String snippet;
        String provider;
        // Each inline assignment reads a getter once and reuses the value for the null check.
        return new EmailDetailData(data.getId(), "", "", (subject = data.getSubject()) == null ? "" : subject,
                (fromAddr = data.getFromAddr()) == null ? "" : fromAddr,
                (fromAvatar = data.getFromAvatar()) == null ? "" : fromAvatar,
                (toAddrs = data.getToAddrs()) == null ? "" : toAddrs, (date = data.getDate()) == null ? "" : date,
                data.getTimestamp(), (snippet = data.getSnippet()) == null ? "" : snippet, "", data.isRead(),
                data.isImportant(), data.isSpam(), CollectionsKt.emptyList(), (provider = data.getProvider()) == null ? "" : provider,
                new AiResultData());
    }

    /**
     * Like renderEmailConfirmation, it shows the calendar card only for status 2 with a
     * confirmation. Each detail line (title, date-time, repeat, location, reminder) is hidden when
     * its text is blank.
     */
    public final void renderCalendarConfirmation(final CalendarConfirmationViewHolder holder, final ChatMessage item) {
        if (item == null) {
            return;
        }
        ItemChatMsgToolsBinding toolsBinding = holder.getBinding().toolsTitleToolsCalendarConfirmationItem;
        toolsBinding.titleTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitle());
        toolsBinding.argumentTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitleContent());
        ToolConfirmationData confirmation = item.getToolsOutputArguments().getConfirmation();
        // The same status and confirmation check as the email card decides whether the calendar
        // card shows.
        boolean showConfirmation = item.getStatusCode() == 2 && confirmation != null;
        if (showConfirmation) {
            LinearLayout confirmCardLl = holder.getBinding().calendarConfirmCardLlToolsCalendarConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(confirmCardLl, "calendarConfirmCardLlToolsCalendarConfirmationItem");
            ViewUtils.show(confirmCardLl);
            // The title text is set before the blank check, so a blank title is also written into
            // the view before the view is hidden.
            String displayTitle = confirmation.getCalendarTitle();
            holder.getBinding().calendarTitleTvToolsCalendarConfirmationItem.setText(displayTitle);
            if (StringsKt.isBlank(displayTitle)) {
                AppCompatTextView titleView = holder.getBinding().calendarTitleTvToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(titleView, "calendarTitleTvToolsCalendarConfirmationItem");
                ViewUtils.gone(titleView);
            } else {
                AppCompatTextView titleView2 = holder.getBinding().calendarTitleTvToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(titleView2, "calendarTitleTvToolsCalendarConfirmationItem");
                ViewUtils.show(titleView2);
            }
            // Each optional row follows the same pattern: hide the row when blank, otherwise show
            // it and set its text.
            String displayDateTime = confirmation.getCalendarDateTimeLine();
            if (StringsKt.isBlank(displayDateTime)) {
                LinearLayout row = holder.getBinding().calendarDatetimeRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row, "calendarDatetimeRowLlToolsCalendarConfirmationItem");
                ViewUtils.gone(row);
            } else {
                LinearLayout row2 = holder.getBinding().calendarDatetimeRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row2, "calendarDatetimeRowLlToolsCalendarConfirmationItem");
                ViewUtils.show(row2);
                holder.getBinding().calendarDatetimeTvToolsCalendarConfirmationItem.setText(displayDateTime);
            }
            String displayRepeat = confirmation.getCalendarRepeatText();
            if (StringsKt.isBlank(displayRepeat)) {
                LinearLayout row3 = holder.getBinding().calendarRepeatRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row3, "calendarRepeatRowLlToolsCalendarConfirmationItem");
                ViewUtils.gone(row3);
            } else {
                LinearLayout row4 = holder.getBinding().calendarRepeatRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row4, "calendarRepeatRowLlToolsCalendarConfirmationItem");
                ViewUtils.show(row4);
                holder.getBinding().calendarRepeatTvToolsCalendarConfirmationItem.setText(displayRepeat);
            }
            String displayLocation = confirmation.getCalendarLocation();
            if (StringsKt.isBlank(displayLocation)) {
                LinearLayout row5 = holder.getBinding().calendarLocationRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row5, "calendarLocationRowLlToolsCalendarConfirmationItem");
                ViewUtils.gone(row5);
            } else {
                LinearLayout row6 = holder.getBinding().calendarLocationRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row6, "calendarLocationRowLlToolsCalendarConfirmationItem");
                ViewUtils.show(row6);
                holder.getBinding().calendarLocationTvToolsCalendarConfirmationItem.setText(displayLocation);
            }
            String displayReminder = confirmation.getCalendarReminderText();
            if (StringsKt.isBlank(displayReminder)) {
                LinearLayout row7 = holder.getBinding().calendarReminderRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row7, "calendarReminderRowLlToolsCalendarConfirmationItem");
                ViewUtils.gone(row7);
            } else {
                LinearLayout row8 = holder.getBinding().calendarReminderRowLlToolsCalendarConfirmationItem;
                Intrinsics.checkNotNullExpressionValue(row8, "calendarReminderRowLlToolsCalendarConfirmationItem");
                ViewUtils.show(row8);
                holder.getBinding().calendarReminderTvToolsCalendarConfirmationItem.setText(displayReminder);
            }
            ToolConfirmationButton confirmButton = confirmation.getConfirmButton();
            LinearLayout confirmLl = holder.getBinding().confirmLlToolsCalendarConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(confirmLl, "confirmLlToolsCalendarConfirmationItem");
            AppCompatTextView confirmTv = holder.getBinding().confirmTvToolsCalendarConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(confirmTv, "confirmTvToolsCalendarConfirmationItem");
            // The calendar defaults are the literal strings "Confirm" and "Edit", unlike the email
            // card, which uses string resources.
            bindCalendarButton(item, confirmButton, confirmLl, confirmTv, "Confirm", false);
            ToolConfirmationButton editButton = confirmation.getEditButton();
            LinearLayout editLl = holder.getBinding().editLlToolsCalendarConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(editLl, "editLlToolsCalendarConfirmationItem");
            AppCompatTextView editTv = holder.getBinding().editTvToolsCalendarConfirmationItem;
            Intrinsics.checkNotNullExpressionValue(editTv, "editTvToolsCalendarConfirmationItem");
            bindCalendarButton(item, editButton, editLl, editTv, "Edit", true);
            return;
        }
        // Without a confirmation, or with a status other than 2, only the tool title remains
        // visible.
        LinearLayout confirmCardLl2 = holder.getBinding().calendarConfirmCardLlToolsCalendarConfirmationItem;
        Intrinsics.checkNotNullExpressionValue(confirmCardLl2, "calendarConfirmCardLlToolsCalendarConfirmationItem");
        ViewUtils.gone(confirmCardLl2);
    }

    /**
     * Same contract as bindEmailButton, except that taps go to onCalendarButtonClick.
     */
    public final void bindCalendarButton(final ChatMessage item, final ToolConfirmationButton button, View container, TextView textView, String defaultText, final boolean isEdit) {
        if (button == null) {
            ViewUtils.gone(container);
            container.setOnClickListener(null);
            return;
        }
        ViewUtils.show(container);
        String buttonText = button.getLabel();
        if (StringsKt.isBlank(buttonText)) {
            buttonText = defaultText;
        }
        textView.setText(buttonText);
        final String fallbackText = defaultText;
        // The fallback text captured here is what a confirm tap sends when sendMsgText is blank.
        ViewUtils.setThrottledClickListener(container, 0L, given0 -> onCalendarButtonClick(isEdit, this, item, button, fallbackText, (View) given0), 1, null);
    }

    /**
     * Builds a CalendarDetailData from the confirmation. A missing confirmation gives zero times,
     * an empty title, null location and rule, and no reminders.
     */
    public final CalendarDetailData buildCalendarDetail(ChatMessage item) {
        ToolConfirmationData confirmation = item.getToolsOutputArguments().getConfirmation();
        long startMillis = confirmation != null ? confirmation.getCalendarBeginTimestamp() : 0L;
        long endMillis = confirmation != null ? confirmation.getCalendarEndTimestamp() : 0L;
        // 结束时间无效时默认开始后 3600
        if (endMillis < startMillis || endMillis <= 0L) {
            // Adds 3600 to startMillis. For example, start 1000 with end 0 gives end 4600, and
            // start 5000 with end 4000 gives 8600.
            endMillis = startMillis + 3600;
        }
        String calendarTitle = confirmation != null ? confirmation.getCalendarTitle() : null;
        String title = calendarTitle == null ? "" : calendarTitle;
        String calendarLocation;
        String location;
        // A blank location is passed as null, not as an empty string.
        if (confirmation != null && (calendarLocation = confirmation.getCalendarLocation()) != null) {
            location = StringsKt.isBlank(calendarLocation) ? null : calendarLocation;
        } else {
            location = null;
        }
        // A blank repeat rule is also passed as null.
        String rrule = null;
        if (confirmation != null) {
            String calendarRrule = confirmation.getCalendarRrule();
            if (calendarRrule != null && !StringsKt.isBlank(calendarRrule)) {
                rrule = calendarRrule;
            }
        }
        List<Integer> calendarReminderMinutes;
        List reminders;
        // Reminder minutes are copied into a new mutable list; a missing list gives an empty list.
        if (confirmation == null || (calendarReminderMinutes = confirmation.getCalendarReminderMinutes()) == null
                || (reminders = CollectionsKt.toMutableList(calendarReminderMinutes)) == null) {
            reminders = CollectionsKt.emptyList();
        }
        // The id is 0 and the other unlisted fields are empty or null; the all-day flag is false.
        return new CalendarDetailData(0L, "", title, null, startMillis, endMillis, false, location, rrule, reminders, null, null);
    }

    /**
     * Three states. Status 2 with an image URL loads it behind a placeholder. Status 2 without one
     * hides the whole image area. Any other status shows the sized placeholder with a running
     * loading animation and a separator.
     */
    public final void bindImageGeneration(final ImageGenerationViewHolder viewHolder, final int position, ChatMessage item) {
        if (item == null) {
            return;
        }
        ItemChatMsgToolsBinding toolsBinding = viewHolder.getBinding().toolsTitleToolsImageGenerationItem;
        toolsBinding.titleTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitle());
        toolsBinding.argumentTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitleContent());
        ToolsArguments outputArgs = item.getToolsOutputArguments();
        String imageOrUrl = outputArgs.getImageUrl();
        String urlVal = outputArgs.getUrl();
        // urlEmpty is true when imageUrl is blank; in that case the plain url field is loaded
        // instead.
        boolean urlEmpty = StringsKt.isBlank(imageOrUrl);
        // True when either imageUrl or url is non-blank. With imageUrl "" and url "u", it is true
        // and "u" is loaded.
        boolean isImageUrlReady = !(urlEmpty && StringsKt.isBlank(urlVal));
        // Despite its name, this flag holds whether the status code is 2.
        final boolean isImageUrlReady2 = item.getStatusCode() == 2;
        int theImageWidth = outputArgs.getTheImageWidth();
        int theImageHeight = outputArgs.getTheImageHeight();
        RelativeLayout placeholderClToolsGenerateImageItem = viewHolder.getBinding().placeholderClToolsGenerateImageItem;
        ViewGroup.LayoutParams layoutParams = viewHolder.getBinding().placeholderClToolsGenerateImageItem.getLayoutParams();
        // The placeholder takes the width and height from the tool output as layout-param values
        // before any state is chosen.
        layoutParams.width = theImageWidth;
        layoutParams.height = theImageHeight;
        placeholderClToolsGenerateImageItem.setLayoutParams(layoutParams);
        AppCompatImageView loadingImage = viewHolder.getBinding().loadingAnimationImgToolsGenerateImageItem;
        Intrinsics.checkNotNullExpressionValue(loadingImage, "loadingAnimationImgToolsGenerateImageItem");
        YSNetImageView generatedImage = viewHolder.getBinding().iconImgToolsGenerateImageItem;
        Intrinsics.checkNotNullExpressionValue(generatedImage, "iconImgToolsGenerateImageItem");
        Drawable drawable = loadingImage.getDrawable();
        // A non-animated drawable gives null, which the start and stop helpers ignore.
        final AnimationDrawable animationDrawable = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
        // Ready state: the placeholder and loading animation show while the image view stays
        // hidden until loadGeneratedImage's success callback reveals it.
        if (isImageUrlReady2 && isImageUrlReady) {
            View grayLineToolsImageGenerationItem = viewHolder.getBinding().grayLineToolsImageGenerationItem;
            Intrinsics.checkNotNullExpressionValue(grayLineToolsImageGenerationItem, "grayLineToolsImageGenerationItem");
            ViewUtils.gone(grayLineToolsImageGenerationItem);
            RelativeLayout placeholderClToolsGenerateImageItem1 = viewHolder.getBinding().placeholderClToolsGenerateImageItem;
            Intrinsics.checkNotNullExpressionValue(placeholderClToolsGenerateImageItem1, "placeholderClToolsGenerateImageItem");
            ViewUtils.show(placeholderClToolsGenerateImageItem1);
            // Clicks are cleared until the image loads, so tapping a placeholder does nothing.
            viewHolder.getBinding().placeholderClToolsGenerateImageItem.setOnClickListener(null);
            generatedImage.setOnClickListener(null);
            AppCompatImageView loadingImage2 = viewHolder.getBinding().loadingAnimationImgToolsGenerateImageItem;
            Intrinsics.checkNotNullExpressionValue(loadingImage2, "loadingAnimationImgToolsGenerateImageItem");
            ViewUtils.show(loadingImage2);
            // The animation is recorded in runningAnimations so stopAllAnimations can stop it if
            // loading never finishes.
            startLoadingAnimation(animationDrawable);
            ViewUtils.gone(generatedImage);
            // imageUrl is preferred; url is used only when imageUrl is blank.
            loadGeneratedImage(generatedImage, this, animationDrawable, loadingImage, viewHolder, position, urlEmpty ? urlVal : imageOrUrl);
            return;
        }
        // Status 2 with no URL: the image area is hidden entirely and its animation stopped.
        if (isImageUrlReady2) {
            View grayLineToolsImageGenerationItem2 = viewHolder.getBinding().grayLineToolsImageGenerationItem;
            Intrinsics.checkNotNullExpressionValue(grayLineToolsImageGenerationItem2, "grayLineToolsImageGenerationItem");
            ViewUtils.gone(grayLineToolsImageGenerationItem2);
            RelativeLayout placeholderClToolsGenerateImageItem2 = viewHolder.getBinding().placeholderClToolsGenerateImageItem;
            Intrinsics.checkNotNullExpressionValue(placeholderClToolsGenerateImageItem2, "placeholderClToolsGenerateImageItem");
            ViewUtils.gone(placeholderClToolsGenerateImageItem2);
            ViewUtils.gone(loadingImage);
            YSNetImageView generatedImage2 = viewHolder.getBinding().iconImgToolsGenerateImageItem;
            Intrinsics.checkNotNullExpressionValue(generatedImage2, "iconImgToolsGenerateImageItem");
            ViewUtils.gone(generatedImage2);
            viewHolder.getBinding().placeholderClToolsGenerateImageItem.setOnClickListener(null);
            generatedImage.setOnClickListener(null);
            stopLoadingAnimation(animationDrawable);
            return;
        }
        // Pending state: the separator, placeholder and loading animation show while the tool
        // runs.
        View grayLineToolsImageGenerationItem3 = viewHolder.getBinding().grayLineToolsImageGenerationItem;
        Intrinsics.checkNotNullExpressionValue(grayLineToolsImageGenerationItem3, "grayLineToolsImageGenerationItem");
        ViewUtils.show(grayLineToolsImageGenerationItem3);
        RelativeLayout placeholderClToolsGenerateImageItem3 = viewHolder.getBinding().placeholderClToolsGenerateImageItem;
        Intrinsics.checkNotNullExpressionValue(placeholderClToolsGenerateImageItem3, "placeholderClToolsGenerateImageItem");
        ViewUtils.show(placeholderClToolsGenerateImageItem3);
        viewHolder.getBinding().placeholderClToolsGenerateImageItem.setOnClickListener(null);
        generatedImage.setOnClickListener(null);
        ViewUtils.show(loadingImage);
        YSNetImageView generatedImage3 = viewHolder.getBinding().iconImgToolsGenerateImageItem;
        Intrinsics.checkNotNullExpressionValue(generatedImage3, "iconImgToolsGenerateImageItem");
        ViewUtils.gone(generatedImage3);
        // Stopping first means an animation that was already running starts again from its first
        // frame, since startLoadingAnimation skips a drawable that is running.
        stopLoadingAnimation(animationDrawable);
        startLoadingAnimation(animationDrawable);
    }

    /**
     * Loads the image and on each outcome first checks that the view's tag still equals this URL.
     * This keeps a slow load for an earlier message from changing a recycled holder.
     */
    public static final void loadGeneratedImage(final YSNetImageView imageView, final ChatMessageAdapter chatMessageAdapter, final AnimationDrawable animationDrawable, final AppCompatImageView loadingImage, final ImageGenerationViewHolder viewHolder, final int position, final String imageUrl) {
        // 用 tag 记录当前地址，回调时丢弃已复用 item 的旧结果
        imageView.setTag(imageUrl);
        // The callbacks run later, so they capture everything they need: views, holder, drawable,
        // position and URL.
        imageView.loadImage(imageUrl, new YSNetImageView.LoadCallback() {
            @Override
            public void onLoadFailed() {
                // Failure hides the loading animation, the image and the placeholder, clears
                // clicks, and shows a short toast with the load-failed string.
                if (!Intrinsics.areEqual(imageView.getTag(), imageUrl)) {
                    return;
                }
                stopDrawableAnimation(chatMessageAdapter, animationDrawable);
                ViewUtils.gone(loadingImage);
                ViewUtils.gone(imageView);
                RelativeLayout placeholderClToolsGenerateImageItem = viewHolder.getBinding().placeholderClToolsGenerateImageItem;
                Intrinsics.checkNotNullExpressionValue(placeholderClToolsGenerateImageItem, "placeholderClToolsGenerateImageItem");
                ViewUtils.gone(placeholderClToolsGenerateImageItem);
                viewHolder.getBinding().placeholderClToolsGenerateImageItem.setOnClickListener(null);
                imageView.setOnClickListener(null);
                // The toast uses the item view's context and the LOAD_IMAGE_FAILED string
                // resource.
                Toast.makeText(
                        viewHolder.itemView.getContext(),
                        viewHolder.itemView.getContext().getString(AppStrings.LOAD_IMAGE_FAILED),
                        Toast.LENGTH_SHORT
                ).show();
            }

            @Override
            public void onLoadSuccess(Drawable resource) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                // Success stops the animation, shows the image, and makes both the placeholder and
                // the image tappable.
                if (!Intrinsics.areEqual(imageView.getTag(), imageUrl)) {
                    return;
                }
                stopDrawableAnimation(chatMessageAdapter, animationDrawable);
                ViewUtils.gone(loadingImage);
                ViewUtils.show(imageView);
                // One listener is shared by both views and reports the position and URL captured
                // when the load began.
                View.OnClickListener onClickListener = view -> onGeneratedImageClick(chatMessageAdapter, position, imageUrl, view);
                viewHolder.getBinding().placeholderClToolsGenerateImageItem.setOnClickListener(onClickListener);
                imageView.setOnClickListener(onClickListener);
            }
        });
    }

    /**
     * Static bridge to the adapter's stopLoadingAnimation, so the callbacks also untrack the
     * drawable.
     */
    public static final void stopDrawableAnimation(ChatMessageAdapter chatMessageAdapter, AnimationDrawable animationDrawable) {
        chatMessageAdapter.stopLoadingAnimation(animationDrawable);
    }

    /**
     * Chooses a cover from coverUrl, then imageUrl, then ""; a null videoUrl becomes "". With
     * status 2 and either value non-blank it shows a sized placeholder, loads the cover, and wires
     * play taps. Otherwise it hides the placeholder.
     */
    public final void bindVideoGeneration(final VideoGenerationViewHolder viewHolder, int i2, ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        ItemChatMsgToolsBinding toolsTitleToolsVideoGenerationItem = viewHolder.getBinding().toolsTitleToolsVideoGenerationItem;
        toolsTitleToolsVideoGenerationItem.titleTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
        toolsTitleToolsVideoGenerationItem.argumentTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
        ToolsArguments toolsOutputArguments = chatMessage.getToolsOutputArguments();
        // Each URL getter may return null, so every one is null-checked before its blank test.
        String coverUrl = toolsOutputArguments.getCoverUrl();
        String videoUrl_ = "";
        // 封面优先用 coverUrl，其次 imageUrl
        final String rawCoverUrl;
        if (coverUrl != null && !StringsKt.isBlank(coverUrl)) {
            rawCoverUrl = toolsOutputArguments.getCoverUrl();
        } else {
            String imageUrl = toolsOutputArguments.getImageUrl();
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                rawCoverUrl = toolsOutputArguments.getImageUrl();
            } else {
                rawCoverUrl = "";
            }
        }
        // Only a non-null video URL replaces the "" default.
        String videoUrl = toolsOutputArguments.getVideoUrl();
        if (videoUrl != null) {
            videoUrl_ = videoUrl;
        }
        // Media exists when the video URL or the cover URL is non-blank. For example, a blank
        // video with a cover still counts.
        boolean hasMedia = !(StringsKt.isBlank(videoUrl_) && (rawCoverUrl == null || StringsKt.isBlank(rawCoverUrl)));
        String str2;
        // The wait message follows the podcast card's rule: shown only before status 2 and only
        // when non-blank.
        if (chatMessage.getStatusCode() != 2 && (str2 = chatMessage.getToolsArguments().getToolsWaitMessage()) != null && !StringsKt.isBlank(str2)) {
            viewHolder.getBinding().waiteMsgTvToolsVideoGenerationItem.setText(chatMessage.getToolsArguments().getToolsWaitMessage());
            AppCompatTextView waiteMsgTvToolsVideoGenerationItem = viewHolder.getBinding().waiteMsgTvToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(waiteMsgTvToolsVideoGenerationItem, "waiteMsgTvToolsVideoGenerationItem");
            ViewUtils.show(waiteMsgTvToolsVideoGenerationItem);
        } else {
            AppCompatTextView waiteMsgTvToolsVideoGenerationItem2 = viewHolder.getBinding().waiteMsgTvToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(waiteMsgTvToolsVideoGenerationItem2, "waiteMsgTvToolsVideoGenerationItem");
            ViewUtils.gone(waiteMsgTvToolsVideoGenerationItem2);
        }
        // The separator is hidden only when the job is done (status 2) and produced no media.
        if (chatMessage.getStatusCode() == 2 && !hasMedia) {
            View grayLineToolsVideoGenerationItem2 = viewHolder.getBinding().grayLineToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(grayLineToolsVideoGenerationItem2, "grayLineToolsVideoGenerationItem");
            ViewUtils.gone(grayLineToolsVideoGenerationItem2);
        } else {
            View grayLineToolsVideoGenerationItem3 = viewHolder.getBinding().grayLineToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(grayLineToolsVideoGenerationItem3, "grayLineToolsVideoGenerationItem");
            ViewUtils.show(grayLineToolsVideoGenerationItem3);
        }
        // Done with media: the placeholder is sized from the output's width and height and filled
        // with cover or play icon.
        if (chatMessage.getStatusCode() == 2 && hasMedia) {
            ConstraintLayout placeholderClToolsVideoGenerationItem2 = viewHolder.getBinding().placeholderClToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(placeholderClToolsVideoGenerationItem2, "placeholderClToolsVideoGenerationItem");
            ViewUtils.show(placeholderClToolsVideoGenerationItem2);
            // The image dimension fields of the tool output are reused to size the video
            // placeholder.
            int theImageWidth = toolsOutputArguments.getTheImageWidth();
            int theImageHeight = toolsOutputArguments.getTheImageHeight();
            ConstraintLayout placeholderClToolsVideoGenerationItem3 = viewHolder.getBinding().placeholderClToolsVideoGenerationItem;
            ViewGroup.LayoutParams layoutParams = viewHolder.getBinding().placeholderClToolsVideoGenerationItem.getLayoutParams();
            layoutParams.width = theImageWidth;
            layoutParams.height = theImageHeight;
            placeholderClToolsVideoGenerationItem3.setLayoutParams(layoutParams);
            final AppCompatImageView loadingImage = viewHolder.getBinding().loadingAnimationImgToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(loadingImage, "loadingAnimationImgToolsVideoGenerationItem");
            final YSNetImageView iconImage = viewHolder.getBinding().iconImgToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(iconImage, "iconImgToolsVideoGenerationItem");
            final AppCompatImageView playIcon = viewHolder.getBinding().playIconToolsVideoGenerationItem;
            Intrinsics.checkNotNullExpressionValue(playIcon, "playIconToolsVideoGenerationItem");
            Drawable drawable = loadingImage.getDrawable();
            final AnimationDrawable animationDrawable = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
            // With no cover, only the play icon shows and any animation is stopped.
            if (StringsKt.isBlank(rawCoverUrl)) {
                ViewUtils.gone(loadingImage);
                stopLoadingAnimation(animationDrawable);
                ViewUtils.gone(iconImage);
                ViewUtils.show(playIcon);
            } else {
                // While the cover loads, the loading animation and image view show and the play
                // icon stays hidden until a callback runs.
                ViewUtils.show(loadingImage);
                ViewUtils.show(iconImage);
                ViewUtils.gone(playIcon);
                startLoadingAnimation(animationDrawable);
                // These callbacks do not compare tags, unlike loadGeneratedImage, and update the
                // views captured at this bind.
                iconImage.loadImage(rawCoverUrl, new YSNetImageView.LoadCallback() {
                    @Override
                    public void onLoadSuccess(Drawable resource) {
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        stopDrawableAnimation(ChatMessageAdapter.this, animationDrawable);
                        ViewUtils.gone(loadingImage);
                        ViewUtils.show(iconImage);
                        ViewUtils.show(playIcon);
                    }

                    @Override
                    public void onLoadFailed() {
                        // On failure the cover is hidden but the play icon still shows, so the
                        // video can still be opened.
                        stopDrawableAnimation(ChatMessageAdapter.this, animationDrawable);
                        ViewUtils.gone(loadingImage);
                        ViewUtils.gone(iconImage);
                        ViewUtils.show(playIcon);
                    }
                });
            }
            // Final copies let the click lambda capture the video URL and the adapter.
            final String str3 = videoUrl_;
            final ChatMessageAdapter chatMessageAdapter = this;
            // Both the placeholder and the play icon start playback; onVideoPlayClick ignores a
            // blank video URL.
            View.OnClickListener value = view -> onVideoPlayClick(str3, chatMessageAdapter, rawCoverUrl, view);
            viewHolder.getBinding().placeholderClToolsVideoGenerationItem.setOnClickListener(value);
            viewHolder.getBinding().playIconToolsVideoGenerationItem.setOnClickListener(value);
            return;
        }
        // Not done, or done without media: the placeholder is hidden.
        ConstraintLayout placeholderClToolsVideoGenerationItem = viewHolder.getBinding().placeholderClToolsVideoGenerationItem;
        Intrinsics.checkNotNullExpressionValue(placeholderClToolsVideoGenerationItem, "placeholderClToolsVideoGenerationItem");
        ViewUtils.gone(placeholderClToolsVideoGenerationItem);
    }

    /**
     * Sizes the image strip. With multipleImages true (several images), the height is one thumbnail and nested
     * scrolling stays on. Otherwise the list takes the size resolved for the first image, so
     * images must not be empty in that case.
     */
    public final void configureImageAttachmentList(RecyclerView imageRecyclerView, List images, boolean multipleImages) {
        // The context comes from the RecyclerView itself and is asserted non-null before being
        // passed to the resolver.
        Context context = imageRecyclerView.getContext();
        ViewGroup.LayoutParams layoutParams = imageRecyclerView.getLayoutParams();
        // Several images: the strip width comes from the resolver's getTotalPadding and its height
        // from one thumbnail size.
        if (multipleImages) {
            ThumbnailSizeResolver resolver = ThumbnailSizeResolver.instance;
            Intrinsics.checkNotNull(context);
            int thumbnailSizePx = resolver.getThumbnailSizePx(context);
            // A width set from getTotalPadding, with the height of a single thumbnail.
            layoutParams.width = resolver.getTotalPadding(context);
            layoutParams.height = thumbnailSizePx;
            imageRecyclerView.setNestedScrollingEnabled(true);
        } else {
            // Single image: the strip takes the first image's resolved size and nested scrolling
            // is turned off.
            ThumbnailSizeResolver resolver = ThumbnailSizeResolver.instance;
            Intrinsics.checkNotNull(context);
            // CollectionsKt.first throws on an empty list, hence the non-empty requirement in the
            // doc comment.
            ThumbnailSizeResolver.Size itemSize = resolver.resolveItemSize(context, (UploadFileResultData) CollectionsKt.first(images), false);
            layoutParams.width = itemSize.getWidth();
            layoutParams.height = itemSize.getHeight();
            imageRecyclerView.setNestedScrollingEnabled(false);
            // Scrolling back to 0 clears any offset a recycled strip kept from an earlier
            // multi-image message.
            imageRecyclerView.scrollToPosition(0);
        }
        imageRecyclerView.setLayoutParams(layoutParams);
        // Mode 2 is View.OVER_SCROLL_NEVER, so the strip never shows an over-scroll glow.
        imageRecyclerView.setOverScrollMode(2);
    }

    /**
     * Fills the tool title. With status 2 and at least one email it shows the list and wires both
     * click callbacks; otherwise it hides the list and submits an empty one so no old rows remain.
     */
    public final void renderEmailSearchList(final EmailSearchListViewHolder holder, final ChatMessage item) {
        if (item == null) {
            return;
        }
        ItemChatMsgToolsBinding toolsBinding2 = holder.getBinding().toolsTitleToolsEmailSearchListItem;
        toolsBinding2.titleTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitle());
        toolsBinding2.argumentTvToolsMsgItem.setText(item.getToolsArguments().getToolsCardTitleContent());
        // Status 2 is required, as in the other tool cards; results present in any other state
        // stay hidden.
        boolean success = item.getStatusCode() == 2;
        List<EmailListItemData> emailItems = item.getToolsOutputArguments().getEmailItems();
        // isEmpty is called directly, so the email list is expected to be non-null.
        if (success && !emailItems.isEmpty()) {
            RecyclerView rvToolsEmailSearchListItem3 = holder.getBinding().rvToolsEmailSearchListItem;
            Intrinsics.checkNotNullExpressionValue(rvToolsEmailSearchListItem3, "rvToolsEmailSearchListItem");
            ViewUtils.show(rvToolsEmailSearchListItem3);
            // The callbacks are set on every bind before the rows are submitted, so each row
            // reports through this adapter's listeners.
            holder.getEmailAdapter().setOnEmailSearchDetailClick(given0 -> onEmailSearchDetailClick(this, (EmailListItemData) given0));
            holder.getEmailAdapter().setOnEmailSearchItemClick(given0 -> onEmailSearchItemClick(this, (EmailListItemData) given0));
            holder.getEmailAdapter().submitList(emailItems);
            return;
        }
        RecyclerView rvToolsEmailSearchListItem4 = holder.getBinding().rvToolsEmailSearchListItem;
        Intrinsics.checkNotNullExpressionValue(rvToolsEmailSearchListItem4, "rvToolsEmailSearchListItem");
        ViewUtils.gone(rvToolsEmailSearchListItem4);
        // Submitting an empty list clears rows left by a recycled holder even though the list is
        // hidden.
        holder.getEmailAdapter().submitList(CollectionsKt.emptyList());
    }


    /**
     * When the loading row is recycled, its animation is stopped and untracked, and the stored
     * reference is cleared if it points at this holder.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        if (holder instanceof BottomLoadingViewHolder) {
            // The reference is cleared only for the same instance, so recycling an older loading
            // holder does not drop the current one.
            if (Intrinsics.areEqual(this.bottomLoadingHolder, holder)) {
                this.bottomLoadingHolder = null;
            }
            // The drawable is read from the loading image view; a drawable that is not animated
            // becomes null and is ignored by stopLoadingAnimation.
            Drawable drawable = ((BottomLoadingViewHolder) holder).getBinding().loadingImageView.getDrawable();
            stopLoadingAnimation(drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null);
        }
    }
}
