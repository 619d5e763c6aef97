/*
 * Declares the app's backend HTTP API as a Retrofit interface, with one suspend method per
 * endpoint. The endpoints cover login and tokens, the user profile, agents and home cards, chat
 * threads and attachments, templates and image translation, membership, sharing and feedback,
 * connected email accounts, weather, launcher suggestions, and calendar sync and events. Every
 * method returns Response<BaseResponse<T>>, so the caller sees the HTTP status as well as the
 * decoded envelope and has to check both. The methods hold no state and do not depend on each
 * other. Two endpoints are declared twice, once decoded into a bean and once kept as a raw
 * JsonObject.
 */
package com.bridevan.ospark.repo

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridevan.ospark.common.bean.AgentCardClickParams
import com.bridevan.ospark.common.bean.AgentCardsData
import com.bridevan.ospark.common.bean.AgentCardsRedDotData
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.AgentParamsConfigData
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.common.bean.CalendarEventUpdateRequest
import com.bridevan.ospark.common.bean.CalendarEventUpsertResultData
import com.bridevan.ospark.common.bean.CalendarEventsPageData
import com.bridevan.ospark.common.bean.CalendarSyncData
import com.bridevan.ospark.common.bean.CalendarSyncResultData
import com.bridevan.ospark.common.bean.CategorizedAgentData
import com.bridevan.ospark.common.bean.ChatHistoryData
import com.bridevan.ospark.common.bean.ConnectorInfo
import com.bridevan.ospark.common.bean.DisconnectAccountParams
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailListPageData
import com.bridevan.ospark.common.bean.EmailSendOrReplyParams
import com.bridevan.ospark.common.bean.GoogleLoginParams
import com.bridevan.ospark.common.bean.ImageTemplatesPageData
import com.bridevan.ospark.common.bean.ImageTranslateResultData
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.common.bean.LoginResultData
import com.bridevan.ospark.common.bean.MarkEmailParams
import com.bridevan.ospark.common.bean.MarkEmailResultData
import com.bridevan.ospark.common.bean.OAuthExchangeCodeParams
import com.bridevan.ospark.common.bean.OAuthExchangeCodeResult
import com.bridevan.ospark.common.bean.ProductData
import com.bridevan.ospark.common.bean.ReportParamsData
import com.bridevan.ospark.common.bean.ReportTypeData
import com.bridevan.ospark.common.bean.SaveAttachmentParams
import com.bridevan.ospark.common.bean.SaveAttachmentResultData
import com.bridevan.ospark.common.bean.SearchSuggestionsData
import com.bridevan.ospark.common.bean.ServerToolsData
import com.bridevan.ospark.common.bean.SettingConfigData
import com.bridevan.ospark.common.bean.ShareResultData
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.common.bean.TypeFreeInfoData
import com.bridevan.ospark.common.bean.UpDateUserInfoParamsData
import com.bridevan.ospark.common.bean.UpDateUserInfoResultData
import com.bridevan.ospark.common.bean.UpdatePushTokenParamsData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.UserInfoBean
import com.bridevan.ospark.network.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import app.minolio.ScreenAutomationData

/**
 * Retrofit builds the implementation at runtime from these annotations. Because each result is
 * wrapped in Response, a non-2xx status comes back as a value whose body() is null rather than as
 * an exception; network and decoding failures still throw from the suspend call. Relative paths
 * are resolved against the Retrofit base URL.
 */
interface ApiService {
    /**
     * 密码登陆
     */
    @POST("api/user/login")
    suspend fun loginRequest(@Body params: LoginParams): Response<BaseResponse<LoginResultData>>

    /**
     * 注册
     */
    @POST("api/user/register")
    suspend fun userRegister(@Body params: LoginParams): Response<BaseResponse<LoginResultData>>

    /**
     * 刷新token
     */
    @POST("api/user/refresh_token")
    suspend fun refreshToken(): Response<BaseResponse<LoginResultData>>

    /**
     * Google sign-in returns the same LoginResultData as password login and registration, so
     * callers can handle the resulting session the same way whichever route was used.
     */
    @POST("api/google_login")
    suspend fun googleLoginRequest(@Body params: GoogleLoginParams): Response<BaseResponse<LoginResultData>>

    /**
     * 更新User信息
     */
    @POST("api/user/info")
    suspend fun upDateUserInfo(@Body params: UpDateUserInfoParamsData): Response<BaseResponse<UpDateUserInfoResultData>>


    /**
     * 更新推送token
     */
    @POST("api/user/fcm_token")
    suspend fun updatePushToken(@Body params: UpdatePushTokenParamsData): Response<BaseResponse<JsonElement>>

    /**
     * 获取User信息
     */
    @GET("api/user/info")
    suspend fun getUserInfo(): Response<BaseResponse<UserInfoBean>>

    /**
     * 获取所有Agent
     */
    @GET("api/agents")
    suspend fun getAllAgent(): Response<BaseResponse<ArrayList<AgentData>>>

    /**
     * 获取分类Agent列表
     */
    @GET("api/agents/categorized")
    suspend fun getCategorizedAgent(): Response<BaseResponse<List<CategorizedAgentData>>>

    /**
     * 获取最近使用的Agent
     */
    @GET("api/agents/recent")
    suspend fun getRecentAgent(): Response<BaseResponse<ArrayList<AgentData>>>

    /**
     * 首页卡片
     */
    @GET("api/home/agent_cards")
    suspend fun getAgentCards(): Response<BaseResponse<AgentCardsData>>

    /**
     * Fetches the red-dot state for the home agent cards separately from the cards themselves, so
     * the badge can be refreshed without reloading the card list.
     */
    @GET("api/home/agent_cards/red_dot")
    suspend fun getAgentCardsRedDot(): Response<BaseResponse<AgentCardsRedDotData>>

    /**
     * Reports a tap on a home agent card. The result is typed as a bare JsonElement, so whatever
     * JSON the server returns is accepted without a bean.
     */
    @POST("api/home/agent_cards/click")
    suspend fun postAgentCardClick(@Body params: AgentCardClickParams): Response<BaseResponse<JsonElement>>

    /**
     * 获取服务器工具
     */
    @GET("api/server_tools")
    suspend fun getServerTools(): Response<BaseResponse<ArrayList<ServerToolsData>>>

    /**
     * 获取历史会话列表
     */
    @GET("api/threads/list")
    suspend fun getChatHistory(@Query("page") page: Int): Response<BaseResponse<ArrayList<ChatHistoryData>>>


    /**
     * 删除历史聊天记录聊天
     */
    @DELETE("api/thread/{chatId}")
    suspend fun delHistoryChat(@Path("chatId") chatId: String): Response<BaseResponse<JsonElement>>

    /**
     * 获取历史会话列表记录
     */
    @GET("api/thread_items/{chatId}")
    suspend fun getChatHistoryData(
        @Path("chatId") chatId: String,
        @Query("after") after: String?
    ): Response<BaseResponse<JsonObject>>

    /**
     * 模板列表
     */
    @GET("api/photo_template/list")
    suspend fun getImageTemplatesList(@Query("page") page: Int): Response<BaseResponse<ImageTemplatesPageData>>

    /**
     * 翻译
     *
     * @param imageFile MultipartBody.Part
     * @param targetLanguageCode String
     */
    @Multipart
    @POST("api/vision/translate-image-text")
    suspend fun translateImageText(
        @Query("target_language")  targetLanguageCode: String,
        @Part  imageFile: MultipartBody.Part
    ): Response<BaseResponse<ImageTranslateResultData>>

    /**
     * Takes a prebuilt RequestBody, which is sent as given without going through the converter, so
     * the caller chooses both the content and its media type. The reply is decoded into
     * ScreenAutomationData.
     */
    @POST("api/app-automation")
    suspend fun postAppAutomation(@Body request: RequestBody): Response<BaseResponse<ScreenAutomationData>>

    /**
     * Both the request and the reply are plain Gson JsonObjects, so the fields sent and read are
     * set entirely by the calling code rather than by a bean.
     */
    @POST("api/launcher/suggestions/app")
    suspend fun getMinoLioNextAction(@Body nextRequest: JsonObject): Response<BaseResponse<JsonObject>>

    /**
     * 配置
     */
    @GET("api/config")
    suspend fun getConfig(): Response<BaseResponse<SettingConfigData>>

    /**
     * 获取举报类型列表
     */
    @GET("api/content_feedback/types")
    suspend fun getReportTypeList(): Response<BaseResponse<ArrayList<ReportTypeData>>>

    /**
     * 上传附件
     * @param file MultipartBody.Part
     */
    @Multipart
    @POST("api/upload")
    suspend fun uploadChatAttachment(@Part file: MultipartBody.Part): Response<BaseResponse<UploadFileResultData>>

    /**
     * 保存附件
     */
    @POST("api/save_as_attachment")
    suspend fun saveAttachment(@Body params: SaveAttachmentParams): Response<BaseResponse<SaveAttachmentResultData>>

    /**
     * 取消会话
     */
    @POST("api/chat/cancel/{chatId}")
    suspend fun chatCancel(@Path("chatId") chatId: String): Response<BaseResponse<JsonElement>>

    /**
     * 发举报
     *
     * @param params ReportParamsData
     */
    @POST("api/content_feedback/report")
    suspend fun sendFeedbackReport(@Body params: ReportParamsData): Response<BaseResponse<JsonElement>>

    /**
     * 获取分享链接
     */
    @POST("/api/share/{msgId}")
    suspend fun getShareLink(@Path ("msgId") msgId:String): Response<BaseResponse<ShareResultData>>

    /**
     * 获取播客模版列表
     * @param page Int
     */
    @GET("api/podcast_template/list")
    suspend fun getPodcastTemplatesList(@Query("page") page: Int): Response<BaseResponse<ImageTemplatesPageData>>

    /**
     * 验证购买
     */
    @POST("api/user/membership/purchase")
    suspend fun verifyPurchase(@Body body: JsonObject): Response<BaseResponse<JsonElement>>

    /**
     * 获取产品列表
     */
    @GET("api/user/membership/product_list")
    suspend fun getProductList(): Response<BaseResponse<List<ProductData>>>

    /**
     * The body is a flat map of string keys to string values, serialized as a single JSON object.
     * The id is placed into the path and URL-encoded by Retrofit.
     */
    @POST("api/content/{id}/share")
    suspend fun shareRequest(
        @Path("id") id: String,
        @Body body: Map<String, String>
    ): Response<BaseResponse<JsonElement>>
    /**
     * 获取剩余配额
     *
     * @return Response<BaseResponse<TypeFreeInfoData>>
     */
    @GET("api/speech2/stats/typefree")
    suspend fun getTypeFreeInfo(): Response<BaseResponse<TypeFreeInfoData>>
    /**
     * Uses the same request shape as shareRequest but a different endpoint, so the same map of
     * fields can go to either one.
     */
    @POST("api/content/{id}/share-to-community")
    suspend fun shareToCommunity(
        @Path("id") id: String,
        @Body body: Map<String, String>
    ): Response<BaseResponse<JsonElement>>

    /**
     * Calls the same endpoint as getAgentCards but keeps the data as a raw JsonObject, for callers
     * that read the cards without the AgentCardsData bean.
     */
    @GET("api/home/agent_cards")
    suspend fun getAgentCardsToJson(): Response<BaseResponse<JsonObject>>
    /**
     * 获取发现列表
     */
    @GET("api/content/discover_list")
    suspend fun getDiscoverListToJson(
        @Query("page") page: Int,
        @Query("pageSource") pageSource: String?,
        @Query("recommId") recommId: String?
    ): Response<BaseResponse<JsonObject>>
    /**
     * 重置密码
     */
    @POST("api/user/send_email_for_reset_password")
    suspend fun resetPassword(@Query("email") email: String): Response<BaseResponse<JsonElement>>

    /**
     * 注销用户
     */
    @DELETE("api/user")
    suspend fun deleteAccount(): Response<BaseResponse<JsonElement>>
    /**
     * Lists the email accounts connected through integrations, returned as ConnectorInfo entries.
     */
    @GET("api/integrations/email-accounts")
    suspend fun getEmailAccounts(): Response<BaseResponse<List<ConnectorInfo>>>

    /**
     * Disconnects one connected account. The account to remove is identified in
     * DisconnectAccountParams, and the reply is untyped.
     */
    @POST("api/integrations/accounts/disconnect")
    suspend fun disconnectAccount(@Body params: DisconnectAccountParams): Response<BaseResponse<JsonElement>>

    /**
     * Sends an OAuth authorization code obtained on the device to the server in exchange for the
     * result bean. This is the step that links an external account.
     */
    @POST("api/integrations/oauth/exchange-code")
    suspend fun oauthExchangeCode(@Body params: OAuthExchangeCodeParams): Response<BaseResponse<OAuthExchangeCodeResult>>

    /**
     * Email lists are paged. list_type selects which list is fetched, and both values are
     * required, so both are always sent.
     */
    @GET("api/integrations/emails")
    suspend fun getEmails(@Query("list_type") listType: String, @Query("page") page: Int): Response<BaseResponse<EmailListPageData>>

    /**
     * Email ids are Int here, while calendar ids below are Long, so values cannot be passed
     * between the two calls without conversion.
     */
    @GET("api/integrations/emails/detail")
    suspend fun getEmailDetail(@Query("id") id: Int): Response<BaseResponse<EmailDetailData>>

    /**
     * Sending a new email and replying to one (replyEmail) take the same EmailSendOrReplyParams
     * bean and differ only by path.
     */
    @POST("api/integrations/emails/send")
    suspend fun sendEmail(@Body params: EmailSendOrReplyParams): Response<BaseResponse<JsonElement>>

    /**
     * A reply uses the same parameter bean as sendEmail; which fields a reply needs is decided by
     * how the caller fills EmailSendOrReplyParams.
     */
    @POST("api/integrations/emails/reply")
    suspend fun replyEmail(@Body params: EmailSendOrReplyParams): Response<BaseResponse<JsonElement>>

    /**
     * The three mark calls share MarkEmailParams and MarkEmailResultData, so a caller can switch
     * between them by choosing the method alone.
     */
    @POST("api/integrations/emails/mark-read")
    suspend fun markRead(@Body params: MarkEmailParams): Response<BaseResponse<MarkEmailResultData>>

    @POST("api/integrations/emails/mark-important")
    suspend fun markImportant(@Body params: MarkEmailParams): Response<BaseResponse<MarkEmailResultData>>

    @POST("api/integrations/emails/mark-not-important")
    suspend fun markNotImportant(@Body params: MarkEmailParams): Response<BaseResponse<MarkEmailResultData>>

    /**
     * Takes no body, query or path value, so the request carries nothing about which mail to
     * clear.
     */
    @POST("api/integrations/emails/spam/clear")
    suspend fun clearSpam(): Response<BaseResponse<JsonElement>>

    /**
     * agentType is URL-encoded into the path, so characters such as a slash are escaped instead of
     * adding path segments. The reply is a list of config entries for that agent type.
     */
    @GET("api/agent_params_config/{agentType}")
    suspend fun getAgentParamsConfig(@Path("agentType") agentType: String): Response<BaseResponse<ArrayList<AgentParamsConfigData>>>

    /**
     * Weather data decoded into ToolsArguments; getHomeWeatherDataToJson calls the same endpoint
     * and keeps the raw JSON.
     */
    @GET("api/weather/data")
    suspend fun getHomeWeatherData(): Response<BaseResponse<ToolsArguments>>

    /**
     * Same request as getHomeWeatherData, returned as a JsonObject for callers that read it
     * without the bean.
     */
    @GET("api/weather/data")
    suspend fun getHomeWeatherDataToJson(): Response<BaseResponse<JsonObject>>

    /**
     * The search input is sent as a flat string-to-string JSON object. The reply is decoded into
     * SearchSuggestionsData.
     */
    @POST("api/launcher/suggestions/search")
    suspend fun getSuggestionsSearch(@Body params: Map<String, String>): Response<BaseResponse<SearchSuggestionsData>>

    /**
     * Uploads calendar data collected on the device in CalendarSyncData and returns the server's
     * sync result.
     */
    @POST("api/integrations/calendar/local/sync")
    suspend fun syncLocalCalendar(@Body params: CalendarSyncData): Response<BaseResponse<CalendarSyncResultData>>

    /**
     * Events are paged within a time window. All three parameters are non-null, so from_time,
     * to_time and page are always present in the query string.
     */
    @GET("api/integrations/calendar/events")
    suspend fun getCalendarEvents(
        @Query("from_time") fromTime: Long,
        @Query("to_time") toTime: Long,
        @Query("page") page: Int
    ): Response<BaseResponse<CalendarEventsPageData>>

    /**
     * tripId is nullable, and Retrofit leaves a null query parameter out of the URL, so a null id
     * sends the request with no tripId at all.
     */
    @GET("api/integrations/calendar/events/by-trip")
    suspend fun getCalendarEventsByTrip(
        @Query("tripId") tripId: Int?
    ): Response<BaseResponse<CalendarEventsPageData>>

    /**
     * Fetches one calendar event by its Long id, sent as the id query parameter.
     */
    @GET("api/integrations/calendar/detail")
    suspend fun getCalendarDetail(
        @Query("id") id: Long
    ): Response<BaseResponse<CalendarDetailData>>

    /**
     * Create and update (updateCalendarEvent) take the same CalendarEventUpdateRequest and return
     * the same upsert result, so one request builder serves both.
     */
    @POST("api/integrations/calendar/create")
    suspend fun createCalendarEvent(@Body request: CalendarEventUpdateRequest): Response<BaseResponse<CalendarEventUpsertResultData>>

    /**
     * The leading slash makes this path resolve from the host root rather than relative to the
     * base URL's path. If the base URL has no path, both forms give the same URL.
     */
    @POST("/api/integrations/calendar/update")
    suspend fun updateCalendarEvent(@Body request: CalendarEventUpdateRequest): Response<BaseResponse<CalendarEventUpsertResultData>>

    /**
     * deleteSeries is sent as the text true or false in the query string, so it is always present
     * and decides whether the whole series is deleted or only this event.
     */
    @DELETE("api/integrations/calendar/events/{id}")
    suspend fun deleteCalendarEvent(@Path("id") id: Long, @Query("deleteSeries") deleteSeries: Boolean): Response<BaseResponse<JsonElement>>

}
