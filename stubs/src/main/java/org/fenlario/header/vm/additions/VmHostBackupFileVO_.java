/* Stands in for the host server's static metamodel of VmHostBackupFileVO, filled by Hibernate. */
package org.fenlario.header.vm.additions;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmHostBackupFileVO.class)
public class VmHostBackupFileVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmHostBackupFileVO, String> resourceUuid;
    public static volatile SingularAttribute<VmHostBackupFileVO, String> hostUuid;
    public static volatile SingularAttribute<VmHostBackupFileVO, String> path;
}
