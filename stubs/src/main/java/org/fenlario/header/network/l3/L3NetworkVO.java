/* Stands in for the host server's L3 network record. */
package org.fenlario.header.network.l3;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class L3NetworkVO extends L3NetworkAO {
}
