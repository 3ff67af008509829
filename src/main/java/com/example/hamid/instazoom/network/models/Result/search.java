/*
 * Gson model holding a ResultCode number and a Wordfa string, each with a getter and a setter.
 */
package com.example.hamid.instazoom.network.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class search {

    /**
     * Boxed Long, so it stays null when the JSON has no ResultCode.
     */
    @SerializedName("ResultCode")
    @Expose
    private Long resultCode;
    @SerializedName("Wordfa")
    @Expose
    private String wordfa;

    public Long getResultCode() {
        return resultCode;
    }

    public void setResultCode(Long resultCode) {
        this.resultCode = resultCode;
    }

    public String getWordfa() {
        return wordfa;
    }

    public void setWordfa(String wordfa) {
        this.wordfa = wordfa;
    }

}
