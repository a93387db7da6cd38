/* Stands in for the host server's APITakeoverPrimaryStorageMsg: take over a primary storage that
 * another management plane left (dryRun only checks it can be done). */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APIMessage;

public class APITakeoverPrimaryStorageMsg extends APIMessage implements PrimaryStorageMessage {
    private String uuid;
    private boolean dryRun;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public boolean isDryRun() { return dryRun; }
    public void setDryRun(boolean dryRun) { this.dryRun = dryRun; }

    @Override
    public String getPrimaryStorageUuid() { return uuid; }
}
