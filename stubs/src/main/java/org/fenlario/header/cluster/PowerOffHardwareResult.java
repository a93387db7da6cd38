/* Stands in for the host server's result of powering off one host. */
package org.fenlario.header.cluster;

import org.fenlario.header.errorcode.ErrorCode;

public class PowerOffHardwareResult {
    private String uuid;
    private boolean success = true;
    private ErrorCode error;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public ErrorCode getError() { return error; }

    public void setError(ErrorCode error) {
    this.error = error;
    this.success = error == null;
    }
}
