/*
 * Maps exact classes to shared serializer instances, filled once when the class loads and then
 * only read through findSerializer.
 */
package com.quadatix.virutal.api.parcel;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ParcelSerializerRegistry {

    private static final Map<Class, ParcelSerializer> SERIALIZERS = new HashMap<>();

    static {
        SERIALIZERS.put(SparseArray.class, new SparseArraySerializer());
        // One instance serves all six value types, since it keeps no state.
        ParcelSerializer valueSerializer = new ValueSerializer();
        for (Class clazz : new Class[]{String.class, Integer.class, Long.class, Float.class, Double.class, Boolean.class}) {
            SERIALIZERS.put(clazz, valueSerializer);
        }
    }

    public static ParcelSerializer findSerializer(Class clazz) {
        // Lookup matches the exact class only, so a subclass or an unregistered type gets null.
        return SERIALIZERS.get(clazz);
    }
}
