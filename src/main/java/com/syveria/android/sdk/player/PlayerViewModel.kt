/*
 * Holds observable player UI state (video size bounds, fullscreen and controller visibility) as
 * LiveData in a ViewModel. The setters assign value, so they must run on the main thread.
 */
package com.syveria.android.sdk.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syveria.android.sdk.enums.VideoResolution

class PlayerViewModel: ViewModel() {

    /**
     * Each is created on first access; minVideoSize holds no value until something sets it.
     */
    val minVideoSize: MutableLiveData<VideoResolution> by lazy { MutableLiveData() }
    val maxVideoSize: MutableLiveData<VideoResolution> by lazy { MutableLiveData() }
    val isFullScreen: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val isControllerVisible: MutableLiveData<Boolean> by lazy {MutableLiveData() }

    /**
     * Touching maxVideoSize creates it and sets the upper bound to FourK.
     */
    init {
        maxVideoSize.value = VideoResolution.FourK
    }

    fun setPlayerFullscreen(isFullscreen: Boolean) {
        isFullScreen.value = isFullscreen
    }

    fun setControllerVisible(visible: Boolean) {
        isControllerVisible.value = visible
    }

}
