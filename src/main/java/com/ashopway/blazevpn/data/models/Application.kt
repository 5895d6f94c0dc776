package com.ashopway.blazevpn.data.models

import android.graphics.drawable.Drawable

/** An installed app that may use the tunnel; active unless the user excluded it. */
class Application(val name: String, val packageName: String, val icon: Drawable) {
    @get:JvmName("isActive")
    var active = true
}
