/*
 * One page of list items together with a separate total count. Nothing ties the total to the
 * list's size.
 */
package dev.sunshine.song.driver.data.model;

import java.util.List;

public class ListData<T> {
    private int total;
    private List<T> list;
    
    public int getTotal() {
        return total;
    }
    
    public List<T> getList() {
        return list;
    }
}
