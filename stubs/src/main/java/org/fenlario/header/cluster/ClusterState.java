/* Stands in for the host server's ClusterState. */
package org.fenlario.header.cluster;

public enum ClusterState {
    Enabled, Disabled;
}
