// Stand-in for PRDownloader (com.downloader), which is not served: why a download failed.
package com.downloader;

public class Error {

    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
