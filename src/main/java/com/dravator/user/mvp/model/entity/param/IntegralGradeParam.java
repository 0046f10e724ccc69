/*
 * Extends UserIdParam, which reads the user id from the context, with a tenant id that starts at
 * 1442 and can be replaced through its setter.
 */
package com.dravator.user.mvp.model.entity.param;

import android.content.Context;

public class IntegralGradeParam extends UserIdParam{

    /**
     * tenantId : 1442
     */

    private int tenantId = 1442;

    public IntegralGradeParam(Context context) {
        super(context);
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }


}
