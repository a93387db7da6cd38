/*
 * JPA static metamodel of CdpTaskResourceRefVO. The provider fills these attributes so criteria
 * queries can name taskUuid, resourceUuid and resourceType with type checking.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CdpTaskResourceRefVO.class)
public class CdpTaskResourceRefVO_ {
    public static volatile SingularAttribute<CdpTaskResourceRefVO, String> taskUuid;

    public static volatile SingularAttribute<CdpTaskResourceRefVO, String> resourceUuid;

    public static volatile SingularAttribute<CdpTaskResourceRefVO, String> resourceType;
}
