/*
 * Click listener that opens the tenant's user-policy page in a web screen, woven so each click
 * passes through ThrottleClickAspect. onClick builds a join point and a closure holding this
 * listener, the view and the join point, and hands them to the aspect; when the aspect proceeds,
 * the closure calls onClickBody, which does the navigation. The static initializer builds the join
 * point's static part before any click can happen.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.mvp.model.entity.config.TenantConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SplashActivity$2 implements android.view.View.OnClickListener {
    
        SplashActivity$2(SplashActivity activity, TenantConfig tenantConfig) {
            this.activity = activity;
            this.config = tenantConfig;
        }

        @Override
        public void onClick(View v) {
            /*aspect start*/
        try {
            JoinPoint joinPoint = Factory.makeJP(SplashActivity$2.onClickJoinPoint, this, this, v);
            ThrottleClickAspect throttleClickAspect = ThrottleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new com.dravator.main.mvp.ui.activity.SplashActivity$2$AjcClosure1(
                    new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            throttleClickAspect.throttleClick(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the aspect throws, checked or not, unchanged, since
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
        }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    /**
     * Context the web screen is launched from.
     */
    final SplashActivity activity;
    final TenantConfig config;

     static {
       initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.activity.SplashActivity$2", "android.view.View", "v", "", "void"), 225);
    }
           private static  JoinPoint.StaticPart onClickJoinPoint;
    
       static final void onClickBody(final com.dravator.main.mvp.ui.activity.SplashActivity$2 _this, View v, final JoinPoint joinPoint) {
                // The web screen's URL is the tenant config's user policy and its title is fixed
                // text.
                WebLinkSkip.newBuilder(_this.activity).webUrl(_this.config.getUserPolicy()).webTitle("用户协议").builder().toPage();
      }
    }
