package com.example.hamid.instazoom.network.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The profile's posts: count is how many it has, edges the latest of them.
 */
public class EdgeOwnerToTimelineMedia extends EdgeCount {

    @SerializedName("edges")
    @Expose
    private List<Listpost> edges;

    public List<Listpost> getEdges() {
        return edges;
    }

}
