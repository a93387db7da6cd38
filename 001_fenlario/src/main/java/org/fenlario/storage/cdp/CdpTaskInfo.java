package org.fenlario.storage.cdp;

/**
 * One CDP task the backup server runs, as it lists them.
 */
public class CdpTaskInfo {
    private String vmUuid;
    private String status;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
