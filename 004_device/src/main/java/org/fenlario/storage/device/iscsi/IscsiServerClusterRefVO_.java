/*
 * Static JPA metamodel for IscsiServerClusterRefVO. It extends no other metamodel, matching the
 * entity, and types id as Long for the primitive long field.
 */
package org.fenlario.storage.device.iscsi;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IscsiServerClusterRefVO.class)
public class IscsiServerClusterRefVO_ {
    public static volatile SingularAttribute<IscsiServerClusterRefVO, Long> id;
    public static volatile SingularAttribute<IscsiServerClusterRefVO, String> iscsiServerUuid;
    public static volatile SingularAttribute<IscsiServerClusterRefVO, String> clusterUuid;
}
