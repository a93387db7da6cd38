/* Stands in for the host server's API message that deletes a long job. */
package org.fenlario.header.longjob;

import org.fenlario.header.message.APIMessage;

public class APIDeleteLongJobMsg extends APIMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getLongJobUuid() { return uuid; }
}
