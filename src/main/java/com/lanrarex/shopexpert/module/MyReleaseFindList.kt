/*
 * Carries one listing record of about thirty fields and lets it pass between Android components as
 * a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order. CREATOR hands that constructor to the framework. Adding,
 * removing or reordering a field means changing both sequences together.
 */
package com.lanrarex.shopexpert.module

import android.os.Parcel
import android.os.Parcelable

/**
 * 我求购/求租列表数据
 */
data class MyReleaseFindList(
    val address: String,
    val area_name: String,
    val jpush: String,
    val city_name: String,
    val create_time: String,
    val nickname: String?,
    val headimgurl: String?,
    val franchiseename: String?,
    val hits: Int,
    val id: Int,
    val img: String,
    val jtime: Int,
    val ztime: Int,
    val tagtime: Int,
    val ttime: Int,
    val isdo: String,
    val jing: Int,
    val anxuans: Int,
    val certificate: Int,
    val peitao: List<String>,
    val price: String,
    val shoptype: String,
    val square: String,
    val status: String,
    val street_name: String?,
    val tag: Int,
    val title: String,
    val zhi: Int,
    val zt: String
) : Parcelable {
    /**
     * Rebuilds an instance by reading values by position. Each read must match the type and place
     * of the matching write in writeToParcel: the ninth and tenth reads, for example, are the ints
     * hits and id. A mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * Strings go through writeString, which also takes the null values of nickname, headimgurl,
     * franchiseename and street_name. Ints go through writeInt, and flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(area_name)
        parcel.writeString(jpush)
        parcel.writeString(city_name)
        parcel.writeString(create_time)
        parcel.writeString(nickname)
        parcel.writeString(headimgurl)
        parcel.writeString(franchiseename)
        parcel.writeInt(hits)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(jtime)
        parcel.writeInt(ztime)
        parcel.writeInt(tagtime)
        parcel.writeInt(ttime)
        parcel.writeString(isdo)
        parcel.writeInt(jing)
        parcel.writeInt(anxuans)
        parcel.writeInt(certificate)
        // Written as a string list so the constructor can read it back at this same position with
        // createStringArrayList.
        parcel.writeStringList(peitao)
        parcel.writeString(price)
        parcel.writeString(shoptype)
        parcel.writeString(square)
        parcel.writeString(status)
        parcel.writeString(street_name)
        parcel.writeInt(tag)
        parcel.writeString(title)
        parcel.writeInt(zhi)
        parcel.writeString(zt)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract requires a static field named CREATOR, which the framework uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MyReleaseFindList> {
        override fun createFromParcel(parcel: Parcel): MyReleaseFindList {
            return MyReleaseFindList(parcel)
        }

        /**
         * Returns an array of the requested size, with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<MyReleaseFindList?> {
            return arrayOfNulls(size)
        }
    }
}
