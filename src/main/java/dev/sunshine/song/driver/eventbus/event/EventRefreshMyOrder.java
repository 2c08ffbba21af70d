/*
 * Empty marker event; its type alone is the signal to subscribers.
 */
package dev.sunshine.song.driver.eventbus.event;

public class EventRefreshMyOrder {
}
