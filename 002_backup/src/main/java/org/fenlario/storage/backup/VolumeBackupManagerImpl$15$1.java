/*
 * Database batch that settles one volume backup after its storage references change. It reads
 * every reference row for the backup. If none remain, it deletes the backup row. If all of them
 * are Deleted and the in-memory backup is not yet Deleted, it marks the backup Deleted. The
 * constructor asks the Spring configurer aspect to inject dependencies, using a join point built
 * once in the static initializer.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeBackupVO_;
import org.fenlario.header.vo.ResourceVO_;

class VolumeBackupManagerImpl$15$1 extends SQLBatch{
    final VolumeBackupManagerImpl$15 outer;

    /**
     * Set by the static block before any constructor runs, so makeJP always receives a built
     * static part.
     */
    private static JoinPoint.StaticPart initStaticPart;

    static {
        initStaticParts();
    }
    
    /**
     * The backup VO is kept as passed in; scripts reads its status from this object, not from a
     * fresh query.
     */
    VolumeBackupManagerImpl$15$1(VolumeBackupManagerImpl$15 outer, String backupUuid, VolumeBackupVO backup) {
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.backup = backup;
        // let Spring inject dependencies into this batch when it is not annotated @Configurable itself
        Object[] args = new Object[3];
        args[0] = outer;
        args[1] = backupUuid;
        args[2] = backup;
        JoinPoint point = Factory.makeJP(initStaticPart, this, this, args);
        // Injection runs only when the class carries no @Configurable annotation and the join
        // point passes the aspect's check.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    private final String backupUuid;
    private final VolumeBackupVO backup;

    @Override
    protected void scripts() {
        // Lists all reference rows for this backup across every storage.
        List<VolumeBackupStorageRefVO> refs = q(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, backupUuid).list();

        // With no references left, the backup row itself is removed.
        if (refs.isEmpty()) {
            sql(VolumeBackupVO.class).eq(ResourceVO_.uuid, backupUuid).delete();
        } else if (refs.stream().allMatch(ref -> ref.getStatus() == VolumeBackupStatus.Deleted)
                && backup.getStatus() != VolumeBackupStatus.Deleted) {
            sql(VolumeBackupVO.class).eq(ResourceVO_.uuid, backupUuid)
                    .set(VolumeBackupVO_.status, VolumeBackupStatus.Deleted)
                    .update();

            VolumeBackupManagerImpl.logger.debug(String.format("update backup[uuid: %s] status to Deleted", backupUuid));
        }
    }

    /**
     * Describes the constructor's initialization join point (owner class, parameter types and
     * names) so that makeJP can build runtime join points for it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl$15$1.class);
        initStaticPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.storage.backup.VolumeBackupManagerImpl$15$1",
                "org.fenlario.storage.backup.VolumeBackupManagerImpl$15:java.lang.String:org.fenlario.header.storage.backup.VolumeBackupVO",
                "arg0:arg1:arg2", ""), 1136);
    }
}
