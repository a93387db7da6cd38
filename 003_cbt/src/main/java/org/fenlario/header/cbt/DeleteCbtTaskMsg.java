/*
 * Request, answered with a reply, to delete the CBT task with this UUID; force is false unless
 * set.
 */
package org.fenlario.header.cbt;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteCbtTaskMsg extends NeedReplyMessage {
    private String uuid;
    private boolean force;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public boolean isForce() { return force; }
    public void setForce(boolean force) { this.force = force; }
}
