// Stand-in for the Places SDK legacy Autocomplete widget (the served Places 6.x no longer has it): only the
// members this app calls.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A place picked in the autocomplete: id, name, formatted address and address parts. */
public final class Place implements Parcelable {

    /** The place data an autocomplete request asks for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS
    }

    private final String id;
    private final String name;
    private final String address;
    private final AddressComponents addressComponents;

    public Place(String id, String name, String address, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(addressComponents, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            String address = in.readString();
            AddressComponents components = in.readParcelable(AddressComponents.class.getClassLoader());
            return new Place(id, name, address, components);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
