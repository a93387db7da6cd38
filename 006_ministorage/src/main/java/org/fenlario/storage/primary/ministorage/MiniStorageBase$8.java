/*
 * Error handler for the delete-volume workflow: when a step fails, it schedules a
 * MiniStorageDeleteVolumeGC job to retry the delete later and still answers the request. handle
 * runs SetThreadContextAspect's before advice and then hands MiniStorageBase$8$AjcClosure1 over
 * {this, errCode, data} to AsyncBackupAspect's around advice. That closure reaches
 * handle_aroundBody0. The caller receives the prepared reply unchanged, and errCode is not put
 * into it.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class MiniStorageBase$8 extends FlowErrorHandler {
    
    final MiniStorageBase this$0;
    
    private final DeleteVolumeOnPrimaryStorageMsg val$msg;
    
    /**
     * Hypervisor type of the host side, stored on the GC job as its string form.
     */
    private final HypervisorType val$type;
    
    private final DeleteVolumeOnPrimaryStorageReply val$reply;
    
    MiniStorageBase$8(final MiniStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final DeleteVolumeOnPrimaryStorageMsg msg, final HypervisorType type, final DeleteVolumeOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.this$0 = base;
        this.val$msg = msg;
        this.val$type = type;
        this.val$reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[] { this, errCode, data };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MiniStorageBase$8$AjcClosure1(args));
    }
    
    static final void handle_aroundBody0(final MiniStorageBase$8 self, final ErrorCode errCode, final Map data) {
        MiniStorageBase.logger.debug(String.format("can't delete volume[uuid:%s] right now, add a GC job", self.val$msg.getVolume().getUuid()));
        final MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        // The job name combines this primary storage's uuid with the volume uuid, so a storage
        // "ps1" and a volume "v1" give "gc-mini-storage-ps1-volume-v1", one name per storage and
        // volume pair.
        gc.NAME = String.format("gc-mini-storage-%s-volume-%s", self.this$0.self.getUuid(), self.val$msg.getVolume().getUuid());
        gc.primaryStorageUuid = self.this$0.self.getUuid();
        gc.hypervisorType = self.val$type.toString();
        gc.volume = self.val$msg.getVolume();
        // The retry delay comes from MiniStorageGlobalConfig.GC_INTERVAL, read as a Long and taken
        // in seconds; a value of 60 means the job is submitted to run after 60 seconds.
        gc.submit(MiniStorageGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
        // The reply is sent only after the GC job has been submitted.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
