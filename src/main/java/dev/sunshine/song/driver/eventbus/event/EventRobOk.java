/*
 * Empty marker event; subscribers react to its type alone.
 */
package dev.sunshine.song.driver.eventbus.event;

public class EventRobOk {

}
