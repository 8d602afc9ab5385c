/*
 * Delegates to Parcel's own writeValue and readValue, ignoring the Type and Class arguments;
 * reading uses this class's loader for any parcelable values.
 */
package com.quadatix.virutal.api.parcel;

import android.os.Parcel;

import java.lang.reflect.Type;

class ValueSerializer implements ParcelSerializer {

    @Override
    public void write(Parcel dest, Object item, Type type, Class clazz) {
        dest.writeValue(item);
    }

    @Override
    public Object read(Parcel source, Type type, Class clazz) {
        return source.readValue(getClass().getClassLoader());
    }
}
