/*
 * Interface with no methods, usable only as a marker type.
 */
package com.mivorio.dev11836.app11137;

public interface SelectableItem {

}
