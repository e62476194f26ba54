/*
 * Empty marker interface with no members to implement.
 */
package com.privenex.thumbnail2;

public interface ThumbnailTag {
}
