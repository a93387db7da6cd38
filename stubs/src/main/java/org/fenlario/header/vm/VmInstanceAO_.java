/* Stands in for the host server's static metamodel of VmInstanceAO, filled by Hibernate. */
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmInstanceAO.class)
public class VmInstanceAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmInstanceAO, String> name;
    public static volatile SingularAttribute<VmInstanceAO, String> zoneUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> clusterUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> hostUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> lastHostUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> imageUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> rootVolumeUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> hypervisorType;
    public static volatile SingularAttribute<VmInstanceAO, String> type;
    public static volatile SingularAttribute<VmInstanceAO, Long> memorySize;
    public static volatile SingularAttribute<VmInstanceAO, Integer> cpuNum;
    public static volatile SingularAttribute<VmInstanceAO, VmInstanceState> state;
}
