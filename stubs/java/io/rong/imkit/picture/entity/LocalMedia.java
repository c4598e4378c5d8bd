// Stand-in for the RongCloud IMKit picture selector (not served by any registry): a picked file.
package io.rong.imkit.picture.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only path, MIME type, duration, size and the original flag, far fewer fields than the
 * picture selector's own LocalMedia.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String mimeType;
    private long duration;
    private int width;
    private int height;
    private boolean original;

    public LocalMedia(String path, String mimeType, long duration, int width, int height) {
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() { return path; }

    public String getMimeType() { return mimeType; }

    public long getDuration() { return duration; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public boolean isOriginal() { return original; }

    public void setOriginal(boolean original) { this.original = original; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(original ? 1 : 0);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia m = new LocalMedia(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt());
            m.original = in.readInt() == 1;
            return m;
        }

        @Override
        public LocalMedia[] newArray(int size) { return new LocalMedia[size]; }
    };
}
