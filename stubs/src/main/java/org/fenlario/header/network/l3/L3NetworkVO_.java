/* Stands in for the host server's static metamodel of L3NetworkVO, filled by Hibernate. */
package org.fenlario.header.network.l3;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(L3NetworkVO.class)
public class L3NetworkVO_ extends L3NetworkAO_ {
}
