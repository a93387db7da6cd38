/*
 * Static JPA metamodel for FiberChannelStorageVO, exposing its wwnn and name attributes to
 * criteria queries alongside those from ResourceVO_.
 */
package org.fenlario.storage.device.fibreChannel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(FiberChannelStorageVO.class)
public class FiberChannelStorageVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<FiberChannelStorageVO, String> wwnn;
    public static volatile SingularAttribute<FiberChannelStorageVO, String> name;
}
