/*
 * Marker interface with no members, only extending Serializable.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

@SuppressWarnings("unused")
public interface DownloadEmpty extends Serializable {
}
