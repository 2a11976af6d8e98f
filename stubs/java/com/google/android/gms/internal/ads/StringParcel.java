// Stand-in for the Google Mobile Ads (AdMob) SDK, written for this project.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/** Base of the small parcel values that carry one string. */
public abstract class StringParcel implements Parcelable {
    public final String a;

    protected StringParcel(String a) {
        this.a = a;
    }

    static <T extends StringParcel> Creator<T> creator(Function<String, T> make, IntFunction<T[]> array) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return make.apply(in.readString());
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }
}
