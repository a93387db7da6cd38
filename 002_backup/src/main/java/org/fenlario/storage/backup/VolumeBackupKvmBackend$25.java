/*
 * The sync-volumes-size step, which has no rollback. It walks the volume UUIDs with While and
 * sends a SyncVolumeSizeMsg for each one to the local volume service, then hands the overall
 * result to VolumeBackupKvmBackend$25$2 with the flow trigger. Each per-volume call enters
 * lambda$0, which builds a JoinPoint and passes control to AsyncSafeAspect's around advice. That
 * advice proceeds through VolumeBackupKvmBackend$25$AjcClosure1 into lambda$0_aroundBody0, which
 * does the sending and routes the reply to VolumeBackupKvmBackend$25$1 with that volume's
 * WhileCompletion.
 */
package org.fenlario.storage.backup;

import java.util.Collection;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;

class VolumeBackupKvmBackend$25 extends NoRollbackFlow {
    String __name__ = "sync-volumes-size";
    final VolumeBackupKvmBackend backend;
    private final Collection volumeUuids;
  /**
   * A static join-point description for lambda$0. ajc$preClinit fills it once when the class
   * loads, before any step builds a JoinPoint from it.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  
  static {
    ajc$preClinit();
  }


    VolumeBackupKvmBackend$25(VolumeBackupKvmBackend outer, Collection uuids) {
        backend = outer;
    volumeUuids = uuids;
    }

    public void run(FlowTrigger trigger, Map data) {
        new While<>(volumeUuids).step((volUuid, completion) -> lambda$0((String) volUuid, completion), 5)
                .run(new VolumeBackupKvmBackend$25$2(this,
        trigger, new AsyncBackup[0], trigger));
    }

private void lambda$0(String volUuid, WhileCompletion compl) {
       // each step runs inside AsyncSafeAspect's around advice
       JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, volUuid, compl);
        
       AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VolumeBackupKvmBackend$25$AjcClosure1(new Object[]{this, volUuid, compl, point}), point);
        
    } 

    static final void lambda$0_aroundBody0(VolumeBackupKvmBackend$25 self, String volUuid, WhileCompletion compl, JoinPoint point) {
        SyncVolumeSizeMsg smsg = new SyncVolumeSizeMsg();
        smsg.setVolumeUuid(volUuid);
        self.backend.bus.makeLocalServiceId(smsg, "volume");
        // compl is passed on so the reply callback can finish this volume's step of the While
        // loop.
        self.backend.bus.send(smsg, new VolumeBackupKvmBackend$25$1(self, compl, new AsyncBackup[0], compl));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VolumeBackupKvmBackend.java", VolumeBackupKvmBackend$25.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.backup.VolumeBackupKvmBackend$25", "java.lang.String:org.fenlario.header.core.WhileCompletion", "volUuid:compl", "", "void"), 1808);
    }

}
