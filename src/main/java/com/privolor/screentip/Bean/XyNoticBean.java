package com.privolor.screentip.Bean;

/**
 * The remote notice file, parsed by Gson: replacement ad IDs and the upload version.
 */
public class XyNoticBean {
    private String ttAPPID;
    private String ttSpashID;
    private String gdtAPPID;
    private String gdtSpashID;
    private String uploadVersion;

    public String getTtAPPID() {
        return ttAPPID;
    }

    public String getTtSpashID() {
        return ttSpashID;
    }

    public String getGdtAPPID() {
        return gdtAPPID;
    }

    public String getGdtSpashID() {
        return gdtSpashID;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }
}
