/*
 * Hosts the home screen: a collapsible header panel inside a coordinator layout, above a
 * two-column staggered card list, with a top bar and a bottom search container that both take the
 * list as their blur source. bind must be called once, with a lifecycle owner and a view-model
 * store. It creates the view models, installs the header behavior, builds the adapter, wires
 * clicks and LiveData observers, then requests data. Cards are rebuilt from scene items and agent
 * data whenever either list arrives. When the behavior reports the header expanded, a pending flag
 * and timers collapse it after 8 seconds, or once tool arguments load, but never sooner than 500
 * ms after expansion.
 */
package com.bridevan.ospark.ui.home.selronia

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.AppNavigator
import app.core.AppConstants
import app.core.UploadLimits
import app.imageload.AppUtils
import app.selronia.AgentCardListBuilder
import app.selronia.AgentCardSpacingDecoration
import app.selronia.BlurEffectObserver
import app.selronia.ContentScrollListener
import app.selronia.HomeCardAdapter
import app.selronia.WeatherHeaderBinder
import app.template.TemplateListViewModel
import app.util2.dpToPx
import app.util2.gone
import app.util2.setThrottledClickListener
import app.util2.show
import com.bridevan.ospark.common.bean.AgentCardItem
import com.bridevan.ospark.common.bean.AgentData
import com.bridevan.ospark.common.bean.ToolsArguments
import com.bridevan.ospark.databinding.ViewSelroNiaHomeBinding
import com.bridevan.ospark.ui.agent.WeatherAgentActivity
import com.bridevan.ospark.ui.chat.ChatHistoryActivity
import com.bridevan.ospark.ui.mine.account.LoginActivity
import com.bridevan.ospark.widget.WrappedStaggeredGridLayoutManager
import config.AppConfig
import connector.AgentHomeViewModel
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import kotlin.math.abs

class SelroNiaHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's views to this FrameLayout at
     * construction, so every binding reference is usable before bind runs.
     */
    private val binding = ViewSelroNiaHomeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These four are assigned only in bind; public methods that touch them, such as loadAllData
     * and submitSceneItems, must not run before bind, since reading an unassigned lateinit throws.
     */
    private lateinit var homeViewModel: AgentHomeViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var agentViewModel: TemplateListViewModel
    private lateinit var selroNiaHeaderAdapter: HomeCardAdapter

    /**
     * Makes bind run once, and turns the lifecycle, attach and refresh entry points into no-ops
     * until it has run.
     */
    private var initialized = false
    /**
     * refreshDataOnResume compares this with AppConfig.defaultAction; when that value changes
     * between resumes, one full reload runs and the new value is stored.
     */
    private var currentAction = AppConfig.defaultAction
    private var toolsArguments: ToolsArguments? = null

    /**
     * Both lists start empty, so the first card list is built from whichever source arrives first,
     * and later arrivals rebuild it from both.
     */
    private var agents: List<AgentData> = emptyList()
    private var sceneList: List<AgentCardItem> = emptyList()

    private var headerCollapseListener: BlurEffectObserver? = null
    /**
     * Kept in a field so onDetachedFromWindow can remove it and onAttachedToWindow can add the
     * same instance back.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * -1 never equals a resolved value (insets are not negative, and bottom padding is at least
     * 1), so the first apply call for each of these always writes padding.
     */
    private var bottomPadding = -1
    private var topBarTopInset = -1
    private var contentTopPadding = -1

    // 卡片出现时长
    private val autoCollapseDelay = 8000L
    /**
     * Shortest time after expansion before scheduleCollapseCheck may collapse the header.
     */
    private val minCollapseDelay = 500L
    /**
     * collapseStartTime holds elapsedRealtime at expansion; collapsePending stays true from
     * expansion until collapseHeader, detach or resetHeader clears it.
     */
    private var collapseStartTime = 0L
    private var collapsePending = false

    /**
     * Two separate runnables let scheduleCollapseCheck replace its own check without cancelling
     * the 8-second timer; cancelAutoCollapse removes both.
     */
    private val autoCollapseRunnable = Runnable { collapseHeader() }
    private val collapseCheckRunnable = Runnable { collapseHeader() }

    /**
     * Last fraction applied to the top bar. Because it starts at 0, the 0f call in bind dispatches
     * the progress and then returns early, leaving the top bar's visibility as inflated.
     */
    private var collapseProgress = 0f

    private val headerPanelBinding get() = binding.headerPanelSelroNiaHome
    private val headerPanelView get() = headerPanelBinding.root
    private val weatherHeaderBinding get() = headerPanelBinding.weatherHeaderSelroNiaHome
    private val contentRecyclerView get() = binding.contentRlvSelroNiaHome

    private fun getContentScrollListener(): ContentScrollListener? = null

    // 横向滑动判断阈值
    private val horizontalSwipeTouchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    /**
     * Down coordinates and the horizontal-gesture flag, reset on every ACTION_DOWN.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var horizontalSwipe = false
    fun bind(lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner) {
        if (initialized) return
        initialized = true
        this.lifecycleOwner = lifecycleOwner

        // A zero inset resolves to the 10 dp fallback, so padding is set before real insets are
        // known.
        applyBottomPadding(0)
        // Posted because root window insets are null until the view is attached;
        // computeHeaderInsets falls back to zeros in that case.
        post { computeHeaderInsets() }
        // ViewModelProvider returns the instance already held by the store, so views sharing the
        // owner share these view models.
        homeViewModel = ViewModelProvider(viewModelStoreOwner)[AgentHomeViewModel::class.java]
        agentViewModel = ViewModelProvider(viewModelStoreOwner)[TemplateListViewModel::class.java]

        // 进入展开模式
        applyTopBarCollapseProgress(0f)
        // setupContentRecycler must run before setupClickListeners and observeViewModels. Both use
        // selroNiaHeaderAdapter, which is created there.
        setupHeaderBehavior()
        setupContentRecycler()
        setupClickListeners()
        observeViewModels(lifecycleOwner)
        requestInitialData()
        setupBlurViews()

        // 监听 RESUME 生命周期
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * When bind adds this while the owner is already resumed, the lifecycle replays onResume at
     * once, so refreshDataOnResume runs right after the initial requests.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            refreshDataOnResume()
        }
    }

    /**
     * Stops any fling, then fires four refresh requests; their results come back through the
     * observers set in observeViewModels.
     */
    fun loadAllData() {
        contentRecyclerView.stopScroll()
        homeViewModel.runTools()
        homeViewModel.refreshCards()
        agentViewModel.syncPages()
        agentViewModel.loadPages()
    }

    /**
     * Example: usageInset 0 resolves to 10 dp; the search container gets 10 dp of bottom padding
     * and the list gets 10 + 46 dp.
     */
    fun applyBottomPadding(usageInset: Int) {
        val resolvedInset = resolveBottomPadding(usageInset)
        if (bottomPadding == resolvedInset) return

        bottomPadding = resolvedInset
        binding.bottomSearchContainerSelroNiaHome.updatePadding(bottom = resolvedInset)
        val extraInput = AppUtils.dpToPx(context, 46f)
        binding.contentRlvSelroNiaHome.updatePadding(bottom = resolvedInset + extraInput)
    }

    /**
     * Example: a 24 px status inset gives top padding of 24 px + 2 dp and bottom padding of 16 dp;
     * the header height is reset because the top bar's size changed.
     */
    fun applyTopBarTopInset(statusTopInset: Int) {
        if (topBarTopInset == statusTopInset) return

        topBarTopInset = statusTopInset
        val extraInset = statusTopInset + context.dpToPx(2f)
        val defaultPadding = context.dpToPx(16f)

        binding.topBarViewSelroNiaHome.setPadding(
            binding.topBarViewSelroNiaHome.paddingLeft,
            extraInset,
            binding.topBarViewSelroNiaHome.paddingRight,
            defaultPadding,
        )
        headerCollapseBehavior()?.resetHeaderHeight()
    }

    /**
     * Example: an inset of 24 px gives 52 dp + 24 px; equal results skip the padding update.
     */
    fun applyContentTopPadding(statusTopInset: Int) {
        val resolvedPadding = context.dpToPx(52f) + statusTopInset
        if (contentTopPadding == resolvedPadding) return

        contentTopPadding = resolvedPadding
        contentRecyclerView.updatePadding(top = resolvedPadding)
    }

    /**
     * With no attached window or no inset data, all three paddings fall back to zero inputs, and
     * the bottom one then resolves to 10 dp.
     */
    fun computeHeaderInsets() {
        val rootInsets = ViewCompat.getRootWindowInsets(this)
        val systemBars = rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
        if (systemBars == null) {
            applyTopBarTopInset(0)
            applyContentTopPadding(0)
            applyBottomPadding(0)
            return
        }
        applyTopBarTopInset(systemBars.top)
        applyContentTopPadding(systemBars.top)
        applyBottomPadding(systemBars.bottom)
    }

    /**
     * The observer is notified on every call, even when the change is below the 0.001 threshold.
     * At 0 the top bar is hidden and GONE; otherwise it is visible with alpha equal to the
     * fraction, e.g. 0.4 gives alpha 0.4. Crossing 0 in either direction changes layout, so the
     * header height is reset.
     */
    fun applyTopBarCollapseProgress(progress: Float) {
        val fraction = progress.coerceIn(0f, 1f)
        dispatchCollapseProgress(fraction)

        if (abs(collapseProgress - fraction) < 0.001f) return

        val wasCollapsed = collapseProgress <= 0f
        val isCollapsed = fraction <= 0f
        collapseProgress = fraction

        binding.topBarViewSelroNiaHome.apply {
            if (isCollapsed) {
                alpha = 0f
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                alpha = fraction
            }
        }

        if (wasCollapsed != isCollapsed) {
            headerCollapseBehavior()?.resetHeaderHeight()
        }
    }

    /**
     * Both overlays use the content list as blur source; the top bar is given direction 0 and
     * gradient height 14, the search container gradient height 30.
     */
    fun setupBlurViews() {
        val source = contentRecyclerView
        binding.topBarViewSelroNiaHome.apply {
            setGradateDirection(0)
            setGradientHeight(14)
            setBlurSource(source)
        }
        binding.bottomSearchContainerSelroNiaHome.apply {
            setGradientHeight(30)
            setBlurSource(source)
        }

    }

    /**
     * Consumes the shared pendingRefresh flag once; before bind it returns and leaves the flag set
     * for a later call.
     */
    fun refreshHomeIfNeeded() {
        if (!UploadLimits.pendingRefresh || !initialized) return
        UploadLimits.pendingRefresh = false
        homeViewModel.refreshCards()
        homeViewModel.loadRedDot()
    }

    /**
     * Wraps the fraction with SelroNiaCollapseInfo.of and forwards it to the registered observer;
     * does nothing when no observer is set.
     */
    fun dispatchCollapseProgress(progress: Float) {
        headerCollapseListener?.removeListener(SelroNiaCollapseInfo.of(progress))
    }

    fun dispatchExpandProgress(progress: Float) {
        headerCollapseListener?.addListener(SelroNiaCollapseInfo.of(progress))
    }

    /**
     * Two vertical columns with gaps handled by moving items; prefetch is off and the item
     * animator is null, so list updates apply without animation. The first submit uses the
     * still-empty lists; the decoration is given the adapter.
     */
    fun setupContentRecycler() {
        selroNiaHeaderAdapter = HomeCardAdapter()
        val staggeredLayoutManager = WrappedStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
        staggeredLayoutManager.isItemPrefetchEnabled = false
        contentRecyclerView.layoutManager = staggeredLayoutManager
        contentRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        contentRecyclerView.itemAnimator = null
        contentRecyclerView.adapter = selroNiaHeaderAdapter
        submitSceneItems()
        contentRecyclerView.addItemDecoration(AgentCardSpacingDecoration(context, selroNiaHeaderAdapter))
    }

    /** 页面重新进入 - 前后台切换 **/
    fun refreshDataOnResume() {
        // The three checks are independent, so a changed action plus a set pendingReload reloads
        // everything twice in one resume.
        if (!initialized) return
        if (currentAction != AppConfig.defaultAction) {
            currentAction = AppConfig.defaultAction
            loadAllData()
        }
        if (UploadLimits.pendingReload) {
            UploadLimits.pendingReload = false
            loadAllData()
        }
        refreshHomeIfNeeded()
    }

    /**
     * Each observer is bound to the owner's lifecycle and stops delivering once it is destroyed.
     */
    fun observeViewModels(lifecycleOwner: LifecycleOwner) {
        homeViewModel.homeCards.observe(lifecycleOwner) { sceneList ->
            applySceneList(sceneList)
        }
        homeViewModel.tools.observe(lifecycleOwner) { result ->
            onToolsArgumentsLoaded(result)
        }
        homeViewModel.redDot.observe(lifecycleOwner) { hasRed ->
            updateRedBadge(hasRed)
        }
        agentViewModel.listLive.observe(lifecycleOwner) { result ->
            onAgentsLoaded(result)
        }
    }

    /**
     * Before bind there is nothing to restore. On reattach it adds back the layout listener
     * removed on detach, recomputes insets for the new window and restarts the weather header
     * binding.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!initialized) return
        layoutChangeListener?.let(headerPanelView::addOnLayoutChangeListener)
        computeHeaderInsets()
        WeatherHeaderBinder.rebindAndSchedule(weatherHeaderBinding)
    }

    /**
     * Cancels both collapse runnables and clears the pending flag, so neither a posted runnable
     * nor a later tool result collapses a detached header.
     */
    override fun onDetachedFromWindow() {
        contentRecyclerView.stopScroll()
        cancelAutoCollapse()
        collapsePending = false
        WeatherHeaderBinder.cancelMinuteTick(weatherHeaderBinding.root)
        layoutChangeListener?.let(headerPanelView::removeOnLayoutChangeListener)
        super.onDetachedFromWindow()
    }

    /**
     * The new weather content can change the panel's height, so the reset is posted to run after
     * that content is laid out.
     */
    fun updateWeatherHeader(arguments: ToolsArguments) {
        WeatherHeaderBinder.bindWeather(weatherHeaderBinding, arguments)
        headerPanelView.post { headerCollapseBehavior()?.resetHeaderHeight() }
    }

    /**
     * Reuses coordinator params or creates match-parent/wrap-content ones, and installs a behavior
     * only if none of this type is present, so every listener below lands on the one instance
     * headerCollapseBehavior returns.
     */
    fun setupHeaderBehavior() {
        val params = headerPanelView.layoutParams as? CoordinatorLayout.LayoutParams
            ?: CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT,
            ).also { headerPanelView.layoutParams = it }

        if (params.behavior !is SelroNiaHeaderCollapseBehavior) {
            params.behavior = SelroNiaHeaderCollapseBehavior(context)
            headerPanelView.layoutParams = params
        }

        val behavior = params.behavior as SelroNiaHeaderCollapseBehavior
        // Scrolling stays off until the posted resetToExpanded has run, and is enabled 120 ms
        // later.
        behavior.setScrollEnabled(false)
        behavior.setProgressListener { progress -> applyTopBarCollapseProgress(progress) }
        behavior.setExpandListener {
            startAutoCollapseTimer()
        }
        behavior.setCollapseListener {
            headerCollapseBehavior()?.resetHeaderHeight()
            dispatchExpandProgress(1f)
        }
        behavior.setResetListener {
            applyTopBarCollapseProgress(0f)
            dispatchExpandProgress(0f)
        }
        // Only this listener is stored, for detach and attach; the two below stay on their views
        // for the view's lifetime.
        layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            headerCollapseBehavior()?.resetHeaderHeight()
        }
        headerPanelView.addOnLayoutChangeListener(layoutChangeListener!!)
        binding.topBarViewSelroNiaHome.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            headerCollapseBehavior()?.resetHeaderHeight()
        }
        binding.weatherLlSelroNiaHome.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            headerCollapseBehavior()?.resetHeaderHeight()
        }
        // Posted so the expanded reset runs after the coordinator has laid out the panel.
        binding.coordinatorSelroNiaHome.post {
            behavior.resetToExpanded(headerPanelView)
            binding.coordinatorSelroNiaHome.postDelayed(
                { behavior.setScrollEnabled(true) },
                120L,
            )
        }
    }

    fun requestInitialData() {
        homeViewModel.loadToolsArguments()
        homeViewModel.loadHomeCards()
        agentViewModel.postCachedList()
        agentViewModel.loadList()
        homeViewModel.loadRedDot()
        loadAllData()
    }

    private fun applySceneList(sceneList: List<AgentCardItem>) {
        this.sceneList = sceneList
        submitSceneItems()
    }

    /**
     * Success or failure, it ends in scheduleCollapseCheck, so a pending collapse goes ahead
     * whether or not arguments arrived.
     */
    private fun onToolsArgumentsLoaded(result: Result<ToolsArguments>) {
        val arguments = result.getOrNull()
        if (!result.isSuccess || arguments == null) {
            scheduleCollapseCheck()
            return
        }
        toolsArguments = arguments
        updateWeatherHeader(arguments)
        updateWeatherInfo(arguments)
        scheduleCollapseCheck()
    }

    fun updateWeatherInfo(arguments: ToolsArguments) {
        // Without weather data the row is left unchanged. Example: temperature 23 and condition
        // Sunny give the text "23°·Sunny".
        val weather = arguments.weatherData ?: return
        binding.weatherIconImgSelroNiaHome.setBackgroundResource(weather.conditionIconResource)
        binding.weatherInfoTvSelroNiaHome.text = "${weather.temperature}°·${weather.condition}"
        binding.weatherLlSelroNiaHome.show()
        binding.topBarViewSelroNiaHome.post { headerCollapseBehavior()?.resetHeaderHeight() }
    }

    /**
     * A failed or null result keeps the previous agent list and does not rebuild the cards.
     */
    private fun onAgentsLoaded(result: Result<List<AgentData>>) {
        if (!result.isSuccess) return
        result.getOrNull()?.let { agentList ->
            agents = agentList
            submitSceneItems()
        }
    }

    /**
     * Example: expanded at t=1000 ms. A check at 1200 gives remaining 300 and posts the check; a
     * check at 1700 gives remaining 0 (coerced from -200) and collapses at once. With nothing
     * pending it returns.
     */
    fun scheduleCollapseCheck() {
        if (!collapsePending) return
        val elapsed = SystemClock.elapsedRealtime() - collapseStartTime
        val remaining = (minCollapseDelay - elapsed).coerceAtLeast(0L)
        removeCallbacks(collapseCheckRunnable)
        if (remaining == 0L) {
            collapseHeader()
        } else {
            postDelayed(collapseCheckRunnable, remaining)
        }
    }

    /**
     * Acts when a collapse is pending or the behavior reports collapsed; it clears the flag and
     * both runnables first, so a queued runnable finds nothing pending.
     */
    fun collapseHeader() {
        val behavior = headerCollapseBehavior()
        if (!collapsePending && behavior?.isCollapsed() != true) return
        collapsePending = false
        cancelAutoCollapse()
        behavior?.settleView(headerPanelView)
    }

    fun cancelAutoCollapse() {
        removeCallbacks(autoCollapseRunnable)
        removeCallbacks(collapseCheckRunnable)
    }

    /**
     * Runs from the behavior's expand listener: it records the start time, replaces any earlier
     * timers with a fresh 8-second one and reloads all data.
     */
    fun startAutoCollapseTimer() {
        if (!initialized) return
        collapsePending = true
        collapseStartTime = SystemClock.elapsedRealtime()
        cancelAutoCollapse()
        postDelayed(autoCollapseRunnable, autoCollapseDelay)
        loadAllData()
    }

    /**
     * A gesture becomes horizontal once dx passes the touch slop and exceeds 1.5 × dy. Example:
     * slop 16, dx 30, dy 15 gives 30 > 16 and 30 > 22.5. The list fling and header settling then
     * stop. Every event still goes to super, and each branch leaves the parent free to intercept.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                horizontalSwipe = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!horizontalSwipe) {
                    val dx = abs(ev.x - touchDownX)
                    val dy = abs(ev.y - touchDownY)
                    if (dx > horizontalSwipeTouchSlop && dx > dy * 1.5f) {
                        horizontalSwipe = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                        contentRecyclerView.stopScroll()
                        headerCollapseBehavior()?.finishSettling()
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // 横向滑动 - 停止
                horizontalSwipe = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Recomputes insets now and also asks for a fresh inset pass, then restarts the weather
     * binding and runs the resume checks.
     */
    fun onHomeShown() {
        if (!initialized) return
        computeHeaderInsets()
        ViewCompat.requestApplyInsets(this)
        WeatherHeaderBinder.rebindAndSchedule(weatherHeaderBinding)
        refreshDataOnResume()
    }

    private fun onHistoryClicked() {
        // The badge is hidden only when the history screen opens; the login path leaves it as is.
        if (AppConstants.featureFlag) {
            context.startActivity(Intent(context, ChatHistoryActivity::class.java))
            binding.redBadgeSelroNiaHome.gone()
        } else {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private fun onWeatherHeaderClicked() {
        context.startActivity(Intent(context, WeatherAgentActivity::class.java))
    }

    private fun onWeatherLayoutClicked() {
        context.startActivity(Intent(context, WeatherAgentActivity::class.java))
    }

    private fun updateRedBadge(hasRedDot: Boolean) {
        if (hasRedDot) binding.redBadgeSelroNiaHome.show()
        else binding.redBadgeSelroNiaHome.gone()
    }

    private fun startWeatherAgent() {
        context.startActivity(Intent(context, WeatherAgentActivity::class.java))
    }

    private fun openAllAgents() {
        context.startActivity(Intent(context, SelroNiaAllAgentsActivity::class.java))
    }

    private fun onAgentClicked(item: AgentData) {
        AppNavigator.launchAgent(context, item)
    }

    private fun dispatchAction(action: String) {
        AppNavigator.handleActionIfLoggedIn(context, action)
    }

    private fun dispatchAgentAction(action: String, fallbackActions: List<String>) {
        AppNavigator.handleActionsIfLoggedIn(context, action, fallbackActions)
    }

    fun setOnContentScrollListener(listener: ContentScrollListener?) {}

    /**
     * Passing null stops progress dispatch.
     */
    fun setOnHeaderCollapseListener(listener: BlurEffectObserver?) {
        headerCollapseListener = listener
    }

    /**
     * Returns the header to expanded: stops the fling, collapse timers and weather minute tick,
     * then sets the top bar progress to 0, which also notifies the observer.
     */
    fun resetHeader() {
        if (!initialized) return
        contentRecyclerView.stopScroll()
        cancelAutoCollapse()
        collapsePending = false
        WeatherHeaderBinder.cancelMinuteTick(weatherHeaderBinding.root)
        headerCollapseBehavior()?.resetToExpanded(headerPanelView)
        applyTopBarCollapseProgress(0f)
    }

    /**
     * Null when the panel's params are not coordinator params or hold another behavior type;
     * callers use ?. so their call becomes a no-op.
     */
    fun headerCollapseBehavior(): SelroNiaHeaderCollapseBehavior? {
        return (headerPanelView.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior as? SelroNiaHeaderCollapseBehavior
    }

    /**
     * Rebuilds the whole card list from both sources on every call; it needs the adapter created
     * in setupContentRecycler.
     */
    fun submitSceneItems() {
        val cards = AgentCardListBuilder.buildCardList(sceneList, agents)
        selroNiaHeaderAdapter.submitList(cards)
    }

    /**
     * False before bind, without the behavior, or when usesNavBarInset is not true.
     */
    fun isHeaderCollapsible(): Boolean {
        if (!initialized) return false
        return headerCollapseBehavior()?.usesNavBarInset(headerPanelView) == true
    }

    /**
     * Any inset of 1 or more is used as given; 0 or less becomes 10 dp, so the bottom padding is
     * never zero.
     */
    fun resolveBottomPadding(usageInset: Int): Int {
        return if (usageInset >= 1) usageInset else context.dpToPx(10f)
    }

    fun setupClickListeners() {
        binding.openHistoryImgSelroNiaHome.setThrottledClickListener {
            onHistoryClicked()
        }
        binding.weatherLlSelroNiaHome.setThrottledClickListener {
            onWeatherHeaderClicked()
        }
        weatherHeaderBinding.root.setThrottledClickListener {
            onWeatherLayoutClicked()
        }
        // These adapter callbacks route card taps to actions, agent launches, the weather screen
        // and the all-agents screen.
        selroNiaHeaderAdapter.actionListener = { action -> dispatchAction(action) }
        selroNiaHeaderAdapter.fallbackActionHandler = { action, fallbacks ->
            dispatchAgentAction(action, fallbacks)
        }
        selroNiaHeaderAdapter.headerClickListener = { startWeatherAgent() }
        selroNiaHeaderAdapter.headerEmptyClickListener = { openAllAgents() }
        selroNiaHeaderAdapter.secondaryActionListener = { onAgentClicked(it) }

        contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView reports onScrolled with 0,0 after a layout pass with no scrolling;
                // those calls are dropped here.
                if (dx == 0 && dy == 0) return
                getContentScrollListener()
            }
        })
    }
}
