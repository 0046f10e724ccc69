/*
 * Copies the "avatar" string extra from the launching intent into UserAvatarActivity's avatar
 * field when ARouter injects this activity, and looks up the SerializationService beforehand.
 */
package com.dravator.user.mvp.ui.common.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserAvatarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAvatarActivity substitute = (UserAvatarActivity)target;
    // getStringExtra yields null when the intent carries no "avatar" extra, so the field can be
    // null here.
    substitute.avatar = substitute.getIntent().getStringExtra("avatar");
  }
}
