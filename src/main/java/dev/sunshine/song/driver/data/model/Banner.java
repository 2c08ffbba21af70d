/*
 * Holds the list of ads, each with a title, a picture address and a link.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

/**
 * @brief 公共广告列表
 */
public class Banner {

    private List<AdsBean> ads;

    public List<AdsBean> getAds() {
        return ads;
    }

    /**
     * The nested class is static, so entries are created without an enclosing Banner.
     */
    public static class AdsBean {
        private String title;
        private String pic;     // 图片地址
        private String link;    // 点击后打开的网址

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
