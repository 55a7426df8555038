/*
 * Outer wrapper of a Gson-read response: a "$type" tag plus the OperationResult under "result",
 * which getResult returns as is.
 */
package com.telvovex.recreatex.mstock.engines.networkengines;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope {

    @Expose
    @SerializedName("$type")
    private String responseType;
    @Expose
    @SerializedName("result")
    private OperationResult result;


    public OperationResult getResult() {
        return result;
    }

}
