/*
 * Immutable message event that carries an id, a read-or-delete value, a message type and a URL.
 * All four are set once in the constructor and are read only through getters.
 */
package dev.sunshine.song.driver.eventbus.event;

public class EventMsg {
    private int msgId;
    private int readOrDelete;
    private int msgType;
    private String url;

    public String getUrl() {
        return url;
    }

    public EventMsg(int msgId, int readOrDelete, int msgType,String url) {
        this.msgId = msgId;
        this.readOrDelete = readOrDelete;
        this.msgType = msgType;
        this.url=url;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getMsgId() {

        return msgId;
    }

    public int getReadOrDelete() {
        return readOrDelete;
    }
}
