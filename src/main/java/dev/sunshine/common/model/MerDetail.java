/*
 * Merchant details carried inside CommentInfo: avatar, name, comment count and rating.
 */
package dev.sunshine.common.model;

/**
 * 商家信息
 */
public class MerDetail {

    private String avatar; // 头像
    private String name; // 名称
    private int count; // 评论数
    /**
     * The rating is text, while the count is an int.
     */
    private String rate; // 评分

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getRate() {
        return rate;
    }
}
