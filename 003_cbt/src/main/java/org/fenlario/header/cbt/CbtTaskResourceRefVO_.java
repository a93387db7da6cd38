/*
 * JPA static metamodel for CbtTaskResourceRefVO; the provider fills these attributes so criteria
 * queries can name columns with type checks.
 */
package org.fenlario.header.cbt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CbtTaskResourceRefVO.class)
public class CbtTaskResourceRefVO_ {
    public static volatile SingularAttribute<CbtTaskResourceRefVO, Long> id;
    public static volatile SingularAttribute<CbtTaskResourceRefVO, String> taskUuid;
    public static volatile SingularAttribute<CbtTaskResourceRefVO, String> resourceUuid;
    public static volatile SingularAttribute<CbtTaskResourceRefVO, String> resourceType;
}
