package flow.frame.activity;

/**
 * Stand-in for the flow frame's empty screen, used when no target can be made.
 */
public class d extends a_2 {
}
