/*
 * Gson wrapper around one Node read from the node key; it stays null when that key is absent.
 */
package com.example.hamid.instazoom.network.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Edge_ {

    @SerializedName("node")
    @Expose
    private Node node;

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

}
