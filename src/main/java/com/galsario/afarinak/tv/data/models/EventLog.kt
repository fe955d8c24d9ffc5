/*
 * Base event log model: an action name plus an optional item id, value, data payload and tokens,
 * mapped to snake_case JSON keys through Gson annotations. Constructors that take an action store
 * a System.nanoTime start mark, and a later call to setDeltaTime stores the elapsed milliseconds
 * in deltaTime. The no-argument constructor leaves that mark at zero, so setDeltaTime then
 * measures from the nanoTime origin instead of from creation.
 */
package com.galsario.afarinak.tv.data.models

import android.util.Log
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.concurrent.TimeUnit

open class EventLog : Serializable {

    @Expose
    @SerializedName(value = "delta_time")
     var deltaTime: Int = 0
        private set
    @Expose
    @SerializedName(value = "public_token")
    var publicToken: String? = null

    @Expose
    @SerializedName(value = "user_token")
    var userToken: String? = null

    @Expose
    @SerializedName(value = "action")
    var action: String? = null

    private var clientTime: Long = 0

    @Expose
    @SerializedName(value = "data")
    var data: EventLogData? = null
        private set

    @Expose
    @SerializedName( "item_id")
    var itemId: Int? = null

    @Expose
    @SerializedName(value = "is_active_parents")
    private var isActiveParent: Boolean? = null

    @Expose
    @SerializedName(value = "value")
    var value: String? = null

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setData(data: EventLogData?): EventLog {
        this.data = data
        return this
    }

    fun setDeltaTime() {
        // Converts the nanoseconds elapsed since clientTime to whole milliseconds, truncating; for
        // example 2,500,000 ns gives 2 ms.
        val res = TimeUnit.MILLISECONDS.convert(System.nanoTime() - clientTime, TimeUnit.NANOSECONDS)
        deltaTime = res.toInt()
        Log.i("setDeltaTime", "" + TimeUnit.NANOSECONDS.convert(deltaTime.toLong(), TimeUnit.MILLISECONDS) + " TimeUnit.NANOSECONDS.convert :  System.nanoTime : " + System.nanoTime() + " Client time : " + clientTime)
    }

    constructor()

    constructor(action: String?) {
        this.action = action
        clientTime = System.nanoTime()
    }

    /**
     * Each overload below delegates to the single-action constructor, so each one records
     * clientTime.
     */
    constructor(action: String?, value: String?) : this(action) {
        this.value = value
    }

    constructor(action : String?, data : SearchClickData?): this(action) {
        this.action =action
        this.data = data
    }

    constructor(action : String?, data: AdLog?) : this(action) {
        this.action = action
        this.data = data
    }

    constructor(action: String?, data: PopUpUpdateData?):this(action){
        this.action = action
        this.data = data
    }

    constructor(action: String?, itemId: Int?) : this(action) {
        this.itemId = itemId
    }

    constructor(action: String?, itemId: Int?, value: String?) : this(action) {
        this.itemId = itemId
        this.value = value
    }

    constructor(action: String?, itemId: Int?, isActiveParents: Boolean?) : this(action) {
        this.itemId = itemId
        isActiveParent = isActiveParents
    }

    constructor(action: String?, itemId: Int?, value: String?, data: BannerData?) : this(action) {
        this.itemId = itemId
        this.value = value
        this.data = data
    }
}
