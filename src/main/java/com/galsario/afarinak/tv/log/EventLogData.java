package com.galsario.afarinak.tv.log;

import java.io.Serializable;

public class EventLogData implements Serializable {

}
