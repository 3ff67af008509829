/*
 * Gson model of a node carrying its liked-by and media-to-comment edge objects, exposed only
 * through getters.
 */
package com.example.hamid.instazoom.network.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Node {
    /**
     * Either getter returns null when its JSON key is missing.
     */
    @Expose
    @SerializedName("edge_liked_by")
    private EdgeLikedBy edgeLikedBy;

    @Expose
    @SerializedName("edge_media_to_comment")
    private EdgeMediaToComment edgeMediaToComment;

    public EdgeMediaToComment getEdgeMediaToComment() {
        return edgeMediaToComment;
    }

    public EdgeLikedBy getEdgeLikedBy() {
        return edgeLikedBy;
    }
}
