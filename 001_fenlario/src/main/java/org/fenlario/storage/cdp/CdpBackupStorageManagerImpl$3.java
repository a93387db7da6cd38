/*
 * Creates a CDP task and its resource links inside one database batch and returns the saved task.
 * scripts builds a task record from the create message with status Created and state Disabled,
 * then persists it. It then reads the resource type of the message's first resource UUID and
 * persists one link row per distinct resource UUID, each with that type. The constructor captures
 * the task UUID, task type and message, then may run Spring's configurable-injection advice. The
 * static initializer prepares the join-point description that this advice check uses.
 */
package org.fenlario.storage.cdp;

import java.util.HashSet;

import javax.persistence.metamodel.SingularAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;

class CdpBackupStorageManagerImpl$3 extends SQLBatchWithReturn<CdpTaskVO> {
    final CdpBackupStorageManagerImpl manager;
    private final String uuid;
    private final CdpTaskType type;
    private final APICreateCdpTaskMsg msg;
    /**
     * Set once in the static initializer and used by every constructor call to build its
     * initialization join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    CdpBackupStorageManagerImpl$3(CdpBackupStorageManagerImpl cdpBackupStorageManagerImpl, String uuid, CdpTaskType cdpTaskType, APICreateCdpTaskMsg aPICreateCdpTaskMsg) {
        this.manager = cdpBackupStorageManagerImpl;
        this.uuid = uuid;
        this.type = cdpTaskType;
        this.msg = aPICreateCdpTaskMsg;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{cdpBackupStorageManagerImpl, uuid, cdpTaskType, aPICreateCdpTaskMsg});
        // Injection runs only when both aspect tests pass: one on this class's Configurable
        // annotation, the other on this join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected CdpTaskVO scripts() {
        CdpTaskVO cdpTaskVO = new CdpTaskVO();
        cdpTaskVO.setUuid(this.uuid);
        cdpTaskVO.setTaskType(this.type);
        cdpTaskVO.setName(this.msg.getName());
        cdpTaskVO.setDescription(this.msg.getDescription());
        cdpTaskVO.setStatus(CdpTaskStatus.Created);
        cdpTaskVO.setState(CdpTaskState.Disabled);
        cdpTaskVO.setPolicyUuid(this.msg.getPolicyUuid());
        cdpTaskVO.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        cdpTaskVO.setMaxCapacity(this.msg.getMaxCapacity());
        cdpTaskVO.setMaxLatency(this.msg.getMaxLatency());
        cdpTaskVO.setBackupBandwidth(this.msg.getBackupBandwidth());
        // The instance returned by persist, not the locally built one, becomes the batch result.
        CdpTaskVO persist = (CdpTaskVO) persist(cdpTaskVO);
        // all resources of a task share the type of the first one
        String resourceType = (String) q(ResourceVO.class).eq(ResourceVO_.uuid, this.msg.getResourceUuids().get(0)).select(new SingularAttribute[]{ResourceVO_.resourceType}).findValue();
        // Copying into a HashSet removes duplicates, so UUIDs a, b, a give two link rows, written
        // in set order rather than message order.
        new HashSet<>(this.msg.getResourceUuids()).forEach(resourceUuid -> {
            CdpTaskResourceRefVO cdpTaskResourceRefVO = new CdpTaskResourceRefVO();
            cdpTaskResourceRefVO.setTaskUuid(this.uuid);
            // Every link reuses the single type read above; the type of each resource is not
            // looked up separately.
            cdpTaskResourceRefVO.setResourceType(resourceType);
            cdpTaskResourceRefVO.setResourceUuid(resourceUuid);
            persist(cdpTaskResourceRefVO);
        });
        return persist;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CdpBackupStorageManagerImpl.java", CdpBackupStorageManagerImpl$3.class);
        // Describes the constructor signature, parameter types and names so the join point built
        // in the constructor matches this class.
        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$3", "org.fenlario.storage.cdp.CdpBackupStorageManagerImpl:java.lang.String:org.fenlario.header.storage.cdp.CdpTaskType:org.fenlario.header.storage.cdp.APICreateCdpTaskMsg", "arg0:arg1:arg2:arg3", ""), 271);
    }
}
