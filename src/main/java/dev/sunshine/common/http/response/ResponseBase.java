/*
 * Common envelope for API replies: a status code plus an info message, where only code 2000 counts
 * as success.
 */
package dev.sunshine.common.http.response;

/**
 * API返回的数据总结构
 *
 */
public class ResponseBase {
    private static final int SUCCEED_CODE = 2000;

    protected int code; //返回结果状态码
    protected String info; //附加信息

    public int getCode() {
        return code;
    }


    public String getInfo() {
        return info;
    }


    public boolean isSucceed(){
        return code == SUCCEED_CODE;
    }
}
