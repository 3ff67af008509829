/*
 * Gson maps the profile answer's top-level graphql object into this class, and getGraphql returns
 * null when that key is absent.
 */
package com.example.hamid.instazoom.network.models.Result;

import com.example.hamid.instazoom.network.models.model.Graphql;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile server's answer to GET &lt;username&gt;/?__a=1.
 */
public class Result {

    @SerializedName("graphql")
    @Expose
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

}
