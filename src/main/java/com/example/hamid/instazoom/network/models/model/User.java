/*
 * Gson fills this from the profile answer's user object, matching keys by @SerializedName. A key
 * missing from the JSON leaves its field null, and the getters pass that null on.
 */
package com.example.hamid.instazoom.network.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("profile_pic_url_hd")
    @Expose
    private String profilePicUrlHd;
    /**
     * Boxed, so a missing key gives null rather than false.
     */
    @SerializedName("is_private")
    @Expose
    private Boolean isPrivate;
    /**
     * Followers; edge_follow below holds how many accounts the profile follows.
     */
    @SerializedName("edge_followed_by")
    @Expose
    private EdgeCount edgeFollowedBy;
    @SerializedName("edge_follow")
    @Expose
    private EdgeCount edgeFollow;
    @SerializedName("edge_owner_to_timeline_media")
    @Expose
    private EdgeOwnerToTimelineMedia edgeOwnerToTimelineMedia;

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicUrlHd() {
        return profilePicUrlHd;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public EdgeCount getEdgeFollowedBy() {
        return edgeFollowedBy;
    }

    public EdgeCount getEdgeFollow() {
        return edgeFollow;
    }

    public EdgeOwnerToTimelineMedia getEdgeOwnerToTimelineMedia() {
        return edgeOwnerToTimelineMedia;
    }

}
