/*
 * Gson wrapper for a node object with no setter, so it is filled only by deserialization.
 */
package com.example.hamid.instazoom.network.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Listpost {
    @SerializedName("node")
    @Expose
    private Node node;

    public Node getNode() {
        return node;
    }

}
