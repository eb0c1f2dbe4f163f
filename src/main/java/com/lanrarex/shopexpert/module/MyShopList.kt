/*
 * Holds 23 fields (area, city, price, title and others) as an immutable data class that is
 * Parcelable, so Android can pass it between components. writeToParcel flattens the fields in
 * declaration order, and CREATOR rebuilds an instance through the secondary constructor, which
 * reads them back in that same order.
 */
package com.lanrarex.shopexpert.module

import android.os.Parcel
import android.os.Parcelable

data class MyShopList(
    val area_name: String,
    val city_name: String,
    val create_time: String,
    val stime: String,
    val hits: Int,
    val id: Int,
    val jing: Int,
    val jtime: Int,
    val price: String,
    val rec_position: Int,
    val square: String,
    val status: String,
    val street_name: String,
    val zt: String,
    val tag: Int,
    val anxuans: Int,
    val tagtime: Int,
    val title: String,
    val jpush: String?,
    val types: String,
    val zhi: Int,
    val ztime: Int,
    val ttime: Int
) :Parcelable{
    /**
     * A parcel stores no field names, so each read must match the type and slot of its write. For
     * example, hits is the fifth value and the first readInt, after four readString calls.
     * Reordering fields here alone shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Strings and ints are interleaved exactly as the constructor reads them; flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area_name)
        parcel.writeString(city_name)
        parcel.writeString(create_time)
        parcel.writeString(stime)
        parcel.writeInt(hits)
        parcel.writeInt(id)
        parcel.writeInt(jing)
        parcel.writeInt(jtime)
        parcel.writeString(price)
        parcel.writeInt(rec_position)
        parcel.writeString(square)
        parcel.writeString(status)
        parcel.writeString(street_name)
        parcel.writeString(zt)
        parcel.writeInt(tag)
        parcel.writeInt(anxuans)
        parcel.writeInt(tagtime)
        parcel.writeString(title)
        // jpush is the only nullable property; a written null reads back as null.
        parcel.writeString(jpush)
        parcel.writeString(types)
        parcel.writeInt(zhi)
        parcel.writeInt(ztime)
        parcel.writeInt(ttime)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field the platform looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MyShopList> {
        override fun createFromParcel(parcel: Parcel): MyShopList {
            return MyShopList(parcel)
        }

        /**
         * Returns size null slots for unparceled array elements.
         */
        override fun newArray(size: Int): Array<MyShopList?> {
            return arrayOfNulls(size)
        }
    }
}
