/*
 * Groups a merchant's comment counts, its merchant details and the comment list.
 */
package dev.sunshine.common.model;

import java.util.List;

/**
 * 商家的评论信息
 */
public class CommentInfo {

    /**
     * The counts are strings, so numeric comparisons need parsing first.
     */
    private String allcount; // 总评论数
    private String goodcount; // 好评数
    private String badcount; // 差评数
    private MerDetail merDetail; // 商家信息
    private List<CommentList> list; // 评论列表

    public String getAllcount() {
        return allcount;
    }

    public String getGoodcount() {
        return goodcount;
    }

    public String getBadcount() {
        return badcount;
    }

    public MerDetail getMerDetail() {
        return merDetail;
    }

    public List<CommentList> getList() {
        return list;
    }
}
