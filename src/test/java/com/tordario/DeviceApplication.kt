/*
 * Prepares each Robolectric application as a fresh install. It sets the device and package
 * identity before the base class starts, points the app at the test server, and afterwards empties
 * Realm and replaces WorkManager.
 */
package com.tordario

import android.content.pm.Signature
import android.os.SystemClock
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import io.realm.Realm
import org.robolectric.Shadows.shadowOf

/**
 * The app as a freshly installed copy on a device: before it starts, the device has an Android ID
 * and the package its signing certificate, which Robolectric leaves empty, and the app's database
 * is empty. Named in robolectric.properties.
 */
class DeviceApplication : ConfigApplication() {
    override fun onCreate() {
        // Set before super.onCreate so that the base class's start-up sees the test server's
        // address.
        System.setProperty("tordario.apiBaseUrl", TestServer.server.baseUrl())
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signatures =
            arrayOf(Signature("3082016a30820113a003020102"))
        super.onCreate()
        Realm.getDefaultInstance().executeTransactionAsync { it.deleteAll() }
        // WorkManager starts afresh with each process (Robolectric keeps its static instance from the
        // test before, bound to that test's application), timing its work on the device's clock.
        val boot = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, Configuration.Builder().setClock { boot + SystemClock.elapsedRealtime() }.build()))
    }
}
