/* Stands in for the host server's static metamodel of HostVO, filled by Hibernate. */
package org.fenlario.header.host;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostVO.class)
public class HostVO_ extends HostAO_ {
}
