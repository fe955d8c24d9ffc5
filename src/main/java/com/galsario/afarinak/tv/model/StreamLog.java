/*
 * Empty class with no fields or methods; it only declares the type.
 */
package com.galsario.afarinak.tv.model;

public class StreamLog {

}
