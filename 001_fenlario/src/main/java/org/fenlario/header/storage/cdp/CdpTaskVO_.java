/*
 * Static JPA metamodel for CdpTaskVO. Criteria queries use these attributes to refer to task
 * columns in a type-checked way. Each field pairs an entity attribute with its Java type, and the
 * status, state and taskType attributes are typed by the CdpTaskStatus, CdpTaskState and
 * CdpTaskType enums.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CdpTaskVO.class)
public class CdpTaskVO_ {
    /**
     * The fields are volatile and unassigned here because the persistence provider fills them in
     * at runtime. They stay null until it has done so.
     */
    public static volatile SingularAttribute<CdpTaskVO, String> uuid;

    public static volatile SingularAttribute<CdpTaskVO, String> name;

    public static volatile SingularAttribute<CdpTaskVO, String> description;

    public static volatile SingularAttribute<CdpTaskVO, String> policyUuid;

    public static volatile SingularAttribute<CdpTaskVO, String> backupStorageUuid;

    public static volatile SingularAttribute<CdpTaskVO, CdpTaskStatus> status;

    public static volatile SingularAttribute<CdpTaskVO, CdpTaskState> state;

    public static volatile SingularAttribute<CdpTaskVO, CdpTaskType> taskType;

    public static volatile SingularAttribute<CdpTaskVO, Long> backupBandwidth;

    public static volatile SingularAttribute<CdpTaskVO, Long> maxCapacity;

    public static volatile SingularAttribute<CdpTaskVO, Long> usedCapacity;

    public static volatile SingularAttribute<CdpTaskVO, Long> maxLatency;

    public static volatile SingularAttribute<CdpTaskVO, Long> lastLatency;
}
