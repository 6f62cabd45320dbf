/*
 * Two named modes that a SpeedButton stores and returns through its accessors.
 */
package speedbutton;

public enum PushOnSelectedMode {
	SpeedButtonPushOnSelected_None,
	SpeedButtonPushOnSelected_NoSelected,

}
