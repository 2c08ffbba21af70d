/*
 * Wraps a list of Order in a data field, exposed by getter only.
 */
package dev.sunshine.common.model;

import java.util.List;

public class Datas {
    List<Order> data;

    public List<Order> getData() {
        return data;
    }
}
