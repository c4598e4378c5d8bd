// Stand-in for PRDownloader (com.downloader), which is not served: the downloader's settings.
package com.downloader;

public final class PRDownloaderConfig {

    /**
     * Only stored; unlike PRDownloader, no download state is kept for resuming.
     */
    private final boolean databaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        this.databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
