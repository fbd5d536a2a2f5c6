package com.belbevik.core.sync;

/**
 * A local file to upload (mediaType 1 = image) and, once uploaded, its address on the server.
 */
public class UpLoadMediaBody {
    private final int mediaType;
    private final String localPath;
    private String mediaOnlineUrl;

    public UpLoadMediaBody(int mediaType, String localPath) {
        this.mediaType = mediaType;
        this.localPath = localPath;
    }

    public int getMediaType() { return mediaType; }
    public String getLocalPath() { return localPath; }
    public String getMediaOnlineUrl() { return mediaOnlineUrl; }
    public void setMediaOnlineUrl(String mediaOnlineUrl) { this.mediaOnlineUrl = mediaOnlineUrl; }
}
