/*
 * A post's like count, typed apart from EdgeCount but adding nothing.
 */
package com.example.hamid.instazoom.network.models.model;

public class EdgeLikedBy extends EdgeCount {
}
