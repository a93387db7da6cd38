/* Stands in for the host server's static metamodel of PrimaryStorageHostRefVO, filled by Hibernate. */
package org.fenlario.header.storage.primary;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PrimaryStorageHostRefVO.class)
public class PrimaryStorageHostRefVO_ {
    public static volatile SingularAttribute<PrimaryStorageHostRefVO, Long> id;
    public static volatile SingularAttribute<PrimaryStorageHostRefVO, String> hostUuid;
    public static volatile SingularAttribute<PrimaryStorageHostRefVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<PrimaryStorageHostRefVO, PrimaryStorageHostStatus> status;
}
