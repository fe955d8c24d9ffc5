/*
 * Empty serializable class with no fields; SettingPlayerData extends it.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

@SuppressWarnings("unused")
public class EventLogData implements Serializable {

}
