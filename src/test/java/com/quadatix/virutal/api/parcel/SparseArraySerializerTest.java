/*
 * Round-trips a SparseArray through the serializer the registry returns, under Robolectric,
 * checking that a written null reads back as null and that an element type of Object is refused on
 * both write and read with the same message.
 */
package com.quadatix.virutal.api.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

@RunWith(RobolectricTestRunner.class)
public class SparseArraySerializerTest {

    /**
     * The fields are never assigned; they exist so their generic types can be fetched by
     * reflection.
     */
    SparseArray<String> strings;
    SparseArray<Object> objects;

    @Test
    public void writesAndReadsBackThroughRegistry() throws Exception {
        ParcelSerializer serializer = ParcelSerializerRegistry.findSerializer(SparseArray.class);
        Type type = getClass().getDeclaredField("strings").getGenericType();
        SparseArray<String> array = new SparseArray<>();
        array.put(7, "b");
        array.put(3, "a");
        Parcel parcel = Parcel.obtain();
        serializer.write(parcel, array, type, SparseArray.class);
        serializer.write(parcel, null, type, SparseArray.class);
        // Rewinding makes the reads consume the two entries in the order they were written.
        parcel.setDataPosition(0);
        assertTrue(array.contentEquals((SparseArray<?>) serializer.read(parcel, type, SparseArray.class)));
        assertNull(serializer.read(parcel, type, SparseArray.class));

        Type unknown = getClass().getDeclaredField("objects").getGenericType();
        // The refusal text expected for the Object element type.
        String refused = "not found creator for class java.lang.Object";
        assertEquals(refused, assertThrows(RuntimeException.class,
                () -> serializer.write(parcel, array, unknown, SparseArray.class)).getMessage());
        // Rewinds so the read attempt starts from the entries written earlier.
        parcel.setDataPosition(0);
        assertEquals(refused, assertThrows(RuntimeException.class,
                () -> serializer.read(parcel, unknown, SparseArray.class)).getMessage());
    }
}
