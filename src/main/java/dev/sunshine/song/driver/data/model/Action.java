/*
 * Maps an order status from Status to the action available in that state. getAction picks an
 * index, and the private constructor copies the id and label at that index from two parallel
 * arrays.
 */
package dev.sunshine.song.driver.data.model;

import dev.sunshine.common.model.Status;

/**
 * @brief 当前状态可以执行的动作。
 */
public class Action {
    
    public static final int ACTION_TAKE_ORDER = 0;
    public static final int ACTION_PEEK_GOODS = 1;
    public static final int ACTION_SEND_OK = 2;
    public static final int ACTION_INSTALL_OK = 3;
    public static final int ACTION_TO_Evaluate = 4;
    public static final int ACTION_Evaluate_OK = 5;

    /**
     * actionIds and actionNames must keep the same length and order, because the constructor reads
     * both at one index.
     */
    private final static int[] actionIds = {
            ACTION_TAKE_ORDER, // 接单
            ACTION_PEEK_GOODS, // 待取货
            ACTION_SEND_OK, // 配送完成
            ACTION_INSTALL_OK, // 安装完成
            ACTION_TO_Evaluate, // 评价
            ACTION_Evaluate_OK, // 已评价
    };
    
    private final static String[] actionNames = {
            "接单",
            "待取货",
            "配送完成",
            "安装完成",
            "评价",
            "已评价"
    };
    
    private int id = -1;   // 动作序列号
    private String name; // 动作名称
    
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    
    /**
     * Example: STATUS_FINISHED gives index 4, so id 4 and name "评价". Index 5 is never chosen here.
     * Any unmatched status returns null, so callers must check.
     */
    public static Action getAction(int state){
        
        Action action = null;
        if (state == Status.STATUS_TO_TAKE) {
            action = new Action(0);
        } else if (state == Status.STATUS_TO_PEEK_GOODS) {
            action = new Action(1);
        } else if (state == Status.STATUS_TO_SEND_GOODS) {
            action = new Action(2);
        } else if (state == Status.STATUS_TO_INSTALL) {
            action = new Action(3);
        } else if (state == Status.STATUS_FINISHED) {
            action = new Action(4);
        }
        return action;
    }
    
    private Action(int index) {
        id = actionIds[index];
        name = actionNames[index];
    }
    
}
