/*
 * Every field has a plain getter and setter with no checks. A key missing from the JSON leaves its
 * field at the Java default: null for text, lists and the nested bean, and 0 for numbers. The
 * nested bean describes the news a comment was made on, with enough to show a thumbnail: its
 * title, list images or video cover.
 */
package com.dravator.base.model.entity.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One comment of a news or live list, filled by Gson; field names are the JSON keys. In "my
 * comments" the commented news comes along as commentNewsResponse.
 */
public class CommentListData implements MultiItemEntity {

    /**
     * 评论人id
     */
    private long commentator;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 评论人头像
     */
    private String icon;
    /**
     * 评论人昵称
     */
    private String nickName;
    /**
     * 显示的评论时间
     */
    private String showTime;
    /**
     * 评论人用户类型
     */
    private int userType;
    /**
     * 评论时间戳(ms)
     */
    private long timestamp;
    /**
     * 被评论的新闻
     */
    private CommentNewsResponseBean commentNewsResponse;

    /**
     * Adapters that show comments in several layouts choose the type themselves, so every comment
     * reports type 0.
     */
    @Override
    public int getItemType() {
        // Because the value is constant, getItemType can't tell comments apart, and an adapter
        // relying on it must map type 0 to a layout.
        return 0;
    }

    public long getCommentator() {
        // The commenter's user id, or 0 when the JSON had none.
        return commentator;
    }

    public void setCommentator(long commentator) {
        this.commentator = commentator;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowTime() {
        // The comment time as text formatted by the server and shown as is; getTimestamp gives the
        // time in milliseconds.
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public CommentNewsResponseBean getCommentNewsResponse() {
        // Null whenever the JSON carries no commentNewsResponse object, so callers must check
        // before reading the news.
        return commentNewsResponse;
    }

    public void setCommentNewsResponse(CommentNewsResponseBean commentNewsResponse) {
        this.commentNewsResponse = commentNewsResponse;
    }

    /**
     * The news a comment belongs to.
     */
    public static class CommentNewsResponseBean {
        private long id;
        /**
         * 新闻类型
         */
        private int type;
        private String title;
        /**
         * 列表图
         */
        private List<String> listImg;
        /**
         * 视频封面
         */
        private String videoImage;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getListImg() {
            // Null when the JSON had no listImg; callers pick entries by index themselves.
            return listImg;
        }

        public void setListImg(List<String> listImg) {
            this.listImg = listImg;
        }

        public String getVideoImage() {
            // Null when the JSON had no videoImage.
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }
    }
}
