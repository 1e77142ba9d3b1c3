package com.ralrolio.common_business.redenveloprain.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garrilix.ad.msdk.presenter.AdCompleteEvent;
import com.garrilix.ad.msdk.presenter.RewardVideoAdHelper;
import com.garrilix.common.app.App;
import com.lxj.xpopup.core.CenterPopupView;
import com.ralrolio.common_business.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import billing.PayClient;
import kotlin.Unit;
import unnamed.ClickAspect;
import unnamed.SingleClickAspect;

/** A step of the red-envelope rain: a title, a text and a button whose click goes through the click aspect and the step's two closures. */
public abstract class RedStepPopup extends CenterPopupView implements View.OnClickListener {
    public static final int AD_POSITION = 1090;
    private final int title, button;
    private final CharSequence text;
    final Runnable next;
    private final JoinPoint.StaticPart clickPoint;

    RedStepPopup(Activity activity, int title, int button, CharSequence text, Runnable next) {
        super(activity);
        this.title = title;
        this.button = button;
        this.text = text;
        this.next = next;
        Factory factory = new Factory(getClass().getSimpleName() + ".java", getClass());
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", getClass().getName(), "android.view.View", "v", "", "void"), 1);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_red_step;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.stepTitleTv)).setText(title);
        ((TextView) findViewById(R.id.stepTextTv)).setText(text);
        TextView btn = findViewById(R.id.stepBtn);
        btn.setText(button);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        ClickAspect.aspectOf().aroundClick(checked(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /** The closure that runs the step's onClickChecked. */
    abstract AroundClosure checked(Object[] state);

    /** onClickChecked's body: the single-click gate, then the closure that runs the step's onClick. */
    static void single(AroundClosure closure) {
        SingleClickAspect.aspectOf().aroundClick(closure.linkClosureAndJoinPoint(69648));
    }

    void goOn() {
        dismiss();
        next.run();
    }

    /** The rewarded video (none for VIP users), then the next step. */
    void watchAd() {
        dismiss();
        if (App.instance.isVip()) {
            next.run();
            return;
        }
        EventBus.getDefault().register(this);
        RewardVideoAdHelper.getInstance((Activity) getContext()).showAd((Activity) getContext(), AD_POSITION);
    }

    @Subscribe
    public void onAdComplete(AdCompleteEvent event) {
        if (event.getPosition() != AD_POSITION) return;
        EventBus.getDefault().unregister(this);
        next.run();
    }

    /** The fee through the billing service: paid, the next step; else unpaid. */
    void pay(Runnable unpaid) {
        dismiss();
        PayClient.pay("alipay", "red_rain_fee", paid -> {
            (paid ? next : unpaid).run();
            return Unit.INSTANCE;
        });
    }
}
