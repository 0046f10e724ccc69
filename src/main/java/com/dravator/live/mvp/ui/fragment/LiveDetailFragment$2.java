/*
 * Click listener for the horizontal report list that switches which report the detail page plays.
 * onItemClick does not act directly: it packs its arguments and a join point into a
 * LiveDetailFragment$2$AjcClosure1 and hands it to ThrottleClickAspect, which may run the closure
 * and so reach onItemClick_aroundBody0. That body reads and replaces the fragment's
 * lastReportListData, marks the playing flag, refreshes the adapter, and asks the fragment to play
 * the new item.
 */
package com.dravator.live.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.base.util.FastClickUtil;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.live.mvp.model.entity.LiveReportListData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LiveDetailFragment$2 implements OnItemClickListener {
   /**
    * Built once in the static initializer and reused for every click to make the per-call join
    * point.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final LiveDetailFragment this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("LiveDetailFragment.java", LiveDetailFragment$2.class);
      // The signature describes onItemClick(adapter, view, position) so the aspect sees the
      // listener method rather than the body method.
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClick", "com.dravator.live.mvp.ui.fragment.LiveDetailFragment$2",
                  "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                  "void"), 413);
   }

   LiveDetailFragment$2(LiveDetailFragment fragment) {
      this.this$0 = fragment;
   }

   // 列表项点击的实际处理逻辑，由 ThrottleClickAspect 节流后调用
   static final void onItemClick_aroundBody0(LiveDetailFragment$2 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
      // A second throttle on top of the aspect: a click that FastClickUtil reports as too fast is
      // dropped.
      if (!FastClickUtil.isFastClick()) {
         Object item = adapter.getItem(position);
         if (item instanceof LiveReportListData) {
            LiveReportListData reportListData = (LiveReportListData) item;
            // Clicking the item that is already selected does nothing, so the current video is not
            // restarted.
            if (reportListData.getId() != listener.this$0.lastReportListData.getId()) {
               if (null != listener.this$0.lastReportListData) {
                  listener.this$0.lastReportListData.setPlaying(false);
               }

               // The new item becomes the fragment's selection; notifyDataSetChanged redraws every
               // row so the old and new playing flags both show.
               listener.this$0.lastReportListData = reportListData;
               listener.this$0.lastReportListData.setPlaying(true);
               adapter.notifyDataSetChanged();
               // playVideo with one argument also re-requests the guest list for the new report
               // id.
               listener.this$0.playVideo(listener.this$0.lastReportListData);
            }
         }
      }
   }

   @Override
   public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
      try {
         // The join point carries the original arguments, with the int position boxed.
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
               new Object[]{adapter, view, Conversions.intObject(position)});
         ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
         Object[] state = new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint};
         // Whether the click body runs is decided by the aspect's throttleClick; the closure's
         // state array must keep the order the closure's run method reads.
         aspect.throttleClick((new LiveDetailFragment$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Whatever the aspect or body throws is passed on unchanged, including checked exceptions
         // this method cannot declare.
         throw rethrow(throwable);
      }
   }

   // 将受检异常原样抛出
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast is unchecked and any Throwable escapes without a throws clause;
      // the RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
