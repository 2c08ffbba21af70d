/*
 * Carries an order count as a mutable payload; the count is set through the constructor or
 * setOrdercount.
 */
package dev.sunshine.common.eventbus;

public class OrderNumRefreshEvent {

  private int ordercount = 0;

  public OrderNumRefreshEvent(int ordercount){
    this.ordercount = ordercount;
  }

  public int getOrdercount(){
    return ordercount;
  }

  public void setOrdercount(int ordercount){
    this.ordercount = ordercount;
  }

}
