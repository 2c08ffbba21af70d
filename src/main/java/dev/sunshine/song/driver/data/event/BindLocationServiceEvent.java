package dev.sunshine.song.driver.data.event;

/**
 * @brief 定位服务绑定或解绑时发送的事件
 */
public class BindLocationServiceEvent {
}
