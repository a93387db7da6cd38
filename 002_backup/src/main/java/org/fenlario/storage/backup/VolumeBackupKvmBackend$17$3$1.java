/*
 * Database batch that creates one volume backup record for each volume UUID in the message, tags
 * it, and stores it in the outer workflow's volumeBackups map keyed by volume UUID. Every new
 * record starts Disabled, with status Creating and size 0, belongs to the workflow's group and the
 * message's VM, and takes its type from the volume row. A Root record uses the workflow's
 * rootVolumeBackupUuid; every other record gets a fresh UUID. The constructor also runs Spring's
 * configurable-bean injection when the aspect checks pass.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.backup.VolumeBackupState;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class VolumeBackupKvmBackend$17$3$1 extends SQLBatch {
    final VolumeBackupKvmBackend$17$3 outer;
    private final CreateVmBackupOverlayInnerMsg msg;
    /**
     * Static join point describing this constructor's initialization, built once in the static
     * initializer and used in the injection check.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    VolumeBackupKvmBackend$17$3$1(VolumeBackupKvmBackend$17$3 outer, CreateVmBackupOverlayInnerMsg msg) {
        super();
        this.outer = outer;
        this.msg = msg;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, outer, msg);
        // Dependency injection after construction happens only when both aspect conditions hold.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts() {
        // If a volume UUID appears twice, the map keeps only the record from the last pass,
        // because put replaces earlier entries for the same key.
        for (String volumeUuid : this.msg.getVolumeUuids()) {
            VolumeBackupVO vbvo = new VolumeBackupVO();
            VolumeVO volume = (VolumeVO) Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).find();
            vbvo.setType(volume.getType());
            // Example: for volumes [rootVol, dataVol], rootVol's record gets rootVolumeBackupUuid
            // and dataVol's record gets Platform.getUuid().
            vbvo.setUuid(vbvo.getType() == VolumeType.Root ? this.outer.outer.rootVolumeBackupUuid : Platform.getUuid());
            vbvo.setAccountUuid(this.msg.getAccountUuid());
            vbvo.setVolumeUuid(volumeUuid);
            // The volume UUID is also used as the record's name.
            vbvo.setName(volumeUuid);
            vbvo.setSize(0L);
            vbvo.setDescription(this.msg.getDescription());
            vbvo.setState(VolumeBackupState.Disabled);
            vbvo.setStatus(VolumeBackupStatus.Creating);
            vbvo.setGroupUuid(this.outer.outer.groupUuid);
            vbvo.setVmInstanceUuid(this.msg.getVmInstanceUuid());
            // The entity returned by persistAndRefresh replaces the local object, so the map entry
            // and the tags use the stored row.
            vbvo = this.outer.outer.this$0.dbf.persistAndRefresh(vbvo);
            this.outer.outer.volumeBackups.put(volumeUuid, vbvo);
            // Tags are attached to the record's UUID under the VolumeBackupVO type name.
            this.outer.outer.this$0.tagMgr.createTags(this.msg.getSystemTags(), this.msg.getUserTags(), vbvo.getUuid(), VolumeBackupVO.class.getSimpleName());
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VolumeBackupKvmBackend.java", VolumeBackupKvmBackend$17$3$1.class);
        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.storage.backup.VolumeBackupKvmBackend$17$3$1", "org.fenlario.storage.backup.VolumeBackupKvmBackend$17$3:org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg", "arg0:arg1", ""), 664);
    }
}
