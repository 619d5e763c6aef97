/*
 * ApiRepository turns each ApiService endpoint into a suspend function that runs the request
 * through safeApiCall(false) and returns an ApiResult, either success or error. It holds two
 * lazily created Retrofit services. apiService uses the shared NetworkClient.retrofit.
 * fileApiService uses OkhttpClient.fileOkHttpClient with its own Gson; image translation, chat
 * attachment upload and push-token update go through it. Most methods pass their arguments
 * straight through, while a few wrap an id in a params object or fix an argument.
 * fetchAllCalendarEvents calls fetchCalendarEvents page by page and merges, de-duplicates and
 * sorts the pages into one result.
 */
package app.network.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.bridevan.ospark.common.bean.AgentCardsData
import com.bridevan.ospark.common.bean.AgentCardsRedDotData
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.AgentParamsConfigData
import com.bridevan.ospark.common.bean.CalendarDetailData
import com.bridevan.ospark.common.bean.CalendarEventUpsertResultData
import com.bridevan.ospark.common.bean.CategorizedAgentData
import com.bridevan.ospark.common.bean.ChatHistoryData
import com.bridevan.ospark.common.bean.ConnectorInfo
import com.bridevan.ospark.common.bean.EmailDetailData
import com.bridevan.ospark.common.bean.EmailListPageData
import com.bridevan.ospark.common.bean.ImageTemplatesPageData
import com.bridevan.ospark.common.bean.ImageTranslateResultData
import com.google.gson.JsonElement
import com.bridevan.ospark.common.bean.LoginResultData
import com.bridevan.ospark.common.bean.MarkEmailResultData
import com.bridevan.ospark.common.bean.OAuthExchangeCodeResult
import com.bridevan.ospark.common.bean.ProductData
import com.bridevan.ospark.common.bean.ReportTypeData
import com.bridevan.ospark.common.bean.SaveAttachmentResultData
import com.bridevan.ospark.common.bean.SearchSuggestionsData
import com.bridevan.ospark.common.bean.ServerToolsData
import com.bridevan.ospark.common.bean.SettingConfigData
import com.bridevan.ospark.common.bean.ShareResultData
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.common.bean.TypeFreeInfoData
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.common.bean.UserInfoBean
import com.bridevan.ospark.common.bean.AgentCardClickParams
import com.bridevan.ospark.common.bean.CalendarEventItem
import com.bridevan.ospark.common.bean.CalendarEventUpdateRequest
import com.bridevan.ospark.common.bean.CalendarEventsPageData
import com.bridevan.ospark.common.bean.DisconnectAccountParams
import com.bridevan.ospark.common.bean.EmailSendOrReplyParams
import com.bridevan.ospark.common.bean.GoogleLoginParams
import com.bridevan.ospark.common.bean.LoginParams
import com.bridevan.ospark.common.bean.MarkEmailParams
import com.bridevan.ospark.common.bean.OAuthExchangeCodeParams
import com.bridevan.ospark.common.bean.ReportParamsData
import com.bridevan.ospark.common.bean.SaveAttachmentParams
import com.bridevan.ospark.common.bean.UpdatePushTokenParamsData
import com.bridevan.ospark.network.ApiResult
import com.bridevan.ospark.network.NetworkClient
import com.bridevan.ospark.network.OkhttpClient
import com.bridevan.ospark.network.safeApiCall
import com.bridevan.ospark.repo.ApiService
import config.AppConfig
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiRepository {

    companion object {
        /**
         * Media type for JSON request bodies, with the UTF-8 charset named explicitly. It lives on
         * the companion, so it can be used without an ApiRepository instance.
         */
        val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

        /**
         * The service inherits the base URL, HTTP client and converters already configured on
         * NetworkClient.retrofit.
         */
        private fun createRetrofitService(): ApiService {
            return NetworkClient.retrofit.create(ApiService::class.java)
        }

        // Retrofit on the file client, with its own date format
        private fun createFileApiService(): ApiService {
            // This date pattern applies to Date fields in both directions on the file service:
            // parsing responses and serializing request bodies. apiService keeps whatever Gson
            // setup NetworkClient.retrofit has.
            val fileGson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
            // Each call builds a fresh Retrofit against AppConfig.BASE_URL. The lazy delegate on
            // fileApiService makes this run once per ApiRepository instance.
            val exeRetrofit = Retrofit.Builder().baseUrl(AppConfig.BASE_URL).client(OkhttpClient.fileOkHttpClient).addConverterFactory(GsonConverterFactory.create(fileGson)).build()
            return exeRetrofit.create(ApiService::class.java)
        }
    }

    /**
     * The service is created on first use, not when the repository is constructed. Kotlin's
     * default lazy is synchronized, so concurrent coroutines share one instance.
     */
    private val apiService by lazy { createRetrofitService() }
    /**
     * Only translateImageText, updatePushToken and uploadChatAttachment use this service; every
     * other method uses apiService.
     */
    private val fileApiService by lazy { createFileApiService() }

    /**
     * The second argument is always the fixed string "home". The keyword is forwarded unchanged,
     * including null.
     */
    suspend fun fetchDiscoverList(page: Int, keyword: String?): ApiResult<JsonObject> {
        return safeApiCall(false) { apiService.getDiscoverListToJson(page, "home", keyword) }
    }
    suspend fun fetchEmailAccounts(): ApiResult<List<ConnectorInfo>> {
        return safeApiCall(false) { apiService.getEmailAccounts() }
    }
    suspend fun fetchEmailDetail(emailId: Int): ApiResult<EmailDetailData> {
        return safeApiCall(false) { apiService.getEmailDetail(emailId) }
    }
    suspend fun fetchEmails(folder: String, page: Int): ApiResult<EmailListPageData> {
        return safeApiCall(false) { apiService.getEmails(folder, page) }
    }
    suspend fun fetchHomeWeather(): ApiResult<ToolsArguments> {
        return safeApiCall(false) { apiService.getHomeWeatherData() }
    }
    suspend fun fetchHomeWeatherJson(): ApiResult<JsonObject> {
        return safeApiCall(false) { apiService.getHomeWeatherDataToJson() }
    }
    suspend fun fetchImageTemplates(categoryId: Int): ApiResult<ImageTemplatesPageData> {
        return safeApiCall(false) { apiService.getImageTemplatesList(categoryId) }
    }
    suspend fun fetchPodcastTemplates(categoryId: Int): ApiResult<ImageTemplatesPageData> {
        return safeApiCall(false) { apiService.getPodcastTemplatesList(categoryId) }
    }
    suspend fun fetchProductList(): ApiResult<List<ProductData>> {
        return safeApiCall(false) { apiService.getProductList() }
    }
    suspend fun fetchRecentAgent(): ApiResult<ArrayList<AgentData>> {
        return safeApiCall(false) { apiService.getRecentAgent() }
    }

    suspend fun fetchReportTypes(): ApiResult<ArrayList<ReportTypeData>> {
        return safeApiCall(false) { apiService.getReportTypeList() }
    }

    /**
     * The caller builds the whole request body as a raw JsonObject, and the response also comes
     * back as untyped JSON.
     */
    suspend fun fetchMinoLioNextAction(body: JsonObject): ApiResult<JsonObject> {
        return safeApiCall(false) { apiService.getMinoLioNextAction(body) }
    }

    suspend fun fetchServerTools(): ApiResult<ArrayList<ServerToolsData>> {
        return safeApiCall(false) { apiService.getServerTools() }
    }

    suspend fun fetchShareLink(content: String): ApiResult<ShareResultData> {
        return safeApiCall(false) { apiService.getShareLink(content) }
    }

    /**
     * The map is forwarded as is, so the caller decides which keys and values reach the endpoint.
     */
    suspend fun searchSuggestions(params: Map<String, String>): ApiResult<SearchSuggestionsData> {
        return safeApiCall(false) { apiService.getSuggestionsSearch(params) }
    }

    suspend fun fetchTypeFreeInfo(): ApiResult<TypeFreeInfoData> {
        return safeApiCall(false) { apiService.getTypeFreeInfo() }
    }

    suspend fun fetchUserInfo(): ApiResult<UserInfoBean> {
        return safeApiCall(false) { apiService.getUserInfo() }
    }

    suspend fun googleLogin(params: GoogleLoginParams): ApiResult<LoginResultData> {
        return safeApiCall(false) { apiService.googleLoginRequest(params) }
    }

    suspend fun login(params: LoginParams): ApiResult<LoginResultData> {
        return safeApiCall(false) { apiService.loginRequest(params) }
    }

    /**
     * The bare email id is wrapped in MarkEmailParams. markNotImportant and markRead below build
     * the same wrapper for their endpoints.
     */
    suspend fun markImportant(id: Int): ApiResult<MarkEmailResultData> {
        return safeApiCall(false) { apiService.markImportant(MarkEmailParams(id)) }
    }

    suspend fun markNotImportant(id: Int): ApiResult<MarkEmailResultData> {
        return safeApiCall(false) { apiService.markNotImportant(MarkEmailParams(id)) }
    }

    suspend fun markRead(id: Int): ApiResult<MarkEmailResultData> {
        return safeApiCall(false) { apiService.markRead(MarkEmailParams(id)) }
    }

    suspend fun exchangeOAuthCode(params: OAuthExchangeCodeParams): ApiResult<OAuthExchangeCodeResult> {
        return safeApiCall(false) { apiService.oauthExchangeCode(params) }
    }

    /**
     * The card id is wrapped in AgentCardClickParams before sending. The response stays untyped
     * JSON.
     */
    suspend fun postAgentCardClick(cardId: String): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.postAgentCardClick(AgentCardClickParams(cardId)) }
    }

    suspend fun refreshAuthToken(): ApiResult<LoginResultData> {
        return safeApiCall(false) { apiService.refreshToken() }
    }

    suspend fun replyToEmail(params: EmailSendOrReplyParams): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.replyEmail(params) }
    }

    suspend fun resetPassword(email: String): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.resetPassword(email) }
    }

    suspend fun saveAttachment(params: SaveAttachmentParams): ApiResult<SaveAttachmentResultData> {
        return safeApiCall(false) { apiService.saveAttachment(params) }
    }

    suspend fun sendEmail(params: EmailSendOrReplyParams): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.sendEmail(params) }
    }

    suspend fun sendFeedbackReport(data: ReportParamsData): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.sendFeedbackReport(data) }
    }

    suspend fun cancelChat(chatId: String): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.chatCancel(chatId) }
    }

    /**
     * Unlike shareToCommunity, this passes the caller's map through unchanged.
     */
    suspend fun shareRequest(content: String, map: Map<String, String>): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.shareRequest(content, map) }
    }

    suspend fun clearSpam(): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.clearSpam() }
    }

    suspend fun shareToCommunity(content: String): ApiResult<JsonElement> {
        // This always sends the fixed map shareToCommunity=true alongside the content. Callers
        // cannot change or add entries.
        return safeApiCall(false) { apiService.shareToCommunity(content, mapOf("shareToCommunity" to "true")) }
    }

    suspend fun createCalendarEvent(request: CalendarEventUpdateRequest): ApiResult<CalendarEventUpsertResultData> {
        return safeApiCall(false) { apiService.createCalendarEvent(request) }
    }

    /**
     * The image part goes through the file client. Any Date fields in the result are parsed with
     * the file service's date pattern.
     */
    suspend fun translateImageText(text: String, image: MultipartBody.Part): ApiResult<ImageTranslateResultData> {
        return safeApiCall(false) { fileApiService.translateImageText(text, image) }
    }

    suspend fun deleteChatHistory(chatId: String): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.delHistoryChat(chatId) }
    }

    suspend fun updateCalendarEvent(request: CalendarEventUpdateRequest): ApiResult<CalendarEventUpsertResultData> {
        return safeApiCall(false) { apiService.updateCalendarEvent(request) }
    }

    suspend fun deleteAccount(): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.deleteAccount() }
    }

    /**
     * The request goes through the file service, so any Date fields in the push-token data are
     * serialized with that service's date pattern.
     */
    suspend fun updatePushToken(data: UpdatePushTokenParamsData): ApiResult<JsonElement> {
        return safeApiCall(false) { fileApiService.updatePushToken(data) }
    }

    /**
     * Both eventId and flag are forwarded unchanged. This method gives flag no meaning of its own.
     */
    suspend fun deleteCalendarEvent(eventId: Long, flag: Boolean): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.deleteCalendarEvent(eventId, flag) }
    }

    suspend fun disconnectAccount(params: DisconnectAccountParams): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.disconnectAccount(params) }
    }

    /**
     * The caller must supply a ready MultipartBody.Part, because this method builds no part.
     */
    suspend fun uploadChatAttachment(attachment: MultipartBody.Part): ApiResult<UploadFileResultData> {
        return safeApiCall(false) { fileApiService.uploadChatAttachment(attachment) }
    }

    suspend fun fetchAgentCards(): ApiResult<AgentCardsData> {
        return safeApiCall(false) { apiService.getAgentCards() }
    }

    suspend fun registerUser(params: LoginParams): ApiResult<LoginResultData> {
        return safeApiCall(false) { apiService.userRegister(params) }
    }

    suspend fun fetchAgentCardsRedDot(): ApiResult<AgentCardsRedDotData> {
        return safeApiCall(false) { apiService.getAgentCardsRedDot() }
    }

    suspend fun verifyPurchase(body: JsonObject): ApiResult<JsonElement> {
        return safeApiCall(false) { apiService.verifyPurchase(body) }
    }

    suspend fun fetchAgentCardsJson(): ApiResult<JsonObject> {
        return safeApiCall(false) { apiService.getAgentCardsToJson() }
    }

    suspend fun fetchAgentParamsConfig(agentId: String): ApiResult<ArrayList<AgentParamsConfigData>> {
        return safeApiCall(false) { apiService.getAgentParamsConfig(agentId) }
    }

    suspend fun fetchAllAgents(): ApiResult<ArrayList<AgentData>> {
        return safeApiCall(false) { apiService.getAllAgent() }
    }

    /**
     * Loads every event between startTime and endTime by calling fetchCalendarEvents for page 1,
     * 2, 3 and so on. It returns them as one CalendarEventsPageData with no repeated ids. If any
     * page fails, the whole call returns that page's error.
     */
    suspend fun fetchAllCalendarEvents(startTime: Long, endTime: Long): ApiResult<CalendarEventsPageData> {
        // Events collect here in arrival order, skipping duplicates. They are sorted only after
        // the loop ends.
        val allItems = ArrayList<CalendarEventItem>()
        // Ids already collected. add returns false for an id that is already present, so an event
        // the server repeats on a later page is kept once.
        val seenEventKeys = LinkedHashSet<Long>()
        // This becomes the page field of the merged result. It stays 1 if page 1 arrives with no
        // items.
        var lastPageLoaded = 1
        var page = 1
        // This is set from page 1's total only. Later pages cannot change it.
        var expectedTotal = 0

        // Keep loading pages until one adds nothing new or comes back short
        while (true) {
            // An error on any page is returned as is, and the events from earlier pages are
            // dropped.
            when (val result = fetchCalendarEvents(startTime, endTime, page)) {
                is ApiResult.Error -> return result
                is ApiResult.Success -> {
                    val pageData = result.data as CalendarEventsPageData
                    // Only the first page's total is read. When it is 0, the call returns an empty
                    // result without looking at that page's items.
                    if (page == 1) {
                        expectedTotal = pageData.total
                        if (expectedTotal == 0) {
                            return ApiResult.Success(
                                CalendarEventsPageData(
                                    items = emptyList(),
                                    total = 0,
                                    page = 1,
                                )
                            )
                        }
                    }

                    val pageItems = pageData.items
                    // An empty page ends the loop, and the events collected so far are kept.
                    if (pageItems.isEmpty()) {
                        break
                    }

                    var addedCount = 0
                    for (item in pageItems) {
                        val key = item.id
                        if (seenEventKeys.add(key)) {
                            allItems += item
                            addedCount += 1
                        }
                    }

                    // A page holding fewer items than the size the response reports is treated as
                    // the last one. For example, with size 20 and 7 items, the loop stops after
                    // this page. When size is 0 or less, this check never fires and the loop
                    // relies on an empty page or a page with no new ids.
                    val isShortPage = pageData.size > 0 && pageItems.size < pageData.size
                    lastPageLoaded = page

                    // Stopping when a page adds no new ids ends the loop even if the server keeps
                    // returning the same page. Without this check, the loop would never end.
                    if (addedCount == 0 || isShortPage) {
                        break
                    }
                    page += 1
                }
            }
        }

        // The merged list is ordered with CalendarEventSorter, regardless of the order the pages
        // arrived in.
        val sortedItems = if (allItems.isEmpty()) emptyList() else allItems.sortedWith(CalendarEventSorter())
        // The reported total is the larger of the server's page-1 total and the number of distinct
        // events. For example, a total of 50 with 42 events loaded reports 50, and a total of 45
        // with 47 loaded reports 47. If no events were collected, the total is 0 even when page 1
        // reported more.
        val pageCount = if (sortedItems.isEmpty()) 0 else maxOf(expectedTotal, sortedItems.size)
        return ApiResult.Success(
            CalendarEventsPageData(
                items = sortedItems,
                total = pageCount,
                page = lastPageLoaded,
            )
        )
    }

    suspend fun fetchCalendarDetail(eventId: Long): ApiResult<CalendarDetailData> {
        return safeApiCall(false) { apiService.getCalendarDetail(eventId) }
    }

    /**
     * Fetches a single page of events for the time range. fetchAllCalendarEvents calls it
     * repeatedly, and it can also be used alone for paged loading.
     */
    suspend fun fetchCalendarEvents(startTime: Long, endTime: Long, page: Int): ApiResult<CalendarEventsPageData> {
        return safeApiCall(false) { apiService.getCalendarEvents(startTime, endTime, page) }
    }

    suspend fun fetchCategorizedAgents(): ApiResult<List<CategorizedAgentData>> {
        return safeApiCall(false) { apiService.getCategorizedAgent() }
    }

    /**
     * This takes an Int chat id and returns typed history entries. fetchChatHistoryData below
     * takes String ids plus lastMessageId and returns raw JSON.
     */
    suspend fun fetchChatHistory(chatId: Int): ApiResult<ArrayList<ChatHistoryData>> {
        return safeApiCall(false) { apiService.getChatHistory(chatId) }
    }

    suspend fun fetchChatHistoryData(chatId: String, lastMessageId: String): ApiResult<JsonObject> {
        return safeApiCall(false) { apiService.getChatHistoryData(chatId, lastMessageId) }
    }

    suspend fun fetchConfig(): ApiResult<SettingConfigData> {
        return safeApiCall(false) { apiService.getConfig() }
    }
}
