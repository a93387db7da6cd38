/* Stands in for the host server's ClusterConnectionStatus. */
package org.fenlario.header.cluster;

public enum ClusterConnectionStatus {
    Connected, Disconnected, PartiallyConnected, FullyConnected;
}
