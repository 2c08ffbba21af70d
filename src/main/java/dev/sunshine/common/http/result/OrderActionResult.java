/*
 * Reply model holding the single status code of an order action.
 */
package dev.sunshine.common.http.result;

/**
 * 订单操作结果
 */
public class OrderActionResult {
    private int status; //操作结果状态码

    public int getStatus() {
        return status;
    }
}
