package dev.sunshine.song.driver.data.event;

/**
 * @brief 订单列表刷新
 */
public class OrderRefreshEvent {
}
