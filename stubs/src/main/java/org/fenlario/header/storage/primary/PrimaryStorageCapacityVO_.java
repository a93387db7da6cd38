/* Stands in for the host server's static metamodel of PrimaryStorageCapacityVO, filled by Hibernate. */
package org.fenlario.header.storage.primary;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PrimaryStorageCapacityVO.class)
public class PrimaryStorageCapacityVO_ {
    public static volatile SingularAttribute<PrimaryStorageCapacityVO, String> uuid;
    public static volatile SingularAttribute<PrimaryStorageCapacityVO, Long> totalCapacity;
    public static volatile SingularAttribute<PrimaryStorageCapacityVO, Long> availableCapacity;
    public static volatile SingularAttribute<PrimaryStorageCapacityVO, Long> totalPhysicalCapacity;
    public static volatile SingularAttribute<PrimaryStorageCapacityVO, Long> availablePhysicalCapacity;
    public static volatile SingularAttribute<PrimaryStorageCapacityVO, Long> systemUsedCapacity;
}
