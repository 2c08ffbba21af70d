/*
 * Message data: a total count and one page of entries, each with title, content, read status,
 * time, type and an optional URL.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

/**
 * @brief 系统消息：count 为总条数，list 为本页
 */
public class Message {

    /**
     * Comparing count with the number of entries loaded so far tells whether more pages remain.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested entry. status and msg_type are int codes, so compare them with the numbers in
     * the field comments.
     */
    public static class ListBean {
        private int id;
        private String msg_title;
        private String content;
        private int status;     // 0 未读
        private String createtime;
        private int msg_type;   // 1 带网址
        private String url;

        public int getId() {
            return id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
