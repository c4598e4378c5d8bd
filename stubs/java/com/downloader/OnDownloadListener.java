// Stand-in for PRDownloader (com.downloader), which is not served: the download result callback.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
