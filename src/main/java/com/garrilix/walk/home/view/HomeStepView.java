/*
 * Builds and runs the home step tab: a pull-to-refresh RecyclerView whose multi-type adapter shows
 * a header user row followed by mixed task rows delivered by a presenter. initialize registers the
 * object on EventBus, inflates the layout, wires binders and listeners, then asks the presenter to
 * load; the presenter answers through onHomeDataLoaded or showLoadError. The items list is shared
 * by the adapter and by three countdown timers that tick on background threads, hop to the main
 * thread, decrement values inside the rows and notify changed positions. Gold, withdraw and
 * header-task updates rewrite the header row at index 0. Calls need views, so initialize must come
 * first and onDestroy must end the lifecycle.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.event.TaskEventType;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.gold.model.ChargeRewardBean;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomeStepPresenter;
import com.garrilix.walk.home.view.binder.HomeChargeBinder;
import com.garrilix.walk.home.view.binder.HomeDividerBinder;
import com.garrilix.walk.home.view.binder.HomeImageTaskBinder;
import com.garrilix.walk.home.view.binder.HomeLotteryTaskBinder;
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskBinder;
import com.garrilix.walk.home.view.binder.HomeTaskItemBinder;
import com.garrilix.walk.home.view.binder.HomeToolImageTaskBinder;
import com.garrilix.walk.home.view.binder.HomeUserInfoBinder;
import com.garrilix.walk.home.view.binder.TaskCategoryTitleBinder;
import com.garrilix.walk.home.view.binder.VideoTaskBinder;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DelayedTask;
import unnamed.GoldCallback;
import unnamed.HandlerUtils;
import unnamed.HeaderTaskListener;
import unnamed.LogUtils;
import unnamed.MessageHandler;
import unnamed.NumberUtils;
import unnamed.SpHelper;
import unnamed.StepViewListener;

/**
 * Acts as the callback target for message handling, pull-to-refresh, gold requests and header task
 * clicks, so binders and the presenter report back into one object that owns the list and timers.
 */
public class HomeStepView implements MessageHandler.MessageCallback,
        PullRefreshLayout.OnRefreshListener, GoldCallback, HeaderTaskListener {

    /**
     * Returns null until initialize has inflated the layout.
     */
    public View getView() {
        return rootLayout;
    }

    private String logTag = "HomeStepView";
    /**
     * Receives messages through handleMsg; onDestroy passes null to removeCallbacksAndMessages to
     * drop every pending callback and message.
     */
    private final MessageHandler messageHandler = new MessageHandler(this);


    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private HomeChargeBinder chargeBinder;
    private XLinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter; timers change its elements in place and notify by index,
     * so a row's position here must equal its adapter position.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Header row kept from index 0 of the last successful load; while it is null,
     * updateHeaderTasks, refreshUserInfo and the header part of showWithdrawInfo do nothing.
     */
    private HomeMainUserInfo mainUserInfo;
    private PullRefreshLayout refreshLayout;
    private Timer videoTimer;
    private Timer stepTimer;
    private Timer mainTimer;
    private Timer taskTimer;
    /**
     * Once one of these flags is set, the matching start method returns at once, so repeated loads
     * reuse the running timer instead of scheduling another.
     */
    private boolean videoCountdownStarted;
    private boolean stepCountdownStarted;
    // 待任务倒计时相关
    private boolean taskCountdownStarted;
    private ProgressBar loadingBar;
    private TextView emptyView;
    private LinearLayout animationLayout;
    final Activity activity;
    private FloatingWidget floatingWidget;
    StepViewListener callback;
    /**
     * Set by showLoadError and cleared by onHomeDataLoaded; onResume uses it to retry the load
     * once.
     */
    private boolean loadFailed;
    private com.garrilix.walk.home.presenter.HomePresenter presenter;

    /**
     * Only stores references; no view exists until initialize runs.
     */
    public HomeStepView(Activity act,com.garrilix.walk.home.presenter.HomePresenter presenter, StepViewListener callback) {
        this.activity = act;
        this.presenter = presenter;
        this.callback = callback;
    }

    private void initViews() {
        // Each item class is paired with its binder here, before setAdapter; the adapter picks a
        // binder by an item's class, so any class placed into items needs a registration in this
        // list.
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class, new HomeUserInfoBinder(this));
        adapter.register(HomeLotteryTask.class, new HomeLotteryTaskBinder());
        adapter.register(HomeSingleImageTask.class, new HomeSingleImageTaskBinder());
        adapter.register(HomeImageTask.class, new HomeImageTaskBinder());
        // The method reference sends clicks on the tool row through onMoreTasksClick to the
        // callback.
        adapter.register(HomeToolImageTask.class, new HomeToolImageTaskBinder(this::onMoreTasksClick));
        adapter.register(HomeMeDivider.class, new HomeDividerBinder());
        adapter.register(HomeTaskCategoryTitle.class, new TaskCategoryTitleBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskBinder(callback));
        adapter.register(ATMTaskInfo.class, new com.garrilix.walk.home.view.binder.AtmTaskBinder());
        // Task rows report their actions straight to the presenter as listener.
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskItemBinder(TaskEventType.HOME, 0).setListener(presenter));
        // The binder is also kept in a field so showWithdrawInfo can later push a rule to it and
        // redraw the charge rows.
        adapter.register(ChargeRewardBean.class, chargeBinder = new HomeChargeBinder(callback));
        recyclerView = rootLayout.findViewById(R.id.recycler_view);
        emptyView = rootLayout.findViewById(R.id.empty_view);
        loadingBar = rootLayout.findViewById(R.id.loading_bar);
        refreshLayout = rootLayout.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootLayout.findViewById(R.id.animationLay);
        // Configure layout manager
        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Timers call notifyItemChanged every tick; without an item animator the rows redraw in
        // place instead of playing a change animation each second.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(new ReloadClickListener(this));
        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootLayout.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new FloatingWidgetClickListener(this));
        // 跳转到红包提现页面
        animationLayout.setOnClickListener(new RedEnvelopeClickListener(this));
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity == null || messageHandler == null) {
            return;
        }

    }

    // 签到成功后的结果处理
    private void refreshAfterSignIn() {
        // Continues only when HomeActivity.loadState is 0, the value showLoadError resets it to.
        if (HomeActivity.loadState != 0) {
            return;
        }

        onSignTask(null);
    }

    @Override
    public void onSignTask(HomeSignTask signTask) {
    }


    /**
     * 签到事件
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event) {
        // Only successful sign-in events act; the work is posted on the root view, so it runs on
        // the UI thread 200 ms later.
        if (event == null) return;
        if (event.isSuccess()) {
            rootLayout.postDelayed(() -> refreshAfterSignIn(), 200);// 延時200毫秒执行业务
        }
    }


    /**
     * 金币更新事件处理
     * 用于处理金币更新事件的接收和相应。
     *
     * @param event 金币更新事件，类型为GoldUpdateEvent，包含了金币更新的相关信息。
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // The event's own fields are not read: the gold comes from SpHelper key KEY_USER_GOLD,
        // which showWithdrawInfo writes. For example a stored "1200" is parsed and set as the
        // header's gold, then row 0 redraws; with no stored value the default "0" is used.
        if (event == null || items == null || items.isEmpty()) return;
        Object firstItem = items.get(0);
        // Acts only when the header sits at index 0, because the redraw below targets position 0.
        if (firstItem instanceof HomeMainUserInfo) {
            HomeMainUserDataBean data = ((HomeMainUserInfo) firstItem).getData();
            if (data != null) {
                data.setGold(NumberUtils.parseNumber(SpHelper.getString("KEY_USER_GOLD", "0")));
                if(adapter != null ){
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }
    /**
     * 下拉刷新时调用
     */
    @Override
    public void onRefresh() {
        // Pull refresh posts a TabConfigEvent and loads with argument 1, while the first load, the
        // resume retry and reloadData use 2; the spinner is stopped by onHomeDataLoaded,
        // showLoadError or onRefreshFinished.
        if (presenter == null) {
            return;
        }
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadHomeData(1);
    }
    public void onResume() {
        if (loadFailed) {
            // The flag is cleared before requesting, so several resumes while a request is pending
            // do not start more requests.
            loadFailed = false;
            requestHomeData();
        }
    }

    public void onPause() {
    }

    public void onShow() {
    }

    public void onHide() {

    }

    public void onReady() {
    }

    public void onStart() {
    }

    public void reloadData() {
        // Hides both the loading bar and the empty view before asking the presenter, so neither
        // shows while the request runs.
        hideLoading();
        hideEmptyView();
        if (presenter == null) {
            return;
        }
        presenter.loadHomeData(2);

    }

    @Override
    public void onSuccess(GoldBean goldBean, String str) {
        if (callback != null && goldBean != null) {
            // The gold number is turned into text by string concatenation before reaching the
            // callback.
            callback.updateGold(goldBean.getGold() + "");
        }
    }

    @Override
    public void onFail(String errMsg) {
        LogUtils.d(logTag, "errMsg = " + errMsg);
    }

    @Override
    public void notifyCallbackRequested() {
        // 回调步数监听
        if (callback != null) {
            callback.onStepNotify();
        }
    }

    // 签到奖励弹窗
    public void showSignRewardDialog(SignRewardBean signRewardBean) {
        LogUtils.i("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (callback != null) {
            // The boolean tells the callback which source gave the reward: true here for sign-in,
            // false in showFlowReward.
            callback.showGoldReward(signRewardBean.getGold(), true);
        }
    }

    public void showFlowReward(FlowRewardBean flowRewardBean) {
        if (callback != null) {
            callback.showGoldReward(flowRewardBean.getGold(), false);
        }
    }

    public void updateHeaderTasks(List<MainHeaderTaskBean> taskBeanList) {
        // Replaces the header's task list, redraws row 0, then starts the step countdown if any
        // task has times above 1; for times [0, 5] the 5 starts it, while [1, 1] does not.
        if (taskBeanList == null || mainUserInfo == null) return;
        mainUserInfo.setTaskBeanList(taskBeanList);
        adapter.notifyItemChanged(0);
        boolean isStepstart = false;
        for (int i = 0; i < taskBeanList.size(); i++) {
            MainHeaderTaskBean bean = taskBeanList.get(i);
            if (bean != null && bean.getTimes() > 1) {
                isStepstart = true;
                break;
            }
        }
        // 开始计步任务
        if (isStepstart) {
            startStepCountdown();
        }
    }

    public void onTasksFinished() {
        if (callback != null) {
            callback.allTasksFinished();
        }
    }

    // 隐藏加载进度条
    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    //无数据，需要点击请求
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    //隐藏
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    // 首页任务
    public void onHomeDataLoaded(List<Object> items) {
        // 隐藏加载进度条
        hideLoading();
        // Any answer from the presenter ends the loading state and the pull spinner before the
        // data is checked.
        loadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            // An empty or null answer keeps the rows already shown; the empty view appears only
            // when nothing is on screen yet.
            if (items == null || items.isEmpty()) {
                if (adapter.getItems().isEmpty()) {
                    showEmptyView();
                }
                return;
            }
        } else {
            return;
        }
        // The first item must be the header row with data; otherwise the load is treated as failed
        // and the empty view shows.
        if (items.get(0) != null && items.get(0) instanceof HomeMainUserInfo) {
            HomeMainUserDataBean userDataBean = ((HomeMainUserInfo) items.get(0)).getData();
            // 异常显示空布局
            if (userDataBean == null) {
                showEmptyView();
                return;
            }
            mainUserInfo = (HomeMainUserInfo) items.get(0);
            // The floating widget is only touched while the activity is still alive; an empty icon
            // address stops it, otherwise it loads the image, falling back to a local icon on
            // error, and starts.
            if(floatingWidget!= null&&!isActivityGone()){
                String floatUrl = userDataBean.getPfhbIcon();
                LogUtils.d(logTag, "floatUrl = " + floatUrl);
                if (TextUtils.isEmpty(floatUrl)) {
                    floatingWidget.stop();
                    LogUtils.d(logTag, "floatingWidget stop ");
                } else {
                    floatingWidget.init();
                    Glide.with(App.instance)
                            .load(floatUrl)
                            .error(R.mipmap.home_icon_piao)
                            .into(floatingWidget);

                    floatingWidget.bindActivity(activity);
                    floatingWidget.setFloatRange(8);
                    floatingWidget.start();
                    LogUtils.d(logTag, "floatingWidget start ");
                }
            }
            // 只看第一个视频任务
            for (int i = 1; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof VideoTaskInfo) {
                    VideoTaskInfo info = (VideoTaskInfo) item;
                    if (info.getData() != null && info.getData().getRemain_time() > 1) {
                        startVideoCountdown();
                    }
                    break;
                }
            }
            // 重启待任务倒计时
            for (int i = 1; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof HomeTask.DataBean.ListBean) {
                    HomeTask.DataBean.ListBean taskBean = (HomeTask.DataBean.ListBean) item;
                    if (taskBean.getCountdown() > 1) {
                        startTaskCountdown();
                        break;
                    }
                }
            }


            if (animationLayout != null) {
                // The entry that opens through RedEnvelopeClickListener is hidden when
                // isBaiYuanFinish is true and shown otherwise.
                if (userDataBean.isBaiYuanFinish()) {
                    // 百元红包已完成时隐藏入口
                    animationLayout.setVisibility(View.GONE);
                } else {
                    animationLayout.setVisibility(View.VISIBLE);
                }
            }
            hideEmptyView();
            // The incoming rows are copied into this object's own list and that same list is
            // handed to the adapter, so adapter and timers always work on one instance.
            this.items.clear();
            this.items.addAll(items);
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
            //开始步数倒计时
            if (mainUserInfo != null && mainUserInfo.getData() != null) {
                if (mainUserInfo.getData().getYundongRedTime() > 1) {
                    startStepCountdown();
                }
            }
        } else {
            showEmptyView();
        }
        // Posted on every path past the early returns, including the else branch that shows the
        // empty view.
        EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
    }

    public void showLoadError(String text) {
        LogUtils.i(logTag, text);
        // Marks the failure for the retry in onResume and resets HomeActivity.loadState to 0,
        // which refreshAfterSignIn requires.
        loadFailed = true;
        //请求失败处理
        hideLoading();
        HomeActivity.loadState = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            // Rows from an earlier load stay visible; the empty view is used only when nothing was
            // shown.
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    /**
     * The Timer runs its task at once and then every 1100 ms on its own thread; each tick is
     * passed to the main thread through HandlerUtils.runOnMain, so items and adapter are only
     * touched there.
     */
    public void startVideoCountdown() {
        if (videoCountdownStarted) {
            //已经启动了
            return;
        }
        LogUtils.i(logTag, "countdown== startTime");
        videoCountdownStarted = true;
        videoTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.runOnMain(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;
                        // Every video row is decremented, not just the one checked at load, and
                        // each stops at 0: remaining time 3 shows 2, 1, 0 on three ticks, after
                        // which the row is no longer notified.
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object != null && object instanceof VideoTaskInfo && ((VideoTaskInfo) object).getData() != null) {
                                VideoTaskInfo bean = (VideoTaskInfo) object;
                                int t = bean.getData().getRemain_time();
                                if (t > 0) {
                                    t = t - 1;
                                    bean.getData().setRemain_time(t);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        };
        videoTimer.schedule(timerTask, 0, 1100);
    }

    /**
     * Same timing and main-thread hop as the video countdown, but it drives the header row only.
     */
    public void startStepCountdown() {
        if (stepCountdownStarted) {
            //已经启动了
            return;
        }
        LogUtils.i(logTag, "countdown== startStepTime");
        stepCountdownStarted = true;
        stepTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.runOnMain(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;
                        boolean isNeedNotifyAdapter = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object != null && object instanceof HomeMainUserInfo) {
                                HomeMainUserInfo info = (HomeMainUserInfo) object;
                                //这是来自头部的计步任务
                                List<MainHeaderTaskBean> headerTaskBeanList = info.getTaskBeanList();
                                if (headerTaskBeanList != null) {
                                    for (int j = 0; j < headerTaskBeanList.size(); j++) {
                                        MainHeaderTaskBean headerTask = headerTaskBeanList.get(j);
                                        if (headerTask != null) {
                                            int timers = headerTask.getTimes();
                                            // Header task times and the getYundongRedTime value
                                            // stop at 1, not 0: a value of 3 becomes 2, then 1,
                                            // then stays.
                                            if (timers > 1) {
                                                headerTask.setTimes(timers - 1);
                                                isNeedNotifyAdapter = true;
                                            }
                                        }
                                    }
                                }
                                //运动红包倒计时
                                if (info.getData() != null) {
                                    int yunDongTime = info.getData().getYundongRedTime();
                                    if (yunDongTime > 1) {
                                        yunDongTime = yunDongTime - 1;
                                        info.getData().setYundongRedTime(yunDongTime);
                                        isNeedNotifyAdapter = true;
                                    }
                                }
                                // Redraws the header row only when a value changed on this tick.
                                if (isNeedNotifyAdapter) {
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        };
        stepTimer.schedule(timerTask, 0, 1100);
    }
    /**
     * 启动待任务倒计时
     */
    public void startTaskCountdown() {
        if (taskCountdownStarted) {
            //已经启动了
            return;
        }
        LogUtils.i(logTag, "startTaskTime == startTime");
        taskCountdownStarted = true;
        taskTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.runOnMain(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object != null && object instanceof HomeTask.DataBean.ListBean) {
                                HomeTask.DataBean.ListBean task = (HomeTask.DataBean.ListBean) object;
                                int time = task.getCountdown();

                                if (time > 0) {
                                    time = time - 1;
                                    task.setCountdown(time);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        };
        taskTimer.schedule(timerTask, 0, 1100);
    }
    //取消待任务倒计时
    public void cancelTaskTimer() {
        // cancel stops the timer thread, purge drops cancelled tasks and the field is nulled so
        // repeat calls do nothing; the matching started flag stays set, so calling the start
        // method again afterwards returns without scheduling.
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    public void cancelVideoTimer() {
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    public void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    public void cancelMainTimer() {
        if (mainTimer != null) {
            mainTimer.cancel();
            mainTimer.purge();
            mainTimer = null;
        }
    }
    public void initialize(Bundle savedInstanceState) {
        // With no activity nothing is built and getView keeps returning null.
        if(activity == null) return;
        // Registers for events before inflating, then initViews needs rootLayout; the layout is
        // inflated with a null parent, so its root's layout params are not applied here.
        EventBus.getDefault().register(this);
        rootLayout = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.home_step_view, null);
        initViews();
        // Writes 1 under KEY_TO_MAIN_ACTIVITY and resets ClickThrottle before the first load
        // request.
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickThrottle.reset();
        requestHomeData();
    }

    public void onDestroy() {
        // Undoes initialize: drops pending messages, leaves EventBus and cancels all four timers.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        cancelVideoTimer();
        cancelStepTimer();
        cancelMainTimer();
        cancelTaskTimer();
    }

    private void requestHomeData() {
        if (presenter == null) {
            return;
        }
        presenter.loadHomeData(2);
    }

    // 检查Activity是否已经销毁
    private boolean isActivityGone() {
        // A null activity counts as gone; otherwise it is gone when finishing or destroyed.
        if (activity == null) {
            return true;
        }
        if (activity instanceof Activity) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }


    // 停止漂浮窗
    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }

    public HomeMainUserInfo getMainUserInfo() {
        return mainUserInfo;
    }

    // 刷新头部用户信息
    public void refreshUserInfo() {
        // Redraws position 0 only once a header row has been stored.
        if (mainUserInfo != null) {
            adapter.notifyItemChanged(0);
        }
    }

    // 提现信息: the header's money and gold, and the charge card's withdraw
    public void showWithdrawInfo(HomeWithdrawMoneyInfo info) {
        // Sets the header's money and gold and stores gold as text under KEY_USER_GOLD, so a later
        // GoldUpdateEvent reads the same figure; a gold of 350 is stored as "350". The argument is
        // dereferenced without a check, so it must not be null.
        if (mainUserInfo != null && mainUserInfo.getData() != null) {
            mainUserInfo.getData().setMoney(info.getBalance());
            mainUserInfo.getData().setGold(info.getGold());
            SpHelper.putString("KEY_USER_GOLD", "" + info.getGold());
            adapter.notifyItemChanged(0);
        }
        if (chargeBinder == null) return;
        // The rule from the withdraw info goes to the charge binder, then each charge row is
        // redrawn to pick it up.
        chargeBinder.setRule(info.rule());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ChargeRewardBean) adapter.notifyItemChanged(i);
        }
    }

    public void onRefreshFinished() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    // 充电奖励数据变化时刷新充电卡片
    public void refreshChargeView() {
        // Reads the presenter's latest charge value from its static LiveData; a null value ends
        // the loop at once, otherwise every charge row is replaced with that object and redrawn.
        ChargeRewardBean bean = HomeStepPresenter.chargeRewardLiveData.getValue();
        for (int i = 0; bean != null && i < items.size(); i++) {
            if (items.get(i) instanceof ChargeRewardBean) {
                items.set(i, bean);
                adapter.notifyItemChanged(i);
            }
        }
    }

    //更多任务点击事件
    public void onMoreTasksClick() {
        // Forwards the tool row's click to the callback.
        if (callback != null) {
            callback.openMoreTasks();
        }
    }

    @Override
    public void onHeaderTaskClick(MainHeaderTaskBean data) {
            // Hands the clicked header task to the callback.
            if (callback != null) {
                callback.handleHeaderTask(data);
            }
    }


}
