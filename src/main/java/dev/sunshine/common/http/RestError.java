/*
 * Gson-mapped error body: JSON "code" fills code and "error" fills errorDetails.
 */
package dev.sunshine.common.http;

import com.google.gson.annotations.SerializedName;

public class RestError {
    @SerializedName("code")
    public int code;

    @SerializedName("error")
    public String errorDetails;
}
