// Stand-in for PRDownloader (com.downloader), which is not served: builds a download request.
package com.downloader;

public final class DownloadRequestBuilder {

    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
