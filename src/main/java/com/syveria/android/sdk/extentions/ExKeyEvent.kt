/*
 * Classifies Android key events by key code or by action, so handlers can ask readable questions
 * instead of comparing constants. The single-key checks feed the grouped checks for volume, D-pad
 * direction and digit keys. The key code checks ignore the action, so each one is true for both
 * the press and the release of the same key unless it is combined with isBeingPressed or
 * isBeingReleased.
 */
package com.syveria.android.sdk.extentions

import android.view.KeyEvent

fun KeyEvent.isLeft() = this.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
fun KeyEvent.isUp() = this.keyCode == KeyEvent.KEYCODE_DPAD_UP
fun KeyEvent.isRight() = this.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
fun KeyEvent.isDown() = this.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
fun KeyEvent.isBeingPressed() = this.action == KeyEvent.ACTION_DOWN
fun KeyEvent.isBeingReleased() = this.action == KeyEvent.ACTION_UP
/**
 * Only the D-pad centre key counts as select here.
 */
fun KeyEvent.isSelect() = this.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
fun KeyEvent.isKey1() = this.keyCode == KeyEvent.KEYCODE_1
fun KeyEvent.isKey2() = this.keyCode == KeyEvent.KEYCODE_2
fun KeyEvent.isKey3() = this.keyCode == KeyEvent.KEYCODE_3
fun KeyEvent.isKey4() = this.keyCode == KeyEvent.KEYCODE_4
fun KeyEvent.isKey5() = this.keyCode == KeyEvent.KEYCODE_5
fun KeyEvent.isKey6() = this.keyCode == KeyEvent.KEYCODE_6
fun KeyEvent.isKey7() = this.keyCode == KeyEvent.KEYCODE_7
fun KeyEvent.isKey8() = this.keyCode == KeyEvent.KEYCODE_8
fun KeyEvent.isKey9() = this.keyCode == KeyEvent.KEYCODE_9
fun KeyEvent.isKey0() = this.keyCode == KeyEvent.KEYCODE_0
fun KeyEvent.isDelete() = this.keyCode == KeyEvent.KEYCODE_DEL

fun KeyEvent.isBack() = this.keyCode == KeyEvent.KEYCODE_BACK

fun KeyEvent.volumeUp() = this.keyCode == KeyEvent.KEYCODE_VOLUME_UP
fun KeyEvent.volumeDown() = this.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
fun KeyEvent.volumeMute() = this.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE

fun KeyEvent.isVolumeKeys(): Boolean = this.volumeUp() || this.volumeDown() || this.volumeMute()

/**
 * The centre (select) key is not part of this group.
 */
fun KeyEvent.isDPadNavigationKeys(): Boolean = this.isDown() || this.isUp() || this.isLeft() || this.isRight()

fun KeyEvent.isNumberKey(): Boolean =
    this.isKey0() || this.isKey1() || this.isKey2() || this.isKey3() || this.isKey4() || this.isKey5() || this.isKey6() || this.isKey7() || this.isKey8() || this.isKey9()
