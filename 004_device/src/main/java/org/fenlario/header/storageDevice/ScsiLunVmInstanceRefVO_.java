/*
 * JPA static metamodel for ScsiLunVmInstanceRefVO, giving criteria queries typed handles for the
 * LUN uuid, VM uuid, device id and multipath flag, on top of the attributes inherited from
 * ResourceVO_.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ScsiLunVmInstanceRefVO.class)
public class ScsiLunVmInstanceRefVO_ extends ResourceVO_ {
    /**
     * The persistence provider fills these static fields when it loads the metamodel, so they hold
     * no value before then.
     */
    public static volatile SingularAttribute<ScsiLunVmInstanceRefVO, String> scsiLunUuid;
    public static volatile SingularAttribute<ScsiLunVmInstanceRefVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<ScsiLunVmInstanceRefVO, Integer> deviceId;
    public static volatile SingularAttribute<ScsiLunVmInstanceRefVO, Boolean> attachMultipath;
}
