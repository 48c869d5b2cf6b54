/*
 * Reads the eth0 hardware address in one of two ways: as raw text from the sysfs file, or from
 * NetworkInterface formatted as upper-case hex separated by colons. Both return an empty string
 * when no address can be obtained.
 */
package com.syveria.android.sdk.extentions

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Collections

object ExMacAddresses {
    // get eth mac from /sys/class/net/eth0/address
    fun wiredEthernetAddress(): String {
        try {
            return BufferedReader(InputStreamReader(FileInputStream("/sys/class/net/eth0/address"))).readLine()
        } catch (e: Exception) {
            // ignore
        }
        return ""
    }

    // get eth mac from network interface eth0
    fun deviceEthernetAddress(): String {
        var macAddress = ""
        try {
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.name.equals("eth0", ignoreCase = true)) {
                    continue
                }
                // If eth0 has no hardware address, the method returns the address found so far,
                // which is empty unless an earlier eth0 match filled it.
                val macArray = intf.hardwareAddress ?: return macAddress
                val sb = StringBuilder()
                for (b in macArray) {
                    // The bytes 00 1A 2B become "00:1A:2B:", and the trailing colon is removed
                    // below.
                    sb.append(String.format("%02X:", b))
                }
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                }
                macAddress = sb.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return macAddress
    }
}
