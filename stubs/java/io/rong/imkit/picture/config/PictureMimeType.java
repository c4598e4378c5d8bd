// Stand-in for the RongCloud IMKit picture selector (not served by any registry): media kinds.
package io.rong.imkit.picture.config;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofAll() { return TYPE_ALL; }

    public static int ofImage() { return TYPE_IMAGE; }

    public static int ofVideo() { return TYPE_VIDEO; }
}
