/*
 * Copies the "phone" string extra of the launching intent into CUpdatePasswordActivity's phone
 * field when ARouter injects it; the target must be that activity or the cast fails.
 */
package com.dravator.user.mvp.ui.center;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CUpdatePasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CUpdatePasswordActivity substitute = (CUpdatePasswordActivity)target;
    // Null when the intent carries no such extra.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
