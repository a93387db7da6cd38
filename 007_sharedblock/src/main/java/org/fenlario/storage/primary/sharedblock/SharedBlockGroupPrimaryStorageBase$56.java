/*
 * Logs the outcome of a ChangeHostStateMsg once the bus delivers its reply. run first passes the
 * SetThreadContextAspect before advice, then hands a closure to the AsyncBackupAspect around
 * advice, and run_aroundBody0 runs when that advice proceeds. The body only logs and always names
 * the disable event. It neither replies nor retries, so a failed host state change shows up only
 * as a warning.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.ChangeHostStateReply;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.message.MessageReply;

class SharedBlockGroupPrimaryStorageBase$56 extends CloudBusCallBack {
    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    /**
     * Request being tracked; its host uuid appears in both log lines.
     */
    private final ChangeHostStateMsg val$cmsg;

    SharedBlockGroupPrimaryStorageBase$56(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, ChangeHostStateMsg chm) {
        primaryStorage = base;
        val$cmsg = chm;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageBase$56$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(SharedBlockGroupPrimaryStorageBase$56 ajc$this, MessageReply reply) {
        // An unsuccessful outer reply is never cast, so r stays null and the failure branch reads
        // the error from reply itself.
        ChangeHostStateReply r = reply.isSuccess() ? (ChangeHostStateReply) reply.castReply() : null;
        if (r != null && r.isSuccess()) {
            SharedBlockGroupPrimaryStorageBase.logger.debug(String.format("successfully changed host[uuid: %s] state by event(%s)", new Object[]{ajc$this.val$cmsg.getHostUuid(), HostStateEvent.disable}));
        } else {
            // If the outer reply succeeded but the host reply failed, the error comes from r; if
            // the outer reply failed (r is null), it comes from reply.
            SharedBlockGroupPrimaryStorageBase.logger.warn(String.format("failed to change host[uuid: %s] state by event(%s), %s", new Object[]{ajc$this.val$cmsg.getHostUuid(), HostStateEvent.disable, r == null ? reply.getError() : r.getError()}));
        }
    }
}
