/*
 * Handles the reply to the ResumeLongJobMsg that ResumeCdpLongJobGC.triggerNow sends. run first
 * applies SetThreadContextAspect, then hands itself and the reply to AsyncBackupAspect's around
 * advice through ResumeCdpLongJobGC$1$AjcClosure1, which calls run_aroundBody0. That body clears
 * two logging keys and settles the collector's completion.
 */
package org.fenlario.storage.cdp;

import org.apache.logging.log4j.ThreadContext;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class ResumeCdpLongJobGC$1 extends CloudBusCallBack {
    final ResumeCdpLongJobGC owner;
    private final GCCompletion completion;

    /**
     * In triggerNow the same completion is passed both as the backup given to CloudBusCallBack and
     * as the completion settled here.
     */
    ResumeCdpLongJobGC$1(ResumeCdpLongJobGC gc, AsyncBackup backup, AsyncBackup[] otherBackups, GCCompletion completion) {
        super(backup, otherBackups);
        this.owner = gc;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ResumeCdpLongJobGC$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(ResumeCdpLongJobGC$1 callback, MessageReply reply) {
        ThreadContext.remove("api");
        ThreadContext.remove("task-name");
        // A failed reply fails the completion with the reply's error, and any other reply marks it
        // successful.
        if (!reply.isSuccess()) {
            callback.completion.fail(reply.getError());
            return;
        }
        callback.completion.success();
    }
}
