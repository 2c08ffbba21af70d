/*
 * Holds a count and a list of Order via getters; count is not derived from the list's size.
 */
package dev.sunshine.common.model;

import java.util.List;

public class OrderList {
	private int count;
	private List<Order> list;
	public int getCount() {
		return count;
	}
	public List<Order> getList() {
		return list;
	}
}
