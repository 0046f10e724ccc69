/*
 * Fills the activity's phone field from the launching Intent's "phone" string extra when ARouter
 * injects it, and also fetches ARouter's SerializationService into a field.
 */
package com.dravator.user.mvp.ui.youwen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YUpdatePasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YUpdatePasswordActivity substitute = (YUpdatePasswordActivity)target;
    // getStringExtra returns null when the extra is absent, so phone is then null and reaches
    // getVerifyCode and updatePassword as null.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
