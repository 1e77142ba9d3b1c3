/*
 * Shows a draggable floating red-packet widget in its own window and fills a circular progress bar
 * toward a reward; once the bar is full, a tap starts the reward flow with its ads. initView
 * inflates the layout, sets the progress maximum, adds the view to a WindowManager and starts an
 * orientation listener that counter-rotates the view, while showView moves the widget to whichever
 * FragmentActivity is passed in. The progress bar calls onProgressComplete, which sets isTaskDone
 * and starts the animations, and onClickBody then passes taps to the RewardCallback. The
 * presenter's fetch results set the progress target and whether today's task is already done.
 * Dragging snaps the view to a screen edge on a background thread that shares layoutParams, stepX
 * and isMoving with the UI thread.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoAdHelper;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.AdEventConstants;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.DateUtils;
import com.garrilix.common.utils.DensityUtil;
import com.garrilix.common.utils.FeatureSwitch;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.DpRewardPresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AdRequestBuilder;
import unnamed.AdRequestCallback;
import unnamed.AppConfigHolder;
import unnamed.ClickAspect;
import unnamed.EventTracker;
import unnamed.LogUtils;
import unnamed.RewardCallback;
import unnamed.RewardDialogListener;
import unnamed.RewardListener;
import unnamed.SpHelper;

public class DpRewardView implements RewardListener, View.OnClickListener {
    private static final String TAG = "DpRewardView";
    /**
     * Built once in the static initializer and used by onClick for every tap.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private Context context;
    private View rootView;
    private ImageView redPacketImage;
    private LottieAnimationView rewardAnimView;
    private LottieAnimationView guideAnimView;
    private RelativeLayout contentLayout;
    private DpRewardPresenter presenter;
    private ObjectAnimator rotateAnimator;
    private WindowManager.LayoutParams layoutParams;
    private OrientationEventListener orientationListener;
    private DpRewardDialogFragment rewardDialog;
    private FragmentActivity previousActivity;
    private WindowManager windowManager;
    private CustomCircleProgressBar progressBar;
    private String goldText;
    private String redAmount;
    /**
     * Last target angle handed to rotateTo, kept so that repeated sensor readings in the same band
     * start no new animation.
     */
    private int rotation;
    /**
     * Set to 4dp in initView; playGuideAnimation adds it around the content while the guide plays,
     * and resetView sets the padding back to 0.
     */
    private int padding;
    /**
     * Created on the first snap and reused by every later snap thread.
     */
    private Runnable moveRunnable;
    /**
     * Volatile because the UI thread sets it and the snap thread polls it; hideView and removeView
     * clear it to end the snap loop.
     */
    private volatile boolean isMoving;
    private float downX;
    private float downY;
    private float lastRawX;
    private float lastRawY;
    private int screenWidth;
    /**
     * Horizontal pixels per 10ms tick, either -80 or +80; it can change while a snap thread is
     * running, which turns that slide around.
     */
    private volatile int stepX;
    /**
     * Last position the snap thread reached; addViewToWindow uses it to place the view again after
     * hideView.
     */
    private int windowX, windowY;
    private RewardCallback rewardCallback;
    /**
     * True once the progress bar is full, or when the fetch says the task is finished; taps do
     * nothing until it is set.
     */
    private boolean isTaskDone;
    private int clickCount = 0;
    /**
     * Set only by onFetchSuccess when data.isFinish() is true; it blocks both showView and taps.
     */
    private boolean isTodayDone;

    static {
        initJoinPoints();
    }

    /**
     * Only stores its arguments; nothing is shown until initView is called.
     */
    public DpRewardView(Context context, DpRewardPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    // Static join point for the woven click handler
    private static void initJoinPoints() {
        Factory factory = new Factory("DpRewardView.java", DpRewardView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.DpRewardView", "android.view.View", "v", "",
                        "void"), 618);
    }

    /**
     * Must run before showView, because addViewToWindow needs rootView and progressBar to exist. A
     * null context makes the whole setup a no-op.
     */
    public void initView(Bundle savedInstanceState) {
        if (context == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.game_add_gold_view, null);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        rewardAnimView = rootView.findViewById(R.id.animation_view);
        guideAnimView = rootView.findViewById(R.id.animation_guide);
        contentLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        // Converted once here because playGuideAnimation applies it on every play.
        padding = DensityUtil.dp2px(context, 4);
        updateMaxProgress();
        progressBar.setRewardListener(this);
        isTaskDone = false;
        // Runs before previousActivity is known, so the view goes into the window of the context
        // passed to the constructor.
        addViewToWindow();
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN, reported when the device lies flat, is treated as upright.
                if (orientation == ORIENTATION_UNKNOWN) orientation = 0;
                // Readings strictly inside each band pick the angle, for example 100 gives 90 and
                // 200 gives 180.
                int destDegree = 0;
                if (orientation > 315 || orientation < 45) destDegree = 0;
                else if (orientation > 45 && orientation < 135) destDegree = 90;
                else if (orientation > 135 && orientation < 225) destDegree = 180;
                else if (orientation > 225 && orientation < 315) destDegree = 270;
                rotateTo(destDegree);
            }
        };
        // Without a usable sensor the listener stays off, and the view keeps rotation 0.
        if (orientationListener.canDetectOrientation()) {
            LogUtils.i(TAG, "canDetectOrientation");
            orientationListener.enable();
        } else {
            LogUtils.i(TAG, "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    private void updateMaxProgress() {
        if (progressBar == null) return;
        // The number from the server config is multiplied by 6 to get the bar's maximum, so a
        // config of 5 gives 30. A zero or negative result falls back to 6.
        int maxProgress = AppConfigHolder.config.getRed_need_news_num() * 6;
        LogUtils.d(TAG, "maxProgress = " + maxProgress);
        if (maxProgress <= 0) {
            maxProgress = 6;
        }
        // A new maximum means a fresh round, so the tap gate closes again until the bar fills.
        isTaskDone = false;
        progressBar.setMaxProgress(maxProgress);
    }

    private void playGuideAnimation() {
        if (guideAnimView == null) return;
        // Leaves the bottom padding at 0 and adds padding on the other three sides while the guide
        // shows; resetView sets all four back to 0.
        contentLayout.setPadding(padding, padding, padding, 0);
        guideAnimView.setVisibility(View.VISIBLE);
        guideAnimView.loop(true);
        guideAnimView.setImageAssetsFolder("rewardguide");
        guideAnimView.setAnimation("reward_guide.json");
        // A new empty listener is added on every play.
        guideAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        guideAnimView.playAnimation();
    }

    private void playRewardAnimation() {
        if (rewardAnimView == null) return;
        rewardAnimView.setVisibility(View.VISIBLE);
        rewardAnimView.loop(true);
        rewardAnimView.setImageAssetsFolder("dpreward");
        rewardAnimView.setAnimation("dp_reward.json");
        // Each play adds another listener. Each listener hides the static red-packet image while
        // the animation runs, and on end shows the image again, hides the animation and empties
        // the bar.
        rewardAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.VISIBLE);
                }
                if (rewardAnimView != null) {
                    rewardAnimView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        rewardAnimView.playAnimation();
    }

    /**
     * Gate for taps. A finished day only shows a toast. An unfilled bar ignores the tap. Otherwise
     * the callback is told, and the click is tracked only in that case.
     */
    static final void onClickBody(DpRewardView view, View v, JoinPoint joinPoint) {
        LogUtils.d(TAG, "isTaskDone = " + view.isTaskDone + " isTodayDone = " + view.isTodayDone);
        if (view.isTodayDone) {
            ToastHelper.showToast("今天的奖励任务已完成！");
            return;
        }
        if (!view.isTaskDone) {
            return;
        }
        RewardCallback callback = view.rewardCallback;
        if (callback != null) {
            callback.onRewardClick();
        }
        EventTracker.getInstance().trackEvent(App.EVENT_PAGE, "vediopg_circle_click");
    }

    private void startMoveToEdge(int x) {
        // The release point picks the edge: with screenWidth 1080, a release at x=300 goes left
        // and one at x=700 goes right.
        if (x < (screenWidth / 2)) {
            stepX = -80;
        } else {
            stepX = 80;
        }
        // A slide still running takes the new direction rather than a second thread.
        if (isMoving) return;
        isMoving = true;
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    while (isMoving) {
                        // At -80 per 10ms, a view at x=400 reaches 0 after 5 ticks, about 50ms;
                        // values past the edge are clamped and end the loop.
                        layoutParams.x = layoutParams.x + stepX;
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            isMoving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            isMoving = false;
                        }
                        // The view was removed while sliding, so the thread stops without touching
                        // the window.
                        if (rootView == null || windowManager == null) {
                            break;
                        }
                        if (!isRootAttached()) {
                            windowManager.addView(rootView, layoutParams);
                        }
                        // The window update is posted to the view's thread so that the layout is
                        // only changed from the UI thread; this thread only computes the new x.
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                // hideView or removeView may have run since this was queued.
                                if (windowManager != null && isRootAttached()) {
                                    windowManager.updateViewLayout(rootView, layoutParams);
                                }
                            }
                        });
                        // Saved so that a later addViewToWindow puts the view back where the slide
                        // ended.
                        windowX = layoutParams.x;
                        windowY = layoutParams.y;
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // Wraps this, v and the join point in a closure for ClickAspect.aroundClick; the checks
        // that decide what a tap does are in onClickBody.
        ClickAspect.aspectOf().aroundClick(new DpRewardViewClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isRootAttached() {
        // False for a view that removeView has dropped.
        if (rootView == null) return false;
        return rootView.isAttachedToWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addViewToWindow() {
        // A non-null windowManager means the view is already placed; hideView and removeView set
        // it back to null so that this method can run again.
        if (windowManager != null) {
            return;
        }
        screenWidth = DensityUtil.getScreenWidth(context);
        layoutParams = new WindowManager.LayoutParams();
        // Inside an Activity the widget is an ordinary application window of that Activity; with
        // any other context it needs an overlay window type, and this branch picks one by SDK
        // level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window does not take key focus, so input still goes to the screen beneath it, and it
        // may be laid out over the whole screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // On the first add, windowX and windowY are 0, so the view starts at the left edge at two
        // thirds of the screen height, for example y=1600 on a 2400px screen.
        layoutParams.x = Math.max(windowX, 0);
        layoutParams.y = windowY <= 0 ? DensityUtil.getScreenHeight(context) * 2 / 3 : windowY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measured in advance so that the touch handler can centre the window on the finger using
        // getMeasuredWidth and getMeasuredHeight.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e(TAG, "initView addView mRootLay mContext = " + context);
            // A failed add is only logged; the listeners below are still set up.
            windowManager.addView(rootView, layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "initView addView Exception  e = " + ex.getMessage());
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final float rawX = event.getRawX();
                final float rawY = event.getRawY();
                // Each event centres the window under the finger and 25px above it; these values
                // are used only once the window is actually moved.
                layoutParams.x = ((int) event.getRawX()) - rootView.getMeasuredWidth() / 2;
                layoutParams.y = ((int) event.getRawY()) - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        downX = rawX;
                        downY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        // Movement under 20px from the down point counts as a tap, so the window
                        // does not jitter while the user taps.
                        if (Math.abs(lastRawX - downX) > 20 || Math.abs(lastRawY - downY) > 20) {
                            if (!isRootAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Snap to the nearest screen edge only after a drag
                        if (Math.abs(lastRawX - downX) < 20 && Math.abs(lastRawY - downY) < 20) {
                        } else {
                            startMoveToEdge((int) rawX);
                            // A drag is no tap: the view gets a cancel, so no click follows.
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }

                        break;
                }

                // Returning false lets the view's own click handling see the events, which is how
                // a tap reaches onClick.
                return false;
            }
        });
        rootView.setOnClickListener(this);
        // When the view is added again after the bar has filled, the animations start again so the
        // widget still shows that a reward is ready.
        if (isTaskDone) {
            playRewardAnimation();
            playGuideAnimation();
        }

    }

    /**
     * Rotates opposite to the device so the widget stays upright: device 90 gives view -90 and
     * device 270 gives view +90, each over 300ms.
     */
    private void rotateTo(int destDegree) {
        if (rootView == null) return;
        if (rotation != destDegree) {
            rotation = destDegree;
            if (destDegree == 90) {
                rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
                rotateAnimator.setDuration(300);
                rotateAnimator.start();
            } else if (destDegree == 180) {
                rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
                rotateAnimator.setDuration(300);
                rotateAnimator.start();
            } else if (destDegree == 270) {
                rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
                rotateAnimator.setDuration(300);
                rotateAnimator.start();
            } else {
                rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
                rotateAnimator.setDuration(300);
                rotateAnimator.start();
            }
        }

    }

    /**
     * Puts the widget back to the state before the bar filled: taps are gated again, the bar is
     * empty, and both animations are stopped and hidden.
     */
    public void resetView() {
        isTaskDone = false;
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (rewardAnimView != null) {
            rewardAnimView.setVisibility(View.GONE);
            rewardAnimView.loop(false);
            rewardAnimView.cancelAnimation();
        }
        if (guideAnimView != null) {
            contentLayout.setPadding(0, 0, 0, 0);
            guideAnimView.setVisibility(View.GONE);
            guideAnimView.loop(false);
            guideAnimView.cancelAnimation();
        }
    }

    /**
     * A new activity first takes the widget off the old activity's window, then points context at
     * the new activity so that addViewToWindow uses its WindowManager; for the same activity only
     * the add is attempted, and that returns early if the view is still placed.
     */
    public void showView(FragmentActivity activity) {
        Log.d(TAG, "showView isTodayDone = " + isTodayDone + " activity = " + activity + " mPreActivity = " + previousActivity);
        if (isTodayDone) return;
        try {
            if (!activity.equals(previousActivity)) {
                // hideView keeps rootView, so the same inflated view is added to the new window.
                hideView();
                previousActivity = activity;
                context = activity;
            }
            addViewToWindow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onDailyTaskResult(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task zqrwtx = result.getZqrwtx();
        if (zqrwtx != null) {
            int finishNum = zqrwtx.getFinish_num();
            // A toast appears only when a positive finish_num equals need_num and is_tx() is
            // false.
            if (finishNum > 0 && finishNum == zqrwtx.getNeed_num() && !zqrwtx.is_tx()) {
                ToastHelper.showToast("\u606d\u559c\u5b8c\u6210\u63d0\u73b0\u4efb\u52a1\uff01\n\u8fd4\u56de\u6bcf\u65e5\u4efb\u52a1\u53ef\u9886\u53d6\u63d0\u73b0\u5956\u52b1",
                        false);
            }
        }
    }

    /**
     * Called through RewardListener by the progress bar once it reaches its maximum.
     */
    @Override
    public void onProgressComplete() {
        LogUtils.d(TAG, " isTaskDone = " + isTaskDone);
        isTaskDone = true;
        playGuideAnimation();
        playRewardAnimation();
    }

    public void onFetchSuccess(DpRewardData data, String msg) {
        if (isActivityInvalid() || data == null) {
            return;
        }
        // All fetch callbacks return early before showView has set previousActivity, because
        // isActivityInvalid is true then.
        presenter.markDataReceived();
        goldText = data.getGold();
        redAmount = data.getRedAmount();
        isTaskDone = false;
        SpHelper.putBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);
        int needNum = data.getRedNeedNewsNum();
        // The fetched count is written into the shared config first, because updateMaxProgress
        // reads it from there.
        AppConfigHolder.config.setRed_need_news_num(needNum);
        updateMaxProgress();
        if (data.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastHelper.showToast("今天的奖励任务已完成！");
            // removeView also drops rootView, so later showView calls cannot add the widget back
            // without another initView; isTodayDone already makes showView return early.
            removeView();
        } else {
            isTodayDone = false;
        }
        Log.e(TAG, "onFetchSuccess money = " + redAmount + " msg = " + goldText + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + needNum);
    }

    public void onFetchFail(String status) {
        if (isActivityInvalid()) {
            return;
        }
        // Only the "done" status changes state: the widget is hidden and today's date is stored;
        // any other status is just logged.
        if ("done".equals(status)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            SpHelper.putString("KEY_DP_REWARD", DateUtils.getToday());
            ToastHelper.showToast("今天的奖励任务已完成！");
        }
        Log.e(TAG, "onFetchFail " + status);
    }

    private boolean isActivityInvalid() {
        // previousActivity is set only by showView, so every method guarded by this check does
        // nothing until showView has run.
        return previousActivity == null || previousActivity.isFinishing() || previousActivity.isDestroyed();
    }

    public void hideView() {
        try {
            Log.e(TAG, "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            // Stops a running snap thread, which checks isMoving at the top of each tick.
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                // rootView is kept so that showView can add the same view to another window.
                windowManager = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "hideView Exception = " + e.getMessage());
        }
    }

    public void showRewardDialog(String goldValue) {
        if (isActivityInvalid()) {
            return;
        }
        // Throttled taps open nothing. One dialog instance is reused, and show is called again
        // only when it is not already showing.
        if (ClickThrottle.canClick()) {
        if (rewardDialog == null) {
            rewardDialog = DpRewardDialogFragment.newInstance();
            rewardDialog.show(previousActivity.getSupportFragmentManager(), "RewardDialog", goldValue);
        } else if (!rewardDialog.isShowing()) {
            rewardDialog.show(previousActivity.getSupportFragmentManager(), "RewardDialog", goldValue);
        }
        // The listener is set again on every accepted call, so the newest one replaces the earlier
        // one.
        rewardDialog.setListener(new RewardDialogListener() {
            @Override
            public void onNormalReward() {
                clickCount = 0;
                showRewardAd();
                EventTracker.getInstance().trackEvent(App.EVENT_PAGE, "spzqjl_normal_click");
            }


            @Override
            public void onDoubleReward() {
                clickCount = 0;
                showDoubleRewardAd();
                EventTracker.getInstance().trackEvent(App.EVENT_PAGE, "spzqjl_double_click");
            }

            @Override
            public void onRewardClosed() {
                // Closing the dialog starts a new round: the view is reset, the maximum is
                // recomputed from config, and the callback is told the reward finished.
                resetView();
                clickCount++;
                // The interstitial is shown only while the "sspgbhbcp" switch is enabled.
                if (FeatureSwitch.INSTANCE.isEnabled("sspgbhbcp")) {
                    showInterstitialAd();
                }
                updateMaxProgress();
                if (rewardCallback != null) {
                    rewardCallback.onRewardFinished();
                }
            }
        });
        }
    }

    public void setCallback(RewardCallback callback) {
        this.rewardCallback = callback;
    }

    private void showRewardAd() {
        if (isActivityInvalid()) {
            return;
        }
        // The reward ad needs an Activity context, so with any other context nothing is shown.
        if (context instanceof Activity) {
            RewardVideoAdHelper.getInstance((Activity) context).showAd((Activity) context, 1050);
        }
    }

    private void showInterstitialAd() {
        if (isActivityInvalid()) {
            return;
        }
        if (context instanceof Activity) {
            InterFullSinglePresenter.INSTANCE.getPresenter((Activity) context).showAd(1069, (Activity) context);
        }
    }

    private void showDoubleRewardAd() {
        if (isActivityInvalid()) {
            return;
        }
        if (context instanceof Activity) {
            BestInterFullRewardAdPresenter bestFullAdPresenter = BestInterFullRewardAdPresenter.INSTANCE.getPresenter((Activity) context);
            // The request carries the DOUBLE_REWARD parameter, and the callback built from the
            // request goes to the presenter's showAd.
            AdRequestBuilder adRequest = new AdRequestBuilder((Activity) context, 16000);
            adRequest.addParam(AdEventConstants.DOUBLE_REWARD, "", "");
            adRequest.setListener(null);
            bestFullAdPresenter.showAd((Activity) context, adRequest.build(), new AdRequestCallback(adRequest));

        }
    }

    /**
     * Unlike hideView it also drops rootView, and it does not catch exceptions from the window
     * removal.
     */
    public void removeView() {
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    public void onDestroy() {
        // The listener is turned off first so that no rotateTo starts a new animator after it has
        // been cancelled.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        try {
            // Called inside try so that an exception from removing the window is printed rather
            // than thrown out of onDestroy.
            removeView();
            LogUtils.d(TAG, "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
