/*
 * Removes a volume backup's links to the backup storages named in a deletion message, then removes
 * the backup record itself once no link for the message uuid remains. The SQLBatch base drives
 * scripts(); the constructor only stores the message and the enclosing handler and applies
 * Spring's @Configurable injection through AspectJ.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.vo.ResourceVO_;

class VolumeBackupManagerImpl$1$1 extends SQLBatch {
    final VolumeBackupManagerImpl$1 cls;
    /**
     * Deletion message captured at construction; scripts() reads its uuid, its backup storage
     * uuids and its volume backup uuid.
     */
    private final VolumeBackupDeletionMsg val$msg;
    /**
     * Built once in the static block and shared by every constructor call to form that instance's
     * initialization join point.
     */
    private static JoinPoint.StaticPart initializationJoinPoint;

    VolumeBackupManagerImpl$1$1(VolumeBackupManagerImpl$1 cls, VolumeBackupDeletionMsg msg) {
        super();
        this.cls = cls;
        this.val$msg = msg;
        JoinPoint joinPoint = Factory.makeJP(initializationJoinPoint, this, this, cls, msg);
        // dependency injection for @Configurable beans created outside the Spring container
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts() {
        // This delete must run before the existence check below, or the check would still see the
        // links being removed.
        sql(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, val$msg.getUuid()).in(VolumeBackupStorageRefVO_.backupStorageUuid, val$msg.getBackupStorageUuids()).delete();
        // Example: links exist on storages A and B and the message lists only A, so A's link goes,
        // B's remains and the record is kept; listing both A and B reaches the delete below.
        if (!q(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, val$msg.getUuid()).isExists()) {
            sql(VolumeBackupVO.class).eq(ResourceVO_.uuid, val$msg.getVolumeBackupUuid()).delete();
        }
    }

    static {
        Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl$1$1.class);
        // The constructor signature names the enclosing handler and the message as parameters arg0
        // and arg1.
        initializationJoinPoint = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.storage.backup.VolumeBackupManagerImpl$1$1", "org.fenlario.storage.backup.VolumeBackupManagerImpl$1:org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg", "arg0:arg1", ""), 162);
    }
}
