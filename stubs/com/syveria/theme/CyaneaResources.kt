// Stand-in for the Cyanea theme library's CyaneaResources: the activity's resources, unchanged; the
// theme colours are read from Cyanea itself.
package com.syveria.theme

import android.content.res.Resources
import android.graphics.drawable.Drawable

@Suppress("DEPRECATION")
open class CyaneaResources(original: Resources, val cyanea: Cyanea = Cyanea.instance) :
    Resources(original.assets, original.displayMetrics, original.configuration) {

    init {
        // This constructor inflates drawables named by class with the system class loader. Where
        // that loader does not hold the framework's own classes (a JVM host such as Robolectric),
        // the framework's loader is used instead; on a device the two are the same and nothing
        // changes.
        try {
            val system = ClassLoader.getSystemClassLoader()
            val systemDrawable = try {
                Class.forName(Drawable::class.java.name, false, system)
            } catch (e: ClassNotFoundException) {
                null
            }
            if (systemDrawable !== Drawable::class.java) {
                val field = Resources::class.java.getDeclaredField("mClassLoader")
                field.isAccessible = true
                field.set(this, Resources::class.java.classLoader)
            }
        } catch (e: Exception) {
            // The resources keep the class loader the constructor gave them.
        }
    }
}
