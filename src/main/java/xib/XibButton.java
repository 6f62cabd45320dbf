/*
 * Element type created for button entries, adding nothing to XibElement.
 */
package xib;

public class XibButton extends XibElement{
	
}
