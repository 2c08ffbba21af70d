/*
 * Empty marker type that carries no data; only its class signals anything.
 */
package dev.sunshine.common.eventbus;

public class WithDrawalEvent {
}
