/*
 * JPA static metamodel of the LUN entity: each static attribute stands for one persisted field, so
 * criteria queries can refer to the fields with type checks instead of strings.
 */
package org.fenlario.storage.primary.block;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storageDevice.LunAO_;

/**
 * The persistence provider fills these attributes when the persistence unit starts, so they are
 * null before then.
 */
@StaticMetamodel(BlockScsiLunVO.class)
public class BlockScsiLunVO_ extends LunAO_ {
    /**
     * The array's own LUN number, not the uuid key inherited from the parent metamodel.
     */
    public static volatile SingularAttribute<BlockScsiLunVO, Integer> id;
    public static volatile SingularAttribute<BlockScsiLunVO, String> lunType;
    public static volatile SingularAttribute<BlockScsiLunVO, String> target;
    public static volatile SingularAttribute<BlockScsiLunVO, Integer> lunMapId;
    public static volatile SingularAttribute<BlockScsiLunVO, Long> usedSize;
    public static volatile SingularAttribute<BlockScsiLunVO, String> volumeUuid;
    public static volatile SingularAttribute<BlockScsiLunVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<BlockScsiLunVO, Integer> lunInitSnapshotID;
}
