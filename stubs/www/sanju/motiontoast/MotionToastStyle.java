// Stand-in for the MotionToast library (not served here): the style Montage names.
package www.sanju.motiontoast;

public enum MotionToastStyle {
	/**
	 * Only SUCCESS, where the library's enum has more styles.
	 */
	SUCCESS
}
