/*
 * Group kinds stored by SpeedButtonGroup.setType, with Normal as the default.
 */
package speedbutton;

public enum SpeedButtonGroupType {
	
	SpeedButtonGroupTypeNormal,
	SpeedButtonGroupTypeExclusion

}
