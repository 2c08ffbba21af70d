/*
 * Maps driver verification status codes to labels. From a code it also decides whether the profile
 * can be edited and which message blocks taking orders.
 */
package dev.sunshine.song.driver.data.model;

import java.util.HashMap;

public class UserStatus {

    public final static int STATUS_NONE = 0;           // 未审核
    public final static int STATUS_VERIFYING = 1;      // 待审核
    public final static int STATUS_VERIFY_FAILED = 2;  // 不通过
    public final static int STATUS_VERIFIED = 3;       // 通过

    public final static int STATUS_FORBIDDEN = 99;     // 禁用

    private static final HashMap<Integer, String> DATA = new HashMap<Integer, String>();

    static {
        DATA.put(STATUS_NONE, "未审核");
        DATA.put(STATUS_VERIFYING, "待审核");
        DATA.put(STATUS_VERIFY_FAILED, "不通过");
        DATA.put(STATUS_VERIFIED, "通过");
        DATA.put(STATUS_FORBIDDEN, "禁用");
    }
    
    /**
     * Unknown codes fall back to "未审核", the same label as STATUS_NONE. For example, status 5 gives
     * "未审核".
     */
    public static String getName(int status) {
        String name = DATA.get(status);
        return name == null ? "未审核" : name;
    }
    
    /**
     * Only codes 0 and 2 allow editing; 1, 3 and 99 do not.
     */
    public static boolean changeable(int status) {
        return status == STATUS_NONE || status == STATUS_VERIFY_FAILED;
    }
    
    /**
     * Returns null only for STATUS_VERIFIED, meaning orders may be taken. The default case covers
     * STATUS_NONE and every unknown code, for example 0 gives "请先完善身份信息".
     */
    public static String takeOrderErrMessage(int status) {
        String message  = null;
        
        switch (status) {
            default:
                message = "请先完善身份信息";
                break;
                
            case UserStatus.STATUS_VERIFIED:
                break;
                
            case UserStatus.STATUS_VERIFYING:    
                message = "请耐心等待身份审核通过";
                break;
                
            case UserStatus.STATUS_VERIFY_FAILED:
                message = "身份审核未通过，请重新申请";
                break;
                
            case UserStatus.STATUS_FORBIDDEN:
                message = "您的账号已被禁止接单，请联系客服";
                break;
        }
        return message;
    }
    
}
