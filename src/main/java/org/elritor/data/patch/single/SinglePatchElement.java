/*
 * Contract the section classes here implement; getSingleElements returns a raw, untyped List.
 */
package org.elritor.data.patch.single;

import java.util.List;

public interface SinglePatchElement {

	public abstract List getSingleElements();

}
