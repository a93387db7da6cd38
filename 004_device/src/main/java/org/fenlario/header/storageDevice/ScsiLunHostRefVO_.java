/*
 * Static JPA metamodel of ScsiLunHostRefVO for criteria queries. id is typed Long, the wrapper of
 * the entity's long field.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ScsiLunHostRefVO.class)
public class ScsiLunHostRefVO_ {
    public static volatile SingularAttribute<ScsiLunHostRefVO, Long> id;
    public static volatile SingularAttribute<ScsiLunHostRefVO, String> scsiLunUuid;
    public static volatile SingularAttribute<ScsiLunHostRefVO, String> hostUuid;
    public static volatile SingularAttribute<ScsiLunHostRefVO, String> hctl;
    public static volatile SingularAttribute<ScsiLunHostRefVO, String> path;
}
