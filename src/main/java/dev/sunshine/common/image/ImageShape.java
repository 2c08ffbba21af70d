package dev.sunshine.common.image;

/**
 * 图片形状
 */
public enum ImageShape {
    ORIGINAL, // 原始长方形图片
    /**
     * Adding a constant before this one changes CIRCLE's ordinal().
     */
    CIRCLE; // 圆形
}
