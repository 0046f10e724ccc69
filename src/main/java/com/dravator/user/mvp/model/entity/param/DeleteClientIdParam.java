/*
 * Carries one user id, given at construction and held in the field id, which the userId getter and
 * setter read and replace.
 */
package com.dravator.user.mvp.model.entity.param;

public class DeleteClientIdParam {

    /**
     * userId :
     */

    private long id;

    public DeleteClientIdParam(long userId) {
        this.id = userId;
    }

    public long getUserId() {
        return id;
    }

    public void setUserId(long userId) {
        this.id = userId;
    }
}
