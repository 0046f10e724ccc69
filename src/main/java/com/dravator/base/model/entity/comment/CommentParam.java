/*
 * Carries a new comment to the server: the id of the commented object, the comment text, and a
 * CommentType value that says what kind of object the id names.
 */
package com.dravator.base.model.entity.comment;

/**
 * Request body of a new comment. The no-argument form comments on news (CommentType.NEWS).
 */
public class CommentParam {
    private long relationId;
    private String content;
    /**
     * {@link CommentType}
     */
    private int type;

    public CommentParam() {
        this(CommentType.NEWS);
    }

    /**
     * Sets only the type; relationId stays 0 and content stays null until their setters run.
     */
    public CommentParam(int type) {
        this.type = type;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
