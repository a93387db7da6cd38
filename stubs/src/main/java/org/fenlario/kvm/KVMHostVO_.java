/* Stands in for the host server's static metamodel of KVMHostVO, filled by Hibernate. */
package org.fenlario.kvm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.host.HostVO_;

@StaticMetamodel(KVMHostVO.class)
public class KVMHostVO_ extends HostVO_ {
    public static volatile SingularAttribute<KVMHostVO, String> username;
    public static volatile SingularAttribute<KVMHostVO, Integer> port;
}
