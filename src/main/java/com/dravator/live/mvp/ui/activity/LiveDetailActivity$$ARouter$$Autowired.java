/*
 * Copies routing extras from the launching Intent into LiveDetailActivity's liveId, title and
 * needApply fields, looking up the serialization service first. The long and boolean reads pass
 * the field's current value as the default, so a missing extra leaves liveId at 0 and needApply at
 * false unless already set.
 */
package com.dravator.live.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveDetailActivity substitute = (LiveDetailActivity)target;
    substitute.liveId = substitute.getIntent().getLongExtra("SKIP_ID", substitute.liveId);
    // getStringExtra has no default here, so title becomes null when the "title" extra is absent.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.needApply = substitute.getIntent().getBooleanExtra("needApply", substitute.needApply);
  }
}
