// Stand-in for the game's player.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
