/*
 * Static JPA metamodel for IscsiLunVO, giving criteria queries typed handles to the
 * iscsiServerUuid and target columns beyond those in ScsiLunVO_.
 */
package org.fenlario.storage.device.iscsi;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.storageDevice.ScsiLunVO_;

@StaticMetamodel(IscsiLunVO.class)
public class IscsiLunVO_ extends ScsiLunVO_ {
    public static volatile SingularAttribute<IscsiLunVO, String> iscsiServerUuid;
    public static volatile SingularAttribute<IscsiLunVO, String> target;
}
