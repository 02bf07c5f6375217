// Stand-in for the Places SDK legacy Autocomplete widget (the served Places 6.x no longer has it): only the
// members this app calls.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The parts of a place's address. */
public final class AddressComponents implements Parcelable {

    private final List<AddressComponent> components;

    private AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(new ArrayList<>(components));
    }

    public static AddressComponents newInstance(List<AddressComponent> components) {
        return new AddressComponents(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(components);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressComponents> CREATOR = new Creator<AddressComponents>() {
        @Override
        public AddressComponents createFromParcel(Parcel in) {
            List<AddressComponent> list = new ArrayList<>();
            in.readTypedList(list, AddressComponent.CREATOR);
            return new AddressComponents(list);
        }

        @Override
        public AddressComponents[] newArray(int size) {
            return new AddressComponents[size];
        }
    };
}
