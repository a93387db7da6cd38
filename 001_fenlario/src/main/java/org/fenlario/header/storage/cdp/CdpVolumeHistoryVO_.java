/*
 * Static JPA metamodel for CdpVolumeHistoryVO. It gives criteria queries typed handles to the last
 * volume path, backup storage uuid and volume uuid columns.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CdpVolumeHistoryVO.class)
public class CdpVolumeHistoryVO_ {
    public static volatile SingularAttribute<CdpVolumeHistoryVO, String> lastVolumePath;

    public static volatile SingularAttribute<CdpVolumeHistoryVO, String> backupStorageUuid;

    public static volatile SingularAttribute<CdpVolumeHistoryVO, String> volumeUuid;
}
