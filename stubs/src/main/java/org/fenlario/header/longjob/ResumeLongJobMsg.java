/* Stands in for the host server's request to resume a suspended long job. */
package org.fenlario.header.longjob;

import org.fenlario.header.message.NeedReplyMessage;

public class ResumeLongJobMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
