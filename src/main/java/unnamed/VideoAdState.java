/*
 * One static flag shared across the process; it is false until set.
 */
package unnamed;

public class VideoAdState {
    public static boolean pending;
}
