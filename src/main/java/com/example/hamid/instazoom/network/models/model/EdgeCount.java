package com.example.hamid.instazoom.network.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An edge of which only its count is read: followers, followings, likes, comments.
 */
public class EdgeCount {

    @SerializedName("count")
    @Expose
    private Long count;

    public Long getCount() {
        return count;
    }

}
