/*
 * The bus callback for the backing-chain query. It turns the reply's image list into a list of
 * install paths, stores it in the shared outer.chainInBs field, and advances the flow. On failure
 * it fails the flow with the reply's error. run sets the thread context and goes through the
 * AsyncBackupAspect around advice before run_aroundBody0 handles the reply.
 */
package org.fenlario.storage.backup;

import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;
import org.fenlario.storage.backup.imagestore.ImageStoreImageResponse;

class VolumeBackupManagerImpl$24$5$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$24$5 flow;
    private final FlowTrigger trigger;
    
    VolumeBackupManagerImpl$24$5$1(VolumeBackupManagerImpl$24$5 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupManagerImpl$24$5$1$AjcClosure1(args));
    }
    
    static final void run_aroundBody0(VolumeBackupManagerImpl$24$5$1 self, MessageReply reply) {
        // Returns right after failing, so trigger.next() is never called for a failed reply.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }
        
        GetImageChainInfoReply r = reply.castReply();
        // A null chain leaves chainInBs unchanged and the flow still advances.
        if (r.getChain() != null) {
            // Keeps the order of the reply; images at "/a" then "/b" give ["/a", "/b"].
            self.flow.outer.chainInBs = r.getChain().stream().map(ImageStoreImageResponse::getInstallPath).collect(Collectors.toList());
        }
        
        self.trigger.next();
    }
}
