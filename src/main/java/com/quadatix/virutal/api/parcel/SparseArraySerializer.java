/*
 * Serializes Android SparseArray values to and from a Parcel for the serializer registry. The
 * generic write and read entry points cast and delegate to writeSparseArray and readSparseArray.
 * When the declared type has a type argument, elements go through the registry serializer for that
 * argument, with a size prefix. Otherwise the platform Parcel format is used.
 */
package com.quadatix.virutal.api.parcel;

import android.os.Parcel;
import android.util.SparseArray;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class SparseArraySerializer implements ParcelSerializer {

    @Override
    public void write(Parcel dest, Object item, Type type, Class clazz) throws ParcelException {
        writeSparseArray(dest, (SparseArray) item, type, clazz);
    }

    @Override
    public Object read(Parcel source, Type type, Class clazz) throws ParcelException {
        return readSparseArray(source, type, clazz);
    }

    public void writeSparseArray(Parcel dest, SparseArray<?> item, Type type, Class<SparseArray<?>> clazz) throws ParcelException {
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        // With no type arguments, the platform's own format is written and no size prefix is
        // added, so the reader must take the same branch.
        if (actualTypeArguments.length == 0) {
            dest.writeSparseArray(item);
            return;
        }
        // A size of -1 marks a null array
        if (item == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(item.size());
        // The element serializer is keyed by the first type argument, which must be a Class. It is
        // looked up after the size is written, so a missing serializer throws partway through.
        ParcelSerializer itemSerializer = ParcelSerializerRegistry.findSerializer((Class) actualTypeArguments[0]);
        if (itemSerializer == null) {
            throw new RuntimeException("not found creator for " + actualTypeArguments[0]);
        }
        // For {3->a, 7->b} the stream is 2, 3, a, 7, b, with values written by the element
        // serializer.
        for (int i = 0; i < item.size(); i++) {
            dest.writeInt(item.keyAt(i));
            itemSerializer.write(dest, item.valueAt(i), actualTypeArguments[0], (Class) actualTypeArguments[0]);
        }
    }

    public SparseArray<?> readSparseArray(Parcel source, Type type, Class<SparseArray<?>> clazz) throws ParcelException {
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        if (actualTypeArguments.length == 0) {
            // Values are resolved with this class's class loader.
            return source.readSparseArray(getClass().getClassLoader());
        }
        // Reads the count from writeSparseArray, or -1 for a null array.
        int size = source.readInt();
        if (size == -1) {
            return null;
        }
        SparseArray item = new SparseArray<>();
        ParcelSerializer itemSerializer = ParcelSerializerRegistry.findSerializer((Class) actualTypeArguments[0]);
        if (itemSerializer == null) {
            throw new RuntimeException("not found creator for " + actualTypeArguments[0]);
        }
        for (int i = 0; i < size; i++) {
            // The key is read before its value, matching the write order.
            item.put(source.readInt(), itemSerializer.read(source, actualTypeArguments[0], (Class) actualTypeArguments[0]));
        }
        return item;
    }
}
