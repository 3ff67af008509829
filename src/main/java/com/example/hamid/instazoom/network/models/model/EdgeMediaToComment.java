/*
 * A post's comment count, typed apart from EdgeCount but adding nothing.
 */
package com.example.hamid.instazoom.network.models.model;

public class EdgeMediaToComment extends EdgeCount {
}
