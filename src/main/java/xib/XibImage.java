/*
 * Element type created for image entries, adding nothing to XibElement.
 */
package xib;

public class XibImage extends XibElement {
	
}
