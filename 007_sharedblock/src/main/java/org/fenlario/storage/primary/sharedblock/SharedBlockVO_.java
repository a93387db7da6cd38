/*
 * JPA static metamodel of SharedBlockVO. The provider fills these volatile attributes at startup
 * so queries can name SharedBlockVO columns with checked types, in addition to the ResourceVO
 * attributes it inherits.
 */
package org.fenlario.storage.primary.sharedblock;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SharedBlockVO.class)
public class SharedBlockVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SharedBlockVO, String> sharedBlockGroupUuid;
    public static volatile SingularAttribute<SharedBlockVO, String> diskUuid;
    public static volatile SingularAttribute<SharedBlockVO, String> name;
    public static volatile SingularAttribute<SharedBlockVO, SharedBlockState> state;
    public static volatile SingularAttribute<SharedBlockVO, SharedBlockStatus> status;
    public static volatile SingularAttribute<SharedBlockVO, Long> size;
}
