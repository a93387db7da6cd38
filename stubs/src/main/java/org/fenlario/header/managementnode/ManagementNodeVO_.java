/* Stands in for the host server's static metamodel of ManagementNodeVO, filled by Hibernate. */
package org.fenlario.header.managementnode;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ManagementNodeVO.class)
public class ManagementNodeVO_ {
    public static volatile SingularAttribute<ManagementNodeVO, String> uuid;
    public static volatile SingularAttribute<ManagementNodeVO, String> hostName;
    public static volatile SingularAttribute<ManagementNodeVO, Integer> port;
}
