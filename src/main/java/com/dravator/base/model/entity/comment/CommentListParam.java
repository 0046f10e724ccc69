package com.dravator.base.model.entity.comment;

/**
 * Condition of a comment page request: the commented object and its CommentType.
 */
public class CommentListParam {
    private long relationId;
    /**
     * {@link CommentType}
     */
    private int type;

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
