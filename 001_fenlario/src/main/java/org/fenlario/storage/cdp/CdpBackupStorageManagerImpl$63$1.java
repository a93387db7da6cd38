/*
 * Hard-deletes the database records of a CDP task in one SQLBatch: the CDP volume histories on one
 * backup storage for the volumes of one VM, the task's resource ref, and the CdpTaskVO row. The
 * $63 completion creates it with the values it holds and calls execute, which runs scripts. The
 * constructor also runs Spring's @Configurable dependency-injection advice, with a join point
 * built from a static part prepared in the class initializer.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.storage.cdp.DeleteCdpTaskMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

// deletes the volume histories of the VM on the backup storage, the resource ref and the task itself
class CdpBackupStorageManagerImpl$63$1 extends SQLBatch {
    final CdpBackupStorageManagerImpl$63 parent;
    private final String vmUuid;
    private final String backupStorageUuid;
    private final CdpTaskResourceRefVO refVO;
    private final DeleteCdpTaskMsg msg;
    /**
     * Static part of this constructor's initialization join point. It is set once in ajc$preClinit
     * and used for each instance's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any instance exists, because the constructor reads ajc$tjp_0.
        ajc$preClinit();
    }

    CdpBackupStorageManagerImpl$63$1(CdpBackupStorageManagerImpl$63 parent, String vmUuid, String backupStorageUuid, CdpTaskResourceRefVO refVO, DeleteCdpTaskMsg msg) {
        super();
        this.parent = parent;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.refVO = refVO;
        this.msg = msg;

        // Spring @Configurable dependency injection after construction
        Object[] args = new Object[5];
        args[0] = parent;
        args[1] = vmUuid;
        args[2] = backupStorageUuid;
        args[3] = refVO;
        args[4] = msg;
        // The JoinPoint carries the five constructor arguments in declaration order, with this as
        // both this and target.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // History rows are keyed by volume, not by VM, so the uuids of every volume whose
        // vmInstanceUuid matches are collected first.
        List<String> volumeUuids = q(VolumeVO.class)
                .eq(VolumeAO_.vmInstanceUuid, vmUuid)
                .select(ResourceVO_.uuid)
                .listValues();

        // A VM with no volumes skips the history delete rather than building an IN over an empty
        // list.
        if (!volumeUuids.isEmpty()) {
            // The backupStorageUuid filter keeps histories of the same volumes that are held on
            // other backup storages.
            sql(CdpVolumeHistoryVO.class)
                    .eq(CdpVolumeHistoryVO_.backupStorageUuid, backupStorageUuid)
                    .in(CdpVolumeHistoryVO_.volumeUuid, volumeUuids)
                    .hardDelete();
        }
        // The resource ref entity is removed before the task row is deleted by uuid.
        remove(refVO);
        sql(CdpTaskVO.class).eq(CdpTaskVO_.uuid, msg.getUuid()).hardDelete();
    }

    private static void ajc$preClinit() {
        // Registers the constructor as an initialization join point; the class name and parameter
        // type list must match the constructor above.
        Factory factory = new Factory("CdpBackupStorageManagerImpl.java", CdpBackupStorageManagerImpl$63$1.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$63$1",
                        "org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$63:java.lang.String:java.lang.String:org.fenlario.header.storage.cdp.CdpTaskResourceRefVO:org.fenlario.header.storage.cdp.DeleteCdpTaskMsg",
                        "arg0:arg1:arg2:arg3:arg4", ""), 2193);
    }
}
