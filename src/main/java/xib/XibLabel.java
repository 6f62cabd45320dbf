/*
 * Element type created for label entries, adding nothing to XibElement.
 */
package xib;

public class XibLabel extends XibElement{
	
}
