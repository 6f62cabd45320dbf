/*
 * Element type created for text view entries, adding nothing to XibElement.
 */
package xib;

public class XibTextView extends XibElement {
	
}
