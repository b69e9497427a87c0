/*
 * Plain holder for an image's id, position and invert flag.
 */
package com.ix.ebadgesdk.bean;

public class ImageConfig {
    public int imageId;
    public int x;
    public int y;
    public boolean invert;
}
