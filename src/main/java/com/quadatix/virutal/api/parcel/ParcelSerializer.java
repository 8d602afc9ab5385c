/*
 * Contract for writing one value into a Parcel and reading it back, given its generic Type and raw
 * Class.
 */
package com.quadatix.virutal.api.parcel;

import android.os.Parcel;

import java.lang.reflect.Type;

public interface ParcelSerializer {

    void write(Parcel dest, Object item, Type type, Class clazz) throws ParcelException;

    Object read(Parcel source, Type type, Class clazz) throws ParcelException;
}
