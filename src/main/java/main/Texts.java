/*
 * Static text for the instruction pages; the private constructor keeps the class from being
 * instantiated.
 */
package main;

/**
 * The four Instructions pages; '|' forces a line break.
 */
public final class Texts {

    /**
     * Each page starts with its heading before the first '|', and its array index is its page
     * order.
     */
    public static final String[] pages = {
            "Hills|Hold right to drive forward and left to drive back. The truck follows the hills and jumps off their tops when it is fast.",
            "Hills|In the air press up or down to turn the truck. Land on its wheels: a truck that lands upside down crashes and loses one of its three lives.",
            "Coins|Jump through the gold coins to collect them. Each coin gives 10 points.",
            "Cars and barriers|Drive into the roadside cars to break them. Each car you break gives 10 points."
    };

    private Texts() {
    }
}
