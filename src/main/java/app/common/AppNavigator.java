package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.common.bean.CalendarDetailData;
import com.bridevan.ospark.common.bean.ChatDeeplinkExtraParams;
import com.bridevan.ospark.common.bean.EmailDetailData;
import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.ui.agent.AgentActivity;
import com.bridevan.ospark.ui.agent.AllAgentActivity;
import com.bridevan.ospark.ui.agent.ImageRecognitionActivity;
import com.bridevan.ospark.ui.agent.PdfAgentActivity;
import com.bridevan.ospark.ui.agent.WeatherAgentActivity;
import com.bridevan.ospark.ui.agent.YouTuBeActivity;
import com.bridevan.ospark.ui.calendar.ScheduleCalendarActivity;
import com.bridevan.ospark.ui.calendar.ScheduleDetailActivity;
import com.bridevan.ospark.ui.calendar.ScheduleEditorActivity;
import com.bridevan.ospark.ui.chat.ChatActivity;
import com.bridevan.ospark.ui.chat.ChatHistoryActivity;
import com.bridevan.ospark.ui.chat.ChatVideoPreviewActivity;
import com.bridevan.ospark.ui.email.EmailDetailActivity;
import com.bridevan.ospark.ui.email.EmailInBoxActivity;
import com.bridevan.ospark.ui.email.ReplyEmailActivity;
import com.bridevan.ospark.ui.home.ConnectorsActivity;
import com.bridevan.ospark.ui.home.HomeInputActivity;
import com.bridevan.ospark.ui.ime.IMEGuideActivity;
import com.bridevan.ospark.ui.mine.account.LoginActivity;
import com.bridevan.ospark.ui.mine.account.RechargeActivity;
import com.bridevan.ospark.ui.trending.ShareActivity;
import com.bridevan.ospark.web.YSWebviewActivity;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.AppConstants;
import config.ModuleConfig;
import app.ids.AppStrings;
import app.util2.ToastUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppNavigator {
    /**
     * Shared instance; openDeepLink reaches openInBrowser through it even though that method is
     * static.
     */
    public static final AppNavigator INSTANCE = new AppNavigator();

    /**
     * Tries three things in order: the login gate, then the agent's own action string, then a
     * fixed mapping from the agent key. If the action is non-blank but cannot be opened,
     * handleAction shows the unsupported toast and returns false, and the key-based routing below
     * still runs.
     */
    public static void launchAgent(Context context, AgentData agentData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(agentData, "agentData");
        Intent intent;
        if (!AppConstants.featureFlag) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        } else if (handleAction(context, agentData.getAction())) {
            // 优先使用 deeplink 路由层处理
            return;
        } else {
            // Note that "all_agent" opens AgentActivity here, while the deep link host "all_agent"
            // opens AllAgentActivity.
            switch (agentData.getKey()) {
                case "image_recognition_agent":  // 图像识别
                    intent = new Intent(context, ImageRecognitionActivity.class);
                    context.startActivity(intent);
                    return;

                case "youtube_summary_agent":  // YouTube视频摘要
                    intent = new Intent(context, YouTuBeActivity.class);
                    context.startActivity(intent);
                    return;

                case "weather_agent":  // 天气
                    intent = new Intent(context, WeatherAgentActivity.class);
                    context.startActivity(intent);
                    return;

                case "chat_pdf_agent":  // PDF
                    intent = new Intent(context, PdfAgentActivity.class);
                    context.startActivity(intent);
                    return;

                case "all_agent":  // 全部智能体
                    intent = new Intent(context, AgentActivity.class);
                    context.startActivity(intent);
                    return;

                // Every key not listed above opens the chat screen, passing the key as "agent_key"
                // so the chat starts with that agent.
                default:
                    intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("agent_key", agentData.getKey());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return;
            }
        }
    }

    public static boolean handleAction(Context context, String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (tryOpenUri(context, action)) {
            return true;
        }
        if (action == null || StringsKt.isBlank(action)) {
            return false;
        }
        String string = context.getString(AppStrings.unsupportedAction);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastUtils.showToastInContext(string, context);
        return false;
    }

    /**
     * Redirecting to login counts as handled, so callers get true and do not fall back to other
     * handling.
     */
    public static boolean handleActionIfLoggedIn(Context context, String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!AppConstants.featureFlag) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return handleAction(context, action);
    }

    public static boolean handleActions(Context context, String primaryAction, List<String> secondaryActions) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<String> candidates = CollectionsKt.createListBuilder();
        if (primaryAction != null) {
            String normalized = StringsKt.trim(primaryAction).toString();
            String item = normalized;
            if (normalized.length() <= 0) {
                item = null;
            }
            if (item != null) {
                candidates.add(item);
            }
        }
        if (secondaryActions != null) {
            for (String action : secondaryActions) {
                String normalized = StringsKt.trim(action).toString();
                String item = normalized;
                if (normalized.length() <= 0) {
                    item = null;
                }
                if (item != null) {
                    candidates.add(item);
                }
            }
        }
        // After build the list is read-only; it is only iterated from here on.
        List<String> actions = CollectionsKt.build(candidates);
        Iterator<String> it = actions.iterator();
        while (it.hasNext()) {
            if (tryOpenUri(context, it.next())) {
                return true;
            }
        }
        // The toast appears only when at least one non-blank candidate was tried and none opened;
        // all-null or all-blank input fails silently.
        if (!actions.isEmpty()) {
            String string = context.getString(AppStrings.unsupportedAction);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastUtils.showToastInContext(string, context);
        }
        return false;
    }

    /**
     * Same login gate as handleActionIfLoggedIn, wrapped around the multi-candidate form.
     */
    public static boolean handleActionsIfLoggedIn(Context context, String primaryAction, List<String> secondaryActions) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!AppConstants.featureFlag) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return handleActions(context, primaryAction, secondaryActions);
    }

    /**
     * Prefills a new one-hour event starting at the next full hour in the device zone. Example: at
     * 14:37 the rounded start is 15:00 the same day, so the event runs 15:00 to 16:00. At 23:20
     * the rounded start is 00:00 the next day; the dates differ, so the event runs 09:00 to 10:00
     * on that next day.
     */
    public static void openEventEditor(Context context) {
        ZoneId zoneId = ZoneId.systemDefault();
        ZonedDateTime now = ZonedDateTime.now(zoneId);
        ZonedDateTime roundedStart = now.withMinute(0).withSecond(0).withNano(0).plusHours(1L);
        LocalDate day = now.toLocalDate();
        // 下一个整点；若已跨天则取次日 9:00
        LocalTime startTime = Intrinsics.areEqual(day, roundedStart.toLocalDate()) ? roundedStart.toLocalTime() : LocalTime.of(9, 0);
        // The date comes from roundedStart, not from now, so a rollover past midnight places the
        // event on the following day.
        ZonedDateTime start = roundedStart.toLocalDate().atTime(startTime).atZone(zoneId);
        ZonedDateTime end = start.plusHours(1L);
        // Start and end go in as epoch seconds in the fifth and sixth arguments. Every other field
        // is zero, empty, false, null or an empty list.
        CalendarDetailData schedule = new CalendarDetailData(
                0L,
                "",
                "",
                null,
                start.toInstant().getEpochSecond(),
                end.toInstant().getEpochSecond(),
                false,
                null,
                null,
                CollectionsKt.emptyList(),
                null,
                null
        );
        ScheduleEditorActivity.Companion.start(context, schedule, 0);
    }

    /**
     * A non-positive id cannot name an event, so the calendar view opens with no date instead of
     * the editor. The "event/edit" deep link relies on this when its id is missing or unparsable
     * and becomes 0.
     */
    public static void openEvent(Context context, long eventId) {
        if (eventId <= 0) {
            ScheduleCalendarActivity.Companion.start(context, null);
        } else {
            ScheduleEditorActivity.Companion.startForEvent(context, eventId, 1);
        }
    }

    /**
     * Opens the email composer with an empty EmailDetailData, the same call the "mail/create" deep
     * link makes.
     */
    public static void openEmailComposer(Context context) {
        ReplyEmailActivity.Companion.getLauncher().start(context, new EmailDetailData(), 1);
    }

    /**
     * Same fallback pattern as openEvent: a non-positive id opens the inbox, and a positive one
     * opens the reply screen for that email.
     */
    public static void openEmailReply(Context context, int emailId) {
        if (emailId <= 0) {
            context.startActivity(new Intent(context, EmailInBoxActivity.class));
        } else {
            ReplyEmailActivity.Companion.getLauncher().startForId(context, emailId, 0);
        }
    }

    /**
     * Kotlin default-argument bridge in which each bit of the mask i replaces one trailing
     * argument. Bit 16 makes recommId "", bit 32 makes shareType 0, and bit 64 makes module the
     * result of ModuleConfig.getDefaultModule(). Example: mask 48 uses "" and 0 but keeps the
     * module passed in. obj is ignored.
     */
    public static /* synthetic */ void openShare$default(AppNavigator appNavigator, Context context, String str, String str2, String str3, String str4, int shareType, int module, int i, Object obj) {
        appNavigator.openShare(
                context,
                str,
                str2,
                str3,
                (i & 16) != 0 ? "" : str4,
                (i & 32) != 0 ? 0 : shareType,
                (i & 64) != 0 ? ModuleConfig.getDefaultModule() : module
        );
    }

    /**
     * All string arguments are checked non-null before anything starts, so a null fails here
     * rather than in ShareActivity. Each value travels under its own "extra_" key.
     */
    public static void openShare(Context context, String link, String subject, String id, String recommId, int shareType, int module) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(recommId, "recommId");
        Intent intent = new Intent(context, ShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("extra_link", link);
        bundle.putString("extra_subject", subject);
        bundle.putString("extra_id", id);
        bundle.putString("extra_recomm_id", recommId);
        bundle.putInt("extra_share_type", shareType);
        bundle.putInt("extra_module", module);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both URLs are required non-null and are passed under the "intent_" keys that the preview
     * screen reads.
     */
    public static void openVideoPreview(Context context, String videoUrl, String coverUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intent intent = new Intent(context, ChatVideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_video_url", videoUrl);
        bundle.putString("intent_cover_url", coverUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same login gate as launchAgent; the connectors screen opens only when featureFlag is true.
     */
    public static void openConnectors(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!AppConstants.featureFlag) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(new Intent(context, ConnectorsActivity.class));
        }
    }

    public static void openLogin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Unlike the http branch of openDeepLink, this adds no FLAG_ACTIVITY_NEW_TASK and passes the
     * url as is.
     */
    public static void openWebPage(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(context, YSWebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This is where handleAction and handleActions enter the router. Any exception from a
     * startActivity call inside openDeepLink's ospark or http branches ends up here.
     */
    public static boolean tryOpenUri(Context context, String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            return openDeepLink(context, action);
        } catch (Throwable error) {
            // A failure is printed and counts as not opened.
            error.printStackTrace();
            return false;
        }
    }

    public static boolean openDeepLink(Context context, String action) {
        if (action == null || StringsKt.isBlank(action)) {
            return false;
        }
        if (StringsKt.startsWith(action, "ospark://", false)) {
            Uri uri = Uri.parse(action);
            // 根据 host 跳转到对应页面
            String host = uri.getHost(); //ospark://(host)/(path)?query
            if (host == null) {
                host = "";
            }
            Intent intent;

            switch (host) {
                case "all_agent":  // 全部智能体
                    intent = new Intent(context, AllAgentActivity.class);
                    context.startActivity(intent);
                    return true;

                case "input":  // 首页输入
                    intent = new Intent(context, HomeInputActivity.class);
                    context.startActivity(intent);
                    return true;

                case "type_free":  // 输入法引导
                    intent = new Intent(context, IMEGuideActivity.class);
                    context.startActivity(intent);
                    return true;

                case "connector":  // 连接器
                    intent = new Intent(context, ConnectorsActivity.class);
                    context.startActivity(intent);
                    return true;

                case "chat":  // 核心对话入口，参数统一从deeplink中获取
                    String chatId = uri.getQueryParameter("id");
                    String agentKey = uri.getQueryParameter("agent_key");
                    String askContent = uri.getQueryParameter("msg");
                    String templateKey = uri.getQueryParameter("template_key");
                    String tripId = uri.getQueryParameter("trip_id");
                    String name = uri.getQueryParameter("name");
                    String prompt = uri.getQueryParameter("prompt");
                    String coverImage = uri.getQueryParameter("coverImage");
                    String audioUrl = uri.getQueryParameter("audioUrl");
                    String attachmentIds = uri.getQueryParameter("attachment_ids");

                    if (chatId == null) {
                        chatId = "";
                    }
                    if (agentKey == null) {
                        agentKey = "";
                    }
                    if (askContent == null) {
                        askContent = "";
                    }
                    if (templateKey == null) {
                        templateKey = "";
                    }
                    if (tripId == null) {
                        tripId = "";
                    }
                    if (name == null) {
                        name = "";
                    }
                    if (prompt == null) {
                        prompt = "";
                    }
                    if (coverImage == null) {
                        coverImage = "";
                    }
                    if (audioUrl == null) {
                        audioUrl = "";
                    }
                    // The raw "attachment_ids" value may be null; ChatDeeplinkExtraParams turns it
                    // into upload results, which are attached below only when the list is
                    // non-empty.
                    ArrayList<UploadFileResultData> attachments = ChatDeeplinkExtraParams.INSTANCE.toUploadFileResultDataList(
                            ChatDeeplinkExtraParams.INSTANCE.parseAttachmentIds(attachmentIds)
                    );

                    intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    if (chatId.length() > 0) {
                        bundle.putString("chat_id", chatId);
                    }
                    if (agentKey.length() > 0) {
                        bundle.putString("agent_key", agentKey);
                    }
                    if (askContent.length() > 0) {
                        bundle.putString("ask_content", askContent);
                    }
                    if (templateKey.length() > 0) {
                        bundle.putString("template_key", templateKey);
                    }
                    if (name.length() > 0) {
                        bundle.putString("name", name);
                    }
                    if (prompt.length() > 0) {
                        bundle.putString("prompt", prompt);
                    }
                    if (coverImage.length() > 0) {
                        bundle.putString("coverImage", coverImage);
                    }
                    if (audioUrl.length() > 0) {
                        bundle.putString("audioUrl", audioUrl);
                    }
                    // trip_id is forwarded only together with a non-empty msg; a link carrying
                    // trip_id alone drops it.
                    if (askContent.length() > 0 && tripId.length() > 0) {
                        bundle.putString("trip_id", tripId);
                    }
                    if (!attachments.isEmpty()) {
                        bundle.putParcelableArrayList("chat_attachment", attachments);
                    }
                    // Extra agent parameters are read from the whole URI and serialized to JSON,
                    // but, like trip_id, only when msg is non-empty.
                    Map<String, String> agentParams = ChatDeeplinkExtraParams.INSTANCE.fromChatUri(uri);
                    if (askContent.length() > 0 && !agentParams.isEmpty()) {
                        bundle.putString(
                            "deeplink_extra_agent_params_json",
                            ChatDeeplinkExtraParams.INSTANCE.toJson(agentParams)
                        );
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return true;

                case "history":  // 查看历史对话
                    intent = new Intent(context, ChatHistoryActivity.class);
                    context.startActivity(intent);
                    return true;

                case "calendar":  // 日历视图
                    // The date is passed through unparsed and may be null when the link has no
                    // "date" parameter.
                    String date = uri.getQueryParameter("date");
                    ScheduleCalendarActivity.Companion.start(context, date);
                    return true;

                case "upgrade":  // 订阅页面
                    intent = new Intent(context, RechargeActivity.class);
                    context.startActivity(intent);
                    return true;

                case "mail": {
                    String path = uri.getPath();
                    String segment = path != null ? StringsKt.substringAfterLast(path, '/', path) : null;
                    String mailPath = segment != null ? segment : "";
                    Intent intent2;

                    if (StringsKt.equals(mailPath, "create", true)) {  // 创建邮件
                        ReplyEmailActivity.Companion.getLauncher().start(context, new EmailDetailData(), 1);
                        return true;
                    }

                    if (StringsKt.equals(mailPath, "detail", true)) {  // 邮件详情
                        // A missing, non-numeric or out-of-int-range id leaves 0, which opens the
                        // inbox instead of a detail page.
                        int emailId = 0;
                        String queryParameter = uri.getQueryParameter("id");
                        if (queryParameter != null) {
                            Integer intOrNull = StringsKt.toIntOrNull(queryParameter);
                            if (intOrNull != null) {
                                emailId = intOrNull.intValue();
                            }
                        }

                        if (emailId > 0) {
                            intent2 = new Intent(context, EmailDetailActivity.class);
                            Bundle extras = new Bundle();
                            extras.putInt("email_id", emailId);
                            intent2.putExtras(extras);
                            context.startActivity(intent2);
                        } else {
                            context.startActivity(new Intent(context, EmailInBoxActivity.class));
                        }

                        return true;
                    }

                    // "reply" parses the id the same way, then leaves the id-or-inbox choice to
                    // openEmailReply.
                    if (StringsKt.equals(mailPath, "reply", true)) {  // 邮件回复
                        int emailId = 0;
                        String queryParameter = uri.getQueryParameter("id");
                        if (queryParameter != null) {
                            Integer intOrNull = StringsKt.toIntOrNull(queryParameter);
                            if (intOrNull != null) {
                                emailId = intOrNull;
                            }
                        }
                        openEmailReply(context, emailId);

                        return true;
                    }

                    // Any other segment, including none, opens the inbox, so every mail link
                    // returns true.
                    intent2 = new Intent(context, EmailInBoxActivity.class);
                    context.startActivity(intent2);
                    return true;
                }

                case "mailbox":  // 邮箱
                    intent = new Intent(context, EmailInBoxActivity.class);
                    context.startActivity(intent);
                    return true;

                case "weather":  // 天气
                    intent = new Intent(context, WeatherAgentActivity.class);
                    context.startActivity(intent);
                    return true;

                // Uses the same last-segment rule as "mail". "create" prefills a new event,
                // "detail" needs a positive id or falls back to the calendar, and "edit" defers to
                // openEvent. Anything else opens the calendar, so every event link returns true.
                case "event": {
                    String path = uri.getPath();
                    String segment = path != null ? StringsKt.substringAfterLast(path, '/', path) : null;
                    String eventPath = segment != null ? segment : "";
                    if (StringsKt.equals(eventPath, "create", true)) {  // 创建日历事件
                        openEventEditor(context);
                        return true;
                    }
                    if (StringsKt.equals(eventPath, "detail", true)) {  // 日历事件详情
                        String queryParameter = uri.getQueryParameter("id");
                        long eventId = 0;
                        if (queryParameter != null) {
                            Long longOrNull = StringsKt.toLongOrNull(queryParameter);
                            if (longOrNull != null) {
                                eventId = longOrNull;
                            }
                        }
                        if (eventId > 0) {
                            ScheduleDetailActivity.Companion.start(context, eventId);
                        } else {
                            ScheduleCalendarActivity.Companion.start(context, null);
                        }
                        return true;
                    }
                    if (StringsKt.equals(eventPath, "edit", true)) {  // 编辑日历事件
                        String queryParameter = uri.getQueryParameter("id");
                        long eventId = 0;
                        if (queryParameter != null) {
                            Long longOrNull = StringsKt.toLongOrNull(queryParameter);
                            if (longOrNull != null) {
                                eventId = longOrNull;
                            }
                        }
                        openEvent(context, eventId);
                        return true;
                    }
                    ScheduleCalendarActivity.Companion.start(context, null);
                    return true;
                }
                default:
                    return false;
            }
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the
            // application context.
            if (StringsKt.startsWith(action, "http", true)) {
                Intent intent = new Intent(context, YSWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", action);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                return true;
            }
        }


        // 其他协议（如 mailto 等）
        return INSTANCE.openInBrowser(context, action);
    }


    /**
     * Asks the system for any browsable app that can view the URI; true means only that
     * startActivity returned, not that the target accepted the link.
     */
    public static boolean openInBrowser(Context context, String action) {
        try {
            Uri uri = Uri.parse(action);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable error) {
            // No browser (ActivityNotFoundException), a refused start (SecurityException) or any
            // other failure: not opened.
            return false;
        }
    }
}
