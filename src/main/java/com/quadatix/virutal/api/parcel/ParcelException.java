/*
 * A checked exception with no added state, declared by ParcelSerializer operations.
 */
package com.quadatix.virutal.api.parcel;

public class ParcelException extends Exception {
}
