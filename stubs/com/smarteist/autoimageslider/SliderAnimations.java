// Stand-in for com.smarteist:autoimageslider (not on Maven Central): SliderAnimations, the
// constant the banner calls.
package com.smarteist.autoimageslider;

/** How one slide gives way to the next; SIMPLETRANSFORMATION is the pager's plain slide. */
public enum SliderAnimations {
    /**
     * Only this constant exists here; the library defines many other slide transformations.
     */
    SIMPLETRANSFORMATION
}
