/* Stands in for the host server's static metamodel of ClusterVO, filled by Hibernate. */
package org.fenlario.header.cluster;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ClusterVO.class)
public class ClusterVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ClusterVO, String> zoneUuid;
    public static volatile SingularAttribute<ClusterVO, String> name;
    public static volatile SingularAttribute<ClusterVO, String> description;
    public static volatile SingularAttribute<ClusterVO, String> hypervisorType;
    public static volatile SingularAttribute<ClusterVO, String> type;
    public static volatile SingularAttribute<ClusterVO, ClusterState> state;
}
