/*
 * Event carrying a page number, which is 2 unless a setter changes it.
 */
package dev.sunshine.song.driver.eventbus.event;

public class EventWhPage {
    int whPage = 2;

    public int getWhPage() {
        return whPage;
    }

    public void setWhPage(int whPage) {
        this.whPage = whPage;
    }
}
