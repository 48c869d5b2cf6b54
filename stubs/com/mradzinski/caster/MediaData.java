// Stand-in for Caster's MediaData: the description of a media item to cast.
package com.mradzinski.caster;

public class MediaData {

    public final String url;
    public final int streamType;
    public final long position;
    public final String contentType;
    public final int mediaType;
    public final String title;
    public final String description;
    public final String thumbnailUrl;
    public final double playbackRate;
    public final boolean autoPlay;

    private MediaData(Builder b) {
        url = b.url;
        streamType = b.streamType;
        position = b.position;
        contentType = b.contentType;
        mediaType = b.mediaType;
        title = b.title;
        description = b.description;
        thumbnailUrl = b.thumbnailUrl;
        playbackRate = b.playbackRate;
        autoPlay = b.autoPlay;
    }

    public static class Builder {
        private final String url;
        private int streamType;
        private long position;
        private String contentType;
        private int mediaType;
        private String title;
        private String description;
        private String thumbnailUrl;
        private double playbackRate = 1.0;
        private boolean autoPlay = true;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setPlaybackRate(double playbackRate) {
            this.playbackRate = playbackRate;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public MediaData build() {
            return new MediaData(this);
        }
    }
}
