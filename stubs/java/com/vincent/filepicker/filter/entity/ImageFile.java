// Stand-in for the MultiType-FilePicker library (com.vincent.filepicker, not served by any registry): only the
// members this app calls.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked image file: its name, path and size (bytes). */
public class ImageFile implements Parcelable {

    private String name;
    private String path;
    private long size;

    public ImageFile() {
    }

    public ImageFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    protected ImageFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
