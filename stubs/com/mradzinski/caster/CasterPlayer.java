// Stand-in for Caster's CasterPlayer: with no cast session nothing is sent anywhere.
package com.mradzinski.caster;

public class CasterPlayer {

    CasterPlayer() {
    }

    /** Returns false: there is no connected session to load the media on. */
    public boolean loadMediaAndPlay(MediaData mediaData) {
        return false;
    }
}
