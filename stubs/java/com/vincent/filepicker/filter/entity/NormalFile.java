// Stand-in for the MultiType-FilePicker library (com.vincent.filepicker, not served by any registry): only the
// members this app calls.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A file picked with NormalFilePickActivity: its name, path and size (bytes). */
public class NormalFile implements Parcelable {

    private String name;
    private String path;
    private long size;

    public NormalFile() {
    }

    public NormalFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    protected NormalFile(Parcel in) {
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

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
