/*
 * Done handler of the nested recovery chain. When the chain finishes, it advances the outer flow's
 * trigger, so the create-lv-if-not-exists step completes only after the nested chain does. handle
 * runs the thread-context before-advice, then passes a closure holding itself and the data map to
 * the async-backup around-advice; that closure runs handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class MiniStorageKvmBackend$8$2 extends FlowDoneHandler {
    final MiniStorageKvmBackend$8 this$1;
    /**
     * The outer flow's trigger; the creator also passes this same object as the backup.
     */
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$8$2(MiniStorageKvmBackend$8 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs through the async-backup advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageKvmBackend$8$2$AjcClosure1(args));
    }

    static final void handle_aroundBody0(MiniStorageKvmBackend$8$2 instance, Map data) {
        // The data map is ignored; only the outer flow is moved on.
        instance.trigger.next();
    }

}
