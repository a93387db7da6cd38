/* Stands in for the host server's static metamodel of L2NetworkVO, filled by Hibernate. */
package org.fenlario.header.network.l2;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L2NetworkVO.class)
public class L2NetworkVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<L2NetworkVO, String> name;
    public static volatile SingularAttribute<L2NetworkVO, String> zoneUuid;
    public static volatile SingularAttribute<L2NetworkVO, String> physicalInterface;
    public static volatile SingularAttribute<L2NetworkVO, String> type;
}
