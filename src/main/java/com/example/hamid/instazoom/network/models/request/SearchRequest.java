/*
 * Gson bean with worden and reshte string fields, serialized under those same keys and filled
 * through setters.
 */
package com.example.hamid.instazoom.network.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    /**
     * A null field is left out of the JSON under Gson's default settings.
     */
    @SerializedName("worden")
    @Expose
    private String worden;
    @SerializedName("reshte")
    @Expose
    private String reshte;

    public String getWorden() {
        return worden;
    }

    public void setWorden(String worden) {
        this.worden = worden;
    }

    public String getReshte() {
        return reshte;
    }

    public void setReshte(String reshte) {
        this.reshte = reshte;
    }

}
