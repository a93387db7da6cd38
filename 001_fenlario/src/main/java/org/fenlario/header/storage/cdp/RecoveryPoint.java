package org.fenlario.header.storage.cdp;

/**
 * One recovery point of one volume on the CDP backup server.
 */
public class RecoveryPoint {
    private long id;
    private String volId;
    private String ts;
    private boolean isProtected;
    private String desc;

    public long getId() {
        return id;
    }

    public String getVolId() {
        return volId;
    }

    public String getTs() {
        return ts;
    }
}
