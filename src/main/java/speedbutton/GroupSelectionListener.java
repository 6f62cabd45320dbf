/*
 * Callback telling each button in a group whether it is now selected.
 */
package speedbutton;

public interface GroupSelectionListener {
	public void onSelectionChanged(boolean selected, SpeedButton sender);

}
