// Stand-in for the game's vector of three doubles.
package net.minecraft;

public record class_243(double x, double y, double z) {
}
