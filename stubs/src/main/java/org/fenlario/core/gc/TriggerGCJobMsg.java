/* Stands in for the host server's message that runs a pending garbage-collector job at once
 * (service "gc"); the job is named by the uuid of its record (GarbageCollectorVO). */
package org.fenlario.core.gc;

import org.fenlario.header.message.NeedReplyMessage;

public class TriggerGCJobMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
