/* Stands in for the host server's API message that detaches a data volume from its VM. */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIMessage;

public class APIDetachDataVolumeFromVmMsg extends APIMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
